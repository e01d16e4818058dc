/*
 * Lets the user pick a WPS mode (push-button or PIN) and a target SSID, checks the PIN and the
 * access point's security, and starts a WPS session through the view model. Whether a session is
 * running is held by the WpsCountDownTimerManager singleton, and the fragment reads it every time
 * it decides between the editable default layout and the locked countdown layout. When a session
 * starts, the chosen mode and PIN are saved in preferences, so reopening the fragment while the
 * timer still runs shows them again. onCreate registers the view model observers and the timer
 * listener; timer ticks update the remaining seconds; the timer finishing, or a steering change
 * after a delay, stops the session and unlocks the inputs.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import app.logging.AppUtils;
import app.logging.DebugLog;
import prefs.PreferenceUtil;

/**
 * Receives countdown callbacks from the timer manager, and is also the Observer registered on
 * steeringEnabled in onCreate.
 */
public class WpsSettingsFragment extends BaseFragment implements WpsCountDownTimerManager.CountDownCallback, Observer<Object> {
    private static final String TAG = "WpsSettingsFragment";

    /**
     * Scoped to this fragment through ViewModelProvider(this); it supplies the host and guest
     * access points and takes the final WpsParams.
     */
    private WifiSteeringViewModel mViewModel;

    /**
     * The binding class fills these view fields from the inflated layout and sets them all back to
     * null in unbind.
     */
    @BindView(R.id.layout_pin_setting_layout)
    LinearLayout mLayoutPinSetting;
    @BindView(R.id.wps_mode_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.wps_pbc_imageView)
    ImageView mLayoutWpsImage;
    @BindView(R.id.wps_tip_text_view)
    TextView mTextViewWpsTip;
    @BindView(R.id.layout_wps_count_down_layout)
    RelativeLayout mLayoutTimeCountDown;
    @BindView(R.id.wps_mode_spinner)
    Spinner mSpinnerWpsMode;
    @BindView(R.id.wps_ssid_spinner)
    Spinner mSpinnerWpsSSID;
    @BindView(R.id.button_start_wps)
    Button mButtonStartWps;
    @BindView(R.id.wps_pin_edit_text_view)
    EditText mEditTextWpsPin;
    @BindView(R.id.wps_time_left_text_view)
    TextView mTextViewLeftTime;
    @BindView(R.id.wps_pin_checking_result)
    TextView mTextViewWpsPinCheckResult;

    /**
     * These serve both as positions in the view model's accessPoints list and as raw chip or
     * access point index values sent in WpsParams; HIGH_BAND_CHIP_INDEX and
     * GUEST_ACCESS_POINT_INDEX share the value 1.
     */
    private static final int HOST_ACCESS_POINT_INDEX = 0;
    private static final int HIGH_BAND_CHIP_INDEX = 1;
    private static final int GUEST_ACCESS_POINT_INDEX = 1;
    private static final int LOW_BAND_CHIP_INDEX = 0;


    private static final long TOTAL_COUNT_TIME = 120 * 1000;

    private static final long COUNTDOWN_INTERVAL = 1000;
    /**
     * Positions in the mode spinner; every enable rule and layout branch below switches on them.
     */
    private static final int ITEM_PBC = 0;
    private static final int ITEM_PIN = 1;
    /**
     * Milliseconds to wait after steeringChanged turns true before a running session is stopped.
     */
    private static final int TIME_WAITING_CONNECTION_ESTABLISHED = 2000;

