/*
 * Outcome callback: a result object on success, an int code otherwise.
 */
package com.talletia.ztelink.bean.callback;

public interface CallbackInterface {
    void operateSuccess(Object data);

    void operateFailure(int errorCode);
}
