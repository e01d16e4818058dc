/*
 * Wraps one on/off switch. setSwitchState takes a Boolean and unboxes it, so passing null throws
 * NullPointerException.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

public class InternetWifiSwitchState extends BeanBase {
    private boolean switchState;

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(Boolean switchState) {
        this.switchState = switchState;
    }
}
