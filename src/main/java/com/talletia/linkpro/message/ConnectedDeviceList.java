/*
 * Holds the connected devices and the MAC filter they came with. The constructor copies the given
 * list, so later changes to the caller's list do not reach this one. clone builds a new instance
 * the same way, which gives a separate list but shares the same device objects and the same
 * MacFilterInfo.
 */
package com.talletia.linkpro.message;

import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations connected to the router at one poll, with the MAC filter in force when they were
 * read.
 */
public class ConnectedDeviceList implements Cloneable {
    private List<ConnectedDeviceInfo> deviceList = new ArrayList<>();
    private MacFilterInfo macFilterInfo;

    public ConnectedDeviceList() {
    }

    public ConnectedDeviceList(List<ConnectedDeviceInfo> deviceList, MacFilterInfo macFilterInfo) {
        if (deviceList != null) {
            this.deviceList.addAll(deviceList);
        }
        this.macFilterInfo = macFilterInfo;
    }

    public List<ConnectedDeviceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * Removes every entry whose MAC matches, ignoring case. The loop walks backwards so a removal
     * does not shift indexes still to be visited.
     */
    public void removeDevice(String mac) {
        for (int i = deviceList.size() - 1; i >= 0; i--) {
            if (deviceList.get(i).getMacAddr().equalsIgnoreCase(mac)) {
                deviceList.remove(i);
            }
        }
    }

    public void clear() {
        deviceList.clear();
    }

    @Override
    public Object clone() {
        return new ConnectedDeviceList(deviceList, macFilterInfo);
    }
}
