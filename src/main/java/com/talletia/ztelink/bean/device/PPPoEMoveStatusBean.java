/*
 * Carries the single obtain_pppoe_info_flag string, empty by default; the class stores the value
 * without reading any meaning into it.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class PPPoEMoveStatusBean extends BeanBase {
    private String obtain_pppoe_info_flag = "";

    public String getObtain_pppoe_info_flag() {
        return obtain_pppoe_info_flag;
    }

    public void setObtain_pppoe_info_flag(String obtain_pppoe_info_flag) {
        this.obtain_pppoe_info_flag = obtain_pppoe_info_flag;
    }
}
