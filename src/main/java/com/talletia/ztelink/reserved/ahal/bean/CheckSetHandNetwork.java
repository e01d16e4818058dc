/*
 * Carries m_netselect_result as raw text, empty by default; it is set but never read here.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CheckSetHandNetwork extends BeanBase {
    private String m_netselect_result = "";

    public void setM_netselect_result(String m_netselect_result) {
        this.m_netselect_result = m_netselect_result;
    }
}
