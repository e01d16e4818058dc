/*
 * Generic callback that carries a typed result on success and no data on failure.
 */
package com.talletia.linkpro.ui;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure();
}
