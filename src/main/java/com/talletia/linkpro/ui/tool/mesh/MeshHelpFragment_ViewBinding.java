/*
 * Wires five clickable views in the mesh help layout, covering personal and guest privacy,
 * positioning, delete mode and find-device mode, so that each one forwards its clicks to
 * MeshHelpFragment.onClick. Each view is kept in a field so unbind() can detach its listener
 * later. Clicks pass through Butter Knife's debouncing listener before they reach the fragment.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshHelpFragment_ViewBinding implements Unbinder {
  public MeshHelpFragment target;

  /**
   * The clickView fields exist only so unbind() can remove the listeners; the fragment itself
   * receives no view fields.
   */
  public View clickViewA;

  public View clickViewB;

  public View clickViewC;

  public View clickViewD;

  public View clickViewE;

  public MeshHelpFragment_ViewBinding(MeshHelpFragment target, View source) {
    this.target = target;

    // The view is looked up as required, so an absent id throws, and the message names the onClick
    // method.
    clickViewA = Utils.findRequiredView(source, R.id.mesh_privacy_personal, "method 'onClick'");
    clickViewA.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // All five views share one onClick, so the fragment must tell them apart by the passed
            // view, for example by its id.
            target.onClick(p0);
          }
        });
    clickViewB = Utils.findRequiredView(source, R.id.mesh_privacy_guest, "method 'onClick'");
    clickViewB.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    clickViewC = Utils.findRequiredView(source, R.id.mesh_pos, "method 'onClick'");
    clickViewC.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    clickViewD = Utils.findRequiredView(source, R.id.mesh_delete_mode, "method 'onClick'");
    clickViewD.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    clickViewE = Utils.findRequiredView(source, R.id.mesh_find_device_mode, "method 'onClick'");
    clickViewE.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, this checks the field directly, but it still makes a second
    // unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener breaks the listener's captured reference to the fragment, so the
    // views cannot keep it reachable or deliver clicks after unbinding.
    clickViewA.setOnClickListener(null);
    clickViewA = null;
    clickViewB.setOnClickListener(null);
    clickViewB = null;
    clickViewC.setOnClickListener(null);
    clickViewC = null;
    clickViewD.setOnClickListener(null);
    clickViewD = null;
    clickViewE.setOnClickListener(null);
    clickViewE = null;
  }
}
