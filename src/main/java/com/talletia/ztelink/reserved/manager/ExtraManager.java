package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * The app's periodic poll of the router's real-time status.
 * Each call goes on through BaseManager.handleData to ExtraManagerImplement.
 */
public class ExtraManager extends BaseManager {
    private static ExtraManager _instance;

    public synchronized static ExtraManager getInstance() {
        if (_instance == null) {
            _instance = new ExtraManager();
        }
        return _instance;
    }

    public void getPollingData(CallbackInterface callback) {
        handleData(callback);
    }
}
