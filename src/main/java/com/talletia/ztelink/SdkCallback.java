package com.talletia.ztelink;

import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * Typed callback for the SDK's managers: the result the implementation hands to operateSuccess
 * arrives in onSuccess as T, a failure code in onFailure.
 */
public abstract class SdkCallback<T> implements CallbackInterface {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int statusCode);

    @SuppressWarnings("unchecked")
    @Override
    public void operateSuccess(Object result) {
        onSuccess((T) result);
    }

    @Override
    public void operateFailure(int statusCode) {
        onFailure(statusCode);
    }
}
