/*
 * One static, mutable error text shared across the process; starts empty.
 */
package com.talletia.linkpro.ui.login;

public class LoginState {
    public static String lastError = "";
}
