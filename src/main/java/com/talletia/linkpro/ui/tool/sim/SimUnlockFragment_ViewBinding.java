/*
 * Butter Knife binding for the SIM unlock fragment: the constructor finds four required views,
 * stores them in the fragment's fields, and routes clicks on the unlock and unbind buttons to the
 * fragment's single onClick through debouncing listeners. It keeps its own references to both
 * buttons so unbind can detach their listeners and null every field it set.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talletia.linkpro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SimUnlockFragment_ViewBinding implements Unbinder {
  public SimUnlockFragment target;

  public View unlockButton;

  public View cancelButton;

  public SimUnlockFragment_ViewBinding(final SimUnlockFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text only names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_sim_unlock, "field 'mBtSimUnlock' and method 'onClick'");
    target.mBtSimUnlock = Utils.castView(view, R.id.btn_sim_unlock, "field 'mBtSimUnlock'", Button.class);
    unlockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSimCardLocked = Utils.findRequiredViewAsType(source, R.id.sim_locked, "field 'mSimCardLocked'", ImageView.class);
    target.mDeviceListSpinner = Utils.findRequiredViewAsType(source, R.id.textview_device_list, "field 'mDeviceListSpinner'", Spinner.class);
    target.mTextSimLock = Utils.findRequiredViewAsType(source, R.id.unlock_tip, "field 'mTextSimLock'", TextView.class);
    // This button has no fragment field; only cancelButton keeps it, for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SimUnlockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtSimUnlock = null;
    target.mSimCardLocked = null;
    target.mDeviceListSpinner = null;
    target.mTextSimLock = null;

    // Clearing listeners stops the views from holding the fragment through the anonymous
    // listeners.
    unlockButton.setOnClickListener(null);
    unlockButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
