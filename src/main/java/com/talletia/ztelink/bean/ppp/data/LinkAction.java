/*
 * Connect or disconnect; only DISCONNECT gives disconnect, and anything else, null too, gives
 * connect.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum LinkAction {
    CONNECT, DISCONNECT;

    public static String toStringValue(LinkAction action) {
        return action == DISCONNECT ? "disconnect" : "connect";
    }
}
