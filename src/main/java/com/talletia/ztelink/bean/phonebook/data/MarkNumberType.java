/*
 * Marks a number as Block or Notify; isNotify checks for Notify.
 */
package com.talletia.ztelink.bean.phonebook.data;

public enum MarkNumberType {
    Block, Notify;

    public boolean isNotify() {
        return this == Notify;
    }
}
