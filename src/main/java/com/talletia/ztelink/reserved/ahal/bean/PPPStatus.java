/*
 * Holds a PppStatus that starts as PPP_DISCONNECTED. The setter takes text and converts it with
 * PppStatus.fromStringValue before storing it.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.data.PppStatus;

public class PPPStatus extends BeanBase {
    private PppStatus ppp_status = PppStatus.PPP_DISCONNECTED;

    public PppStatus getPpp_status() {
        return ppp_status;
    }

    public void setPpp_status(String ppp_status) {
        this.ppp_status = PppStatus.fromStringValue(ppp_status);
    }
}
