/*
 * Describes one node in the mesh topology: its MAC address, a node type number, and a list of
 * strings for the devices connected to it, which starts empty rather than null.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class TopoDevice extends BeanBase {
    private String macAddr = "";
    private int nodeType;
    private List<String> connectedDevicesList = new ArrayList<>();

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public int getNodeType() {
        return nodeType;
    }

    /**
     * Unboxes the Integer, so null throws NullPointerException; an unset type reads as 0.
     */
    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * Returns the field itself, and the setter stores the given list without copying it, so
     * changes on either side show up here.
     */
    public List<String> getConnectedDevicesList() {
        return connectedDevicesList;
    }

    public void setConnectedDevicesList(List<String> connectedDevicesList) {
        this.connectedDevicesList = connectedDevicesList;
    }
}
