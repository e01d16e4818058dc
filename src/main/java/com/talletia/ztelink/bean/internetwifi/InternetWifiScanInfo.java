/*
 * Carries the result of an upstream Wi-Fi scan: whether the scan has finished and the list of
 * networks found. The no-argument constructor leaves the list null, so readers must handle null as
 * well as an empty list until a result is set.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

import java.util.List;

public class InternetWifiScanInfo extends BeanBase {
    private boolean isScanFinished;
    private List<InternetWifiInfo> scanedList;

    public InternetWifiScanInfo() {
        this.isScanFinished = false;
    }

    public InternetWifiScanInfo(boolean isScanFinished, List<InternetWifiInfo> scanedList) {
        this.isScanFinished = isScanFinished;
        // The list reference is kept as passed, so later changes the caller makes to that list
        // show up in this bean, its equality and its hash.
        this.scanedList = scanedList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        InternetWifiScanInfo info = (InternetWifiScanInfo) obj;
        if (isScanFinished != info.isScanFinished) return false;
        // List equality depends on order and on each entry's equals(), so the same networks in
        // another order make the infos unequal; two null lists match.
        return scanedList != null ? scanedList.equals(info.scanedList) : info.scanedList == null;
    }

    public List<InternetWifiInfo> getScanedList() {
        return scanedList;
    }

    @Override
    public int hashCode() {
        int result = isScanFinished ? 1 : 0;
        result = 31 * result + (scanedList != null ? scanedList.hashCode() : 0);
        return result;
    }

    public boolean isScanFinished() {
        return isScanFinished;
    }

    public void setIsScanFinished(boolean isScanFinished) {
        this.isScanFinished = isScanFinished;
    }

    public void setScanedList(List<InternetWifiInfo> scanedList) {
        this.scanedList = scanedList;
    }

    @Override
    public String toString() {
        return "InternetWifiScanInfo{" +
                "isScanFinished=" + isScanFinished +
                ", scanedList=" + scanedList +
                '}';
    }
}
