package com.talletia.linkpro.ui.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins the phone to the Wi-Fi network read from a QR code. security is the T: field of the
 * payload (WPA, WEP, nopass or empty); the callback gets whether the network was added and
 * enabled.
 */
public class WifiConnector {

    public interface ConnectCallback {
        void onComplete(boolean success);
    }

    public final WifiManager wifiManager;

    public WifiConnector(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void connect(String ssid, String password, String security, ConnectCallback callback) {
        boolean success = false;
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            int networkId = wifiManager.addNetwork(createConfiguration(ssid, password, security));
            success = networkId != -1 && wifiManager.enableNetwork(networkId, true);
        }
        if (callback != null) {
            callback.onComplete(success);
        }
    }

    public static WifiConfiguration createConfiguration(String ssid, String password, String security) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (security == null || security.isEmpty() || "nopass".equalsIgnoreCase(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equalsIgnoreCase(security)) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }
}
