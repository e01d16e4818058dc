/*
 * Runs USSD sessions against the device's HTTP API and reports each outcome through a
 * CallbackInterface. Sending or replying posts the number and then polls the write flag once per
 * second on a shared Handler until the flag leaves the operating state. An OK flag triggers a read
 * of the USSD text and its reply-enabled state, which is returned as a UssdDataInfo. Cancelling
 * first drops any pending poll on that Handler, then posts the cancel and reads the flag once to
 * report whether it took effect. All calls go through one lazily created shared instance.
 */
package com.talletia.ztelink.reserved.manager.impl;

import android.os.Handler;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.ussd.UssdDataInfo;
import com.talletia.ztelink.reserved.ahal.base.HttpApiUssd;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UssdData;
import com.talletia.ztelink.reserved.ahal.bean.UssdFlag;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.UssdManagerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * USSD manager.
 */
public class UssdManagerImplement implements UssdManagerInterface {
    private static final String TAG = "UssdManager";
    /**
     * Delay in milliseconds between polls of the write flag while a request is still operating, so
     * the flag is read once per second.
     */
    private static final long TIME_OUT_FLAG = 1000;
    /**
     * Created on the first getInstance call; the synchronized accessor keeps concurrent first
     * calls from building two instances.
     */
    private static UssdManagerImplement instance;
    /**
     * Holds the scheduled re-polls and is shared by every call on the singleton, so clearing it in
     * cancelUssdNumber also stops polling started by any earlier send or reply.
     */
    private final Handler ussdHandler;

    private UssdManagerImplement() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the first
        // getInstance call must come from a thread with a Looper, and the re-polls then run on
        // that thread.
        ussdHandler = new Handler();
    }

    public static synchronized UssdManagerImplement getInstance() {
        if (instance == null) {
            instance = new UssdManagerImplement();
        }
        return instance;
    }

    /**
     * Reads the flag once after the device has accepted a cancel and reports a Result holding
     * isUssdCancelOk; nothing is polled here, so a cancel still in progress is reported with
     * whatever that method returns at this moment.
     */
    private void getCancelFlag(final CallbackInterface callback) {
        RespHandler<UssdFlag> respHandler = new RespHandler<UssdFlag>(callback) {
            @Override
            public void onSuccess(UssdFlag response) {
                SDKLog.d(TAG, "getCancel, flag: " + response.getUssd_write_flag());
                callback.operateSuccess(new Result(response.isUssdCancelOk()));
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "getCancel, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        HttpApiUssd.getInstance().getUssdFlag(respHandler);
    }

    /**
     * Reached only after the flag reports OK; it copies the text and the reply-enabled flag into a
     * UssdDataInfo, which is the only success payload of the send and reply paths.
     */
    private void getUssdData(final CallbackInterface callback) {
        RespHandler<UssdData> respHandler = new RespHandler<UssdData>(callback) {
            @Override
            public void onSuccess(UssdData response) {
                SDKLog.d(TAG, "getData, data: " + response.getUssd_data() + ", enabled: " +
                        response.isReplyEnabled());
                SDKLog.d(TAG, "getData, text: " + response.getData());
                UssdDataInfo ussdDataInfo = new UssdDataInfo();
                ussdDataInfo.setData(response.getData());
                ussdDataInfo.setEnabled(response.isReplyEnabled());
                callback.operateSuccess(ussdDataInfo);
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "getData, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        HttpApiUssd.getInstance().getUssdData(respHandler);
    }

    /**
     * 获取信息
     * 若仍然在操作过程中，继续延时获取；
     * 若操作成功，则获取具体信息；
     * 其他操作结果，返回错误信息；；
     *
     * @param callback 回调接口
     */
    private void getUssdFlag(final CallbackInterface callback) {
        RespHandler<UssdFlag> respHandler = new RespHandler<UssdFlag>(callback) {
            @Override
            public void onSuccess(UssdFlag response) {
                SDKLog.d(TAG, "getFlag, flag: " + response.getUssd_write_flag());
                // While operating, the callback is given the raw flag through operateFailure and
                // is also kept for the next poll, so it can be called several times per request:
                // two operating polls followed by OK give two failure calls one second apart, then
                // one success with the data.
                if (response.isUssdOperating()) {
                    ussdHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SDKLog.d(TAG, "getFlag, post operating");
                            // Re-enters with the same callback, so polling goes on until the flag
                            // stops reporting operating or cancelUssdNumber removes the pending
                            // post.
                            getUssdFlag(callback);
                        }
                    }, TIME_OUT_FLAG);
                    callback.operateFailure(response.getUssd_write_flag());
                } else if (response.isUssdOk()) {
                    getUssdData(callback);
                } else {
                    // Any flag that is neither operating nor OK is passed on unchanged as the
                    // failure code.
                    callback.operateFailure(response.getUssd_write_flag());
                }
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "getFlag, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        HttpApiUssd.getInstance().getUssdFlag(respHandler);
    }

    @Override
    public void cancelUssdNumber(final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult response) {
                SDKLog.d(TAG, "cancelNumber, success: " + response.isSuccess());
                // A rejected cancel is reported as a success holding false, not through
                // operateFailure, unlike a rejected send or reply.
                if (response.isSuccess()) {
                    getCancelFlag(callback);
                } else {
                    callback.operateSuccess(new Result(false));
                }
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "cancelNumber, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        // Removes every pending re-poll before cancelling, so that a poll scheduled earlier cannot
        // report on the session after the cancel.
        ussdHandler.removeCallbacksAndMessages(null);
        HttpApiUssd.getInstance().cancelUssdNumber(respHandler);
    }

    @Override
    public void replyUssdNumber(String number, final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult response) {
                SDKLog.d(TAG, "replyNumber, success: " + response.isSuccess());
                if (response.isSuccess()) {
                    getUssdFlag(callback);
                } else {
                    // A rejected reply is given the fixed code -900 instead of a device flag, the
                    // same value a rejected send gets.
                    callback.operateFailure(-900);
                }
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "replyNumber, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        HttpApiUssd.getInstance().replyUssdNumber(number, respHandler);
    }

    @Override
    public void sendUssdNumber(String number, final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult response) {
                SDKLog.d(TAG, "sendNumber, success: " + response.isSuccess());
                if (response.isSuccess()) {
                    // An accepted send enters the same polling path as a reply.
                    getUssdFlag(callback);
                } else {
                    callback.operateFailure(-900);
                }
            }

            @Override
            public void onFailure(int errorEvent) {
                SDKLog.d(TAG, "sendNumber, onFailure: " + errorEvent);
                callback.operateFailure(errorEvent);
            }
        };
        HttpApiUssd.getInstance().sendUssdNumber(number, respHandler);
    }
}
