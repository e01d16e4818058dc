/*
 * Connects ChannelFrequencyFragment's bound fields to the views of an inflated layout and detaches
 * them later. Each lookup goes through the ButterKnife helpers, which throw when the id is not
 * found and name the quoted field in the error. unbind sets every field back to null so the
 * fragment keeps no references into the view tree.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ChannelFrequencyFragment_ViewBinding implements Unbinder {
    public ChannelFrequencyFragment target;

    public ChannelFrequencyFragment_ViewBinding(ChannelFrequencyFragment target, View source) {
        this.target = target;
        target.mParameter_container24g = Utils.findRequiredView(source, R.id.wifi_channel_frequency_24g_container, "field 'mParameter_container24g'");
        target.mParameter_container5g = Utils.findRequiredView(source, R.id.wifi_channel_frequency_5g_container, "field 'mParameter_container5g'");
        // The AsType lookup casts the found view to TextView before it is assigned.
        target.mTextView24gSummary = Utils.findRequiredViewAsType(source, R.id.wifi_channel_frequency_24g_summary, "field 'mTextView24gSummary'", TextView.class);
        target.mTextView5gSummary = Utils.findRequiredViewAsType(source, R.id.wifi_channel_frequency_5g_summary, "field 'mTextView5gSummary'", TextView.class);
        target.mTextWifi_24g_connection_frequency_lable = Utils.findRequiredViewAsType(source, R.id.text_wifi_24g_connection_frequency_lable, "field 'mTextWifi_24g_connection_frequency_lable'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelFrequencyFragment target = this.target;
        // target is nulled before the fields are cleared, so calling unbind twice throws
        // IllegalStateException on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParameter_container24g = null;
        target.mParameter_container5g = null;
        target.mTextView24gSummary = null;
        target.mTextView5gSummary = null;
        target.mTextWifi_24g_connection_frequency_lable = null;
    }
}
