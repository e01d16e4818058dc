/*
 * Binds the fragment's views to its annotated fields and routes bottom-button clicks to its
 * onClick, then clears those references again. The constructor looks up each required view in the
 * inflated source, failing if one is missing or of the wrong type, and wraps the click listener in
 * DebouncingOnClickListener. unbind may run once: it nulls every bound field, detaches the click
 * listener and throws IllegalStateException on a second call.
 */
package com.talletia.linkpro.ui.update;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class FirmwareUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  public FirmwareUpdateFragment target;

  /**
   * Kept separately because unbind must still reach this view to remove its listener after
   * mButtonBottom is nulled.
   */
  public View buttonBottomView;

  public FirmwareUpdateFragment_ViewBinding(final FirmwareUpdateFragment target, View source) {
    this.target = target;

    target.mLayoutChecking = Utils.findRequiredViewAsType(source, R.id.layout_checking, "field 'mLayoutChecking'", LinearLayout.class);
    target.mLayoutAlreadyLatest = Utils.findRequiredViewAsType(source, R.id.layout_already_latest, "field 'mLayoutAlreadyLatest'", LinearLayout.class);
    target.mLayoutNewVersionDetail = Utils.findRequiredViewAsType(source, R.id.layout_new_version_detail, "field 'mLayoutNewVersionDetail'", RelativeLayout.class);
    target.mTextViewCurrentVersion = Utils.findRequiredViewAsType(source, R.id.text_view_current_version, "field 'mTextViewCurrentVersion'", TextView.class);
    target.mTextViewNewVersion = Utils.findRequiredViewAsType(source, R.id.text_view_new_version, "field 'mTextViewNewVersion'", TextView.class);
    target.mTextViewCurrentFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.text_view_current_firmware_version, "field 'mTextViewCurrentFirmwareVersion'", TextView.class);
    target.mTextViewNewVersionDesc = Utils.findRequiredViewAsType(source, R.id.text_view_new_version_desc, "field 'mTextViewNewVersionDesc'", TextView.class);
    target.mTextViewCheckingTimeout = Utils.findRequiredViewAsType(source, R.id.text_view_checking_timeout, "field 'mTextViewCheckingTimeout'", TextView.class);
    target.mTextViewUpdateTimeSummaryInLayoutLatest = Utils.findRequiredViewAsType(source, R.id.update_time_summary_in_layout_latest, "field 'mTextViewUpdateTimeSummaryInLayoutLatest'", TextView.class);
    target.mTextViewUpdateTimeSummaryInLayoutDetail = Utils.findRequiredViewAsType(source, R.id.update_time_summary_in_layout_detail, "field 'mTextViewUpdateTimeSummaryInLayoutDetail'", TextView.class);
    // Found as a plain View first so the same reference serves both the typed field and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.button_bottom, "field 'mButtonBottom' and method 'onClick'");
    target.mButtonBottom = Utils.castView(view, R.id.button_bottom, "field 'mButtonBottom'", Button.class);
    buttonBottomView = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTextViewAlreadyLatestTitle = Utils.findRequiredViewAsType(source, R.id.text_view_already_latest_title, "field 'mTextViewAlreadyLatestTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareUpdateFragment target = this.target;
    // Clearing target right after this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutChecking = null;
    target.mLayoutAlreadyLatest = null;
    target.mLayoutNewVersionDetail = null;
    target.mTextViewCurrentVersion = null;
    target.mTextViewNewVersion = null;
    target.mTextViewCurrentFirmwareVersion = null;
    target.mTextViewNewVersionDesc = null;
    target.mTextViewCheckingTimeout = null;
    target.mTextViewUpdateTimeSummaryInLayoutLatest = null;
    target.mTextViewUpdateTimeSummaryInLayoutDetail = null;
    target.mButtonBottom = null;
    target.mTextViewAlreadyLatestTitle = null;

    // Removing the listener drops the view's path, through the anonymous listener, back to the
    // fragment.
    buttonBottomView.setOnClickListener(null);
    buttonBottomView = null;
  }
}
