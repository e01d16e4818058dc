/*
 * Binds each annotated view field of FirmwareUpdateIduFragment to its view in the inflated layout
 * by id and connects the bottom button's clicks to the fragment's onClick. The constructor throws
 * if a required view is missing or has the wrong type. unbind nulls every field it set and removes
 * the click listener, so it may run only once.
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

public class FirmwareUpdateIduFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; it becomes null after unbind, which marks
     * the bindings as cleared.
     */
    public FirmwareUpdateIduFragment target;

    /**
     * Kept separately so unbind can remove the click listener even after the fragment's button
     * field is nulled.
     */
    public View viewButtonBottom;

    public FirmwareUpdateIduFragment_ViewBinding(final FirmwareUpdateIduFragment target, View source) {
        this.target = target;

        target.mLayoutChecking = Utils.findRequiredViewAsType(source, R.id.layout_update_checking, "field 'mLayoutChecking'", LinearLayout.class);
        target.mLayoutAlreadyLatest = Utils.findRequiredViewAsType(source, R.id.layout_already_latest, "field 'mLayoutAlreadyLatest'", LinearLayout.class);
        target.mLayoutNewVersionDetail = Utils.findRequiredViewAsType(source, R.id.layout_new_version_detail, "field 'mLayoutNewVersionDetail'", RelativeLayout.class);
        target.mTextViewCurrentVersion = Utils.findRequiredViewAsType(source, R.id.text_view_current_version, "field 'mTextViewCurrentVersion'", TextView.class);
        target.mTextViewNewVersion = Utils.findRequiredViewAsType(source, R.id.text_view_new_version, "field 'mTextViewNewVersion'", TextView.class);
        target.mTextViewCurrentFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.text_view_current_firmware_version, "field 'mTextViewCurrentFirmwareVersion'", TextView.class);
        target.mTextViewNewVersionDesc = Utils.findRequiredViewAsType(source, R.id.text_view_new_version_desc, "field 'mTextViewNewVersionDesc'", TextView.class);
        target.mTextViewCheckingTimeout = Utils.findRequiredViewAsType(source, R.id.text_view_checking_timeout, "field 'mTextViewCheckingTimeout'", TextView.class);
        target.mTextViewUpdateTimeSummaryInLayoutLatest = Utils.findRequiredViewAsType(source, R.id.text_view_update_time_summary_in_layout_latest, "field 'mTextViewUpdateTimeSummaryInLayoutLatest'", TextView.class);
        target.mTextViewUpdateTimeSummaryInLayoutDetail = Utils.findRequiredViewAsType(source, R.id.text_view_update_time_summary_in_layout_detail, "field 'mTextViewUpdateTimeSummaryInLayoutDetail'", TextView.class);
        // Looked up as a plain View first because it serves both the mButtonBottom field and the
        // onClick method, as the description string states.
        View buttonBottomView = Utils.findRequiredView(source, R.id.button_bottom, "field 'mButtonBottom' and method 'onClick'");
        target.mButtonBottom = Utils.castView(buttonBottomView, R.id.button_bottom, "field 'mButtonBottom'", Button.class);
        viewButtonBottom = buttonBottomView;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
        // fragment's onClick.
        buttonBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextViewAlreadyLatestTitle = Utils.findRequiredViewAsType(source, R.id.text_view_already_latest_title, "field 'mTextViewAlreadyLatestTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FirmwareUpdateIduFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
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

        // The listener is removed so the view no longer holds a reference to this binding and its
        // fragment.
        viewButtonBottom.setOnClickListener(null);
        viewButtonBottom = null;
    }
}
