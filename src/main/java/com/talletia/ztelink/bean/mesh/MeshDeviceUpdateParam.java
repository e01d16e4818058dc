/*
 * Carries the two values of a mesh device update: the device MAC address and a web_mesh_type text.
 * Both default to "" and the setters store them unchanged.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class MeshDeviceUpdateParam extends BeanBase {
    private String macAddress = "";
    private String web_mesh_type = "";

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWeb_mesh_type() {
        return web_mesh_type;
    }

    public void setWeb_mesh_type(String web_mesh_type) {
        this.web_mesh_type = web_mesh_type;
    }
}
