/*
 * Shows and edits a router's cable WAN connection settings. The user picks DHCP, PPPoE or static
 * addressing in a spinner, and only the matching parameter panel is shown. The view model supplies
 * the current cable parameters and router state: when its dataLoaded flag turns true the fragment
 * fills the spinners and fields from them, and while it is false a loading dialog is shown. Every
 * edit and spinner change recomputes whether Apply is enabled, what it says, and which
 * static-address error markers show. Apply builds a fresh CableParameters from the inputs, hands
 * it to the view model, and closes the host activity once the view model calls back.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.ztelink.bean.ppp.data.LinkAction;

import app.logging.AppUtils;

public class CableDualWlanFragment extends BaseFragment implements Observer<CableParameters>
{
	@BindView(R.id.spinner_cable_connection_type)
	Spinner mSpinnerCableConnectionType;
	@BindView(R.id.ll_cable_pppoe_parameter)
	View mCablePppoeParameter;
	@BindView(R.id.et_cable_pppoe_username)
	EditText mEtPppoeUserName;
	@BindView(R.id.et_pppoe_pwd)
	EditText mEtPppoePassword;
	@BindView(R.id.toggle_hide_pppoe_pwd)
	ToggleButton mToggleHidePppoePassword;
	@BindView(R.id.spinner_pppoe_dial_mode)
	Spinner mSpinnerPppoeDialMode;
	@BindView(R.id.ll_cable_static_parameter)
	View mCableStaticParameter;
	@BindView(R.id.tv_static_ip_label)
	TextView mTvStaticIpLabel;
	@BindView(R.id.tv_static_ip_mask_label)
	TextView mTvStaticIpMaskLabel;
	@BindView(R.id.tv_static_default_gateway_label)
	TextView mTvStaticDefaultGatewayLabel;
	@BindView(R.id.tv_static_primary_dns_label)
	TextView mTvStaticPrimaryDnsLabel;
	@BindView(R.id.tv_static_secondary_dns_label)
	TextView mTvStaticSecondaryDnsLabel;
	@BindView(R.id.et_static_ip)
	EditText mEtStaticIp;
	@BindView(R.id.st_static_ip_mask)
	EditText mEtStaticIpMask;
	@BindView(R.id.et_static_default_gate_way)
	EditText mEtStaticDefaultGateWay;
	@BindView(R.id.st_static_preferred_dns)
	EditText mEtStaticPreferredDns;
	@BindView(R.id.et_static_backup_dns)
	EditText mEtStaticBackupDns;
	@BindView(R.id.btn_apply)
	Button mBtApply;
	@BindView(R.id.tv_ip_error)
	TextView mTvIpError;
	@BindView(R.id.tv_ip_mask_error)
	TextView mTvIpMaskError;
	@BindView(R.id.tv_gateway_error)
	TextView mTvGatewayError;
	@BindView(R.id.tv_primary_dns_error)
	TextView mTvPrimaryDnsError;
	@BindView(R.id.tv_secondary_dns_error)
	TextView mTvSecondaryDnsError;
	private CableDualWlanViewModel mViewModel;
	/**
	 * Set by applySettings and read by doSetCableConnectionTypeAndParameter, so it must be
	 * assigned before that call.
	 */
	private CableParameters mSelectedCableParameters;
	private static final int DIALOG_MODIFY_WARNING = 101;
	/**
	 * Put into any static address field whose stored value is empty, so those fields never start
	 * blank.
	 */
	private static final String DEFAULT_ADDRESS = "0.0.0.0";
	/**
	 * Positions in the connection type spinner. The mapping, visibility and button logic all
	 * assume the spinner entries come in this order.
	 */
	public static final int CABLE_CONNECTION_TYPE_DHCP_INDEX = 0;
	public static final int CABLE_CONNECTION_TYPE_PPPOE_INDEX = 1;
	public static final int CABLE_CONNECTION_TYPE_STATIC_INDEX = 2;

	/**
	 * Positions in the PPPoE dial mode spinner. applySettings compares against the literal 1,
	 * which equals the manual index.
	 */
	private static final int PPPOE_DIAL_MODE_AUTO_INDEX = 0;
	private static final int PPPOE_DIAL_MODE_MANUAL_INDEX = 1;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The provider is scoped to this fragment, so the view model and its loaded data outlive a
		// configuration change of the fragment's views.
		mViewModel = new ViewModelProvider(this).get(CableDualWlanViewModel.class);
		mViewModel.cableParameters.observe(this, this);
		// dataLoaded drives the loading dialog. Views are only refilled when it turns true,
		// because updateViews reads both cableParameters and routerState and needs both to hold
		// values.
		mViewModel.dataLoaded.observe(this, isDataLoaded -> {
			if (isDataLoaded) {
				removeLoadingDialog();
				updateViews();
			} else {
				showLoadingDialog();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Passing false leaves attaching the returned view to the fragment framework.
		return inflater.inflate(R.layout.fragment_cable_dual_wlan, container, false);
	}

	@Override public void initViews()
	{
		AppUtils.refreshSpinnerAdapter(mSpinnerCableConnectionType);
		setupStaticIpLabels();
		// The toggle means show-password, so the hide flag is the inverse of its checked state;
		// starting unchecked masks the password.
		mToggleHidePppoePassword.setChecked(false);
		setHidePasswordState(mEtPppoePassword, !mToggleHidePppoePassword.isChecked());

		// A type change swaps the visible panel, then sets enablement before the label, because
		// updateApplyButtonText may re-set enablement for manual PPPoE.
		mSpinnerCableConnectionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				updateCableConnectionTypeView();
				updateApplyButtonState();
				updateApplyButtonText();
			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		
		// Dial mode only changes the label and, for manual PPPoE, the enablement, both handled by
		// updateApplyButtonText.
		mSpinnerPppoeDialMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				updateApplyButtonText();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		// All seven inputs share one watcher, so editing any of them, even in a hidden panel,
		// re-validates the whole form. mParameterWatcher is already non-null here because field
		// initializers run when the fragment is constructed.
		mEtPppoeUserName.addTextChangedListener(mParameterWatcher);
		mEtPppoePassword.addTextChangedListener(mParameterWatcher);
		mEtStaticIp.addTextChangedListener(mParameterWatcher);
		mEtStaticIpMask.addTextChangedListener(mParameterWatcher);
		mEtStaticDefaultGateWay.addTextChangedListener(mParameterWatcher);
		mEtStaticPreferredDns.addTextChangedListener(mParameterWatcher);
		mEtStaticBackupDns.addTextChangedListener(mParameterWatcher);

		// The setText calls inside updateViews fire the watcher, and its selection changes may
		// fire the spinner listeners above.
		updateViews();

	}

	@OnCheckedChanged
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checked shows the password as plain text, and unchecked masks it.
		setHidePasswordState(mEtPppoePassword, !isChecked);
	}

	@OnClick
	public void onClick(View view)
	{
		// Only the apply button is routed here, so any other id does nothing.
		switch (view.getId()) {
			case R.id.btn_apply:
				applySettings();
				break;
		}
	}

	/**
	 * Builds a new CableParameters from the spinners. PPPoE and static get a parameter object;
	 * DHCP is sent with just the mode set.
	 */
	private void applySettings()
	{
		CableParameters newCableParameters = new CableParameters();
		newCableParameters.mCableConnectionMode = getCableConnectionTypeFromIndex(mSpinnerCableConnectionType.getSelectedItemPosition());
		LinkAction action;
		switch (newCableParameters.mCableConnectionMode) {
		case DHCP:
		default:
			break;
		case PPPOE:
			// PPPoE asks for a connect by default. Only when manual dial (index 1) is selected and
			// a PPP link is already up does it request a disconnect. For example, manual mode
			// while connected gives DISCONNECT, which matches the disconnect label that
			// updateApplyButtonText shows.
			action = LinkAction.CONNECT;
			if ((mSpinnerPppoeDialMode.getSelectedItemPosition() == 1)
					&& (AppUtils.isPppConnected(getContext()))) {
				action = LinkAction.DISCONNECT;
			}
			newCableParameters.mCpePppoeParamDualWlanSetting = new CableParameters.CpePppoeParamDualWlanSetting(mEtPppoeUserName.getText().toString(), mEtPppoePassword.getText().toString(), getPppoeDialModeFromIndex(mSpinnerPppoeDialMode.getSelectedItemPosition()),
					1, action);
			break;
		case STATIC:
			// The five addresses are sent as raw text. Apply is only enabled for static mode when
			// all five passed isValidIpv4.
			newCableParameters.mCableStaticParam = new CableParameters.CableStaticParam(mEtStaticIp.getText().toString(), mEtStaticIpMask.getText().toString(), mEtStaticDefaultGateWay.getText().toString(),
					mEtStaticPreferredDns.getText().toString(), mEtStaticBackupDns.getText().toString());
			break;
		}
		mSelectedCableParameters = newCableParameters;
		doSetCableConnectionTypeAndParameter();
	}

	private void doSetCableConnectionTypeAndParameter()
	{
		// The callback ignores the status: any completion closes the host activity if the fragment
		// is still attached, and otherwise does nothing.
		mViewModel.applyParameters(mSelectedCableParameters, (status) -> {
			if (getActivity() != null)
			{
				getActivity().finish();
				return;
			}
		});
	}

	/**
	 * Any index other than the PPPoE and static indexes gives DHCP.
	 */
	private CableParameters.CableConnectionMode getCableConnectionTypeFromIndex(int index)
	{
		switch (index) {
			case CABLE_CONNECTION_TYPE_DHCP_INDEX:
				return CableParameters.CableConnectionMode.DHCP;
			case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
				return CableParameters.CableConnectionMode.PPPOE;
			case CABLE_CONNECTION_TYPE_STATIC_INDEX:
				return CableParameters.CableConnectionMode.STATIC;
			default:
				return CableParameters.CableConnectionMode.DHCP;
		}
	}

	/**
	 * Maps the router's link mode string to a spinner position. The default label sits on the DHCP
	 * case, so an unknown value such as "PPP" falls through to index 0. The string must not be
	 * null, since a switch on a String dereferences it.
	 */
	public static int getCableConnectionTypeIndex(String connectionType)
	{
		switch (connectionType) {
			default:
			case "DHCP":
				return CABLE_CONNECTION_TYPE_DHCP_INDEX;
			case "PPPOE":
				return CABLE_CONNECTION_TYPE_PPPOE_INDEX;
			case "STATIC":
				return CABLE_CONNECTION_TYPE_STATIC_INDEX;
		}
	}

	/**
	 * Any position outside the two known indexes gives automatic dial, including -1, which Spinner
	 * reports when nothing is selected.
	 */
	private CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode getPppoeDialModeFromIndex(int index)
	{
		switch (index) {
			case PPPOE_DIAL_MODE_AUTO_INDEX:
				return CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL;
			case PPPOE_DIAL_MODE_MANUAL_INDEX:
				return CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.MANUAL_DIAL;
			default:
				return CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL;
		}
	}
	/**
	 * Any constant other than MANUAL_DIAL maps to the automatic index. A null dialMode would
	 * throw, because switching on a null enum dereferences it.
	 */
	private int getPppoeDialModeIndex(CableParameters.CpePppoeParamDualWlan.PPPOEDialMode dialMode)
	{
		switch (dialMode) {
			case AUTO_DIAL:
			default:
				return PPPOE_DIAL_MODE_AUTO_INDEX;
			case MANUAL_DIAL:
				return PPPOE_DIAL_MODE_MANUAL_INDEX;
		}
	}

	private TextWatcher mParameterWatcher = new TextWatcher()
	{
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}
		@Override public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}
		// Only afterTextChanged reacts, which runs once the edit has been applied to the text.
		@Override public void afterTextChanged(Editable s)
		{
			updateApplyButtonState();
			updateStaticIpErrors();
		}
	};

	private void setHidePasswordState(EditText etPppoePassword, boolean isHide)
	{
		// The selection is saved before and restored after swapping the transformation, so
		// toggling visibility keeps the cursor or selected range where it was.
		int selectionStart = etPppoePassword.getSelectionStart();
		int selectionEnd = etPppoePassword.getSelectionEnd();
		if (!isHide)
		{
			etPppoePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else
		{
			etPppoePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		etPppoePassword.setSelection(selectionStart, selectionEnd);
	}

	private void setupStaticIpLabels()
	{

		// Each label gets its string plus a trailing asterisk marking a required field. The span
		// covers just that one character: for a 10-character label it runs from 10 to 11 and gives
		// the asterisk a fixed colour.
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String tempLabel = getString(R.string.cable_connection_type_static_ip_label);
		stringBuilder.append(tempLabel+"*");
		stringBuilder.setSpan(new ForegroundColorSpan(-65536), tempLabel.length(), tempLabel.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvStaticIpLabel.setText(stringBuilder);

		// A new builder is made for each label, so no two labels share text or spans.
		stringBuilder = new SpannableStringBuilder();
		tempLabel = getString(R.string.cable_connection_type_static_ip_mask_label);
		stringBuilder.append(tempLabel+"*");
		stringBuilder.setSpan(new ForegroundColorSpan(-65536), tempLabel.length(), tempLabel.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvStaticIpMaskLabel.setText(stringBuilder);

		stringBuilder = new SpannableStringBuilder();
		tempLabel = getString(R.string.cable_connection_type_static_default_gateway_label);
		stringBuilder.append(tempLabel+"*");
		stringBuilder.setSpan(new ForegroundColorSpan(-65536), tempLabel.length(), tempLabel.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvStaticDefaultGatewayLabel.setText(stringBuilder);

		stringBuilder = new SpannableStringBuilder();
		tempLabel = getString(R.string.cable_connection_type_static_preferred_dns_label);
		stringBuilder.append(tempLabel+"*");
		stringBuilder.setSpan(new ForegroundColorSpan(-65536), tempLabel.length(), tempLabel.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvStaticPrimaryDnsLabel.setText(stringBuilder);

		stringBuilder = new SpannableStringBuilder();
		tempLabel = getString(R.string.cable_connection_type_static_backup_dns_label);
		stringBuilder.append(tempLabel+"*");
		stringBuilder.setSpan(new ForegroundColorSpan(-65536), tempLabel.length(), tempLabel.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvStaticSecondaryDnsLabel.setText(stringBuilder);
	}

	private void updateApplyButtonState()
	{
		// DHCP needs no input. PPPoE needs a non-empty username and password, and only this case
		// also switches the background drawable. Static needs all five addresses to pass
		// isValidIpv4. Any other position, such as -1, leaves the button as it was.
		switch (mSpinnerCableConnectionType.getSelectedItemPosition()) {
			case CABLE_CONNECTION_TYPE_DHCP_INDEX:
				mBtApply.setEnabled(true);
				break;
			case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
				mBtApply.setEnabled(!(TextUtils.isEmpty(mEtPppoeUserName.getText()) || TextUtils.isEmpty(mEtPppoePassword.getText())));
				mBtApply.setBackground((TextUtils.isEmpty(mEtPppoeUserName.getText()) || TextUtils.isEmpty(mEtPppoePassword.getText())) ? getResources().getDrawable(R.drawable.register_button_disabled_bg) : getResources().getDrawable(R.drawable.register_button_bg));
				break;
			case CABLE_CONNECTION_TYPE_STATIC_INDEX:
				mBtApply.setEnabled(AppUtils.isValidIpv4(mEtStaticIp.getText().toString())
						&& AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString())
						&& AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString())
						&& AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString())
						&& AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString()));
				break;
		}
	}

	private void updateApplyButtonText()
	{
		// routerState must hold a value, because stateInfo is dereferenced without a null check.
		RouterRunningStateInfo stateInfo  = mViewModel.routerState.getValue();
		// The connect or disconnect label applies only in cable WAN mode with PPPoE and manual
		// dial selected. Any other combination shows Apply and returns without changing the
		// enabled state.
		if((stateInfo.mWanMode != RouterRunningStateInfo.WanMode.CABLE) || (mSpinnerCableConnectionType.getSelectedItemPosition() != CABLE_CONNECTION_TYPE_PPPOE_INDEX)
				|| (mSpinnerPppoeDialMode.getSelectedItemPosition() != PPPOE_DIAL_MODE_MANUAL_INDEX)) {
			mBtApply.setText(R.string.apply);
			return;
		}
		
		// The label matches the action applySettings will choose: disconnect while a PPP link is
		// up, connect otherwise.
		if(AppUtils.isPppConnected(getContext())) {
			mBtApply.setText(R.string.disconnect_network);
		} else {
			mBtApply.setText(R.string.connect_network);
		}
		
		// Repeats the PPPoE enablement rule, so the button stays correct when only the dial mode
		// changed and updateApplyButtonState did not run.
		mBtApply.setEnabled(!(TextUtils.isEmpty(mEtPppoeUserName.getText()) || TextUtils.isEmpty(mEtPppoePassword.getText())));
		mBtApply.setBackground((TextUtils.isEmpty(mEtPppoeUserName.getText()) || TextUtils.isEmpty(mEtPppoePassword.getText())) ? getResources().getDrawable(R.drawable.register_button_disabled_bg) : getResources().getDrawable(R.drawable.register_button_bg));
	}

	private void updateCableConnectionTypeView()
	{
		// DHCP hides both panels, and at most one panel is visible at a time.
		mCablePppoeParameter.setVisibility(mSpinnerCableConnectionType.getSelectedItemPosition() == CABLE_CONNECTION_TYPE_PPPOE_INDEX ? View.VISIBLE : View.GONE);
		mCableStaticParameter.setVisibility(mSpinnerCableConnectionType.getSelectedItemPosition() == CABLE_CONNECTION_TYPE_STATIC_INDEX ? View.VISIBLE : View.GONE);
	}

	private void updateStaticIpErrors()
	{
		// Each error shows while its field fails isValidIpv4. This runs on every edit, even while
		// the static panel is hidden.
		mTvIpError.setVisibility(AppUtils.isValidIpv4(mEtStaticIp.getText().toString()) ? View.GONE : View.VISIBLE);
		mTvIpMaskError.setVisibility(AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString()) ? View.GONE : View.VISIBLE);
		mTvGatewayError.setVisibility(AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString()) ? View.GONE : View.VISIBLE);
		mTvPrimaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString()) ? View.GONE : View.VISIBLE);
		mTvSecondaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	private void updateViews()
	{
		// Both cableParameters and routerState must hold values; neither is null-checked.
		CableParameters parameters = mViewModel.cableParameters.getValue();
		// The selected type comes from the router's running link mode string, not from the stored
		// cable parameters.
		mSpinnerCableConnectionType.setSelection(getCableConnectionTypeIndex(mViewModel.routerState.getValue().mWanlan1LinkMode));
		updateCableConnectionTypeView();
		// PPPoE and static fields are filled only when the matching parameter block exists;
		// otherwise the fields keep what they held.
		if (parameters.mCpePppoeParamDualWlan1 !=null)
		{
			mEtPppoeUserName.setText(parameters.mCpePppoeParamDualWlan1.mUsername);
			mEtPppoePassword.setText(parameters.mCpePppoeParamDualWlan1.mPassword);
			mSpinnerPppoeDialMode.setSelection(getPppoeDialModeIndex(parameters.mCpePppoeParamDualWlan1.mDialMode));
		}
		if (parameters.mCableStaticParam != null) {
			mEtStaticIp.setText(TextUtils.isEmpty(parameters.mCableStaticParam.mStaticWanIpaddr) ? DEFAULT_ADDRESS : parameters.mCableStaticParam.mStaticWanIpaddr);
			mEtStaticIpMask.setText(TextUtils.isEmpty(parameters.mCableStaticParam.mStaticWanNetmask) ? DEFAULT_ADDRESS : parameters.mCableStaticParam.mStaticWanNetmask);
			mEtStaticDefaultGateWay.setText(TextUtils.isEmpty(parameters.mCableStaticParam.mStaticWanGateway) ? DEFAULT_ADDRESS : parameters.mCableStaticParam.mStaticWanGateway);
			mEtStaticPreferredDns.setText(TextUtils.isEmpty(parameters.mCableStaticParam.mStaticWanPrimaryDns) ? DEFAULT_ADDRESS : parameters.mCableStaticParam.mStaticWanPrimaryDns);
			mEtStaticBackupDns.setText((TextUtils.isEmpty(parameters.mCableStaticParam.mStaticWanSecondaryDns) ? DEFAULT_ADDRESS : parameters.mCableStaticParam.mStaticWanSecondaryDns));
		}

		// Run last, so enablement and label reflect the filled fields and selections. The label
		// step can re-set enablement for manual PPPoE.
		updateApplyButtonState();
		updateApplyButtonText();
	}

	@Override
	public void onChanged(CableParameters configuration)
	{

	}
}
