/*
 * Reads whether the router's Wi-Fi station connection is switched on. The single method gets the
 * Ap module from AhalFactoryBase, asks it for the station switch and reports the result as an
 * InternetWifiSwitchState.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiAp;
import com.talletia.ztelink.reserved.ahal.bean.ApStationSwitch;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Internet over Wi-Fi: the router connecting to another Wi-Fi as a station.
 */
public class InternetWifiManagerImplement {
    private static InternetWifiManagerImplement instance;

    public static synchronized InternetWifiManagerImplement getInstance() {
        if (instance == null) {
            instance = new InternetWifiManagerImplement();
        }
        return instance;
    }

    public void getInternetWifiSwitchState(final CallbackInterface callback) {
        // The cast relies on the factory returning an HttpApiAp for ApiModule.Ap.
        HttpApiAp api = (HttpApiAp) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Ap);
        api.getApStationSwitch(new RespHandler<ApStationSwitch>(callback) {
            @Override
            public void onSuccess(ApStationSwitch data) {
                InternetWifiSwitchState state = new InternetWifiSwitchState();
                // Only wifi_sta_connection equal to 1 counts as on; any other number reads as off.
                state.setSwitchState(data.getWifi_sta_connection() == 1);
                callback.operateSuccess(state);
            }
        });
    }
}
