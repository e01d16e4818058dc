/*
 * Connects a ParentControlFragment to its layout. The constructor finds the empty-state layout,
 * the limits list and the add button, and stores them in the fragment's fields. It then routes
 * clicks on the add, cancel and OK views to the fragment's addLimit. unbind reverses all of this,
 * and it may run only once per binding.
 */
package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParentControlFragment_ViewBinding implements Unbinder {
  public ParentControlFragment target;

  /**
   * Kept so unbind can detach this view's listener; the fragment's own button field is cleared on
   * its own.
   */
  public View addLimitButton;

  public View cancelView;

  public View okView;

  public ParentControlFragment_ViewBinding(final ParentControlFragment target, View source) {
    this.target = target;

    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_limit_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mRecyclerViewLimit = Utils.findRequiredViewAsType(source, R.id.recycler_limits, "field 'mRecyclerViewLimit'", RecyclerView.class);
    // The view is fetched once as a plain View and then cast to Button for the field, while the
    // uncast reference keeps the listener; a missing id makes the lookup throw.
    View view = Utils.findRequiredView(source, R.id.add_parent_control_btn, "field 'mBtnAddLimit' and method 'addLimit'");
    target.mBtnAddLimit = Utils.castView(view, R.id.add_parent_control_btn, "field 'mBtnAddLimit'", Button.class);
    addLimitButton = view;
    // The debouncing listener drops rapid repeat clicks, so addLimit is not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLimit(v);
      }
    });
    // Cancel and OK of select mode call addLimit too; it tells the three apart by id.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'addLimit'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLimit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'addLimit'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLimit(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParentControlFragment target = this.target;
    // The first call sets target to null just below, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutEmpty = null;
    target.mRecyclerViewLimit = null;
    target.mBtnAddLimit = null;

    // Removing the listeners drops each anonymous handler, and with it the handler's captured
    // reference to the fragment.
    addLimitButton.setOnClickListener(null);
    addLimitButton = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
