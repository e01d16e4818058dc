/*
 * Carries one string flag under its raw key, with a getter and setter. The value starts empty and
 * is never validated here.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class TR069UserImproveFlag extends BeanBase {
    private String tr069_user_improv_flag = "";

    public String getTr069_user_improv_flag() {
        return tr069_user_improv_flag;
    }

    public void setTr069_user_improv_flag(String tr069_user_improv_flag) {
        this.tr069_user_improv_flag = tr069_user_improv_flag;
    }
}
