/*
 * Sends the USSD operations of the device web interface through the inherited sendRequest, logging
 * each request's parameters first. Reads of the current USSD data and of the write flag use a
 * "cmd" query on the get endpoint. Send, reply and cancel all post goformId USSD_PROCESS to the
 * set endpoint and differ only in USSD_operator and the number field. The reply type that comes
 * back is fixed by each method's RespHandler type.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiUssd;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UssdData;
import com.talletia.ztelink.reserved.ahal.bean.UssdFlag;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

public class HttpApiUssdWeb60 extends HttpApiUssd {
    /**
     * Log tag passed to every SDKLog.d call in this class.
     */
    private static final String TAG = "UssdWeb60";

    @Override
    public RequestHandle cancelUssdNumber(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        // Cancel sends only the operator, with no number field.
        params.add("USSD_operator", "ussd_cancel");

        SDKLog.d(TAG, "cancel, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getUssdData(RespHandler<UssdData> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ussd_data_info");

        SDKLog.d(TAG, "getData, params: " + params);
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getUssdFlag(RespHandler<UssdFlag> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ussd_write_flag");

        SDKLog.d(TAG, "getFlag, params: " + params);
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle replyUssdNumber(String ussdNum, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        params.add("USSD_operator", "ussd_reply");
        // A reply carries the number under USSD_reply_number, while sendUssdNumber uses
        // USSD_send_number; both use the same goformId.
        params.add("USSD_reply_number", ussdNum);

        SDKLog.d(TAG, "replyNumber, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle sendUssdNumber(String ussdNum, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        params.add("USSD_operator", "ussd_send");
        params.add("USSD_send_number", ussdNum);

        SDKLog.d(TAG, "sendNumber, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }
}
