/*
 * Pairs a CPE mode with a cable mode; both are fixed by the constructor and read through getters
 * only, and either is null if null was passed in.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;

public class CpeConnectionMode extends BeanBase {
    private CpeMode cpeMode;
    private CableMode cableMode;

    public CableMode getCableMode() {
        return cableMode;
    }

    public CpeConnectionMode(CpeMode cpeMode, CableMode cableMode) {
        this.cpeMode = cpeMode;
        this.cableMode = cableMode;
    }

    public CpeMode getCpeMode() {
        return cpeMode;
    }
}
