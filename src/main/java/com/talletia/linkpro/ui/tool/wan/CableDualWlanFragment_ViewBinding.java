/*
 * Binds the fragment's annotated view fields and its two event handlers to a given view tree. The
 * constructor finds each required view by id in source, casts it to the field's type and assigns
 * it into the fragment. It also attaches listeners that forward the toggle's checked changes to
 * onCheckedChanged and the apply button's clicks to onClick. The two views that carry listeners
 * are kept, so unbind can detach those listeners after clearing every fragment field. unbind works
 * once per binding and throws on a second call.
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

public class CableDualWlanFragment_ViewBinding implements Unbinder
{
	/**
	 * Target of the bindings. unbind sets it to null, and that null is how a second unbind is
	 * detected.
	 */
	public CableDualWlanFragment fragment;

	/**
	 * Kept only so unbind can remove the checked-change listener set on it.
	 */
	public View toggleHidePasswordView;

	/**
	 * Kept only so unbind can remove the click listener set on it.
	 */
	public View applyButtonView;

	public CableDualWlanFragment_ViewBinding(final CableDualWlanFragment fragment, View source)
	{
		this.fragment = fragment;
		// findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
		// id is missing or the view has another type, so a layout lacking any of these views
		// cannot be bound.
		fragment.mSpinnerCableConnectionType = Utils.findRequiredViewAsType(source, R.id.spinner_cable_connection_type, "field 'mSpinnerCableConnectionType'", Spinner.class);
		fragment.mCablePppoeParameter = Utils.findRequiredView(source, R.id.ll_cable_pppoe_parameter, "field 'mCablePppoeParameter'");
		fragment.mEtPppoeUserName = Utils.findRequiredViewAsType(source, R.id.et_cable_pppoe_username, "field 'mEtPppoeUserName'", EditText.class);
		fragment.mEtPppoePassword = Utils.findRequiredViewAsType(source, R.id.et_pppoe_pwd, "field 'mEtPppoePassword'", EditText.class);
		// A view that also carries a handler is first found as a plain View and then cast, so one
		// lookup serves both the field and the listener. The description names both for the error
		// message.
		final View toggleHidePasswordView = Utils.findRequiredView(source, R.id.toggle_hide_pppoe_pwd, "field 'mToggleHidePppoePassword' and method 'onCheckedChanged'");
		fragment.mToggleHidePppoePassword = Utils.castView(toggleHidePasswordView, R.id.toggle_hide_pppoe_pwd, "field 'mToggleHidePppoePassword'", ToggleButton.class);
		this.toggleHidePasswordView = toggleHidePasswordView;
		((CompoundButton) toggleHidePasswordView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Forwards the raw checked flag; the fragment turns it into the inverse hide
				// state.
				fragment.onCheckedChanged(buttonView, isChecked);
			}
		});
		fragment.mSpinnerPppoeDialMode = Utils.findRequiredViewAsType(source, R.id.spinner_pppoe_dial_mode, "field 'mSpinnerPppoeDialMode'", Spinner.class);
		fragment.mCableStaticParameter = Utils.findRequiredView(source, R.id.ll_cable_static_parameter, "field 'mCableStaticParameter'");
		fragment.mTvStaticIpLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_ip_label, "field 'mTvStaticIpLabel'", TextView.class);
		fragment.mTvStaticIpMaskLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_ip_mask_label, "field 'mTvStaticIpMaskLabel'", TextView.class);
		fragment.mTvStaticDefaultGatewayLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_default_gateway_label, "field 'mTvStaticDefaultGatewayLabel'", TextView.class);
		fragment.mTvStaticPrimaryDnsLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_primary_dns_label, "field 'mTvStaticPrimaryDnsLabel'", TextView.class);
		fragment.mTvStaticSecondaryDnsLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_secondary_dns_label, "field 'mTvStaticSecondaryDnsLabel'", TextView.class);
		fragment.mEtStaticIp = Utils.findRequiredViewAsType(source, R.id.et_static_ip, "field 'mEtStaticIp'", EditText.class);
		fragment.mEtStaticIpMask = Utils.findRequiredViewAsType(source, R.id.st_static_ip_mask, "field 'mEtStaticIpMask'", EditText.class);
		fragment.mEtStaticDefaultGateWay = Utils.findRequiredViewAsType(source, R.id.et_static_default_gate_way, "field 'mEtStaticDefaultGateWay'", EditText.class);
		fragment.mEtStaticPreferredDns = Utils.findRequiredViewAsType(source, R.id.st_static_preferred_dns, "field 'mEtStaticPreferredDns'", EditText.class);
		fragment.mEtStaticBackupDns = Utils.findRequiredViewAsType(source, R.id.et_static_backup_dns, "field 'mEtStaticBackupDns'", EditText.class);
		final View applyButtonView = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtApply' and method 'onClick'");
		fragment.mBtApply = Utils.castView(applyButtonView, R.id.btn_apply, "field 'mBtApply'", Button.class);
		this.applyButtonView = applyButtonView;
		// The debouncing listener drops rapid repeat clicks, which keeps a double tap from
		// starting a second apply.
		applyButtonView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				fragment.onClick(view);
			}
		});
		fragment.mTvIpError = Utils.findRequiredViewAsType(source, R.id.tv_ip_error, "field 'mTvIpError'", TextView.class);
		fragment.mTvIpMaskError = Utils.findRequiredViewAsType(source, R.id.tv_ip_mask_error, "field 'mTvIpMaskError'", TextView.class);
		fragment.mTvGatewayError = Utils.findRequiredViewAsType(source, R.id.tv_gateway_error, "field 'mTvGatewayError'", TextView.class);
		fragment.mTvPrimaryDnsError = Utils.findRequiredViewAsType(source, R.id.tv_primary_dns_error, "field 'mTvPrimaryDnsError'", TextView.class);
		fragment.mTvSecondaryDnsError = Utils.findRequiredViewAsType(source, R.id.tv_secondary_dns_error, "field 'mTvSecondaryDnsError'", TextView.class);
	}

	@Override
	public void unbind()
	{
		// The fragment reference is cleared before the fields, so a second call finds null and
		// throws instead of clearing again.
		CableDualWlanFragment fragment = this.fragment;
		if (fragment == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.fragment = null;
		// Every view field set by the constructor is nulled, so the fragment no longer holds the
		// unbound view tree.
		fragment.mSpinnerCableConnectionType = null;
		fragment.mCablePppoeParameter = null;
		fragment.mEtPppoeUserName = null;
		fragment.mEtPppoePassword = null;
		fragment.mToggleHidePppoePassword = null;
		fragment.mSpinnerPppoeDialMode = null;
		fragment.mCableStaticParameter = null;
		fragment.mTvStaticIpLabel = null;
		fragment.mTvStaticIpMaskLabel = null;
		fragment.mTvStaticDefaultGatewayLabel = null;
		fragment.mTvStaticPrimaryDnsLabel = null;
		fragment.mTvStaticSecondaryDnsLabel = null;
		fragment.mEtStaticIp = null;
		fragment.mEtStaticIpMask = null;
		fragment.mEtStaticDefaultGateWay = null;
		fragment.mEtStaticPreferredDns = null;
		fragment.mEtStaticBackupDns = null;
		fragment.mBtApply = null;
		fragment.mTvIpError = null;
		fragment.mTvIpMaskError = null;
		fragment.mTvGatewayError = null;
		fragment.mTvPrimaryDnsError = null;
		fragment.mTvSecondaryDnsError = null;

		((CompoundButton) this.toggleHidePasswordView).setOnCheckedChangeListener(null);
		this.toggleHidePasswordView = null;
		// Listeners are removed from the kept views before those views are dropped, so the views
		// no longer call into the fragment.
		this.applyButtonView.setOnClickListener(null);
		this.applyButtonView = null;
	}
}
