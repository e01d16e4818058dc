/*
 * Connects the WPS settings fragment to its inflated layout: each annotated view field is looked
 * up by id and cast to its type, and the start button's clicks are routed to the fragment's
 * onClick. unbind reverses this, setting every field to null and detaching the click listener so
 * the views no longer point to the fragment. A second call to unbind fails.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class WpsSettingsFragment_ViewBinding implements Unbinder {
  public WpsSettingsFragment target;

  /**
   * The button view is kept here so unbind can remove its click listener after the fragment's own
   * field has been set to null.
   */
  public View viewButtonStartWps;

  public WpsSettingsFragment_ViewBinding(final WpsSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout and fields must stay in step.
    target.mLayoutPinSetting = Utils.findRequiredViewAsType(source, R.id.layout_pin_setting_layout, "field 'mLayoutPinSetting'", LinearLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.wps_mode_layout, "field 'mLayoutMain'", RelativeLayout.class);
    target.mLayoutWpsImage = Utils.findRequiredViewAsType(source, R.id.wps_pbc_imageView, "field 'mLayoutWpsImage'", ImageView.class);
    target.mTextViewWpsTip = Utils.findRequiredViewAsType(source, R.id.wps_tip_text_view, "field 'mTextViewWpsTip'", TextView.class);
    target.mLayoutTimeCountDown = Utils.findRequiredViewAsType(source, R.id.layout_wps_count_down_layout, "field 'mLayoutTimeCountDown'", RelativeLayout.class);
    target.mSpinnerWpsMode = Utils.findRequiredViewAsType(source, R.id.wps_mode_spinner, "field 'mSpinnerWpsMode'", Spinner.class);
    target.mSpinnerWpsSSID = Utils.findRequiredViewAsType(source, R.id.wps_ssid_spinner, "field 'mSpinnerWpsSSID'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.button_start_wps, "field 'mButtonStartWps' and method 'onClick'");
    target.mButtonStartWps = Utils.castView(view, R.id.button_start_wps, "field 'mButtonStartWps'", Button.class);
    viewButtonStartWps = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditTextWpsPin = Utils.findRequiredViewAsType(source, R.id.wps_pin_edit_text_view, "field 'mEditTextWpsPin'", EditText.class);
    target.mTextViewLeftTime = Utils.findRequiredViewAsType(source, R.id.wps_time_left_text_view, "field 'mTextViewLeftTime'", TextView.class);
    target.mTextViewWpsPinCheckResult = Utils.findRequiredViewAsType(source, R.id.wps_pin_checking_result, "field 'mTextViewWpsPinCheckResult'", TextView.class);
  }

  @Override
  public void unbind() {
    WpsSettingsFragment target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mLayoutPinSetting = null;
    target.mLayoutMain = null;
    target.mLayoutWpsImage = null;
    target.mTextViewWpsTip = null;
    target.mLayoutTimeCountDown = null;
    target.mSpinnerWpsMode = null;
    target.mSpinnerWpsSSID = null;
    target.mButtonStartWps = null;
    target.mEditTextWpsPin = null;
    target.mTextViewLeftTime = null;
    target.mTextViewWpsPinCheckResult = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewButtonStartWps.setOnClickListener(null);
    viewButtonStartWps = null;
  }
}
