/*
 * Declares the USSD calls of the device web API, each returning a RequestHandle and answering
 * through a RespHandler, and shares one implementation through getInstance.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UssdData;
import com.talletia.ztelink.reserved.ahal.bean.UssdFlag;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiUssdWeb60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public abstract class HttpApiUssd extends AbstractHttpApiBase {
    private static HttpApiUssd _instance;

    /**
     * Creates the HttpApiUssdWeb60 on the first call. Because the method is synchronized, two
     * first calls at once still share one object, and every later call returns it.
     */
    public static synchronized HttpApiUssd getInstance() {
        if (_instance == null) {
            _instance = new HttpApiUssdWeb60();
        }
        return _instance;
    }

    public abstract RequestHandle getUssdFlag(RespHandler<UssdFlag> handler);

    public abstract RequestHandle sendUssdNumber(String ussdNumber, RespHandler<CommonResult> handler);

    public abstract RequestHandle replyUssdNumber(String ussdNumber, RespHandler<CommonResult> handler);

    public abstract RequestHandle getUssdData(RespHandler<UssdData> handler);

    public abstract RequestHandle cancelUssdNumber(RespHandler<CommonResult> handler);

}
