/*
 * Connects NetworkModeFragment's view fields to views in its inflated layout and disconnects them
 * again. The constructor looks up each id with ButterKnife's Utils, whose third argument names the
 * field in the error raised when a view is missing or has the wrong type. unbind nulls the same
 * five fields and drops the target, so a second call throws.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class NetworkModeFragment_ViewBinding implements Unbinder {
  public NetworkModeFragment target;

  public NetworkModeFragment_ViewBinding(NetworkModeFragment target, View source) {
    this.target = target;

    // The two rows are bound as plain View objects, and the three labels are checked to be
    // TextView instances.
    target.mParameter_container24g = Utils.findRequiredView(source, R.id.layout_24g_network_mode, "field 'mParameter_container24g'");
    target.mParameter_container5g = Utils.findRequiredView(source, R.id.layout_5g_network_mode, "field 'mParameter_container5g'");
    target.mTextView24gSummary = Utils.findRequiredViewAsType(source, R.id.textView_24g_summary, "field 'mTextView24gSummary'", TextView.class);
    target.mTextView5gSummary = Utils.findRequiredViewAsType(source, R.id.textView_5g_summary, "field 'mTextView5gSummary'", TextView.class);
    target.mTextWifi_24g_network_mode_lable = Utils.findRequiredViewAsType(source, R.id.textWifi_24g_network_mode_lable, "field 'mTextWifi_24g_network_mode_lable'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkModeFragment target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParameter_container24g = null;
    target.mParameter_container5g = null;
    target.mTextView24gSummary = null;
    target.mTextView5gSummary = null;
    target.mTextWifi_24g_network_mode_lable = null;
  }
}
