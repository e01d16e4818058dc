package com.talletia.ztelink.reserved.httptransfer;

import com.talletia.ztelink.reserved.ahal.bean.CommonResult;

/**
 * Outcome of a command that the router carries out in the background: onSendSuccess hears the
 * reply to the command itself; once polling sees the state settle, onSuccess hears the final
 * status (failures of the polls arrive in onFailure).
 */
public abstract class StatusCheckHandler<T> extends RespHandler<T> {
    public abstract void onSendSuccess(CommonResult result);
}
