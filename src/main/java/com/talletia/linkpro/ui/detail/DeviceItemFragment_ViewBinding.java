package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DeviceItemFragment's views. Seven clickable views all call the same target.onClick, which
 * must tell them apart by the view passed in.
 */
public class DeviceItemFragment_ViewBinding implements Unbinder {
  public DeviceItemFragment target;

  public View macFilterView;

  public View parentControlSummaryView;

  public View parentControlTitleView;

  public View parentalIconView;

  public View iconClickView;

  public View titleClickView;

  public View summaryClickView;

  public DeviceItemFragment_ViewBinding(final DeviceItemFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewDeviceIcon = Utils.findRequiredViewAsType(source, 2131296826, "field 'mImageViewDeviceIcon'", ImageView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, 2131297713, "field 'mTextViewDeviceName'", TextView.class);
    target.mTextViewConnectionTimeTitle = Utils.findRequiredViewAsType(source, 2131297702, "field 'mTextViewConnectionTimeTitle'", TextView.class);
    target.mTextViewConnectionTimeSummary = Utils.findRequiredViewAsType(source, 2131297701, "field 'mTextViewConnectionTimeSummary'", TextView.class);
    target.mTextViewUsedTrafficTitle = Utils.findRequiredViewAsType(source, 2131297812, "field 'mTextViewUsedTrafficTitle'", TextView.class);
    target.mTextViewUsedTrafficSummary = Utils.findRequiredViewAsType(source, 2131297811, "field 'mTextViewUsedTrafficSummary'", TextView.class);
    // A view that is both a field and a click source is looked up once, stored typed in the field,
    // and stored untyped here so unbind can clear its listener.
    view = Utils.findRequiredView(source, 2131296451, "field 'mButtonMacFilter' and method 'onClick'");
    target.mButtonMacFilter = Utils.castView(view, 2131296451, "field 'mButtonMacFilter'", Button.class);
    macFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297770, "field 'mTextViewParentControlSummary' and method 'onClick'");
    target.mTextViewParentControlSummary = Utils.castView(view, 2131297770, "field 'mTextViewParentControlSummary'", TextView.class);
    parentControlSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297771, "field 'mTextViewParentControlTitle' and method 'onClick'");
    target.mTextViewParentControlTitle = Utils.castView(view, 2131297771, "field 'mTextViewParentControlTitle'", TextView.class);
    parentControlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296840, "field 'mImageParentalIcon' and method 'onClick'");
    target.mImageParentalIcon = Utils.castView(view, 2131296840, "field 'mImageParentalIcon'", ImageView.class);
    parentalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider2 = Utils.findRequiredView(source, 2131296604, "field 'mDivider2'");
    target.mImageTimerTip = Utils.findRequiredViewAsType(source, 2131296846, "field 'mImageTimerTip'", ImageView.class);
    // These three views have no field in the fragment; they are bound only for clicks, and the
    // references here are the only ones kept.
    view = Utils.findRequiredView(source, 2131296825, "method 'onClick'");
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297708, "method 'onClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297707, "method 'onClick'");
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
    // unbind may run once only; a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Every listener set in the constructor is cleared here. A new clickable view needs both a
    // stored reference and a matching clearing line, or it keeps the fragment reachable after
    // unbind.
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
