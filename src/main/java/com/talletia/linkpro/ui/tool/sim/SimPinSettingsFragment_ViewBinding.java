/*
 * Butter Knife binding that, on construction, finds the PIN status list in the inflated view and
 * stores it in the fragment's field, and on unbind clears that field and drops the fragment
 * reference.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimPinSettingsFragment_ViewBinding implements Unbinder {
  public SimPinSettingsFragment target;

  public SimPinSettingsFragment_ViewBinding(SimPinSettingsFragment target, View source) {
    this.target = target;

    target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.rv_pin_status, "field 'mRecyclerViewMainList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimPinSettingsFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMainList = null;
  }
}
