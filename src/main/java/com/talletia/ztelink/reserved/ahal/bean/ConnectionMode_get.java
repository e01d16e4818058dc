/*
 * Reads the dial mode and roaming option as router text and converts them into the app's
 * ConnectionMode.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;

public class ConnectionMode_get extends BeanBase {
    private String ConnectionMode = "";
    private String roam_setting_option = "";

    public void setConnectionMode(String ConnectionMode) {
        this.ConnectionMode = ConnectionMode;
    }

    public void setRoam_setting_option(String roam_setting_option) {
        this.roam_setting_option = roam_setting_option;
    }

    /**
     * The dial mode with roaming dial-up on when roam_setting_option is "on".
     */
    public com.talletia.ztelink.bean.ppp.ConnectionMode toConnectionMode() {
        // Roaming is true only when SwitchStatus.fromStringValue gives SWITCH_ON for
        // roam_setting_option; any other result means roaming off, and the dial mode is parsed by
        // DialMode.fromStringValue.
        return new com.talletia.ztelink.bean.ppp.ConnectionMode(DialMode.fromStringValue(ConnectionMode),
                SwitchStatus.SWITCH_ON == SwitchStatus.fromStringValue(roam_setting_option));
    }
}
