/*
 * Gives SdkCallback's onFailure an empty body, so failure status codes are dropped unless a
 * subclass overrides it.
 */
package com.talletia.linkpro.compatible;

import com.talletia.ztelink.SdkCallback;

public abstract class ZTECallback<T> extends SdkCallback<T> {

    @Override
    public void onFailure(int statusCode) {

    }
}
