/*
 * Shows and edits a router's guest Wi-Fi: one 2.4 GHz guest access point and an optional 5 GHz
 * one, with their SSID, hidden flag, security, password, station limit, access-time limit and an
 * on/off switch. onCreate registers the fragment as observer of the view model's LiveData, so
 * every change lands in onChanged, which recomputes the save button and calls updateApInfoViews to
 * rebind the form through bindGuestApInfo. Edits are read back with getUserWifiSettings and
 * compared with the device entries by checkWifiSettingsChanged. Saving and switching go through
 * confirmation dialogs built in createDialog, which lead to saveWifiSetting,
 * openCommonWifiSetting, openWifiSettingRemote or openApiVersionOneWifiSetting depending on the
 * connection state and the device capability flags. In the special connection state an
 * EventHandler polls the router every 20 s, and the shared GuestWifiCountDownTimerManager drives
 * the remaining-time clock through onTick and onFinish.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.WifiConfigUtils;
import com.talletia.ztelink.bean.device.JsonConfigInfo;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * One instance observes every LiveData registered in onCreate, so onChanged cannot tell which
 * source fired and recomputes the whole screen each time; the same instance is the countdown
 * timer's callback, cleared again in onDestroy.
 */
public class GuestWifiSettingsFragment extends BaseFragment implements Observer<Object>,
        GuestWifiCountDownTimerManager.TimerCallback {
    private static final String TAG = "GuestWifiSettingsFragment";
    /**
     * Dialog ids handed to popupDialog and resolved by createDialog; each value must differ from
     * the others, because anything not matched here falls to the base class's createDialog.
     */
    private static final int DIALOG_SAVE_TIPS = 102;
    private static final int DIALOG_BACK_ALERT = 101;
    private static final int DIALOG_OPEN_GUEST_WIFI = 103;
    private static final int DIALOG_OPEN_GUEST_WIFI_REMOTE = 108;
    private static final int DIALOG_24G_MAX_CONNECTION_LIMIT = 104;
    private static final int DIALOG_5G_MAX_CONNECTION_LIMIT = 105;
    private static final int DIALOG_SECURITY_NONE = 114;
    private static final int DIALOG_SECURITY_NONE_5G = 115;
    private static final int DIALOG_SECURITY_WPA3_NFC = 116;
    private static final int DIALOG_SECURITY_WPA3_NFC_5G = 117;
    private static final int DIALOG_CLOSE_GUEST_WIFI_REMOTE = 118;
    private static final int DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING = 106;
    private static final int DIALOG_TIME_NO_LIMITE_AND_NONE_SECURITY = 113;
    private static final int ENABLE_HOT_SPOT_SWITCH = 107;
    private static final int DIALOG_OPEN_GUEST_WIFI_API_ONE = 112;
    private static final int ENABLE_HOT_SPOT_SWITCH_FOR_API_ONE = 110;
    private static final int DISABLE_HOT_SPOT_SWITCH_FOR_API_ONE = 111;
    private static final int DIALOG_PMF_CHANGED = 109;
    /**
     * Bit flags combined by getUserPmfSettings: the two lower bits come from the running state,
     * the value 4 from the guest PMF switch, and 0 means no bit set.
     */
    private static final int PMF_ENABLE_SETTINGS = 1;
    private static final int PMF_ENABLE1_SETTINGS = 2;
    private static final int PMF_ENABLE2_SETTINGS = 4;
    private static final int PMF_DISABLED_SETTINGS = 0;
    /**
     * The running-state PMF fields are strings, and a field counts as on only when it equals this
     * value exactly.
     */
    private static final String PMF_ENABLED = "1";

    /**
     * Views injected by ButterKnife from the guest_settings_fragment layout; they are usable only
     * after the view is bound, which initViews and every update method rely on.
     */
    @BindView(R.id.text_view_left_time)
    TextView mTextViewLeftTime;
    @BindView(R.id.relative_layout_guest)
    RelativeLayout mRelativeLayoutGuest;
    @BindView(R.id.add_30min)
    Button mAdd_30min;
    @BindView(R.id.relative_layout_clock)
    RelativeLayout mRelativeLayoutClock;
    /**
     * Holds the connected-guest count text that onChanged formats, and is hidden for API-one
     * devices, when the guest AP is off or when combined 2G/5G settings are unsupported.
     */
    @BindView(R.id.add_time)
    TextView mConnectDeviceNum;
    @BindView(R.id.et_ssid)
    EditText mEtSsid;
    @BindView(R.id.checkbox_hide_ssid)
    CheckBox mCheckBoxHideSsid;
    @BindView(R.id.spinner_security)
    Spinner mSpinnerSecurity;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.toggle_hide_password)
    ToggleButton mToggleHidePassword;
    @BindView(R.id.tv_password_error)
    TextView mTvPasswordError;
    @BindView(R.id.switch_no_forwarding)
    Switch mSwitchNoForwarding;

    @BindView(R.id.spinner_max_connection)
    Spinner mSpinnerMaxConnection;
    @BindView(R.id.spinner_access_time_limit)
    Spinner mSpinnerAccessTimeLimit;
    @BindView(R.id.et_ssid_5g)
    EditText mEtSsid5g;

    @BindView(R.id.checkbox_hide_ssid_5g)
    CheckBox mCheckBoxHideSsid5g;
    @BindView(R.id.spinner_security_5g)
    Spinner mSpinnerSecurity5g;
    @BindView(R.id.et_password_5g)
    EditText mEtPassword5g;
    @BindView(R.id.toggle_hide_password_5g)
    ToggleButton mToggleHidePassword5g;
    @BindView(R.id.tv_password_error_5g)
    TextView mTvPasswordError5g;
    @BindView(R.id.spinner_max_connection_5g)
    Spinner mSpinnerMaxConnection5g;
    @BindView(R.id.switch_no_forwarding_5g)
    Switch mSwitchNoForwarding5g;
    @BindView(R.id.separate_line_5g)
    View m5gSeparateLine;
    @BindView(R.id.password_container_5g)
    View mPasswordContainer_5g;

    @BindView(R.id.tv_ssid_label)
    TextView mTvSsidLabel;
    @BindView(R.id.ssid_container)
    View mSsidContainer;
    @BindView(R.id.ssid_container_5g)
    View mSsidContainer5g;
    @BindView(R.id.tv_password_label)
    TextView mTvPasswordLabel;
    @BindView(R.id.password_container)
    View mPasswordContainer;
    @BindView(R.id.tv_password_label_5g)
    TextView mTvPasswordLabel_5g;
    @BindView(R.id.parameter_container)
    View mParameterContainer;
    @BindView(R.id.pmf_switch_container_24)
    View mPmfContainerGuest24G;
    @BindView(R.id.pmf_switch_guest_24)
    Switch mPmfSwitchGuest24G;
    @BindView(R.id.line_container_24)
    View mLimiteTimeLine;
    @BindView(R.id.parameter_container_24)
    View mParameter_container24;
    @BindView(R.id.security_container)
    View mSecurityContainer;
    @BindView(R.id.tv_security_label)
    TextView mTvSecurityLabel;
    @BindView(R.id.tv_max_connections_label)
    TextView mTvMaxConnectionsLabel;
    @BindView(R.id.tv_max_connections_label_5g)
    TextView mTvMaxConnectionsLabel5g;
    @BindView(R.id.tv_access_time_label)
    TextView mTvAccessTimeLabel;
    @BindView(R.id.category_24g)
    TextView mTvCategory24G;
    @BindView(R.id.divider24g)
    View mDivider_24g;

    @BindView(R.id.psw_check_label)
    TextView mPswCheckLabel;
    @BindView(R.id.psw_check_label_5g)
    TextView mPswCheckLabel_5g;
    @BindView(R.id.ap_list_max_connection_container)
    View mMaxConnectionContainer;
    @BindView(R.id.access_time_container)
    View mAccessTimeContainer;

    @BindView(R.id.switch_guest_enable)
    Switch mSwitchGuestEnable;
    @BindView(R.id.pwd_strength_indicator)
    PasswordStrengthIndicator mPwdStrengthIndicator;
    @BindView(R.id.pwd_strength_indicator_5g)
    PasswordStrengthIndicator mPwdStrengthIndicator5g;

    /**
     * Created in onCreate from the fragment-scoped ViewModelProvider, so it survives view
     * recreation and is read by nearly every method here.
     */
    private GuestWifiViewModel mViewModel;
    /**
     * Runs EventHandler on the main looper; onDestroy sets it to null, and each async callback
     * checks for null to detect that the fragment is gone before touching views.
     */
    private Handler mHandler;
    /**
     * Null until onCreateOptionsMenu runs, so updateSaveValid skips its menu logic and
     * updateApInfoViews skips menu visibility before then.
     */
    private MenuItem mSaveMenu;
    private int mGuestConnectCount = 0;
    /**
     * Whether the 5 GHz rows take part in validation and in the API-one settings; outside the
     * special connection state it follows the 5 GHz entry's enable flag, inside it becomes true as
     * soon as a 5 GHz guest entry exists.
     */
    private boolean mHas5G = false;
    private boolean mEnableWitchSetOn = true;
    /**
     * Entries of the access-time spinner; a list of exactly six entries selects the variant with
     * an extra one-day choice, which the two index-mapping methods check.
     */
    private List<JsonConfigInfo> mLeftTimeInfos;
    /**
     * Security spinner entries as label/value pairs; both security spinners are filled from this
     * one list, so a spinner position indexes it directly in every place that reads the selected
     * mode.
     */
    private List<JsonConfigInfo> mAuthModeInfos;
    /**
     * Wall-clock time taken when the add-30-minutes request starts, used in its success callback
     * to add back the time the request spent in flight.
     */
    private long mPreSystemTime = 0;
    /**
     * Access-time limits in hours and their spinner positions; the two mapping methods below
     * translate between them, with 0 meaning no limit.
     */
    private static final int ACCESS_TIME_LIMIT_NONE = 0;
    private static final int ACCESS_TIME_LIMIT_TWO_HOURS = 2;
    private static final int ACCESS_TIME_LIMIT_FOUR_HOURS = 4;
    private static final int ACCESS_TIME_LIMIT_EIGHT_HOURS = 8;
    private static final int ACCESS_TIME_LIMIT_TWELVE_HOURS = 12;
    private static final int ACCESS_TIME_LIMIT_ONE_DAY_OR_FREE = 24;
    private static final int ACCESS_TIME_LIMIT_TWO_HOURS_INDEX = 0;
    private static final int ACCESS_TIME_LIMIT_FOUR_HOURS_INDEX = 1;
    private static final int ACCESS_TIME_LIMIT_EIGHT_HOURS_INDEX = 2;
    private static final int ACCESS_TIME_LIMIT_TWELVE_HOURS_INDEX = 3;
    private static final int ACCESS_TIME_LIMIT_NONE_INDEX = 4;
    private static final int ACCESS_TIME_LIMIT_NONE_INDEX_CONTAIN_ONE_DAY = 5;
    private static final int ACCESS_TIME_LIMIT_TIME_LIST = 6;
    /**
     * Device capability flags, filled from FeatureConfig in initViews and again in onChanged; the
     * API-one flag is only ever set to true and the other two only to false, so within one
     * fragment instance none of them goes back.
     */
    boolean mIsApiVersionOneDevice = false;
    boolean mIsSupportGuestTimeDevice = true;
    boolean mIsSupport2G5Gsetting = true;
    /**
     * Keeps the Wi-Fi-off toast in updateSaveValid to one showing per fragment instance, although
     * updateSaveValid runs on every edit and LiveData change.
     */
    boolean showOneTime = false;
    /**
     * Set in initViews when the app locale starts with "ar" (for example "ar_EG"); the bind
     * methods then right-align the SSID and password fields.
     */
    boolean mCurrentLocaleAr = false;
    private static final int ONE_MINUTE_TIME = 60 * 1000;
    /**
     * The 2.4 GHz entry last bound into the form; bindGuestApInfo skips rebinding while a fresh
     * entry compares equal to it, and a non-null value also arms the no-security warning in the
     * security listeners.
     */
    private BackendAccessPointInfo mPreAppInfo;

    /**
     * Main-looper handler with three jobs: the periodic remote refresh, and the 1 s deferred
     * retries of saveWifiSetting and openWifiSettingRemote while a refresh is still in flight.
     */
    public class EventHandler extends Handler {
        private static final int MSG_REFRESH_PAD_STATUS = 1;
        private static final int MSG_DELAY_WIFI_SETTING = 2;
        private static final int MSG_DELAY_WIFI_OPEN = 3;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case first checks that the activity and the handler still exist, because a
            // message can outlive the fragment view that queued it.
            switch (msg.what) {
                case MSG_REFRESH_PAD_STATUS:
                    if (getActivity() == null || mHandler == null) {
                        DebugLog.logDebug(TAG, "activity out");
                        return;
                    }
                    // Drops any other pending refresh so at most one poll stays queued; a resume
                    // while a poll is already pending queues a second message, and this call
                    // discards it.
                    mHandler.removeMessages(MSG_REFRESH_PAD_STATUS);
                    // The form is read before the fetch and compared again after it lands, so the
                    // result can show whether the device data moved away from what the form shows.
                    final GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
                    boolean isopen = false;
                    if (mViewModel.getGuest24GApFromList() != null) {
                        isopen = mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch;
                    }
                    DebugLog.logDebug(TAG, "SETTING change = " + checkWifiSettingsChanged(wifiSettings));
                    // Polling backs off while the form holds unsaved edits or wifiSettingChanging is true. A
                    // fetch here would rebind the views over what the user typed. The retry comes
                    // after 30 s instead of the usual 20 s.
                    if (checkWifiSettingsChanged(wifiSettings)
                            || (AppBackend.getInstance(getContext()).wifiSettingChanging.getValue().booleanValue())) {
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 30000);
                        return;
                    }
                    // Set while the fetch is in flight; saveWifiSetting and openWifiSettingRemote
                    // defer themselves in 1 s steps while it is true.
                    mWifirefreshing = true;
                    final boolean isopenOld = isopen;
                    AppBackend.getInstance(getContext()).fetchRemoteRouterInfoWithFlag(
                            new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    if (getActivity() == null || mHandler == null) {
                                        DebugLog.logDebug(TAG, "activity out");
                                        return;
                                    }
                                    mWifirefreshing = false;
                                    boolean isopenNew = false;
                                    if (mViewModel.getGuest24GApFromList() != null) {
                                        isopenNew = mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch;
                                    }
                                    DebugLog.logDebug(TAG, "isopenNew = " + isopenNew + ",isopen = " + isopenOld);
                                    // After the fetch the view model holds the new device data, so
                                    // the earlier snapshot now differs from it when the router
                                    // changed; for example an untouched form and an SSID changed
                                    // on the router makes the check true and the form is rebound,
                                    // and a flipped enable state also refreshes the editor locks.
                                    if (checkWifiSettingsChanged(wifiSettings) || (isopenOld != isopenNew)) {
                                        updateApInfoViews();
                                        if (isopenOld != isopenNew) {
                                            update24G5GPrametersStatus();
                                        }
                                    }
                                    // Schedules the next poll 20 s later; the loop keeps itself
                                    // alive this way until onDestroy clears the handler.
                                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 20000);
                                }

                                @Override
                                public void onFailure() {
                                    if (getActivity() == null || mHandler == null) {
                                        DebugLog.logDebug(TAG, "activity out");
                                        return;
                                    }
                                    mWifirefreshing = false;
                                    // On a failed fetch the form is rebound only when the snapshot
                                    // differs from the stored data and would itself pass
                                    // validation.
                                    if (checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {
                                        updateApInfoViews();
                                    }
                                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 20000);
                                }
                            }, false);
                    break;
                // Retry queued by saveWifiSetting; saveWifiSetting checks mWifirefreshing again,
                // so the retries stop after the refresh ends or after six attempts.
                case MSG_DELAY_WIFI_SETTING:
                    if (getActivity() == null || mHandler == null) {
                        DebugLog.logDebug(TAG, "activity out");
                        return;
                    }
                    saveWifiSetting();
                    break;
                case MSG_DELAY_WIFI_OPEN:
                    if (getActivity() == null || mHandler == null) {
                        DebugLog.logDebug(TAG, "activity out");
                        return;
                    }
                    // arg1 carries the requested state set by openWifiSettingRemote: 1 opens the
                    // guest Wi-Fi and 0 closes it.
                    openWifiSettingRemote(msg.arg1 == 1);
                    break;
            }
        }
    }

    /**
     * Reads the form into a WifiSettings: the security spinner position indexes mAuthModeInfos and
     * its value string is mapped to an AuthMode, and the access-time spinner position is mapped to
     * hours. In the switch-save model the enable flag comes from the guest switch; otherwise it
     * repeats the device's current flag, so flipping the switch alone never counts as a setting
     * change. The 5 GHz part is filled only when the view model holds a 5 GHz guest entry. Both
     * security spinners must hold a valid position, or the list lookup throws.
     */
    private GuestWifiViewModel.WifiSettings getUserWifiSettings() {
        GuestWifiViewModel.WifiSettings wifiSettings = new GuestWifiViewModel.WifiSettings();

        GuestWifiViewModel.ApSetting apSettings24 = new GuestWifiViewModel.ApSetting();
        apSettings24.ssid = mEtSsid.getText().toString();
        apSettings24.hideSsid = mCheckBoxHideSsid.isChecked();
        apSettings24.authMode = getSecurityModeFromIndex(
                mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
        apSettings24.password = mEtPassword.getText().toString();
        apSettings24.noForwarding = mSwitchNoForwarding.isChecked();
        if (FeatureConfig.isGuestSwitchSaveModel("")) {
            apSettings24.enabled = mSwitchGuestEnable.isChecked();
        } else {
            apSettings24.enabled = mViewModel.getGuest24GApFromList() != null ?
                    mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch : false;
        }
        wifiSettings.guestAp24G = apSettings24;
        DebugLog.logDebug(TAG, "mSpinnerAccessTimeLimit.getSelectedItemPosition() = " + mSpinnerAccessTimeLimit.getSelectedItemPosition());
        wifiSettings.guestAccessTime = getGuestAccessTimeLimitFromIndex(mSpinnerAccessTimeLimit.getSelectedItemPosition());
        DebugLog.logDebug(TAG, " wifiSettings.mGuestAccessTime = " + wifiSettings.guestAccessTime);


        if (mViewModel.getGuest5GApFromList() != null) {
            GuestWifiViewModel.ApSetting apSettings5 = new GuestWifiViewModel.ApSetting();
            apSettings5.ssid = mEtSsid5g.getText().toString();
            apSettings5.hideSsid = mCheckBoxHideSsid5g.isChecked();
            apSettings5.authMode = getSecurityModeFromIndex(
                    mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue());
            apSettings5.password = mEtPassword5g.getText().toString();
            apSettings5.noForwarding = mSwitchNoForwarding5g.isChecked();
            if (FeatureConfig.isGuestSwitchSaveModel("")) {
                apSettings5.enabled = mSwitchGuestEnable.isChecked();
            } else {
                apSettings5.enabled = mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch;
            }
            wifiSettings.guestAp5G = apSettings5;
        }

        return wifiSettings;
    }

    /**
     * API-one variant of getUserWifiSettings: both bands take their enable flag from the guest
     * switch, and the 5 GHz part is filled when mHas5G is true instead of when a 5 GHz entry
     * exists.
     */
    private GuestWifiViewModel.WifiSettings getUserWifiSettingsApiOneVersion() {
        GuestWifiViewModel.WifiSettings wifiSettings = new GuestWifiViewModel.WifiSettings();

        GuestWifiViewModel.ApSetting apSettings24 = new GuestWifiViewModel.ApSetting();
        apSettings24.ssid = mEtSsid.getText().toString();
        apSettings24.hideSsid = mCheckBoxHideSsid.isChecked();
        apSettings24.authMode = getSecurityModeFromIndex(
                mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
        apSettings24.password = mEtPassword.getText().toString();
        apSettings24.noForwarding = mSwitchNoForwarding.isChecked();
        apSettings24.enabled = mSwitchGuestEnable.isChecked();
        wifiSettings.guestAp24G = apSettings24;
        wifiSettings.guestAccessTime = getGuestAccessTimeLimitFromIndex(mSpinnerAccessTimeLimit.getSelectedItemPosition());


        if (mHas5G) {
            GuestWifiViewModel.ApSetting apSettings5 = new GuestWifiViewModel.ApSetting();
            apSettings5.ssid = mEtSsid5g.getText().toString();
            apSettings5.hideSsid = mCheckBoxHideSsid5g.isChecked();
            apSettings5.authMode = getSecurityModeFromIndex(
                    mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue());
            apSettings5.password = mEtPassword5g.getText().toString();
            apSettings5.noForwarding = mSwitchNoForwarding5g.isChecked();
            apSettings5.enabled = mSwitchGuestEnable.isChecked();
            wifiSettings.guestAp5G = apSettings5;
        }

        return wifiSettings;
    }

    /**
     * Maps an access-time spinner position to hours: 0 to 2, 1 to 4, 2 to 8, 3 to 12. Position 4
     * gives 24 with a six-entry list and 0 otherwise; any other position, including 5 in the
     * six-entry list, gives 0, meaning no limit.
     */
    private int getGuestAccessTimeLimitFromIndex(int index) {
        switch (index) {
            case ACCESS_TIME_LIMIT_TWO_HOURS_INDEX:
                return ACCESS_TIME_LIMIT_TWO_HOURS;

            case ACCESS_TIME_LIMIT_FOUR_HOURS_INDEX:
                return ACCESS_TIME_LIMIT_FOUR_HOURS;

            case ACCESS_TIME_LIMIT_EIGHT_HOURS_INDEX:
                return ACCESS_TIME_LIMIT_EIGHT_HOURS;

            case ACCESS_TIME_LIMIT_TWELVE_HOURS_INDEX:
                return ACCESS_TIME_LIMIT_TWELVE_HOURS;

            case ACCESS_TIME_LIMIT_NONE_INDEX:
                if (mLeftTimeInfos != null && mLeftTimeInfos.size() == ACCESS_TIME_LIMIT_TIME_LIST) {
                    return ACCESS_TIME_LIMIT_ONE_DAY_OR_FREE;
                } else {
                    return ACCESS_TIME_LIMIT_NONE;
                }

            default:

                return ACCESS_TIME_LIMIT_NONE;

        }


    }

    /**
     * Maps a security value string from mAuthModeInfos to the backend enum; any string other than
     * the five listed, including one spelled differently in a resource map, falls back to OPEN.
     */
    private BackendAccessPointInfo.AuthMode getSecurityModeFromIndex(String index) {
        switch (index) {
            case "OPEN":
                return BackendAccessPointInfo.AuthMode.OPEN;
            case "WPAPSKWPA2PSK":
                return BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
            case "WPA2PSK":
                return BackendAccessPointInfo.AuthMode.WPA2PSK;
            case "WPA3PSK":
                return BackendAccessPointInfo.AuthMode.WPA3PSK;
            case "WPA2PSKWPA3PSK":
                return BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
            default:
                return BackendAccessPointInfo.AuthMode.OPEN;
        }
    }

    /**
     * Inverse of getGuestAccessTimeLimitFromIndex: 2, 4, 8 and 12 hours map to positions 0 to 3,
     * and 0 maps to 5 with a six-entry list or 4 otherwise. Any other value, including 24, gives
     * 4, so 24 hours round-trips to position 4 and back to 24 in the six-entry list.
     */
    private int getGuestAccessTimeLimitIndex(int time) {
        DebugLog.logDebug(TAG, "limitHours = " + time);
        switch (time) {
            case ACCESS_TIME_LIMIT_TWO_HOURS:
                return ACCESS_TIME_LIMIT_TWO_HOURS_INDEX;

            case ACCESS_TIME_LIMIT_FOUR_HOURS:
                return ACCESS_TIME_LIMIT_FOUR_HOURS_INDEX;

            case ACCESS_TIME_LIMIT_EIGHT_HOURS:
                return ACCESS_TIME_LIMIT_EIGHT_HOURS_INDEX;

            case ACCESS_TIME_LIMIT_TWELVE_HOURS:
                return ACCESS_TIME_LIMIT_TWELVE_HOURS_INDEX;

            case ACCESS_TIME_LIMIT_NONE:
                if (mLeftTimeInfos != null && mLeftTimeInfos.size() == ACCESS_TIME_LIMIT_TIME_LIST) {
                    return ACCESS_TIME_LIMIT_NONE_INDEX_CONTAIN_ONE_DAY;
                } else {
                    return ACCESS_TIME_LIMIT_NONE_INDEX;
                }

            default:

                return ACCESS_TIME_LIMIT_NONE_INDEX;
        }
    }

    /**
     * Builds the spinner lists, reads the device capability flags and wires all listeners; the
     * lists must exist before the spinners are set up, and updateApInfoViews runs after the
     * listeners are attached so the first bind goes through the same paths as later ones.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        Locale current = LinkProApplication.get().getResources().getConfiguration().locale;
        if (current != null && current.toString().trim().startsWith("ar")) {
            mCurrentLocaleAr = true;
        }
        mLeftTimeInfos = WifiConfigUtils.getActiveTimeModes(getContext());
        mAuthModeInfos = WifiConfigUtils.getAuthModes(getContext());
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            // Default security support has three entries, so only a router support string with
            // four or more comma-separated entries, or the WPA3 feature flags, switches to the
            // WPA3 label list.
            String[] authMode = {"None", "WPA2", "WPAWPA2"};
            if (mViewModel.remoteRouter != null && mViewModel.remoteRouter.getValue() != null
                    && !TextUtils.isEmpty(mViewModel.remoteRouter.getValue().getWifiSecuritySupport1())) {
                authMode =  mViewModel.remoteRouter.getValue().getWifiSecuritySupport1().split(",");
                DebugLog.logDebug(TAG, "WifiSecuritySupport = " + mViewModel.remoteRouter.getValue().getWifiSecuritySupport1() + ",securitySupport = " + authMode.length);
            }
            // In the special connection state the current device is expected to be a RemoteDevice;
            // the cast throws for any other DeviceInfo type.
            RemoteDevice remoteDevice = (RemoteDevice) mViewModel.remoteState.getValue().currentDevice;
            if (remoteDevice != null && (remoteDevice.features.mSupportWpa3 || remoteDevice.features.mSupportWpa3AndExtend ||
                    authMode.length > 3)) {

                // Each label i is paired with map value i in the loop below, so the value array
                // must be at least as long as the label array or the loop throws.
                String[] authModeLabels = LinkProApplication.get().getResources().getStringArray(
                        remoteDevice.features.mSupportWpa3 || authMode.length > 3 ?
                                R.array.auth_mode_wpa3 : R.array.auth_mode_wpawpa2);
                String[] authMaps = LinkProApplication.get().getResources().getStringArray(
                        remoteDevice.features.mSupportWpa3 || authMode.length > 3 ?
                                R.array.auth_mode_wpawpa2 : R.array.auth_mode_wpawpa2_map);

                mAuthModeInfos = new ArrayList<>();
                for (int i = 0; i < authModeLabels.length; i++) {
                    mAuthModeInfos.add(new JsonConfigInfo(authModeLabels[i], authMaps[i]));
                }
            } else {
                String[] authModeLabels = LinkProApplication.get().getResources().getStringArray(
                        R.array.auth_mode);
                String[] authMaps = LinkProApplication.get().getResources().getStringArray(
                        R.array.auth_mode_map);

                mAuthModeInfos = new ArrayList<>();
                for (int i = 0; i < authModeLabels.length; i++) {
                    mAuthModeInfos.add(new JsonConfigInfo(authModeLabels[i], authMaps[i]));
                }
            }
        } else {
            // Outside the special connection state the list from WifiConfigUtils is kept unless it
            // is null or empty, in which case the static resource arrays are used.
            if ((mAuthModeInfos == null) || (mAuthModeInfos.isEmpty())) {
                String[] authMode = LinkProApplication.get().getResources().getStringArray(
                        R.array.auth_mode);
                String[] authMaps = LinkProApplication.get().getResources().getStringArray(
                        R.array.auth_mode_map);

                mAuthModeInfos = new ArrayList<>();
                for (int i = 0; i < authMode.length; i++) {
                    mAuthModeInfos.add(new JsonConfigInfo(authMode[i], authMaps[i]));
                }
            }
        }

        // mHas5G starts from the 5 GHz entry's enable flag; the next check overrides it to true in
        // the special connection state whenever a 5 GHz entry exists.
        if (mViewModel.getGuest5GApFromList() != null) {
            mHas5G = mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch;
        }
        if(AppUtils.hasSpecialConnectionState(getContext()) && mViewModel.getGuest5GApFromList() != null){
            mHas5G = true;
        }
        // Local devices are matched by deviceName and remote devices by deviceModel; any other
        // DeviceInfo leaves the three flags at their defaults.
        DeviceInfo dd = mViewModel.remoteState.getValue().currentDevice;
        if ((dd instanceof LocalDevice)) {
            LocalDevice d = (LocalDevice) dd;

            if (d != null && FeatureConfig.isApiVersionOne(d.deviceName)) {
                mIsApiVersionOneDevice = true;
            }
            if (d != null && FeatureConfig.isGuestTimeUnsupported(d.deviceName)) {
                mIsSupportGuestTimeDevice = false;
            }
            if (d != null && FeatureConfig.is2G5GSettingUnsupported(d.deviceName)) {
                mIsSupport2G5Gsetting = false;
            }
        } else if ((dd instanceof RemoteDevice)) {
            RemoteDevice d = (RemoteDevice) dd;

            if (d != null && FeatureConfig.isApiVersionOne(d.deviceModel)) {
                mIsApiVersionOneDevice = true;
            }
            if (d != null && FeatureConfig.isGuestTimeUnsupported(d.deviceModel)) {
                mIsSupportGuestTimeDevice = false;
            }
            if (d != null && FeatureConfig.is2G5GSettingUnsupported(d.deviceModel)) {
                mIsSupport2G5Gsetting = false;
            }

            DebugLog.logDebug(TAG, "DEVICE MODEL = " + d.deviceModel + ",mIsSupportGuestTimeDevice = " + mIsSupportGuestTimeDevice);

        }


        // A click only refreshes the save button; the actual on/off handling is the checked-change
        // listener that bindGuestApInfo installs.
        mSwitchGuestEnable.setOnClickListener(v -> updateSaveValid());


        mAdd_30min.setSelected(true);
        // API-one devices get no add-30-minutes button.
        if (mIsApiVersionOneDevice) {
            mAdd_30min.setVisibility(View.GONE);
        }
        mAdd_30min.setOnClickListener(v -> {
            showCancelEnableLoadingDialog();
            // Taken before the request so the success callback can measure how long it took.
            mPreSystemTime = System.currentTimeMillis();
            mViewModel.resetWifiSettings(new DeviceManagerEntry.Callback<Boolean>() {

                @Override
                public void onFailure() {
                    removeCancelEnableLoadingDialog();
                    DebugLog.logDebug(TAG, "setWifiGuestTimeDelay failure");
                }

                @Override
                public void onSuccess(Boolean data) {
                    if (AppUtils.hasSpecialConnectionState(getContext())) {
                        // Seconds left = (timer remainder + 30 min + request duration) / 1000,
                        // because the countdown kept running during the request; for example
                        // 600000 ms left, 1800000 ms added and 2000 ms in flight give 2402000 /
                        // 1000 = 2402 s.
                        long leftime = (GuestWifiCountDownTimerManager.getInstance().getRemainingMillis() + ONE_MINUTE_TIME * 30 + (System.currentTimeMillis() - mPreSystemTime)) / 1000;
                        mViewModel.guestLeftTime.setValue(String.valueOf(leftime));
                        removeCancelEnableLoadingDialog();
                        // Restarts the running countdown with the new value and shows the clock.
                        updateLeftTimeInRemote(mViewModel.guestLeftTime.getValue());
                    } else {
                        try {
                            // Outside the special state the left time is re-read instead; the new
                            // value reaches the form through the guestLeftTime observer and
                            // onChanged.
                            mViewModel.refreshGuestLeftTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        });

        AppUtils.applySpinnerEntries(mSpinnerAccessTimeLimit, mLeftTimeInfos);
        AppUtils.setupSecuritySpinner(mSpinnerSecurity, mAuthModeInfos);

        AppUtils.setupSecuritySpinner(mSpinnerSecurity5g, mAuthModeInfos);

        // Spinner listeners are attached after the adapters are set; the time listener ignores
        // selections in the first 500 ms after onCreate, when the spinner reports its initial
        // position.
        mSpinnerAccessTimeLimit.setOnItemSelectedListener(mTimeSelectionListener);

        mCheckBoxHideSsid.setOnCheckedChangeListener((buttonView, isChecked) -> updateSaveValid());

        mSpinnerSecurity.setOnItemSelectedListener(mSecuritySelectionListener);

        mEtPassword.addTextChangedListener(mEtPasswordWatcher);

        mCheckBoxHideSsid5g.setOnCheckedChangeListener((buttonView, isChecked) -> updateSaveValid());
        mEtSsid5g.addTextChangedListener(mEtSsidWatcher5g);
        mSpinnerSecurity5g.setOnItemSelectedListener(mSecuritySelectionListener5g);
        mEtPassword5g.addTextChangedListener(mEtPasswordWatcher_5G);
        mEtSsid.addTextChangedListener(mEtSsidWatcher);
        // Applies the initial masking from the two show-password toggles before any text is bound.
        updateHidePasswordState();
        // First bind: mPreAppInfo is still null, so a present guest entry is written into the form
        // in full.
        updateApInfoViews();
        // Spinner position p stands for a limit of p + 1 stations. A pick above the band's
        // maximum, or below the stations now connected, shows a warning and puts the spinner back
        // on the stored count; for example with 5 stations connected, picking position 2 (a limit
        // of 3) shows the warning. The limit dialog is chosen by the 2.4 GHz entry's band.
        mSpinnerMaxConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BackendAccessPointInfo ap24g = mViewModel.getGuest24GApFromList();
                if (ap24g != null && !mViewModel.checkConnectionLimit(ap24g, position + 1)) {
                    popupDialog(ap24g.mBand == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ ? DIALOG_24G_MAX_CONNECTION_LIMIT : DIALOG_5G_MAX_CONNECTION_LIMIT, true);
                    mSpinnerMaxConnection.setSelection(ap24g.mMaxConnectedCount - 1);
                } else if (ap24g != null && ap24g.mCurrentStationNumber > (position + 1)) {
                    popupDialog(DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING, true);
                    mSpinnerMaxConnection.setSelection(ap24g.mMaxConnectedCount - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The PMF row appears only when a guest entry exists, PMF settings are supported and the
        // entry's mode is WPA2PSK; updateApInfoViews repeats this after every rebind.
        BackendAccessPointInfo ap24 = mViewModel.getGuest24GApFromList();
        boolean showPmf = ap24 != null;
        mPmfContainerGuest24G.setVisibility(!showPmf || !isSupportPmfSettings() || ap24
                .mAuthMode != BackendAccessPointInfo.AuthMode.WPA2PSK ? View.GONE : View.VISIBLE);
        mPmfSwitchGuest24G.setChecked(mViewModel.runningState.getValue().wifi_pmf_enable2.equals(PMF_ENABLED));
        // A click listener rather than a checked-change listener, so setChecked in resetPmfStatus
        // does not reopen the confirmation.
        mPmfSwitchGuest24G.setOnClickListener(v -> popupDialog(DIALOG_PMF_CHANGED, false));
    }

    /**
     * Each SSID edit, on either band, only recomputes the save button state.
     */
    private TextWatcher mEtSsidWatcher = new TextWatcher() {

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

    private TextWatcher mEtSsidWatcher5g = new TextWatcher() {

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

    /**
     * While typing, the format label follows isHotspotPasswordValid; after the change the save
     * state and the validation text are recomputed for both bands, not just this field.
     */
    private TextWatcher mEtPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString() != null) {
                mPswCheckLabel.setVisibility(StringUtils.isHotspotPasswordValid(s.toString()) ? View.GONE : View.VISIBLE);
            } else {
                mPswCheckLabel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
            BackendAccessPointInfo ap24 = mViewModel.getGuest24GApFromList();
            // The flag computed here is handed to updateWifiPasswordError, which derives both band
            // flags again from the view model.
            boolean show24G = ap24 != null && ap24.mEnableHotSpotSwitch;
            updateWifiPasswordError(show24G);
        }
    };

    /**
     * Same flow as the 2.4 GHz watcher, driving the 5 GHz format label; the error update again
     * covers both bands.
     */
    private TextWatcher mEtPasswordWatcher_5G = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString() != null) {

                mPswCheckLabel_5g.setVisibility(StringUtils.isHotspotPasswordValid(s.toString()) ? View.GONE : View.VISIBLE);
            } else {
                mPswCheckLabel_5g.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveValid();
            BackendAccessPointInfo ap24 = mViewModel.getGuest24GApFromList();
            boolean show24G = ap24 != null && ap24.mEnableHotSpotSwitch;
            updateWifiPasswordError(show24G);
        }
    };


    /**
     * Position 0 is treated as the no-security entry. The warning appears only when moving to it
     * from a device mode stored at another index. Initial binding to the device mode therefore
     * does not trigger it, nor does the spinner's first fill (position 0) before the form is bound
     * (mPreAppInfo).
     */
    private AdapterView.OnItemSelectedListener mSecuritySelectionListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position,
                                           long id) {
                    BackendAccessPointInfo ap = mViewModel.getGuest24GApFromList();
                    if (ap == null) {
                        // the list is refilling: the rows stay as bound until the guest entry is back
                        return;
                    }
                    // The password rows are shown or hidden from the device's enable flag and the
                    // selected mode, so choosing OPEN hides the password field right away.
                    boolean show24G = ap.mEnableHotSpotSwitch;

                    if (mPreAppInfo != null && position == 0 && WifiConfigUtils.indexOfValue(mAuthModeInfos,
                            WifiConfigUtils.authModeToString(ap.mAuthMode)) != 0) {
                        popupDialog(DIALOG_SECURITY_NONE, false);
                    }

                    TextView tv = (TextView) view;
                    DebugLog.logDebug(TAG, "guest Security TextView = " + tv.getText().toString() + ",24G MODE = " + WifiConfigUtils.authModeToString(ap.mAuthMode));
                    // Warns when a label containing "WPA3" is picked while the device's stored
                    // mode is neither WPA3PSK nor WPA2PSKWPA3PSK; binding a device already in a
                    // WPA3 mode does not trigger it.
                    if (tv.getText().toString().contains("WPA3") && (WifiConfigUtils.authModeToString(ap.mAuthMode) != "WPA3PSK")
                            && (WifiConfigUtils.authModeToString(ap.mAuthMode) != "WPA2PSKWPA3PSK")) {
                        popupDialog(DIALOG_SECURITY_WPA3_NFC, false);
                    }

                    updateEtPasswordVisibility(show24G);
                    updateSaveValid();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };

    /**
     * 5 GHz counterpart of the 2.4 GHz listener; when no 5 GHz entry exists it does not return
     * early but skips both warnings and still updates the password rows and the save button.
     */
    private AdapterView.OnItemSelectedListener mSecuritySelectionListener5g =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position,
                                           long id) {
                    BackendAccessPointInfo ap = mViewModel.getGuest5GApFromList();
                    boolean show5G = ap != null && ap.mEnableHotSpotSwitch;
                    if (ap != null && mPreAppInfo != null && position == 0 && WifiConfigUtils.indexOfValue(mAuthModeInfos,
                            WifiConfigUtils.authModeToString(ap.mAuthMode)) != 0) {
                        popupDialog(DIALOG_SECURITY_NONE_5G, false);
                    }
                    TextView tv = (TextView) view;
                    DebugLog.logDebug(TAG, "guest Security TextView = " + tv.getText().toString() + ",5G MODE = " + (ap == null ? null : WifiConfigUtils.authModeToString(ap.mAuthMode)));
                    if ((mViewModel.getGuest5GApFromList() != null) && tv.getText().toString().contains("WPA3") && (WifiConfigUtils.authModeToString(mViewModel.getGuest5GApFromList().mAuthMode) != "WPA3PSK")
                            && (WifiConfigUtils.authModeToString(mViewModel.getGuest5GApFromList().mAuthMode) != "WPA2PSKWPA3PSK")) {
                        popupDialog(DIALOG_SECURITY_WPA3_NFC_5G, false);
                    }
                    updateEtPasswordVisibility(show5G);
                    updateSaveValid();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };

    /**
     * Order matters: the save state is refreshed first, then the no-limit-with-open-security
     * conflict is checked on any device. Only API-one devices go on to write the chosen limit to
     * the router immediately; other devices keep it in the form until Save.
     */
    private AdapterView.OnItemSelectedListener mTimeSelectionListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateSaveValid();
                    if ((!FeatureConfig.isGuestTimeUnsupported("")) && mIsSupportGuestTimeDevice && isTimeLimitAndSecurityConflict()) {
                        popupDialog(DIALOG_TIME_NO_LIMITE_AND_NONE_SECURITY, true);
                        return;
                    }
                    if (!mIsApiVersionOneDevice) {
                        return;
                    }
                    // Suppresses the selection the spinner reports while the screen is first laid
                    // out, measured from the time stored in onCreate.
                    if ((System.currentTimeMillis() - mInitTime) < 500) {
                        return;
                    }
                    // While saving is true onChanged stops before rebinding, and the guest switch
                    // refuses to turn a disabled guest AP on.
                    mViewModel.saving.setValue(true);
                    // With no stored limit in the view model there is nothing to compare with, so
                    // the choice is sent directly.
                    if (mViewModel.guestLimitTime.getValue() == null) {
                        DeviceManagerEntry.getInstance(getContext()).setGuestAccessTime(
                                getGuestAccessTimeLimitFromIndex(position),
                                new DeviceManagerEntry.Callback<Boolean>() {

                                    @Override
                                    public void onFailure() {
                                        mViewModel.saving.setValue(false);
                                    }

                                    @Override
                                    public void onSuccess(Boolean data) {
                                        try {
                                            mViewModel.refreshGuestLeftTime();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        mViewModel.saving.setValue(false);
                                    }

                                });
                        return;
                    }
                    int storedPosition = 0;
                    try {
                        // A stored value that does not parse leaves storedPosition at 0, the
                        // two-hour position, so picking position 0 then sends nothing.
                        storedPosition = getGuestAccessTimeLimitIndex(Integer.valueOf(mViewModel.guestLimitTime.getValue()));

                    } catch (NumberFormatException e) {
                        DebugLog.logDebug(TAG, "NumberFormatException = " + e);
                    }
                    if (storedPosition == position) {
                        return;
                    }
                    DeviceManagerEntry.getInstance(getContext()).setGuestAccessTime(
                            getGuestAccessTimeLimitFromIndex(position),
                            new DeviceManagerEntry.Callback<Boolean>() {

                                @Override
                                public void onFailure() {
                                    mViewModel.saving.setValue(false);
                                }

                                @Override
                                public void onSuccess(Boolean data) {
                                    try {
                                        mViewModel.refreshGuestLeftTime();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mViewModel.saving.setValue(false);
                                }

                            });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };
    /**
     * mWaitAccount counts the 1 s deferrals of the save and remote-switch requests; once it
     * reaches 6 the request goes ahead even if a refresh is still in flight.
     */
    private long mInitTime = 0;
    private boolean mWifirefreshing = false;
    private int mWaitAccount = 0;

    /**
     * True when the selected limit maps to 0 hours and the 2.4 GHz security is OPEN, or when 5 GHz
     * is present, enabled and set to OPEN; for example position 5 in a six-entry list maps to 0
     * and conflicts with OPEN, while position 4 maps to 24 and does not.
     */
    public boolean isTimeLimitAndSecurityConflict() {
        DebugLog.logDebug(TAG, "SELECTION = " + getGuestAccessTimeLimitFromIndex
                (mSpinnerAccessTimeLimit.getSelectedItemPosition()));
        return ((getGuestAccessTimeLimitFromIndex
                (mSpinnerAccessTimeLimit.getSelectedItemPosition()) == 0) && ("OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue()) || (mHas5G && (mViewModel.getGuest5GApFromList() != null) && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch && "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue()))));
    }

    /**
     * Reads the spinner, not the device, so it reflects an unsaved choice.
     */
    public boolean is24GScutityNone() {
        return "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
    }

    /**
     * False when no 5 GHz entry exists or it is disabled, whatever its spinner shows.
     */
    public boolean is5GScutityNone() {
        return ((mViewModel.getGuest5GApFromList() != null) && mViewModel.getGuest5GApFromList()
                .mEnableHotSpotSwitch && "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue()));
    }


    /**
     * Rebinds the form from the view model's current entries. In the special connection state it
     * returns early when the user has unsaved edits and the device entry equals the last bound
     * one, so polling does not overwrite typing. With a guest entry it binds it, starts or hides
     * the countdown, and sets which rows and the save item are visible; without one it shows the
     * cancelable loading dialog, which onChanged watches to retry the bind.
     */
    private void updateApInfoViews() {
        BackendAccessPointInfo ap = mViewModel.getGuest24GApFromList();
        boolean hasGuestAp = ap != null;
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (mViewModel.getGuest5GApFromList() != null) {
                mHas5G = true;
            }

        } else if (mViewModel.getGuest5GApFromList() != null) {
            mHas5G = mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch;
        }
        GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();

        if (AppUtils.hasSpecialConnectionState(getContext()) && checkWifiSettingsChanged(wifiSettings) && (mPreAppInfo != null) && !checkGuestApInfoChanged(ap, mPreAppInfo)) {
            DebugLog.logDebug(TAG, "user setting  changed");
            return;
        }

        DebugLog.logDebug(TAG, "hasGuestAp = " + hasGuestAp);
        if (hasGuestAp) {
            removeCancelEnableLoadingDialog();
            bindGuestApInfo(ap);
            // The clock is hidden when 2.4 GHz is off, unless the model runs 5 GHz independently
            // and 5 GHz is on, in which case the countdown path runs.
            if (!ap.mEnableHotSpotSwitch && ((!FeatureConfig.isGuest5GIndependentModel("")) || (!(mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch)))) {

                showClockOrNot(false);
            } else {
                String leftTime = mViewModel.guestLeftTime.getValue();
                DebugLog.logDebug(TAG, "leftTime = " + leftTime);
                // guestLeftTime holds whole seconds as a decimal string, for example "3600",
                // giving a 3600000 ms countdown; null or "0" means nothing to count, and any other
                // non-numeric text makes Long.valueOf throw.
                if (leftTime != null && !"0".equals(leftTime)) {
                    // Stops the shared singleton first so exactly one countdown runs with the new
                    // duration.
                    if (GuestWifiCountDownTimerManager.getInstance().isRunning()) {
                        GuestWifiCountDownTimerManager.getInstance().stop();

                    }
                    GuestWifiCountDownTimerManager.getInstance().setMillisInFuture(Long.valueOf(leftTime) * 1000);
                    GuestWifiCountDownTimerManager.getInstance().start();
                    GuestWifiCountDownTimerManager.getInstance().setListener(this);

                    // Both the entry's access time and the view model's limit at 0 mean unlimited
                    // access, so the guest panel replaces the clock.
                    if (ap.mGuestAccessTime == 0 && "0".equals(mViewModel.guestLimitTime.getValue())) {
                        showClockOrNot(false);
                    } else {
                        showClockOrNot(true);
                    }

                } else {
                    // No time left: stop the countdown and ask for a fresh value, which may arrive
                    // later through the guestLeftTime observer.
                    GuestWifiCountDownTimerManager.getInstance().stop();
                    try {
                        mViewModel.refreshGuestLeftTime();
                        updateLeftTimeInRemote(mViewModel.guestLeftTime.getValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showClockOrNot(false);

                }
            }
            DebugLog.logDebug(TAG, "guestAp.mEnableHotSpotSwitch = " + ap.mEnableHotSpotSwitch);
            updateParameterState24G(ap.mEnableHotSpotSwitch);
            updateParameterState5G(((mViewModel.getGuest5GApFromList() != null) && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch));
            // The access-time rows stay visible while either band is enabled.
            updateLimitTimeSetting(ap.mEnableHotSpotSwitch || (((mViewModel.getGuest5GApFromList() != null) && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch)));

            if (mSaveMenu != null) {
                mSaveMenu.setVisible(ap.mEnableHotSpotSwitch || ((mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch)));
            }
        } else {
            showCancelEnableLoadingDialog();
        }
        DebugLog.logDebug(TAG, "hasGuestAp setVisibility " + hasGuestAp);
        mParameterContainer.setVisibility(hasGuestAp ? View.VISIBLE : View.GONE);
        // The null check on hasGuestAp comes first so ap is not dereferenced when no entry exists.
        mPmfContainerGuest24G.setVisibility(!hasGuestAp || !isSupportPmfSettings() || ap
                .mAuthMode != BackendAccessPointInfo.AuthMode.WPA2PSK ? View.GONE : View.VISIBLE);
    }

    /**
     * The argument means "any guest band enabled"; the rows also stay hidden on devices where the
     * guest-time feature is unsupported.
     */
    private void updateLimitTimeSetting(boolean show24G) {
        mTvAccessTimeLabel.setVisibility(show24G && mIsSupportGuestTimeDevice ? View.VISIBLE : View.GONE);
        mAccessTimeContainer.setVisibility(show24G && mIsSupportGuestTimeDevice ? View.VISIBLE : View.GONE);

        mLimiteTimeLine.setVisibility(show24G && mIsSupportGuestTimeDevice ? View.VISIBLE : View.GONE);

    }

    /**
     * The SSID label follows the device's 2.4 GHz flag while the other rows follow the argument.
     * Band steering hides the 5 GHz SSID block and the 2.4 GHz heading, and so does an unchecked
     * guest switch.
     */
    private void updateParameterState24G(boolean show24G) {
        mTvSsidLabel.setVisibility(mViewModel.getGuest24GApFromList() != null && mViewModel.getGuest24GApFromList()
                .mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
        mSsidContainer.setVisibility(show24G ? View.VISIBLE : View.GONE);
        mCheckBoxHideSsid.setVisibility(show24G ? View.VISIBLE : View.GONE);
        mTvSecurityLabel.setVisibility(show24G ? View.VISIBLE : View.GONE);
        mSecurityContainer.setVisibility(show24G ? View.VISIBLE : View.GONE);
        mParameter_container24.setVisibility(!show24G ? View.GONE : View.VISIBLE);
        updateEtPasswordVisibility(show24G);
        mViewModel.isSingleChipMode();
        if (mViewModel.isBandSteerEnabled()) {
            mSsidContainer5g.setVisibility(View.GONE);
            mTvCategory24G.setVisibility(View.GONE);
            mDivider_24g.setVisibility(View.GONE);
        }
        if (!mSwitchGuestEnable.isChecked()) {
            mSsidContainer5g.setVisibility(View.GONE);
        }
    }

    /**
     * 5 GHz SSID rows follow the 5 GHz entry's enable flag, then the same band-steering and switch
     * rules as for 2.4 GHz hide them.
     */
    private void updateParameterState5G(boolean show5G) {
        updateEtPasswordVisibility(show5G);
        mSsidContainer5g.setVisibility(mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList()
                .mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
        mViewModel.isSingleChipMode();
        if (mViewModel.isBandSteerEnabled()) {
            mSsidContainer5g.setVisibility(View.GONE);
            mTvCategory24G.setVisibility(View.GONE);
            mDivider_24g.setVisibility(View.GONE);
        }
        if (!mSwitchGuestEnable.isChecked()) {
            mSsidContainer5g.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is replaced by the device's 2.4 GHz enable flag, so the outcome depends on the
     * view model, not on the caller. Each band's password row shows only when that band is enabled
     * and its spinner is not on OPEN.
     */
    private void updateEtPasswordVisibility(boolean show24G) {
        BackendAccessPointInfo ap24 = mViewModel.getGuest24GApFromList();
        show24G = ap24 != null && mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch;
        boolean openMode24G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
        boolean openMode5G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue());

        mTvPasswordLabel.setVisibility(show24G && !openMode24G ? View.VISIBLE : View.GONE);
        mPasswordContainer.setVisibility(show24G && !openMode24G ? View.VISIBLE : View.GONE);
        boolean show5G = mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch;
        mTvPasswordLabel_5g.setVisibility(show5G && !openMode5G ? View.VISIBLE : View.GONE);
        mPasswordContainer_5g.setVisibility(show5G && !openMode5G ? View.VISIBLE : View.GONE);
        mViewModel.isSingleChipMode();
        if (mViewModel.isBandSteerEnabled()) {
            mSsidContainer5g.setVisibility(View.GONE);
            mTvCategory24G.setVisibility(View.GONE);
            mDivider_24g.setVisibility(View.GONE);
        }
        updateWifiPasswordError(show24G);
    }

    /**
     * Shows the validatePassword message when it is non-empty, the mode is not OPEN and the band
     * is enabled; when isHotspotPasswordValid fails the message is hidden again, since the format
     * label set by the text watcher already shows in that case. The argument is not used; both
     * flags come from the view model. The 5 GHz views are updated only while 5 GHz is enabled,
     * otherwise they keep their last state.
     */
    private void updateWifiPasswordError(boolean show24G) {
        BackendAccessPointInfo ap24 = mViewModel.getGuest24GApFromList();
        boolean enabled24G = ap24 != null && mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch;
        String error24G = AppUtils.validatePassword(getContext(), mEtPassword.getText().toString());
        boolean openMode24G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
        mTvPasswordError.setVisibility(!TextUtils.isEmpty(error24G) && !openMode24G && enabled24G ? View.VISIBLE : View.GONE);
        mTvPasswordError.setText(error24G);
        if (mEtPassword.getText().toString() != null
                && !StringUtils.isHotspotPasswordValid(mEtPassword.getText().toString())) {
            mTvPasswordError.setVisibility(View.GONE);
        }
        mPwdStrengthIndicator.setPassword(mEtPassword.getText().toString());
        mPwdStrengthIndicator.setVisibility(!openMode24G && enabled24G ? View.VISIBLE : View.GONE);
        boolean enabled5G = mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch;
        if (enabled5G) {
            String error5G = AppUtils.validatePassword(getContext(), mEtPassword5g.getText().toString());
            boolean openMode5G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue());
            mTvPasswordError5g.setVisibility(!TextUtils.isEmpty(error5G) && !openMode5G && enabled5G ? View.VISIBLE : View.GONE);
            mTvPasswordError5g.setText(error5G);
            if (mEtPassword5g.getText().toString() != null
                    && !StringUtils.isHotspotPasswordValid(mEtPassword5g.getText().toString())) {
                mTvPasswordError5g.setVisibility(View.GONE);
            }
            mPwdStrengthIndicator5g.setPassword(mEtPassword5g.getText().toString());
            mPwdStrengthIndicator5g.setVisibility(openMode5G || !enabled5G ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Save is enabled only when both SSIDs are non-empty, non-OPEN passwords pass both validators,
     * and checkWifiSettingsChanged sees a real change; without 5 GHz both 5 GHz checks count as
     * passed. For example an OPEN 2.4 GHz band with an empty password still passes. The editor
     * locks are refreshed at the end even when the menu is not created yet.
     */
    private void updateSaveValid() {
        if (mSaveMenu != null) {
            boolean openMode24G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity.getSelectedItemPosition()).getValue());
            boolean openMode5G = "OPEN".equals(mAuthModeInfos.get(mSpinnerSecurity5g.getSelectedItemPosition()).getValue());
            boolean ssidValid = !TextUtils.isEmpty(mEtSsid.getText());
            boolean ssid5GValid = !(mHas5G && TextUtils.isEmpty(mEtSsid5g.getText()));
            boolean passwordValid = !(!openMode24G
                    && (!TextUtils.isEmpty(AppUtils.validatePassword(getContext(), mEtPassword.getText().toString()))
                    || !StringUtils.isHotspotPasswordValid(mEtPassword.getText().toString())));
            // The OPEN test for 5 GHz sits at the end of the expression but has the same effect as
            // in the 2.4 GHz line: an OPEN band never blocks Save.
            boolean password5GValid = !(mHas5G
                    && (!TextUtils.isEmpty(AppUtils.validatePassword(getContext(), mEtPassword5g.getText().toString()))
                    || !StringUtils.isHotspotPasswordValid(mEtPassword5g.getText().toString())) && !openMode5G);
            if (is24GScutityNone()) {
                passwordValid = true;
            }
            if (mHas5G) {
                if (is5GScutityNone()) {
                    password5GValid = true;
                }
            } else {
                password5GValid = true;
                ssid5GValid = true;
            }
            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
            mSaveMenu.setEnabled(ssidValid && passwordValid && ssid5GValid && password5GValid && checkWifiSettingsChanged(wifiSettings));
            // Icon and title color follow the final enabled state, which the Wi-Fi-off branch
            // below may still switch off.
            mSaveMenu.setIcon(mSaveMenu.isEnabled() ? R.drawable.ic_save_enable : R.drawable.ic_save_disable);
            BackendAccessPointInfo ap = mViewModel.getGuest24GApFromList();
            // The save item shows while either guest band is enabled on the device.
            mSaveMenu.setVisible(ap != null && ap.mEnableHotSpotSwitch
                    || mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch);
            setMenuItemColor(mSaveMenu, mSaveMenu.isEnabled() ? R.color.menu_text_enable : R.color.menu_text_disable);
            mParameterContainer.setVisibility(ap != null ? View.VISIBLE : View.GONE);
            // Guest Wi-Fi can not be configured while the Wi-Fi is off: lock the switch, the save
            // menu and the editors
            if (!mViewModel.isHost24GEnabled()) {
                // The Wi-Fi-off toast is shown only on the first pass; later passes only keep the
                // controls locked.
                if (!showOneTime) {
                    AppUtils.showLongToast(getContext(),
                            getContext().getResources().getString(R.string.guest_wifi_not_configurable));
                    showOneTime = true;
                }
                mSwitchGuestEnable.setEnabled(false);
                mSaveMenu.setEnabled(false);
                mSaveMenu.setIcon(R.drawable.ic_save_disable);
                if (mViewModel.getHost24GApFromList() != null) {
                    set24gEditDisable();
                }
                if (mViewModel.getHost5GApFromList() != null) {
                    set5gEditDisable();
                }
            } else {
                mSwitchGuestEnable.setEnabled(true);
            }
        }
        // Runs on every call, so each edit also re-evaluates which band editors stay enabled.
        update24G5GPrametersStatus();
    }

    /**
     * Decides which editors may be used so one change set goes out at a time. With both bands on
     * and the access time changed, only the time spinner stays editable. With 5 GHz on and
     * combined 2G/5G settings unsupported, editing one band locks the other band and the time. In
     * the special connection state, an edit on either band locks only the time. Otherwise
     * everything follows the guest switch.
     */
    private void update24G5GPrametersStatus() {
        if (mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest24GApFromList() != null
                && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch
                && mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch
                && mViewModel.isGuestTimeChanged(getGuestAccessTimeLimitFromIndex(mSpinnerAccessTimeLimit.getSelectedItemPosition()))) {
            DebugLog.logDebug(TAG, "sGuestWifiTimeSettingChanged");
            set24gEditDisable();
            set5gEditDisable();
            setTimeEditEnable();
            return;
        }
        DebugLog.logDebug(TAG, "update24G5GPrametersStatus");
        if (mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch
                && !mIsSupport2G5Gsetting) {
            // When both bands report changes in this branch, none of the inner cases applies and
            // the editors keep their current state.
            if (!mSwitchGuestEnable.isChecked()) {
                set24gEditDisable();
                set5gEditDisable();
                setTimeEditDisable();
            } else if (mViewModel.isGuest24GSettingChanged(getUserWifiSettings())
                    && mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch) {
                DebugLog.logDebug(TAG, "update24G5GPrametersStatus 24gGuestWifiInfoChanged");
                set5gEditDisable();
                set24gEditEnable();
                setTimeEditDisable();
            } else if (mViewModel.isGuest5GSettingChanged(getUserWifiSettings())
                    && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch) {
                DebugLog.logDebug(TAG, "update24G5GPrametersStatus 5gGuestWifiInfoChanged");
                set24gEditDisable();
                set5gEditEnable();
                setTimeEditDisable();
            } else if (!mViewModel.isGuest24GSettingChanged(getUserWifiSettings())
                    && !mViewModel.isGuest5GSettingChanged(getUserWifiSettings())) {
                DebugLog.logDebug(TAG, "update24G5GPrametersStatus NOCHANGE");
                set24gEditEnable();
                set5gEditEnable();
                setTimeEditEnable();
            }
        } else if (mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch
                && AppUtils.hasSpecialConnectionState(getContext())) {
            if (!mSwitchGuestEnable.isChecked()) {
                set24gEditDisable();
                set5gEditDisable();
                setTimeEditDisable();
            } else if (mViewModel.isGuest24GSettingChanged(getUserWifiSettings())
                    && mViewModel.getGuest24GApFromList().mEnableHotSpotSwitch
                    || mViewModel.isGuest5GSettingChanged(getUserWifiSettings())
                    && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch) {
                DebugLog.logDebug(TAG, "update24G5GPrametersStatus 24gGuestWifiInfoChanged remote");
                setTimeEditDisable();
                set24gEditEnable();
                set5gEditEnable();
            } else if (!mViewModel.isGuest24GSettingChanged(getUserWifiSettings())
                    && !mViewModel.isGuest5GSettingChanged(getUserWifiSettings())) {
                DebugLog.logDebug(TAG, "update24G5GPrametersStatus NOCHANGE remote");
                set24gEditEnable();
                set5gEditEnable();
                setTimeEditEnable();
            }
        } else {
            DebugLog.logDebug(TAG, "update24G5GPrametersStatus ELSE");
            if (mSwitchGuestEnable.isChecked()) {
                set24gEditEnable();
                set5gEditEnable();
                setTimeEditEnable();
            } else {
                set24gEditDisable();
                setTimeEditDisable();
                set5gEditDisable();
            }
        }
    }

    /**
     * Disables every 2.4 GHz editor, the PMF switch and the station limit, and greys their text;
     * the spinner's selected view is recolored by hand, and getSelectedView can be null before the
     * spinner is laid out.
     */
    private void set24gEditDisable() {
        mPmfSwitchGuest24G.setEnabled(false);
        mSpinnerMaxConnection.setEnabled(false);
        mEtSsid.setEnabled(false);
        mSpinnerSecurity.setEnabled(false);
        mCheckBoxHideSsid.setEnabled(false);
        mEtPassword.setEnabled(false);
        mEtSsid.setTextColor(getResources().getColor(R.color.text_color_disable));
        mCheckBoxHideSsid.setTextColor(getResources().getColor(R.color.text_color_disable));
        mEtPassword.setTextColor(getResources().getColor(R.color.text_color_disable));
        TextView selectedView = (TextView) mSpinnerSecurity.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_disable));
        }
    }

    /**
     * Inverse of set24gEditDisable, restoring the normal text color.
     */
    private void set24gEditEnable() {
        mPmfSwitchGuest24G.setEnabled(true);
        mSpinnerMaxConnection.setEnabled(true);
        mEtSsid.setEnabled(true);
        mSpinnerSecurity.setEnabled(true);
        mCheckBoxHideSsid.setEnabled(true);
        mEtPassword.setEnabled(true);
        mEtSsid.setTextColor(getResources().getColor(R.color.text_color_normal));
        mCheckBoxHideSsid.setTextColor(getResources().getColor(R.color.text_color_normal));
        mEtPassword.setTextColor(getResources().getColor(R.color.text_color_normal));
        TextView selectedView = (TextView) mSpinnerSecurity.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_normal));
        }
    }

    /**
     * 5 GHz counterpart of set24gEditDisable; this band has no PMF switch.
     */
    private void set5gEditDisable() {
        mSpinnerMaxConnection5g.setEnabled(false);
        mEtSsid5g.setEnabled(false);
        mSpinnerSecurity5g.setEnabled(false);
        mCheckBoxHideSsid5g.setEnabled(false);
        mEtPassword5g.setEnabled(false);
        mEtSsid5g.setTextColor(getResources().getColor(R.color.text_color_disable));
        mCheckBoxHideSsid5g.setTextColor(getResources().getColor(R.color.text_color_disable));
        mEtPassword5g.setTextColor(getResources().getColor(R.color.text_color_disable));
        TextView selectedView = (TextView) mSpinnerSecurity5g.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_disable));
        }
    }

    /**
     * Inverse of set5gEditDisable.
     */
    private void set5gEditEnable() {
        mSpinnerMaxConnection5g.setEnabled(true);
        mEtSsid5g.setEnabled(true);
        mSpinnerSecurity5g.setEnabled(true);
        mCheckBoxHideSsid5g.setEnabled(true);
        mEtPassword5g.setEnabled(true);
        mEtSsid5g.setTextColor(getResources().getColor(R.color.text_color_normal));
        mCheckBoxHideSsid5g.setTextColor(getResources().getColor(R.color.text_color_normal));
        mEtPassword5g.setTextColor(getResources().getColor(R.color.text_color_normal));
        TextView selectedView = (TextView) mSpinnerSecurity5g.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_normal));
        }
    }

    /**
     * Locks the access-time spinner and greys its shown value when the selected view exists.
     */
    private void setTimeEditDisable() {
        mSpinnerAccessTimeLimit.setEnabled(false);
        TextView selectedView = (TextView) mSpinnerAccessTimeLimit.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_disable));
        }
    }

    /**
     * Unlocks the access-time spinner and restores the normal color of its shown value.
     */
    private void setTimeEditEnable() {
        mSpinnerAccessTimeLimit.setEnabled(true);
        TextView selectedView = (TextView) mSpinnerAccessTimeLimit.getSelectedView();
        if (selectedView != null) {
            selectedView.setTextColor(getResources().getColor(R.color.text_color_normal));
        }
    }

    /**
     * Fills a spinner with "1" to maxCount, so position i stands for a limit of i + 1, which the
     * station-limit listener relies on; for example maxCount 3 gives "1", "2", "3". A count of 0
     * yields an empty spinner and a negative one throws.
     */
    private void updateMaxConnectionLimit(Spinner spinner, int maxCount) {
        final String[] data = new String[maxCount];
        for (int i = 1; i <= maxCount; ++i) {
            data[i - 1] = String.valueOf(i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                spinner.getContext(), R.layout.cus_spinner_layout, R.id.spinner_item, data);
        adapter.setDropDownViewResource(R.layout.cus_spinner_entry_layout);
        spinner.setAdapter(adapter);
    }

    /**
     * Writes a guest entry into the form, skipping the work when it equals the last bound entry.
     * ap must be non-null past the first check, since every later line dereferences it. The switch
     * listener is removed before setChecked and reinstalled after, so binding never opens a
     * dialog. mPreAppInfo is recorded last for the next comparison.
     */
    private void bindGuestApInfo(BackendAccessPointInfo ap) {
        if (ap != null && mPreAppInfo != null && !checkGuestApInfoChanged(ap, mPreAppInfo)) {
            return;
        }
        mEtSsid.setText(ap.mSSID);
        mCheckBoxHideSsid.setChecked(ap.mHideHotSpot);
        mSpinnerSecurity.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos,
                WifiConfigUtils.authModeToString(ap.mAuthMode)));
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            DebugLog.logDebug(TAG, ",ap.mAuthMode = " + ap.mAuthMode + ", 24 SPINER index = " +
                    WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(ap.mAuthMode)));
            // Before display, an invalid stored password is replaced in place with the output of
            // fixInvalidPassword. A non-empty pending password in AppBackend (userNickname, the
            // SSID 2 slot) then takes precedence over it.
            if (ap.mPassword != null && !StringUtils.isHotspotPasswordValid(ap.mPassword)) {
                ap.mPassword = mViewModel.trimHotspotPassword(ap.mPassword);
            }
            if (TextUtils.isEmpty(AppBackend.getInstance(getContext()).userNickname.getValue())) {
                mEtPassword.setText(ap.mPassword);
            } else {
                mEtPassword.setText(AppBackend.getInstance(getContext()).userNickname.getValue());
            }
        } else {
            if (ap.mPassword != null) {
                mEtPassword.setText(ap.mPassword);
            } else {
                mEtPassword.setText("");
            }
        }
        if (mCurrentLocaleAr) {
            mEtSsid.setGravity(Gravity.RIGHT);
            mEtPassword.setGravity(Gravity.RIGHT);
        }
        // The station-limit adapter is rebuilt on every bind from the band's maximum.
        updateMaxConnectionLimit(mSpinnerMaxConnection, mViewModel.getMaxStations(ap.mBand));
        mSwitchGuestEnable.setOnCheckedChangeListener(null);
        // The switch shows on when either band is enabled on the device.
        mSwitchGuestEnable.setChecked(ap.mEnableHotSpotSwitch
                || mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch);
        if (mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch) {
            DebugLog.logDebug(TAG, "5G APP ENABLE");
            mSwitchGuestEnable.setChecked(true);
        }
        // Checks run in a fixed order: a save in progress blocks turning a disabled AP on; the
        // special connection state asks the remote dialogs; API-one devices take their own
        // dialogs; otherwise a confirmation appears only when the switch differs from a band's
        // device state.
        mSwitchGuestEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BackendAccessPointInfo guestAp = mViewModel.getGuest24GApFromList();
            if (guestAp == null) {
                return;
            }
            // Setting the switch back to off here re-enters this listener, which then returns at
            // the equality check below when both bands are off on the device.
            if (mViewModel.saving.getValue().booleanValue() && !guestAp.mEnableHotSpotSwitch) {
                AppUtils.showLongToast(getActivity(), getString(R.string.guest_wifi_enable_blocked));
                mSwitchGuestEnable.setChecked(false);
                return;
            }
            // Turning on remotely first asks the hotspot question, which chains to the remote open
            // dialog.
            if (AppUtils.hasSpecialConnectionState(getContext()) && !guestAp.mEnableHotSpotSwitch
                    && mSwitchGuestEnable.isChecked()) {
                popupDialog(ENABLE_HOT_SPOT_SWITCH, true, null);
                return;
            }
            if (AppUtils.hasSpecialConnectionState(getContext()) && guestAp.mEnableHotSpotSwitch && !isChecked) {
                popupDialog(DIALOG_CLOSE_GUEST_WIFI_REMOTE, true, null);
                return;
            }
            if (!guestAp.mEnableHotSpotSwitch && isChecked && mIsApiVersionOneDevice) {
                popupDialog(DIALOG_OPEN_GUEST_WIFI_API_ONE, true, null);
                return;
            }
            if (guestAp.mEnableHotSpotSwitch && !isChecked && mIsApiVersionOneDevice) {
                popupDialog(DISABLE_HOT_SPOT_SWITCH_FOR_API_ONE, true, null);
                return;
            }
            DebugLog.logDebug(TAG, "DIALOG_OPEN_GUEST_WIFI = " + guestAp.mEnableHotSpotSwitch + ",checked= " + isChecked);
            if (mViewModel.getGuest5GApFromList() != null) {
                DebugLog.logDebug(TAG, "DIALOG_OPEN_GUEST_WIFI 5g = " + guestAp.mEnableHotSpotSwitch + ",checked= " + isChecked);
            }
            // No dialog when the switch already matches the device for every present band; this is
            // the check that stops a revert from the cancel button from asking again. For example
            // with 2.4 GHz on and 5 GHz off, switching off differs from 2.4 GHz and asks.
            if (guestAp.mEnableHotSpotSwitch == isChecked && (mViewModel.getGuest5GApFromList() == null
                    || mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch == isChecked)) {
                return;
            }
            DebugLog.logDebug(TAG, "DIALOG_OPEN_GUEST_WIFI");
            popupDialog(DIALOG_OPEN_GUEST_WIFI, true, null);
        });
        mSwitchNoForwarding.setChecked(ap.mNoForwarding);
        DebugLog.logDebug(TAG, "ap.mGuestAccessTime = " + ap.mGuestAccessTime);
        // API-one devices take the spinner position from the view model's limit string, falling
        // back to position 0 when it does not parse; other devices use the view model's numeric
        // limit.
        if (mIsApiVersionOneDevice && mViewModel.guestLimitTime.getValue() != null) {
            DebugLog.logDebug(TAG, "mViewModel.mLimteTime.getValue() = " + mViewModel.guestLimitTime.getValue());
            try {
                mSpinnerAccessTimeLimit.setSelection(getGuestAccessTimeLimitIndex(
                        Integer.valueOf(mViewModel.guestLimitTime.getValue())));
            } catch (NumberFormatException e) {
                mSpinnerAccessTimeLimit.setSelection(0);
                DebugLog.logDebug(TAG, "NumberFormatException");
            }
        } else {
            mSpinnerAccessTimeLimit.setSelection(getGuestAccessTimeLimitIndex(mViewModel.getApTimeLimit()));
        }
        bindGuest5GApInfo(ap);
        // A running-state wifi_lbd_enable of "1" hides the 5 GHz SSID block and the 2.4 GHz
        // heading, as band steering does.
        if ("1".equals(mViewModel.runningState.getValue().wifi_lbd_enable)) {
            mSsidContainer5g.setVisibility(View.GONE);
            mTvCategory24G.setVisibility(View.GONE);
            mDivider_24g.setVisibility(View.GONE);
        }
        mPreAppInfo = ap;
    }

    /**
     * Writes the 5 GHz guest entry into its rows when one exists; the 2.4 GHz entry passed in only
     * decides whether the separator line shows. Without a 5 GHz entry the separator and SSID block
     * are hidden.
     */
    private void bindGuest5GApInfo(BackendAccessPointInfo ap) {
        BackendAccessPointInfo guestAp5g = mViewModel.getGuest5GApFromList();
        if (guestAp5g != null) {
            String mCurrentMode = mViewModel.runningState.getValue().wifi_lbd_enable;
            mSsidContainer5g.setVisibility("1".equals(mCurrentMode) || !guestAp5g.mEnableHotSpotSwitch ? View.GONE : View.VISIBLE);
            mEtSsid5g.setText(guestAp5g.mSSID);

            mCheckBoxHideSsid5g.setChecked(guestAp5g.mHideHotSpot);
            mSpinnerSecurity5g.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos,
                    WifiConfigUtils.authModeToString(guestAp5g.mAuthMode)));

            if (AppUtils.hasSpecialConnectionState(getContext())) {
                DebugLog.logDebug(TAG, "security5g = " + WifiConfigUtils.indexOfValue(mAuthModeInfos,
                        WifiConfigUtils.authModeToString(guestAp5g.mAuthMode)) + ",ap.mAuthMode = " + guestAp5g.mAuthMode + ", SPINER index = " +
                        WifiConfigUtils.indexOfValue(mAuthModeInfos,
                                WifiConfigUtils.authModeToString(guestAp5g.mAuthMode)));
                // In the special connection state an invalid stored 5 GHz password is first
                // replaced in place with the trimmed value, and a non-empty deviceName value in
                // AppBackend then takes precedence over it in the field.
                if (guestAp5g.mPassword != null && !StringUtils.isHotspotPasswordValid(guestAp5g.mPassword)) {
                    guestAp5g.mPassword = mViewModel.trimHotspotPassword(guestAp5g.mPassword);

                }

                mSpinnerSecurity5g.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos,
                        WifiConfigUtils.authModeToString(guestAp5g.mAuthMode)));
                if (TextUtils.isEmpty(AppBackend.getInstance(getContext()).deviceName.getValue())) {
                    mEtPassword5g.setText(guestAp5g.mPassword);
                } else {
                    mEtPassword5g.setText(AppBackend.getInstance(getContext()).deviceName.getValue());
                }
            } else {
                if (guestAp5g.mPassword != null) {
                    mEtPassword5g.setText(guestAp5g.mPassword);
                } else {
                    mEtPassword5g.setText("");
                }
            }
            if (mCurrentLocaleAr) {
                mEtSsid5g.setGravity(Gravity.RIGHT);
                mEtPassword5g.setGravity(Gravity.RIGHT);
            }
            updateMaxConnectionLimit(mSpinnerMaxConnection5g, mViewModel.getMaxStations(guestAp5g.mBand));
            mSwitchNoForwarding5g.setChecked(guestAp5g.mNoForwarding);
            m5gSeparateLine.setVisibility(ap.mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
        } else {
            m5gSeparateLine.setVisibility(View.GONE);
            mSsidContainer5g.setVisibility(View.GONE);
        }
    }


    /**
     * Applies the toggles' current state: a checked toggle shows the password in plain text.
     */
    private void updateHidePasswordState() {
        setHidePasswordState(mEtPassword, !mToggleHidePassword.isChecked());
        setHidePasswordState(mEtPassword5g, !mToggleHidePassword5g.isChecked());
    }

    /**
     * Handles the two show-password toggles; the checked state means plain text, so it is negated
     * into the hide flag.
     */
    @OnCheckedChanged({R.id.toggle_hide_guest_password, R.id.toggle_hide_guest_password_5g})
    public void onCheckdChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.toggle_hide_guest_password:
                setHidePasswordState(mEtPassword, !isChecked);
                break;
            case R.id.toggle_hide_guest_password_5g:
                setHidePasswordState(mEtPassword5g, !isChecked);
                break;
        }
    }

    /**
     * Saves and restores the cursor selection around the transformation change, which would
     * otherwise move it.
     */
    private void setHidePasswordState(EditText et, boolean hide) {
        int selstart, selEnd;
        selstart = et.getSelectionStart();
        selEnd = et.getSelectionEnd();
        if (!hide) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        et.setSelection(selstart, selEnd);
    }

    /**
     * In the special connection state only the SSIDs must be present, on both bands when mHas5G is
     * true. Otherwise each present band also needs a password unless its mode is OPEN; for example
     * a WPA2PSK band with an empty password fails.
     */
    private boolean checkWifiSettingsValid(GuestWifiViewModel.WifiSettings wifiSettings) {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (mHas5G) {
                if ((wifiSettings.guestAp24G == null || TextUtils.isEmpty(wifiSettings.guestAp24G.ssid)) || (wifiSettings.guestAp5G == null || TextUtils.isEmpty(wifiSettings.guestAp5G.ssid))) {
                    return false;
                }
            } else if (wifiSettings.guestAp24G == null || TextUtils.isEmpty(wifiSettings.guestAp24G.ssid)) {
                return false;
            }
            return true;
        } else {
            if (mHas5G) {
                if (wifiSettings.guestAp24G == null || TextUtils.isEmpty(wifiSettings.guestAp24G.ssid)
                        || (wifiSettings.guestAp24G.authMode != BackendAccessPointInfo.AuthMode.OPEN
                        && TextUtils.isEmpty(wifiSettings.guestAp24G.password))
                        || wifiSettings.guestAp5G == null || TextUtils.isEmpty(wifiSettings.guestAp5G.ssid)
                        || (wifiSettings.guestAp5G.authMode != BackendAccessPointInfo.AuthMode.OPEN
                        && TextUtils.isEmpty(wifiSettings.guestAp5G.password))) {
                    return false;
                }
            } else {
                if (wifiSettings.guestAp24G == null || TextUtils.isEmpty(wifiSettings.guestAp24G.ssid)
                        || (wifiSettings.guestAp24G.authMode != BackendAccessPointInfo.AuthMode.OPEN
                        && TextUtils.isEmpty(wifiSettings.guestAp24G.password))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * True when the entry differs from the previously bound one; a null previous entry counts as
     * unchanged. In the special connection state a password counts only when both are non-empty,
     * or when a stored one became empty; an empty one becoming non-empty does not count. Outside
     * it, any SSID difference counts, and the password counts only when the mode is not OPEN.
     */
    private boolean checkGuestApInfoChanged(BackendAccessPointInfo ap, BackendAccessPointInfo preAP) {
        if (preAP == null) {
            return false;
        }
        if (AppUtils.hasSpecialConnectionState(getContext())) {

            if (!TextUtils.isEmpty(preAP.mPassword) && !TextUtils.isEmpty(ap.mPassword)) {
                if (!preAP.mPassword.equals(ap.mPassword)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(preAP.mPassword) && TextUtils.isEmpty(ap.mPassword)) {
                return true;
            }
            if ((preAP.mSSID != null ? !preAP.mSSID.equals(ap.mSSID) : ap.mSSID != null)
                    || (preAP.mHideHotSpot != ap.mHideHotSpot)
                    || (preAP.mAuthMode != ap.mAuthMode)
                    || (preAP.mEnableHotSpotSwitch != ap.mEnableHotSpotSwitch)
            ) {
                return true;
            }
        } else {
            if ((preAP.mSSID != null ? preAP.mSSID.equals(ap.mSSID) : ap.mSSID == null)) {
                if (ap.mAuthMode != BackendAccessPointInfo.AuthMode.OPEN
                        && (preAP.mPassword != null ?
                        !preAP.mPassword.equals(ap.mPassword) : ap.mPassword != null)) {
                    return true;
                }
                if ((preAP.mHideHotSpot == ap.mHideHotSpot)
                        && (preAP.mAuthMode == ap.mAuthMode)
                        && (preAP.mEnableHotSpotSwitch == ap.mEnableHotSpotSwitch)) {
                    return false;
                }
            }
            return true;
        }
        // Reached in the special connection state when none of the compared fields differ.
        return false;
    }

    /**
     * Compares the form with the device entries: the 2.4 GHz band counts only when enabled on the
     * device, and 5 GHz only when mHas5G is true and 5 GHz is enabled. Unless the API-one check
     * holds, the access time is compared against each enabled band; for example a device limit of
     * 4 hours with spinner position 0 (2 hours) counts as a change. Without a 2.4 GHz entry it
     * returns false.
     */
    private boolean checkWifiSettingsChanged(GuestWifiViewModel.WifiSettings wifiSettings) {
        DebugLog.logDebug(TAG, "checkWifiSettingsChanged mGuestAccessTime = " + wifiSettings.guestAccessTime);
        final BackendAccessPointInfo ap = mViewModel.getGuest24GApFromList();
        BackendAccessPointInfo guestAp5G = mViewModel.getGuest5GApFromList();
        if (ap == null) {
            return false;
        }
        boolean changed = mViewModel.isApSettingChanged(ap, wifiSettings.guestAp24G) && ap.mEnableHotSpotSwitch;
        if (mHas5G && guestAp5G != null && guestAp5G.mEnableHotSpotSwitch) {
            if (mViewModel.isApSettingChanged(guestAp5G, wifiSettings.guestAp5G)) {
                changed = true;
            }
        }

        if ((!FeatureConfig.isApiVersionOne("")) && ((ap.mEnableHotSpotSwitch && (ap.mGuestAccessTime != wifiSettings.guestAccessTime)) ||
                ((mViewModel.getGuest5GApFromList() != null && mViewModel.getGuest5GApFromList().mEnableHotSpotSwitch)
                        && (mViewModel.getGuest5GApFromList().mGuestAccessTime !=
                        wifiSettings.guestAccessTime)))) {
            changed = true;
            DebugLog.logDebug(TAG, "checkApInfoChanged:ap.mGuestAccessTime = " + ap.mGuestAccessTime + ",apSetting.mGuestAccessTime = " + wifiSettings.guestAccessTime);
        }
        return changed;
    }

    /**
     * In the special connection state, and unless the value is "0", restarts the countdown with
     * the new seconds only if it is already running, then shows the clock in either case.
     */
    private void updateLeftTimeInRemote(String leftTime) {
        if (AppUtils.hasSpecialConnectionState(getContext()) && !"0".equals(leftTime)) {
            if (GuestWifiCountDownTimerManager.getInstance().isRunning()) {
                GuestWifiCountDownTimerManager.getInstance().stop();
                GuestWifiCountDownTimerManager.getInstance().setMillisInFuture(Long.valueOf(leftTime) * 1000);
                GuestWifiCountDownTimerManager.getInstance().start();
                GuestWifiCountDownTimerManager.getInstance().setListener(this);
            }
            showClockOrNot(true);
        }
    }

    /**
     * Runs for every observed LiveData. The save state is refreshed first; the rest is skipped
     * while saving, a loading dialog or a band switch is in progress, so the form is not rebound
     * mid-operation. It then updates the device count, re-reads the capability flags and rebinds
     * while the view model's retry counter allows or the cancelable loading dialog is still up.
     */
    @Override
    public void onChanged(Object data) {
        DebugLog.logDebug(TAG, "ONCHANGE = " + String.valueOf(mViewModel.saving.getValue()));
        updateSaveValid();
        if (mViewModel.saving.getValue().booleanValue() || isCustomLoadingDialogShowing() || mViewModel.bandSteerSwitching.getValue().booleanValue()) {
            return;
        }
        DebugLog.logDebug(TAG, "ONCHANGE removeCancelEnableCustomLoadingDialog");
        removeCancelEnableCustomLoadingDialog();
        mGuestConnectCount = mViewModel.getDeviceCount();
        String str = getResources().getString(R.string.device_num, mGuestConnectCount);
        mConnectDeviceNum.setText(str);
        BackendAccessPointInfo ap = mViewModel.getGuest24GApFromList();

        DeviceInfo currentDevice = mViewModel.remoteState.getValue().currentDevice;
        if ((currentDevice instanceof LocalDevice)) {
            DeviceInfo dd = mViewModel.remoteState.getValue().currentDevice;
            if ((dd instanceof LocalDevice)) {
                LocalDevice d = (LocalDevice) dd;

                if (d != null && FeatureConfig.isApiVersionOne(d.deviceName)) {
                    mIsApiVersionOneDevice = true;
                }
                if (d != null && FeatureConfig.isGuestTimeUnsupported(d.deviceName)) {
                    mIsSupportGuestTimeDevice = false;
                }
                if (d != null && FeatureConfig.is2G5GSettingUnsupported(d.deviceName)) {
                    mIsSupport2G5Gsetting = false;
                }
            }
        }
        if ((currentDevice instanceof RemoteDevice)) {
            DeviceInfo dd = mViewModel.remoteState.getValue().currentDevice;
            if ((dd instanceof RemoteDevice)) {
                RemoteDevice d = (RemoteDevice) dd;

                if (d != null && FeatureConfig.isApiVersionOne(d.deviceModel)) {
                    mIsApiVersionOneDevice = true;
                }
                if (d != null && FeatureConfig.isGuestTimeUnsupported(d.deviceModel)) {
                    mIsSupportGuestTimeDevice = false;
                }
                if (d != null && FeatureConfig.is2G5GSettingUnsupported(d.deviceModel)) {
                    mIsSupport2G5Gsetting = false;
                }
            }
        }


        // The connected-device count shows only for an enabled 2.4 GHz guest AP on devices that
        // support combined settings and are not API-one.
        if (ap != null && ap.mEnableHotSpotSwitch && mIsSupport2G5Gsetting && (!mIsApiVersionOneDevice)) {
            mConnectDeviceNum.setVisibility(View.VISIBLE);
        } else {
            mConnectDeviceNum.setVisibility(View.GONE);
        }
        // updateApInfoViews shows the cancelable loading dialog while no guest entry exists, so
        // this keeps rebinding on later changes until the entry appears and its bind removes the
        // dialog.
        if (mViewModel.decrementRetryCount() || isCancelEnableLoadingDialogShowing()) {
            updateApInfoViews();
        }

    }

    /**
     * Observers use the fragment itself as lifecycle owner, and the limit observer maps the stored
     * hours to a spinner position; for example "8" gives position 2 and text that does not parse
     * gives 0. mInitTime feeds the time listener's 500 ms guard, and the handler is created last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(GuestWifiViewModel.class);
        mViewModel.accessPoints.observe(this, this);
        mViewModel.saving.observe(this, this);
        mViewModel.guestLeftTime.observe(this, this);
        mViewModel.wifiOn.observe(this, this);
        mViewModel.guestWifiStatus.observe(this, this);
        mViewModel.clientConnections.observe(this, this);
        mViewModel.remoteRouter.observe(this, this);
        mViewModel.guestLimitTime.observe(this, guestTimeLimit -> {
            if (mViewModel.guestLimitTime.getValue() != null) {
                try {
                    int index = getGuestAccessTimeLimitIndex(Integer.valueOf(mViewModel.guestLimitTime.getValue()));
                    DebugLog.logDebug(TAG, "mLimteTime INDEX= " + index);
                    mSpinnerAccessTimeLimit.setSelection(index);
                } catch (NumberFormatException e) {
                    mSpinnerAccessTimeLimit.setSelection(0);
                    DebugLog.logDebug(TAG, "NumberFormatException");
                }
            }
        });
        mInitTime = System.currentTimeMillis();
        mViewModel.observeFragmentState(this);
        GuestWifiCountDownTimerManager.getInstance().setListener(this);
        setHasOptionsMenu(true);
        mHandler = new EventHandler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guest_settings_fragment, container, false);
    }

    /**
     * The save item starts hidden; updateApInfoViews and updateSaveValid show it once a guest band
     * is enabled.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
        mSaveMenu = menu.findItem(R.id.action_save);
        mSaveMenu.setVisible(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSaveMenu.setContentDescription(getString(R.string.dialog_ok));
        }
    }

    /**
     * The first branch needs the special connection state, a pending change and a non-empty 2.4
     * GHz SSID; every other case, including the special state with no change, takes the second
     * branch. Invalid SSIDs give a format toast, valid ones ask for confirmation. With nothing to
     * save the second branch closes the screen, and when no case returns the call falls through to
     * the base handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if ((!FeatureConfig.isGuestTimeUnsupported("")) && mIsSupportGuestTimeDevice && isTimeLimitAndSecurityConflict()) {
                popupDialog(DIALOG_TIME_NO_LIMITE_AND_NONE_SECURITY, true);
                return true;
            }
            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();

            if (AppUtils.hasSpecialConnectionState(getContext()) && checkWifiSettingsChanged(wifiSettings) && !TextUtils.isEmpty(wifiSettings.guestAp24G.ssid)) {
                if ((wifiSettings.guestAp24G != null && wifiSettings.guestAp24G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp24G.ssid)))
                        || (mHas5G && wifiSettings.guestAp5G != null && wifiSettings.guestAp5G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp5G.ssid)))) {
                    AppUtils.showLongToast(getContext(), getString(R.string.invalid_format));
                    return true;
                } else if (!mHas5G) {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                    return true;
                } else if (wifiSettings.guestAp5G == null) {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                    return true;
                } else if (wifiSettings.guestAp5G.ssid == null || (StringUtils.isSsidValid(wifiSettings.guestAp5G.ssid))) {
                    popupDialog(DIALOG_SAVE_TIPS, true);
                    return true;
                }


            } else {
                // A running WPS countdown blocks saving outside the first branch.
                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.wps_status_timeout_running));
                    return true;
                }
                if (checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {

                    if ((wifiSettings.guestAp24G != null && wifiSettings.guestAp24G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp24G.ssid)))
                            || (mHas5G && wifiSettings.guestAp5G != null && wifiSettings.guestAp5G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp5G.ssid)))) {
                        AppUtils.showLongToast(getContext(), getString(R.string.invalid_format));
                        return true;
                    } else if (!mHas5G) {
                        popupDialog(DIALOG_SAVE_TIPS, true);
                        return true;
                    } else if (wifiSettings.guestAp5G == null) {
                        popupDialog(DIALOG_SAVE_TIPS, true);
                        return true;
                    } else if (wifiSettings.guestAp5G.ssid == null || (StringUtils.isSsidValid(wifiSettings.guestAp5G.ssid))) {
                        popupDialog(DIALOG_SAVE_TIPS, true);
                        return true;
                    }


                } else {
                    getActivity().finish();
                    return true;
                }
            }

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Marks the remote UI as showing, paired with onStop, and reloads the Wi-Fi data behind a
     * loading dialog. The 20 s polling loop starts only in the special connection state, after
     * either outcome, and both outcomes rebind the form.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        showCancelEnableCustomLoadingDialog(getString(R.string.loading_wait));
        mViewModel.refreshWifiInfo(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (getActivity() == null || mHandler == null) {
                    DebugLog.logDebug(TAG, "activity out");
                    return;
                }
                if (AppUtils.hasSpecialConnectionState(getContext())) {
                    mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 20000);
                }
                updateApInfoViews();

            }

            @Override
            public void onFailure() {
                if (getActivity() == null || mHandler == null) {
                    DebugLog.logDebug(TAG, "activity out");
                    return;
                }
                if (AppUtils.hasSpecialConnectionState(getContext())) {
                    mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 20000);
                }
                updateApInfoViews();
            }
        });
        DebugLog.logDebug(TAG, "onResume guestwifi");

        // The left time is refreshed separately; its result arrives through the guestLeftTime
        // observer.
        try {
            mViewModel.refreshGuestLeftTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds each dialog by id; buttons that refuse a switch change set the switch back, and that
     * re-enters the switch listener.
     */
    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            // OK re-validates the SSIDs and the time/security conflict before saving; Cancel drops
            // the edits by closing the screen.
            case DIALOG_BACK_ALERT:
                return new AlertDialog.Builder(getContext()).setMessage(R.string.back_alert)
                        .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                            GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
                            if ((wifiSettings.guestAp24G != null && wifiSettings.guestAp24G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp24G.ssid)))
                                    || (mHas5G && wifiSettings.guestAp5G != null && wifiSettings.guestAp5G.ssid != null && !(StringUtils.isSsidValid(wifiSettings.guestAp5G.ssid)))) {
                                AppUtils.showLongToast(getContext(), getString(R.string.invalid_format));
                                return;
                            }
                            if (!FeatureConfig.isGuestTimeUnsupported("") && mIsSupportGuestTimeDevice && isTimeLimitAndSecurityConflict()) {
                                popupDialog(DIALOG_TIME_NO_LIMITE_AND_NONE_SECURITY, true);
                                return;
                            }
                            saveWifiSetting();
                        })
                        .setNegativeButton(R.string.dialog_cancel,
                                (dialog, which) -> getActivity().finish())
                        .create();

            // Yes saves the form; No keeps the user on the screen with the edits intact.
            case DIALOG_SAVE_TIPS:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    saveWifiSetting();
                                })
                        .setNegativeButton(R.string.no, null).create();
            case DIALOG_OPEN_GUEST_WIFI:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    if (WpsCountDownTimerManager.getInstance().isRunning()) {
                                        AppUtils.showLongToast(getContext(),
                                                getString(R.string.wps_status_timeout_running));
                                        return;
                                    }
                                    // Sends whatever state the switch shows now; a running WPS
                                    // countdown stops it with a toast and leaves the switch as it
                                    // is.
                                    openCommonWifiSetting(mSwitchGuestEnable.isChecked());
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            // Reverting re-enters the switch listener, which returns once the
                            // switch matches the device state.
                            mSwitchGuestEnable.setChecked(!mSwitchGuestEnable.isChecked());
                        }).create();
            // Confirms turning guest Wi-Fi on remotely; No turns the switch back off.
            case DIALOG_OPEN_GUEST_WIFI_REMOTE:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    openWifiSettingRemote(true);
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(false);
                        }).create();
            // Confirms turning guest Wi-Fi off remotely; No turns the switch back on and refreshes
            // the editor locks.
            case DIALOG_CLOSE_GUEST_WIFI_REMOTE:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    openWifiSettingRemote(false);
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(true);
                            update24G5GPrametersStatus();
                        }).create();
            case DIALOG_OPEN_GUEST_WIFI_API_ONE:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    openApiVersionOneWifiSetting();
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(false);
                        }).create();
            case ENABLE_HOT_SPOT_SWITCH_FOR_API_ONE:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.enable_hotspot).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    // Chains into the API-one open confirmation and passes a
                                    // callback that turns the switch on.
                                    popupDialog(DIALOG_OPEN_GUEST_WIFI_API_ONE, true, dismissedDialog -> mSwitchGuestEnable.setChecked(true));
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(false);
                        }).create();
            case DISABLE_HOT_SPOT_SWITCH_FOR_API_ONE:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.saved_setting).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    openApiVersionOneWifiSetting();
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(true);
                        }).create();
            case DIALOG_5G_MAX_CONNECTION_LIMIT:
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.app_name))).setMessage(
                        getString(R.string.wifi_max_client_5g_fail_tips, mViewModel.getMaxStations(BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ)))
                        .setPositiveButton(R.string.yes, null).create();
            case DIALOG_24G_MAX_CONNECTION_LIMIT:
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.app_name))).setMessage(
                        getString(R.string.wifi_max_client_fail_tips, mViewModel.getMaxStations(BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ)))
                        .setPositiveButton(R.string.yes, null).create();
            // Needs a 2.4 GHz guest entry when the dialog is created, since its current station
            // count fills the message.
            case DIALOG_MAX_CONNECTION_LESS_THAN_CURRENT_WARNING:
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.app_name))).setMessage(
                        getString(R.string.connection_limits_exceed_maximum,
                                mViewModel.getGuest24GApFromList().mCurrentStationNumber))
                        .setPositiveButton(R.string.yes, null).create();
            case DIALOG_TIME_NO_LIMITE_AND_NONE_SECURITY:
                return new AlertDialog.Builder(getContext()).setCustomTitle(
                        customTitle(getString(R.string.app_name))).setMessage(
                        getString(R.string.guest_security_unset_warning))
                        .setPositiveButton(R.string.yes, null).create();
            // Chains into the remote open confirmation and passes a callback that turns the switch
            // on.
            case ENABLE_HOT_SPOT_SWITCH:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.enable_hotspot).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    popupDialog(DIALOG_OPEN_GUEST_WIFI_REMOTE, true, dismissedDialog -> mSwitchGuestEnable.setChecked(true));
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {
                            mSwitchGuestEnable.setChecked(false);
                        }).create();
            // Yes writes the new PMF mask; No puts the switch back to the running-state value.
            case DIALOG_PMF_CHANGED:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.app_name)))
                        .setMessage(R.string.pmf_settings_toast).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    savePmfSetting();
                                })
                        .setNegativeButton(R.string.no, (dialog, which) -> {resetPmfStatus();})
                        .create();

            // Continue keeps OPEN; Cancel restores the device's stored mode when that mode is not
            // at position 0.
            case DIALOG_SECURITY_NONE:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.security_none_warning).setPositiveButton(R.string.guest_continue, (dialog, which) -> {

                        })
                        .setNegativeButton(R.string.dialog_cancel,
                                (dialog, which) -> {
                                    if (mViewModel.getGuest24GApFromList() != null && WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.getGuest24GApFromList().mAuthMode)) != 0) {
                                        mSpinnerSecurity.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos,
                                                WifiConfigUtils.authModeToString(mViewModel.getGuest24GApFromList().mAuthMode)));
                                    }
                                })
                        .create();
            case DIALOG_SECURITY_NONE_5G:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.security_none_warning).setPositiveButton(R.string.guest_continue, (dialog, which) -> {

                        })
                        .setNegativeButton(R.string.dialog_cancel,
                                (dialog, which) -> {
                                    if (mViewModel.getGuest5GApFromList() != null && WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.getGuest5GApFromList().mAuthMode)) != 0) {
                                        mSpinnerSecurity5g.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.getGuest5GApFromList().mAuthMode)));
                                    }
                                })
                        .create();
            // Cancel restores the stored mode found through findGuest24GAp, under the same
            // position-0 rule.
            case DIALOG_SECURITY_WPA3_NFC:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.connot_wpa3_warning).setPositiveButton(R.string.guest_continue, (dialog, which) -> {

                        })
                        .setNegativeButton(R.string.dialog_cancel,
                                (dialog, which) -> {
                                    if (mViewModel.findGuest24GAp() != null && WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.findGuest24GAp().mAuthMode)) != 0) {
                                        mSpinnerSecurity.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.findGuest24GAp().mAuthMode)));
                                    }
                                })
                        .create();
            case DIALOG_SECURITY_WPA3_NFC_5G:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.connot_wpa3_warning).setPositiveButton(R.string.guest_continue, (dialog, which) -> {

                        })
                        .setNegativeButton(R.string.dialog_cancel,
                                (dialog, which) -> {
                                    if (mViewModel.findGuest5GAp() != null && WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.findGuest5GAp().mAuthMode)) != 0) {
                                        mSpinnerSecurity5g.setSelection(WifiConfigUtils.indexOfValue(mAuthModeInfos, WifiConfigUtils.authModeToString(mViewModel.findGuest5GAp().mAuthMode)));
                                    }
                                })
                        .create();

            default:
                return super.createDialog(id);
        }
    }

    /**
     * Local devices of the switch-save or direct-save model go through saveWifiSetting instead.
     * Otherwise it shows a loading dialog, sets bandSteerSwitching so onChanged does not rebind,
     * and sends whether the guest SSID is non-empty, the wanted state and the current 2.4 GHz
     * state. Success removes the guest entries, waits 2 s, shows a toast and closes the screen;
     * failure resets the flags and closes it.
     */
    private void openCommonWifiSetting(boolean gEnable) {
        DebugLog.logDebug(TAG, "openCommonWifiSetting enable = " + gEnable);

        DeviceInfo dd = mViewModel.remoteState.getValue().currentDevice;
        if ((dd instanceof LocalDevice)) {
            LocalDevice d = (LocalDevice) dd;

            if (d != null && (FeatureConfig.isGuestSwitchSaveModel(d.deviceName) || FeatureConfig.isDirectSaveModel(d.deviceName))) {
                saveWifiSetting();
                return;
            }
        }
        if (gEnable) {
            showCustomLoadingDialog(getString(R.string.loading_wait_opening));
        } else {
            showCustomLoadingDialog(getString(R.string.loading_wait_closing));
        }
        mViewModel.bandSteerSwitching.setValue(true);
        mViewModel.openWifiWithCallback(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                mViewModel.saving.setValue(false);
                mViewModel.bandSteerSwitching.setValue(false);
                removeCustomLoadingDialog();

                DebugLog.logDebug(TAG, "openWifiSetting failure");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                removeGuestWifiInfo();
                DebugLog.logDebug(TAG, "openCommonWifiSetting success");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeCustomLoadingDialog();
                        mViewModel.bandSteerSwitching.setValue(false);
                        if (getActivity() != null) {
                            AppUtils.showLongToast(getContext(),
                                    getContext().getResources().getString(R.string.wifi_setting_success));
                            getActivity().finish();
                        }
                    }
                }, 2 * 1000);

            }
        }, !mViewModel.isGuestSsidEmpty(), gEnable, (mViewModel.findGuest24GAp() != null && mViewModel.findGuest24GAp().mEnableHotSpotSwitch));
    }

    /**
     * Leaves only host entries in AppBackend's list, stops the countdown and sets the left time to
     * "0"; a null or empty list returns before the timer is touched.
     */
    private void removeGuestWifiInfo() {
        List<BackendAccessPointInfo> aps = getWifiApList();
        if (aps == null || aps.isEmpty()) {
            return;
        }
        List<BackendAccessPointInfo> infos = new ArrayList<>();
        for (BackendAccessPointInfo ap : aps) {
            if (ap.mIsHost) {
                infos.add(ap);
            }
            AppBackend.getInstance(getContext()).accessPointList.setValue(infos);
        }
        GuestWifiCountDownTimerManager.getInstance().stop();
        mViewModel.guestLeftTime.setValue("0");
    }

    /**
     * Sends the whole form from getUserWifiSettingsApiOneVersion in one request, with the same
     * loading, 2 s delay and close-on-finish flow as openCommonWifiSetting.
     */
    private void openApiVersionOneWifiSetting() {

        showCustomLoadingDialog(getString(mSwitchGuestEnable.isChecked() ? R.string.loading_wait_opening :
                R.string.loading_wait_closing));
        mViewModel.bandSteerSwitching.setValue(true);

        mViewModel.openGuestWifi(getUserWifiSettingsApiOneVersion(),
                new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        mViewModel.saving.setValue(false);
                        removeCustomLoadingDialog();
                        mViewModel.bandSteerSwitching.setValue(false);

                        DebugLog.logDebug(TAG, "openWifiSetting failure");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        removeGuestWifiInfo();
                        DebugLog.logDebug(TAG, "openApiVersionOneWifiSetting success");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeCustomLoadingDialog();
                                mViewModel.bandSteerSwitching.setValue(false);
                                if (getActivity() != null) {
                                    AppUtils.showLongToast(getContext(),
                                            getContext().getResources().getString(R.string.wifi_setting_success));
                                    getActivity().finish();
                                }
                            }
                        }, 2 * 1000);
                    }
                });
    }

    /**
     * Opening and closing both go through closeGuestWifi with the wanted state. While a poll is in
     * flight it retries after 1 s, up to 6 times, carrying the state in arg1.
     */
    private void openWifiSettingRemote(boolean gEnable) {
        if (gEnable) {
            showCustomLoadingDialog(getString(R.string.loading_wait_opening));
        } else {
            showCustomLoadingDialog(getString(R.string.loading_wait_closing));
        }
        if (mWifirefreshing && (mWaitAccount < 6)) {
            mWaitAccount++;
            mHandler.removeMessages(EventHandler.MSG_DELAY_WIFI_OPEN);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(EventHandler.MSG_DELAY_WIFI_OPEN,
                    gEnable ? 1 : 0, 0), 1000);
            return;
        }
        mViewModel.bandSteerSwitching.setValue(true);

        DebugLog.logDebug(TAG, "openWifiSettingRemote");
        mViewModel.closeGuestWifi(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                mViewModel.saving.setValue(false);
                mViewModel.bandSteerSwitching.setValue(false);
                removeCustomLoadingDialog();
                DebugLog.logDebug(TAG, "openWifiSettingRemote failure");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug(TAG, "openWifiSettingRemote success");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeCustomLoadingDialog();
                        mViewModel.bandSteerSwitching.setValue(false);
                        if (getActivity() != null) {
                            AppUtils.showLongToast(getContext(),
                                    getContext().getResources().getString(R.string.wifi_setting_success));
                            getActivity().finish();
                        }
                    }
                }, 2 * 1000);
            }
        }, !mViewModel.isGuestSsidEmpty(), gEnable);
    }

    /**
     * In the special connection state it defers behind a running poll, resets the retry count and
     * sends only the parts compareGuestChanges marks. A false result or a failure shows a fail
     * toast and closes the screen, and a disabled guest AP closes it too. Otherwise a local device
     * that is neither switch-save nor direct-save with the switch off takes the close path; any
     * other device writes everything and, after 2 s, refreshes the Wi-Fi data and the left time.
     */
    private void saveWifiSetting() {
        if (AppUtils.hasSpecialConnectionState(getContext())) {

            DebugLog.logDebug(TAG, "saveWifiSetting: begin");
            showCustomLoadingDialog(getString(R.string.loading_wait_closing));
            if (mWifirefreshing && (mWaitAccount < 6)) {
                mWaitAccount++;
                mHandler.removeMessages(EventHandler.MSG_DELAY_WIFI_SETTING);
                mHandler.sendEmptyMessageDelayed(EventHandler.MSG_DELAY_WIFI_SETTING, 1000);
                return;
            }
            mWaitAccount = 0;

            // The mask from compareGuestChanges tells saveGuestAp which parts changed and is
            // tested again in the success callback.
            int guestsetting = mViewModel.compareGuestChanges(getUserWifiSettings());
            mViewModel.saveGuestAp(guestsetting, getUserWifiSettings(),
                    new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            DebugLog.logDebug(TAG, "onSuccess: saveApGuest data " + data);
                            mViewModel.saving.setValue(false);
                            if (!data) {
                                removeCustomLoadingDialog();
                                if (getActivity() != null) {
                                    AppUtils.showLongToast(getContext(),
                                            getContext().getString(R.string.router_setting_fail));
                                    getActivity().finish();
                                }
                                return;
                            }
                            if (getUserWifiSettings().guestAp24G != null
                                    && !getUserWifiSettings().guestAp24G.enabled
                                    && getActivity() != null) {
                                getActivity().finish();
                                return;
                            }
                            // When bit 0x100 is set in the mask, wifiSettingChanging is held true while the
                            // settings are read back. That pauses the polling loop (see the wifiSettingChanging
                            // check in EventHandler) until the left time has been refreshed.
                            if ((guestsetting & 0x100) == 0x100) {
                                AppBackend.getInstance(getContext()).wifiSettingChanging.setValue(true);
                                DeviceManagerEntry.getInstance(getContext()).getWifiSettings(new DeviceManagerEntry.Callback<CoverageSettings>() {
                                    @Override
                                    public void onFailure() {
                                        mViewModel.saving.setValue(false);
                                        AppBackend.getInstance(getContext()).wifiSettingChanging.setValue(false);
                                        DebugLog.logDebug(TAG, "onFailure");
                                    }

                                    @Override
                                    public void onSuccess(CoverageSettings data) {
                                        mViewModel.saving.setValue(false);
                                        AppBackend.getInstance(getContext()).wifiSettingChanging.setValue(false);
                                        DebugLog.logDebug(TAG, "getGuestWiFiLeftTime onSuccess");
                                        removeCustomLoadingDialog();

                                        try {
                                            mViewModel.refreshGuestLeftTime();
                                            updateLeftTimeInRemote(mViewModel.guestLeftTime.getValue());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Rebinds right away while the read-back runs; its callbacks clear
                                // the loading dialog and the polling pause.
                                updateApInfoViews();
                            } else {
                                if (getActivity() != null) {
                                    removeCustomLoadingDialog();
                                    AppUtils.showLongToast(getActivity(),
                                            getActivity().getResources().getString(R.string.wifi_setting_success));
                                }

                            }
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "onFailure: saveApGuest");
                            mViewModel.saving.setValue(false);
                            removeCustomLoadingDialog();
                            if (getActivity() != null) {
                                AppUtils.showLongToast(getContext(),
                                        getContext().getString(R.string.router_setting_fail));
                                getActivity().finish();
                            }

                        }
                    });
        } else {
            DeviceInfo dd = mViewModel.remoteState.getValue().currentDevice;
            if ((dd instanceof LocalDevice)) {
                LocalDevice d = (LocalDevice) dd;

                if (d != null && (!FeatureConfig.isGuestSwitchSaveModel(d.deviceName)) && !FeatureConfig.isDirectSaveModel(d.deviceName) && !(mSwitchGuestEnable.isChecked())) {
                    openCommonWifiSetting(false);
                    return;
                }
            }
            // This write is not awaited; the screen waits a fixed 2 s and then reloads the data to
            // show the result.
            mViewModel.saveWifiSettingsAll(getUserWifiSettings());
            showCustomLoadingDialog(getString(R.string.loading_wait_closing));
            mViewModel.bandSteerSwitching.setValue(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeCustomLoadingDialog();
                    mViewModel.bandSteerSwitching.setValue(false);
                    if (getActivity() != null) {
                        mViewModel.refreshWifiInfo(null);
                        try {
                            mViewModel.refreshGuestLeftTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 2 * 1000);

        }
    }

    /**
     * Recolors the whole title with a span, since a menu item title has no plain color setter.
     */
    private void setMenuItemColor(MenuItem m, int colorId) {
        SpannableString spanString = new SpannableString(m.getTitle());
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)),
                0, spanString.length(), 0);
        m.setTitle(spanString);
    }

    /**
     * INVISIBLE keeps each panel's layout space, so the clock and the guest panel swap without
     * moving the other rows.
     */
    private void showClockOrNot(boolean b) {
        DebugLog.logDebug(TAG, "showClockOrNot = " + b);
        if (b) {
            mRelativeLayoutClock.setVisibility(View.VISIBLE);
            mRelativeLayoutGuest.setVisibility(View.INVISIBLE);
        } else {
            mRelativeLayoutClock.setVisibility(View.INVISIBLE);
            mRelativeLayoutGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits seconds into two-digit hours, minutes and seconds; for example 3725 gives 1 h, 2 min,
     * 5 s, shown as "01:02:05". Hours of 100 or more print all their digits.
     */
    private String getDetailTime(long time) {

        long hour = time / 3600;
        long minute = (time - hour * 3600) / 60;
        long second = (time - hour * 3600 - minute * 60);
        try {
            String hourStr = (hour < 10 ?
                    "0" + hour : String.valueOf(hour));
            String minStr = (minute < 10 ?
                    "0" + minute : String.valueOf(minute));
            String secoStr = (second < 10 ?
                    "0" + second : String.valueOf(second));
            return hourStr + ":" + minStr + ":" + secoStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hour + ":" + minute + ":" + second;
    }


    /**
     * The timer reports milliseconds left; integer division drops the fraction, so 3599999 ms
     * shows as 3599 s, "00:59:59".
     */
    @Override
    public void onTick(long l) {
        DebugLog.logDebug(TAG, "onTick l =" + l);
        long mLl = l / 1000;
        if (mViewModel.getGuest24GApFromList() != null &&
                mLl > 60 * 60 * mViewModel.getGuest24GApFromList().mGuestAccessTime) {
            mTextViewLeftTime.setText(getDetailTime(mLl));
        }
        mTextViewLeftTime.setText(getDetailTime(mLl));
    }


    /**
     * When the countdown ends the clock is hidden and the guest panel shows again.
     */
    @Override
    public void onFinish() {
        DebugLog.logDebug(TAG, "onFinish");
        GuestWifiCountDownTimerManager.getInstance().stop();
        showClockOrNot(false);
    }

    /**
     * Returns the view model's current list, which can be null before the first load.
     */
    public List<BackendAccessPointInfo> getWifiApList() {
        return mViewModel.accessPoints.getValue();
    }

    /**
     * Claims back handling so onBackPressed can ask about unsaved edits.
     */
    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    /**
     * Asks to save only when the form changed, passes validation and Save is enabled; a running
     * WPS countdown closes the screen with a toast and saves nothing, and every other case closes
     * right away.
     */
    @Override
    public void onBackPressed() {
        GuestWifiViewModel.WifiSettings wifiSettings = getUserWifiSettings();
        DebugLog.logDebug(TAG, "wifiSettings mGuestAccessTime = " + wifiSettings.guestAccessTime);
        if (checkWifiSettingsChanged(wifiSettings) && checkWifiSettingsValid(wifiSettings)) {
            if (mSaveMenu != null && mSaveMenu.isEnabled()) {
                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.wps_status_timeout_running));
                    getActivity().finish();
                    return;
                }
                popupDialog(DIALOG_BACK_ALERT, false);
                return;
            }
        }
        getActivity().finish();
    }

    //for kddi
    private boolean isSupportPmfSettings() {
        // Decides the PMF row's visibility in initViews and updateApInfoViews.
        return isKddi();
    }

    /**
     * Clears all pending messages and the handler so late callbacks see null and stop, and
     * detaches from the shared timer so it never calls into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        GuestWifiCountDownTimerManager.getInstance().setListener(null);
        super.onDestroy();
    }

    /**
     * Stops the shared countdown while hidden; the next onResume refresh restarts it through
     * updateApInfoViews. Clears the remote-UI flag set in onResume.
     */
    @Override
    public void onStop() {
        GuestWifiCountDownTimerManager.getInstance().stop();
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(false);
        super.onStop();
    }

    /**
     * Restores the switch from the running state after the PMF confirmation is refused.
     */
    private void resetPmfStatus()
    {
        mPmfSwitchGuest24G.setChecked(mViewModel.runningState.getValue().wifi_pmf_enable2.equals(PMF_ENABLED));
    }

    //kddi pmf
    private int getUserPmfSettings()
    {
        // The two lower bits copy the running state and bit 4 takes the switch; for example
        // wifi_pmf_enable "1", wifi_pmf_enable1 "0" and the switch on give 1 | 4 = 5.
        int pmfSettings = PMF_DISABLED_SETTINGS;
        pmfSettings |= mViewModel.runningState.getValue().wifi_pmf_enable.equals(PMF_ENABLED) ? PMF_ENABLE_SETTINGS : PMF_DISABLED_SETTINGS;
        pmfSettings |= mViewModel.runningState.getValue().wifi_pmf_enable1.equals(PMF_ENABLED) ? PMF_ENABLE1_SETTINGS : PMF_DISABLED_SETTINGS;
        pmfSettings |= mPmfSwitchGuest24G.isChecked() ? PMF_ENABLE2_SETTINGS : PMF_DISABLED_SETTINGS;
        return pmfSettings;
    }

    /**
     * Sends the mask from getUserPmfSettings; both callbacks are empty, so the switch keeps the
     * user's choice whatever the outcome.
     */
    private void savePmfSetting() {
        mViewModel.fetchHotspotStatus(getUserPmfSettings(),
                new DeviceManagerEntry.Callback<Boolean>(){

                    @Override
                    public void onFailure() {}

                    @Override
                    public void onSuccess(Boolean data) {}
                });
    }

}
