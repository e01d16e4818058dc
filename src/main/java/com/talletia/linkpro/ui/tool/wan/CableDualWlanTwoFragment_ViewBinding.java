/*
 * Binds the fragment's annotated fields and handlers to the inflated view tree. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the target fragment. It
 * also installs listeners that forward toggle changes to onCheckedChanged and debounced clicks to
 * onClick. unbind undoes this by clearing every field and removing both listeners. The constructor
 * must run before the fragment touches its fields, and unbind may run only once.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class CableDualWlanTwoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    public CableDualWlanTwoFragment target;

    /**
     * Kept so unbind can still reach the two views that carry listeners after the fragment's
     * fields have been cleared.
     */
    public View toggleView;
    public View applyView;

    public CableDualWlanTwoFragment_ViewBinding(CableDualWlanTwoFragment target, View view) {
        this.target = target;
        // Butter Knife's lookup throws when the id is missing or has the wrong type, and the
        // quoted description names the field in that error.
        target.mSpinnerCableConnectionType = Utils.findRequiredViewAsType(
                view, R.id.spinner_cable_connection_type, "field 'mSpinnerCableConnectionType'",
                Spinner.class);
        target.mCablePppoeParameter = Utils.findRequiredView(
                view, R.id.pppoe_parameter, "field 'mCablePppoeParameter'");
        target.mEtPppoeUserName = Utils.findRequiredViewAsType(
                view, R.id.fragment_cable_pppoe_et_user_name, "field 'mEtPppoeUserName'"
                , EditText.class);
        target.mEtPppoePassword = Utils.findRequiredViewAsType(
                view, R.id.fragment_cable_pppoe_et_password, "field 'mEtPppoePassword'",
                EditText.class);
        // Looked up once as a plain View because the same view serves both as the field and as the
        // listener host.
        View mToggleHidePppoePasswordView = Utils.findRequiredView(view,
                R.id.fragment_cable_pppoe_tb_hide_password,
                "field 'mToggleHidePppoePassword' and method 'onCheckedChanged'");
        target.mToggleHidePppoePassword = Utils.castView(mToggleHidePppoePasswordView,
                R.id.fragment_cable_pppoe_tb_hide_password, "field 'mToggleHidePppoePassword'",
                ToggleButton.class);
        toggleView = mToggleHidePppoePasswordView;
        ((CompoundButton) mToggleHidePppoePasswordView)
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        target.mSpinnerPppoeDialMode = Utils.findRequiredViewAsType(
                view, R.id.spinner_pppoe_dial_mode, "field 'mSpinnerPppoeDialMode'",
                Spinner.class);
        target.mCableStaticParameter = Utils.findRequiredView(
                view, R.id.static_parameter, "field 'mCableStaticParameter'");
        target.mTvStaticIpLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_static_ip_label, "field 'mTvStaticIpLabel'", TextView.class);
        target.mTvStaticIpMaskLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_static_ip_mask_label, "field 'mTvStaticIpMaskLabel'",
                TextView.class);
        target.mTvStaticDefaultGatewayLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_static_gateway_label, "field 'mTvStaticDefaultGatewayLabel'",
                TextView.class);
        target.mTvStaticPrimaryDnsLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_static_primary_dns_label, "field 'mTvStaticPrimaryDnsLabel'",
                TextView.class);
        target.mTvStaticSecondaryDnsLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_static_secondary_dns_label, "field 'mTvStaticSecondaryDnsLabel'",
                TextView.class);
        target.mEtStaticIp = Utils.findRequiredViewAsType(
                view, R.id.et_static_ip, "field 'mEtStaticIp'", EditText.class);
        target.mEtStaticIpMask = Utils.findRequiredViewAsType(
                view, R.id.et_static_ip_mask, "field 'mEtStaticIpMask'", EditText.class);
        target.mEtStaticDefaultGateWay = Utils.findRequiredViewAsType(
                view, R.id.et_static_gateway, "field 'mEtStaticDefaultGateWay'",
                EditText.class);
        target.mEtStaticPreferredDns = Utils.findRequiredViewAsType(
                view, R.id.et_static_primary_dns, "field 'mEtStaticPreferredDns'",
                EditText.class);
        target.mEtStaticBackupDns = Utils.findRequiredViewAsType(
                view, R.id.et_static_secondary_dns, "field 'mEtStaticBackupDns'",
                EditText.class);
        View mBtApplyView = Utils.findRequiredView(
                view, R.id.btn_apply, "field 'mBtApply' and method 'onClick'");
        target.mBtApply = Utils.castView(mBtApplyView, R.id.btn_apply,
                "field 'mBtApply'", Button.class);
        applyView = mBtApplyView;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // click's posted reset has run, so a double tap calls onClick and applySettings once.
        mBtApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvIpError = Utils.findRequiredViewAsType(
                view, R.id.tv_ip_error, "field 'mTvIpError'", TextView.class);
        target.mTvIpMaskError = Utils.findRequiredViewAsType(
                view, R.id.tv_ip_mask_error, "field 'mTvIpMaskError'", TextView.class);
        target.mTvGatewayError = Utils.findRequiredViewAsType(
                view, R.id.tv_gateway_error, "field 'mTvGatewayError'", TextView.class);
        target.mTvPrimaryDnsError = Utils.findRequiredViewAsType(
                view, R.id.tv_primary_dns_error, "field 'mTvPrimaryDnsError'",
                TextView.class);
        target.mTvSecondaryDnsError = Utils.findRequiredViewAsType(
                view, R.id.tv_secondary_dns_error, "field 'mTvSecondaryDnsError'",
                TextView.class);
    }

    @Override
    public void unbind() {
        CableDualWlanTwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSpinnerCableConnectionType = null;
        target.mCablePppoeParameter = null;
        target.mEtPppoeUserName = null;
        target.mEtPppoePassword = null;
        target.mToggleHidePppoePassword = null;
        target.mSpinnerPppoeDialMode = null;
        target.mCableStaticParameter = null;
        target.mTvStaticIpLabel = null;
        target.mTvStaticIpMaskLabel = null;
        target.mTvStaticDefaultGatewayLabel = null;
        target.mTvStaticPrimaryDnsLabel = null;
        target.mTvStaticSecondaryDnsLabel = null;
        target.mEtStaticIp = null;
        target.mEtStaticIpMask = null;
        target.mEtStaticDefaultGateWay = null;
        target.mEtStaticPreferredDns = null;
        target.mEtStaticBackupDns = null;
        target.mBtApply = null;
        target.mTvIpError = null;
        target.mTvIpMaskError = null;
        target.mTvGatewayError = null;
        target.mTvPrimaryDnsError = null;
        target.mTvSecondaryDnsError = null;

        ((CompoundButton) toggleView).setOnCheckedChangeListener(null);
        toggleView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
