/*
 * Wraps a single child_mac_rule_info string, empty by default and replaced whole by its setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class LimitNetworkInfoBean extends BeanBase {
    private String child_mac_rule_info = "";

    public String getChild_mac_rule_info() {
        return child_mac_rule_info;
    }

    public void setChild_mac_rule_info(String child_mac_rule_info) {
        this.child_mac_rule_info = child_mac_rule_info;
    }
}
