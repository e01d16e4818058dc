/*
 * Connects DeviceItemFragment's fields to views in its layout and routes clicks to its onClick.
 * The constructor binds twelve fields; four of them (the MAC filter button, the parental-control
 * summary, title and icon) also get click listeners. Three more views (the device detail icon,
 * title and summary) are only clickable and have no field. All seven listeners call the same
 * target.onClick with the clicked view. unbind clears the fields and listeners and may run once
 * only.
 */
package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class DeviceItemFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards means the bindings were cleared.
   */
  public DeviceItemFragment target;

  /**
   * This and the following view fields exist only so unbind can detach each click listener.
   */
  public View macFilterView;

  public View parentControlSummaryView;

  public View parentControlTitleView;

  public View parentalIconView;

  public View iconClickView;

  public View titleClickView;

  public View summaryClickView;

  /**
   * Lookups run against source, and a missing id or a wrong view type fails immediately with the
   * description text in the message.
   */
  public DeviceItemFragment_ViewBinding(final DeviceItemFragment target, View source) {
    this.target = target;

    View view;
    // The first six lookups are plain field bindings without listeners.
    target.mImageViewDeviceIcon = Utils.findRequiredViewAsType(source, R.id.imageView_device_icon, "field 'mImageViewDeviceIcon'", ImageView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, R.id.textView_device_name, "field 'mTextViewDeviceName'", TextView.class);
    target.mTextViewConnectionTimeTitle = Utils.findRequiredViewAsType(source, R.id.textView_connection_time_title, "field 'mTextViewConnectionTimeTitle'", TextView.class);
    target.mTextViewConnectionTimeSummary = Utils.findRequiredViewAsType(source, R.id.textView_connection_time_summary, "field 'mTextViewConnectionTimeSummary'", TextView.class);
    target.mTextViewUsedTrafficTitle = Utils.findRequiredViewAsType(source, R.id.textView_used_traffic_title, "field 'mTextViewUsedTrafficTitle'", TextView.class);
    target.mTextViewUsedTrafficSummary = Utils.findRequiredViewAsType(source, R.id.textView_used_traffic_summary, "field 'mTextViewUsedTrafficSummary'", TextView.class);
    // The view is looked up once untyped for the listener and then cast for the field; the cast
    // fails if the layout's view is not a Button.
    view = Utils.findRequiredView(source, R.id.button_add_to_mac_filter, "field 'mButtonMacFilter' and method 'onClick'");
    target.mButtonMacFilter = Utils.castView(view, R.id.button_add_to_mac_filter, "field 'mButtonMacFilter'", Button.class);
    macFilterView = view;
    // Debounced, so a click that follows another too closely is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Summary, title and icon of parental control each reach the same onClick.
    view = Utils.findRequiredView(source, R.id.textView_parent_control_summary, "field 'mTextViewParentControlSummary' and method 'onClick'");
    target.mTextViewParentControlSummary = Utils.castView(view, R.id.textView_parent_control_summary, "field 'mTextViewParentControlSummary'", TextView.class);
    parentControlSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_parent_control_title, "field 'mTextViewParentControlTitle' and method 'onClick'");
    target.mTextViewParentControlTitle = Utils.castView(view, R.id.textView_parent_control_title, "field 'mTextViewParentControlTitle'", TextView.class);
    parentControlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_parental_control, "field 'mImageParentalIcon' and method 'onClick'");
    target.mImageParentalIcon = Utils.castView(view, R.id.imageView_parental_control, "field 'mImageParentalIcon'", ImageView.class);
    parentalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so any view type is accepted for the divider.
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mImageTimerTip = Utils.findRequiredViewAsType(source, R.id.imageView_timer_tip, "field 'mImageTimerTip'", ImageView.class);
    // Click-only binding: the description names just the method, because no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.imageView_device_detail, "method 'onClick'");
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The device detail title goes to the same onClick as the icon above it.
    view = Utils.findRequiredView(source, R.id.textView_device_detail_title, "method 'onClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The device detail summary is the last of the three click-only views.
    view = Utils.findRequiredView(source, R.id.textView_device_detail_summary, "method 'onClick'");
    summaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceItemFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its destroyed views.
    target.mImageViewDeviceIcon = null;
    target.mTextViewDeviceName = null;
    target.mTextViewConnectionTimeTitle = null;
    target.mTextViewConnectionTimeSummary = null;
    target.mTextViewUsedTrafficTitle = null;
    target.mTextViewUsedTrafficSummary = null;
    target.mButtonMacFilter = null;
    target.mTextViewParentControlSummary = null;
    target.mTextViewParentControlTitle = null;
    target.mImageParentalIcon = null;
    target.mDivider2 = null;
    target.mImageTimerTip = null;

    // Each anonymous listener captures the fragment, so every one is removed before its holder
    // field is nulled.
    macFilterView.setOnClickListener(null);
    macFilterView = null;
    parentControlSummaryView.setOnClickListener(null);
    parentControlSummaryView = null;
    parentControlTitleView.setOnClickListener(null);
    parentControlTitleView = null;
    parentalIconView.setOnClickListener(null);
    parentalIconView = null;
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    summaryClickView.setOnClickListener(null);
    summaryClickView = null;
  }
}
