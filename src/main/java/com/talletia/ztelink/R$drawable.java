/*
 * Holds an int drawable resource id; the private constructor blocks instances.
 */
package com.talletia.ztelink;

public final class R$drawable {
    public static final int loading = 2131231121;

    private R$drawable() {
    }
}
