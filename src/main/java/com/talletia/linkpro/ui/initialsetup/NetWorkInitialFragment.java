/*
 * Runs the network step of the setup wizard. A spinner chooses DHCP, PPPoE or static addressing,
 * and its listener shows the matching input block and moves the connect button. One shared text
 * watcher re-checks the inputs after every edit: it decides whether the button is clickable and
 * which static-address error labels show. Pressing the button builds a CableParameters from the
 * current mode and fields, and the view model saves it; on success this fragment swaps itself for
 * WifiSetUpFragment. A move link pulls PPPoE credentials from another screen through an activity
 * result, and an observer on setupResult finishes the activity on success.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.ppp.data.LinkAction;

import app.logging.AppUtils;

/**
 * First step of initial setup (step 1). The user picks DHCP, PPPoE or static addressing in the
 * spinner. On a successful save, this fragment is replaced by WifiSetUpFragment inside
 * R.id.fragment_container.
 */
public class NetWorkInitialFragment extends BaseFragment {
    /**
     * These are read as spinner positions, so the spinner's entries have to keep this order. Both
     * the layout switch and getCableConnectionTypeFromIndex rely on it to map each position to the
     * right mode.
     */
    public static final int CABLE_CONNECTION_TYPE_DHCP_INDEX = 0;
    public static final int CABLE_CONNECTION_TYPE_PPPOE_INDEX = 1;
    public static final int CABLE_CONNECTION_TYPE_STATIC_INDEX = 2;

    @BindView(R.id.spinner_network_mode)
    Spinner spinnerNetworkMode;

    @BindView(R.id.tv_network_tip)
    TextView tvNetworkTip;

    @BindView(R.id.et_username)
    TextView textViewUsernameTitle;
    @BindView(R.id.ecit_username)
    EditText ecitUsername;

    @BindView(R.id.textView_pwd_title)
    TextView textViewPwdTitle;
    @BindView(R.id.pwd_strength_tv)
    TextView passwordStrengthTv;
    @BindView(R.id.edit_text_new_pwd)
    EditText editTextNewPwd;
    @BindView(R.id.toggle_button_pwd)
    ToggleButton toggleButtonPwd;
    @BindView(R.id.psw_layout)
    LinearLayout pswLayout;

    @BindView(R.id.pppoe_layout)
    RelativeLayout pppoeLayout;

    @BindView(R.id.tv_cable_static_ip_label)
    TextView tvCableStaticIpLabel;
    @BindView(R.id.et_cable_ip)
    EditText etCableStaticIp;
    @BindView(R.id.tv_ip_error)
    TextView tvIpError;

    @BindView(R.id.tv_cable_static_ip_mask_label)
    TextView tvCableStaticIpMaskLabel;
    @BindView(R.id.et_cable_ip_mask)
    EditText etCableStaticIpMask;
    @BindView(R.id.tv_ip_mask_error)
    TextView tvIpMaskError;

    @BindView(R.id.tv_cable_static_default_gateway_label)
    TextView tvCableStaticDefaultGatewayLabel;
    @BindView(R.id.et_cable_default_gateway)
    EditText etCableStaticDefaultGateway;
    @BindView(R.id.tv_gateway_error)
    TextView tvGatewayError;

    @BindView(R.id.tv_cable_static_preferred_dns_label)
    TextView tvCableStaticPreferredDnsLabel;
    @BindView(R.id.et_cable_preferred_dns)
    EditText etCableStaticPreferredDns;
    @BindView(R.id.tv_primary_dns_error)
    TextView tvPrimaryDnsError;

    @BindView(R.id.tv_cable_static_backup_dns_label)
    TextView tvCableStaticBackupDnsLabel;
    @BindView(R.id.et_cable_backup_dns)
    EditText etCableStaticBackupDns;
    @BindView(R.id.tv_secondary_dns_error)
    TextView tvSecondaryDnsError;

    @BindView(R.id.static_layout)
    LinearLayout staticLayout;

    @BindView(R.id.bt_connect)
    Button btConnect;

    @BindView(R.id.move_txt)
    TextView mMoveText;

    @BindView(R.id.skip_txt)
    TextView mSkipText;

    /**
     * Created on the first successful save and reused by later ones, so repeated saves put the
     * same instance into the container.
     */
    private WifiSetUpFragment wifiSetUpFragment;
    /**
     * Holds the parameters built by applySettings until doSetCableConnectionTypeAndParameter sends
     * them to the view model.
     */
    private CableParameters mSelectedCableParameters;
    /**
     * Initial spinner position, applied in initViews; it stays 0 (DHCP) when the no-argument
     * constructor is used.
     */
    private int mSpinnerPosition;
    /**
     * Request code for the move screen. onActivityResult checks only the result code, not this
     * value.
     */
    public static final int DIALOG_LAN_PORT_OUT = 101;

