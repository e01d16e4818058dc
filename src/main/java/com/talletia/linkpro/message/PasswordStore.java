package com.talletia.linkpro.message;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.compatible.AppContextProvider;

import app.logging.AppUtils;
import device.DeviceInfo;
import device.LocalDevice;
import prefs.PreferenceUtil;

/**
 * The router password the login screen remembered for the current router: base64 under the
 * router's login key (else its second key, else its name), "admin" when none was remembered, as
 * the login screen reads it.
 */
public class PasswordStore {

    public static String getPassword() {
        Context context = AppContextProvider.getContext();
        String key = "";
        DeviceInfo device = AppBackend.getInstance(context).deviceState.getValue().currentDevice;
        if (device instanceof LocalDevice) {
            LocalDevice router = (LocalDevice) device;
            if (!TextUtils.isEmpty(router.loginKey)) {
                key = router.loginKey;
            } else if (!TextUtils.isEmpty(router.altLoginKey)) {
                key = router.altLoginKey;
            } else {
                key = router.displayName;
            }
        }
        return AppUtils.base64Decode(PreferenceUtil.getString(context, key, AppUtils.base64Encode("admin")));
    }
}
