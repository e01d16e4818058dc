package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * Internet over Wi-Fi: the router as a station of another Wi-Fi.
 * Each call goes on through BaseManager.handleData to InternetWifiManagerImplement.
 */
public class InternetWifiManager extends BaseManager {
    private static InternetWifiManager _instance;

    public synchronized static InternetWifiManager getInstance() {
        if (_instance == null) {
            _instance = new InternetWifiManager();
        }
        return _instance;
    }

    public void getInternetWifiSwitchState(CallbackInterface callback) {
        handleData(callback);
    }
}
