/*
 * Binds CableNetworkConnectionModeSettingsFragment's view fields to views found by id in the
 * inflated layout, and wires the PPPoE password toggle and the apply button to the fragment's
 * handlers. The constructor does every lookup in one pass; a missing id or a view of the wrong
 * type throws, with the field name in the message. unbind reverses the work: it sets each field on
 * the fragment to null and detaches the two listeners. A binding can be unbound only once, because
 * target is cleared on the first call.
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

public class CableNetworkConnectionModeSettingsFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public CableNetworkConnectionModeSettingsFragment target;

    /**
     * The raw views that received listeners are kept here, because unbind clears the fragment's
     * typed fields before it detaches the listeners.
     */
    public View viewToggleHidePppoePassword;
    public View viewBtApply;

    public CableNetworkConnectionModeSettingsFragment_ViewBinding(final CableNetworkConnectionModeSettingsFragment target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a listener.
        View view;
        target.mSpinnerCableConnectionType = Utils.findRequiredViewAsType(source, R.id.spinnerCableConnectionType, "field 'mSpinnerCableConnectionType'", Spinner.class);
        target.mCablePppoeParameter = Utils.findRequiredView(source, R.id.cable_pppoe_parameter, "field 'mCablePppoeParameter'");
        target.mEtPppoeUserName = Utils.findRequiredViewAsType(source, R.id.etPppoeUserName, "field 'mEtPppoeUserName'", EditText.class);
        target.mEtPppoePassword = Utils.findRequiredViewAsType(source, R.id.etPppoePassword, "field 'mEtPppoePassword'", EditText.class);
        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.btPppoePasswordHidden, "field 'mToggleHidePppoePassword' and method 'onCheckedChanged'");
        // castView checks that the found view is a ToggleButton and throws with the id and field
        // name if it is not.
        target.mToggleHidePppoePassword = Utils.castView(view, R.id.btPppoePasswordHidden, "field 'mToggleHidePppoePassword'", ToggleButton.class);
        viewToggleHidePppoePassword = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // The static-parameter group and its labels, inputs and error texts below are bound as
        // plain fields with no listeners.
        target.mSpinnerPppoeDialMode = Utils.findRequiredViewAsType(source, R.id.spinnerPppoeDialMode, "field 'mSpinnerPppoeDialMode'", Spinner.class);
        target.mCableStaticParameter = Utils.findRequiredView(source, R.id.cable_static_parameter, "field 'mCableStaticParameter'");
        target.mTvStaticIpLabel = Utils.findRequiredViewAsType(source, R.id.tvStaticIpLabel, "field 'mTvStaticIpLabel'", TextView.class);
        target.mTvStaticIpMaskLabel = Utils.findRequiredViewAsType(source, R.id.tvStaticIpMaskLabel, "field 'mTvStaticIpMaskLabel'", TextView.class);
        target.mTvStaticDefaultGatewayLabel = Utils.findRequiredViewAsType(source, R.id.tvStaticDefaultGatewayLabel, "field 'mTvStaticDefaultGatewayLabel'", TextView.class);
        target.mTvStaticPrimaryDnsLabel = Utils.findRequiredViewAsType(source, R.id.tvStaticPrimaryDnsLabel, "field 'mTvStaticPrimaryDnsLabel'", TextView.class);
        target.mTvStaticSecondaryDnsLabel = Utils.findRequiredViewAsType(source, R.id.tvStaticSecondaryDnsLabel, "field 'mTvStaticSecondaryDnsLabel'", TextView.class);
        target.mEtStaticIp = Utils.findRequiredViewAsType(source, R.id.etStaticIp, "field 'mEtStaticIp'", EditText.class);
        target.mEtStaticIpMask = Utils.findRequiredViewAsType(source, R.id.etStaticIpMask, "field 'mEtStaticIpMask'", EditText.class);
        target.mEtStaticDefaultGateWay = Utils.findRequiredViewAsType(source, R.id.etStaticDefaultGateWay, "field 'mEtStaticDefaultGateWay'", EditText.class);
        target.mEtStaticPreferredDns = Utils.findRequiredViewAsType(source, R.id.etStaticPreferredDns, "field 'mEtStaticPreferredDns'", EditText.class);
        target.mEtStaticBackupDns = Utils.findRequiredViewAsType(source, R.id.etStaticBackupDns, "field 'mEtStaticBackupDns'", EditText.class);
        // The apply button is the only view here that gets a click listener.
        view = Utils.findRequiredView(source, R.id.apply, "field 'mBtApply' and method 'onClick'");
        target.mBtApply = Utils.castView(view, R.id.apply, "field 'mBtApply'", Button.class);
        viewBtApply = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // posted through, so a fast double tap on apply calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The five error TextViews pair with the five static inputs above, in the same order.
        target.mTvIpError = Utils.findRequiredViewAsType(source, R.id.ip_error, "field 'mTvIpError'", TextView.class);
        target.mTvIpMaskError = Utils.findRequiredViewAsType(source, R.id.ip_mask_error, "field 'mTvIpMaskError'", TextView.class);
        target.mTvGatewayError = Utils.findRequiredViewAsType(source, R.id.gateway_error, "field 'mTvGatewayError'", TextView.class);
        target.mTvPrimaryDnsError = Utils.findRequiredViewAsType(source, R.id.primary_dns_error, "field 'mTvPrimaryDnsError'", TextView.class);
        target.mTvSecondaryDnsError = Utils.findRequiredViewAsType(source, R.id.secondary_dns_error, "field 'mTvSecondaryDnsError'", TextView.class);
    }

    @Override
    public void unbind() {
        CableNetworkConnectionModeSettingsFragment target = this.target;
        // A second call throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the guard above trips on any later call.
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

        ((CompoundButton) viewToggleHidePppoePassword).setOnCheckedChangeListener(null);
        viewToggleHidePppoePassword = null;
        viewBtApply.setOnClickListener(null);
        viewBtApply = null;
    }
}
