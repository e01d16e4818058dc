/*
 * Carries one string flag under its raw key, starting empty. The class stores and returns it
 * without checking its value.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class TR069Flag extends BeanBase {
    private String tr069_zte_link_flag = "";

    public String getTr069_zte_link_flag() {
        return tr069_zte_link_flag;
    }

    public void setTr069_zte_link_flag(String tr069_zte_link_flag) {
        this.tr069_zte_link_flag = tr069_zte_link_flag;
    }
}
