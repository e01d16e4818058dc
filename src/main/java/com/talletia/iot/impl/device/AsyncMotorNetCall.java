/*
 * Adapts the generic async network call to responses wrapped in MotorResp: a transport failure, a
 * server error, a null body or a nonzero code ends in listener.onError, while a zero code hands
 * the response to the subclass's onRet. When the listener allows caching, each successful response
 * is saved through CacheUtil under a key taken from the current thread, and a later network
 * failure replays that saved response instead of reporting an error.
 */
package com.talletia.iot.impl.device;

import android.content.Context;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.impl.AsyncNetCall;
import com.talletia.iot.impl.device.entity.MotorResp;
import com.talletia.iot.impl.uitls.CacheUtil;
import com.talletia.iot.impl.uitls.GeneralApiProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于摩托车api的异步请求处理
 *
 * @param <T> - MotorResp<U>
 */
public abstract class AsyncMotorNetCall<T extends MotorResp> extends AsyncNetCall<T> {

    /**
     * Null when the listener is not cacheable; every use checks for null first.
     */
    private CacheUtil cacheUtil;

    /**
     * 创建异步请求类
     *
     * @param context  - 上下文对象
     * @param listener - 请求回调
     */
    public AsyncMotorNetCall(Context context, IGeneralListener listener) {
        super(listener, context);
        // The key is read and cleared here, so the call object must be built on the thread that
        // set it, and one key serves only one call.
        String key = GeneralApiProxy.CacheKey.get();
        log.info("threadlocal key:" + key);
        GeneralApiProxy.CacheKey.remove();
        if (CacheUtil.cacheble(listener)) {
            cacheUtil = new CacheUtil(context, listener, getOnSuccessParamType(), key);
        }
    }

    private Type getOnSuccessParamType() {
        // For an anonymous subclass such as new AsyncMotorNetCall<MotorResp<FenceResp>>(...){},
        // the superclass is parameterized and its first argument, MotorResp<FenceResp>, is the
        // type the cache decodes into; a subclass that fixes no type argument gets the plain
        // superclass back.
        Type superClass = getClass().getGenericSuperclass();
        log.info("type:" + superClass);
        if (superClass instanceof ParameterizedType) {
            return ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
        return superClass;
    }

    @Override
    public void onNetError(Exception e) {
        log.error("onNetError", e);
        if (cacheUtil != null) { // 如果能加载到历史,使用历史
            Object resp = cacheUtil.getCachedResp();
            if (resp != null) {
                onRet((T) resp);
                return;
            }
        }
        listener.onError(-1, "");
    }


    @Override
    public void onServerError(int code) {
        listener.onError(-1, "");
    }

    @Override
    public void onNetResp(T respDef) {
        if (respDef == null) {
            listener.onError(-1, "");
        } else if (respDef.code != 0) {
            log.error("AsyncMotorNetCall ret fail, ret:{}", respDef.toString());
            listener.onError(respDef.code, respDef.errMsg);
        } else {
            if (cacheUtil != null) {
                cacheUtil.cacheResp(respDef);
            }
            onRet(respDef);
        }
    }

    /**
     * 实际的返回值回调需要实现这个方法
     *
     * @param respDef
     */
    public abstract void onRet(T respDef);
}