    private CableSettingViewModel mViewModel;

    /**
     * Lets the caller preselect a mode; pass one of the CABLE_CONNECTION_TYPE_*_INDEX values.
     */
    public NetWorkInitialFragment(int selectSpinnerPosition) {
        super();
        mSpinnerPosition = selectSpinnerPosition;
    }

    /**
     * Used when the system recreates the fragment. The spinner then restores its own selection.
     */
    public NetWorkInitialFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates hm_network_setting with no parent, leaving the host to attach the returned
        // view.
        return View.inflate(getContext(), R.layout.hm_network_setting, null);
    }

    /**
     * Uses mViewModel and the bound view fields directly, so it must run after onCreate and after
     * binding. The host activity must be an InitialSetupActivity or the cast fails.
     */
    @Override
    public void initViews() {
        InitialSetupActivity mInitialSetupActivity
                = (InitialSetupActivity) getActivity();
        mInitialSetupActivity.setTitle(getString(R.string.setup_step_title_network));
        mInitialSetupActivity.setStep(1);
        mInitialSetupActivity.setStepLayoutGone(false);
        // The move link opens WifiMoveFragment in a SubActivity with isLanMove set; the
        // credentials come back through onActivityResult.
        mMoveText.setOnClickListener(v -> {
            Intent intent = SubActivity.getLaunchIntent(getActivity(), WifiMoveFragment.class, getString(R.string.setup_step_title_move));
            intent.putExtra("isLanMove", true);
            // Start this activity to get a result
            startActivityForResult(intent, DIALOG_LAN_PORT_OUT);
        });

        AppUtils.refreshSpinnerAdapter(spinnerNetworkMode);
        // Each selection shows only the block for that mode. DHCP hides the static block and makes
        // the PPPoE block INVISIBLE, so it still takes its space. PPPoE shows its own block, and
        // static shows the address form and removes the PPPoE block. The button's top margin is
        // 150 dp while the static form is hidden and 0 when it shows. Clickability is re-evaluated
        // because each mode has its own rules.
        spinnerNetworkMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) btConnect.getLayoutParams();
                switch (position) {
                    case CABLE_CONNECTION_TYPE_DHCP_INDEX:
                        layoutParams.topMargin = dip2px(150);
                        staticLayout.setVisibility(View.GONE);
                        pppoeLayout.setVisibility(View.INVISIBLE);
                        mMoveText.setVisibility(View.GONE);
                        break;
                    case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                        layoutParams.topMargin = dip2px(150);
                        staticLayout.setVisibility(View.GONE);
                        pppoeLayout.setVisibility(View.VISIBLE);
                        // The move link is offered only in PPPoE mode, and only when the current
                        // router state reports mSupportWifiMove as "1"; any other value hides it.
                        if ("1".equals(mViewModel.routerState.getValue().mSupportWifiMove)) {
                            mMoveText.setVisibility(View.VISIBLE);
                        } else {
                            mMoveText.setVisibility(View.GONE);
                        }
                        break;
                    case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                        layoutParams.topMargin = dip2px(0);
                        staticLayout.setVisibility(View.VISIBLE);
                        pppoeLayout.setVisibility(View.GONE);
                        mMoveText.setVisibility(View.GONE);
                        break;
                }
                btConnect.setLayoutParams(layoutParams);
                updateApplyButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Set after the listener is attached, so the starting position goes through the same
        // layout switch as a user's choice.
        spinnerNetworkMode.setSelection(mSpinnerPosition);
        // Setup static ip labels.
        setupStaticIpLabels();

        // The toggle starts unchecked, which means the password is masked; checking it reveals the
        // text.
        toggleButtonPwd.setChecked(false);
        setHidePasswordState(editTextNewPwd, !toggleButtonPwd.isChecked());

        // One watcher serves all seven fields, so an edit in any of them re-checks the whole form.
        ecitUsername.addTextChangedListener(mParameterWatcher);
        editTextNewPwd.addTextChangedListener(mParameterWatcher);
        etCableStaticIp.addTextChangedListener(mParameterWatcher);
        etCableStaticIpMask.addTextChangedListener(mParameterWatcher);
        etCableStaticDefaultGateway.addTextChangedListener(mParameterWatcher);
        etCableStaticPreferredDns.addTextChangedListener(mParameterWatcher);
        etCableStaticBackupDns.addTextChangedListener(mParameterWatcher);

        btConnect.setOnClickListener(v -> applySettings());

        toggleButtonPwd.setOnCheckedChangeListener((buttonView, isChecked) -> setHidePasswordState(editTextNewPwd, !isChecked));

        // Observed with the fragment as lifecycle owner, and the loading dialog is removed either
        // way. True turns on backstageEnabled and closes the activity; false keeps the user here
        // with a toast.
        mViewModel.setupResult.observe(this, success -> {
            removeLoadingDialog();
            if (success) {
                AppBackend.getInstance(getActivity()).backstageEnabled.setValue(Boolean.TRUE);
                getActivity().finish();
            } else {
                AppUtils.showLongToast(getActivity(), getString(R.string.setup_failed));
            }
        });

        // The skip link shows only when USE_NEW_NV parses as true, ignoring case. An empty value,
        // "false" or any other text hides it.
        String oduValue = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        if (TextUtils.isEmpty(oduValue) || !Boolean.parseBoolean(oduValue)) {
            mSkipText.setVisibility(View.GONE);
        } else {
            mSkipText.setVisibility(View.VISIBLE);
        }
        mSkipText.setOnClickListener(v -> {
            // The loading dialog is shown before the status check; removeLoadingDialog is called
            // in the setupResult observer.
            showLoadingDialog();
            mViewModel.checkCableStatus();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any RESULT_OK is handled regardless of request code. A null intent or a missing
        // ppPoEMoveData extra changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            PPPoEMoveData msgData = (PPPoEMoveData) data.getParcelableExtra("ppPoEMoveData");
            if (msgData != null) {
                // Setting the text fires the shared watcher, so the button state updates without
                // an extra call. The mask is then reapplied to match the toggle.
                ecitUsername.setText(msgData.getPppoe_obtain_username());
                editTextNewPwd.setText(msgData.getPppoe_obtain_password());

                updateHidePasswordState();
            }
        }
    }

    /**
     * Maps a spinner position to a mode; for example 2 gives STATIC. Any other value, including -1
     * when nothing is selected, falls back to DHCP.
     */
    private CableParameters.CableConnectionMode getCableConnectionTypeFromIndex(int index) {
        switch (index) {
            case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                return CableParameters.CableConnectionMode.PPPOE;
            case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                return CableParameters.CableConnectionMode.STATIC;
            case CABLE_CONNECTION_TYPE_DHCP_INDEX:
            default:
                return CableParameters.CableConnectionMode.DHCP;
        }
    }

    /**
     * The loading dialog is shown here and removed in the save callback. Fields are sent as typed;
     * only the button's clickability, set in updateApplyButtonState, decides whether this can run.
     */
    private void applySettings() {
        showLoadingDialog();
        CableParameters cableParameters = new CableParameters();

        cableParameters.mCableConnectionMode
                = getCableConnectionTypeFromIndex(spinnerNetworkMode.getSelectedItemPosition());
        switch (cableParameters.mCableConnectionMode) {
            // PPPoE carries the typed username and password with automatic dialing and a connect
            // action.
            case PPPOE:
                cableParameters.mCpePppoeParamDualWlanSetting
                        = new CableParameters.CpePppoeParamDualWlanSetting(
                        ecitUsername.getText().toString(),
                        editTextNewPwd.getText().toString(),
                        CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL,
                        1,
                        LinkAction.CONNECT
                );
                break;
            case STATIC:
                cableParameters.mCableStaticParam
                        = new CableParameters.CableStaticParam(etCableStaticIp.getText().toString(),
                        etCableStaticIpMask.getText().toString(),
                        etCableStaticDefaultGateway.getText().toString(),
                        etCableStaticPreferredDns.getText().toString(),
                        etCableStaticBackupDns.getText().toString());
                break;
            // DHCP needs no extra values, so only the mode is set.
            case DHCP:
            default:
                break;

        }

        mSelectedCableParameters = cableParameters;
        doSetCableConnectionTypeAndParameter();
    }

    private void doSetCableConnectionTypeAndParameter() {
        // The callback first clears the loading dialog. On failure it toasts only while the
        // fragment still has a context, since the result may arrive after it is detached. On
        // success it needs a live activity; it then replaces this fragment in fragment_container
        // with WifiSetUpFragment under the tag setUpWifi. addToBackStack lets Back return to this
        // step.
        mViewModel.saveCableParameters(mSelectedCableParameters, 0, success -> {
            removeLoadingDialog();
            if (!success) {
                if (null != getContext()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.setup_failed));
                }
                return;
            } else {
                if (null == wifiSetUpFragment) {
                    wifiSetUpFragment = new WifiSetUpFragment();
                }
                FragmentActivity fragmentActivity = getActivity();
                if (null == fragmentActivity) {
                    return;
                }
                FragmentManager manager = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fragment_container, wifiSetUpFragment, "setUpWifi");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and created here, before initViews reads it.
        mViewModel = new ViewModelProvider(this).get(CableSettingViewModel.class);
    }

    /**
     * Swapping the transformation method can move the cursor, so the selection is saved first and
     * restored afterwards. With hidePassword true the text is masked; with false it shows plainly.
     */
    private void setHidePasswordState(EditText editText, boolean hidePassword) {
        int selectStart = editText.getSelectionStart();
        int selectEnd = editText.getSelectionEnd();
        if (!hidePassword) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selectStart, selectEnd);
    }

    /**
     * Each static label gets a trailing asterisk, marking all five address fields as required.
     * This matches updateApplyButtonState, which demands a valid IPv4 value in each.
     */
    private void setupStaticIpLabels() {
        SpannableStringBuilder spannableStringCableStaticIpLabel = new SpannableStringBuilder();
        spannableStringCableStaticIpLabel.append(getString(R.string.lan_ip_addr) + "*");
        tvCableStaticIpLabel.setText(spannableStringCableStaticIpLabel);

        SpannableStringBuilder spannableStringCableStaticIpMaskLabel = new SpannableStringBuilder();
        spannableStringCableStaticIpMaskLabel.append(getString(R.string.lan_netmask) + "*");
        tvCableStaticIpMaskLabel.setText(spannableStringCableStaticIpMaskLabel);

        SpannableStringBuilder spannableStringCableStaticDefaultGatewayLabel = new SpannableStringBuilder();
        spannableStringCableStaticDefaultGatewayLabel.append(getString(R.string.default_gateway) + "*");
        tvCableStaticDefaultGatewayLabel.setText(spannableStringCableStaticDefaultGatewayLabel);

        SpannableStringBuilder spannableStringCableStaticDnsPreferredLabel = new SpannableStringBuilder();
        spannableStringCableStaticDnsPreferredLabel.append(getString(R.string.primary_dns_server) + "*");
        tvCableStaticPreferredDnsLabel.setText(spannableStringCableStaticDnsPreferredLabel);

        SpannableStringBuilder spannableStringCableStaticDnsBackupDnsLabel = new SpannableStringBuilder();
        spannableStringCableStaticDnsBackupDnsLabel.append(getString(R.string.secondary_dns_server2) + "*");
        tvCableStaticBackupDnsLabel.setText(spannableStringCableStaticDnsBackupDnsLabel);
    }

    private void updateHidePasswordState() {
        setHidePasswordState(editTextNewPwd, !toggleButtonPwd.isChecked());
    }

    /**
     * Gates the connect button by mode. DHCP is always clickable, PPPoE needs a non-empty username
     * and password, and static needs all five fields to pass isValidIpv4. A position outside the
     * three leaves the current state unchanged.
     */
    private void updateApplyButtonState() {
        switch (spinnerNetworkMode.getSelectedItemPosition()) {
            case CABLE_CONNECTION_TYPE_DHCP_INDEX:
                btConnect.setClickable(true);
                break;
            case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                boolean clickable = true;
                if (TextUtils.isEmpty(ecitUsername.getText().toString())
                        || TextUtils.isEmpty(editTextNewPwd.getText().toString())) {
                    clickable = false;
                }
                btConnect.setClickable(clickable);
                break;
            case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                btConnect.setClickable(
                        AppUtils.isValidIpv4(etCableStaticIp.getText().toString())
                                && AppUtils.isValidIpv4(etCableStaticIpMask.getText().toString())
                                && AppUtils.isValidIpv4(etCableStaticDefaultGateway.getText().toString())
                                && AppUtils.isValidIpv4(etCableStaticPreferredDns.getText().toString())
                                && AppUtils.isValidIpv4(etCableStaticBackupDns.getText().toString()));
                break;
        }
    }

    /**
     * Shows the error label of each static field whose text is not valid IPv4 and hides it
     * otherwise. It runs after every watched edit in any mode, so an empty field already shows its
     * error.
     */
    private void updateStaticIpErrors() {
        tvIpError.setVisibility(
                AppUtils.isValidIpv4(etCableStaticIp.getText().toString()) ? View.GONE : View.VISIBLE);

        tvIpMaskError.setVisibility(
                AppUtils.isValidIpv4(etCableStaticIpMask.getText().toString())
                        ? View.GONE : View.VISIBLE);

        tvGatewayError.setVisibility(
                AppUtils.isValidIpv4(etCableStaticDefaultGateway.getText().toString())
                        ? View.GONE : View.VISIBLE);

        tvPrimaryDnsError.setVisibility(
                AppUtils.isValidIpv4(etCableStaticPreferredDns.getText().toString())
                        ? View.GONE : View.VISIBLE);

        tvSecondaryDnsError.setVisibility(
                AppUtils.isValidIpv4(etCableStaticBackupDns.getText().toString())
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * The work is done in afterTextChanged, so the checks see the final text of each edit.
     */
    private TextWatcher mParameterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateApplyButtonState();
            updateStaticIpErrors();
        }
    };

    /**
     * Converts dp to pixels rounded to the nearest whole pixel. At density 2.0, 150 dp gives
     * 150*2+0.5 = 300.5, cast to 300; at 1.5 it gives 225.5, cast to 225.
     */
    public int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
