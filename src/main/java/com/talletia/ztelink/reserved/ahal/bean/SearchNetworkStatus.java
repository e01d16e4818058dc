/*
 * Holds the m_netselect_status string with a setter and a getter; it reads empty until the setter
 * runs.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SearchNetworkStatus extends BeanBase {
    private String m_netselect_status = "";

    public void setM_netselect_status(String m_netselect_status) {
        this.m_netselect_status = m_netselect_status;
    }

    public String getM_netselect_status() {
        return m_netselect_status;
    }
}
