/*
 * Runs the four-tab home screen: a ViewPager whose pages are fragments built from a
 * NavigationOption array, with bottom navigation views that switch and highlight pages. The
 * activity observes four LiveData fields of HomeStatusViewModel, and on every change it checks the
 * channelCount bitmask. Until the low seven bits of channelCount are all set, it shows a loading
 * dialog and runs a 20 s CountDownTimer. Once they are set, it stops the timer and may show a
 * guide dialog, a login or bind suggestion popup, and a location permission request. A single
 * mPopupWindow field holds whichever popup is up, and many flags it reads and writes live in the
 * AppBackend singleton, shared with other screens.
 */
package com.talletia.linkpro.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.account.WelComeActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.dualwifi.DualWifiTipDialogActivity;
import com.talletia.linkpro.ui.router.RouterPasswordFragmentDefault;
import com.talletia.linkpro.utils.DualWifiUitls;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.List;
import java.util.UUID;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;
import prefs.PreferenceUtil;
import connection.ConnectionStatus;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, Observer<Object> {
    private static final String TAG = "HomeActivity";
    @BindView(R.id.nv_tv_router)
    TextView mNvTvRouter;
    @BindView(R.id.nv_tv_devices)
    TextView mNvTvDevices;
    @BindView(R.id.nv_tv_tools)
    TextView mNvTvTools;
    @BindView(R.id.nv_tv_account)
    TextView mNvTvAccount;

    @BindView(R.id.nv_iv_router)
    ImageView mNvIvRouter;
    @BindView(R.id.nv_iv_devices)
    ImageView mNvIvDevices;
    @BindView(R.id.nv_iv_tools)
    ImageView mNvIvTools;
    @BindView(R.id.nv_iv_account)
    ImageView mNvIvAccount;

    @BindView(R.id.nv_router)
    View mNvRouter;
    @BindView(R.id.nv_devices)
    View mNvDevices;
    @BindView(R.id.nv_tools)
    View mNvTools;
    @BindView(R.id.nv_account)
    View mNvAccount;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Set when the login suggestion popup is shown and never cleared here, so that popup appears
     * at most once per activity instance.
     */
    private boolean mIsLoginPopDisplayed = false;
    /**
     * Set when the bind suggestion is scheduled and cleared whenever onChanged sees incomplete
     * loading, so the bind popup can return after each reload.
     */
    private boolean mIsBindPopDisplayed = false;
    private boolean mIsNotSupportPopDisplayed = false;
    /**
     * Array order defines page order: index i is ViewPager page i and also the navigation view
     * that selects it.
     */
    private NavigationOption[] mNavigationOptions;
    private HomeStatusViewModel mViewModel;
    /**
     * Only one popup is tracked at a time; every show path dismisses and nulls the current one
     * before assigning a new one, and the touch overrides test it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Guards showLoadingDialog for a logged-in local device so repeated incomplete-loading events
     * do not open it again; a remote device shows it on every such event.
     */
    private boolean mIsShowLoading = false;
    private final static int INFO_LOADING_TIMEOUT_IN_MS = 20000;

    /**
     * Polls every 5 s and gives up after 20 s; started from onChanged and cancelled in onChanged,
     * onTick and onDestroy.
     */
    CountDownTimer mInfoLoadingCheckingTimer = new CountDownTimer(INFO_LOADING_TIMEOUT_IN_MS, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.logDebug(TAG, "info loading timer tick");
            DeviceInfo device = mViewModel.deviceState.getValue().currentDevice;
            LocalDevice localDevice = null;
            // When the current device is not a LocalDevice, a special connection state keeps the
            // timer waiting; otherwise localDevice stays null and the check below ends loading at
            // once.
            if (device == null || !(device instanceof LocalDevice)) {
                if (AppUtils.hasSpecialConnectionState(getApplicationContext())) {
                    return;
                }
            } else {
                localDevice = (LocalDevice) device;
            }

            // The mask keeps bits 0 to 6, so the test passes only when all seven are set: 0x7F or
            // 0xFF pass, 0x3F fails because bit 6 is clear.
            if ((mViewModel.channelCount.getValue() & 127) == 127 || localDevice == null) {
                removeLoadingDialog();
                mInfoLoadingCheckingTimer.cancel();
                mViewModel.loadingState.setValue(false);
            }

        }

        @Override
        public void onFinish() {
            DebugLog.logDebug(TAG, "info loading timeout");
            // On timeout with a remote device, its data load is requested again before loading is
            // declared finished.
            if (mViewModel.deviceState.getValue().currentDevice != null && mViewModel.deviceState.getValue().currentDevice instanceof RemoteDevice) {
                AppBackend.getInstance(getApplicationContext()).loadRemoteDeviceData();
            }
            // mark every info bit as loaded
            AppBackend.getInstance(getApplicationContext()).statusCode.setValue(127);
            // Clearing loadingState lets the next incomplete-loading event in onChanged start the
            // timer again.
            mViewModel.loadingState.setValue(false);

            removeLoadingDialog();
        }
    };
    private DualWifiUitls dualWifiUitls;

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 70 dp at density
     * 2.75 gives 192.5 + 0.5 = 193 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a VIEW intent for the R.string.app_link URI; used by the clickable link in the
     * not-supported popup. FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
     */
    private Intent downLoadJpVersion() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setData(Uri.parse(getString(R.string.app_link)));
        return intent;
    }


    /**
     * Returns a per-install random ID stored under "RANDOM_SERIAL"; the first call creates a UUID
     * and persists it, and later calls return the same value.
     */
    private String getSerialNumber() {
        String serialNumber = PreferenceUtil.getString(this, "RANDOM_SERIAL", "");
        if ("".equals(serialNumber)) {
            serialNumber = UUID.randomUUID().toString();
            PreferenceUtil.putString(this, "RANDOM_SERIAL", serialNumber);
        }
        return serialNumber;
    }

    private void goPasswordFragment() {
        SubActivity.launch(this, RouterPasswordFragmentDefault.class,
                getString(R.string.setting_router_title_wifi_password));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The view model must exist before the observers below and before isSupportRemote, which
        // reads its deviceState.
        mViewModel = new ViewModelProvider(this).get(HomeStatusViewModel.class);
        setUpFragmentViewPager();
        // All four sources route to the same onChanged, which ignores the passed value and rereads
        // the view model, so any of them re-evaluates the whole home state.
        mViewModel.channelCount.observe(this, this);
        mViewModel.clientList.observe(this, this);
        mViewModel.deviceState.observe(this, this);
        mViewModel.connected.observe(this, this);
        // The callback opens the dual Wi-Fi tip screen; start here is paired with stop in
        // onDestroy.
        dualWifiUitls = new DualWifiUitls(() -> startActivity(new Intent(this,
                DualWifiTipDialogActivity.class)));
        dualWifiUitls.start();
        ConnectionStatus status = AppBackend.getInstance(this).loginState.getValue();
        // Until the privacy policy is marked read, the stored account is not restored into the
        // login state.
        if (!PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()) {
            return;
        }
        String serialNumber = getSerialNumber();
        // When remote management applies, the account manager gets the per-install ID as its
        // token; a stored user is then copied into the shared ConnectionStatus and republished
        // with setValue so observers see the account as logged in.
        if (isSupportRemote() && !(TextUtils.isEmpty(serialNumber))) {
            ZteAccountManager.getInstance(getApplicationContext()).setToken(serialNumber);
            User user = ZteAccountManager.getInstance(getApplicationContext()).getUser();
            if (user != null) {
                status.account.nickname = user.getNickname();
                status.account.token = user.getToken();
                status.account.userName = user.getUser();
                status.account.loggedIn = true;
                AppBackend.getInstance(this).loginState.setValue(status);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here stops later ticks from touching the view model and dialogs of
        // a destroyed activity.
        mViewPager.removeOnPageChangeListener(this);
        mInfoLoadingCheckingTimer.cancel();
        dualWifiUitls.stop();
        DebugLog.logDebug(TAG, "HOME onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the options and adapter and returns the pager to page 0.
        setUpFragmentViewPager();
    }

    private void setUpFragmentViewPager() {
        mNavigationOptions = new NavigationOption[]{
                new NavigationOption(getString(R.string.nv_tv_router),
                        RouterFragment.class, mNvRouter, mNvIvRouter,
                        mNvTvRouter),
                new NavigationOption(getString(R.string.nv_devices),
                        DevicesFragment.class, mNvDevices, mNvIvDevices, mNvTvDevices),
                new NavigationOption(getString(R.string.nv_tools),
                        ToolsFragment.class, mNvTools, mNvIvTools, mNvTvTools),
                new NavigationOption(getString(R.string.nv_account),
                        MineInfoFragment.class, mNvAccount, mNvIvAccount,
                        mNvTvAccount),
        };

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), mNavigationOptions);
        mViewPager.setAdapter(adapter);
        // setCurrentItem runs before the listener is added, so onPageSelected is called by hand to
        // apply the initial highlight and page-0 flags.
        mViewPager.setCurrentItem(0, false);
        onPageSelected(mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(this);
    }

    @OnClick
    public void handleNavigationOptionClick(View view) {
        for (int i = 0; i < mNavigationOptions.length; i++) {
            if (mNavigationOptions[i].view.getId() == view.getId()) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixel) {
    }

    @Override
    public void onPageSelected(int position) {
        int normalStateColor = getResources().getColor(R.color.nv_default);
        int selectedStateColor = getResources().getColor(R.color.nv_selected);

        int count = mNavigationOptions.length;
        for (int i = 0; i < count; i++) {
            NavigationOption option = mNavigationOptions[i];
            TextView textView = option.textView;
            ImageView imageView = option.iconView;
            if (i != position) {
                textView.setTextColor(normalStateColor);
                imageView.setSelected(false);
            } else {
                textView.setTextColor(selectedStateColor);

                imageView.setSelected(true);
            }
        }
        // Leaving to any other page turns blacklistEnabled off. Returning to page 0 also clears
        // wifiSettingChanging, isUpdatingLiveData and the remote-function flag.
        if (position == 0) {
            AppBackend.getInstance(getApplicationContext()).wifiSettingChanging.setValue(false);
            AppBackend.getInstance(getApplicationContext()).isUpdatingLiveData.setValue(false);
            AppBackend.getInstance(getApplicationContext()).setRemoteFunctionUiShowing(false);
            // Page 0 sets blacklistEnabled to true; every other page sets it to false.
            AppBackend.getInstance(getApplicationContext()).blacklistEnabled.setValue(true);
            DebugLog.logDebug(TAG, "mWifiSetingChange = " + AppBackend.getInstance(getApplicationContext()).wifiSettingChanging.getValue() + ",mRemoteFunctionUIShowing = " + AppBackend.getInstance(getApplicationContext()).remoteFunctionUiShowing.getValue());
        } else {
            AppBackend.getInstance(getApplicationContext()).blacklistEnabled.setValue(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the backend's deviceOnlineFlag and drops any popup left from before
        // the pause.
        AppBackend.getInstance(getApplication()).deviceOnlineFlag.setValue(false);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        // After a 2 s delay, the current device's SSID is checked against FeatureConfig's
        // protected names. A remote or absent device makes the cast fail or yields null,
        // deviceName stays empty, and the check runs on that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String deviceName = "";
                try {
                    LocalDevice locaLDevice = (LocalDevice) mViewModel.deviceState.getValue().currentDevice;
                    if (locaLDevice != null) {
                        deviceName = locaLDevice.ssid;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (FeatureConfig.isInProtectedNames(deviceName)) {
                    showDeviceNotSupportPop();
                }

            }
        }, 2000);
    }

    @Override
    public void onPause() {
        // onChanged shows the bind popup only while this preference is true, so pausing stops it
        // from showing until something sets the preference again.
        PreferenceUtil.putBoolean(this, "CANCEL_BIND_STATUS", false);
        super.onPause();
    }

    @Override
    public boolean isSupportRemote() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return true;
        }
        if (AppBackend.getInstance(getApplication()).isGuestWifiLiveData.getValue()) {
            return true;
        }
        DeviceFeatures supportedFeatures;
        DeviceInfo deviceinfor = mViewModel.deviceState.getValue().currentDevice;
        boolean ret = false;
        if (deviceinfor != null && (supportedFeatures = deviceinfor.features) != null) {
            ret = supportedFeatures.remoteSupported;
        }
        return ret;
    }

    @Override
    public void onChanged(Object o) {
        // Loading counts as complete only when all seven low channel bits are set; otherwise the
        // else branch shows loading and arms the timeout.
        if ((mViewModel.channelCount.getValue() & 127) == 127) {
            DebugLog.logDebug(TAG, "showLoadingDialog" + mViewModel.loadingState.getValue());
            // loadingState doubles as the "timer running" flag, so it is cleared together with the
            // cancel.
            if (mViewModel.loadingState.getValue()) {
                mViewModel.loadingState.setValue(false);
                mInfoLoadingCheckingTimer.cancel();
            }
            removeLoadingDialog();

            ConnectionStatus connectionStatus = AppBackend.getInstance(this).loginState.getValue();
            boolean isSupportRemote = isSupportRemote();

            if (!AppUtils.hasSpecialConnectionState(getApplicationContext())) {
                LocalDevice ld = mViewModel.deviceState.getValue().currentDevice instanceof LocalDevice
                        ? (LocalDevice) mViewModel.deviceState.getValue().currentDevice : null;
                // The guide dialog needs all of these: guide not yet enabled, a logged-in local
                // device, the app guide done, and guide-finished not yet set. showConfirmDilog
                // sets enabled to true, which blocks it on later events.
                if (!AppBackend.getInstance(getApplication()).enabled.getValue()
                        && ld != null && ld.loginOk
                        && AppBackend.getInstance(getApplication()).appGuideDone.getValue()
                        && !AppBackend.getInstance(getApplication()).guideFinishedFlag.getValue()) {
                    String fullMac = ld.mac;
                    String lastMac = "";
                    String checkedPassword = "";
                    // Compares the last four MAC characters with the value saved under the SSID
                    // key. For example, MAC "AA:BB:CC:DD:EE:FF" has length 17, so substring(13) is
                    // "E:FF". A MAC of four characters or fewer skips the dialog.
                    if (fullMac.length() > 4) {
                        // the value saved for this SSID still matches the last four MAC characters
                        lastMac = fullMac.substring(fullMac.length() - 4);
                        checkedPassword = PreferenceUtil.getString(this,
                                ld.ssid, "");
                        if (lastMac.equals(checkedPassword)) {
                            showConfirmDilog();
                        }
                    }
                }
            }

            // The login suggestion needs remote support, a router login without an account login,
            // and the first tab showing; it is shown once per activity instance.
            if (isSupportRemote && !mIsLoginPopDisplayed && !connectionStatus.account.loggedIn && connectionStatus.loginInfo.loggedIn
                    && mViewPager.getCurrentItem() == 0) {
                showAccountLoginSuggestPop();
                mIsLoginPopDisplayed = true;

            } else if (isSupportRemote && !mIsBindPopDisplayed && connectionStatus.account.loggedIn && mViewPager.getCurrentItem() == 0
                    &&
                    connectionStatus.loginInfo.loggedIn && PreferenceUtil.getBoolean(this, "CANCEL_BIND_STATUS", false) &&
                    !mIsNotSupportPopDisplayed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDeviceBindSuggestPop();
                    }
                }, 500);
                mIsBindPopDisplayed = true;

            }

            // Runs after every completed load; checkPermission itself returns early unless the
            // device's SSID is unknown.
            checkPermission();
        } else {
            // Incomplete loading re-arms the bind popup and removes any popup so it does not cover
            // the loading dialog.
            mIsBindPopDisplayed = false;
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            DeviceInfo deviceinfor = mViewModel.deviceState.getValue().currentDevice;
            if (deviceinfor != null) {
                // A logged-in local device shows the loading dialog once, guarded by
                // mIsShowLoading. A remote device shows it on every incomplete event after moving
                // to page 0, and any other device clears the guard; no device leaves the guard as
                // it is.
                if ((deviceinfor instanceof LocalDevice) && ((LocalDevice) deviceinfor).loginOk && !mIsShowLoading) {
                    mIsShowLoading = true;
                    showLoadingDialog();
                } else if (deviceinfor instanceof RemoteDevice) {
                    DebugLog.logDebug(TAG, "showLoadingDialog ManagedRemoteDevice");
                    try {
                        // go back to the first page while the remote device is loading
                        mViewPager.setCurrentItem(0, false);
                        onPageSelected(mViewPager.getCurrentItem());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mIsShowLoading = true;
                    showLoadingDialog();
                } else {
                    mIsShowLoading = false;
                }
            }
            // Starts the timeout only if it is not already running, so repeated events in one
            // loading cycle do not restart the 20 s count.
            if (!mViewModel.loadingState.getValue()) {
                DebugLog.logDebug(TAG, "info loading timer started");
                mInfoLoadingCheckingTimer.start();
                mViewModel.loadingState.setValue(true);
            }

        }
    }

    public void showConfirmDilog() {
        // Marking the guide enabled before the dialog appears keeps onChanged from opening a
        // second copy while this one is up.
        AppBackend.getInstance(getApplication()).enabled.setValue(true);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(customTitle(getString(R.string.choice_wifi_sace)));
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.open_diolog, null);
        builder.setView(layout);
        CheckBox checkBox = layout.findViewById(R.id.open_dialog);
        // Checking the box sets guideFinishedFlag, which onChanged requires to be false before
        // offering this dialog again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> AppBackend.getInstance(getApplication()).guideFinishedFlag.setValue(isChecked));
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons leave enabled set to true; only OK goes on to the Wi-Fi
                        // password screen.
                        AppBackend.getInstance(getApplication()).enabled.setValue(true);
                        goPasswordFragment();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, // 取消按钮
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        AppBackend.getInstance(getApplication()).enabled.setValue(true);
                    }
                });
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Anchors the dialog at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        setDialogButtonStyle(dialog);
    }

    @Override
    public String[] getPermissionsToCheck() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }


    @Override
    public void onPermissionsCheckDone() {
        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                }
                break;
            }
        }
    }

    @Override
    public void checkPermission() {
        try {
            // isRemoteLiveData is set true below once a request is dispatched, so after that this
            // method returns at once.
            if (AppBackend.getInstance(getApplication()).isRemoteLiveData.getValue()) {
                return;
            }

            ConnectionStatus status = AppBackend.getInstance(this).loginState.getValue();
            if (mViewModel.deviceState == null || mViewModel.deviceState.getValue() == null) {
                return;
            }
            if (status.loginInfo.loggedIn) {
                return;
            }

            // A non-local device makes the cast throw, and the catch returns, so only a local
            // device whose SSID contains "unknown ssid" reaches the request.
            LocalDevice deviceinfor = (LocalDevice) mViewModel.deviceState.getValue().currentDevice;
            if (deviceinfor == null) {
                return;
            }
            if (!deviceinfor.ssid.contains("unknown ssid")) {
                return;
            }

        } catch (Exception e) {
            return;
        }

        String[] permissions = getPermissionsToCheck();
        // Each permission that is a runtime permission and not yet granted goes to one of two
        // lists: rationale first if the system says to show one, else a direct request.
        // Permissions missing from the runtime list are skipped.
        if (permissions != null && permissions.length > 0) {
            mPermissionsToRequest.clear();
            mPermissionsToRequestDirectly.clear();
            List<String> allRuntimePermissions = getAllRuntimePermissions();
            for (String permission : permissions) {
                if (allRuntimePermissions.isEmpty()
                        || !allRuntimePermissions.contains(permission))
                    continue;
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.logDebug(TAG, "Permission need : " + permission);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permission)) {
                        mPermissionsToRequest.add(permission);
                    } else {
                        mPermissionsToRequestDirectly.add(permission);
                    }
                }
            }
            // The rationale list takes precedence; only one handler message is sent per call.
            if (mPermissionsToRequest.size() > 0) {
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSION_LOCATION_DIALOG);
                AppBackend.getInstance(getApplication()).isRemoteLiveData.setValue(true);
            } else if (mPermissionsToRequestDirectly.size() > 0) {
                AppBackend.getInstance(getApplication()).isRemoteLiveData.setValue(true);
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS_DIRECTLY);
            }
        }
    }

    /**
     * The pager adapter creates a new fragment from each option's class. getCount() returns the page
     * count and getItem() builds the page.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        public NavigationOption[] options;

        public HomePagerAdapter(FragmentManager fm, NavigationOption[] options) {
            // Behavior 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
            // the visible page's fragment reaches the resumed state.
            super(fm, 1);
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // Reflection needs each fragment class to have an accessible no-argument
                // constructor; when that fails, a RouterFragment is returned instead of null so
                // the pager still gets a page.
                return options[position].fragmentClass.newInstance();
            } catch (IllegalAccessException |
                    InstantiationException e) {
                e.printStackTrace();
            }

            return new RouterFragment();
        }
    }

    /**
     * Links one tab's fragment class to its navigation views: view is matched by id on clicks, and
     * textView and iconView get the selection styling.
     */
    public static class NavigationOption {

        public String title;
        public Class<? extends Fragment> fragmentClass;
        public View view;
        public TextView textView;
        public ImageView iconView;


        /**
         * The icon comes before the text in this constructor's arguments, the reverse of the field
         * order.
         */
        public NavigationOption(String title, Class<? extends Fragment> fragmentClass,
                                View view, ImageView iconVIew, TextView textView) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.view = view;
            this.textView = textView;
            this.iconView = iconVIew;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a popup is showing, the activity reports touches as not handled.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false here keeps touches away from the activity's own views while a popup is
        // up; the popup runs in its own window, so it still gets its own touches.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Tells the user the connected device is not supported. The text is split into prefix, a
     * clickable app alias that opens the app link and closes the popup, and suffix.
     */
    private void showDeviceNotSupportPop() {
        FrameLayout notSupportDevicePop = (FrameLayout) View.inflate(this, R.layout.not_support_device_pop, null);
        TextView descriptionText = notSupportDevicePop.findViewById(R.id.pop_descript_txt);
        SpannableString spannableUrlString = new SpannableString(getString(R.string.app_alias));
        spannableUrlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(downLoadJpVersion());
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        }, 0, spannableUrlString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setText(getString(R.string.not_support_device_alias_pre));
        descriptionText.append(spannableUrlString);
        descriptionText.append(getString(R.string.not_support_device_alias_suffix));
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance()); //generate link for webUrl
        ImageView notSupportKnownBtn = notSupportDevicePop.findViewById(R.id.not_support_pop_known);
        notSupportKnownBtn.setBackground(getResources().getDrawable(R.drawable
                .selector_known_btn_bg));
        ImageView notSupportCloseBtn = notSupportDevicePop.findViewById(R.id.not_support_pop_close);
        notSupportCloseBtn.setOnClickListener(v -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });

        String language = getApplication().getResources().getConfiguration().locale.getLanguage();

        // The two language branches differ in focus flag, minimum text height and horizontal
        // offset; both place the popup 640 dp above the account tab.
        if (language != null && language.endsWith("zh")) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(notSupportDevicePop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The constructor's focusable true is overridden to false right away.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
            try {
                // A negative y offset moves the popup up from the account tab's bottom edge;
                // showAsDropDown can throw if the anchor is not attached, which is caught and
                // logged.
                mPopupWindow.showAsDropDown(mNvAccount, 100, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 640.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // give non-Chinese text a larger minimum height
            descriptionText.setMinHeight(dip2px(this.getApplicationContext(), 70));
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(notSupportDevicePop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
            try {
                // This branch keeps the left edge at the anchor (x 0), unlike the 100 px shift in
                // the Chinese branch.
                mPopupWindow.showAsDropDown(mNvAccount, 0, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 640.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Suggests account login; the clickable text opens WelComeActivity and closes the popup.
     */
    private void showAccountLoginSuggestPop() {
        LinearLayout accountLoginSuggestPop = (LinearLayout) View.inflate(this, R.layout
                .account_login_suggest_pop, null);
        TextView descriptionText = accountLoginSuggestPop.findViewById(R.id.pop_descript_txt);
        SpannableString spannableUrlString = new SpannableString(getString(R.string.login_or_sign_up));
        spannableUrlString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(HomeActivity.this, WelComeActivity.class);
                startActivity(intent);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        }, 0, spannableUrlString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setText(getString(R.string.not_logged_in_pre));
        descriptionText.append(spannableUrlString);
        descriptionText.append(getString(R.string.not_logged_in_suffix));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance()); //generate link for webUrl

        String language = getApplication().getResources().getConfiguration().locale.getLanguage();
        if (language != null && language.endsWith("zh")) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(accountLoginSuggestPop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            try {
                mPopupWindow.showAsDropDown(mNvAccount, 0, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // give non-Chinese text a larger minimum height
            descriptionText.setMinHeight(dip2px(this.getApplicationContext(), 70));
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(accountLoginSuggestPop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            try {
                // Non-Chinese text sits 122 dp above the anchor instead of 100 dp, to match the
                // larger minimum height set above.
                mPopupWindow.showAsDropDown(mNvAccount, 0, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 122.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Suggests binding this router; the text has no clickable span, so the popup is only closed
     * from its own views or by an outside touch.
     */
    private void showDeviceBindSuggestPop() {
        LinearLayout deviceBindSuggestPop = (LinearLayout) View.inflate(this, R.layout
                .device_bind_suggest_pop, null);
        TextView descriptionText = deviceBindSuggestPop.findViewById(R.id.pop_descript_txt);
        SpannableString spannableUrlString = new SpannableString(getString(R.string.this_router));
        descriptionText.setText(getString(R.string.not_bind_pre));
        descriptionText.append(spannableUrlString);
        descriptionText.append(getString(R.string.not_bind_suffix));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance()); //generate link for webUrl


        String language = getApplication().getResources().getConfiguration().locale.getLanguage();
        if (language != null && language.endsWith("zh")) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(deviceBindSuggestPop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            try {
                mPopupWindow.showAsDropDown(mNvAccount, 0, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 640.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // give non-Chinese text a larger minimum height
            descriptionText.setMinHeight(dip2px(this.getApplicationContext(), 70));
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            mPopupWindow = new PopupWindow(deviceBindSuggestPop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Only the non-Chinese branch lets a touch outside the popup close it.
            mPopupWindow.setOutsideTouchable(true);
            try {
                mPopupWindow.showAsDropDown(mNvAccount, 0, -(int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 640.0f, this.getResources().getDisplayMetrics()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
