/*
 * Hands out slf4j Logger proxies whose logging calls pass a level check against one static Level
 * shared by all of them. Level starts at Integer.MAX_VALUE, so info, warn, error and debug are all
 * dropped until setLevel lowers it. The check runs on every call, so setLevel also takes effect on
 * loggers that already exist.
 */
package com.talletia.iot.impl.uitls;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dynamic check logger level
 */
public class MyLog {
    //OFF > ERROR > WARN > INFO > DEBUG > TRACE
    private static int Level = Integer.MAX_VALUE;// 0:debug,1:info,2:warn,3:error
    private static final String Pre = "[IoT] ";

    public static Logger getLogger(Class cls) {
        return (Logger) Proxy.newProxyInstance(MyLog.class.getClassLoader(), new Class[]{Logger.class}, new LevelHandler(cls));
    }

    public static void setLevel(int l) {
        Level = l;
    }

    public static class LevelHandler implements InvocationHandler {
        private Logger logger;

        public LevelHandler(Class cls) {
            this.logger = LoggerFactory.getLogger(cls);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            // E.g. after setLevel(2), warn and error pass while info and debug are dropped; trace
            // and every other method name count as disabled.
            boolean enabled = ("info".equals(method.getName()) && Level <= 1) ||
                    ("warn".equals(method.getName()) && Level <= 2) ||
                    ("error".equals(method.getName()) && Level <= 3) ||
                    ("debug".equals(method.getName()) && Level <= 0);
            if (enabled) {
                if (args[0] != null && args[0] instanceof String) {
                    args[0] = Pre + args[0];
                }
                return method.invoke(logger, args);
            } else {
                // Dropped void calls do nothing, but methods that return a value, such as
                // isDebugEnabled, still ask the real logger.
                if (method.getReturnType().equals(void.class)) {
                    return null;
                } else {
                    return method.invoke(logger, args);
                }
            }
        }
    }
}
