package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

/**
 * A mesh node as the router lists it, by its MAC address.
 */
public class MeshDevice extends BeanBase {
    private String mac_addr = "";

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }
}
