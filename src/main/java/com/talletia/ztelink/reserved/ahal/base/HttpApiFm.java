/*
 * Declares a get and set pair for FM settings: getFmInfo returns an FmInfo bean, while setFmInfo
 * sends an on/off flag with a float frequency and answers with CommonResult.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.FmInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public abstract class HttpApiFm extends AbstractHttpApiBase {
    public abstract RequestHandle getFmInfo(RespHandler<FmInfo> handler);

    public abstract RequestHandle setFmInfo(boolean enable, float freq,
            RespHandler<CommonResult> handler);
}
