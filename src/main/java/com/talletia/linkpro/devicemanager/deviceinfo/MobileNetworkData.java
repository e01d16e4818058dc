/*
 * Describes one mobile network entry: its status, operator name, mccMnc string and network type.
 * The constructor sets each of these, and they remain public fields afterwards.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * 运营商数据实体类
 */
public class MobileNetworkData {
    /** 网络状态 */
    public MobileNetworkDataStatus mNetworkStatus;
    
    /** 运营商: 中国移动、中国联通、中国电信、香港... */
    public String mOperator;
    
    /** 运营商标识: mccMnc */
    public String mMccmnc;
    
    /** 网络类型: 2/3/4 */
    public MobileNetworkDataType mNetworkType;

    /**
     * Assigns all four arguments as given; nulls are accepted and stored.
     */
    public MobileNetworkData(MobileNetworkDataStatus networkStatus, String operator, String mccmnc, MobileNetworkDataType networkType) {
        mNetworkStatus = networkStatus;
        mOperator = operator;
        mMccmnc = mccmnc;
        mNetworkType = networkType;
    }

    /**
     * 运营商数据状态
     */
    // UNKNOWN = 未知; AVAILABLE = 可用; CURRENT = 当前; FORBIDDEN = 已禁止
    public enum MobileNetworkDataStatus {
        UNKNOWN, AVAILABLE, CURRENT, FORBIDDEN
    }

    /**
     * 运营商数据网络类型
     */
    public enum MobileNetworkDataType {
        /**
         * There are only three types, so mNetworkType holds 2G, 3G or LTE.
         */
        NETWORK_TYPE_2G, NETWORK_TYPE_3G, NETWORK_TYPE_LTE
    }
}
