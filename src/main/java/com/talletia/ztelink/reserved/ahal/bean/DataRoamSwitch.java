/*
 * Wraps the roaming setting text and reports it as the on or off flag of a DataRoamSwitchStatus.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;

public class DataRoamSwitch extends BeanBase {
    private String roam_setting_option = "";

    public String getRoam_setting_option() {
        return roam_setting_option;
    }

    public void setRoam_setting_option(String roam_setting_option) {
        this.roam_setting_option = roam_setting_option;
    }

    public DataRoamSwitchStatus toDataRoamSwitchStatus() {
        DataRoamSwitchStatus status = new DataRoamSwitchStatus();
        // The flag is on only when SwitchStatus.fromStringValue returns SWITCH_ON. Any other
        // result leaves it off.
        status.setDataRoamSwitchOn(SwitchStatus.SWITCH_ON == SwitchStatus.fromStringValue(roam_setting_option));
        return status;
    }
}
