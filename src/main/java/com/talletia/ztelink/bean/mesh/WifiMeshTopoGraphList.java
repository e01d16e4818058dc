/*
 * Holds the mesh topology graph list as one string that starts empty; it is stored and returned as
 * given, without any parsing.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class WifiMeshTopoGraphList extends BeanBase {
    private String wifi_mesh_topo_graph_list = "";

    public String getWifi_mesh_topo_graph_list() {
        return wifi_mesh_topo_graph_list;
    }

    public void setWifi_mesh_topo_graph_list(String wifi_mesh_topo_graph_list) {
        this.wifi_mesh_topo_graph_list = wifi_mesh_topo_graph_list;
    }
}
