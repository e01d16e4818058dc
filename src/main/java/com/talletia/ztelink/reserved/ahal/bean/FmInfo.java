/*
 * Holds FM_ON_OFF_SWITCH and FM_HZ as text that starts empty. Only setters are declared for them.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class FmInfo extends BeanBase {
    private String FM_ON_OFF_SWITCH = "";
    private String FM_HZ = "";

    public void setFM_ON_OFF_SWITCH(String FM_ON_OFF_SWITCH) {
        this.FM_ON_OFF_SWITCH = FM_ON_OFF_SWITCH;
    }

    public void setFM_HZ(String FM_HZ) {
        this.FM_HZ = FM_HZ;
    }
}
