package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WifiManagerUtil {
    /**
     * The router's address: the router address setting ("MC7010IP" in linkpro_preferences, which
     * may carry a port) when it is set, else the gateway of the Wi-Fi the phone is on.
     * Returns "0.0.0.0" when neither is known.
     */
    public static String getGatewayAddr(Context context) {
        if (context == null) {
            return null;
        }
        String setting = context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE)
                .getString("MC7010IP", null);
        if (!TextUtils.isEmpty(setting)) {
            return setting;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager == null ? null : wifiManager.getDhcpInfo();
        int gateway = dhcpInfo == null ? 0 : dhcpInfo.gateway;
        return (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "." + ((gateway >> 16) & 0xff) + "."
                + ((gateway >> 24) & 0xff);
    }
}
