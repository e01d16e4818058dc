/*
 * Drives the Wi-Fi step of the initial setup flow. It pre-fills the 2.4G network name and password
 * from the phone's current connection or the view model's host access point, and also pre-fills
 * the 5G fields when the device reports 5G support. It checks every field as the user types,
 * copies values between the 2.4G, 5G and admin fields, and turns the finish button on or off
 * through btnEnable. A finish click turns the fields into device-form and plain-text info objects
 * and moves on to InitialFinishFragment. initViews sets isWifiHas5g before updateData fills the
 * fields, because the text watchers that updateData triggers read that flag.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.login.LoginState;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.SHAUtil;
import com.talletia.ztelink.reserved.utils.StringUtils;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;

/**
 * The fragment is its own Observer for wifiApList, so each list emission runs onChanged, which
 * re-fills the fields and overwrites any edits the user made.
 */
public class WifiSetUpFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener, Observer<Object> {
    private static final String TAG = "WifiSetUpFragment";

    /**
     * Every password field allows at most 32 characters.
     */
    private static final int MAX_PAS_LEN = 32;
    /**
     * Lower bound for the admin password only, so a 5-character admin password passes the length
     * check.
     */
    private static final int MIN_PAS_LEN = 5;
    /**
     * Lower bound for both Wi-Fi passwords, so a 7-character Wi-Fi password fails even though that
     * length would pass for the admin password.
     */
    private static final int MIN_WIFI_PAS_LEN = 8;

    private WifiSettingsViewModel mViewModel;
    /**
     * Set once in initViews from the device value WIFI_HAS_5G. It controls whether btnEnable
     * checks the 5G fields, whether the 5G section is shown and which branch onClick takes.
     */
    private boolean isWifiHas5g = false;

    @BindView(R.id.bt_finish_wifi)
    Button mBtFinish;

    @BindView(R.id.et_ssid)
    EditText mEditTextSsid;

    @BindView(R.id.et_password)
    EditText mEditTextWifiPassword;

    @BindView(R.id.et_admin_password)
    EditText mEditTextAdminPassword;

    @BindView(R.id.bt_show_password)
    ToggleButton mToggleButtonHideWifiPassword;

    @BindView(R.id.bt_show_admin_password)
    ToggleButton mToggleButtonHideAdminPassword;

    @BindView(R.id.ll_password)
    LinearLayout mLLAdmin;

    @BindView(R.id.pwd_strength)
    PasswordStrengthIndicator mPasswordAdminIndicator;

    @BindView(R.id.pwd_strength_wifi)
    PasswordStrengthIndicator mPasswordIndicator;

    @BindView(R.id.tv_admin_tips)
    TextView mTvAdminTips;

    @BindView(R.id.tv_wifi_tips)
    TextView mTvWifiTips;

    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;

    @BindView(R.id.tv_password)
    TextView mTvPassWord;

    @BindView(R.id.checkbox_wifi_password)
    CheckBox mChbSameWifi;

    @BindView(R.id.setting_fils_wifi)
    TextView mMoveText;

    @BindView(R.id.linearLayout_wifi_mesh)
    LinearLayout mLinearLayoutMesh;

    /**
     * Read only when the view model reports band steering as allowed, both for its row's
     * visibility and for the NFC flag sent on finish.
     */
    @BindView(R.id.checkbox_nfc)
    Switch mCheckBoxNfc;
    @BindView(R.id.nfc_layout)
    LinearLayout mNfcLayout;

    /**
     * When checked, edits to the 2.4G SSID or password are copied into the 5G fields, and the 5G
     * section is hidden.
     */
    @BindView(R.id.swich_optimize_coverage)
    Switch mSwithOptimize;
    @BindView(R.id.wifi_optimize_layout)
    LinearLayout mWifiOptimizeLayout;
    @BindView(R.id.wifi_optimize_tv)
    TextView mWifiOptimizeTv;
    @BindView(R.id.tv_2_4category)
    TextView mTvCategory24G;

    @BindView(R.id.checkbox_wifi_password_same_5g)
    CheckBox mCheckBoxPwdSync5g;

    @BindView(R.id.et_ssid_5g)
    EditText mEtSsid5g;

    @BindView(R.id.et_password_5g)
    EditText mWifiPwd5g;

