/*
 * Applies the same check as WpsStatus but to the WscModeOption key: isWpsDoing is true only for
 * exactly "1".
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class WpsStatus10 extends BeanBase {
    private String WscModeOption = "";

    public void setWscModeOption(String WscModeOption) {
        this.WscModeOption = WscModeOption;
    }

    public boolean isWpsDoing() {
        return "1".equals(WscModeOption);
    }
}
