/*
 * Holds a cable PPPoE user name, password and dial mode as text, and turns them into one
 * CableParameters.CpePppoeParam when asked.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.data.DialMode;

/** The cable PPPoE account and dial mode, under the names WAN_GATEWAYMODE_PPPOE writes them. */
public class CpePppoeParams extends BeanBase {
    /**
     * All three fields start as empty text, so a value that was never set reaches the conversion
     * as an empty string, not null.
     */
    private String pppoe_username = "";
    private String pppoe_password = "";
    private String dial_mode = "";

    public void setPppoe_username(String pppoe_username) {
        this.pppoe_username = pppoe_username;
    }

    public void setPppoe_password(String pppoe_password) {
        this.pppoe_password = pppoe_password;
    }

    public void setDial_mode(String dial_mode) {
        this.dial_mode = dial_mode;
    }

    public CableParameters.CpePppoeParam toCpePppoeParam() {
        // The dial mode text is looked up through DialMode.fromStringValue on each call, and the
        // fourth argument is always null.
        return new CableParameters.CpePppoeParam(pppoe_username, pppoe_password, DialMode.fromStringValue(dial_mode),
                null);
    }
}
