/*
 * Carries a MAC address and a mesh type for a mesh device search; both start as "" and the setters
 * keep them unchanged.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class SearchMeshDeviceParam extends BeanBase {
    private String macAddress = "";
    private String webMeshType = "";

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWebMeshType() {
        return webMeshType;
    }

    public void setWebMeshType(String webMeshType) {
        this.webMeshType = webMeshType;
    }
}
