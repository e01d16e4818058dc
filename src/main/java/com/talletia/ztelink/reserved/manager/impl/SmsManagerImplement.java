/*
 * Connects the app's message screens to the router's message API. Each request method looks up the
 * HttpApiSms module, starts one request, and gives the outcome to the caller's CallbackInterface
 * from inside a RespHandler subclass. Reads turn SmsCapacity and SmsList replies into
 * SmsCapacityInfo and SmsContent beans. Writes encode the text with CodeUtils, stamp it with the
 * current time, and report through one shared CommonResult-to-Result handler.
 */
package com.talletia.ztelink.reserved.manager.impl;

import android.text.TextUtils;

import android.text.format.Time;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.sms.SmsCapacityInfo;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiSms;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SmsCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SmsList;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages on the router: the list (texts come as UCS-2 hex and are handed on decoded), capacity,
 * send, save as draft, delete and mark read.
 */
public class SmsManagerImplement {
    /** One request brings the whole store: the router keeps at most a few hundred messages. */
    private static final int SMS_PER_REQUEST = 500;
    /**
     * getAllSmsData passes this tags filter and getNewSmsData passes TAGS_UNREAD; getSmsData
     * forwards the value unchanged.
     */
    private static final String TAGS_ALL = "10";
    private static final String TAGS_UNREAD = "1";
    private static SmsManagerImplement instance;

    /**
     * The module is looked up again on every call rather than cached, so each request uses
     * whatever the factory returns at that moment. The cast throws ClassCastException if that
     * object is not an HttpApiSms.
     */
    private static HttpApiSms api() {
        return (HttpApiSms) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Sms);
    }

    /**
     * Synchronized, so two threads making the first call together still share one instance;
     * nothing in this class clears it.
     */
    public static synchronized SmsManagerImplement getInstance() {
        if (instance == null) {
            instance = new SmsManagerImplement();
        }
        return instance;
    }

    public void getSmsCapacityInfo(final CallbackInterface callback) {
        // The RespHandler is also given the callback; only the success mapping is written here.
        api().getSmsCapacityInfo(new RespHandler<SmsCapacity>(callback) {
            @Override
            public void onSuccess(SmsCapacity data) {
                SmsCapacityInfo info = new SmsCapacityInfo();
                // sms_nv_total becomes the maximum and sms_nvused_total the count in use, e.g. 100
                // and 37 give max 100 and total 37.
                info.setDeviceSmsMax(data.getSms_nv_total());
                info.setDeviceSmsTotal(data.getSms_nvused_total());
                callback.operateSuccess(info);
            }
        });
    }

    public void getAllSmsData(CallbackInterface callback) {
        getSmsData(TAGS_ALL, callback);
    }

    public void getNewSmsData(CallbackInterface callback) {
        getSmsData(TAGS_UNREAD, callback);
    }

    private void getSmsData(String tags, final CallbackInterface callback) {
        // Requests up to SMS_PER_REQUEST messages from Location.DEVICES, highest id first. The
        // list keeps that order because items are appended as they arrive.
        api().getSmsData(SMS_PER_REQUEST, Location.DEVICES, tags, "order by id desc",
                new RespHandler<SmsList>(callback) {
                    @Override
                    public void onSuccess(SmsList data) {
                        List<SmsContent> list = new ArrayList<>();
                        for (SmsList.SmsItem item : data.getMessages()) {
                            SmsContent sms = new SmsContent();
                            // id and tag are parsed from strings. A non-numeric value such as ""
                            // throws NumberFormatException, which ends onSuccess before the
                            // callback receives any of the list.
                            sms.setId(Long.parseLong(item.getId()));
                            sms.setNumber(item.getNumber());
                            // Text is decoded here; sendSms and saveSms apply CodeUtils.encode in
                            // the other direction.
                            sms.setContent(CodeUtils.decode(item.getContent()));
                            sms.setDate(item.getDate());
                            sms.setTag(Integer.parseInt(item.getTag()));
                            // The router writes "" for a message outside any draft group; SmsBiz reads null as that.
                            sms.setDraftGroupId(TextUtils.isEmpty(item.getDraft_group_id()) ? null : item.getDraft_group_id());
                            list.add(sms);
                        }
                        callback.operateSuccess(list);
                    }
                });
    }

    public void sendSms(List<String> phoneNumbers, String content, CallbackInterface callback) {
        HttpApiSms.SendSmsParams params = new HttpApiSms.SendSmsParams();
        // sendSms and saveSms both set the message id to -1.
        params.smsID = -1;
        params.phoneNumber.addAll(phoneNumbers);
        // The text is encoded with CodeUtils.encode and labelled EncodeType.UNICODE below; both
        // are set on every send.
        params.content = CodeUtils.encode(content);
        // Stamped with the phone's clock at the moment of the call.
        params.smsTime = now();
        params.encodeType = HttpApiSms.EncodeType.UNICODE;
        api().sendSms(params, resultHandler(callback));
    }

    public void saveSms(List<String> phoneNumbers, String content, CallbackInterface callback) {
        HttpApiSms.SaveSmsParams params = new HttpApiSms.SaveSmsParams();
        // Stores the caller's list itself, so any later change the caller makes to it is visible
        // through params.
        params.phoneNumbers = phoneNumbers;
        params.location = Location.DEVICES;
        // Tagged DRAFT_USER_SAVED and placed in Location.DEVICES, the same location getSmsData
        // reads from.
        params.saveTag = SmsContent.SmsTag.DRAFT_USER_SAVED;
        params.content = CodeUtils.encode(content);
        params.smsId = -1;
        params.smsTime = now();
        params.encodeType = HttpApiSms.EncodeType.UNICODE;
        api().saveSms(params, resultHandler(callback));
    }

    /**
     * ids are the values that getSmsData put into SmsContent.setId.
     */
    public void deleteSms(List<Long> ids, CallbackInterface callback) {
        api().deleteSms(ids, resultHandler(callback));
    }

    public void setSmsRead(List<Long> ids, CallbackInterface callback) {
        api().setSmsReadByMsgId(ids, resultHandler(callback));
    }

    /**
     * An android.text.format.Time set to the current moment in the default time zone.
     */
    private static Time now() {
        Time time = new Time();
        time.setToNow();
        return time;
    }

    /**
     * Every write reports through operateSuccess even when the router answers isSuccess() false,
     * so callers must read the flag inside Result to tell the two apart.
     */
    private static RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
    }
}
