/*
 * Connection states of a PPP link, parsed from lowercase text and sorted into connected or not
 * connected.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum PppStatus {
    PPP_DISCONNECTED, PPP_CONNECTING, PPP_CONNECTED, PPP_DISCONNECTING, IPV6_CONNECTED, IPV4_IPV6_CONNECTED;

    /**
     * The router's ppp_status text: ppp_connected, ipv6_connected and ipv4_ipv6_connected are up,
     * ppp_connecting and ppp_disconnecting are in between, anything else is down.
     */
    public static PppStatus fromStringValue(String value) {
        if (value == null) {
            return PPP_DISCONNECTED;
        }
        // Matching is exact and case-sensitive, so PPP_CONNECTED written in upper case falls to
        // the default and reads as disconnected.
        switch (value) {
            case "ppp_connected":
                return PPP_CONNECTED;
            case "ppp_connecting":
                return PPP_CONNECTING;
            case "ppp_disconnecting":
                return PPP_DISCONNECTING;
            case "ipv6_connected":
                return IPV6_CONNECTED;
            case "ipv4_ipv6_connected":
                return IPV4_IPV6_CONNECTED;
            default:
                return PPP_DISCONNECTED;
        }
    }

    /**
     * The three up states count as connected; PPP_CONNECTING and PPP_DISCONNECTING give false, as
     * does PPP_DISCONNECTED.
     */
    public boolean isConnected() {
        return this == PPP_CONNECTED || this == IPV6_CONNECTED || this == IPV4_IPV6_CONNECTED;
    }
}
