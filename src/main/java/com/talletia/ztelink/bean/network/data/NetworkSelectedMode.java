/*
 * The two ways a network can be chosen: automatic or manual.
 */
package com.talletia.ztelink.bean.network.data;

public enum NetworkSelectedMode {
    AUTO_SELECT, MANUAL_SELECT;
}
