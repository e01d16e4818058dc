/*
 * Connects the twelve view fields of WifiMaxConnectionFragment to views in its inflated layout and
 * disconnects them again. There are four parameter rows, named for 2.4G, 5G and their guest
 * counterparts, plus four connection-number labels and four text labels. The constructor binds
 * them with ButterKnife's Utils, which raises an error naming the field when an id is missing or a
 * view has the wrong type. unbind nulls all twelve fields and drops the target, so the fragment
 * must not touch these views after unbind.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class WifiMaxConnectionFragment_ViewBinding implements Unbinder {
  public WifiMaxConnectionFragment target;

  public WifiMaxConnectionFragment_ViewBinding(WifiMaxConnectionFragment target, View source) {
    this.target = target;

    // The four rows are bound as plain View objects, with no type check.
    target.mParameter_container24g = Utils.findRequiredView(source, R.id.parameter_container_24g, "field 'mParameter_container24g'");
    target.mParameter_container5g = Utils.findRequiredView(source, R.id.parameter_container_5g, "field 'mParameter_container5g'");
    target.mParameter_container24gguest = Utils.findRequiredView(source, R.id.parameter_container_24g_guest, "field 'mParameter_container24gguest'");
    target.mParameter_container5gguest = Utils.findRequiredView(source, R.id.parameter_container_5g_guest, "field 'mParameter_container5gguest'");
    // The connection-number labels must be TextView instances, or findRequiredViewAsType raises an
    // error naming the field.
    target.mTextView24gConnectionNum = Utils.findRequiredViewAsType(source, R.id.textView_24g_connection_num, "field 'mTextView24gConnectionNum'", TextView.class);
    target.mTextView5gConnectionNum = Utils.findRequiredViewAsType(source, R.id.textView_5g_connection_num, "field 'mTextView5gConnectionNum'", TextView.class);
    target.mTextView24gGuestConnectionNum = Utils.findRequiredViewAsType(source, R.id.textView_24g_guest_connection_num, "field 'mTextView24gGuestConnectionNum'", TextView.class);
    target.mTextView5gGuestConnectionNum = Utils.findRequiredViewAsType(source, R.id.textView_5g_guest_connection_num, "field 'mTextView5gGuestConnectionNum'", TextView.class);
    // The label text views are bound last. Their ids use the spellings text_wifi_... and
    // textWifi_... exactly as they appear in the layout.
    target.mTextWifi_24g_connection_lable = Utils.findRequiredViewAsType(source, R.id.textWifi_24g_connection_lable, "field 'mTextWifi_24g_connection_lable'", TextView.class);
    target.mTextWifi_5g_connection_lable = Utils.findRequiredViewAsType(source, R.id.textWifi_5g_connection_lable, "field 'mTextWifi_5g_connection_lable'", TextView.class);
    target.mTextWifi_24g_guest_lable = Utils.findRequiredViewAsType(source, R.id.text_wifi_24g_guest_lable, "field 'mTextWifi_24g_guest_lable'", TextView.class);
    target.mTextWifi_5g_guest_lable = Utils.findRequiredViewAsType(source, R.id.text_wifi_5g_guest_lable, "field 'mTextWifi_5g_guest_lable'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiMaxConnectionFragment target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are set to null here, matching one for one the fields bound in the
    // constructor.
    target.mParameter_container24g = null;
    target.mParameter_container5g = null;
    target.mParameter_container24gguest = null;
    target.mParameter_container5gguest = null;
    target.mTextView24gConnectionNum = null;
    target.mTextView5gConnectionNum = null;
    target.mTextView24gGuestConnectionNum = null;
    target.mTextView5gGuestConnectionNum = null;
    target.mTextWifi_24g_connection_lable = null;
    target.mTextWifi_5g_connection_lable = null;
    target.mTextWifi_24g_guest_lable = null;
    target.mTextWifi_5g_guest_lable = null;
  }
}
