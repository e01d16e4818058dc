package com.talletia.ztelink.bean;

import java.io.Serializable;

/**
 * Base of the SDK's data beans that the managers hand to the app. Beans can be passed in intents
 * and copied with clone(), which is a shallow copy.
 */
public class BeanBase implements Serializable, Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
