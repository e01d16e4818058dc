/*
 * Handles router messages through one lazily created shared instance; each request method forwards
 * its arguments to handleData and reports through the callback. Recipients are given as a
 * List<String> of phone numbers and messages are picked by a List<Long> of ids.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import java.util.List;

/**
 * Messages on the router: list, capacity, send, save, delete, mark read.
 * Each call goes on through BaseManager.handleData to SmsManagerImplement.
 */
public class SmsManager extends BaseManager {
    private static SmsManager _instance;

    public synchronized static SmsManager getInstance() {
        if (_instance == null) {
            _instance = new SmsManager();
        }
        return _instance;
    }

    public void getSmsCapacityInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getAllSmsData(CallbackInterface callback) {
        handleData(callback);
    }

    public void getNewSmsData(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * sendSms and saveSms take and forward the same values; an empty or null list goes on
     * unchecked.
     */
    public void sendSms(List<String> phoneNumbers, String content, CallbackInterface callback) {
        handleData(phoneNumbers, content, callback);
    }

    public void saveSms(List<String> phoneNumbers, String content, CallbackInterface callback) {
        handleData(phoneNumbers, content, callback);
    }

    public void deleteSms(List<Long> ids, CallbackInterface callback) {
        handleData(ids, callback);
    }

    public void setSmsRead(List<Long> ids, CallbackInterface callback) {
        handleData(ids, callback);
    }
}
