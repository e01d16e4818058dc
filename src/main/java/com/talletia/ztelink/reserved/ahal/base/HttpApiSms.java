/*
 * Declares the SMS calls a device web API must provide, each returning a RequestHandle and
 * answering through a RespHandler, plus their parameter holders and enums. The one concrete flow
 * is status polling. startCheckSmsStatus runs checkSmsStatus every second on its own executor, and
 * each run asks checkSmsProcessFlag for the flag of cmd. That executor is also the stop flag: a
 * result other than 1, or a failure, shuts it down and reports once, while a result of 1 is
 * dropped and the next tick asks again.
 */
package com.talletia.ztelink.reserved.ahal.base;

import android.text.format.Time;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SmsCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SmsList;
import com.talletia.ztelink.reserved.ahal.bean.SmsNumberEncodeType;
import com.talletia.ztelink.reserved.ahal.bean.SmsStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class HttpApiSms extends AbstractHttpApiBase {

    /**
     * Input for sendSms. phoneNumber starts as an empty list so numbers can be added at once; the
     * other fields stay null or zero until set.
     */
    public static class SendSmsParams {
        public long smsID;
        public List<String> phoneNumber = new ArrayList<String>();
        public String content;
        public Time smsTime;
        public EncodeType encodeType;

    }

    /**
     * Input for saveSms. draftGroupID starts at NO_Group_ID (-1), and phoneNumbers, unlike in
     * SendSmsParams, starts null.
     */
    public static class SaveSmsParams {
        public static final long NO_Group_ID = -1;

        public List<String> phoneNumbers;
        public Location location;
        public SmsContent.SmsTag saveTag;
        public String content;
        public long smsId;
        public Time smsTime;
        public long draftGroupID = NO_Group_ID;
        public EncodeType encodeType;

    }
    public abstract RequestHandle getSmsData(int pageIndex,Location location,String smsTageTpye,String smsDataTime,RespHandler<SmsList> handler);

    public abstract RequestHandle getSmsCapacityInfo(RespHandler<SmsCapacity> handler);

    public abstract RequestHandle sendSms(SendSmsParams sendSmsParams,RespHandler<CommonResult> handler);

    public abstract RequestHandle saveSms(SaveSmsParams saveSmsParams,RespHandler<CommonResult> handler);

    public abstract RequestHandle setSmsReadByMsgId(List<Long> idList,RespHandler<CommonResult> handler);

    public abstract RequestHandle deleteSms(List<Long> idlist,RespHandler<CommonResult> handler);

    public abstract RequestHandle getSmsNumberEncodeFlag(RespHandler<SmsNumberEncodeType> handler);

    public abstract RequestHandle  checkSmsProcessFlag(SmsProcessCmd cmd,RespHandler<SmsStatus> handler);

    public abstract RequestHandle getIsNumberEncode(RespHandler<String> handler);

    /**
     * Runs one poll for cmd. executor is not used to schedule anything here, only checked and shut
     * down, so the isShutdown test keeps a late response from reaching handler after polling has
     * ended.
     */
    public void checkSmsStatus(ScheduledExecutorService executor, final RespHandler<SmsStatus> handler,final SmsProcessCmd cmd) {
        checkSmsProcessFlag(cmd,new RespHandler<SmsStatus>() {

            @Override
            public void onSuccess(SmsStatus smsStatus) {
                // Example: a result of 1 leaves the executor running, so another poll follows a
                // second later; a result of 0 or 2 shuts it down and passes the status on.
                if (smsStatus.getSms_cmd_status_result() != 1 && !executor.isShutdown()){
                    executor.shutdown();
                    handler.onSuccess(smsStatus);
                }
            }

            @Override
            public void onFailure(int errorCode) {
               // A failure ends polling, like a final result, and is passed on once.
               if (!executor.isShutdown()) {
                   executor.shutdown();
                   handler.onFailure(errorCode);
               }
            }
        });
    }

    /**
     * Polls the flag for cmd, starting at once, on a new single-thread executor for each call.
     * A result other than 1 or a failure shuts it down. The executor is not returned, so the
     * caller has no handle to stop it.
     */
    public void startCheckSmsStatus(final StatusCheckHandler<SmsStatus> handler, final SmsProcessCmd cmd) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // The initial delay is 0, so the first poll runs at once; with a fixed delay, each later
        // run starts 1 second after the previous run returns.
        executor.scheduleWithFixedDelay(new TimerTask() {
            @Override
            public void run() {
                checkSmsStatus(executor, handler, cmd);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * getValue maps each constant to a numeric string, 1 and then 3 to 7, with 2 unused. No
     * current constant reaches the default branch, but callers must still handle the declared
     * Exception.
     */
    public enum SmsProcessCmd {
        InitStatus, SetParameter, SendSms, SaveSms, DeleteSms, ViewSms;

        public String getValue() throws Exception {
            switch (name()) {
                case "InitStatus":
                    return "1";
                case "SetParameter":
                    return "3";
                case "SendSms":
                    return "4";
                case "SaveSms":
                    return "5";
                case "DeleteSms":
                    return "6";
                case "ViewSms":
                    return "7";
                default:
                    throw new Exception("Not implement");
            }
        }
    }

    public enum EncodeType{ASCII, UNICODE, GSM7_span, GSM7_default,GSM7_turkey}

    public enum SMS_SAVE_TIME{twelve_hours, one_day, one_week, largest};//短信存放时间

    /**
     * An inner, non-static class, so each instance needs an enclosing HttpApiSms. Its fields start
     * as 0 and empty strings, not null.
     */
    public class SmsReportItem{
        int id = 0;
        String number = "";
        String content = "";
        String date = "";
    }

    /**
     * Defaults: largest save time, empty message centre, reports off, storage at DEVICES. The
     * fields are package-private, so only code in this package can read or set them.
     */
    public class SMSConfig{
        SMS_SAVE_TIME saveTime = SMS_SAVE_TIME.largest;
        String messageCenter = "";
        boolean reportState = false;
        Location saveLocation = Location.DEVICES;
    }

}
