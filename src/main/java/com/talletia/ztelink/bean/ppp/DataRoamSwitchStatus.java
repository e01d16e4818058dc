/*
 * Holds whether data roaming is switched on; it reads false until setDataRoamSwitchOn is called.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class DataRoamSwitchStatus extends BeanBase {
    private boolean dataRoamSwitchOn;

    public boolean isDataRoamSwitchOn() {
        return dataRoamSwitchOn;
    }

    public void setDataRoamSwitchOn(boolean dataRoamSwitchOn) {
        this.dataRoamSwitchOn = dataRoamSwitchOn;
    }
}
