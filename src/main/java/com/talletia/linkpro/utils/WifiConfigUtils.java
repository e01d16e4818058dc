/*
 * Reads Wi-Fi option lists stored as JSON in the local device's web config and maps auth-mode enum
 * values to strings. getActiveTimeModes and getAuthModes parse a JSON array of name/value entries
 * and return null rather than an empty list when nothing usable is present. indexOfValue then
 * finds a stored value's position in such a list. authModeToString produces the same value text
 * that getAuthModes uses for the mixed WPA2/WPA3 entry it may append.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.text.TextUtils;

import app.logging.DebugLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletia.linkpro.devicemanager.LocalDeviceManager;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.ztelink.bean.device.JsonConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiConfigUtils {

    /**
     * Index 0, "Open", replaces a leading "NO ENCRYPTION" name in getAuthModes.
     */
    public static String[] defaultAuthModes = {"Open", "WPA2(AES)-PSK", "WPA-PSK/WPA2-PSK"};

    public static List<JsonConfigInfo> getActiveTimeModes(Context context) {
        String leftTimeStr = LocalDeviceManager.getInstance(context).
                getWebConfigValue("ACTIVE_TIME_MODES");
        List<JsonConfigInfo> leftTimesJsonConfigInfo = null;
        DebugLog.logDebug("TAG", "leftTimeMode.getName() = " + leftTimeStr);
        if (!TextUtils.isEmpty(leftTimeStr)) {
            // Gson throws JsonSyntaxException if the stored text is not valid JSON.
            leftTimesJsonConfigInfo = new Gson().fromJson(leftTimeStr,
                    new TypeToken<List<JsonConfigInfo>>() {
                        //TypeToken<List<JsonConfigInfo>> : represents generic type information
                    }.getType());
        }
        if (leftTimesJsonConfigInfo == null || leftTimesJsonConfigInfo.isEmpty()) {
            return null;
        } else {
            for (JsonConfigInfo leftTimeMode : leftTimesJsonConfigInfo) {
                DebugLog.logDebug("TAG", "leftTimeMode.getName() = " + leftTimeMode.getName() + "vale = " + leftTimeMode.getValue());
            }
            return leftTimesJsonConfigInfo;
        }
    }

    public static String authModeToString(BackendAccessPointInfo.AuthMode authMode) {
        String mode = "OPEN";
        // A null authMode throws NullPointerException here; every unlisted value yields "OPEN".
        switch (authMode) {
            case WPA2PSK:
                mode = "WPA2PSK";
                break;
            case WPAPSKWPA2PSK:
                mode = "WPAPSKWPA2PSK";
                break;
            case WPA3PSK:
                mode = "WPA3PSK";
                break;
            case WPA2PSKWPA3PSK:
                mode = "WPA2PSKWPA3PSK";
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Returns the position of the first entry whose value equals the given one. Empty values are
     * skipped, and a miss or empty input gives 0, the first entry. Example: values "0","1","2"
     * with "2" give 2, and with "9" give 0.
     */
    public static int indexOfValue(List<JsonConfigInfo> modes, String value) {
        for (JsonConfigInfo mode : modes) {
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(mode.getValue())) {
                continue;
            }
            if (mode.getValue().equals(value)) {
                return modes.indexOf(mode);
            }
        }
        return 0;
    }

    public static List<JsonConfigInfo> getAuthModes(Context context) {
        String authModeStr = LocalDeviceManager.getInstance(context).
                getWebConfigValue("AUTH_MODES");
        List<JsonConfigInfo> authModeList = null;
        DebugLog.logDebug("TAG", "authModeInfo.getName() = " + authModeStr);
        if (!TextUtils.isEmpty(authModeStr)) {
            authModeList = new Gson().fromJson(authModeStr,
                    new TypeToken<List<JsonConfigInfo>>() {
                        //TypeToken<List<JsonConfigInfo>> : represents generic type information
                    }.getType());
        }
        if (authModeList == null || authModeList.isEmpty()) {
            return null;
        } else {
            List<String> authTypes = new ArrayList<>();
            for (JsonConfigInfo authMode : authModeList) {
                authTypes.add(authMode.getName());
            }
            // When WPA3-PSK is offered without the mixed mode, a mixed WPA2/WPA3 entry is appended
            // at the end of the list.
            if (!authTypes.contains("WPA2-PSK/WPA3-PSK") && authTypes.contains("WPA3-PSK")) {
                authTypes.add("WPA2-PSK/WPA3-PSK");
                authModeList.add(new JsonConfigInfo("WPA2-PSK/WPA3-PSK", "WPA2PSKWPA3PSK"));
            }
            // Only the first entry is checked for the "NO ENCRYPTION" name.
            if ("NO ENCRYPTION".equals(authModeList.get(0).getName())) {
                authModeList.get(0).setName(defaultAuthModes[0]);
            }
            return authModeList;
        }
    }
}
