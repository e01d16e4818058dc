/*
 * Connects and disconnects the view fields of RouterDetailFragment. The constructor looks up each
 * layout id in the source view, checks its type and assigns it to the matching fragment field.
 * unbind later clears every one of those fields and the target reference. Only one unbind per
 * binding is allowed, because a second call finds the target already null and throws.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

/**
 * One instance serves one fragment view; unbind is called when that view is torn down.
 */
public class RouterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; null marks them as cleared.
   */
  public RouterDetailFragment target;

  /**
   * Each findRequiredViewAsType call fails with an exception naming the field if the id is missing
   * from source or the view has a different type, so the layout must contain all 28 ids.
   */
  public RouterDetailFragment_ViewBinding(RouterDetailFragment target, View source) {
    this.target = target;

    target.mLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layout_phone_number, "field 'mLayoutPhoneNumber'", LinearLayout.class);
    target.mLayoutImeiNumber = Utils.findRequiredViewAsType(source, R.id.layout_imei_number, "field 'mLayoutImeiNumber'", LinearLayout.class);
    target.mLayoutImsiNumber = Utils.findRequiredViewAsType(source, R.id.layout_imsi_number, "field 'mLayoutImsiNumber'", LinearLayout.class);
    target.mTextViewModelName = Utils.findRequiredViewAsType(source, R.id.textview_model_name, "field 'mTextViewModelName'", TextView.class);
    target.mTextViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textview_phone_number, "field 'mTextViewPhoneNumber'", TextView.class);
    target.mTextViewImeiNumber = Utils.findRequiredViewAsType(source, R.id.textview_imei_number, "field 'mTextViewImeiNumber'", TextView.class);
    target.mTextViewImsiNumber = Utils.findRequiredViewAsType(source, R.id.textview_imsi_number, "field 'mTextViewImsiNumber'", TextView.class);
    target.mTextViewIpAddress = Utils.findRequiredViewAsType(source, R.id.textview_ip_address, "field 'mTextViewIpAddress'", TextView.class);
    target.mTextViewCountryName = Utils.findRequiredViewAsType(source, R.id.textview_country_name, "field 'mTextViewCountryName'", TextView.class);
    target.mLayoutCountryName = Utils.findRequiredViewAsType(source, R.id.layout_country_name, "field 'mLayoutCountryName'", LinearLayout.class);
    target.mTextViewFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.textview_firmware_version, "field 'mTextViewFirmwareVersion'", TextView.class);
    target.mTextViewHardwareVersion = Utils.findRequiredViewAsType(source, R.id.textview_hardware_version, "field 'mTextViewHardwareVersion'", TextView.class);
    target.mTextViewWanIpAddress = Utils.findRequiredViewAsType(source, R.id.textview_wan_address, "field 'mTextViewWanIpAddress'", TextView.class);
    target.mTextViewWanIpv6Address = Utils.findRequiredViewAsType(source, R.id.textview_wan_ipv6_address, "field 'mTextViewWanIpv6Address'", TextView.class);
    target.mLayoutViewWanAddress = Utils.findRequiredViewAsType(source, R.id.layout_view_wan_address, "field 'mLayoutViewWanAddress'", LinearLayout.class);
    target.mLayoutViewWanIpv6Address = Utils.findRequiredViewAsType(source, R.id.layout_view_wan_ipv6_address, "field 'mLayoutViewWanIpv6Address'", LinearLayout.class);
    target.mTextViewWan3IpAddress = Utils.findRequiredViewAsType(source, R.id.textview_wan3_address, "field 'mTextViewWan3IpAddress'", TextView.class);
    target.mTextViewWan3Ipv6Address = Utils.findRequiredViewAsType(source, R.id.textview_wan3_ipv6_address, "field 'mTextViewWan3Ipv6Address'", TextView.class);
    target.mLayoutViewWan3Address = Utils.findRequiredViewAsType(source, R.id.layout_view_wan3_address, "field 'mLayoutViewWan3Address'", LinearLayout.class);
    target.mLayoutViewWan3Ipv6Address = Utils.findRequiredViewAsType(source, R.id.layout_view_wan3_ipv6_address, "field 'mLayoutViewWan3Ipv6Address'", LinearLayout.class);
    target.mTextViewWan4IpAddress = Utils.findRequiredViewAsType(source, R.id.textview_wan4_address, "field 'mTextViewWan4IpAddress'", TextView.class);
    target.mTextViewWan4Ipv6Address = Utils.findRequiredViewAsType(source, R.id.textview_wan4_ipv6_address, "field 'mTextViewWan4Ipv6Address'", TextView.class);
    target.mLayoutViewWan4Address = Utils.findRequiredViewAsType(source, R.id.layout_view_wan4_address, "field 'mLayoutViewWan4Address'", LinearLayout.class);
    target.mLayoutViewWan4Ipv6Address = Utils.findRequiredViewAsType(source, R.id.layout_view_wan4_ipv6_address, "field 'mLayoutViewWan4Ipv6Address'", LinearLayout.class);
    target.mTextViewWan3Text = Utils.findRequiredViewAsType(source, R.id.textview_wan3_text, "field 'mTextViewWan3Text'", TextView.class);
    target.mTextViewWan3Ipv6Text = Utils.findRequiredViewAsType(source, R.id.textview_wan3_ipv6_text, "field 'mTextViewWan3Ipv6Text'", TextView.class);
    target.mTextViewWan4Text = Utils.findRequiredViewAsType(source, R.id.textview_wan4_text, "field 'mTextViewWan4Text'", TextView.class);
    target.mTextViewWan4Ipv6Text = Utils.findRequiredViewAsType(source, R.id.textview_wan4_ipv6_text, "field 'mTextViewWan4Ipv6Text'", TextView.class);
  }

  /**
   * After this returns, fragment code that touches these fields, such as updateViews, would hit
   * null views.
   */
  @Override
  public void unbind() {
    RouterDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields so that any later unbind call takes the exception
    // path above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy.
    target.mLayoutPhoneNumber = null;
    target.mLayoutImeiNumber = null;
    target.mLayoutImsiNumber = null;
    target.mTextViewModelName = null;
    target.mTextViewPhoneNumber = null;
    target.mTextViewImeiNumber = null;
    target.mTextViewImsiNumber = null;
    target.mTextViewIpAddress = null;
    target.mTextViewCountryName = null;
    target.mLayoutCountryName = null;
    target.mTextViewFirmwareVersion = null;
    target.mTextViewHardwareVersion = null;
    target.mTextViewWanIpAddress = null;
    target.mTextViewWanIpv6Address = null;
    target.mLayoutViewWanAddress = null;
    target.mLayoutViewWanIpv6Address = null;
    target.mTextViewWan3IpAddress = null;
    target.mTextViewWan3Ipv6Address = null;
    target.mLayoutViewWan3Address = null;
    target.mLayoutViewWan3Ipv6Address = null;
    target.mTextViewWan4IpAddress = null;
    target.mTextViewWan4Ipv6Address = null;
    target.mLayoutViewWan4Address = null;
    target.mLayoutViewWan4Ipv6Address = null;
    target.mTextViewWan3Text = null;
    target.mTextViewWan3Ipv6Text = null;
    target.mTextViewWan4Text = null;
    target.mTextViewWan4Ipv6Text = null;
  }
}
