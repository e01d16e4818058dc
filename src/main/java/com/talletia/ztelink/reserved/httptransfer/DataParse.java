/*
 * Turns a JSON reply string into a value of a requested class, either a single scalar or a bean
 * filled by reflection. string2Object first patches one known malformed fragment and parses the
 * text as a JSON object. It returns a scalar when the object has exactly one key and the class is
 * an int, long, String, enum or boolean type. Otherwise json2Object creates the bean and walks its
 * declared fields: it sets scalars, fills lists through their getters and recurses for nested
 * objects, with every write going through a public setter found by name. Any exception along the
 * way makes string2Object return null.
 */
package com.talletia.ztelink.reserved.httptransfer;

import com.talletia.ztelink.reserved.utils.SDKLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataParse {

    /**
     * Replaces the first of the three braced dm_update_package_file_exist pairs it finds with the
     * same pair without braces, and makes at most one replacement. For example,
     * {"a":"1",{"dm_update_package_file_exist":"0"}} becomes
     * {"a":"1","dm_update_package_file_exist":"0"}.
     */
    public static String checkJsonFormat(String str) {
        String[] oldString = {
                "{\"dm_update_package_file_exist\":\"0\"}",
                "{\"dm_update_package_file_exist\":\"1\"}",
                "{\"dm_update_package_file_exist\":\"\"}"};
        String[] newString = {
                "\"dm_update_package_file_exist\":\"0\"",
                "\"dm_update_package_file_exist\":\"1\"",
                "\"dm_update_package_file_exist\":\"\""};
        for (int i = 0; i < oldString.length; i++) {
            if (str.contains(oldString[i])) {
                str = str.replace(oldString[i], newString[i]);
                break;
            }
        }
        return str;
    }

    // 只有一个key的JSON对象按单值解析
    private static Object getCommonValue(JSONObject json, Class cls)
            throws JSONException {
        // Only a one-key object can be read as a single value; anything else returns null so that
        // string2Object falls through to bean parsing. For {"count":"3"} and Integer.class, the
        // key "count" is read and 3 comes back.
        if (json.length() != 1) {
            return null;
        }
        String key = json.keys().next();

        return getCommonValueFromJsonObject(cls, json, key);
    }

    private static Object getCommonValueFromJsonObject(Class cls, JSONObject json, String key)
            throws JSONException {
        if (cls == Integer.class || cls == int.class) { // 1为true，0为false，字符串则判断是否为true来获得
            // int类型
            try {
                return json.getInt(key);
            } catch (Exception e) {
                // If the value is not a number, the string "true" maps to 1 and any other string
                // maps to 0. A missing key makes getString throw here, and that exception leaves
                // the method.
                return "true".equals(json.getString(key)) ? 1 : 0;
            }
        } else if (cls == Long.class || cls == long.class) { // 1为true，0为false，字符串则判断是否为true来获得
            // long类型
            try {
                return json.getLong(key);
            } catch (Exception e) {
                return "true".equals(json.getString(key)) ? 1 : 0;
            }
        } else if (cls == String.class || cls.isEnum()) {
            // String类型
            try {
                return json.getString(key);
            } catch (Exception e) {
                return "";
            }
        } else if (cls == Boolean.class || cls == boolean.class) {
            // boolean类型
            try {
                return json.getBoolean(key);
            } catch (Exception e) {
                return false;
            }
        }
        // null means the class is not a supported scalar type, and callers use that to choose list
        // or nested-object handling.
        return null;
    }

    public static <T> Object invokeGetterMethod(
            Class<T> cls, Object obj, String fieldName)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // For fieldName "smsList" this looks up a public no-argument getSmsList through getMethod,
        // which includes inherited methods.
        String methodName = "get" + fieldName.substring(0, 1).toUpperCase(
                Locale.ROOT) + fieldName.substring(1);
        Method met = cls.getMethod(methodName);
        return met.invoke(obj);
    }

    public static <T> void invokeSetterMethod(Class<T> cls, Object obj, String fieldName,
                                              Object value) throws IllegalAccessException, InvocationTargetException {
        String setterName = "set" + fieldName.substring(0, 1).toUpperCase(
                Locale.ROOT) + fieldName.substring(1);
        Method setter;
        try {
            // getMethod matches the parameter type exactly against the value's runtime class, so
            // an Integer value finds setCount(Integer) but not setCount(int). With no match, the
            // field is left at its default.
            setter = cls.getMethod(setterName, value.getClass());
        } catch (Exception e) {
            // 没有对应的setter时不设值
            return;
        }
        setter.invoke(obj, value);
    }

    private static boolean isErrorData(Field field, JSONObject obj) throws JSONException {
        if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
            // final和static字段不设值
            return true;
        }
        if (!obj.has(field.getName())) {
            // 当没有此Key的时候，调用obj.getString()会抛出异常，所以在此处返回。
            return true;
        }

        // A key that is present but holds an empty string is also skipped, so the field keeps the
        // bean's default value.
        return obj.getString(field.getName()) == null || obj.getString(field.getName()).isEmpty();
    }

    public static Object json2Object(JSONObject obj, Class cls)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        // Needs a no-argument constructor, and only fields declared on cls itself are visited, not
        // inherited ones.
        Object dataObj = cls.newInstance();
        for (Field field : cls.getDeclaredFields()) {
            if (isErrorData(field, obj)) {
                continue;
            }
            Class<?> type = field.getType();
            if (setCommonValue(field, type, dataObj, obj, cls)) {
                continue;
            }
            // This is true for fields typed as List or as a supertype of it, such as Collection.
            if (type.isAssignableFrom(List.class)) {
                setListValue(field, dataObj, obj, cls);
            } else {
                // If the key holds something other than a JSON object, getJSONObject throws and
                // the whole parse fails.
                JSONObject subObj = obj.getJSONObject(field.getName());
                Object setObj = json2Object(subObj, type);
                invokeSetterMethod(cls, dataObj, field.getName(), setObj);
            }
        }
        return dataObj;
    }

    private static boolean setCommonValue(Field field, Class<?> type, Object dataObj,
                                          JSONObject obj, Class cls) throws IllegalAccessException,
            InvocationTargetException, JSONException {
        Object value = getCommonValueFromJsonObject(type, obj, field.getName());
        if (value != null) {
            invokeSetterMethod(cls, dataObj, field.getName(), value);
            return true;
        }
        return false;
    }

    private static void setListValue(Field field, Object dataObj, JSONObject obj, Class cls)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        Type genericType = field.getGenericType();
        if (genericType instanceof ParameterizedType) {
            Class<?> fieldClsRole = (Class<?>) ((ParameterizedType) genericType)
                    .getActualTypeArguments()[0];
            // The list comes from the bean's getter and elements are appended to it, so the bean
            // must create the list itself; a null list leaves the field untouched. A raw List
            // field with no type argument is skipped.
            List list = (List) invokeGetterMethod(cls, dataObj, field.getName());
            if (list == null) {
                return;
            }
            setListValue(obj, field, list, fieldClsRole);
        }
    }

    public static Object string2Object(String str, Class cls) {
        if (str == null) {
            return null;
        }
        try {
            str = checkJsonFormat(str);
            // A top-level array or bare value fails the cast to JSONObject; the exception is
            // caught below and null is returned.
            JSONObject jsonObj = (JSONObject) new JSONTokener(str).nextValue();
            // 单值类型
            Object common = getCommonValue(jsonObj, cls);
            if (common != null) {
                return common;
            }
            // Object类型
            return json2Object(jsonObj, cls);
        } catch (Exception e) {
            SDKLog.d("DataParse", "string2Object error at str:(" + str + ")");
            e.printStackTrace();
        }
        return null;
    }

    private static void setListValue(JSONObject json, Field field, List list, Class classRole)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        JSONArray array = json.getJSONArray(field.getName());
        for (int i = 0; i < array.length(); i++) {
            // Scalar element types are read directly, and any other type is parsed as a nested
            // object for each element.
            Object common = getCommonValueFromJsonObject(classRole, array, i);
            if (common != null) {
                list.add(common);
            } else {
                Object obj = json2Object(array.getJSONObject(i), classRole);
                if (obj == null) {
                    continue;
                }
                list.add(obj);
            }
        }
    }

    private static Object getCommonValueFromJsonObject(Class cls, JSONArray json, int index)
            throws JSONException {
        // Unlike the JSONObject version, this has no fallback, so an element of the wrong type
        // throws JSONException and ends the parse.
        if (cls == Integer.class || cls == int.class) {
            // int类型
            return json.getInt(index);
        } else if (cls == Long.class || cls == long.class) {
            // long类型
            return json.getLong(index);
        } else if (cls == String.class || cls.isEnum()) {
            // String类型
            return json.getString(index);
        } else if (cls == Boolean.class || cls == boolean.class) {
            // boolean类型
            return json.getBoolean(index);
        }
        return null;
    }
}
