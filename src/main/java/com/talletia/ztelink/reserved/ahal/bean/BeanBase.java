package com.talletia.ztelink.reserved.ahal.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the router's JSON replies. Each bean declares one field per key the router returns; the
 * same names make the "cmd" list of a query (DataParse fills the fields back by name).
 */
public class BeanBase {

    private static List<String> getFieldNamesForHttpQuery(Class<?> cls) {
        List<String> names = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            // DataParse skips static and final fields, so they are no query keys either.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || field.isSynthetic()) {
                continue;
            }
            names.add(field.getName());
        }
        return names;
    }

    public static String getCommaDelimitedFiledsForHttpQuery(Class<?> cls) {
        StringBuilder builder = new StringBuilder();
        for (String name : getFieldNamesForHttpQuery(cls)) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(name);
        }
        return builder.toString();
    }

    public static int getFiledsCountForHttpQuery(Class<?> cls) {
        return getFieldNamesForHttpQuery(cls).size();
    }
}
