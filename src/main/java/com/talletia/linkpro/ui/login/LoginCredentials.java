/*
 * Mutable holder for an account and password pair; the fields are public, so the getters and
 * setters are not the only way to reach them.
 */
package com.talletia.linkpro.ui.login;

public class LoginCredentials {
    public String account;
    public String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
