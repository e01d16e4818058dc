/*
 * Builds form parameters for the SMS commands of a device web interface and sends them through the
 * inherited sendRequest, with each reply typed by the RespHandler it is given. Queries carry a
 * "cmd" value and go to the get endpoint, while changes carry a "goformId" value and go to the set
 * endpoint. Send and save first build their parameters in public prepare methods. Those methods
 * share formatTimeToSmsTime for the timestamp and, when AESRedTools.isSupportRedEncrypt is set,
 * run the message text through AESRedTools.decodeAesData. One shared instance is handed out by
 * getInstance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.format.Time;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.ahal.base.HttpApiSms;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SmsCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SmsList;
import com.talletia.ztelink.reserved.ahal.bean.SmsNumberEncodeType;
import com.talletia.ztelink.reserved.ahal.bean.SmsStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.List;
import java.util.Locale;

public class HttpApiSmsWeb60 extends HttpApiSms {
    /**
     * Lazily created shared instance, written only inside the synchronized getInstance.
     */
    private static HttpApiSmsWeb60 _instance;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized HttpApiSms getInstance() {
        if (_instance == null) {
            _instance = new HttpApiSmsWeb60();
        }
        return _instance;
    }

    @Override
    public RequestHandle getSmsCapacityInfo(RespHandler<SmsCapacity> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_capacity_info");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSmsData(int page, Location location,
                                   String tag, String orderBy, RespHandler<SmsList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_data_total");
        // The request always asks for page "0", and the page argument is sent as data_per_page, so
        // it sets how many messages come back in that first page.
        params.add("page", "0");
        params.add("data_per_page", String.valueOf(page));
        // If location is null, getValue throws and the exception is printed, so mem_store and tags
        // are both left out while order_by is still added.
        try {
            params.add("mem_store", location.getValue());
            params.add("tags", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add("order_by", orderBy);
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle checkSmsProcessFlag(SmsProcessCmd cmd,
                                            RespHandler<SmsStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_cmd_status_info");
        // A null cmd is caught here, and the request then goes out without sms_cmd.
        try {
            params.add("sms_cmd", cmd.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getIsNumberEncode(RespHandler<String> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "zte_wms_number_encode");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    public RequestParams prepareSendSmsRequestParams(SendSmsParams params) {
        RequestParams smsReqParams = new RequestParams();
        smsReqParams.add("goformId", "SEND_SMS");
        // The numbers from the list are passed to ListToString with ';' to form one field value.
        smsReqParams.add("Number", StringUtils.ListToString(params.phoneNumber, ';'));
        smsReqParams.add("sms_time", formatTimeToSmsTime(params.smsTime));
        // With red encryption supported, the content goes through decodeAesData, so the device
        // receives the decoded text rather than params.content itself.
        smsReqParams.add("MessageBody",
            AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(params.content) : params.content);
        smsReqParams.add("ID", String.valueOf(params.smsID));
        // A null encodeType is caught, and the request is built without encode_type.
        try {
            smsReqParams.add("encode_type", params.encodeType.name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return smsReqParams;
    }

    @Override
    public RequestHandle sendSms(SendSmsParams params, RespHandler<CommonResult> handler) {
        RequestParams smsReqParams = prepareSendSmsRequestParams(params);
        return sendRequest("/goform/goform_set_cmd_process", smsReqParams, handler);
    }

    public RequestParams prepareSaveSmsRequestParams(SaveSmsParams params) {
        RequestParams saveSmsReqParams = new RequestParams();
        saveSmsReqParams.add("goformId", "SAVE_SMS");
        try {
            saveSmsReqParams.add("location", params.location.getValue());
            // saveTag is sent as its numeric value from SmsContent.SmsTag.getIntValue; a null
            // location skips both location and tags.
            saveSmsReqParams.add("tags", String.valueOf(SmsContent.SmsTag.getIntValue(params.saveTag)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveSmsReqParams.add("SMSNumber", StringUtils.ListToString(params.phoneNumbers, ';'));
        saveSmsReqParams.add("SMSMessage",
            AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(params.content) : params.content);
        saveSmsReqParams.add("Index", String.valueOf(params.smsId));
        // This line is outside the try, so a null encodeType throws to the caller.
        saveSmsReqParams.add("encode_type", params.encodeType.name());
        saveSmsReqParams.add("sms_time", formatTimeToSmsTime(params.smsTime));
        // A draftGroupID of -1 means no draft group, and the field is left out of the request.
        if (params.draftGroupID != -1) {
            saveSmsReqParams.add("draft_group_id", String.valueOf(params.draftGroupID));
        }
        return saveSmsReqParams;
    }

    @Override
    public RequestHandle saveSms(SaveSmsParams params, RespHandler<CommonResult> handler) {
        RequestParams saveSmsReqParams = prepareSaveSmsRequestParams(params);

        return sendRequest("/goform/goform_set_cmd_process", saveSmsReqParams, handler);
    }

    @Override
    public RequestHandle deleteSms(List<Long> ids, RespHandler<CommonResult> handler) {
        // With no ids, no request is sent and null is returned instead of a handle, so callers
        // must check for null before using it.
        if (ids == null || ids.size() == 0) {
            return null;
        }
        RequestParams deleteParams = new RequestParams();
        deleteParams.add("goformId", "DELETE_SMS");
        deleteParams.add("msg_id", StringUtils.ListToString(ids, ';'));

        return sendRequest("/goform/goform_set_cmd_process", deleteParams, handler);
    }

    @Override
    public RequestHandle getSmsNumberEncodeFlag(RespHandler<SmsNumberEncodeType> handler) {
        // No parameters are built here; the query is made entirely by the inherited doHttpQuery.
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle setSmsReadByMsgId(List<Long> ids, RespHandler<CommonResult> handler) {
        // This uses the same guard as deleteSms: it returns null and sends nothing for a null or
        // empty list.
        if (ids == null || ids.size() == 0) {
            return  null;
        }
        RequestParams setSmsReadParams = new RequestParams();
        setSmsReadParams.add("goformId", "SET_MSG_READ");
        setSmsReadParams.add("msg_id", StringUtils.ListToString(ids, ';'));
        // tag "0" is the value sent with the listed ids to mark those messages read.
        setSmsReadParams.add("tag", "0");

        return sendRequest("/goform/goform_set_cmd_process", setSmsReadParams, handler);
    }

    /**
     * Formats the time as yy;MM;dd;HH;mm;ss;±H; with the two-digit year from year % 100 and Time's
     * zero-based month shifted up by one. For gmtoff 19800 s the zone part is "+5", since 19800 /
     * 3600 truncates to 5, and gmtoff -18000 gives "-5". A gmtoff of 0 takes the "-" branch and
     * gives "-0".
     */
    private String formatTimeToSmsTime(Time time) {
        // 时区以符号加小时数表示
        return String.format(
            Locale.US,
            "%02d;%02d;%02d;%02d;%02d;%02d;%s%d;",
            time.year % 100,
            time.month + 1,
            time.monthDay,
            time.hour,
            time.minute,
            time.second,
            (time.gmtoff > 0 ? "+" : "-"),
            Math.abs(time.gmtoff / 3600L)
        );
    }
}
