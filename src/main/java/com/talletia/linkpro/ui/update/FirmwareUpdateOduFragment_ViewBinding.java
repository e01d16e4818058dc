/*
 * Binds view fields of FirmwareUpdateOduFragment to the views in an inflated layout by id, using
 * the same ids and field names as the Idu binding, and routes bottom-button clicks to that
 * fragment's onClick. Lookups throw when a required view is absent or of the wrong type. unbind
 * clears the fields and the click listener and throws if called again.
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

public class FirmwareUpdateOduFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value means the bindings are already
     * cleared.
     */
    public FirmwareUpdateOduFragment target;

    /**
     * Kept so unbind can detach the listener after the fragment's mButtonBottom is set to null.
     */
    public View viewButtonBottom;

    public FirmwareUpdateOduFragment_ViewBinding(final FirmwareUpdateOduFragment target, View source) {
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
        // Fetched as a View first because it is used both for the mButtonBottom field and for the
        // click listener.
        View buttonBottomView = Utils.findRequiredView(source, R.id.button_bottom, "field 'mButtonBottom' and method 'onClick'");
        target.mButtonBottom = Utils.castView(buttonBottomView, R.id.button_bottom, "field 'mButtonBottom'", Button.class);
        viewButtonBottom = buttonBottomView;
        // The debouncing listener filters quick repeated clicks and forwards the rest to the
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
        FirmwareUpdateOduFragment target = this.target;
        // Guards against double unbinding, since target is nulled on the first call.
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

        // Removing the listener drops the view's reference back to this binding and its fragment.
        viewButtonBottom.setOnClickListener(null);
        viewButtonBottom = null;
    }
}
