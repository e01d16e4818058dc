/*
 * Holds the get_mesh_re_nightmode_list value as one raw string that starts as ""; this class does
 * not split it into entries.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class MeshReIndicateLightList extends BeanBase {
    private String get_mesh_re_nightmode_list = "";

    public String getGet_mesh_re_nightmode_list() {
        return get_mesh_re_nightmode_list;
    }

    public void setGet_mesh_re_nightmode_list(String get_mesh_re_nightmode_list) {
        this.get_mesh_re_nightmode_list = get_mesh_re_nightmode_list;
    }
}
