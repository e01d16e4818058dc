package com.talletia.linkpro.message;

/**
 * Whether this build is an operator (OEM) variant that follows the router's firmware update state
 * on the message screens. This build is not.
 */
public class OemConfig {

    public static boolean isOemSupport() {
        return false;
    }
}
