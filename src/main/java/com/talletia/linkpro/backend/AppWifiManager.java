/*
 * Tracks whether the device is on Wi-Fi and publishes it through a LiveData supplied by the first
 * caller. The constructor registers a receiver on the application context for Wi-Fi state and
 * network state broadcasts, then seeds the LiveData with a direct connectivity query. Each
 * broadcast flows through WifiStateReceiver and dispatchIntent into updateConnectionState, which
 * forwards it to the backstage event manager and changes the LiveData only when the value differs.
 * getSsid and getBssid read connection info only while that LiveData says connected.
 */
package com.talletia.linkpro.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;

/**
 * wifi相关功能
 */
public class AppWifiManager {
    public Context context;

    public WifiManager wifiManager; // 用来获取用户已连上的wifi的ssid
    public MutableLiveData<Boolean> connected; // 用来监控wifi连接状态


    // 单例模式
    public static AppWifiManager instance;

    public ConnectivityManager connectivityManager;

    /**
     * Receives the two registered broadcasts and hands them to the enclosing manager; its private
     * constructor means only this class creates it.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        private WifiStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchIntent(AppWifiManager.this, intent);
        }
    }

    public AppWifiManager(Context context, MutableLiveData<Boolean> liveWifiConnection) {
        this.context = context.getApplicationContext();
        this.connected = liveWifiConnection;
        wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.registerReceiver(new WifiStateReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(new WifiStateReceiver(), intentFilter);
        }
        // Seeding here matters because updateConnectionState unboxes the current value, which
        // would throw if it were still null.
        connected.setValue(isWifiConnected());
    }

    /**
     * Later calls return the first instance and ignore their arguments, including a different
     * LiveData.
     */
    public static AppWifiManager getInstance(Context context, MutableLiveData<Boolean> liveWifiConnection) {
        if(instance == null) {
            instance = new AppWifiManager(context, liveWifiConnection);
        }
        return instance;
    }

    public static void dispatchIntent(AppWifiManager instance, Intent intent) {
        instance.updateConnectionState(intent);
    }

    public final void updateConnectionState(Intent intent) {
        // Every broadcast is posted with its raw intent before any state check, even when the
        // connection does not change.
        BackstageEventManager.getInstance(context).postEvent(new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_WIFI_NETWORK_STATE_CHANGE, intent));
        boolean isConnected = connected.getValue();
        switch (intent.getAction()) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing extra counts as disabled. ENABLED re-queries connectivity, since the
                // radio being on does not mean a network is joined; transitional states such as
                // enabling keep the previous value.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        isConnected = isWifiConnected();
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        isConnected = false;
                        break;
                }
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    // Only CONNECTED and DISCONNECTED change the value; intermediate states such
                    // as CONNECTING keep the previous one.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                    } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                        isConnected = false;
                    }
                }
                break;
            default:
                break;
        }
        // Comparing first avoids emitting a repeated value to observers.
        if (isConnected != connected.getValue()) {
            connected.setValue(isConnected);
        }
    }

    /**
     * 获取手机连上的wifi的bssid
     */
    public String getBssid() {
        if (connected.getValue()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getBSSID();
        }
        return "";
    }

    /**
     * 获取手机连上的wifi的ssid
     */
    public String getSsid() {
        if (connected.getValue()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            // The platform reports a named SSID wrapped in double quotes; when the first character
            // is a quote, both the first and the last character are dropped, turning a quoted Home
            // into Home.
            if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }
        return "";
    }

    /**
     * 判断手机是否连接到wifi
     */
    public final boolean isWifiConnected() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }
}
