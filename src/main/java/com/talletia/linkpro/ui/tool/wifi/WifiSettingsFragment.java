/*
 * Edits the host Wi-Fi access points for the 2.4 GHz and 5 GHz bands: SSID, hidden flag, security
 * mode, password, maximum connections, PMF and band steering. AP data comes from
 * GuestWifiViewModel's lists and is written into the form by updateApInfoViews. Every input change
 * and every observed LiveData emission runs updateSaveValid, which decides whether the Save menu
 * item is enabled. A sync checkbox copies 2.4 GHz edits into the 5 GHz fields. Saving passes
 * through a confirmation dialog and then calls saveRemoteWifiSettings when
 * hasSpecialConnectionState is true, or saveWifiSettingsAll followed by a delayed refresh
 * otherwise. In the special state, EventHandler polls router info every 20 seconds, and saves are
 * postponed while a poll is in flight.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.talletia.linkpro.LinkProApplication;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo.AuthMode;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo.HotSpotBand;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.WifiConfigUtils;
import com.talletia.ztelink.bean.device.JsonConfigInfo;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * One Observer<Object> receives the saving, remoteRouter and accessPoints LiveData, so onChanged
 * cannot tell which source fired and treats every emission alike.
 */
public class WifiSettingsFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "WifiSettingsFragment";
    /**
     * Dialog ids are passed to popupDialog and resolved in createDialog. They only need to be
     * distinct from one another; any id not matched in the switch falls through to
     * super.createDialog.
     */
    private static final int DIALOG_BACK_ALERT = 101;
    private static final int DIALOG_SAVE_TIPS = 102;
    private static final int DIALOG_24G_MAX_CONNECTION_LIMIT = 103;
    private static final int DIALOG_5G_MAX_CONNECTION_LIMIT = 104;
    private static final int DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING_24G = 105;
    private static final int DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING_5G = 106;
    private static final int DIALOG_5G_OPTIMIZE = 107;
    private static final int DIALOG_PMF_CHANGED = 108;
    private static final int DIALOG_SECURITY_NONE = 109;
    private static final int DIALOG_SECURITY_NONE_5G = 110;
    private static final int DIALOG_SECURITY_WPA3_NFC = 111;
    private static final int DIALOG_SECURITY_WPA3_NFC_5G = 112;
    /**
     * PMF flags are ORed together by getUserPmfSettings. A value of 1 marks the 2.4 GHz switch and
     * 2 marks the 5 GHz side, so with both set the mask is 1 | 2 = 3.
     */
    private static final int PMF_DISABLED_SETTINGS = 0;
    private static final int PMF_ENABLE_SETTINGS = 1;
    private static final int PMF_ENABLE1_SETTINGS = 2;
    private static final int PMF_ENABLE2_SETTINGS = 4;
    /**
     * runningState reports PMF as strings. resetPmfStatus, getUserPmfSettings and
     * checkPmfSettingsChanged treat a band as enabled only when its string equals this value.
     */
    private static final String PMF_ENABLED = "1";
    /**
     * Starts true, so before the first bind the 5 GHz side counts as present. updateApInfoViews
     * and update5gApInfoViews set it again from whether findHost5GAp returns an AP whose
     * mEnableHotSpotSwitch is set.
     */
    boolean mWifiHas5G = true;
    /**
     * Set by initViews when the locale string starts with "ar". The bind methods then right-align
     * the SSID and password fields.
     */
    boolean mCurrentLocaleAr = false;
    /**
     * This flag and mIsSupport2G5Gsetting are derived from a LocalDevice firmware version at the
     * end of initViews. If either marks a restricted device, every updateSaveValid call ends in
     * update24G5GPrametersStatus, which hides the sync checkbox and allows edits to only one band
     * at a time.
     */
    boolean mIsApiVersionOneDevice = false;
    boolean mIsSupport2G5Gsetting = true;

    /**
     * Visible whenever the view model's host AP list is non-null, even while the loading dialog
     * shows. It is hidden only when that list is null.
     */
    @BindView(R.id.parameter_container)
    View mParameterContainer;
    
    @BindView(R.id.parameter_container_24g)
    View mParameterContainer24G;
    @BindView(R.id.parameter_container_5g)
    View mParameterContainer5G;
    
    @BindView(R.id.tv_category_24g)
    TextView mTvCategory24G;
    @BindView(R.id.tv_category_5g)
    TextView mTvCategory5G;
    @BindView(R.id.divider_24g)
    View mDivider24G;
    @BindView(R.id.divider_5g)
    View mDivider5G;
    @BindView(R.id.m_5g_line)
    View m5gSeparateLine;
    @BindView(R.id.wifi_5g_optimize_container)
    View mWifi5GOptimizeContainer;


    @BindView(R.id.et_ssid_24g)
    EditText mEtSsid24G;
    @BindView(R.id.tv_ssid_5g_label)
    TextView mTvSsid5GLabel;
    @BindView(R.id.check_box_ssid_hide_24g)
    CheckBox mCheckBoxHideSsid24G;
    @BindView(R.id.spinner_security_24g)
    Spinner mSpinnerSecurity24G;
    @BindView(R.id.tv_password_24g_label)
    TextView mTvPassword24GLabel;
    @BindView(R.id.tv_password_24g_error)
    TextView mTvPassword24GError;
    @BindView(R.id.password_container_24g)
    View mPasswordContainer24G;
    @BindView(R.id.et_password_24g)
    EditText mEtPassword24G;
    @BindView(R.id.toggle_password_24g)
    ToggleButton mToggleHidePassword24G;
    /**
     * The item at position p stands for p + 1 stations. The adapter is rebuilt by
     * updateMaxConnectionLimit, and getUserWifiSettings reads the selection back as position + 1.
     */
    @BindView(R.id.spinner_maxconnection_24g)
    Spinner mSpinnerMaxConnection24G;
    /**
     * Bound to the AP's mNoForwarding value. While sync is active, getUserWifiSettings copies this
     * switch's state to the 5 GHz setting.
     */
    @BindView(R.id.switch_no_forwarding2_4g)
    Switch mSwitchNoForwarding24G;
    @BindView(R.id.spinner_maxconnection_5g)
    Spinner mSpinnerMaxConnection5G;
    @BindView(R.id.tv_password_5g_error)
    TextView mTvPassword5GError;
    @BindView(R.id.wifi_pmf_container_24g)
    View mPmfContainer24G;
    /**
     * Fed the current password text by updateWifiPasswordError and hidden whenever the band's
     * selected mode value is "OPEN".
     */
    @BindView(R.id.pwd_strength_indicator_24g)
    PasswordStrengthIndicator mPwdStrengthIndicator24G;
    @BindView(R.id.pwd_strength_indicator_5g)
    PasswordStrengthIndicator mPwdStrengthIndicator5G;

    /**
     * When checked, the 2.4 GHz watchers and syncSetingsTo5G copy edits into the 5 GHz fields, and
     * update5GParameterView disables the 5 GHz inputs. getUserWifiSettings then takes the 5 GHz
     * hide, auth, password and no-forwarding values from the 2.4 GHz side.
     */
    @BindView(R.id.check_box_password_sync_to_5g)
    CheckBox mCheckBoxPasswordSyncTo5G;
    @BindView(R.id.tv_ssid_5g_et_container)
    View mSsidEtContainer5G;
    @BindView(R.id.et_ssid_5g)
    EditText mEtSsid5G;
    @BindView(R.id.check_box_ssid_hide_5g)
    CheckBox mCheckBoxHideSsid5G;
    @BindView(R.id.tv_security_5g)
    TextView mTvSecurity5GLabel;
    @BindView(R.id.spinner_security_5g)
    Spinner mSpinnerSecurity5G;
    @BindView(R.id.tv_password_5g_label)
    TextView mTvPassword5GLabel;
    @BindView(R.id.password_container_5g)
    View mPasswordContainer5G;
    @BindView(R.id.et_password_5g)
    EditText mEtPassword5G;
    @BindView(R.id.toggle_password_5g)
    ToggleButton mToggleHidePassword5G;
    /**
     * update5GParameterView disables and hides this switch unconditionally, so the 5 GHz
     * no-forwarding value can only come from binding or from the 2.4 GHz side when synced.
     */
    @BindView(R.id.switch_no_forwarding_5g)
    Switch mSwitchNoForwarding5G;
    @BindView(R.id.wifi_pmf_container_5g)
    View mPmfContainer5G;
    @BindView(R.id.label_pmf_5g)
    TextView mPmf5gLabel;
    @BindView(R.id.switch_pmf_24g)
    Switch mSwitchPmf24G;
    @BindView(R.id.switch_pmf_5g)
    Switch mSwitchPmf5G;
    /**
     * Stays null until onCreateOptionsMenu runs. updateSaveValid and onBackPressed check it first
     * because listeners and observers can fire before the menu exists.
     */
    private MenuItem mSaveMenu;
    /**
     * Reflects isBandSteerEnabled after each bind. Its click opens DIALOG_5G_OPTIMIZE, and its
     * checked state hides the 5 GHz section and is reported as is5GOptimized.
     */
    @BindView(R.id.switch_5g_optimize)
    Switch mSwitch5GOptimize;
    @BindView(R.id.security_5g_container)
    View mSecurity5GContainer;
    /**
     * Shown under the 2.4 GHz password whenever StringUtils.isHotspotPasswordValid rejects the
     * text. mPswCheckLabel_5g plays the same role for 5 GHz.
     */
    @BindView(R.id.psw_check_label)
    TextView mPswCheckLabel;
    @BindView(R.id.psw_check_label_5g)
    TextView mPswCheckLabel_5g;
    /**
     * Obtained in onCreate through ViewModelProvider(this), so it is scoped to this fragment.
     * initViews and every listener assume it is already set.
     */
    private GuestWifiViewModel mViewModel;
    /**
     * Label/value pairs shared by both security spinners. Spinner positions index straight into
     * this list, which is why both spinners are filled from it in initViews and why mirroring a
     * position from 2.4 GHz to 5 GHz selects the same mode. Values such as "OPEN" are mapped to
     * AuthMode by getSecurityModeFromIndex.
     */
    private List<JsonConfigInfo> authModeInfos;
    /**
     * An EventHandler on the main looper, created in onCreate and set to null in onDestroy.
     * Asynchronous callbacks test it for null to detect that the fragment is gone.
     */
    private Handler mHandler;
    /**
     * Limits the "Wi-Fi closed" toast in updateSaveValid to one showing per fragment instance,
     * even though updateSaveValid runs on every keystroke and emission.
     */
    boolean showOneTime = false;
    /**
     * True while the polling fetch started by MSG_REFRESH_PAD_STATUS is in flight. saveWifiSetting
     * checks it to postpone a remote save, and the fetch callbacks reset it.
     */
    private boolean mWifirefreshing = false;
    // Number of times saving was postponed while a refresh was in progress
    private int mWaitAccount = 0;

    /**
     * For the 2.4 GHz spinner, this listener mirrors the choice to 5 GHz when synced and warns
     * about downgrading to the first entry or switching to a WPA3 label. It then reverts the PMF
     * switches and refreshes password visibility and Save state.
     */
    private AdapterView.OnItemSelectedListener mSecuritySelectionListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                    // Setting the same position on the 5 GHz spinner makes
                    // mSecuritySelectionListener5g fire as well. That listener skips its own
                    // warnings because the sync box is checked.
                    if(mWifiHas5G && mCheckBoxPasswordSyncTo5G.isChecked()){
                        mSpinnerSecurity5G.setSelection(position);
                    }

                    // Warns only when position 0 is picked while the AP's stored mode maps to a
                    // different index in authModeInfos. If the stored mode already sits at index
                    // 0, re-selecting it shows nothing.
                    if (mViewModel.getHost24GApFromList() != null &&
                        position == 0 &&
                        (WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode)) != 0)) {
                        popupDialog(DIALOG_SECURITY_NONE, false);
                    }

                    // The selected row view is cast to TextView. The WPA3 check reads its
                    // displayed label rather than the value in authModeInfos.
                    TextView selectedView = (TextView) view;
                    DebugLog.logDebug(TAG, "mSecuritySelectionListener TextView = " +
                            selectedView.getText().toString() + ",24G MODE = " +
                            (mViewModel.getHost24GApFromList() != null ?
                                    WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode) :
                                    null));

                    // Matches any label that contains "WPA3", combined with the two comparisons of
                    // the stored mode string. When it applies, the NFC warning dialog opens; its
                    // Discard button restores the stored mode.
                    if (mViewModel.getHost24GApFromList() != null &&
                            selectedView.getText().toString().contains("WPA3") &&
                            (WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode) != "WPA3PSK") &&
                            (WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode) != "WPA2PSKWPA3PSK")) {
                        popupDialog(DIALOG_SECURITY_WPA3_NFC, false);
                    }

                    // Any change of the 2.4 GHz security mode throws away unsaved PMF toggles on
                    // both bands, because resetPmfStatus reloads both switches from runningState.
                    resetPmfStatus();
                    updateEtPasswordVisibility();
                    updateSaveValid();
                }
            };

    /**
     * Handles 5 GHz security changes. Warnings fire only when sync is off, since a synced
     * selection arrives from the 2.4 GHz listener, which has already warned. Afterwards the
     * selected label is recolored to match the synced or editable state.
     */
    private AdapterView.OnItemSelectedListener mSecuritySelectionListener5g =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                    if (!mCheckBoxPasswordSyncTo5G.isChecked() &&
                        position == 0 &&
                        (mViewModel.getHost5GApFromList() != null) &&
                        (WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode)) != 0)) {
                        popupDialog(DIALOG_SECURITY_NONE_5G, false);
                    }
                    TextView selectedView = (TextView) view;
                    DebugLog.logDebug(TAG, "mSecuritySelectionListener5g TextView = " +
                            selectedView.getText().toString() + ",5G MODE = " +
                            (mViewModel.getHost5GApFromList() != null ?
                                    WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode) :
                                    null));
                    if(!mCheckBoxPasswordSyncTo5G.isChecked() && mViewModel.getHost5GApFromList() != null &&
                            selectedView.getText().toString().contains("WPA3") &&
                            (WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode) != "WPA3PSK") &&
                            (WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode) != "WPA2PSKWPA3PSK")) {
                        popupDialog(DIALOG_SECURITY_WPA3_NFC_5G, false);
                    }

                    updateEtPasswordVisibility();
                    updateSaveValid();
                    // getSelectedView can be null before the spinner has laid out a row, which is
                    // why both branches guard against it.
                    if(mCheckBoxPasswordSyncTo5G.isChecked()){
                        if (selectedView != null)
                            selectedView.setTextColor(getResources().getColor(R.color.color_text_disabled));
                    }else{
                        if (selectedView != null)
                            selectedView.setTextColor(getResources().getColor(R.color.color_main_text));
                    }
                }
            };

    /**
     * With sync on, every keystroke rewrites the 5 GHz SSID as the 2.4 GHz text plus "_5G", so
     * "Home" becomes "Home_5G". That setText triggers mEtSsidWatcher5G, which also calls
     * updateSaveValid.
     */
    private TextWatcher mEtSsidWatcher24G = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No copy happens when mWifiHas5G is false, so a device without an enabled 5 GHz host
            // leaves the 5 GHz field as it is.
            if (mWifiHas5G && mCheckBoxPasswordSyncTo5G.isChecked()) {
                mEtSsid5G.setText(s.toString() + "_5G");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
        }
    };

    private TextWatcher mEtSsidWatcher5G = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
        }
    };

    private TextWatcher mEtPasswordWatcher24G = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The copy runs inside onTextChanged, so the 5 GHz watcher finishes its full cycle
            // before this watcher's afterTextChanged. The Save state computed below therefore
            // already sees both passwords.
            if (mWifiHas5G && mCheckBoxPasswordSyncTo5G.isChecked()) {
                mEtPassword5G.setText(s.toString());
            }
            // The check label and the error text in updateWifiPasswordError never show together:
            // when isHotspotPasswordValid rejects the text, this label appears and
            // updateWifiPasswordError hides the error text.
            mPswCheckLabel.setVisibility(s != null && s.toString() != null &&
                    StringUtils.isHotspotPasswordValid(s.toString()) ?
                    View.GONE :
                    View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
            updateWifiPasswordError();
        }
    };

    private TextWatcher mEtPasswordWatcher5G = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the 2.4 GHz watcher, applied to the 5 GHz label. No copying happens in
            // this direction.
            mPswCheckLabel_5g.setVisibility(s != null && s.toString() != null &&
                    StringUtils.isHotspotPasswordValid(s.toString()) ?
                    View.GONE :
                    View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
            updateWifiPasswordError();
        }
    };

    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Builds a snapshot of the form once and reuses it for the change check and the validity
        // check below.
        GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
        DebugLog.logDebug(TAG, "SETTING change = "+checkWifiSettingsChanged(wifiSettings));
        // The save prompt needs an enabled Save item plus settings that are both changed and
        // valid. While a WPS countdown runs, the activity finishes with a toast instead, and the
        // edits are dropped without a prompt.
        if (mSaveMenu != null && mSaveMenu.isEnabled()) {
            if (checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {

                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                    AppUtils.showShortToast(getContext(), getString(R.string.toast_not_config_wps_wait));
                    getActivity().finish();
                    return;
                }
                popupDialog(DIALOG_BACK_ALERT, false);
                return;
            }
        }
        // Outside the special connection state, the view model may still report sync parameters to
        // save. When both host APs are enabled, this also opens the save prompt even if no field
        // changed.
        if (!AppUtils.hasSpecialConnectionState(getContext()) &&
                mViewModel.needSyncParas(mCheckBoxPasswordSyncTo5G.isChecked())) {
            if ((mViewModel.getHost24GApFromList() != null) && mViewModel.getHost24GApFromList().mEnableHotSpotSwitch &&
                    (mViewModel.getHost5GApFromList() != null) && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch) {
                popupDialog(DIALOG_BACK_ALERT, false);
                return;
            }
        }

        getActivity().finish();
    }

    /**
     * Builds authModeInfos first, then attaches listeners, then binds AP data. Binding therefore
     * runs through the listeners and watchers. The order matters because the spinners can only be
     * filled once authModeInfos is final.
     */
    @SuppressLint("ResourceType")
    @Override
    public void initViews() {
        // Locale.toString gives forms such as "ar" or "ar_EG", so the prefix test matches every
        // Arabic variant. The trim guards against surrounding spaces.
        Locale current = LinkProApplication.get().getResources().getConfiguration().locale;

        if (current != null) {
            if (current.toString().trim().startsWith("ar")) {
                mCurrentLocaleAr = true;
            }
        }

        // Starts from WifiConfigUtils.getAuthModes. In the special state it is always replaced
        // below; otherwise it is replaced only when the result is null or empty.
        authModeInfos = WifiConfigUtils.getAuthModes(getContext());
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            boolean mSupportWpa3;
            boolean mSupportWpa3AndExtend;
            // In the special connection state the current device is assumed to be a RemoteDevice;
            // any other DeviceInfo subtype makes this cast throw ClassCastException.
            RemoteDevice currentDevice = (RemoteDevice) mViewModel.remoteState.getValue().currentDevice;

            // The default list has three entries. A router-provided list replaces it, and more
            // than three entries selects the WPA3-capable arrays even when both feature flags are
            // false; for example "None,WPA2,WPAWPA2,WPA3" splits into 4.
            String wifiSecuritySupport1 = "None,WPA2,WPAWPA2";
            String []securitySupport;

            securitySupport = wifiSecuritySupport1.split(",");

            if ((mViewModel.remoteRouter != null) && (mViewModel.remoteRouter.getValue() != null)
                    && (mViewModel.remoteRouter.getValue().getWifiSecuritySupport1()!= null)
                    && !TextUtils.isEmpty(mViewModel.remoteRouter.getValue().getWifiSecuritySupport1())) {
                wifiSecuritySupport1 = mViewModel.remoteRouter.getValue().getWifiSecuritySupport1();
                securitySupport = wifiSecuritySupport1.split(",");
                DebugLog.logDebug(TAG, "WifiSecuritySupport = "+mViewModel.remoteRouter.getValue().getWifiSecuritySupport1()
                        +",securitySupport = "+securitySupport.length);
            }

            // Requires a non-null device. With more than three router entries but mSupportWpa3
            // false, the extend arrays are chosen, because only mSupportWpa3 picks the wpa3
            // arrays.
            if ((currentDevice != null) &&
                    ((currentDevice.features.mSupportWpa3 ||
                            currentDevice.features.mSupportWpa3AndExtend) || securitySupport.length > 3)) {

                mSupportWpa3 = currentDevice.features.mSupportWpa3;
                mSupportWpa3AndExtend = currentDevice.features.mSupportWpa3AndExtend;

                DebugLog.logDebug(TAG,
                        "mSupportWpa3 = " + mSupportWpa3 + ",mSupportWpa3AndExtend = "
                                + mSupportWpa3AndExtend);

                // Entries and values are paired by index in the loop below, so each value array
                // must be at least as long as its entries array, or the loop throws
                // ArrayIndexOutOfBoundsException.
                String[] entries = LinkProApplication.get()
                        .getResources()
                        .getStringArray(mSupportWpa3 ?
                                R.array.config_guest_wifi_security_wpa3_entries :
                                R.array.config_guest_wifi_security_extend_entries);
                String[] entriesValue = LinkProApplication.get()
                        .getResources()
                        .getStringArray(mSupportWpa3 ?
                                R.array.config_guest_wifi_security_entries_value_wpa3 :
                                R.array.config_guest_wifi_security_entries_value_extend);

                authModeInfos = new ArrayList<>();
                for (int i = 0; i < entries.length; i++) {
                    DebugLog.logDebug(TAG,
                            "wpa3 entries = " + entries[i] + ",entriesValue = " + entriesValue[i]);
                    authModeInfos.add(new JsonConfigInfo(entries[i], entriesValue[i]));
                }
            } else {
                // Without WPA3 support or a longer router list, the plain security arrays are
                // used, with the same index pairing.
                String[] entries = LinkProApplication.get()
                        .getResources()
                        .getStringArray(R.array.config_guest_wifi_security_entries);
                String[] entriesValue = LinkProApplication.get()
                        .getResources()
                        .getStringArray(R.array.config_guest_wifi_security_entries_value);
                authModeInfos = new ArrayList<>();
                for (int i = 0; i < entries.length; i++) {
                    DebugLog.logDebug(TAG, "no wpa3 entries = " + entries[i] + ",entriesValue = "
                            + entriesValue[i]);
                    authModeInfos.add(new JsonConfigInfo(entries[i], entriesValue[i]));
                }
            }
        } else {
            // Outside the special state, the list from getAuthModes is kept unless it is null or
            // empty; only then do the plain resource arrays replace it.
            if ((authModeInfos == null) || authModeInfos.isEmpty()) {
                String[] entries = LinkProApplication.get()
                        .getResources()
                        .getStringArray(R.array.config_guest_wifi_security_entries);
                String[] entriesValue = LinkProApplication.get()
                        .getResources()
                        .getStringArray(R.array.config_guest_wifi_security_entries_value);
                authModeInfos = new ArrayList<>();
                for (int i = 0; i < entries.length; i++) {
                    DebugLog.logDebug(TAG, "local entries = " + entries[i] + ",entriesValue = "
                            + entriesValue[i]);
                    authModeInfos.add(new JsonConfigInfo(entries[i], entriesValue[i]));
                }
            }
        }


        // Unchecked before the listener exists, so this reset does not run the sync logic.
        mCheckBoxPasswordSyncTo5G.setChecked(false);
        // update5gApInfoViews first restores the AP's own stored 5 GHz values. syncSetingsTo5G
        // then overwrites them with the 2.4 GHz values only when checked, so unchecking returns
        // the 5 GHz fields to their stored state.
        mCheckBoxPasswordSyncTo5G.setOnCheckedChangeListener((buttonView, isChecked) -> {
            update5GParameterView();
            updateEtPasswordVisibility();
            updateSaveValid();
            update5gApInfoViews();
            syncSetingsTo5G();
            set5gEditDisable(isChecked);
        });

        mSwitch5GOptimize.setChecked(mViewModel.isBandSteerEnabled());


        // The sync option is offered only with band steering off, an enabled 5 GHz host, a device
        // supporting per-band settings, the feature not hidden, and outside the special connection
        // state. updateApInfoViews and update5gApInfoViews repeat the same condition.
        mCheckBoxPasswordSyncTo5G.setVisibility(!mSwitch5GOptimize.isChecked() && mWifiHas5G && mIsSupport2G5Gsetting&&
                !FeatureConfig.isHideSyncTo5G("") &&
                !AppUtils.hasSpecialConnectionState(getContext()) ?
                View.VISIBLE :
                View.GONE);
        mTvCategory24G.setVisibility(mViewModel.isBandSteerEnabled() ? View.GONE : View.VISIBLE);

        // A click listener is used instead of a checked-change listener, so programmatic
        // setChecked calls from resetPmfStatus or syncSetingsTo5G do not open the dialog. The
        // switch has already toggled when the click arrives; the dialog's Cancel reverts it
        // through resetPmfStatus.
        mSwitchPmf24G.setOnClickListener(view -> {
            popupDialog(DIALOG_PMF_CHANGED, false);
        });

        mSwitchPmf5G.setOnClickListener(view -> {
            popupDialog(DIALOG_PMF_CHANGED, false);
        });

        // The box starts checked only when the view model reports sync enabled and both host APs
        // exist and are switched on. Because the listener is already attached, checking it here
        // runs the full sync routine.
        mCheckBoxPasswordSyncTo5G.setChecked(mViewModel.isSyncParasEnabled() &&
                mViewModel.getHost5GApFromList() != null &&
                mViewModel.getHost5GApFromList().mEnableHotSpotSwitch &&
                mViewModel.getHost24GApFromList() != null &&
                mViewModel.getHost24GApFromList().mEnableHotSpotSwitch
        );

        // While the 2.4 GHz host is disabled, the click opens no dialog. Otherwise
        // DIALOG_5G_OPTIMIZE asks for confirmation before band steering is toggled.
        mSwitch5GOptimize.setOnClickListener(view -> {
            if (!mViewModel.isHost24GEnabled()) {
                return;
            }
            popupDialog(DIALOG_5G_OPTIMIZE, false);
        });

        // Both spinners get the same list, which keeps their positions interchangeable for
        // mirroring and for checkApInfoNoSync's index comparison.
        AppUtils.applySpinnerEntries(mSpinnerSecurity24G, authModeInfos);
        AppUtils.applySpinnerEntries(mSpinnerSecurity5G, authModeInfos);

        mEtSsid24G.addTextChangedListener(mEtSsidWatcher24G);
        mCheckBoxHideSsid24G.setOnCheckedChangeListener((checkBox, isChecked) ->{
            if (mWifiHas5G && mCheckBoxPasswordSyncTo5G.isChecked()) {
                mCheckBoxHideSsid5G.setChecked(isChecked);
            }
            updateSaveValid();
        });
        mSpinnerSecurity24G.setOnItemSelectedListener(mSecuritySelectionListener);
        mEtPassword24G.addTextChangedListener(mEtPasswordWatcher24G);
        mEtSsid5G.addTextChangedListener(mEtSsidWatcher5G);
        mCheckBoxHideSsid5G.setOnCheckedChangeListener((checkBox, isChecked) -> updateSaveValid());
        mSpinnerSecurity5G.setOnItemSelectedListener(mSecuritySelectionListener5g);
        mEtPassword5G.addTextChangedListener(mEtPasswordWatcher5G);
        // Applies the toggles' initial checked state to both password fields before any text is
        // bound.
        updateHidePasswordState();
        update5GParameterView();
        updateApInfoViews();
        updateEtPasswordVisibility();
        // Repeats the initial sync condition after binding. setChecked fires the listener only if
        // the result differs from the current state, so in most cases this changes nothing.
        mCheckBoxPasswordSyncTo5G.setChecked(mViewModel.isSyncParasEnabled() &&
                mViewModel.getHost5GApFromList() != null &&
                mViewModel.getHost5GApFromList().mEnableHotSpotSwitch &&
                mViewModel.getHost24GApFromList() != null &&
                mViewModel.getHost24GApFromList().mEnableHotSpotSwitch
        );

        // Recolors the 5 GHz inputs to match the final sync state. The enabled flags were already
        // set by update5GParameterView.
        set5gEditDisable(mCheckBoxPasswordSyncTo5G.isChecked());

        // Position p means p + 1 stations. If checkConnectionLimit rejects the value, or more
        // stations are connected than it allows, the selection snaps back to the stored
        // mMaxConnectedCount - 1. Example: 5 connected, stored 8, picking position 2 (3 stations)
        // gives 5 > 3, so index 7 is selected again.
        mSpinnerMaxConnection24G.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int displayed_max = position + 1;
                BackendAccessPointInfo macc = mViewModel.getHostApByBand(
                        HotSpotBand.BAND_2_4_GHZ);
                if ((macc != null) && (!mViewModel.checkConnectionLimit(macc, displayed_max))) {
                    // This setSelection fires the same listener once more, with the stored count.
                    mSpinnerMaxConnection24G.setSelection(macc.mMaxConnectedCount - 1);
                } else if ((macc != null) && (macc.mCurrentStationNumber > displayed_max)) {
                    mSpinnerMaxConnection24G.setSelection(macc.mMaxConnectedCount - 1);
                }
            }
        });

        mSpinnerMaxConnection5G.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int displayed_max = position + 1;
                BackendAccessPointInfo maccInfo5G = mViewModel.getHostApByBand(
                        HotSpotBand.BAND_5_GHZ);

                if ((maccInfo5G != null) && (!mViewModel.checkConnectionLimit(maccInfo5G, displayed_max))) {
                    mSpinnerMaxConnection5G.setSelection(maccInfo5G.mMaxConnectedCount - 1);
                } else if ((maccInfo5G != null) && (maccInfo5G.mCurrentStationNumber > displayed_max)) {
                    mSpinnerMaxConnection5G.setSelection(maccInfo5G.mMaxConnectedCount - 1);
                }
            }
        });
        // Only a LocalDevice carries the firmware version checked here. For any other device type,
        // both restriction flags keep their defaults.
        DeviceInfo currentDevice = mViewModel.remoteState.getValue().currentDevice;
        if (currentDevice instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) currentDevice;

            String fwVersion = localDevice.mFwVersion;

            if(FeatureConfig.isApiVersionOne(fwVersion)){
                mIsApiVersionOneDevice = true;
            }
            if (FeatureConfig.isNotSupport2G5GSetting(fwVersion)) {
                mIsSupport2G5Gsetting = false;
            }
        }
    }

    private boolean isSupportPmfSettings() {
        return isKddi();
    }

    /**
     * Recomputes whether Save is enabled. Each band's password must pass validatePassword,
     * returning empty, and isHotspotPasswordValid, unless the mode is OPEN. The 5 GHz side also
     * passes when synced or absent. Save enables only if both SSIDs are non-empty and
     * checkWifiSettingsChanged finds a difference. Later steps can override this: pending sync
     * parameters force Save on, and a disabled 2.4 GHz host forces it off.
     */
    private void updateSaveValid() {
        if (mSaveMenu != null) {
            // Holds the sync checkbox state, forced to false when there is no 5 GHz band, so a
            // hidden but checked box does not excuse an empty 5 GHz field.
            boolean isHiddenSsid5G = mCheckBoxPasswordSyncTo5G.isChecked();

            if (!mWifiHas5G) {
                isHiddenSsid5G = false;
            }

            // Despite its name, this flag is true when the 2.4 GHz SSID field is non-empty.
            // isHiddenSsid5GChecked is the 5 GHz counterpart and also passes when synced.
            boolean isHiddenSsid24GChecked =
                    !TextUtils.isEmpty(mEtSsid24G.getText());
            boolean isHiddenSsid5GChecked =
                    isHiddenSsid5G || !TextUtils.isEmpty(mEtSsid5G.getText());

            boolean isEnabled24GPassword = TextUtils.isEmpty(AppUtils.validatePassword(getContext(),
                    mEtPassword24G.getText().toString())) && StringUtils.isHotspotPasswordValid(mEtPassword24G.getText().toString());
            // Because && binds tighter than ||, a synced 5 GHz band skips both password checks,
            // while an unsynced one needs validatePassword to return empty and
            // isHotspotPasswordValid to accept.
            boolean isEnabled5GPassword = isHiddenSsid5G || TextUtils.isEmpty(AppUtils.validatePassword(getContext(),
                    mEtPassword5G.getText().toString())) && StringUtils.isHotspotPasswordValid(mEtPassword5G.getText().toString());

            if (is24GScutityNone()) {
                isEnabled24GPassword = true;
            }

            // Without 5 GHz, both 5 GHz conditions are forced true, so only the 2.4 GHz side
            // decides.
            if (mWifiHas5G) {
                if (is5GScutityNone()) {
                    isEnabled5GPassword = true;
                }
            } else {
                isEnabled5GPassword = true;
                isHiddenSsid5GChecked = true;
            }

            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();

            // Band steering lets the outer test ignore the 5 GHz password, but the inner
            // setEnabled still includes isEnabled5GPassword. An invalid unsynced 5 GHz password
            // therefore keeps Save disabled either way.
            if (isEnabled24GPassword && (mViewModel.isBandSteerEnabled() ||
                    !mWifiHas5G || isEnabled5GPassword)) {
                mSaveMenu.setEnabled(isEnabled24GPassword && isEnabled5GPassword &&
                        isHiddenSsid24GChecked && isHiddenSsid5GChecked &&
                        checkWifiSettingsChanged(wifiSettings));
                mSaveMenu.setIcon(mSaveMenu.isEnabled()?
                        R.drawable.ic_check_enable:
                        R.drawable.ic_check_disable);
            } else {

                mSaveMenu.setEnabled(false);
                mSaveMenu.setIcon(R.drawable.ic_check_disable);
            }
            // When the view model reports sync parameters to save and both host APs are enabled,
            // Save is forced on even though no field changed.
            if (mViewModel.needSyncParas(mCheckBoxPasswordSyncTo5G.isChecked())) {
                if ((mViewModel.getHost24GApFromList() != null) && mViewModel.getHost24GApFromList().mEnableHotSpotSwitch &&
                        (mViewModel.getHost5GApFromList() != null) && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch) {
                    mSaveMenu.setEnabled(true);
                    setMenuItemColor(mSaveMenu, mSaveMenu.isEnabled() ?
                            R.color.color_text_disabled :
                            R.color.color_text);
                    mSaveMenu.setIcon(mSaveMenu.isEnabled() ?
                            R.drawable.ic_check_enable :
                            R.drawable.ic_check_disable);
                }
            }

            // Recolors the title from the final enabled state, replacing the color set in the
            // forced-enable block above.
            setMenuItemColor(mSaveMenu, mSaveMenu.isEnabled() ?
                    R.color.color_menu_enabled :
                    R.color.color_text);
            DebugLog.logDebug(TAG, "UPDATE SAVE isWifiOpened = " + mViewModel.isHost24GEnabled());
            // Runs after the forced enable, so a disabled 2.4 GHz host always wins. Save is
            // disabled, the band inputs that exist are locked, and the optimize switch is disabled
            // where band steering is supported.
            if (!mViewModel.isHost24GEnabled()) {
                if (!showOneTime) {
                    AppUtils.showShortToast(getContext(),
                            getContext().getResources().getString(R.string.toast_not_config_wifi_closed));
                    showOneTime = true;
                }
                mSaveMenu.setEnabled(false);
                mSaveMenu.setIcon(R.drawable.ic_check_disable);
                if (mViewModel.findHost24GAp() != null) {
                    set24gEditDisable();
                }
                if (mViewModel.findHost5GAp() != null) {
                    set5gEditDisable();
                }
                if (mViewModel.isBandSteerSupported()) {
                    mSwitch5GOptimize.setEnabled(false);
                }
            }
        }
        // Runs even while mSaveMenu is still null, so restricted devices get their per-band
        // locking from the first call.
        if (mIsApiVersionOneDevice || !mIsSupport2G5Gsetting) {
            update24G5GPrametersStatus();
        }
    }

    /**
     * True only when an enabled 5 GHz host exists and the selected entry's value is "OPEN". The
     * spinner must have a selection within authModeInfos, or get throws.
     */
    public boolean is5GScutityNone() {
        return (mViewModel.getHost5GApFromList() !=
                null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch &&
                "OPEN".equals(authModeInfos.get(
                        mSpinnerSecurity5G.getSelectedItemPosition()).getValue()));
    }

    /**
     * Unlike the 5 GHz check, this does not look at the AP list; it reads only the spinner's
     * selected value.
     */
    public boolean is24GScutityNone() {
        return ("OPEN".equals(
                authModeInfos.get(mSpinnerSecurity24G.getSelectedItemPosition()).getValue()));
    }

    /**
     * Fully locks the 5 GHz inputs, both the enabled flags and the grey text.
     * update24G5GPrametersStatus and the Wi-Fi-closed branch of updateSaveValid use it.
     */
    private void set5gEditDisable() {
        mSpinnerMaxConnection5G.setEnabled(false);
        mEtSsid5G.setEnabled(false);
        mSpinnerSecurity5G.setEnabled(false);
        mCheckBoxHideSsid5G.setEnabled(false);
        mEtPassword5G.setEnabled(false);

        mEtSsid5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        mCheckBoxHideSsid5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        mEtPassword5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        TextView selectedView = (TextView) mSpinnerSecurity5G.getSelectedView();
        if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_text_disabled));
    }

    /**
     * Changes only text colors; the enabled flags come from update5GParameterView. Unlike the
     * no-argument version, it also recolors the PMF label.
     */
    private void set5gEditDisable(boolean isChecked) {
        if (isChecked) {
            mEtSsid5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
            mCheckBoxHideSsid5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
            mEtPassword5G.setTextColor(getResources().getColor(R.color.color_text_disabled));
            mPmf5gLabel.setTextColor(getResources().getColor(R.color.color_text_disabled));
            TextView selectedView = (TextView) mSpinnerSecurity5G.getSelectedView();
            if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_text_disabled));
        }else{
            mEtSsid5G.setTextColor(getResources().getColor(R.color.color_main_text));
            mCheckBoxHideSsid5G.setTextColor(getResources().getColor(R.color.color_main_text));
            mEtPassword5G.setTextColor(getResources().getColor(R.color.color_main_text));
            mPmf5gLabel.setTextColor(getResources().getColor(R.color.color_main_text));
            TextView selectedView = (TextView) mSpinnerSecurity5G.getSelectedView();
            if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_main_text));
        }
    }

    /**
     * Undoes set5gEditDisable(). It leaves the PMF switch and the sync-dependent enabled flags
     * untouched.
     */
    private void set5gEditEnable() {
        mSpinnerMaxConnection5G.setEnabled(true);
        mEtSsid5G.setEnabled(true);
        mSpinnerSecurity5G.setEnabled(true);
        mCheckBoxHideSsid5G.setEnabled(true);
        mEtPassword5G.setEnabled(true);

        mEtSsid5G.setTextColor(getResources().getColor(R.color.color_main_text));
        mCheckBoxHideSsid5G.setTextColor(getResources().getColor(R.color.color_main_text));
        mEtPassword5G.setTextColor(getResources().getColor(R.color.color_main_text));
        TextView selectedView = (TextView) mSpinnerSecurity5G.getSelectedView();
        if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_main_text));
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_BACK_ALERT:
                // Save checks each present SSID with isSsidValid before saving. On failure it
                // shows a toast and returns; the AlertDialog button still dismisses the dialog,
                // leaving the user on the form.
                return new AlertDialog.Builder(getContext()
                ).setMessage(R.string.dialog_wifi_exit_without_save).setPositiveButton(
                        R.string.action_save, (dialogInterface, i) -> {
                            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
                            if ((wifiSettings.hostAp24G != null) &&
                                    (wifiSettings.hostAp24G.ssid != null) && !StringUtils.isSsidValid(
                                    wifiSettings.hostAp24G.ssid)) {
                                AppUtils.showShortToast(getContext(), getString(R.string.wifi_ssid_length_help));
                                return;
                            }
                            if ((mWifiHas5G) && (wifiSettings.hostAp5G != null) && (wifiSettings.hostAp5G.ssid != null) &&
                                    !StringUtils.isSsidValid(wifiSettings.hostAp5G.ssid)) {
                                AppUtils.showShortToast(getContext(), getString(R.string.wifi_ssid_length_help));
                                    return;

                            }
                            saveWifiSetting();
                        }).setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
                    getActivity().finish();
                }).create();
            case DIALOG_SAVE_TIPS:
                // Continue runs saveWifiSetting; Cancel only dismisses the dialog.
                return new AlertDialog.Builder(getContext()
                ).setCustomTitle(customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        R.string.dialog_wifi_save_warning).setPositiveButton(R.string.action_go_on,
                        (dialogInterface, i) -> {
                            saveWifiSetting();
                        }).setNegativeButton(R.string.action_cancel, null).create();
            case DIALOG_24G_MAX_CONNECTION_LIMIT:
                // The message shows the band limit from getMaxStations. The 5 GHz variant below
                // differs only in band and string.
                return new AlertDialog.Builder(getContext()
                ).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        getString(R.string.ap_max_connection_limit,
                                mViewModel.getMaxStations(HotSpotBand.BAND_2_4_GHZ))).setPositiveButton(
                        R.string.action_go_on, null).create();
            case DIALOG_5G_MAX_CONNECTION_LIMIT:
                return new AlertDialog.Builder(getContext()
                ).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        getString(R.string.ap_max_connection_limit_5g,
                                mViewModel.getMaxStations(HotSpotBand.BAND_5_GHZ))).setPositiveButton(
                        R.string.action_go_on, null).create();
            case DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING_24G:
                // Reads mCurrentStationNumber from getHostApByBand at creation time, so a 2.4 GHz
                // host AP must exist when this dialog is built.
                return new AlertDialog.Builder(getContext()
                ).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        getString(R.string.ap_less_max_connection_limit,
                                mViewModel.getHostApByBand(HotSpotBand.BAND_2_4_GHZ).mCurrentStationNumber)).setPositiveButton(
                        R.string.action_go_on, null).create();
            case DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING_5G:
                return new AlertDialog.Builder(getContext()
                ).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        getString(R.string.ap_less_max_connection_limit,
                                mViewModel.getHostApByBand(HotSpotBand.BAND_5_GHZ).mCurrentStationNumber)).setPositiveButton(
                        R.string.action_go_on, null).create();

            case DIALOG_5G_OPTIMIZE:
                // Continue marks bandSteerSwitching so onChanged skips rebinding, shows loading,
                // and asks the view model to toggle band steering, passing the negation of the
                // switch's current state. Discard restores the switch from isBandSteerEnabled.
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        R.string.dialog_wifi_save_warning).setPositiveButton(R.string.action_go_on,
                        (dialogInterface, i) -> {
                            mViewModel.bandSteerSwitching.setValue(true);
                            showCustomLoadingDialog(getString(R.string.dialog_wifi_loading));
                            mViewModel.toggleBandSteer(!mSwitch5GOptimize.isChecked(), new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onFailure() {
                                    DebugLog.logDebug(TAG, "openHotspotModuleLbd onFailure");
                                    removeCustomLoadingDialog();
                                    if (getActivity() != null) {
                                        AppUtils.showShortToast(getContext(),
                                                getContext().getResources().getString(R.string.wifi_setting_failed));
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean data) {
                                    DebugLog.logDebug(TAG, "openHotspotModuleLbd onSuccess");
                                    mViewModel.bandSteerSwitching.setValue(false);
                                    AppUtils.showShortToast(getContext(),
                                            getContext().getResources().getString(data ?
                                                    R.string.wifi_setting_success :
                                                    R.string.wifi_setting_failed));
                                    removeCustomLoadingDialog();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                            // In the special state, only the callback ends the loading. Otherwise
                            // a 2.5-second timer also removes it, clears bandSteerSwitching and
                            // refreshes Wi-Fi info, whatever the callback does.
                            if (AppUtils.hasSpecialConnectionState(getContext())) {
                                return;
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeCustomLoadingDialog();
                                    mViewModel.bandSteerSwitching.setValue(false);
                                    if (getActivity() != null) {
                                        mViewModel.refreshWifiInfo(null);
                                    }
                                }
                            }, 2500);
                        }).setNegativeButton(R.string.action_discard,
                        (dialogInterface, i) -> mSwitch5GOptimize.setChecked(mViewModel.isBandSteerEnabled())).create();

            case DIALOG_PMF_CHANGED:
                // Continue sends the PMF mask built from the switches. Cancel reverts both
                // switches to the running state.
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.wifi_dialog_title))).setMessage(
                        R.string.dialog_wifi_pmf_changed).setPositiveButton(R.string.action_go_on,
                        (dialogInterface, i) -> {
                            savePmfSetting();
                        }).setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> {
                    resetPmfStatus();
                }).create();
            case DIALOG_SECURITY_NONE:
                // The positive button keeps the chosen mode. Discard reselects the stored mode,
                // but only when that mode's index is not 0, which mirrors the condition that
                // opened the dialog.
                return new AlertDialog.Builder(getContext()
                ).setMessage(R.string.wifi_dialog_security_none_alert1).setPositiveButton(
                        R.string.action_title2, (dialogInterface, i) -> {

                        }).setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
                    if ((mViewModel.getHost24GApFromList() != null) && (WifiConfigUtils.indexOfValue(authModeInfos,
                            WifiConfigUtils.authModeToString(
                                    mViewModel.getHost24GApFromList().mAuthMode)) != 0)) {
                        mSpinnerSecurity24G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode)));
                    }
                }).create();
            case DIALOG_SECURITY_WPA3_NFC:
                // Discard restores the stored 2.4 GHz mode in the same way as
                // DIALOG_SECURITY_NONE; the positive button keeps the WPA3 selection.
                return new AlertDialog.Builder(getContext()
                ).setMessage(R.string.wifi_dialog_security_wpa3_nfc_alert).setPositiveButton(
                        R.string.action_title2, (dialogInterface, i) -> {

                        }).setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
                    if ((mViewModel.getHost24GApFromList() != null) && (WifiConfigUtils.indexOfValue(authModeInfos,
                            WifiConfigUtils.authModeToString(
                                    mViewModel.getHost24GApFromList().mAuthMode)) != 0)) {
                        mSpinnerSecurity24G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost24GApFromList().mAuthMode)));
                    }
                }).create();
            case DIALOG_SECURITY_NONE_5G:
                // The 5 GHz version of the security-none warning; its Discard restores the stored
                // 5 GHz mode.
                return new AlertDialog.Builder(getContext()
                ).setMessage(R.string.wifi_dialog_security_none_alert1).setPositiveButton(
                        R.string.action_title2, (dialogInterface, i) -> {

                        }).setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
                    if ((mViewModel.getHost5GApFromList() != null) && (WifiConfigUtils.indexOfValue(authModeInfos,
                            WifiConfigUtils.authModeToString(
                                    mViewModel.getHost5GApFromList().mAuthMode)) != 0)) {
                        mSpinnerSecurity5G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode)));
                    }
                }).create();
            case DIALOG_SECURITY_WPA3_NFC_5G:
                // The 5 GHz version of the WPA3 warning, with the same restore rule on Discard.
                return new AlertDialog.Builder(getContext()
                ).setMessage(R.string.wifi_dialog_security_wpa3_nfc_alert).setPositiveButton(
                        R.string.action_title2, (dialogInterface, i) -> {

                        }).setNegativeButton(R.string.action_discard, (dialogInterface, i) -> {
                    if ((mViewModel.getHost5GApFromList() != null) && (WifiConfigUtils.indexOfValue(authModeInfos,
                            WifiConfigUtils.authModeToString(
                                    mViewModel.getHost5GApFromList().mAuthMode)) != 0)) {
                        mSpinnerSecurity5G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                                WifiConfigUtils.authModeToString(mViewModel.getHost5GApFromList().mAuthMode)));
                    }
                }).create();
        }
        return super.createDialog(id);
    }

    private void resetPmfStatus() {
        // wifi_pmf_enable1 drives the 5 GHz switch and wifi_pmf_enable the 2.4 GHz switch.
        // runningState must already hold a value with both strings set.
        mSwitchPmf5G.setChecked(mViewModel.runningState.getValue().wifi_pmf_enable1.equals(PMF_ENABLED));
        mSwitchPmf24G.setChecked(mViewModel.runningState.getValue().wifi_pmf_enable.equals(PMF_ENABLED));
    }

    /**
     * Enables or disables every 5 GHz input according to the sync checkbox: enabled only when sync
     * is off. The 5 GHz no-forwarding switch is disabled and hidden in both cases.
     */
    private void update5GParameterView() {
        boolean isHiddenSsid5G = !mCheckBoxPasswordSyncTo5G.isChecked();
        mEtSsid5G.setEnabled(isHiddenSsid5G);
        mCheckBoxHideSsid5G.setEnabled(isHiddenSsid5G);
        mTvSecurity5GLabel.setEnabled(isHiddenSsid5G);
        mSpinnerSecurity5G.setEnabled(isHiddenSsid5G);
        mTvPassword5GLabel.setEnabled(isHiddenSsid5G);
        mPasswordContainer5G.setEnabled(isHiddenSsid5G);
        mEtPassword5G.setEnabled(isHiddenSsid5G);
        mToggleHidePassword5G.setEnabled(isHiddenSsid5G);
        mSwitchNoForwarding5G.setEnabled(false);
        mSwitchNoForwarding5G.setVisibility(View.GONE);
        mPmfContainer5G.setEnabled(isHiddenSsid5G);
        mSwitchPmf5G.setEnabled(isHiddenSsid5G);
        updateWifiPasswordError();

    }

    private void updateEtPasswordVisibility() {
        // The size guard skips a band whose selected position lies past the end of authModeInfos.
        // OPEN hides both the password label and its container.
        if (authModeInfos.size() > mSpinnerSecurity24G.getSelectedItemPosition()) {
            mTvPassword24GLabel.setVisibility(
                    "OPEN".equals(authModeInfos.get(
                            mSpinnerSecurity24G.getSelectedItemPosition()).getValue()) ?
                            View.GONE :
                            View.VISIBLE);

            mPasswordContainer24G.setVisibility(
                    "OPEN".equals(authModeInfos.get(
                            mSpinnerSecurity24G.getSelectedItemPosition()).getValue()) ?
                            View.GONE :
                            View.VISIBLE);
        }

        if (authModeInfos.size() > mSpinnerSecurity5G.getSelectedItemPosition()) {
            mTvPassword5GLabel.setVisibility(
                    "OPEN".equals(authModeInfos.get(
                            mSpinnerSecurity5G.getSelectedItemPosition()).getValue()) ?
                            View.GONE :
                            View.VISIBLE);

            mPasswordContainer5G.setVisibility(
                    "OPEN".equals(authModeInfos.get(
                            mSpinnerSecurity5G.getSelectedItemPosition()).getValue()) ?
                            View.GONE :
                            View.VISIBLE);
        }

        updateWifiPasswordError();
    }

    private void updateWifiPasswordError() {
        // The error text shows only when the mode is not OPEN and validatePassword returns a
        // message. It is then hidden again whenever isHotspotPasswordValid rejects the text,
        // because the check label covers that case.
        String pwdErrorMessage24g = AppUtils.validatePassword(getContext(),
                mEtPassword24G.getText().toString());

        boolean isnone24g = "OPEN".equals(authModeInfos.get(
                mSpinnerSecurity24G.getSelectedItemPosition()).getValue());
        mTvPassword24GError.setVisibility(isnone24g ||
                TextUtils.isEmpty(pwdErrorMessage24g) ?
                View.GONE :
                View.VISIBLE);
        mTvPassword24GError.setText(pwdErrorMessage24g);

        if (mEtPassword24G.getText().toString() != null && !StringUtils.isHotspotPasswordValid(mEtPassword24G.getText().toString())) {
            mTvPassword24GError.setVisibility(View.GONE);
        }

        String pwdErrorMessage5g = AppUtils.validatePassword(getContext(),
                mEtPassword5G.getText().toString());
        boolean isnone5g = "OPEN".equals(authModeInfos.get(
                mSpinnerSecurity5G.getSelectedItemPosition()).getValue());
        mTvPassword5GError.setVisibility(TextUtils.isEmpty(pwdErrorMessage5g) ||
                isnone5g ?
                View.GONE :
                View.VISIBLE);
        mTvPassword5GError.setText(pwdErrorMessage5g);

        if (mEtPassword5G.getText().toString() != null && !StringUtils.isHotspotPasswordValid(mEtPassword5G.getText().toString())) {
            mTvPassword5GError.setVisibility(View.GONE);
        }

        // The strength indicators always receive the current text, but are hidden when their
        // band's mode is OPEN.
        mPwdStrengthIndicator24G.setPassword(mEtPassword24G.getText().toString());
        mPwdStrengthIndicator24G.setVisibility(isnone24g ? View.GONE : View.VISIBLE);

        mPwdStrengthIndicator5G.setPassword(mEtPassword5G.getText().toString());
        mPwdStrengthIndicator5G.setVisibility(isnone5g ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the bitmask from getUserPmfSettings through fetchHotspotStatus. Both callbacks are
     * empty, so the form gets no feedback and the switches keep their state.
     */
    private void savePmfSetting() {
        mViewModel.fetchHotspotStatus(getUserPmfSettings(),
                new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }


    /**
     * Two save paths. In the special state, saving is set, the write may be postponed while
     * polling runs, and the callbacks clear it. Otherwise the settings go to saveWifiSettingsAll
     * and a 2-second timer refreshes.
     */
    private void saveWifiSetting() {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            DebugLog.logDebug(TAG, "setAccessPointInfo5GAnd24GFixed = " + getUserWifiSettings());
            mViewModel.saving.setValue(true);
            // While a refresh is running, retry later (at most 6 times)
            if (mWifirefreshing && mWaitAccount < 6) {
                // With mWifirefreshing still true, calls one to six increment the counter to 6,
                // and the seventh call saves anyway. A save waits at most about six one-second
                // retries.
                mWaitAccount++;
                // Removing any queued retry first keeps at most one MSG_DELAY_WIFI_SETTING
                // pending.
                mHandler.removeMessages(EventHandler.MSG_DELAY_WIFI_SETTING);
                mHandler.sendEmptyMessageDelayed(EventHandler.MSG_DELAY_WIFI_SETTING, 1000);
            } else {
                mWaitAccount = 0;
                // Builds a fresh snapshot at send time, so edits made during the retries are
                // included.
                mViewModel.saveRemoteWifiSettings(getUserWifiSettings(), new DeviceManagerEntry.Callback<Boolean>() {

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug(TAG, "onFailure: saveApGuest");
                        mViewModel.saving.setValue(false);
                        removeCustomLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        mViewModel.saving.setValue(false);
                        removeCustomLoadingDialog();
                        updateApInfoViews();
                        if (!data && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }
        } else {
            mViewModel.saveWifiSettingsAll(getUserWifiSettings());
            // bandSteerSwitching is set so onChanged skips rebinding until the 2-second timer
            // clears it and requests a refresh.
            mViewModel.bandSteerSwitching.setValue(true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeCustomLoadingDialog();
                    mViewModel.bandSteerSwitching.setValue(false);
                    if (getActivity() != null) {
                        mViewModel.refreshWifiInfo(null);
                    }
                }
            }, 2000);
        }

        // The loading dialog appears only while saving is true. The special-state path sets it at
        // its start; the local path leaves it as it was.
        if (mViewModel.saving.getValue()) {
            showCustomLoadingDialog(getString(R.string.dialog_wifi_loading));
        }
    }

    private void updateMaxConnectionLimit(Spinner spinner, int limitedCount) {
        // Builds labels "1" to limitedCount, so a limit of 3 gives ["1","2","3"] and position p
        // means p + 1. A count of 0 yields an empty spinner.
        String[] mMaxConnectionListCount = new String[limitedCount];
        for (int i = 1; i <= limitedCount; i++) {
            mMaxConnectionListCount[i - 1] = String.valueOf(i);
        }
        ArrayAdapter<String> mAdapter24G = new ArrayAdapter<>(spinner.getContext(),
                R.layout.tool_spinner_item_text_view,
                R.id.filed,
                mMaxConnectionListCount);
        mAdapter24G.setDropDownViewResource(R.layout.tool_spinner_item_drop_down);
        spinner.setAdapter(mAdapter24G);
    }

    @Override
    public void onChanged(Object object) {
        // Save state is recomputed on every emission, even while saving or switching band
        // steering.
        updateSaveValid();
        DebugLog.logDebug(TAG, "Onchange");
        // Rebinding is skipped while a save or band-steer switch is in progress, so stale data
        // cannot overwrite the form in the meantime.
        if (!(mViewModel.saving.getValue() || mViewModel.bandSteerSwitching.getValue()) ) {
            if (isCustomLoadingDialogShowing() && (AppUtils.hasSpecialConnectionState(getContext()))) {
                removeCustomLoadingDialog();
            }
            // decrementRetryCount from the view model decides whether this emission rebinds. A
            // visible cancellable loading dialog also forces a rebind.
            boolean shouldRefreshNow = mViewModel.decrementRetryCount();
            DebugLog.logDebug(TAG, "updateApInfoViews shouldRefreshNow =" + shouldRefreshNow);
            removeCancelEnableCustomLoadingDialog();
            if (shouldRefreshNow || isCancelEnableLoadingDialogShowing()) {
                updateApInfoViews();
            }
        }
    }

    /**
     * Lets restricted devices edit one band at a time. A 2.4 GHz change locks 5 GHz; otherwise a 5
     * GHz change without band steering locks 2.4 GHz; with no change both unlock. A 5 GHz change
     * under band steering matches no branch and leaves the locks as they are.
     */
    private void update24G5GPrametersStatus() {
        mCheckBoxPasswordSyncTo5G.setVisibility(View.GONE);
        if (mViewModel.isHost24GSettingChanged(getUserWifiSettings())) {
            set5gEditDisable();
            set24gEditEnable();
        } else if (mWifiHas5G && mViewModel.isHost5GSettingChanged(getUserWifiSettings()) && !mViewModel.isBandSteerEnabled()) {
            set24gEditDisable();
            set5gEditEnable();
        } else if (!mViewModel.isHost24GSettingChanged(getUserWifiSettings()) && !mViewModel.isHost5GSettingChanged(getUserWifiSettings())) {
            set24gEditEnable();
            set5gEditEnable();
        }
    }

    /**
     * When the host list is missing or empty, or a save is running, the loading dialog stays up
     * and nothing is bound. Otherwise each host AP is bound by band, and the band sections are
     * shown or hidden from the view model's state. Non-host entries are skipped.
     */
    private void updateApInfoViews() {
        DebugLog.logDebug(TAG, "updateApInfoViews");
        List<BackendAccessPointInfo> backendAccessPointInfos = mViewModel.getHostApList();
        if ((backendAccessPointInfos == null) || backendAccessPointInfos.isEmpty() ||
                mViewModel.saving.getValue()) {
            // A non-null but empty list keeps the container visible behind the loading dialog;
            // only a null list hides it.
            if (backendAccessPointInfos != null) {
                mParameterContainer.setVisibility(View.VISIBLE);
            } else {
                mParameterContainer.setVisibility(View.GONE);
            }

            showCancelEnableLoadingDialog();
            return;
        }

        mParameterContainer.setVisibility(View.VISIBLE);
        removeCancelEnableLoadingDialog();

        boolean shouldShow24G = false;
        boolean shouldShow5G = false;
        for (BackendAccessPointInfo accessPointInfo : backendAccessPointInfos) {
            if (accessPointInfo.mIsHost) {
                if (accessPointInfo.mBand == HotSpotBand.BAND_2_4_GHZ) {
                    bind24GApInfo(accessPointInfo);
                    shouldShow24G = true;
                } else if (accessPointInfo.mBand == HotSpotBand.BAND_5_GHZ) {
                    bind5GApInfo(accessPointInfo);
                    shouldShow5G = true;
                }
            }
        }

        // The click listener is detached while the checked state is set, then reattached with the
        // same logic as in initViews.
        mSwitch5GOptimize.setOnClickListener(null);
        mSwitch5GOptimize.setChecked(mViewModel.isBandSteerEnabled());
        mSwitch5GOptimize.setOnClickListener(view -> {
            if(!mViewModel.isHost24GEnabled()) {
                return;
            }
            popupDialog(DIALOG_5G_OPTIMIZE, false);
        });

        // Recomputed only after binding, so watchers fired by the bind methods' setText calls
        // still see the previous value, such as the initial true.
        mWifiHas5G = (mViewModel.findHost5GAp() != null) &&
                mViewModel.findHost5GAp().mEnableHotSpotSwitch;

        m5gSeparateLine.setVisibility((mWifiHas5G && !mSwitch5GOptimize.isChecked()) ?View.VISIBLE : View.GONE);

        mParameterContainer24G.setVisibility((mViewModel.getHost24GApFromList() != null) &&
                mViewModel.getHost24GApFromList().mEnableHotSpotSwitch? View.VISIBLE:View.GONE);
        mTvCategory24G.setVisibility(shouldShow24G && !mViewModel.isBandSteerEnabled() ?
                View.VISIBLE :
                View.GONE);
        mDivider24G.setVisibility(shouldShow24G ? View.VISIBLE : View.GONE);

        mTvCategory5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        mDivider5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        mParameterContainer5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        // The optimize section shows when band steering is supported or when the current device's
        // firmware version passes isSupport5GOptimize. currentDevice is checked for null before
        // its version is read.
        mWifi5GOptimizeContainer.setVisibility((mViewModel.isBandSteerSupported() ||
                (mViewModel.remoteState.getValue().currentDevice != null &&
                        FeatureConfig.isSupport5GOptimize(mViewModel.remoteState.getValue().currentDevice.mFwVersion))) ?
                View.VISIBLE :
                View.GONE);

        mSwitch5GOptimize.setChecked(mViewModel.isBandSteerEnabled());
        mCheckBoxPasswordSyncTo5G.setVisibility(!mSwitch5GOptimize.isChecked() && mWifiHas5G && mIsSupport2G5Gsetting &&
                        !FeatureConfig.isHideSyncTo5G("") &&
                        !AppUtils.hasSpecialConnectionState(getContext()) ?
                View.VISIBLE :
                View.GONE);
        DebugLog.logDebug(TAG, "isMeshedStatus =" + mViewModel.isMeshEnabled());
        // These overrides run last. Band steering or a missing or disabled 5 GHz host hides every
        // 5 GHz part, the separator and the 2.4 GHz category label.
        if (mViewModel.isBandSteerEnabled() || (mViewModel.getHost5GApFromList() == null) ||
                !mViewModel.getHost5GApFromList().mEnableHotSpotSwitch) {
            mParameterContainer5G.setVisibility(
                    View.GONE);
            mTvCategory5G.setVisibility(
                    View.GONE);
            mDivider5G.setVisibility(
                    View.GONE);
            mCheckBoxHideSsid24G.setVisibility(
                    View.VISIBLE);
            mTvCategory24G.setVisibility(
                    View.GONE);
            m5gSeparateLine.setVisibility(
                    View.GONE);
        }
        // A missing or disabled 2.4 GHz host hides its section, including the hide-SSID checkbox
        // that the block above may have made visible.
        if ((mViewModel.getHost24GApFromList() == null) || !mViewModel.getHost24GApFromList().mEnableHotSpotSwitch) {
            mParameterContainer24G.setVisibility(
                    View.GONE);
            mTvCategory24G.setVisibility(
                    View.GONE);
            mDivider24G.setVisibility(
                    View.GONE);
            mCheckBoxHideSsid24G.setVisibility(
                    View.GONE);
            mTvCategory24G.setVisibility(
                    View.GONE);
            m5gSeparateLine.setVisibility(
                    View.GONE);
        }


    }

    /**
     * Rebinds only the 5 GHz fields and visibility. The sync checkbox listener calls it before
     * syncSetingsTo5G, so unchecking restores the stored 5 GHz values. An empty or null list
     * leaves the form unchanged.
     */
    private void update5gApInfoViews() {
        List<BackendAccessPointInfo> backendAccessPointInfos = mViewModel.getHostApList();
        if ((backendAccessPointInfos == null) || backendAccessPointInfos.isEmpty()) {
            return;
        }

        boolean shouldShow5G = false;
        for (BackendAccessPointInfo accessPointInfo : backendAccessPointInfos) {
            if (accessPointInfo.mIsHost) {
                if (accessPointInfo.mBand == HotSpotBand.BAND_5_GHZ) {
                    bind5GApInfo(accessPointInfo);
                    shouldShow5G = true;
                }
            }
        }

        mWifiHas5G = (mViewModel.findHost5GAp() != null) &&
                mViewModel.findHost5GAp().mEnableHotSpotSwitch;

        mTvCategory5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        mDivider5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        mParameterContainer5G.setVisibility(shouldShow5G
                && !mSwitch5GOptimize.isChecked()
                && mViewModel.getHost5GApFromList() != null && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch?
                View.VISIBLE :
                View.GONE);
        mWifi5GOptimizeContainer.setVisibility((mViewModel.isBandSteerSupported() || FeatureConfig.isSupport5GOptimize("")) ?
                View.VISIBLE :
                View.GONE);
        mCheckBoxPasswordSyncTo5G.setVisibility(!mSwitch5GOptimize.isChecked() && mWifiHas5G && mIsSupport2G5Gsetting &&
                !FeatureConfig.isHideSyncTo5G("") &&
                !AppUtils.hasSpecialConnectionState(getContext()) ?
                View.VISIBLE :
                View.GONE);

        DebugLog.logDebug(TAG, "isMeshedStatus = " + mViewModel.isMeshEnabled());

        // Unlike updateApInfoViews, band steering here also hides the 2.4 GHz hide-SSID checkbox.
        if (mViewModel.isBandSteerEnabled()) {
            mParameterContainer5G.setVisibility(
                    View.GONE);
            mTvCategory5G.setVisibility(
                    View.GONE);
            mDivider5G.setVisibility(
                    View.GONE);
            mCheckBoxHideSsid24G.setVisibility(
                    View.GONE);
            mTvCategory24G.setVisibility(
                    View.GONE);
        }
        // Applies the same hiding as the block above under a stricter condition, so it changes
        // nothing further.
        if ((mViewModel.getHost5GApFromList() != null) && mViewModel.getHost5GApFromList().mEnableHotSpotSwitch &&
            mViewModel.isBandSteerEnabled()) {
            mParameterContainer5G.setVisibility(
                    View.GONE);
            mTvCategory5G.setVisibility(
                    View.GONE);
            mDivider5G.setVisibility(
                    View.GONE);
            mCheckBoxHideSsid24G.setVisibility(
                    View.GONE);
            mTvCategory24G.setVisibility(
                    View.GONE);
        }
    }

    @OnCheckedChanged({ R.id.toggle_hide_password, R.id.toggle_hide_password_5G })
    public void onCheckdChanged(CompoundButton btn, boolean isChecked) {
        switch (btn.getId()) {
            case R.id.toggle_hide_password:
                setHidePasswordState(mEtPassword24G, !isChecked);
                break;
            case R.id.toggle_hide_password_5G:
                setHidePasswordState(mEtPassword5G, !isChecked);
                break;
        }
    }

    private void updateHidePasswordState() {
        // The fields and toggles are paired by index, 2.4 GHz first and 5 GHz second.
        EditText[] editTexts = { mEtPassword24G, mEtPassword5G };
        ToggleButton[] toggleButtons = { mToggleHidePassword24G, mToggleHidePassword5G };
        for (int i = 0; i < editTexts.length; i++) {
            setHidePasswordState(editTexts[i], !toggleButtons[i].isChecked());
        }
    }

    private void setHidePasswordState(EditText editText, boolean isHide) {
        // Changing the transformation method moves the cursor, so the selection is saved and
        // restored around it.
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (!isHide) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selectionStart, selectionEnd);
    }

    private void bind24GApInfo(BackendAccessPointInfo accessPointInfo) {
        // These setText and setChecked calls run the attached watchers and listeners. With sync
        // on, the 2.4 GHz values are copied into the 5 GHz fields while binding.
        mEtSsid24G.setText(accessPointInfo.mSSID);
        mCheckBoxHideSsid24G.setChecked(accessPointInfo.mHideHotSpot);
        mSpinnerSecurity24G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                        WifiConfigUtils.authModeToString(accessPointInfo.mAuthMode)));
        // In the special connection state, a non-empty loginToken from AppBackend fills the
        // password field instead of the AP's mPassword. A null mPassword becomes an empty field.
        if (AppUtils.hasSpecialConnectionState(getContext()) &&
             !TextUtils.isEmpty(AppBackend.getInstance(getContext()).loginToken.getValue())) {
            mEtPassword24G.setText(AppBackend.getInstance(getContext()).loginToken.getValue());
        } else {
            String mPassword = accessPointInfo.mPassword;
            if (mPassword != null) {
                mEtPassword24G.setText(mPassword);
            } else {
                mEtPassword24G.setText("");
            }
        }
        if (mCurrentLocaleAr) {
            mEtSsid24G.setGravity(Gravity.RIGHT);
            mEtPassword24G.setGravity(Gravity.RIGHT);
        }

        // When the stored count is beyond the band limit, the list is rebuilt up to the stored
        // count so that its index exists. Example: limit 8 and stored 10 gives 8 < 10, so the list
        // becomes 1..10 and index 9 is selected.
        updateMaxConnectionLimit(mSpinnerMaxConnection24G,
                mViewModel.getMaxStations(accessPointInfo.mBand));
        if (mViewModel.getMaxStations(accessPointInfo.mBand) < accessPointInfo.mMaxConnectedCount) {
            updateMaxConnectionLimit(mSpinnerMaxConnection24G,
                    accessPointInfo.mMaxConnectedCount);
            mSpinnerMaxConnection24G.setSelection(accessPointInfo.mMaxConnectedCount - 1);
        } else {
            mSpinnerMaxConnection24G.setSelection(accessPointInfo.mMaxConnectedCount - 1);
        }
        mSwitchNoForwarding24G.setChecked(accessPointInfo.mNoForwarding);

    }

    private void set24gEditEnable() {
        mSpinnerMaxConnection24G.setEnabled(true);
        mEtSsid24G.setEnabled(true);
        mSpinnerSecurity24G.setEnabled(true);
        mCheckBoxHideSsid24G.setEnabled(true);
        mEtPassword24G.setEnabled(true);

        mEtSsid24G.setTextColor(getResources().getColor(R.color.color_main_text));
        mCheckBoxHideSsid24G.setTextColor(getResources().getColor(R.color.color_main_text));
        mEtPassword24G.setTextColor(getResources().getColor(R.color.color_main_text));
        TextView selectedView = (TextView) mSpinnerSecurity24G.getSelectedView();
        if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_main_text));
    }

    private void set24gEditDisable() {
        mSpinnerMaxConnection24G.setEnabled(false);
        mEtSsid24G.setEnabled(false);
        mSpinnerSecurity24G.setEnabled(false);
        mCheckBoxHideSsid24G.setEnabled(false);
        mEtPassword24G.setEnabled(false);

        mEtSsid24G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        mCheckBoxHideSsid24G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        mEtPassword24G.setTextColor(getResources().getColor(R.color.color_text_disabled));
        TextView selectedView = (TextView) mSpinnerSecurity24G.getSelectedView();
        if (selectedView != null) selectedView.setTextColor(getResources().getColor(R.color.color_text_disabled));
    }

    private void bind5GApInfo(BackendAccessPointInfo accessPointInfo) {
        DebugLog.logDebug(TAG, "AP = " +accessPointInfo.mAuthMode +
                accessPointInfo.mHideHotSpot +accessPointInfo.mSSID);

        mEtSsid5G.setText(accessPointInfo.mSSID);
        mCheckBoxHideSsid5G.setChecked(accessPointInfo.mHideHotSpot);
        // Both security spinners resolve the stored mode through the same authModeInfos lookup, so
        // a mode that is missing from the list maps to whatever indexOfValue returns.
        mSpinnerSecurity5G.setSelection(WifiConfigUtils.indexOfValue(authModeInfos,
                        WifiConfigUtils.authModeToString(accessPointInfo.mAuthMode)));
        // In the special state, a non-empty guestWifiSsid value from AppBackend fills the 5 GHz
        // password field. Otherwise the AP's mPassword is used, with null giving an empty field.
        if (!TextUtils.isEmpty(AppBackend.getInstance(getContext()).guestWifiSsid.getValue()) &&
                AppUtils.hasSpecialConnectionState(getContext())) {
            mEtPassword5G.setText(AppBackend.getInstance(getContext()).guestWifiSsid.getValue());
        } else {
            String mPassword = accessPointInfo.mPassword;
            if (mPassword != null) {
                mEtPassword5G.setText(mPassword);
            } else {
                mEtPassword5G.setText("");
            }
        }

        if (mCurrentLocaleAr) {
            mEtPassword5G.setGravity(Gravity.RIGHT);
            mEtSsid5G.setGravity(Gravity.RIGHT);
        }

        // Same rebuild rule as for 2.4 GHz. Example: a limit of 16 with 20 stored gives 16 < 20,
        // so the list becomes 1..20 and index 19 is selected.
        updateMaxConnectionLimit(mSpinnerMaxConnection5G,
                mViewModel.getMaxStations(accessPointInfo.mBand));
        if (mViewModel.getMaxStations(accessPointInfo.mBand) < accessPointInfo.mMaxConnectedCount) {
            updateMaxConnectionLimit(mSpinnerMaxConnection5G,
                    accessPointInfo.mMaxConnectedCount);
            mSpinnerMaxConnection5G.setSelection(accessPointInfo.mMaxConnectedCount - 1);
        } else {
            mSpinnerMaxConnection5G.setSelection(accessPointInfo.mMaxConnectedCount - 1);
        }

        mSwitchNoForwarding5G.setChecked(accessPointInfo.mNoForwarding);
    }

    /**
     * Copies the 2.4 GHz SSID with "_5G" appended, plus the hide flag, security position, password
     * and PMF switch, into the 5 GHz fields. It acts only when the box is checked and a 5 GHz band
     * exists.
     */
    private void syncSetingsTo5G() {
        boolean isHiddenSsid5G = mCheckBoxPasswordSyncTo5G.isChecked();
        if (mWifiHas5G && isHiddenSsid5G) {
            mEtSsid5G.setText(mEtSsid24G.getText().toString() + "_5G");
            mCheckBoxHideSsid5G.setChecked(mCheckBoxHideSsid24G.isChecked());
            mSpinnerSecurity5G.setSelection(mSpinnerSecurity24G.getSelectedItemPosition());
            mEtPassword5G.setText(mEtPassword24G.getText().toString());
            mSwitchPmf5G.setChecked(mSwitchPmf24G.isChecked());
        }
    }

    /**
     * Collects the non-host APs from getApList and publishes them through
     * AppBackend.mGuestAccessPointInfos. setValue runs inside the loop, once per AP, and the last
     * call carries every guest AP.
     */
    private void removeWifiInfo() {
        List<BackendAccessPointInfo> backendAccessPointInfos = mViewModel.getApList();
        if ((backendAccessPointInfos == null) || backendAccessPointInfos.isEmpty()) {
            return;
        }
        List<BackendAccessPointInfo> guestInfo = new ArrayList<BackendAccessPointInfo>();
        for (BackendAccessPointInfo accessPointInfo : backendAccessPointInfos) {
            if (!accessPointInfo.mIsHost) {
                guestInfo.add(accessPointInfo);
                DebugLog.logDebug(TAG, "guest ssid: "+accessPointInfo.mSSID);
            }
            DebugLog.logDebug(TAG, "guest size: "+guestInfo.size());
            AppBackend.getInstance(getContext()).mGuestAccessPointInfos.setValue(guestInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers itself as the single observer of the three LiveData, with its own
        // lifecycle. Emissions therefore stop after destruction.
        mViewModel = new ViewModelProvider(this).get(GuestWifiViewModel.class);
        setHasOptionsMenu(true);
        mViewModel.saving.observe(this, this);
        mViewModel.remoteRouter.observe(this, this);
        mViewModel.accessPoints.observe(this, this);
        // The handler is bound to the main looper, so delayed polls and save retries run on the UI
        // thread next to the views they touch.
        mHandler = new EventHandler(Looper.getMainLooper());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tool_wifi_basic_settings, menu);
        mSaveMenu = menu.findItem(R.id.action_save);
        // MenuItem.setContentDescription exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSaveMenu.setContentDescription(
                    getString(R.string.action_save));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tool_wifi_settings_view, container, false);
    }

    @Override
    public void onDestroy() {
        // Clears every pending poll and retry. Callbacks and handleMessage test mHandler for null
        // to stop any chain that still arrives.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                DebugLog.logDebug(TAG, "SAVE ITEM");
                if (checkWifiSettingsChanged(wifiSettings) && checkRemoteWifiSettingsValid(wifiSettings)) {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                    return true;
                }
            }
            if(WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showShortToast(getContext(), getString(R.string.toast_not_config_wps_wait));
                return true;
            }
            if (checkWifiSettingsChanged(wifiSettings) &&
                    checkWifiSettingsValid(wifiSettings)) {

                // Either present band with a non-null SSID that fails isSsidValid blocks the
                // dialog and shows the length hint.
                if (((wifiSettings.hostAp24G != null) &&
                        (wifiSettings.hostAp24G != null && wifiSettings.hostAp24G.ssid != null) && !StringUtils.isSsidValid(
                                wifiSettings.hostAp24G.ssid)) ||
                        ((wifiSettings.hostAp5G != null) &&
                                (wifiSettings.hostAp5G != null && wifiSettings.hostAp5G.ssid != null) && !StringUtils.isSsidValid(
                                        wifiSettings.hostAp5G.ssid))) {
                    AppUtils.showShortToast(getContext(), getString(R.string.wifi_ssid_length_help));
                } else {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                }
            } else {
                if (mViewModel.needSyncParas(mCheckBoxPasswordSyncTo5G.isChecked())) {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                } else {
                    getActivity().finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the settings screen active in AppBackend; onStop clears the mark.
        AppBackend.getInstance(getContext()).setWifiSettingsActive(true);
        // The cancellable loading dialog shows when there is no AP list yet, and always in the
        // special state. updateApInfoViews removes it once data can be bound.
        if ((mViewModel.getApList() == null) ||
                AppUtils.hasSpecialConnectionState(getContext())) {
            showCancelEnableCustomLoadingDialog(
                    getString(R.string.dialog_guest_wifi_loading_message));
        }

        updateApInfoViews();

        // Binds cached data first, then refreshes. In the special state, each refresh result,
        // success or failure, schedules the first poll 20 seconds later.
        mViewModel.refreshWifiInfo(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                if (getActivity() == null || mHandler == null) {
                    DebugLog.logDebug(TAG, "activity out");
                    return;
                }
                if(AppUtils.hasSpecialConnectionState(getContext())){
                    mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 20000);
                }
                updateApInfoViews();
            }

            @Override
            public void onSuccess(Boolean data) {
                if (getActivity() == null || mHandler == null) {
                    DebugLog.logDebug(TAG, "activity out");
                    return;
                }
                updateApInfoViews();
                if(AppUtils.hasSpecialConnectionState(getContext())) {
                    mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 20000);
                }
            }
        });
        updateSaveValid();
    }

    @Override
    public void onStop() {
        AppBackend.getInstance(getContext()).setWifiSettingsActive(false);
        super.onStop();
    }

    private void setMenuItemColor(MenuItem item, int colorRes) {
        // The color span covers the whole title, so the title text follows the enabled state while
        // the icon is swapped separately.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(
                        getResources().getColor(colorRes)),
                0,
                spannableString.length(),
                0);
        item.setTitle(spannableString);
    }

    private GuestWifiViewModel.WifiSettings getUserWifiSettings() {
        // Returns null when detached. Otherwise it builds a snapshot of the form that the change
        // check, validity checks and save paths compare against the AP list.
        if (getActivity() == null) {
            return null;
        }
        GuestWifiViewModel.WifiSettings wifiSettings = new GuestWifiViewModel.WifiSettings();
        wifiSettings.is5GOptimized = mSwitch5GOptimize.isChecked();
        // The 2.4 GHz part is included only while its section is visible, which updateApInfoViews
        // ties to an enabled 2.4 GHz host.
        if (mParameterContainer24G.getVisibility() == View.VISIBLE) {
            GuestWifiViewModel.ApSetting ap24GSettings = new GuestWifiViewModel.ApSetting();
            ap24GSettings.ssid = mEtSsid24G.getText().toString();
            ap24GSettings.hideSsid = mCheckBoxHideSsid24G.isChecked();
            ap24GSettings.authMode = getSecurityModeFromIndex(
                    authModeInfos.get(mSpinnerSecurity24G.getSelectedItemPosition()).getValue());
            ap24GSettings.password = mEtPassword24G.getText().toString();
            ap24GSettings.maxConnected = mSpinnerMaxConnection24G.getSelectedItemPosition() + 1;
            ap24GSettings.noForwarding = mSwitchNoForwarding24G.isChecked();
            wifiSettings.hostAp24G = ap24GSettings;
        }

        if (mWifiHas5G) {
            GuestWifiViewModel.ApSetting ap5GSettings = new GuestWifiViewModel.ApSetting();
            // 5G follows the 2.4G settings when synced or optimized
            boolean isHiddenSsid5G = wifiSettings.hostAp24G != null &&
                    (mCheckBoxPasswordSyncTo5G.isChecked() ||
                    mSwitch5GOptimize.isChecked());
            ap5GSettings.ssid = mEtSsid5G.getText().toString();
            ap5GSettings.hideSsid = isHiddenSsid5G ?
                    wifiSettings.hostAp24G.hideSsid :
                    mCheckBoxHideSsid5G.isChecked();
            ap5GSettings.authMode = isHiddenSsid5G ?
                    wifiSettings.hostAp24G.authMode :
                    getSecurityModeFromIndex(
                    authModeInfos.get(mSpinnerSecurity5G.getSelectedItemPosition()).getValue());
            ap5GSettings.password = isHiddenSsid5G ?
                    wifiSettings.hostAp24G.password :
                    mEtPassword5G.getText().toString();
            // The maximum connection count always comes from the 5 GHz spinner, even when the
            // other fields follow 2.4 GHz.
            ap5GSettings.maxConnected = mSpinnerMaxConnection5G.getSelectedItemPosition() + 1;
            ap5GSettings.noForwarding = isHiddenSsid5G ? wifiSettings.hostAp24G.noForwarding : mSwitchNoForwarding5G.isChecked();
            wifiSettings.hostAp5G = ap5GSettings;
        }
        // Sends the checkbox state along so the view model can store the sync preference.
        wifiSettings.syncTo5G = mCheckBoxPasswordSyncTo5G.isChecked();
        return wifiSettings;
    }

    private AuthMode getSecurityModeFromIndex(String index) {
        // Maps a value string from authModeInfos to AuthMode. For example, "WPA2PSK" gives
        // WPA2PSK, and any unknown string keeps the initial OPEN.
        AuthMode mode = AuthMode.OPEN;
        switch (index) {
            case "OPEN":
                mode = AuthMode.OPEN;
                break;
            case "WPA2PSK":
                mode = AuthMode.WPA2PSK;
                break;
            case "WPAPSKWPA2PSK":
                mode = AuthMode.WPAPSKWPA2PSK;
                break;
            case "WPA3PSK":
                mode = AuthMode.WPA3PSK;
                break;
            case "WPA2PSKWPA3PSK":
                mode = AuthMode.WPA2PSKWPA3PSK;
            default:
                break;
        }
        return mode;
    }

    private int getUserPmfSettings() {
        // Bit 1 comes from the 2.4 GHz switch. Bit 2 follows that same switch when synced,
        // otherwise the running 5 GHz state. Example: sync off, 2.4 GHz off and running 5 GHz
        // equal to "1" gives 2; sync on with 2.4 GHz on gives 1 | 2 = 3.
        int pmfSettings = 0;
        if (mSwitchPmf24G.isChecked()) {
            pmfSettings |= PMF_ENABLE_SETTINGS;
        }
        if(mCheckBoxPasswordSyncTo5G.isChecked()){
            if (mSwitchPmf24G.isChecked()) {
                pmfSettings |= PMF_ENABLE1_SETTINGS;
            }

        }else if (mViewModel.runningState.getValue().wifi_pmf_enable1.equals(PMF_ENABLED)) {
            pmfSettings |= PMF_ENABLE1_SETTINGS;
        }
        return pmfSettings;
    }

    /**
     * An inner handler that reaches the fragment's fields. It drives the 20-second polling in the
     * special state and the postponed save retries.
     */
    public class EventHandler extends Handler {
        private static final int MSG_REFRESH_PAD_STATUS = 1;
        private static final int MSG_DELAY_WIFI_SETTING = 2;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                // Removes duplicate queued polls, then checks the form. With changed and valid
                // edits, or while AppBackend reports a change in progress, it retries in 30
                // seconds. Otherwise it fetches router info and schedules the next poll 20 seconds
                // after the result.
                case MSG_REFRESH_PAD_STATUS: {
                    if (getActivity() == null || mHandler == null) {
                        DebugLog.logDebug(TAG, "activity out");
                        return;
                    }
                    mHandler.removeMessages(MSG_REFRESH_PAD_STATUS);
                    try {
                        GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
                        DebugLog.logDebug(TAG, "SETTING change = " + checkWifiSettingsChanged(wifiSettings));
                        // Skip refreshing while the user has unsaved changes or the backend is busy
                        if (checkWifiSettingsChanged(wifiSettings) &&
                                checkWifiSettingsValid(wifiSettings)
                                || AppBackend.getInstance(getContext()).wifiSettingChanging.getValue()) {
                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 30000);
                        } else {
                            mWifirefreshing = true;
                            // The snapshot taken before the fetch is compared with the refreshed
                            // AP list in each callback, and the form is rebound only when that
                            // comparison still reports changed, valid settings.
                            AppBackend.getInstance(getContext()).fetchRemoteRouterInfoWithFlag(new DeviceManagerEntry.Callback<Boolean>() {
                                        @Override public void onFailure() {
                                            if (getActivity() == null || mHandler == null) {
                                                return;
                                            }
                                            mWifirefreshing = false;
                                            if (checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {
                                                updateApInfoViews();
                                            }
                                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 20000);
                                        }

                                        @Override public void onSuccess(Boolean data) {
                                            if (getActivity() == null || mHandler == null) {
                                                return;
                                            }
                                            mWifirefreshing = false;
                                            // On success the rebind additionally requires an
                                            // enabled Save item.
                                            if ((mSaveMenu != null) && mSaveMenu.isEnabled() &&
                                                    checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {
                                                updateApInfoViews();
                                            }
                                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 20000);
                                        }
                                    }, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case MSG_DELAY_WIFI_SETTING:
                    if (getActivity() == null || mHandler == null) {
                        DebugLog.logDebug(TAG, "activity out");
                        return;
                    }
                    // Re-enters saveWifiSetting, which checks mWifirefreshing and mWaitAccount
                    // again before sending.
                    saveWifiSetting();
                    break;
                default:
                    break;
            }
        }
    }

    private boolean checkApInfoNoSync() {
        return !mEtSsid5G.getText().toString().equals(mEtSsid24G.getText().toString() + "_5G")
                || mSpinnerSecurity5G.getSelectedItemPosition() != mSpinnerSecurity24G.getSelectedItemPosition()
                || mCheckBoxHideSsid5G.isChecked() != mCheckBoxHideSsid24G.isChecked()
                || !mEtPassword5G.getText().equals(mEtPassword5G.getText())
                || mSwitchPmf5G.isChecked() == mSwitchPmf24G.isChecked();
    }

    /**
     * True when either PMF switch differs from its running-state string compared against
     * PMF_ENABLED.
     */
    private boolean checkPmfSettingsChanged() {
        return (mSwitchPmf5G.isChecked() != mViewModel.runningState.getValue().wifi_pmf_enable1.equals(
                PMF_ENABLED) ||
                mSwitchPmf24G.isChecked() != mViewModel.runningState.getValue().wifi_pmf_enable.equals(
                        PMF_ENABLED));
    }

    /**
     * An empty SSID on any band present in the snapshot fails; absent bands pass. Example: 2.4 GHz
     * "Home" with 5 GHz "" returns false.
     */
    private boolean checkRemoteWifiSettingsValid(GuestWifiViewModel.WifiSettings wifiSettings) {
        if ((wifiSettings.hostAp24G != null) && TextUtils.isEmpty(wifiSettings.hostAp24G.ssid)) {
            return false;
        }
        return ((wifiSettings.hostAp5G == null) || !TextUtils.isEmpty(wifiSettings.hostAp5G.ssid));
    }

    /**
     * Outside the special state every snapshot is valid. Inside it, an empty 2.4 GHz SSID fails,
     * and an empty 5 GHz SSID fails only while mWifiHas5G is true.
     */
    private boolean checkWifiSettingsValid(GuestWifiViewModel.WifiSettings wifiSettings) {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if ((wifiSettings.hostAp24G != null) && TextUtils.isEmpty(wifiSettings.hostAp24G.ssid)) {
                return false;
            }

            if (mWifiHas5G &&
                    ((wifiSettings.hostAp5G != null) && !TextUtils.isEmpty(wifiSettings.hostAp5G.ssid))) {
                return true;
            }

            return !(mWifiHas5G &&
                    ((wifiSettings.hostAp5G != null) && TextUtils.isEmpty(wifiSettings.hostAp5G.ssid)));

        } else {
            return true;
        }
    }

    /**
     * Compares each host AP in the list with the snapshot through isApSettingChanged. 2.4 GHz
     * counts only when its host is enabled and present in the snapshot. 5 GHz is ignored under
     * band steering. An empty list, or any null entry even after a change was found, returns
     * false.
     */
    private boolean checkWifiSettingsChanged(GuestWifiViewModel.WifiSettings wifiSettings) {
        List<BackendAccessPointInfo> backendAccessPointInfos = mViewModel.getApList();
        if ((backendAccessPointInfos == null) || backendAccessPointInfos.isEmpty()) {
            return false;
        }

        boolean changed = false;
        for (BackendAccessPointInfo ap : backendAccessPointInfos) {
            if (ap == null) {
                return false;
            }
            if (!ap.mIsHost) {
                continue;
            }

            if (ap.mBand == HotSpotBand.BAND_2_4_GHZ &&
                            (wifiSettings.hostAp24G != null) &&
                            (mViewModel.getHost24GApFromList() != null) &&
                            mViewModel.getHost24GApFromList().mEnableHotSpotSwitch &&
                            mViewModel.isApSettingChanged(ap, wifiSettings.hostAp24G)) {
                changed = true;
                DebugLog.logDebug(TAG, "checkWifiSettingsChanged:ap.mSSID = " +
                        ap.mSSID + "+ap.mHideHotSpot = " +ap.mHideHotSpot+
                        ",+ap.mAuthMode = " +ap.mAuthMode +
                        ",wifiSettings.hostAp24G.ssid = " + wifiSettings.hostAp24G.ssid +
                        ",wifiSettings.hostAp24G.hideSsid = " + wifiSettings.hostAp24G.hideSsid +
                        ",wifiSettings.hostAp24G.authMode = " + wifiSettings.hostAp24G.authMode);
            } else if (!mViewModel.isBandSteerEnabled() &&
                    (ap.mBand == HotSpotBand.BAND_5_GHZ)
                && (wifiSettings.hostAp5G != null) &&
                    (mViewModel.getHost5GApFromList() != null) &&
                    mViewModel.getHost5GApFromList().mEnableHotSpotSwitch &&
                    mViewModel.isApSettingChanged(ap, wifiSettings.hostAp5G)) {
                changed = true;
                DebugLog.logDebug(TAG, "checkWifiSettingsChanged:ap.mSSID = " +
                        ap.mSSID + "+ap.mHideHotSpot = " + ap.mHideHotSpot +
                        ",+ap.mAuthMode = " + ap.mAuthMode + ",wifiSettings.hostAp5G.ssid = "
                        + wifiSettings.hostAp5G.ssid + ",wifiSettings.hostAp5G.hideSsid = "
                        + wifiSettings.hostAp5G.hideSsid + ",wifiSettings.hostAp5G.authMode = "
                        + wifiSettings.hostAp5G.authMode);
            }
        }
        return changed;
    }
}
