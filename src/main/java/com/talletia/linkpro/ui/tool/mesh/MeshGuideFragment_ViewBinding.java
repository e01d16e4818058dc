/*
 * Binds the add-device button of MeshGuideFragment's layout to its mAddDeviceBtn field, and clears
 * that field on unbind.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshGuideFragment_ViewBinding implements Unbinder {
  public MeshGuideFragment target;

  public MeshGuideFragment_ViewBinding(MeshGuideFragment target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the layout has no such id or the view is not a Button.
    target.mAddDeviceBtn = Utils.findRequiredViewAsType(source, R.id.mesh_start_add_device_btn, "field 'mAddDeviceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MeshGuideFragment target = this.target;
    // A binding can be unbound only once, because the second call finds target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddDeviceBtn = null;
  }
}
