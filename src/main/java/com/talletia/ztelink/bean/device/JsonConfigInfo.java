/*
 * Holds one name/value pair of strings that start empty and are replaced, unchecked, through the
 * two-argument constructor or the setters; a null argument is stored as null.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class JsonConfigInfo extends BeanBase {
    private String name = "";
    private String value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JsonConfigInfo() {
    }

    public JsonConfigInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
