/*
 * Tells whether a white-list change is none, an add or a delete.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum WhiteListoperation {
    None, Add, Delete;
}
