/*
 * Declares GPS requests behind a lazily created shared instance: getInstance builds an
 * HttpApiGps60 on the first call and hands back the same object afterwards. Readings come back as
 * GpsWithInformation or GpsWithTimerData beans, while clearing results, choosing a GpsWorkType and
 * switching on or off report only a CommonResult.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithInformation;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithTimerData;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiGps60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public abstract class HttpApiGps extends AbstractHttpApiBase {
    private static HttpApiGps _instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances; unlike HttpApiDevice,
     * the field here is typed as the abstract class.
     */
    public synchronized static HttpApiGps getInstance() {
        if (_instance == null)
            _instance = new HttpApiGps60();
        return _instance;
    }
    
    /**
     * 获取GPS信息
     */
    public abstract RequestHandle getGpsInformation(
            RespHandler<GpsWithInformation> handler);

    /**
     * 获取带计时器的GPS数据
     */
    public abstract RequestHandle getGpsWithTimerData(
            RespHandler<GpsWithTimerData> handler);

    /**
     * 清除GPS结果
     */
    public abstract RequestHandle clearGpsResult(RespHandler<CommonResult> handler);

    /**
     * 设置GPS工作类型
     */
    public abstract RequestHandle setGpsWorkType(GpsWorkType workType,
            RespHandler<CommonResult> handler);

    /**
     * 打开/关闭GPS
     */
    public abstract RequestHandle switchGps(boolean enable,
            RespHandler<CommonResult> handler);
}
