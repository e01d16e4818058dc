/*
 * Holds int ids for boolean resources; the private constructor blocks instances.
 */
package com.talletia.ztelink;

public final class R$bool {
    public static final int config_show_qrcode = 2131034116;
    public static final int show_zte_store = 2131034118;

    private R$bool() {
    }
}
