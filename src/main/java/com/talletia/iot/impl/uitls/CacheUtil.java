/*
 * Saves a result as JSON in the "iotsdk_cache" preferences through SPHelper and reloads it, based
 * on a ResultCache annotation found on the given object's class or on its public methods. The
 * static cacheble tests an object. An instance works out the annotation and the key once, then
 * cacheResp writes the value and getCachedResp parses it back to dataType.
 */
package com.talletia.iot.impl.uitls;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.iot.ResultCache;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * data cache tool
 */
public class CacheUtil {
    private Context context;
    private String key;
    private ResultCache cacheAnno;
    private Type dataType;

    public CacheUtil(Context context, Object methodAnno, Type dataType, String deftKey) {
        this.context = context;
        this.cacheAnno = getAnno(methodAnno.getClass());
        this.dataType = dataType;
        // A non-empty annotation key wins; otherwise deftKey is used, and if that is null both
        // cache methods do nothing.
        if (!cacheAnno.key().isEmpty()) {
            this.key = cacheAnno.key();
        } else {
            this.key = deftKey;
        }
    }

    public static boolean cacheble(Object methodAnno) {
        ResultCache anno = getAnno(methodAnno.getClass());
        return anno != null && anno.useCache();
    }

    /**
     * A class-level annotation is used first, else the first public method carrying one;
     * getMethods has no set order, so which of several annotated methods wins is not fixed.
     */
    private static ResultCache getAnno(Class<?> cls) {
        ResultCache cacheAnno = cls.getAnnotation(ResultCache.class);
        if (cacheAnno == null) {
            Method[] methods = cls.getMethods();
            for (Method method : methods) {
                cacheAnno = method.getAnnotation(ResultCache.class);
                if (cacheAnno != null) {
                    break;
                }
            }
        }
        return cacheAnno;
    }

    public void cacheResp(Object o) {
        if (key == null) {
            return;
        }
        SPHelper.cache(context).putString(key, new Gson().toJson(o));
    }

    /**
     * A missing key, a missing entry or JSON that fails to parse all give null.
     */
    public Object getCachedResp() {
        if (key == null) {
            return null;
        }
        String strCache = SPHelper.cache(context).getString(key, null);
        if (strCache == null) {
            return null;
        }
        try {
            return new Gson().fromJson(strCache, dataType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean cacheble() {
        return cacheAnno != null && cacheAnno.useCache();
    }
}
