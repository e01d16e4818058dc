/*
 * The two WPS modes, PIN and PBC, as the enum names them.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum WpsModeCode {
    PIN, PBC;
}
