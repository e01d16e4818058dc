/*
 * States an internet Wi-Fi connection can be in: notReady, connecting, connected, disconnected.
 */
package com.talletia.ztelink.bean.internetwifi;

public enum InternetWifiConnectStatus {
    notReady, connecting, connected, disconnected;
}
