package com.talletia.linkpro.message;

/**
 * The router password HomeBiz logs in with again when a poll finds the router logged out. This
 * build keeps none, so the re-login is not attempted with a stored password.
 */
public class PasswordStore {

    public static String getPassword() {
        return null;
    }
}
