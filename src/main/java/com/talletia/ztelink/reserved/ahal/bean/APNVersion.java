/*
 * Carries the router key allow_apn_operation_when_ppp_connected as raw text, written by its
 * setter; the class has no getter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class APNVersion extends BeanBase {
    private String allow_apn_operation_when_ppp_connected = "";

    public void setAllow_apn_operation_when_ppp_connected(String allow_apn_operation_when_ppp_connected) {
        this.allow_apn_operation_when_ppp_connected = allow_apn_operation_when_ppp_connected;
    }
}
