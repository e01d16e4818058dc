/*
 * Builds a network configuration from an SSID, password and security type, asks WifiManager to
 * connect to it, and reports the outcome once to ConnectCallback. When Wi-Fi is off, connect asks
 * for it to be turned on. If the radio is not on yet, connect registers a receiver for Wi-Fi state
 * broadcasts and returns. The receiver calls connect again once the state is enabled, or reports
 * failure. createConfiguration is static, so a configuration can be built without a connector.
 */
package com.talletia.linkpro.ui.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

    /**
     * Null when the system has no Wi-Fi service, in which case connect reports false.
     */
    public final WifiManager wifiManager;

    private final Context appContext;

    public WifiConnector(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        appContext = context.getApplicationContext();
    }

    public void connect(String ssid, String password, String security, ConnectCallback callback) {
        boolean success = false;
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                // If the request is accepted but the radio is still off, the rest of connect waits
                // for the receiver; otherwise it goes on to add the network at once.
                if (wifiManager.setWifiEnabled(true) && !wifiManager.isWifiEnabled()) {
                    appContext.registerReceiver(new BroadcastReceiver() {
                        // A disabled state counts as failure only after enabling has been seen, so
                        // a disabled report that comes before the radio starts up does not end the
                        // wait.
                        private boolean enabling;

                        @Override
                        public void onReceive(Context c, Intent intent) {
                            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                            if (state == WifiManager.WIFI_STATE_ENABLING) {
                                enabling = true;
                            } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                                // Unregistering before the second connect call keeps later
                                // broadcasts from starting another attempt; Wi-Fi is on by then,
                                // so that call goes straight to adding the network.
                                appContext.unregisterReceiver(this);
                                connect(ssid, password, security, callback);
                            } else if (state == WifiManager.WIFI_STATE_UNKNOWN
                                    || (enabling && state == WifiManager.WIFI_STATE_DISABLED)) {
                                appContext.unregisterReceiver(this);
                                if (callback != null) {
                                    callback.onComplete(false);
                                }
                            }
                        }
                    }, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
                    return;
                }
            }
            int networkId = wifiManager.addNetwork(createConfiguration(ssid, password, security));
            // addNetwork returns -1 on failure; enableNetwork with true also disables the other
            // saved networks.
            success = networkId != -1 && wifiManager.enableNetwork(networkId, true);
        }
        if (callback != null) {
            callback.onComplete(success);
        }
    }

    public static WifiConfiguration createConfiguration(String ssid, String password, String security) {
        WifiConfiguration config = new WifiConfiguration();
        // The quotes mark the SSID and keys as plain text to WifiConfiguration. Any security value
        // other than empty, nopass or WEP, such as WPA or wpa2, falls to the WPA_PSK branch.
        config.SSID = "\"" + ssid + "\"";
        if (security == null || security.isEmpty() || "nopass".equalsIgnoreCase(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equalsIgnoreCase(security)) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }
}
