/*
 * Keeps the login info text and two int counters, the lock time and the failed password count,
 * both of which default to 0.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class LoginStatus extends BeanBase {
    private String loginfo = "";
    private int login_lock_time;
    private int psw_fail_num_str;

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public int getLogin_lock_time() {
        return login_lock_time;
    }

    /**
     * Integer arguments are unboxed here and in setPsw_fail_num_str, so null throws
     * NullPointerException.
     */
    public void setLogin_lock_time(Integer login_lock_time) {
        this.login_lock_time = login_lock_time;
    }

    public int getPsw_fail_num_str() {
        return psw_fail_num_str;
    }

    public void setPsw_fail_num_str(Integer psw_fail_num_str) {
        this.psw_fail_num_str = psw_fail_num_str;
    }
}
