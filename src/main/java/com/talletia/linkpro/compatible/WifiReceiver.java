/*
 * Tracks whether wifi is connected, using network state broadcasts that arrive through the event
 * manager, and restarts the DeviceManager when the connection comes back. A single instance comes
 * from getInstance. onWifiIntent runs on the main thread through the base class and passes network
 * state changes to handleNetworkStateChange, which flips networkState between CONNECTED and
 * DISCONNECTED. The remaining methods query the system wifi and connectivity services through the
 * application context for the SSID, IP address and enabled or connected state.
 */
package com.talletia.linkpro.compatible;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talletia.ztelink.reserved.manager.DeviceManager;

import app.logging.DebugLog;

public class WifiReceiver extends BaseEventReceiver {

    public static WifiReceiver instance;

    /**
     * Starts as DISCONNECTED, so the first CONNECTED broadcast restarts the DeviceManager.
     */
    public NetworkInfo.State networkState = NetworkInfo.State.DISCONNECTED;

    public static synchronized WifiReceiver getInstance(Context mContext) {

        if (instance == null) {
            instance = new WifiReceiver(mContext);
        }

        return instance;
    }

    public WifiReceiver(Context context) {
        super(context);
    }

    @Override
    public void onWifiIntent(Intent intent) {
        super.onWifiIntent(intent);

        String action = intent.getAction();
        // A switch on a String throws NullPointerException for an intent with no action.
        switch (action) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                handleNetworkStateChange(intent);
                break;
            default:
                break;
        }
    }

    public WifiManager.MulticastLock createMulticastLock2(String tag) {
        WifiManager mWifiManager = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return mWifiManager.createMulticastLock(tag);
    }

    /**
     * The platform wraps a readable SSID in double quotes, so when the string starts with one, the
     * first and last characters are dropped. It returns an empty string when there is no
     * connection info or no SSID.
     */
    public String getSsid() {
        WifiManager mWifiManager = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            String s = info.getSSID().trim();
            if (s.startsWith("\"")) {
                s = s.substring(1, s.length() - 1);
            }
            return s;
        }
        if (info != null) {
            DebugLog.logDebug("hostWifiBiz", "info.getSSID() = null !!!");
        }
        return "";
    }

    /**
     * Reads the DHCP-assigned address and returns an empty string when the DHCP info is null.
     */
    public String getIpAddress() {

        WifiManager mWifiManager = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
        if(dhcpInfo == null) return "";
        return intToIp(dhcpInfo.ipAddress);

    }

    public String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    /**
     * The int holds the address low byte first, so 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF
     * strips the sign bits that >> carries in from a high byte above 127.
     */
    public final String intToIp(int i) {
        return (i & 0XFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Returns false when wifi is off. Otherwise it returns true only when the TYPE_WIFI network
     * reports CONNECTED. Any exception, including one from a null NetworkInfo, leaves the result
     * false.
     */
    public boolean isWifiConnected() {
        boolean isWifiConnected = false;
        try {
            if (isWifiEnabled2()) {
                android.net.ConnectivityManager connManager = (android.net.ConnectivityManager) AppContextProvider.getContext()
                        .getSystemService("connectivity");
                android.net.NetworkInfo wifiInfo = connManager
                        .getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
                android.net.NetworkInfo.State state = wifiInfo.getState();
                if (android.net.NetworkInfo.State.CONNECTED == state) {
                    isWifiConnected = true;
                } else {
                    isWifiConnected = false;
                }
            }
        } catch (Exception e) {
        }
        return isWifiConnected;
    }

    public boolean isWifiEnabled2() {
        WifiManager mWifiManager = (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return mWifiManager.isWifiEnabled();
    }

    /**
     * Reads the "networkInfo" extra and returns true for every recognised state and false for
     * UNKNOWN. Only a change from DISCONNECTED to CONNECTED restarts the DeviceManager, so
     * repeated CONNECTED broadcasts do nothing more. CONNECTING, DISCONNECTING, SUSPENDED and
     * DISCONNECTED all count as disconnected. A missing extra throws NullPointerException at
     * getState.
     */
    public final boolean handleNetworkStateChange(Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
        NetworkInfo.State currentState = networkInfo.getState();
        switch (currentState) {

            case CONNECTED:
                if (networkState == NetworkInfo.State.DISCONNECTED) {
                    networkState = NetworkInfo.State.CONNECTED;

                    // The old manager is torn down before the new setup starts.
                    DeviceManager.getInstance().deinitManager();
                    DeviceManager.getInstance().initManagerForCallback(null);
                }
                return true;

            case CONNECTING:
            case DISCONNECTING:
            case DISCONNECTED:
            case SUSPENDED:
                if (networkState == NetworkInfo.State.CONNECTED) {
                    networkState = NetworkInfo.State.DISCONNECTED;
                }
                return true;
            case UNKNOWN:
            default:
                return false;
        }
    }
}
