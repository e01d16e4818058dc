/*
 * Normalizes radio network type strings into generation labels such as 2G or 5G, and reports
 * whether the device has a connected active network. The static lists define which exact,
 * case-insensitive names belong to each label. convertNetworkType checks those lists in a fixed
 * order and then falls back to substring checks for service states.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.logging.DebugLog;

import java.util.Arrays;
import java.util.List;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * Membership is exact after uppercasing, so "CDMA" is 2G while "CDMA2000" is 3G.
     */
    public static final List<String> gsmNetworkTypes = Arrays.asList("GSM", "GPRS", "EDGE", "CDMA");
    public static final List<String> umtsNetworkTypes = Arrays.asList("HSDPA", "HSUPA", "HSPA", "UMTS", "HSPA+", "TDSCDMA", "CDMA2000", "EVDO", "EVDO_EHRPD", "CDMA_EVDO", "HSDPA_HSUPA", "HSUPA_HSDPA");
    public static final List<String> dcNetworkTypes = Arrays.asList("DC-HSPA+", "DC", "DC-HSDPA", "DC-HSPA");
    public static final List<String> lteNetworkTypes = Arrays.asList("LTE");
    public static final List<String> lteAdvancedNetworkTypes = Arrays.asList("LTE+", "LTE_CA", "LTE_A");
    public static final List<String> nrNetworkTypes = Arrays.asList("ENDC", "LTE-NSA", "SA", "NR5G", "NR5G-SA");

    public static String convertNetworkType(String mNetworkType) {
        DebugLog.logDebug(TAG, "befor convertNetworkType: " + mNetworkType);
        // The argument must not be null; calling toUpperCase on null throws NullPointerException.
        String networkTypeUpper = mNetworkType.toUpperCase();
        if (nrNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "5G";
        } else if (gsmNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "2G";
        } else if (umtsNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "3G";
        } else if (dcNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "3G+";
        } else if (lteNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "4G";
        } else if (lteAdvancedNetworkTypes.contains(networkTypeUpper)) {
            mNetworkType = "4G+";
        } else if (networkTypeUpper.contains("LIMITED_SERVICE") ||
                networkTypeUpper.contains("LIMITED SERVICE") ||
                networkTypeUpper.isEmpty()) {
            mNetworkType = "LIMITED_SERVICE";
        } else if (networkTypeUpper.contains("NO_SERVICE") ||
                networkTypeUpper.contains("NO SERVICE")) {
            mNetworkType = "NO_SERVICE";
        } else {
            // Unrecognized types are returned uppercased, e.g. "iwlan" becomes "IWLAN".
            mNetworkType = networkTypeUpper;
        }
        DebugLog.logDebug(TAG, "after convertNetworkType: " + mNetworkType);
        return mNetworkType;
    }

    /**
     * Returns false when the connectivity service is unavailable or no network is active;
     * otherwise returns the active network's connected state.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                result = info.isConnected();
            }
        }

        DebugLog.logDebug(TAG, "isNetworkConnected=" + result);
        return result;
    }
}
