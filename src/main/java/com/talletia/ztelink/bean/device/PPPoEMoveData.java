/*
 * Pairs the pppoe_obtain username and password strings, each empty until its own setter runs.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class PPPoEMoveData extends BeanBase {
    /**
     * Both values are kept exactly as received: nothing here trims, checks or hides them, and the
     * getters return the stored reference.
     */
    private String pppoe_obtain_username = "";
    private String pppoe_obtain_password = "";

    public String getPppoe_obtain_username() {
        return pppoe_obtain_username;
    }

    public void setPppoe_obtain_username(String pppoe_obtain_username) {
        this.pppoe_obtain_username = pppoe_obtain_username;
    }

    public String getPppoe_obtain_password() {
        return pppoe_obtain_password;
    }

    public void setPppoe_obtain_password(String pppoe_obtain_password) {
        this.pppoe_obtain_password = pppoe_obtain_password;
    }
}
