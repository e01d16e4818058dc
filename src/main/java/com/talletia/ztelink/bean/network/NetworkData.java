/*
 * One network entry: an operator name, an MCC/MNC code string, a status from the nested enum and a
 * radio type, each with a plain getter and setter.
 */
package com.talletia.ztelink.bean.network;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.network.data.NetworkDataType;

public class NetworkData extends BeanBase {
    private String operator = "";
    private String mccmnc = "";
    /**
     * Unlike the other fields this has no default, so getNetworkStatus returns null until
     * setNetworkStatus is called.
     */
    private NetworkStatus networkStatus;
    /**
     * Starts as LTE, so an entry whose type is never set reads as an LTE network.
     */
    private NetworkDataType networkType = NetworkDataType.NETWORK_TYPE_LTE;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMccmnc() {
        return mccmnc;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    public NetworkDataType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkDataType networkType) {
        this.networkType = networkType;
    }

    public enum NetworkStatus {
        UNKNOWN, AVAILABLE, CURRENT, FORBIDDEN
    }
}
