/*
 * Static format checks for login passwords, SIM PINs and PUKs. Each uses String.matches, which
 * must match the whole string; a null argument throws NullPointerException.
 */
package com.talletia.ztelink.bean.device.data;

public class CheckDeviceInput {

    public static boolean isLoginPasswordValid(String pwd) {
        // Allows 4 to 32 characters drawn from letters, digits, space and a fixed punctuation set.
        return pwd.matches("^[0-9a-zA-Z!#$*\\+,\\-\\.%:=\\?@\\[\\]\\^_\\{|\\}~ /]{4,32}$");
    }

    public static boolean isPinValid(String pin) {
        // A PIN needs 4 to 8 digits, while a PUK below needs exactly 8.
        return pin.matches("^[0-9]{4,8}$");
    }

    public static boolean isPukValid(String puk) {
        return puk.matches("^[0-9]{8}$");
    }
}
