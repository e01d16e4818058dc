/*
 * Holds the mesh_cap_bind_re_list value as one raw string that starts as ""; this class does not
 * split it into entries.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class MeshCapBindReList extends BeanBase {
    private String mesh_cap_bind_re_list = "";

    public String getMesh_cap_bind_re_list() {
        return mesh_cap_bind_re_list;
    }

    public void setMesh_cap_bind_re_list(String mesh_cap_bind_re_list) {
        this.mesh_cap_bind_re_list = mesh_cap_bind_re_list;
    }
}
