/*
 * Proxy handler that forwards each call to the wrapped api object. For the length of the call, it
 * puts a key built from the method name and arguments into the thread-local CacheKey, so code
 * running inside the call on the same thread can read it.
 */
package com.talletia.iot.impl.uitls;

import com.talletia.iot.IGeneralListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import org.slf4j.Logger;

public class GeneralApiProxy<T> implements InvocationHandler {
    private T api;
    private Logger log = MyLog.getLogger(GeneralApiProxy.class);
    public static ThreadLocal<String> CacheKey = new ThreadLocal<String>() {
    };

    public GeneralApiProxy(T api) {
        this.api = api;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String key;
        if (args != null && args.length > 0) {// 方法有参数: 方法名+参数
            Object[] temp = new Object[args.length];
            int count = 0;
            // Listener arguments are left out, so calls that differ only in their callback share a
            // key; e.g. list("abc", listener) gives "list-96385", since Objects.hash over ["abc"]
            // is 31 + 96354.
            for (Object a : args) {
                if (a instanceof IGeneralListener) {
                } else {
                    temp[count] = a;
                    count++;
                }
            }
            Object[] p = new Object[count];
            System.arraycopy(temp, 0, p, 0, count);

            key = method.getName() + "-" + Objects.hash(p);
        } else {// 多方法无参
            key = method.getName();
        }
        log.info("GeneralApiProxy key:" + key);
        CacheKey.set(key);
        try {
            return method.invoke(api, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        } finally {
            // The key is cleared even on failure, so a pooled thread does not carry a stale key
            // into its next call.
            CacheKey.remove();
        }
    }
}
