/*
 * Runs one asynchronous auth-server call and turns its outcome into calls on an IGeneralListener.
 * Each subclass fixes T in its generic superclass, and the constructor uses that type to build a
 * CacheUtil when the listener is cacheable. A reply with code 0 or 200 is cached and then handed
 * to onAuthOk. Any other code goes to listener.onError with the server's code and msg. On a
 * network error, a cached reply, if any, goes through onAuthOk instead; otherwise the listener
 * gets -1, as it does for server errors and null replies.
 */
package com.talletia.iot.impl.auth;

import android.content.Context;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.impl.AsyncNetCall;
import com.talletia.iot.impl.auth.entity.AuthResp;
import com.talletia.iot.impl.uitls.CacheUtil;
import com.talletia.iot.impl.uitls.GeneralApiProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/*
 * 网络请求发送与回调处理类
 * 认证后台返回结果中的code字段为0或200代表成功，其余为错误码
 * 在此处理网络断开等各种错误，异步发出的网络请求大都有共通的错误处理
 */

public abstract class AsyncAuthNetCall<T extends AuthResp> extends AsyncNetCall<T> {

    private CacheUtil cacheUtil;
    public AsyncAuthNetCall(Context context, IGeneralListener listener) {
        super(listener, context);
        String cacheKey = GeneralApiProxy.CacheKey.get();
        log.info("threadlocal key:" + cacheKey);
        // The key is removed right after it is read, so it applies only to the call being built
        // here.
        GeneralApiProxy.CacheKey.remove();
        if (CacheUtil.cacheble(listener)) {
            cacheUtil = new CacheUtil(context, listener, getOnSuccessParamType(), cacheKey);
        }
    }

    /**
     * Called from the constructor, but getClass() is already the concrete subclass. For new
     * AsyncAuthNetCall<AuthResp<User>>(...){...} the superclass is
     * AsyncAuthNetCall<AuthResp<User>>, so this returns AuthResp<User>. A subclass that does not
     * parameterize the superclass gets the raw superclass type back instead.
     */
    private Type getOnSuccessParamType() {
        Type type = getClass().getGenericSuperclass();
        log.info("type:" + type);
        if (type instanceof ParameterizedType) {
            ParameterizedType t = (ParameterizedType) type;
            return t.getActualTypeArguments()[0];
        }
        return type;
    }

    @Override
    public void onNetError(Exception exception) {
        if (cacheUtil != null) {
            // 网络不可用时回退到缓存的响应
            T t = (T) cacheUtil.getCachedResp();
            if (t != null){
                onAuthOk(t);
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
    public void onNetResp(T ret) {
        if (ret == null) {
            log.error("AsyncAuthNetCall ret is null");
            listener.onError(-1, "");
            return;
        }
        // Only 0 and 200 count as success, so only these replies reach the cache or onAuthOk.
        if (ret.code ==0 || ret.code ==200) {
            if (cacheUtil != null) {
                cacheUtil.cacheResp(ret);
            }
            onAuthOk(ret);
            return;
        } else {
            log.error("AsyncAuthNetCall ret fail, ret:{}", ret.toString());
            listener.onError(ret.code, ret.msg);
        }
    }

    public abstract void onAuthOk(T ret);



}
