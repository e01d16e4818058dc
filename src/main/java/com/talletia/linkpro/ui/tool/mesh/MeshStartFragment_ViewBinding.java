/*
 * Binds MeshStartFragment's start button field to the view with id id_mesh_start in the given
 * layout, and clears it again on unbind. Utils.findRequiredViewAsType fails if that view is
 * missing or is not a Button.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshStartFragment_ViewBinding implements Unbinder {
    public MeshStartFragment target;

    public MeshStartFragment_ViewBinding(MeshStartFragment target, View source) {
        this.target = target;
        
        target.mStartMesh = Utils.findRequiredViewAsType(source, R.id.id_mesh_start, "field 'mStartMesh'", Button.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MeshStartFragment target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mStartMesh = null;
    }
}
