/*
 * Copies views from the inflated layout into the fragment's five bound fields, then clears them
 * again on unbind.
 */
package com.talletia.linkpro.ui.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class Wifi5GSignalFragment_ViewBinding implements Unbinder {
  public Wifi5GSignalFragment target;

  public Wifi5GSignalFragment_ViewBinding(Wifi5GSignalFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.mChannelIndexOne = Utils.findRequiredViewAsType(source, R.id.channel_index_one, "field 'mChannelIndexOne'", TextView.class);
    target.mSearchingText = Utils.findRequiredViewAsType(source, R.id.searching_text, "field 'mSearchingText'", TextView.class);
    target.mOneKeyOptimize = Utils.findRequiredViewAsType(source, R.id.one_key_optimize, "field 'mOneKeyOptimize'", TextView.class);
    target.mRecyclerViewLimit = Utils.findRequiredViewAsType(source, R.id.recycler_view_5g_limit, "field 'mRecyclerViewLimit'", RecyclerView.class);
    // Plain View lookup, since the field is an untyped View.
    target.mRefreshing = Utils.findRequiredView(source, R.id.searching_container, "field 'mRefreshing'");
  }

  @Override
  public void unbind() {
    Wifi5GSignalFragment target = this.target;
    // Only one unbind is allowed; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails fast.
    this.target = null;

    target.mChannelIndexOne = null;
    target.mSearchingText = null;
    target.mOneKeyOptimize = null;
    target.mRecyclerViewLimit = null;
    target.mRefreshing = null;
  }
}