    @BindView(R.id.bt_show_password_5g)
    ToggleButton mTogglePwd5g;

    @BindView(R.id.pwd_strength_5g)
    PasswordStrengthIndicator mPwdStrength5g;

    @BindView(R.id.tv_wifi_tips_5g)
    TextView mWifiPwdTip5g;

    @BindView(R.id.ll_5g)
    LinearLayout m5gLayout;

    @BindView(R.id.skip_text)
    TextView mSkipText;

    /**
     * Both info objects are rebuilt on every finish click and handed to InitialFinishFragment
     * together.
     */
    private InitialSetupWifiAndWebPasswordInfo info;
    private InitialSetupWifiAndWebPasswordInfo tempInfo;

    /**
     * Stays null until WifiMoveFragment returns a result. When set, onClick copies its auth mode
     * and encryption type into info.
     */
    private WifiMoveData mWifiMoveData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_initial_wifi_setup, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and created here, so it exists before
        // initViews registers its observers.
        mViewModel = new ViewModelProvider(this).get(WifiSettingsViewModel.class);
    }

    /**
     * Checks run in a fixed order, and the first failure disables the button: trimmed 2.4G SSID
     * non-empty and valid, 2.4G password length 8..32 with valid characters, admin password length
     * 5..32 with valid characters, then the same SSID and password checks for 5G. The 5G checks
     * run only when isWifiHas5g is set. For example, SSID "Home", Wi-Fi password "abcdefgh" and
     * admin password "admin" on a 2.4G-only device enable the button, as long as StringUtils
     * accepts their characters. Password lengths are measured without trimming, while the SSID is
     * trimmed.
     */
    private void btnEnable() {
        if (!TextUtils.isEmpty(mEditTextSsid.getText().toString().trim()) && StringUtils.isSsidValid(mEditTextSsid.getText().toString().trim())) {
            if (mEditTextWifiPassword.getText().toString().length() >= MIN_WIFI_PAS_LEN && mEditTextWifiPassword.getText().toString().length() <= MAX_PAS_LEN) {
                if (!StringUtils.isLoginAndWifiPasswordValid(mEditTextWifiPassword.getText().toString())) {
                    mBtFinish.setEnabled(false);
                    return;
                }
                if (mEditTextAdminPassword.getText().toString().length() >= MIN_PAS_LEN && mEditTextAdminPassword.getText().toString().length() <= MAX_PAS_LEN) {
                    if (!StringUtils.isLoginAndWifiPasswordValid(mEditTextAdminPassword.getText().toString())) {
                        mBtFinish.setEnabled(false);
                        return;
                    }
                    if (!isWifiHas5g) {
                        mBtFinish.setEnabled(true);
                        return;
                    }

                    if (!TextUtils.isEmpty(mEtSsid5g.getText().toString().trim()) && StringUtils.isSsidValid(mEtSsid5g.getText().toString().trim())) {
                        if (mWifiPwd5g.getText().toString().length() >= MIN_WIFI_PAS_LEN && mWifiPwd5g.getText().toString().length() <= MAX_PAS_LEN) {
                            if (!StringUtils.isLoginAndWifiPasswordValid(mWifiPwd5g.getText().toString())) {
                                mBtFinish.setEnabled(false);
                                return;
                            }
                            mBtFinish.setEnabled(true);
                        } else {
                            mBtFinish.setEnabled(false);
                        }
                    } else {
                        mBtFinish.setEnabled(false);
                    }
                } else {
                    mBtFinish.setEnabled(false);
                }
            } else {
                mBtFinish.setEnabled(false);
            }
        } else {
            mBtFinish.setEnabled(false);
        }
    }

    /**
     * Reads the SSID of the current Wi-Fi connection, or an empty string when there is no
     * connection info. Android returns the SSID in double quotes, which updateData strips.
     */
    private String getWifiName() {
        WifiManager wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String name = wifiInfo == null ? "" : wifiInfo.getSSID();
        // When the placeholder "<unknown ssid>" comes back, the code falls back to the active
        // network's extra info, or "" when there is no active network.
        if ("<unknown ssid>".equalsIgnoreCase(name)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            name = networkInfo == null ? "" : networkInfo.getExtraInfo();
        }

        DebugLog.logDebug(TAG, "ssid = " + name);
        return name;
    }

    @Override
    public void onChanged(Object o) {
        updateData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mWifiMoveData = data.getParcelableExtra("wifiMoveData");
                if (mWifiMoveData != null) {
                    mEditTextSsid.setText(mWifiMoveData.getWifi_moving_ssid());
                    if (TextUtils.isEmpty(mWifiMoveData.getWifi_moving_password())) {
                        return;
                    }
                    mEditTextWifiPassword.setText(new String(Base64.decode(mWifiMoveData.getWifi_moving_password(), Base64.NO_WRAP)));
                }
            }
        }
    }

    @Override
    public void initViews() {
        DebugLog.logDebug(TAG, "initViews");
        InitialSetupActivity mBaseActivity = (InitialSetupActivity) getActivity();
        mBaseActivity.setTitle(getString(R.string.initial_setup_wifi_title));
        mBaseActivity.setStepLayoutGone(false);
        mBaseActivity.setStep(2);

        // Only a non-empty value that Boolean.parseBoolean reads as true, such as "true" or
        // "TRUE", turns on the 5G mode. A null value or any other text leaves it off.
        String wifiHas5G = DeviceManagerEntry.getInstance(getContext()).getOduValue("WIFI_HAS_5G");
        if (!TextUtils.isEmpty(wifiHas5G) && Boolean.parseBoolean(wifiHas5G)) {
            isWifiHas5g = true;
        } else {
            isWifiHas5g = false;
        }
        DebugLog.logDebug(TAG, "initViews isWifiHas5g = " + isWifiHas5g);

        mBtFinish.setOnClickListener(this);

        // All five text fields share onKey, so pressing Enter in any of them hides the soft
        // keyboard.
        mEditTextSsid.setOnKeyListener(this);
        mEtSsid5g.setOnKeyListener(this);
        mWifiPwd5g.setOnKeyListener(this);
        mEditTextAdminPassword.setOnKeyListener(this);
        mEditTextWifiPassword.setOnKeyListener(this);

        // The coverage-optimisation row appears only when band steering is enabled and the device
        // has 5G.
        mViewModel.bandSteerEnabled.observe(this, (isEnable) -> {
            mWifiOptimizeLayout.setVisibility((isEnable && isWifiHas5g) ? View.VISIBLE : View.GONE);
            mWifiOptimizeTv.setVisibility((isEnable && isWifiHas5g) ? View.VISIBLE : View.GONE);
        });

        mViewModel.routerState.observe(this, (state) -> {
            DebugLog.logDebug(TAG, " wifi_lbd_enable = " + state.wifi_lbd_enable);
            // Only the exact string "0" unchecks the switch; any other value, including null,
            // checks it.
            if ("0".equals(state.wifi_lbd_enable)) {
                mSwithOptimize.setChecked(false);
            } else {
                mSwithOptimize.setChecked(true);
            }
        });

        // Has no effect while the admin field is empty, because setHidePasswordState skips empty
        // text. The masking is applied directly further down.
        setHidePasswordState(mEditTextAdminPassword, true);
        mEditTextAdminPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable cs) {
                // Shows a length tip outside 5..32 characters. A character-rule failure then
                // replaces that text with its own tip, so it takes priority over the length tip.
                mPasswordAdminIndicator.setRouterPassword(mEditTextAdminPassword.getText().toString());
                if (mEditTextAdminPassword.getText().toString().length() >= MIN_PAS_LEN
                    && mEditTextAdminPassword.getText().toString().length() <= MAX_PAS_LEN) {
                    mTvAdminTips.setVisibility(View.GONE);
                } else {
                    mTvAdminTips.setText(getString(R.string.initial_setup_miss_ssid_tips));
                    mTvAdminTips.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isLoginAndWifiPasswordValid(mEditTextAdminPassword.getText().toString())) {
                    mTvAdminTips.setText(getString(R.string.unuse_original_string));
                    mTvAdminTips.setVisibility(View.VISIBLE);
                }
                btnEnable();
            }
        });

        mEditTextWifiPassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable cs) {
                mPasswordIndicator.setPassword(mEditTextWifiPassword.getText().toString());
                // While "same as Wi-Fi" is checked, each Wi-Fi password edit is copied into the
                // admin field, which also runs the admin watcher.
                if (mChbSameWifi.isChecked()) {
                    mEditTextAdminPassword.setText(mEditTextWifiPassword.getText().toString());
                }
                if (mEditTextWifiPassword.getText().toString().length() >= MIN_WIFI_PAS_LEN
                        && mEditTextWifiPassword.getText().toString().length() <= MAX_PAS_LEN) {
                    mTvWifiTips.setVisibility(View.GONE);
                } else {
                    mTvWifiTips.setText(getString(R.string.reset_wifi_password_tips));
                    mTvWifiTips.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isLoginAndWifiPasswordValid(mEditTextWifiPassword.getText().toString())) {
                    mTvWifiTips.setText(getString(R.string.unuse_original_string));
                    mTvWifiTips.setVisibility(View.VISIBLE);
                }

                // Mirroring rule: the 5G password equals the 2.4G password, and the 5G SSID is the
                // 2.4G SSID plus "_5G", so "Home" becomes "Home_5G".
                if (mCheckBoxPwdSync5g.isChecked() || mSwithOptimize.isChecked()) {
                    mWifiPwd5g.setText(mEditTextWifiPassword.getText().toString());
                    mEtSsid5g.setText(mEditTextSsid.getText().toString() + "_5G");
                }
                btnEnable();
            }
        });

        mEditTextSsid.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable cs) {
                // An SSID edit re-mirrors both 5G fields, not only the SSID, whenever sync or
                // optimisation is on.
                if (mCheckBoxPwdSync5g.isChecked() || mSwithOptimize.isChecked()) {
                    mWifiPwd5g.setText(mEditTextWifiPassword.getText().toString());
                    mEtSsid5g.setText(mEditTextSsid.getText().toString() + "_5G");
                }
                btnEnable();
            }
        });

        // For this toggle, checked means visible, so the Wi-Fi password starts in clear text;
        // unchecking masks it.
        mToggleButtonHideWifiPassword.setChecked(true);
        mEditTextWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mToggleButtonHideWifiPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setHidePasswordState(mEditTextWifiPassword, !isChecked);
            }
        });

        mWifiPwd5g.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable cs) {
                // Same length and character checks as the 2.4G password, with the character-rule
                // tip taking priority.
                mPwdStrength5g.setPassword(mWifiPwd5g.getText().toString());
                if (mWifiPwd5g.getText().toString().length() >= MIN_WIFI_PAS_LEN
                        && mWifiPwd5g.getText().toString().length() <= MAX_PAS_LEN) {
                    mWifiPwdTip5g.setVisibility(View.GONE);
                } else {
                    mWifiPwdTip5g.setText(getString(R.string.reset_wifi_password_tips));
                    mWifiPwdTip5g.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isLoginAndWifiPasswordValid(mWifiPwd5g.getText().toString())) {
                    mWifiPwdTip5g.setText(getString(R.string.unuse_original_string));
                    mWifiPwdTip5g.setVisibility(View.VISIBLE);
                }

                btnEnable();
            }
        });

        // The 5G password also starts visible, using the same checked-means-visible rule.
        mTogglePwd5g.setChecked(true);
        mWifiPwd5g.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mTogglePwd5g.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setHidePasswordState(mWifiPwd5g, !isChecked);
            }
        });

        // Unlike the Wi-Fi passwords, the admin password starts masked.
        mToggleButtonHideAdminPassword.setChecked(false);
        mEditTextAdminPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mToggleButtonHideAdminPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setHidePasswordState(mEditTextAdminPassword, !isChecked);
            }
        });

        // Checking the box hides the admin row and locks the field to the Wi-Fi password.
        // Unchecking clears it, so the finish button stays disabled until a new admin password is
        // typed.
        mChbSameWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLLAdmin.setVisibility(View.GONE);
                    mEditTextAdminPassword.setText(mEditTextWifiPassword.getText());
                    mEditTextAdminPassword.setEnabled(false);
                } else {
                    mLLAdmin.setVisibility(View.VISIBLE);
                    mEditTextAdminPassword.setEnabled(true);
                    mEditTextAdminPassword.setText("");
                }
            }
        });

        // On gives a single combined network: generic labels, with the 5G section and sync
        // checkbox hidden. Off restores the 2.4G labels and the sync checkbox, and shows the 5G
        // section only when sync is unchecked.
        mSwithOptimize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mTvWifiName.setText(R.string.initial_setup_2_4g_wifi_name_title);
                mTvPassWord.setText(R.string.initial_setup_2_4g_wifi_password_title);
                mTvCategory24G.setVisibility(View.VISIBLE);
            } else {
                mTvWifiName.setText(R.string.initial_setup_wifi_name_title);
                mTvPassWord.setText(R.string.initial_setup_wifi_password_title);
                mTvCategory24G.setVisibility(View.GONE);
            }
            mCheckBoxPwdSync5g.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            if (isChecked || mCheckBoxPwdSync5g.isChecked()) {
                m5gLayout.setVisibility(View.GONE);
            } else {
                m5gLayout.setVisibility(View.VISIBLE);
            }
        });

        // Checking copies the 2.4G values into the 5G fields and hides them. Unchecking shows the
        // 5G section again with whatever values it last held.
        mCheckBoxPwdSync5g.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mWifiPwd5g.setText(mEditTextWifiPassword.getText().toString());
                mEtSsid5g.setText(mEditTextSsid.getText().toString() + "_5G");
            }
            m5gLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });

        // Sets the starting visibility from the 5G flag. The switch and checkbox listeners above
        // can change it later.
        if (isWifiHas5g) {
            m5gLayout.setVisibility(View.VISIBLE);
            mTvCategory24G.setVisibility(View.VISIBLE);
            mCheckBoxPwdSync5g.setVisibility(View.VISIBLE);
        } else {
            m5gLayout.setVisibility(View.GONE);
            mTvCategory24G.setVisibility(View.GONE);
            mCheckBoxPwdSync5g.setVisibility(View.GONE);
        }

        // Opens WifiMoveFragment in a SubActivity with isLanMove set to false; the chosen data
        // comes back through onActivityResult.
        mMoveText.setOnClickListener((buttonView) -> {
            Intent intent = SubActivity.getLaunchIntent(getActivity(), WifiMoveFragment.class, getString(R.string.setting_wifi_move_title));
            intent.putExtra("isLanMove", false);
            startActivityForResult(intent, 101);
        });

        mNfcLayout.setVisibility(mViewModel.isBandSteerAllowed() ? View.VISIBLE : View.GONE);
        DebugLog.logDebug(TAG, "isSupportWifiMesh = " + isSupportWifiMesh());
        if (isSupportWifiMesh()) {
            mLinearLayoutMesh.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutMesh.setVisibility(View.GONE);
        }

        // A second routerState observer: the move link is shown only when mSupportWifiMove is
        // exactly "1".
        mViewModel.routerState.observe(this, (state) -> {
            if ("1".equals(state.mSupportWifiMove)) {
                mMoveText.setVisibility(View.VISIBLE);
            } else {
                mMoveText.setVisibility(View.GONE);
            }
        });

        // Passes the fragment itself as the observer, which sends each list update to onChanged
        // and then updateData.
        mViewModel.wifiApList.observe(this, this);

        // Fires after a skip request. It always removes the loading dialog, but finishes the
        // activity only when the Wi-Fi switch reports open.
        mViewModel.wifiSwitchState.observe(this, (isOpen) -> {
            removeLoadingDialog();
            DebugLog.logDebug(TAG, "aBoolean = " + isOpen);
            if (isOpen) {
                getActivity().finish();
            }
        });

        // The skip link is shown only when USE_NEW_NV reads as true; an empty or missing value
        // hides it.
        String uesNewNv = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        if (TextUtils.isEmpty(uesNewNv) || !Boolean.parseBoolean(uesNewNv)) {
            mSkipText.setVisibility(View.GONE);
        } else {
            mSkipText.setVisibility(View.VISIBLE);
        }

        // The loading dialog shown here is removed by the wifiSwitchState observer once the
        // refresh reports back.
        mSkipText.setOnClickListener(v -> {
            showLoadingDialog();
            mViewModel.refreshWifiSwitch();
        });

        mEditTextAdminPassword.setText(LoginState.lastError);

        // Runs last so that filling the fields triggers the watchers already registered, which
        // validate, mirror to 5G and set the finish button's state.
        updateData();
    }

    /**
     * Builds two objects. "info" holds values in device form: Base64 wifi passwords, "1"/"0"
     * flags, and the admin password hashed unless red encryption is supported. "tempInfo" holds
     * the plain-text copies. Both go to InitialFinishFragment, which replaces the content of
     * fragment_container under the tag "setUpWifi".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_setup_finish:
                info = new InitialSetupWifiAndWebPasswordInfo();
                tempInfo = new InitialSetupWifiAndWebPasswordInfo();
                DebugLog.logDebug(TAG, "mEditTextSsid.getText() = " + mEditTextSsid.getText() + ", isWifiHas5g = " + isWifiHas5g);
                // The 5G branch also writes the 5G SSID and password, the sync and band-steering
                // flags and the new-NV marker. The other branch sends only the SSID, the passwords
                // and the NFC flag.
                if (isWifiHas5g) {
                    if (mEditTextSsid.getText() != null) {
                        info.setmSSID(mEditTextSsid.getText().toString());
                        tempInfo.setmSSID(mEditTextSsid.getText().toString());
                    }
                    // tempInfo never receives the admin password in either branch.
                    info.setmWeb_password(AESRedTools.isSupportRedEncrypt ? mEditTextAdminPassword.getText().toString()
                            : SHAUtil.sha256Encrypt(mEditTextAdminPassword.getText().toString()).toUpperCase());
                    // getBytes() uses the platform default charset before the Base64 encoding.
                    info.setmWifi_password(Base64.encodeToString(mEditTextWifiPassword.getText().toString().getBytes(), Base64.NO_WRAP));
                    tempInfo.setmWifi_password(mEditTextWifiPassword.getText().toString());

                    DebugLog.logDebug(TAG, "mEtSsid5g.getText() = AESRedTools.isSupportRedEncrypt =" + AESRedTools.isSupportRedEncrypt + "---"
                            + mEtSsid5g.getText() + ", mCheckBoxPwdSync5g.isChecked() = " + mCheckBoxPwdSync5g.isChecked()
                            + ", check_box_wifi_password = " + mChbSameWifi.isChecked());

                    info.setSSID_5G(mEtSsid5g.getText().toString());
                    tempInfo.setSSID_5G(mEtSsid5g.getText().toString());
                    info.setWifi_password_5G(Base64.encodeToString(mWifiPwd5g.getText().toString().getBytes(), Base64.NO_WRAP));
                    tempInfo.setWifi_password_5G(mWifiPwd5g.getText().toString());

                    // The 5G auth mode and encryption type reuse the moved 2.4G values only when
                    // the sync checkbox is checked; otherwise they stay unset.
                    if (mWifiMoveData != null) {
                        info.setAutoMode(mWifiMoveData.getWifi_moving_auth_mode());
                        info.setEncrypType(mWifiMoveData.getWifi_moving_encryp_type());
                        if (mCheckBoxPwdSync5g.isChecked()) {
                            info.setAuthMode_5G(mWifiMoveData.getWifi_moving_auth_mode());
                            info.setEncrypType_5G(mWifiMoveData.getWifi_moving_encryp_type());
                        }
                    }

                    info.setWifi_syncparas_flag(mCheckBoxPwdSync5g.isChecked() ? "1" : "0");
                    info.setWifi_lbd_enable(mSwithOptimize.isChecked() ? "1" : "0");
                    tempInfo.setWifi_lbd_enable(mSwithOptimize.isChecked() ? "1" : "0");

                    // The NFC flag is written only when band steering is allowed, matching the
                    // visibility of the NFC row.
                    if (mViewModel.isBandSteerAllowed()) {
                        info.setWeb_wifi_nfc_switch(mCheckBoxNfc.isChecked() ? "1" : "0");
                        tempInfo.setWeb_wifi_nfc_switch(mCheckBoxNfc.isChecked() ? "1" : "0");
                    }

                    info.setSupportNewNv(true);
                } else {
                    if (mEditTextSsid.getText() != null) {
                        info.setmSSID(mEditTextSsid.getText().toString());
                        tempInfo.setmSSID(mEditTextSsid.getText().toString());
                    }
                    info.setmWeb_password(AESRedTools.isSupportRedEncrypt ? mEditTextAdminPassword.getText().toString()
                            : SHAUtil.sha256Encrypt(mEditTextAdminPassword.getText().toString()).toUpperCase());
                    info.setmWifi_password(Base64.encodeToString(mEditTextWifiPassword.getText().toString().getBytes(), Base64.NO_WRAP));
                    tempInfo.setmWifi_password(mEditTextWifiPassword.getText().toString());

                    if (mViewModel.isBandSteerAllowed()) {
                        info.setWeb_wifi_nfc_switch(mCheckBoxNfc.isChecked() ? "1" : "0");
                        tempInfo.setWeb_wifi_nfc_switch(mCheckBoxNfc.isChecked() ? "1" : "0");
                    }
                }

                FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // Replacing the container content under the tag "setUpWifi" removes this
                // fragment's view from the container.
                InitialFinishFragment mInitialFinishFragment = new InitialFinishFragment(tempInfo, info);
                transaction.replace(R.id.fragment_container, mInitialFinishFragment, "setUpWifi");
                transaction.commit();
                break;
            default:
                break;
        }

        // This listener is attached again on every click. It returns false in all cases, so editor
        // actions keep their default handling.
        mEtSsid5g.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND
                        && actionId != EditorInfo.IME_ACTION_DONE && event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard(getActivity().getCurrentFocus().getWindowToken());
            return true;
        }
        return false;
    }

    /**
     * A null token, meaning no window is focused, leaves the keyboard as it is. HIDE_NOT_ALWAYS
     * asks the system to hide it unless it was shown on purpose.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * In the special connection state, mesh support means the router's Wi-Fi start mode is
     * anything but NOT_SUPPORT. Otherwise the answer comes from the current device's meshSupported
     * feature, and it is false when the device or its features are null.
     */
    private boolean isSupportWifiMesh() {
        if (AppUtils.hasSpecialConnectionState(getActivity().getApplication())) {
            return (AppBackend.getInstance(getActivity().getApplication()).routerRunningState.getValue().mWifiStartMode != WifiStartMode.NOT_SUPPORT);
        }
        DeviceInfo mDeviceInfo = AppBackend.getInstance(getActivity().getApplication()).deviceState.getValue().currentDevice;
        if (null != mDeviceInfo && null != mDeviceInfo.features) {
            return mDeviceInfo.features.meshSupported;
        }
        return false;
    }

    /**
     * Does nothing for an empty field. Otherwise it strips CR and LF characters and trims, so
     * "abc\n" becomes "abc", then swaps the masking and restores the cursor or selection.
     * Rewriting the text fires that field's watchers.
     */
    private void setHidePasswordState(EditText editText, boolean isHide) {
        if (!TextUtils.isEmpty(editText.getText())) {
            String checkPassword = editText.getText().toString();
            if (checkPassword.indexOf("\r") >= 0 || checkPassword.indexOf("\n") >= 0) {
                editText.setText(checkPassword.replace("\r", "").replace("\n", "").trim());
            }
            int index = editText.getSelectionStart();
            int endIndex = editText.getSelectionEnd();
            if (!isHide) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            editText.setSelection(index, endIndex);
        }
    }

    /**
     * Prefers the SSID the phone is connected to. When that is empty it falls back to the host
     * 2.4G access point's SSID, or "" when there is no access point. Quotes are removed, so
     * "\"Home\"" becomes "Home", and the 5G SSID becomes "Home_5G".
     */
    private void updateData() {
        String ssid = getWifiName();
        DebugLog.logDebug(TAG, "updateData getWifiName() = " + ssid);
        if (TextUtils.isEmpty(ssid)) {
            ssid = mViewModel.getHostWifi24gAp() != null ?
                mViewModel.getHostWifi24gAp().mSSID : "";
        }
        mEditTextSsid.setText(ssid.replace("\"", ""));
        mEtSsid5g.setText(mEditTextSsid.getText().toString() + "_5G");
        // The passwords are overwritten only when the host access point has a non-empty password;
        // otherwise the current field contents stay.
        if (mViewModel.getHostWifi24gAp() != null &&
                !TextUtils.isEmpty(mViewModel.getHostWifi24gAp().mPassword)) {
            mEditTextWifiPassword.setText(mViewModel.getHostWifi24gAp().mPassword);
            mWifiPwd5g.setText(mViewModel.getHostWifi24gAp().mPassword);
        }
    }
}
