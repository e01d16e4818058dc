/*
 * Holds two content strings, m_netselect_contents and a network_-prefixed field of the same name,
 * each with a setter and a getter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SearchNetworkResult extends BeanBase {
    /**
     * Both start empty, so a getter called before its setter returns an empty string, not null.
     */
    private String m_netselect_contents = "";
    private String network_m_netselect_contents = "";

    public void setM_netselect_contents(String m_netselect_contents) {
        this.m_netselect_contents = m_netselect_contents;
    }

    public void setNetwork_m_netselect_contents(String network_m_netselect_contents) {
        this.network_m_netselect_contents = network_m_netselect_contents;
    }

    public String getM_netselect_contents() {
        return m_netselect_contents;
    }

    public String getNetwork_m_netselect_contents() {
        return network_m_netselect_contents;
    }
}
