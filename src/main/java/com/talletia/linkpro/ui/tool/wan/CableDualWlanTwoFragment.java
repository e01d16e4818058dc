/*
 * Shows and edits the cable connection settings for the second WAN/LAN link, offering DHCP, PPPoE
 * or static addressing through a connection-type spinner. The view model is created in onCreate,
 * and its dataLoaded flag controls a loading dialog and, once true, fills the fields from its
 * cableParameters and routerState values. Spinner changes and a shared text watcher keep the
 * visible panel, the apply button's enabled state, its label and the static-address error labels
 * in step with the input. Pressing apply builds a fresh CableParameters from the chosen type and
 * fields, hands it to the view model, and finishes the activity when the view model calls back.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class CableDualWlanTwoFragment extends BaseFragment implements Observer<CableParameters> {

    /**
     * Positions in the connection-type spinner, mapped to modes in both directions by
     * getCableConnectionTypeFromIndex and getCableConnectionTypeIndex; the enablement and panel
     * logic assume the spinner lists DHCP, PPPoE and static in this order.
     */
    public static final int CABLE_CONNECTION_TYPE_DHCP_INDEX = 0;
    public static final int CABLE_CONNECTION_TYPE_PPPOE_INDEX = 1;
    public static final int CABLE_CONNECTION_TYPE_STATIC_INDEX = 2;

    /**
     * Shown in a static field whose stored value is empty, so the field is never blank after
     * loading.
     */
    private static final String DEFAULT_ADDRESS = "0.0.0.0";

    /**
     * Positions in the dial-mode spinner; anything other than the manual position is treated as
     * automatic dialing.
     */
    private static final int PPPOE_DIAL_MODE_AUTO_INDEX = 0;
    private static final int PPPOE_DIAL_MODE_MANUAL_INDEX = 1;

    private static final int DIALOG_MODIFY_WARNING = 101;

    @BindView(R.id.spinner_cable_connection_type)
    Spinner mSpinnerCableConnectionType;
    @BindView(R.id.pppoe_parameter)
    View mCablePppoeParameter;
    @BindView(R.id.static_parameter)
    View mCableStaticParameter;
    @BindView(R.id.fragment_cable_pppoe_et_user_name)
    EditText mEtPppoeUserName;
    @BindView(R.id.fragment_cable_pppoe_et_password)
    EditText mEtPppoePassword;
    @BindView(R.id.fragment_cable_pppoe_tb_hide_password)
    ToggleButton mToggleHidePppoePassword;
    @BindView(R.id.spinner_pppoe_dial_mode)
    Spinner mSpinnerPppoeDialMode;
    @BindView(R.id.tv_static_ip_label)
    TextView mTvStaticIpLabel;
    @BindView(R.id.tv_static_ip_mask_label)
    TextView mTvStaticIpMaskLabel;
    @BindView(R.id.tv_static_gateway_label)
    TextView mTvStaticDefaultGatewayLabel;
    @BindView(R.id.tv_static_primary_dns_label)
    TextView mTvStaticPrimaryDnsLabel;
    @BindView(R.id.tv_static_secondary_dns_label)
    TextView mTvStaticSecondaryDnsLabel;
    @BindView(R.id.et_static_ip)
    EditText mEtStaticIp;
    @BindView(R.id.et_static_ip_mask)
    EditText mEtStaticIpMask;
    @BindView(R.id.et_static_gateway)
    EditText mEtStaticDefaultGateWay;
    @BindView(R.id.et_static_primary_dns)
    EditText mEtStaticPreferredDns;
    @BindView(R.id.et_static_secondary_dns)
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

    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreate; initViews, updateViews
     * and the apply path all read its LiveData values.
     */
    private CableDualWlanViewModel mViewModel;
    /**
     * Holds the parameters built by applySettings so doSetCableConnectionTypeAndParameter can send
     * them.
     */
    private CableParameters mSelectedCableParameters;
    /**
     * One watcher is attached to all seven edit fields, so an edit in any of them recomputes the
     * apply button and all five static error labels, even while the PPPoE panel is the one shown.
     */
    private TextWatcher mParameterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateApplyButtonState();
            updateStaticIpErrors();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cable_dualthree_wlan_two,
                container, false);
    }

    @Override
    public void initViews() {
        AppUtils.refreshSpinnerAdapter(mSpinnerCableConnectionType);
        setupStaticIpLabels();
        // With the toggle unchecked, setHidePasswordState gets hide = true and the PPPoE password
        // starts masked.
        mToggleHidePppoePassword.setChecked(false);
        setHidePasswordState(mEtPppoePassword,
                !mToggleHidePppoePassword.isChecked());
        // A type change swaps the visible panel before recomputing enablement and the label, since
        // both depend on the selected position.
        mSpinnerCableConnectionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateCableConnectionTypeView();
                updateApplyButtonState();
                updateApplyButtonText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The dial mode only changes the apply button's label (dial, hang up or apply), not its
        // enabled state.
        mSpinnerPppoeDialMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateApplyButtonText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mEtPppoeUserName.addTextChangedListener(mParameterWatcher);
        mEtPppoePassword.addTextChangedListener(mParameterWatcher);
        mEtStaticIp.addTextChangedListener(mParameterWatcher);
        mEtStaticIpMask.addTextChangedListener(mParameterWatcher);
        mEtStaticDefaultGateWay.addTextChangedListener(mParameterWatcher);
        mEtStaticPreferredDns.addTextChangedListener(mParameterWatcher);
        mEtStaticBackupDns.addTextChangedListener(mParameterWatcher);
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are tied to the fragment's lifecycle, not its view's, and are registered here
        // before initViews reads the view model.
        mViewModel = new ViewModelProvider(this)
                .get(CableDualWlanViewModel.class);
        mViewModel.cableParameters
                .observe(this, this);
        // false shows the loading dialog; true removes it and refills every field from the loaded
        // values.
        mViewModel.dataLoaded.observe(this, isLoaded -> {
            if (!isLoaded) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
                updateViews();
            }
        });
    }

    @Override
    public void onChanged(CableParameters cableParameters) {
    }

    @OnClick(R.id.btn_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                applySettings();
                break;
        }
    }

    /**
     * A checked toggle means "show": isChecked true passes hide = false, which switches to plain
     * text.
     */
    @OnCheckedChanged(R.id.fragment_cable_pppoe_tb_hide_password)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setHidePasswordState(mEtPppoePassword, !isChecked);
    }

    /**
     * A new CableParameters is built on every apply. The PPPoE and static branches add
     * parameters; DHCP sends just the connection mode.
     */
    private void applySettings() {
        CableParameters cableParameters = new CableParameters();
        cableParameters.mCableConnectionMode = getCableConnectionTypeFromIndex(
                mSpinnerCableConnectionType.getSelectedItemPosition());
        switch (cableParameters.mCableConnectionMode) {
            case PPPOE:
                // The action defaults to CONNECT. Only manual dialing with a PPP connection
                // already up turns it into DISCONNECT, so the same button hangs up; for example
                // manual + connected gives DISCONNECT, while auto + connected gives CONNECT.
                LinkAction connectMode = LinkAction.CONNECT;
                if (mSpinnerPppoeDialMode.getSelectedItemPosition() == PPPOE_DIAL_MODE_MANUAL_INDEX
                        && AppUtils.isPppConnected(getContext())) {
                    connectMode = LinkAction.DISCONNECT;
                }
                // User name and password are sent as typed; the only check on them is
                // updateApplyButtonState's requirement that both be non-empty.
                cableParameters.mCpePppoeParamDualWlanSetting = new CableParameters.CpePppoeParamDualWlanSetting(
                        mEtPppoeUserName.getText().toString(),
                        mEtPppoePassword.getText().toString(),
                        getPppoeDialModeFromIndex(
                                mSpinnerPppoeDialMode.getSelectedItemPosition()),
                        2, connectMode);
                break;
            case STATIC:
                // The five strings go out as typed; the button only enables this branch when all
                // five pass AppUtils.isValidIpv4.
                cableParameters.mCableStaticParam = new CableParameters.CableStaticParam(
                        mEtStaticIp.getText().toString(),
                        mEtStaticIpMask.getText().toString(),
                        mEtStaticDefaultGateWay.getText().toString(),
                        mEtStaticPreferredDns.getText().toString(),
                        mEtStaticBackupDns.getText().toString());
                break;
            case DHCP:
            default:
                break;
        }
        // Stored before the call because doSetCableConnectionTypeAndParameter reads the field
        // rather than taking an argument.
        mSelectedCableParameters = cableParameters;
        doSetCableConnectionTypeAndParameter();
    }

    private void doSetCableConnectionTypeAndParameter() {
        // The success flag is ignored; the activity is finished whenever the callback runs while
        // the fragment is still attached to one.
        mViewModel.applyParameters(mSelectedCableParameters, success -> {
            // 不管成功还是失败跳转回到wan模式参数
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /**
     * The PPPoE and static positions yield PPPOE and STATIC. Any other position, including
     * INVALID_POSITION (-1), yields DHCP.
     */
    private CableParameters.CableConnectionMode getCableConnectionTypeFromIndex(int index) {
        CableParameters.CableConnectionMode cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
        switch (index) {
            case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                break;
            case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                break;
            default:
                break;
        }
        return cableConnectionMode;
    }

    /**
     * Only the manual position yields MANUAL_DIAL; position 0, INVALID_POSITION (-1) and any other
     * value yield AUTO_DIAL.
     */
    private CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode getPppoeDialModeFromIndex(int index) {
        CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode pppoeDialMode = CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL;
        switch (index) {
            case PPPOE_DIAL_MODE_AUTO_INDEX:
            default:
                break;
            case PPPOE_DIAL_MODE_MANUAL_INDEX:
                pppoeDialMode = CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.MANUAL_DIAL;
                break;
        }
        return pppoeDialMode;
    }

    /**
     * hide = true masks with PasswordTransformationMethod; false shows text through
     * HideReturnsTransformationMethod. The selection is saved first and restored afterwards so the
     * cursor stays put when the toggle is flipped.
     */
    private void setHidePasswordState(EditText editText, boolean hide) {
        int selStart = editText.getSelectionStart();
        int selEnd = editText.getSelectionEnd();
        if (!hide) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selStart, selEnd);
    }

    /**
     * DHCP is always enabled, PPPoE needs a non-empty user name and password, and static needs all
     * five addresses valid. Any other position, such as -1, leaves the button's state unchanged.
     */
    private void updateApplyButtonState() {
        switch (mSpinnerCableConnectionType.getSelectedItemPosition()) {
            case CABLE_CONNECTION_TYPE_DHCP_INDEX:
                mBtApply.setEnabled(true);
                break;
            case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                mBtApply.setEnabled(!TextUtils.isEmpty(mEtPppoeUserName.getText())
                        && !TextUtils.isEmpty(mEtPppoePassword.getText()));
                break;
            case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                mBtApply.setEnabled(AppUtils.isValidIpv4(mEtStaticIp.getText().toString())
                        && AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString())
                        && AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString())
                        && AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString())
                        && AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString()));
                break;

            default:
                break;
        }
    }

    private void updateApplyButtonText() {
        // Dial or hang-up labels appear only when the router is currently in CABLE WAN mode, PPPoE
        // is selected and manual dialing is chosen; for example CABLE + PPPoE + manual + connected
        // shows hang up. Every other combination shows the plain apply text.
        if (mViewModel.routerState.getValue().mWanMode
                == RouterRunningStateInfo.WanMode.CABLE
                && mSpinnerCableConnectionType.getSelectedItemPosition()
                == CABLE_CONNECTION_TYPE_PPPOE_INDEX
                && mSpinnerPppoeDialMode.getSelectedItemPosition() == PPPOE_DIAL_MODE_MANUAL_INDEX) {
            if (AppUtils.isPppConnected(getContext())) {
                mBtApply.setText(R.string.cable_dial_mode_hangup);
            } else {
                mBtApply.setText(R.string.cable_dial_mode_dial);
            }
        } else {
            mBtApply.setText(R.string.settings_apply);
        }
    }

    /**
     * Both panels are hidden first so that exactly one, or none for DHCP and unknown positions,
     * stays visible.
     */
    private void updateCableConnectionTypeView() {
        mCablePppoeParameter.setVisibility(View.GONE);
        mCableStaticParameter.setVisibility(View.GONE);

        switch (mSpinnerCableConnectionType.getSelectedItemPosition()) {
            case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
                mCablePppoeParameter.setVisibility(View.VISIBLE);
                break;
            case CABLE_CONNECTION_TYPE_STATIC_INDEX:
                mCableStaticParameter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the view model's current values directly, so it relies on cableParameters and
     * routerState both being set by the time it runs.
     */
    private void updateViews() {
        CableParameters params = mViewModel.cableParameters.getValue();
        mSpinnerCableConnectionType
                .setSelection(getCableConnectionTypeIndex(mViewModel.routerState.getValue().mWanlan2LinkMode));
        updateCableConnectionTypeView();
        // Loads from mCpePppoeParamDualWlan2, while applySettings writes
        // mCpePppoeParamDualWlanSetting; each block below runs only when its object is present.
        CableParameters.CpePppoeParamDualWlan cableParam = params.mCpePppoeParamDualWlan2;
        if (cableParam != null) {
            mEtPppoeUserName.setText(cableParam.mUsername);
            mEtPppoePassword.setText(params.mCpePppoeParamDualWlan2.mPassword);
            mSpinnerPppoeDialMode
                    .setSelection(getPppoeDialModeIndex(params.mCpePppoeParamDualWlan2.mDialMode));
        }
        CableParameters.CableStaticParam listCableParam;
        listCableParam = params.mCableStaticParam;
        if (listCableParam != null) {
            mEtStaticIp.setText(TextUtils.isEmpty(listCableParam.mStaticWanIpaddr)
                    ? DEFAULT_ADDRESS : params.mCableStaticParam.mStaticWanIpaddr);
            mEtStaticIpMask.setText(TextUtils.isEmpty(params.mCableStaticParam.mStaticWanNetmask)
                    ? DEFAULT_ADDRESS : params.mCableStaticParam.mStaticWanNetmask);
            mEtStaticDefaultGateWay.setText(TextUtils.isEmpty(params.mCableStaticParam.mStaticWanGateway)
                    ? DEFAULT_ADDRESS : params.mCableStaticParam.mStaticWanGateway);
            mEtStaticPreferredDns.setText(TextUtils.isEmpty(params.mCableStaticParam.mStaticWanPrimaryDns)
                    ? DEFAULT_ADDRESS : params.mCableStaticParam.mStaticWanPrimaryDns);
            mEtStaticBackupDns.setText(TextUtils.isEmpty(params.mCableStaticParam.mStaticWanSecondaryDns)
                    ? DEFAULT_ADDRESS : params.mCableStaticParam.mStaticWanSecondaryDns);
        }
        // Recomputed at the end because the watcher does not fire when both parameter objects are
        // null and no text is set.
        updateApplyButtonState();
        updateApplyButtonText();
    }

    /**
     * Each label is hidden when its field passes AppUtils.isValidIpv4 and shown otherwise,
     * independently of the other fields.
     */
    private void updateStaticIpErrors() {
        mTvIpError.setVisibility(AppUtils.isValidIpv4(mEtStaticIp.getText().toString())
                ? View.GONE : View.VISIBLE);
        mTvIpMaskError.setVisibility(AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString())
                ? View.GONE : View.VISIBLE);
        mTvGatewayError.setVisibility(AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString())
                ? View.GONE : View.VISIBLE);
        mTvPrimaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString())
                ? View.GONE : View.VISIBLE);
        mTvSecondaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString())
                ? View.GONE : View.VISIBLE);
    }

    /**
     * "PPPOE" and "STATIC" give the PPPoE and static indexes; any other string gives DHCP. A null
     * string throws NullPointerException, because a switch on a String calls hashCode.
     */
    public static int getCableConnectionTypeIndex(String cableConnectMode) {
        int index = CABLE_CONNECTION_TYPE_DHCP_INDEX;
        switch (cableConnectMode) {
            case "DHCP":
                break;
            case "PPPOE":
                index = CABLE_CONNECTION_TYPE_PPPOE_INDEX;
                break;
            case "STATIC":
                index = CABLE_CONNECTION_TYPE_STATIC_INDEX;
                break;
            default:
                break;
        }
        return index;
    }

    private int getPppoeDialModeIndex(CableParameters.CpePppoeParamDualWlan.PPPOEDialMode pppoeDialMode) {
        int index = PPPOE_DIAL_MODE_AUTO_INDEX;
        // A null dial mode throws NullPointerException, because a switch on an enum reads its
        // ordinal; only MANUAL_DIAL gives the manual position.
        switch (pppoeDialMode) {
            case MANUAL_DIAL:
                index = PPPOE_DIAL_MODE_MANUAL_INDEX;
                break;
            default:
                break;
        }
        return index;
    }

    // Appends a red asterisk to each required static IP field label
    private void setupStaticIpLabels() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String ipAddressText = getString(R.string.ip_ipv4_text);
        // The asterisk is the single character just past the label text; for a 7-character label
        // the span covers [7, 8). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // turning red.
        stringBuilder.append(ipAddressText + "*");
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                ipAddressText.length(), ipAddressText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStaticIpLabel.setText(stringBuilder);
        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
        String ipAddressMaskText = getString(R.string.ip_ipv4_mask_text);
        stringBuilder1.append(ipAddressMaskText + "*");
        stringBuilder1.setSpan(new ForegroundColorSpan(Color.RED),
                ipAddressMaskText.length(), ipAddressMaskText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStaticIpMaskLabel.setText(stringBuilder1);
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder();
        String gatewayText = getString(R.string.default_gateway_text);
        stringBuilder2.append(gatewayText + "*");
        stringBuilder2.setSpan(new ForegroundColorSpan(Color.RED),
                gatewayText.length(), gatewayText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStaticDefaultGatewayLabel.setText(stringBuilder2);
        SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder();
        String primaryDnsText = getString(R.string.primary_dns_text);
        stringBuilder3.append(primaryDnsText + "*");
        stringBuilder3.setSpan(new ForegroundColorSpan(Color.RED),
                primaryDnsText.length(), primaryDnsText.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStaticPrimaryDnsLabel.setText(stringBuilder3);
        SpannableStringBuilder stringBuilder4 = new SpannableStringBuilder();
        String secondDnsText = getString(R.string.bellow_dns_text);
        stringBuilder4.append(secondDnsText + "*");
        stringBuilder4.setSpan(new ForegroundColorSpan(Color.RED),
                secondDnsText.length(), secondDnsText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStaticSecondaryDnsLabel.setText(stringBuilder4);
    }
}
