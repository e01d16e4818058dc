/*
 * Wraps a list of NetworkData entries that starts as an empty ArrayList; the getter returns the
 * stored list itself, so a caller adding to it changes this object.
 */
package com.talletia.ztelink.bean.network;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class ScanNetworkResult extends BeanBase {
    private List<NetworkData> scanResultInfo = new ArrayList<>();

    public List<NetworkData> getScanResultInfo() {
        return scanResultInfo;
    }

    public void setScanResultInfo(List<NetworkData> scanResultInfo) {
        this.scanResultInfo = scanResultInfo;
    }
}
