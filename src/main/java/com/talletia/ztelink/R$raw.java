/*
 * Holds an int raw resource id; the private constructor blocks instances.
 */
package com.talletia.ztelink;

public final class R$raw {
    public static final int client_key = 2131755010;

    private R$raw() {
    }
}
