/*
 * Radio technology of a network entry; NetworkData starts each entry at LTE.
 */
package com.talletia.ztelink.bean.network.data;

public enum NetworkDataType {
    NETWORK_TYPE_2G, NETWORK_TYPE_3G, NETWORK_TYPE_LTE;
}
