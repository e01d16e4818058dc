/*
 * Mobile data dial settings: auto or manual dialing, and whether dialing is allowed while roaming.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.DialMode;

public class ConnectionMode extends BeanBase {
    private DialMode dialMode = DialMode.AUTO_DIAL;
    /**
     * Has no setter; only the two-argument constructor sets it, so it is false for an object built
     * with no arguments.
     */
    private boolean isEnableDialOnRoaming;

    public DialMode getDialMode() {
        return dialMode;
    }

    public void setDialMode(DialMode dialMode) {
        this.dialMode = dialMode;
    }

    /**
     * Leaves the dial mode at AUTO_DIAL and roaming dialing off.
     */
    public ConnectionMode() {
    }

    public ConnectionMode(DialMode dialMode, boolean isEnableDialOnRoaming) {
        this.dialMode = dialMode;
        this.isEnableDialOnRoaming = isEnableDialOnRoaming;
    }

    public boolean getIsEnableDialOnRoaming() {
        return isEnableDialOnRoaming;
    }
}
