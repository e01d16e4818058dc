/*
 * Holds the mesh device list as one string that starts empty; the getter returns whatever the
 * setter last stored, null included.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class WifiMeshDeviceList extends BeanBase {
    private String wifi_mesh_device_list = "";

    public String getWifi_mesh_device_list() {
        return wifi_mesh_device_list;
    }

    public void setWifi_mesh_device_list(String wifi_mesh_device_list) {
        this.wifi_mesh_device_list = wifi_mesh_device_list;
    }
}
