/*
 * Connects the fragment's bound view fields to views in its inflated layout and sends
 * bottom-button clicks to the fragment's onClick. unbind undoes both, clearing the fields and the
 * listener so the fragment stops pointing at the old views.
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

public class MeshUpdateDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings are already cleared.
     */
    public MeshUpdateDetailFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View bottomButtonView;

    /**
     * Each lookup throws if the id is missing from the layout or the view has another type, so
     * layout changes must keep these ids and types.
     */
    public MeshUpdateDetailFragment_ViewBinding(final MeshUpdateDetailFragment target, View source) {
        this.target = target;

        target.mLayoutChecking = Utils.findRequiredViewAsType(source, R.id.ll_checking, "field 'mLayoutChecking'", LinearLayout.class);
        target.mLayoutAlreadyLatest = Utils.findRequiredViewAsType(source, R.id.ll_already_latest, "field 'mLayoutAlreadyLatest'", LinearLayout.class);
        target.mLayoutNewVersionDetail = Utils.findRequiredViewAsType(source, R.id.rl_new_version_detail, "field 'mLayoutNewVersionDetail'", RelativeLayout.class);
        target.mTextViewCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTextViewCurrentVersion'", TextView.class);
        target.mTextViewNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_new, "field 'mTextViewNewVersion'", TextView.class);
        target.mTextViewCurrentFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_firmware_version, "field 'mTextViewCurrentFirmwareVersion'", TextView.class);
        target.mTextViewNewVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTextViewNewVersionDesc'", TextView.class);
        target.mTextViewUpdateTimeSummaryInLayoutLatest = Utils.findRequiredViewAsType(source, R.id.tv_check_result_latest, "field 'mTextViewUpdateTimeSummaryInLayoutLatest'", TextView.class);
        target.mTextViewUpdateTimeSummaryInLayoutDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTextViewUpdateTimeSummaryInLayoutDetail'", TextView.class);

        target.mTextViewCheckingTimeout = Utils.findRequiredViewAsType(source, R.id.tv_checking_fail, "field 'mTextViewCheckingTimeout'", TextView.class);
        // The button view is looked up once and used for both the field and the click listener,
        // which is why the message names both.
        View view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'mButtonBottom' and method 'onClick'");
        target.mButtonBottom = Utils.castView(view, R.id.btn_bottom, "field 'mButtonBottom'", Button.class);
        bottomButtonView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeshUpdateDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLayoutChecking = null;
        target.mLayoutAlreadyLatest = null;
        target.mLayoutNewVersionDetail = null;
        target.mTextViewCurrentVersion = null;
        target.mTextViewNewVersion = null;
        target.mTextViewCurrentFirmwareVersion = null;
        target.mTextViewNewVersionDesc = null;
        target.mTextViewUpdateTimeSummaryInLayoutLatest = null;
        target.mTextViewUpdateTimeSummaryInLayoutDetail = null;
        target.mTextViewCheckingTimeout = null;
        target.mButtonBottom = null;

        // Removes the listener so the button no longer holds a reference back to the fragment.
        bottomButtonView.setOnClickListener(null);
        bottomButtonView = null;
    }
}
