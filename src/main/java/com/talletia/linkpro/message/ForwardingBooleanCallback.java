/*
 * Relays a Boolean result to another callback, passing the canonical Boolean.TRUE or Boolean.FALSE
 * instead of the received object.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;

class ForwardingBooleanCallback extends ZTECallback<Boolean> {
    final ZTECallback callback;
    final HotSpotNewBiz owner;

    public ForwardingBooleanCallback(HotSpotNewBiz owner, ZTECallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean res) {
        // A null result throws here when it is unboxed.
        if (res.booleanValue()) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onSuccess(Boolean.FALSE);
        }
    }
}