    /**
     * 初始化PIN码的EditText
     */
    private void initPinEditTextView() {
        // Called from both initViews and updateViews, so each call made while the field is visible
        // registers one more watcher.
        if (mEditTextWpsPin.getVisibility() != View.VISIBLE) {
            return;
        }

        mEditTextWpsPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recomputes the start button state and the PIN error text.
                updateButtonAndPinCheckingTextView();
            }
        });
    }

    private void initWpsModeSpinner() {
        try {
            // If filling the SSID spinner through applyEnabledSsidSpinner throws, the spinner only
            // has its adapter refreshed instead.
            AppUtils.applyEnabledSsidSpinner(mSpinnerWpsSSID);

        } catch (Exception e) {
            AppUtils.refreshSpinnerAdapter(mSpinnerWpsSSID);

        }
        AppUtils.refreshSpinnerAdapter(mSpinnerWpsMode);
        //Restore the WPS mode saved with PreferenceUtil while WPS is running
        if (WpsCountDownTimerManager.getInstance().isRunning() && PreferenceUtil.get(getActivity(), "wpsmode", "").equals("PIN")) {
            // The item-selected listener is attached only after this initial selection.
            mSpinnerWpsMode.setSelection(ITEM_PIN, true);
            mEditTextWpsPin.setText(PreferenceUtil.get(getActivity(), "item_pin", ""));
            mLayoutPinSetting.setVisibility(View.VISIBLE);
            // Accent colour marks the inputs as belonging to the running session.
            mEditTextWpsPin.setTextColor(getResources().getColor(R.color.colorAccent));
            // getSelectedView can be null while the spinner has no item view yet, so the
            // recolouring is skipped then.
            TextView selectedView = (TextView) mSpinnerWpsMode.getSelectedView();
            if (selectedView != null) {
                selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        } else {
            mSpinnerWpsMode.setSelection(ITEM_PBC, true);
            mLayoutPinSetting.setVisibility(View.GONE);
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                TextView selectedView = (TextView) mSpinnerWpsMode.getSelectedView();
                if (selectedView != null) {
                    selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }

        mSpinnerWpsMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the PIN position shows the PIN layout; any other position leaves its
                // visibility as it is.
                switch (position) {
                    case (ITEM_PBC):
                        mLayoutPinSetting.setVisibility(View.GONE);
                        break;
                    case (ITEM_PIN):
                        mLayoutPinSetting.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Switching mode changes which rule enables the start button, so the state is
                // recomputed here.
                updateButtonAndPinCheckingTextView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The background drawable and the enabled flag are always changed together, so the button
     * never looks enabled while it ignores taps.
     */
    private void setStartWpsEnable(boolean enable) {
        DebugLog.logDebug(TAG, "setStartWpsEnable enable = " + enable);
        mButtonStartWps.setBackgroundResource(enable ? R.drawable.bg_button_bottom : R.drawable.bg_button_bottom_no_bg);
        mButtonStartWps.setEnabled(enable);
    }

    /**
     * Unlocks every input, restores normal colours, hides the countdown and enables start
     * unconditionally; the PIN rule only takes effect once updateButtonAndPinCheckingTextView runs
     * afterwards.
     */
    private void switchToDefaultLayout() {
        try {
            mLayoutWpsImage.setVisibility(View.VISIBLE);
            mTextViewWpsTip.setVisibility(View.VISIBLE);
            mSpinnerWpsMode.setEnabled(true);
            mSpinnerWpsSSID.setEnabled(true);
            mEditTextWpsPin.setEnabled(true);
            mEditTextWpsPin.setTextColor(getResources().getColor(R.color.colorTextNormal));
            TextView selectedViewMode = (TextView) mSpinnerWpsMode.getSelectedView();
            if (selectedViewMode != null) {
                selectedViewMode.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
            TextView selectedViewSsid = (TextView) mSpinnerWpsSSID.getSelectedView();
            if (selectedViewSsid != null) {
                selectedViewSsid.setTextColor(getResources().getColor(R.color.colorTextNormal));
            }
            mLayoutTimeCountDown.setVisibility(View.GONE);
            mButtonStartWps.setVisibility(View.VISIBLE);
            setStartWpsEnable(true);
        } catch (Exception ex) {
            // Exceptions are caught and not rethrown, so callers such as onFinish and the steering
            // handler never see a layout failure.
            ex.fillInStackTrace();
        }
    }

    /**
     * Locks the inputs and disables start, but leaves the button visible; the accent recolouring
     * happens only if the timer is already running.
     */
    private void switchToTimeCountDownLayout() {
        try {
            mLayoutWpsImage.setVisibility(View.GONE);
            mTextViewWpsTip.setVisibility(View.GONE);
            mSpinnerWpsMode.setEnabled(false);
            mSpinnerWpsSSID.setEnabled(false);
            mEditTextWpsPin.setEnabled(false);
            // onClick calls this before start(), so at that point the check fails and onClick
            // recolours the views itself.
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                mEditTextWpsPin.setTextColor(getResources().getColor(R.color.colorAccent));
                TextView selectedViewMode = (TextView) mSpinnerWpsMode.getSelectedView();
                if (selectedViewMode != null) {
                    selectedViewMode.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                TextView selectedViewSsid = (TextView) mSpinnerWpsSSID.getSelectedView();
                if (selectedViewSsid != null) {
                    selectedViewSsid.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
            mLayoutTimeCountDown.setVisibility(View.VISIBLE);
            setStartWpsEnable(false);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    private void updateButtonAndPinCheckingTextView() {
        // The PIN is tested even in PBC mode, because the result also drives the error text below.
        boolean isPinCodeVerifiedLegal = AppUtils.isDigits8Or4(mEditTextWpsPin.getText().toString());

        // PBC: enabled only while no session runs. PIN: enabled only when the PIN passes
        // isDigits8Or4 and no session runs. Example: PIN "1234567" with no timer gives disabled
        // and the error shown. Any other position leaves the button unchanged.
        switch (mSpinnerWpsMode.getSelectedItemPosition()) {
            case ITEM_PBC:
                setStartWpsEnable(!WpsCountDownTimerManager.getInstance().isRunning());
                break;
            case ITEM_PIN:
                boolean start_wps = true;
                if (!isPinCodeVerifiedLegal || WpsCountDownTimerManager.getInstance().isRunning()) {
                    start_wps = false;
                }
                setStartWpsEnable(start_wps);
                break;
            default:
                break;
        }

        // The error view is toggled only for non-empty text, so after typing "12" and then
        // deleting it, the error stays visible.
        if (!TextUtils.isEmpty(mEditTextWpsPin.getText().toString())) {
            mTextViewWpsPinCheckResult.setVisibility(isPinCodeVerifiedLegal ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void initViews() {
        // The spinner is set up first, so the layout switch and the button rule read the restored
        // mode selection.
        initWpsModeSpinner();
        if (WpsCountDownTimerManager.getInstance().isRunning()) {
            switchToTimeCountDownLayout();
        } else {
            switchToDefaultLayout();
        }
        initPinEditTextView();
        updateButtonAndPinCheckingTextView();
    }

    /**
     * Flow: require a host 2.4 GHz access point, reject a hidden SSID, map the SSID position to
     * chip and access point indices, reject WPA3, build the params, refuse if busy, then lock the
     * UI, save the mode and PIN, apply the params and start the timer.
     */
    @OnClick(R.id.button_start_wps)
    public void onClick(View view) {
        if (view.getId() == R.id.button_start_wps) {
            if (mViewModel.getHost24GhzAccessPoint() == null)
                return;
            try {
                //可以打开隐藏热点，但不能连接
                boolean isHideHotSpotOf24;
                String ssid24;
                isHideHotSpotOf24 = mViewModel.getHost24GhzAccessPoint().mHideHotSpot;
                ssid24 = mViewModel.getHost24GhzAccessPoint().mSSID;
                boolean isHotSpotOf5Hidden;
                String ssid5;
                if (mViewModel.getHost5GhzAccessPoint() != null) {
                    isHotSpotOf5Hidden = mViewModel.getHost5GhzAccessPoint().mHideHotSpot;
                    ssid5 = mViewModel.getHost5GhzAccessPoint().mSSID;

                    DebugLog.logDebug(TAG, "isHideHotSpotOf24 = " + isHideHotSpotOf24 +
                            ", ssid24 = " + ssid24 +
                            ", isHotSpotOf5Hidden = " + isHotSpotOf5Hidden +
                            ", ssid5 = " + ssid5);

                    // The selected spinner text is compared with the host SSIDs; choosing a hidden
                    // one shows a toast and aborts before any index mapping.
                    if (((isHideHotSpotOf24 &&
                            mSpinnerWpsSSID.getSelectedItem().toString().equals(ssid24)) ||
                            (isHotSpotOf5Hidden &&
                                    mSpinnerWpsSSID.getSelectedItem().toString().equals(ssid5)))) {
                        AppUtils.showLongToast(getContext(), getString(R.string.wps_ssid));
                        return;
                    }
                } else {
                    DebugLog.logDebug(TAG, "isHideHotSpotOf24 = " + isHideHotSpotOf24 +
                            ", ssid24 = " + ssid24);

                    if (isHideHotSpotOf24 &&
                            mSpinnerWpsSSID.getSelectedItem().toString().equals(ssid24)) {
                        AppUtils.showLongToast(getContext(), getString(R.string.wps_ssid));
                        return;
                    }
                }


                final String ssid;
                if (TextUtils.isEmpty(mSpinnerWpsSSID.getSelectedItem().toString())) {
                    ssid = "";
                } else {
                    ssid = mSpinnerWpsSSID.getSelectedItem().toString();
                }
                DebugLog.logDebug(TAG, "mSpinnerWpsSSID.getSelectedItemPosition() =" + mSpinnerWpsSSID.getSelectedItemPosition());
                DebugLog.logDebug(TAG, "mSpinnerWpsSSID.ssid =" + ssid);
                BackendAccessPointInfo accessPointInfo;
                int chipIndexToSet;
                int accessPointIndexToSet;

                // Every case below falls back to the host 2.4 GHz entry, so a null here aborts
                // silently.
                accessPointInfo = mViewModel.getHost24GhzAccessPoint();
                if (accessPointInfo == null)
                    return;
                // Positions 0 and 1 read accessPoints entries 0 and 1; positions 2 and 3 use the
                // high-band chip with host or guest index. Example: position 3 gives chip 1,
                // access point 1. When steering is available for position 0 or 1, the fixed chip
                // index 9 replaces the entry's chip index.
                switch (mSpinnerWpsSSID.getSelectedItemPosition()) {
                    case 0:
                        if (mViewModel.isSteeringAvailable(0)) {
                            chipIndexToSet = 9;
                        } else {
                            chipIndexToSet = mViewModel.accessPoints.getValue().get(LOW_BAND_CHIP_INDEX).mChipIndex;
                        }
                        accessPointIndexToSet = mViewModel.accessPoints.getValue().get(LOW_BAND_CHIP_INDEX).mAccessPointIndex;

                        // Uses the host 2.4 GHz entry, or the host 5 GHz entry when the 2.4 GHz
                        // hotspot switch is off; an auth mode containing "WPA3" aborts with a
                        // toast.
                        BackendAccessPointInfo temp24 = accessPointInfo;
                        if (!temp24.mEnableHotSpotSwitch) {
                            temp24 = mViewModel.getHost5GhzAccessPoint();
                        }
                        if (temp24 != null && !TextUtils.isEmpty(temp24.mAuthMode.toString())) {
                            if (temp24.mAuthMode.toString().contains("WPA3")) {
                                AppUtils.showLongToast(getContext(), getString(R.string.supported_wps_wpa2));
                                return;
                            }
                        }

                        break;
                    case 1:
                        if (mViewModel.isSteeringAvailable(1)) {
                            chipIndexToSet = 9;
                        } else {
                            chipIndexToSet = mViewModel.accessPoints.getValue().get(GUEST_ACCESS_POINT_INDEX).mChipIndex;
                        }
                        accessPointIndexToSet = mViewModel.accessPoints.getValue().get(GUEST_ACCESS_POINT_INDEX).mAccessPointIndex;

                        // If there is no guest 2.4 GHz entry, temp stays null and the WPA3 check
                        // is skipped.
                        BackendAccessPointInfo temp = mViewModel.getGuest24GhzAccessPoint();
                        if (temp != null && !temp.mEnableHotSpotSwitch) {
                            temp = mViewModel.getGuest5GhzAccessPoint();
                        }
                        if (temp != null && !TextUtils.isEmpty(temp.mAuthMode.toString())) {
                            if (temp.mAuthMode.toString().contains("WPA3")) {
                                AppUtils.showLongToast(getContext(), getString(R.string.supported_wps_wpa2));
                                return;
                            }
                        }

                        break;
                    case 2:
                        chipIndexToSet = HIGH_BAND_CHIP_INDEX;
                        accessPointIndexToSet = HOST_ACCESS_POINT_INDEX;

                        BackendAccessPointInfo temp5 = mViewModel.getHost5GhzAccessPoint();
                        if (temp5 != null && !TextUtils.isEmpty(temp5.mAuthMode.toString())) {
                            if (temp5.mAuthMode.toString().contains("WPA3")) {
                                AppUtils.showLongToast(getContext(), getString(R.string.supported_wps_wpa2));
                                return;
                            }
                        }

                        break;
                    case 3:
                        chipIndexToSet = HIGH_BAND_CHIP_INDEX;
                        accessPointIndexToSet = GUEST_ACCESS_POINT_INDEX;
                        BackendAccessPointInfo temp5G = mViewModel.getGuest5GhzAccessPoint();
                        if (temp5G != null && !TextUtils.isEmpty(temp5G.mAuthMode.toString())) {
                            if (temp5G.mAuthMode.toString().contains("WPA3")) {
                                AppUtils.showLongToast(getContext(), getString(R.string.supported_wps_wpa2));
                                return;
                            }
                        }
                        break;

                    default:
                        // Unexpected positions map to chip 0 and access point 0, with no auth
                        // check.
                        chipIndexToSet = 0;
                        accessPointIndexToSet = 0;
                        break;
                }

                DebugLog.logDebug(TAG, "mSpinnerWpsSSID.chipIndex = " + chipIndexToSet + ",accessIndex = " + accessPointIndexToSet);
                // PBC params with an empty PIN are built first and are replaced only in PIN mode;
                // the PIN is trimmed.
                WpsParams paramToSet = new WpsParams(chipIndexToSet,
                        accessPointIndexToSet, "", WpsParams.WpsMode.PBC, ssid);
                if (mSpinnerWpsMode.getSelectedItemPosition() == ITEM_PIN) {
                    paramToSet = new WpsParams(chipIndexToSet, accessPointIndexToSet, mEditTextWpsPin.getText().toString().trim(), WpsParams.WpsMode.PIN, ssid);
                }


                // This busy check comes after all validation but before any UI change, so a
                // refused start leaves the screen untouched.
                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.wps_busy));
                    return;
                }

                switchToTimeCountDownLayout();

                // Saved for initWpsModeSpinner; PBC does not overwrite "item_pin", which is read
                // only when the mode saved is "PIN".
                if (paramToSet.getWpsMode() == WpsParams.WpsMode.PBC) {
                    PreferenceUtil.put(getActivity(), "wpsmode", "PBC");
                    TextView selectedView = (TextView) mSpinnerWpsMode.getSelectedView();
                    if (selectedView != null) {
                        selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                } else {
                    PreferenceUtil.put(getActivity(), "wpsmode", "PIN");
                    PreferenceUtil.put(getActivity(), "item_pin", mEditTextWpsPin.getText().toString().trim());
                    mEditTextWpsPin.setTextColor(getResources().getColor(R.color.colorAccent));
                    TextView selectedView = (TextView) mSpinnerWpsMode.getSelectedView();
                    if (selectedView != null) {
                        selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                }
                TextView selectedView = (TextView) mSpinnerWpsSSID.getSelectedView();
                if (selectedView != null) {
                    selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                DebugLog.logDebug(TAG, "mSpinnerWpsSSID.paramToSet = " + paramToSet.getChipIndex() + ",point = " + paramToSet.getAccessPointIndex());

                // The params are applied before the timer starts; an exception here reaches the
                // catch below without start() having run.
                mViewModel.applyWpsParams(paramToSet);
                WpsCountDownTimerManager.getInstance().start();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the menu that onCreateOptionsMenu inflates.
        setHasOptionsMenu(true);
        mViewModel = new ViewModelProvider(this).get(WifiSteeringViewModel.class);
        // Observers use the fragment as lifecycle owner, so they stop when it is destroyed.
        mViewModel.observeFragmentState(this);
        mViewModel.steeringEnabled.observe(this, this);
        mViewModel.steeringChanged.observe(this, changed -> {
            if (changed) {
                // Handler() takes the current thread's looper; after the 2000 ms delay the session
                // is stopped only if it is still running, so a session that ended meanwhile is
                // left alone.
                new Handler().postDelayed(() -> {
                    if (!WpsCountDownTimerManager.getInstance().isRunning()) {
                        return;
                    }
                    WpsCountDownTimerManager.getInstance().stop();
                    switchToDefaultLayout();
                }, TIME_WAITING_CONNECTION_ESTABLISHED);
            }
        });
        // 初始化消息通道
        WpsCountDownTimerManager.getInstance().setListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wps_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens WpsHelpFragment in a SubActivity titled with the WPS action string;
        // other items go to the superclass.
        if (item.getItemId() == R.id.menu_wps_help) {
            SubActivity.launch(getActivity(), WpsHelpFragment.class, getString(R.string.action_wps));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; the caller adds it.
        return inflater.inflate(R.layout.fragment_wps_settings, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set in onCreate; the running timer itself is not stopped.
        WpsCountDownTimerManager.getInstance().setListener(null);
    }

    @Override
    public void onChanged(Object o) {
        // The argument is ignored and steeringEnabled is read directly. With steering off in PBC
        // mode the whole layout is refreshed; otherwise only the button and error text are
        // updated.
        if (!mViewModel.steeringEnabled.getValue() && mSpinnerWpsMode.getSelectedItemPosition() == ITEM_PBC) {
            updateViews();
        } else {
            updateButtonAndPinCheckingTextView();

        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 119500 ms shows as 119 seconds.
        long secondsUntilFinished = millisUntilFinished / 1000;
        mTextViewLeftTime.setText(getString(R.string.wps_count_down, secondsUntilFinished));
    }

    @Override
    public void onFinish() {
        // Preferences keep the last mode and PIN; they are read back only while a session is
        // running.
        WpsCountDownTimerManager.getInstance().stop();
        switchToDefaultLayout();

    }

    /**
     * Same steps as initViews but without re-initialising the spinners, so the current selections
     * are kept.
     */
    public void updateViews() {
        if (WpsCountDownTimerManager.getInstance().isRunning()) {
            switchToTimeCountDownLayout();
        } else {
            switchToDefaultLayout();
        }
        initPinEditTextView();
        updateButtonAndPinCheckingTextView();
    }

}
