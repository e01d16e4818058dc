/*
 * Describes the upstream Wi-Fi link as the connected SSID plus a connection status, compared and
 * hashed by both values. The no-argument constructor gives an empty SSID with notReady status,
 * while the two-argument one stores whatever it is given, null included.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

public class InternetWifiConnectionInfo extends BeanBase {
    private String connectedSsid;
    private InternetWifiConnectStatus connectedStatus;

    public InternetWifiConnectionInfo() {
        connectedSsid = "";
        connectedStatus = InternetWifiConnectStatus.notReady;
    }

    public InternetWifiConnectionInfo(String connectedSsid, InternetWifiConnectStatus connectedStatus) {
        this.connectedSsid = connectedSsid;
        this.connectedStatus = connectedStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        InternetWifiConnectionInfo info = (InternetWifiConnectionInfo) obj;
        // The SSID is matched by string content, with null equal only to null, while the status is
        // matched by reference with ==.
        if (connectedSsid != null ? !connectedSsid.equals(info.connectedSsid) : info.connectedSsid != null)
            return false;
        return connectedStatus == info.connectedStatus;
    }

    public String getConnectedSsid() {
        return connectedSsid;
    }

    public InternetWifiConnectStatus getConnectedStatus() {
        return connectedStatus;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals(), with null counting as 0, so equal infos always
        // hash alike.
        int result = connectedSsid != null ? connectedSsid.hashCode() : 0;
        result = 31 * result + (connectedStatus != null ? connectedStatus.hashCode() : 0);
        return result;
    }

    public void setConnectedSsid(String connectedSsid) {
        this.connectedSsid = connectedSsid;
    }

    public void setConnectedStatus(InternetWifiConnectStatus connectedStatus) {
        this.connectedStatus = connectedStatus;
    }

    @Override
    public String toString() {
        // The SSID is shown quoted, so an empty name appears as '' rather than vanishing.
        return "InternetWifiConnectionInfo{" +
                "connectedSsid='" + connectedSsid + '\'' +
                ", connectedStatus=" + connectedStatus +
                '}';
    }
}
