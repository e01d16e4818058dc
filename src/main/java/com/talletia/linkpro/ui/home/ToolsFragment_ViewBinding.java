/*
 * Butter Knife view binding for ToolsFragment: looks up the recycler view and the More button in
 * the given root view and assigns them to the fragment's fields. unbind clears those fields and
 * drops the fragment reference.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  public ToolsFragment target;

  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;

    target.mRecyclerViewToolList = Utils.findRequiredViewAsType(source, R.id.recyclerViewToolList, "field 'mRecyclerViewToolList'", RecyclerView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'mBtnMore'", Button.class);
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewToolList = null;
    target.mBtnMore = null;
  }
}
