/*
 * Carries the dial mode and the roaming switches written back to the router; the two-argument
 * constructor turns a single roaming flag into both switch fields.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.data.DialMode;

public class ConnectionMode_set extends BeanBase {
    /**
     * connectionMode has no default, so it is null after the no-argument constructor until it is
     * set.
     */
    private DialMode connectionMode;
    private SwitchStatus roam_setting_option = SwitchStatus.SWITCH_OFF;
    private SwitchStatus dial_roam_setting_option = SwitchStatus.SWITCH_OFF;

    public DialMode getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(DialMode connectionMode) {
        this.connectionMode = connectionMode;
    }

    public SwitchStatus getRoam_setting_option() {
        return roam_setting_option;
    }

    public void setRoam_setting_option(SwitchStatus roam_setting_option) {
        this.roam_setting_option = roam_setting_option;
    }

    public SwitchStatus getDial_roam_setting_option() {
        return dial_roam_setting_option;
    }

    public void setDial_roam_setting_option(SwitchStatus dial_roam_setting_option) {
        this.dial_roam_setting_option = dial_roam_setting_option;
    }

    public ConnectionMode_set() {
    }

    public ConnectionMode_set(DialMode connectionMode, boolean roamEnabled) {
        this.connectionMode = connectionMode;
        // Both roaming fields get the same value, so roamEnabled true sets roam_setting_option and
        // dial_roam_setting_option to SWITCH_ON. Setting them separately afterwards can make them
        // differ.
        this.roam_setting_option = roamEnabled ? SwitchStatus.SWITCH_ON : SwitchStatus.SWITCH_OFF;
        this.dial_roam_setting_option = this.roam_setting_option;
    }
}
