/*
 * Connects SignalQualitySettingsFragment to its layout: the constructor fills the three bound view
 * fields and routes clicks on record_detect to target.onClick, and unbind clears those fields and
 * the click listener.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignalQualitySettingsFragment_ViewBinding implements Unbinder {
  public SignalQualitySettingsFragment target;

  public View viewRecordDetect;

  @UiThread
  public SignalQualitySettingsFragment_ViewBinding(final SignalQualitySettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mNoRecordLayout = Utils.findRequiredView(source, R.id.no_record_layout, "field 'mNoRecordLayout'");
    target.mRecordInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_info_recycler_view, "field 'mRecordInfoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record_detect, "method 'onClick'");
    viewRecordDetect = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens detection
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignalQualitySettingsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubTitle = null;
    target.mNoRecordLayout = null;
    target.mRecordInfoRecyclerView = null;

    viewRecordDetect.setOnClickListener(null);
    viewRecordDetect = null;
  }
}
