/*
 * Shared base for the app's activities: it runs a runtime-permission flow, builds the loading and
 * tip dialogs named by the DIALOG_* ids, and reacts to backend events about the managed device.
 * Most steps of the permission flow and every backstage event are queued as messages on the
 * main-looper EventHandler in mHandler, so onCreate must build mHandler before checkPermission
 * posts to it. Subclasses supply getPermissionsToCheck and onPermissionsCheckDone; the base
 * versions check nothing and do nothing. Listeners and the monitor service start in onResume once
 * the privacy policy is read, the listeners are dropped in onPause, and device state is read from
 * AppBackend live data values.
 */
package com.talletia.linkpro.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;
import com.talletia.linkpro.compatible.GlobalBroadcastHandler;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.service.MonitorService;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.update.FirmwareUpdateFragment;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * Implements DialogFactory: createDialog builds a dialog for each DIALOG_* id that popupDialog and
 * the show methods hand to BaseDialogFragment.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogFactory {
    private static final String TAG = "BaseActivity";

    protected static final int REQUIRE_CODE_BASE = 10;
    /**
     * Request codes that onRequestPermissionsResult switches on: 1 for the rationale batch, 2 for
     * the direct batch, and 108 for the API 33 notification and location request made in
     * checkPermission.
     */
    private static final int REQUIRE_PERMISSIONS_CODE = 1;
    private static final int REQUIRE_PERMISSIONS_DIRECTLY_CODE = 2;
    private static final int POST_NOTIFICATIONS_REQUEST_CODE = 108;

    /************* Dialog ID *************/
    protected static final int DIALOG_ID_BASE = 1000;
    /**
     * Dialog ids for createDialog; 104 (custom loading) and the permission ids 100, 101 and 107
     * are declared further down.
     */
    private static final int DIALOG_LOADING = 102;
    private static final int DIALOG_LOCAL_LOGOUT_WARNING = 103;

    private static final int DIALOG_CANCEL_ENABLE_LOADING = 105;
    private static final int DIALOG_FIRMWARE_UPDATE_TIP = 106;

    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PERMISSIONS_TO_REQUEST = "permissions_to_request";
    private static final String KEY_PERMISSIONS_TO_REQUEST_DIRECTLY = "permissions_to_request_directly";
    private static final String KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN = "key_firmware_tip_dialog_shown";
    private static final String KEY_IN_FIRMWARE_UPDATE_FRAGMENT = "key_in_firmware_update_fragment";
    private static final String KEY_LAUNCHED_FROM_DIALOG_HINT = "key_launched_from_dialog_hint";
    private static final String KEY_INITIAL_PERMISSIONS_CHECKED = "initial_permissions_checked";

    /**
     * Built in onCreate as an EventHandler on the main looper; every message still queued on it is
     * dropped in onDestroy.
     */
    public Handler mHandler;
    private Unbinder mUnbinder;
    /**
     * Each loading dialog field is non-null while its dialog is up; the show methods return early
     * when it is set, so at most one of each kind is added, and the remove methods set it back to
     * null.
     */
    private BaseDialogFragment mLoadingDialog;
    private BaseDialogFragment mCustomLoadingDialog;
    private BaseDialogFragment mCancelEnableLoadingDialog;
    /**
     * Set before the first checkPermission and saved in the instance state, so a recreated
     * activity restores true and does not ask again.
     */
    private boolean mInitialPermissionsChecked = false;
    private static final int DIALOG_PERMISSION_REQUIRE_FAIL = 101;
    private static final int DIALOG_PERMISSION_REQUIRE = 100;
    private static final int DIALOG_PERMISSION_LOCATION_REQUIRE = 107;
    /**
     * Denied permissions for which shouldShowRequestPermissionRationale returned true; they are
     * asked for after the explanatory dialog and cleared when their result comes back.
     */
    public ArrayList<String> mPermissionsToRequest = new ArrayList<>();
    /**
     * Denied permissions with no rationale to show, which is the case before the first ask or
     * after the user chose not to be asked again; they are requested without a dialog.
     */
    public ArrayList<String> mPermissionsToRequestDirectly = new ArrayList<>();
    /**
     * Builds the full-screen spinner shared by DIALOG_LOADING and DIALOG_CANCEL_ENABLE_LOADING.
     */
    private Dialog createLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading_layout, null, false);
        // The animation is started before the dialog exists; the cast requires the container
        // image's drawable to be an AnimationDrawable and throws ClassCastException otherwise.
        ImageView container = view.findViewById(R.id.container);
        // The listener fires on every layout pass; until the view sits two levels deep in the
        // dialog window there is no grandparent to size, so it returns and waits for a later pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (view.getParent() == null || view.getParent().getParent() == null) {
                return;
            }
            // Left and right padding come from guide_padding_top, top and bottom from
            // guide_padding, and the grandparent gets guide_all_height as its minimum height.
            int allHeight = getResources().getDimensionPixelSize(R.dimen.guide_all_height);
            int paddingLeft = getResources().getDimensionPixelSize(R.dimen.guide_padding_top);
            int paddingRight = getResources().getDimensionPixelSize(R.dimen.guide_padding_top);
            int paddingBottom = getResources().getDimensionPixelSize(R.dimen.guide_padding);
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.guide_padding);

            ((View)view.getParent().getParent()).setMinimumHeight(allHeight);

            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        });

        ((AnimationDrawable)container.getDrawable()).start();

        Dialog dialog = new AlertDialog.Builder(this, R.style.full_screen_dialog).setView(view).create();
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the spinner undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public void attachBaseContext(Context context) {

        super.attachBaseContext(context);
    }

    /**
     * The message names mLocalLogoutDeviceName, set by handleBackstageEvent from a logout event;
     * Proceed runs onLocalLogout, which goes home only when the device is offline.
     */
    private Dialog createLocalLogoutWarningDialog() {
        return new AlertDialog.Builder(this)
                .setCustomTitle(customTitle(getString(R.string.warning)))
                .setMessage(getString(R.string.device_offline_warning, mLocalLogoutDeviceName))
                .setPositiveButton(R.string.proceed, (dialog, which) -> onLocalLogout())
                .create();
    }


    /**
     * Sorts the subclass's denied permissions into the two batches and starts the first batch. On
     * API 33 and above it first asks for notification and fine-location permission together if
     * either is missing, and the result for code 108 then starts the batches instead. Example:
     * getPermissionsToCheck gives CAMERA, never asked, and READ_CONTACTS, denied once, both
     * declared in the manifest; CAMERA goes to the direct list, READ_CONTACTS to the rationale
     * list, and the rationale dialog is posted first.
     */
    public void checkPermission() {
        boolean notificationRequestPending = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] PERMISSIONS_FINE_LOCATION = {
                    android.Manifest.permission.POST_NOTIFICATIONS,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
            };
            int permission1 = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.POST_NOTIFICATIONS);
            int permission2 = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission1 != PackageManager.PERMISSION_GRANTED
                    || permission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_FINE_LOCATION,
                        POST_NOTIFICATIONS_REQUEST_CODE
                );
                notificationRequestPending = true;
            }
        }

        // With no permissions to check, the lists keep their old contents and nothing is posted,
        // so onPermissionsCheckDone is not reached from here.
        String[] permissionsToCheck = getPermissionsToCheck();
        if (permissionsToCheck != null && permissionsToCheck.length > 0) {
            mPermissionsToRequest.clear();
            mPermissionsToRequestDirectly.clear();
            List<String> allPermissions = getAllRuntimePermissions();

            for (String permission : permissionsToCheck) {
                if (allPermissions.isEmpty() || !allPermissions.contains(permission)) {
                    // found no permission or not any specific runtime permissions.
                    continue;
                }
                // Granted permissions are left out of both lists.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.logDebug(TAG, "Permission need : " + permission);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        mPermissionsToRequestDirectly.add(permission);
                    } else {
                        mPermissionsToRequest.add(permission);
                    }
                }
            }

            // The rationale batch goes first; the direct batch follows from
            // onRequestPermissionsResult once the rationale batch is answered. While the API 33
            // request is pending, both batches start from its result instead.
            if (notificationRequestPending) {
                // Started from onRequestPermissionsResult.
            } else if (mPermissionsToRequest.size() > 0) {
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSION_DIALOG);
            } else if (mPermissionsToRequestDirectly.size() > 0) {
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS_DIRECTLY);
            }
        }
    }

    /**
     * Any id not listed, including DIALOG_CUSTOM_LOADING, returns null.
     */
    @Override
    public Dialog createDialog(int what) {
        switch (what) {
            case DIALOG_LOCAL_LOGOUT_WARNING:
                return createLocalLogoutWarningDialog();
            case DIALOG_LOADING:
            case DIALOG_CANCEL_ENABLE_LOADING:
                return createLoadingDialog();
            // Cancel on this dialog skips the request and goes straight to the result check, which
            // then shows the failure tip for anything still denied.
            case DIALOG_PERMISSION_REQUIRE:
                return new AlertDialog.Builder(this)
                        .setMessage(R.string.request_permissions_tip)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                                mHandler.sendEmptyMessage(EventHandler.MSG_CHECK_PERMISSIONS_RESULT)).create();
            // Its OK button still calls onPermissionsCheckDone, so subclasses get the hook whether
            // or not every permission was granted.
            case DIALOG_PERMISSION_REQUIRE_FAIL:
                return new AlertDialog.Builder(this)
                        .setMessage(R.string.request_permissions_fail_tip)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> onPermissionsCheckDone()).create();
            // Update opens the firmware page; Cancel records CANCEL_UPDATE with the device manager
            // before closing.
            case DIALOG_FIRMWARE_UPDATE_TIP:
                return new AlertDialog.Builder(this)
                        .setMessage(R.string.new_version_found)
                        .setPositiveButton(R.string.update, (dialog, which)  -> {
                            dialog.dismiss();
                            launchFirmwarePage();
                        })
                        .setNegativeButton(R.string.Cancel,
                                (dialog, which) -> {
                                    setUpdateOperation(FirmwareUpdateChoice.CANCEL_UPDATE);
                                    dialog.dismiss();
                                }).create();
            // Same OK and Cancel handling as DIALOG_PERMISSION_REQUIRE with a location-specific
            // message; it is shown through MSG_REQUEST_PERMISSION_LOCATION_DIALOG.
            case DIALOG_PERMISSION_LOCATION_REQUIRE:
               return new AlertDialog.Builder(this)
                        .setMessage(R.string.request_locationPermissions_apply)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                                mHandler.sendEmptyMessage(EventHandler.MSG_CHECK_PERMISSIONS_RESULT)).create();
            default:
                return null;
        }
    }

    /**
     * Runs after both batches are answered or the rationale dialog is cancelled. It re-reads each
     * permission with checkSelfPermission instead of using grant results, with the same manifest
     * filter as checkPermission; any denial posts the failure dialog, otherwise
     * onPermissionsCheckDone runs at once. With nothing to check it does neither.
     */
    private void doCheckPermissionsResult() {
        boolean allPermissionsRequestDone = true;
        String[] permissionsToCheck = getPermissionsToCheck();
        if (permissionsToCheck != null && permissionsToCheck.length > 0) {
            List<String> allPermissions = getAllRuntimePermissions();

            for (String permission : permissionsToCheck) {
                if (allPermissions.isEmpty() || !allPermissions.contains(permission)) {
                    // found no permission or not any specific runtime permissions.
                    continue;
                }
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsRequestDone = false;
                }
            }
            if (!allPermissionsRequestDone) {
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSION_FAIL_DIALOG);
            } else {
                onPermissionsCheckDone();
            }
        }
    }

    /**
     * Builds the centred bold black title used by the logout warning dialog.
     */
    public TextView customTitle(final String title) {
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        // A COMPLEX_UNIT_PX conversion returns 16 unchanged, and setTextSize(float) reads that 16
        // as scaled pixels.
        float textSizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16,
                getResources().getDisplayMetrics());
        titleView.setTextSize(textSizeInPx);
        int paddingLeftRight = 0;
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.title_padding_top);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.title_padding_bottom);
        titleView.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        return titleView;
    }

    /**
     * Returns the requested permissions whose protection level has the dangerous bit. An unknown
     * permission is skipped; if package lookup throws, the names collected so far are returned,
     * possibly none.
     */
    public List<String> getAllRuntimePermissions() {
        List<String> permissions = new ArrayList<>();
        final PackageManager pm = getPackageManager();
        try {
            String[] packageInfo = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (packageInfo != null) {
                for (String permission : packageInfo) {
                    try {
                        PermissionInfo info = pm.getPermissionInfo(permission, 0);
                        if ((info.protectionLevel & PermissionInfo.PROTECTION_DANGEROUS) != 0) {
                            permissions.add(info.name);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * Subclasses override this to name the permissions they need; with the empty default,
     * checkPermission and doCheckPermissionsResult do nothing and allPermissionsGranted reports
     * true.
     */
    public String[] getPermissionsToCheck() {
        return new String[0];
    }

    /**
     * Starts HomeActivity only once the privacy policy is read and appGuideDone holds true; a null
     * value counts as not done. The calling activity is not finished here.
     */
    public void goHome() {
        if (PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead() &&
            AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue() != null &&
            AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue().booleanValue()) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Reads isIdu from either device kind; no current device or any other type gives false.
     * deviceState.getValue() is dereferenced directly, so it must already hold a state.
     */
    public boolean isIduDevice() {
        DeviceInfo deviceInfo = AppBackend.getInstance(this.getApplication()).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice)deviceInfo).isIdu;
        } else if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice)deviceInfo).isIdu;
        }
        return false;
    }

    /**
     * A remote or missing current device reports support; only a local device is checked against
     * its feature flag.
     */
    public boolean isSupportNewZteLinkPro() {
        DeviceInfo deviceInfo = AppBackend.getInstance(getApplicationContext()).deviceState.getValue().currentDevice;
        if (deviceInfo instanceof LocalDevice) {
            return deviceInfo.features.newZtelinkProSupported;
        }
        return true;
    }

    /**
     * Checks in order and stops at the first that decides: a special connection state or an
     * IS_SUPPORT_REMOTE value of "true", then the guest Wi-Fi flag, then, with no current device,
     * the remembered preference defaulting to false, then the device's remoteSupported feature,
     * with missing features giving false.
     */
    public boolean isSupportRemote() {
        String isSupportRemote = DeviceManagerEntry.getInstance(getApplicationContext())
                .getOduValue("IS_SUPPORT_REMOTE");
        if (AppUtils.hasSpecialConnectionState(getApplicationContext()) || "true".equals(isSupportRemote)) {
            return true;
        }
        // isGuestWifiLiveData must hold a value here, since it is unboxed directly.
        boolean result = AppBackend.getInstance(getApplicationContext()).isGuestWifiLiveData.getValue().booleanValue();
        if (result) {
            return true;
        }
        DeviceInfo deviceInfo = AppBackend.getInstance(getApplicationContext()).deviceState.getValue().currentDevice;

        if (deviceInfo == null) {
            mShareSupportRemoteState = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            result = mShareSupportRemoteState.getBoolean(KEY_REMEMBER_SUPPORT_REMOTE_STATE, false);
            return result;
        }
        DeviceFeatures deviceFeatures = deviceInfo.features;
        if (null == deviceFeatures) {
            return false;
        }
        result = deviceFeatures.remoteSupported;
        return (result);
    }

    /**
     * Default shared preferences, fetched only when isSupportRemote finds no current device; the
     * key below holds the remote-support answer used in that case.
     */
    private SharedPreferences mShareSupportRemoteState;
    private static String KEY_REMEMBER_SUPPORT_REMOTE_STATE = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";

    /**
     * Only a local device can report isUfi; remote devices and no device give false.
     */
    public boolean isUfiDevice() {
        DeviceInfo deviceInfo = AppBackend.getInstance(this.getApplication()).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice)deviceInfo).isUfi;
        }
        return false;
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Order matters: mHandler must exist before checkPermission posts to it, and the saved state
     * is restored first so a recreated activity keeps its pending batches and skips the initial
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-bar flags switch status and navigation icons to dark so they stay visible on
        // the white navigation bar set below.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_ffffff));

        mViewModel = new ViewModelProvider(this).get(RemoteStateViewModel.class);
        mHandler = new EventHandler(this);
        mAppLocalStorage = PreferenceHelper.getInstance(getApplicationContext());
        setupActionBar();
        if (savedInstanceState != null) {
            mInitialPermissionsChecked = savedInstanceState.getBoolean(
                    KEY_INITIAL_PERMISSIONS_CHECKED, false);
            mPermissionsToRequest = savedInstanceState.getStringArrayList(
                    KEY_PERMISSIONS_TO_REQUEST);
            mPermissionsToRequestDirectly = savedInstanceState.getStringArrayList(
                    KEY_PERMISSIONS_TO_REQUEST_DIRECTLY);
        }
        if (!mInitialPermissionsChecked) {
            mInitialPermissionsChecked = true;
            checkPermission();
        }
        // Events are queued on mHandler rather than handled in the listener, so
        // handleBackstageEvent runs on the main looper; the listener is added in onResume and
        // removed in onPause.
        mBackstageEventObserver = (event) -> {
            mHandler.sendMessage(mHandler.obtainMessage(EventHandler.MSG_HANDLE_BACKSTAGE_EVENT, event));
        };
        // Its receiver is registered in onResume and unregistered in onPause.
        mBroadcastHandler = new GlobalBroadcastHandler(this);
    }

    /**
     * Handles one backstage event on the main looper; nothing is done until the privacy policy has
     * been read.
     */
    private void handleBackstageEvent(BackstageEvent event) {
        if (!PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()) {
            return;
        }
        switch (event.type) {
            // For this type event.data carries the list of newly connected clients.
            case BACKSTAGE_EVENT_NEW_CLIENT_DEVICE:
                List<ClientDeviceInfo> newClientDevices = (List<ClientDeviceInfo>)event.data;
                showNewClientDeviceConnectedNotification(newClientDevices);
                break;

            // When the managed device goes offline after the guide is done, this activity waits
            // 2000 ms and then, unless some activity already set the shared static flag, sets it,
            // starts the home screen and finishes; the static flag keeps several open activities
            // from all doing this.
            case BACKSTAGE_EVENT_MANAGED_DEVICE_CHANGED:
                if (!AppBackend.getInstance(getApplicationContext()).deviceOnlineFlag.getValue()
                        && AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue()) {
                    // new Handler() binds to the current thread's looper, which is the main looper
                    // here since events arrive through mHandler.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!BaseActivity.isHomeActivity()) {
                                setmIsHomeActivity(true);
                                BaseActivity.this.goHome();
                                BaseActivity.this.finish();
                            }
                        }
                    }, 2000);
                }
                break;

            // event.data is the name of the logged-out device, kept for the warning dialog's
            // message.
            case BACKSTAGE_EVENT_LOCAL_DEVICE_LOGOUT:
                mLocalLogoutDeviceName = (String)event.data;
                onLocalLogout();
                break;
            // The update tip is only offered for a local device.
            case BACKSTAGE_EVENT_FIRMWARE_NEW_VERSION_FOUND:
                DeviceInfo deviceInfo = AppBackend.getInstance(getApplicationContext()).deviceState.getValue().currentDevice;
                if (deviceInfo instanceof RemoteDevice || deviceInfo == null) { return;}

                // The tip is shown at most once while KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN stays
                // true in local storage, never while KEY_IN_FIRMWARE_UPDATE_FRAGMENT is true, and
                // only when logged in; the flag is written before the popup so a second event does
                // not stack another dialog.
                boolean hasNewVersionTipShown = mAppLocalStorage.getBoolean(KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN, false);
                boolean isInFirmwareUpdateFragment = mAppLocalStorage.getBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, false);

                DebugLog.logDebug(TAG, "hasNewVersionTipShown =" + hasNewVersionTipShown
                        + ", isInFirmwareUpdateFragment =" + isInFirmwareUpdateFragment);

                if (!hasNewVersionTipShown && !isInFirmwareUpdateFragment
                        && AppBackend.getInstance(getApplication()).loginState.getValue().loginInfo.loggedIn) {
                    mAppLocalStorage.putBoolean(KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN, true);
                    popupDialog(DIALOG_FIRMWARE_UPDATE_TIP, true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Backed by the static mIsHomeActivity, shared by every BaseActivity instance.
     */
    public static boolean isHomeActivity() { return mIsHomeActivity; }

    public static void setmIsHomeActivity(boolean home) { BaseActivity.mIsHomeActivity = home; }

    /**
     * Opens SubActivity hosting FirmwareUpdateFragment, passing the fragment class name, the title
     * and a flag marking the launch as coming from the tip dialog.
     */
    private void launchFirmwarePage() {
        Intent intent = new Intent(getApplicationContext(), SubActivity.class);
        intent.putExtra(KEY_FRAGMENT, FirmwareUpdateFragment.class.getName());
        intent.putExtra(KEY_TITLE, getString(R.string.firmware_update));
        intent.putExtra(KEY_LAUNCHED_FROM_DIALOG_HINT, true);
        startActivity(intent);
    }

    /**
     * Acts only when the current device is local or missing: an online device means nothing is
     * done, otherwise goHome runs.
     */
    private void onLocalLogout() {
        DeviceInfo deviceInfo = AppBackend.getInstance(this).deviceState.getValue().currentDevice;
        if (deviceInfo == null || deviceInfo instanceof LocalDevice) {
            boolean isDeviceOnline = AppBackend.getInstance(this.getApplicationContext()).deviceOnlineFlag.getValue();
            if (isDeviceOnline) {
                return;
            }
            goHome();
        }
    }

    /**
     * The up arrow enabled in setupActionBar behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the ButterKnife bindings made in setContentView and drops every pending message, so
     * no queued permission step or event reaches the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pairs with onResume: the receiver and backstage listener are removed while the activity is
     * not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        mBroadcastHandler.unregisterReceiver();
        BackstageEventManager.getInstance(this).removeListener(mBackstageEventObserver);
    }

    /**
     * Hook for subclasses, called when the result check finds every permission granted or after
     * the failure tip is acknowledged.
     */
    public void onPermissionsCheckDone() { }

    /**
     * Grant results are not read here. The chain is rationale batch, then direct batch, then a
     * fresh check through checkSelfPermission in doCheckPermissionsResult. Request code 108 from
     * checkPermission starts the first pending batch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUIRE_PERMISSIONS_CODE:
                mPermissionsToRequest.clear();
                if (mPermissionsToRequestDirectly.size() > 0) {
                    mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS_DIRECTLY);
                } else {
                    mHandler.sendEmptyMessage(EventHandler.MSG_CHECK_PERMISSIONS_RESULT);
                }
                break;
            case REQUIRE_PERMISSIONS_DIRECTLY_CODE:
                mPermissionsToRequestDirectly.clear();
                mHandler.sendEmptyMessage(EventHandler.MSG_CHECK_PERMISSIONS_RESULT);
                break;
            // If neither batch has entries, nothing follows the API 33 request and
            // doCheckPermissionsResult is not run.
            case POST_NOTIFICATIONS_REQUEST_CODE:
                if (mPermissionsToRequest.size() > 0) {
                    mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSION_DIALOG);
                } else if (mPermissionsToRequestDirectly.size() > 0) {
                    mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS_DIRECTLY);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Restores the same values as onCreate; it runs after onStart, so the flag and lists end up
     * equal to those already read there.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mInitialPermissionsChecked = savedInstanceState.getBoolean(
                    KEY_INITIAL_PERMISSIONS_CHECKED, false);
            mPermissionsToRequest = savedInstanceState.getStringArrayList(
                    KEY_PERMISSIONS_TO_REQUEST);
            mPermissionsToRequestDirectly = savedInstanceState.getStringArrayList(
                    KEY_PERMISSIONS_TO_REQUEST_DIRECTLY);
        }
    }

    /**
     * Until the privacy policy is read nothing below runs: no monitor service, receiver or
     * backstage listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()) {
            return;
        }
        // The monitor service is told whether the view model sees a remote device.
        MonitorService.start(this, mViewModel.isRemoteDevice());
        mBroadcastHandler.registerReceiver();
        BackstageEventManager.getInstance(this).addListener(mBackstageEventObserver);
        DeviceInfo deviceInfo = AppBackend.getInstance(getApplicationContext()).deviceState.getValue().currentDevice;
        // Compares against the login state and name remembered at the previous resume. Example:
        // the last resume saw device "A" logged in; now "A" reports loginOk false and the device
        // is offline, so goHome runs. If the device is online the method returns before the
        // remembered values are updated, so the next resume compares against the old login again.
        if (deviceInfo != null && deviceInfo instanceof LocalDevice) {
            if (mIsLogined) {
                LocalDevice localDevice = (LocalDevice) deviceInfo;
                if (!localDevice.loginOk && localDevice.deviceName.equals(mDeviceName)) {
                    boolean isDeviceOnline = AppBackend.getInstance(getApplicationContext()).deviceOnlineFlag.getValue();
                    if (isDeviceOnline) {
                        return;
                    } else {
                        goHome();
                    }
                }
            }
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            mIsLogined = localDevice.loginOk;
            mDeviceName = localDevice.deviceName;
        }
    }

    /**
     * Saves the flag and both batches so a batch still waiting on the user survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(KEY_INITIAL_PERMISSIONS_CHECKED,
                    mInitialPermissionsChecked);
            outState.putStringArrayList(KEY_PERMISSIONS_TO_REQUEST, mPermissionsToRequest);
            outState.putStringArrayList(KEY_PERMISSIONS_TO_REQUEST_DIRECTLY, mPermissionsToRequestDirectly);
        }
    }

    /**
     * Only the plain loading dialog is removed when the activity stops; custom and cancel-enabled
     * ones stay until their own remove method runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeLoadingDialog();
    }

    /**
     * Every dialog goes through BaseDialogFragment and is tagged with that class's name.
     */
    public void popupDialog(int what, boolean cancelable) {
        BaseDialogFragment fragment = BaseDialogFragment.newInstance(what, cancelable);
        fragment.show(getSupportFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * Dismisses only while the fragment is still attached to a manager; the field is cleared even
     * when dismiss throws, so a later show can create a new one.
     */
    public void removeCancelEnableLoadingDialog() {
        if (mCancelEnableLoadingDialog != null && mCancelEnableLoadingDialog.getFragmentManager() != null) {
            try{
                mCancelEnableLoadingDialog.dismiss();
                mCancelEnableLoadingDialog = null;
            } catch (Exception e){
                mCancelEnableLoadingDialog = null;
                e.fillInStackTrace();
            }
        }
    }

    /**
     * Same steps as removeCancelEnableLoadingDialog, also clearing the stored message.
     */
    public void removeCustomLoadingDialog() {
        if (mCustomLoadingDialog != null && mCustomLoadingDialog.getFragmentManager() != null) {
            try{
                mCustomLoadingDialog.dismiss();
                mCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
            } catch (Exception e){
                mCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
                e.fillInStackTrace();
            }
        }
    }

    /**
     * Guards show and remove of the loading dialog. The reference is cleared even when dismiss
     * throws, so a later showLoadingDialog can show a new one.
     */
    private final Object mLoadingDialogLock = new Object();
    public void removeLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            DebugLog.logDebug(TAG, "remove LoadingDialog = " + mLoadingDialog);
            if (mLoadingDialog != null) {
                try{
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                } catch (Exception e){
                    mLoadingDialog = null;
                    e.fillInStackTrace();
                }
            }
        }
    }

    /**
     * Binds ButterKnife after the layout is inflated so annotated views can be found; the Unbinder
     * is released in onDestroy.
     */
    @Override
    public void setContentView(@LayoutRes int id) {
        super.setContentView(id);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Widens both buttons by giving them the same layout params object with weight 10, then
     * anchors the dialog to the bottom. Button styling only runs for a showing dialog.
     * verticalMargin is a fraction of screen height, so a 48 px margin on a 1920 px tall screen
     * gives 0.025.
     */
    public void setDialogButtonStyle(AlertDialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
            mLayoutParams.weight = 10;
            positiveBtn.setLayoutParams(mLayoutParams);
            negativeBtn.setLayoutParams(mLayoutParams);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        float bottomMargin = (float)getResources().getDimensionPixelSize(R.dimen.button_dialog_bottom_margin)/(float)getResources().getDisplayMetrics().heightPixels;
        layoutParams.verticalMargin = bottomMargin;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Device name from the last logout event, shown in the warning dialog.
     */
    private String mLocalLogoutDeviceName;
    /**
     * Static and public, so it is shared by every instance; the delayed home jump in
     * handleBackstageEvent sets it true.
     */
    public static boolean mIsHomeActivity;
    private RemoteStateViewModel mViewModel;
    private PreferenceHelper mAppLocalStorage;
    private BackstageEventManager.EventListener mBackstageEventObserver;
    /**
     * Login state and device name of the local device as seen at the last onResume.
     */
    boolean mIsLogined = false;
    String mDeviceName = "";
    GlobalBroadcastHandler mBroadcastHandler;

    /**
     * Sends the choice to the device manager; success and failure are both ignored.
     */
    public void setUpdateOperation(FirmwareUpdateChoice choice) {
        DeviceManagerEntry.getInstance(this.getApplication()).setFirmwareUpdateChoice(choice,
                new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Enables the up arrow when the theme provides an action bar; its tap is handled in
     * onOptionsItemSelected.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Same filter and check as doCheckPermissionsResult but posts nothing; true when nothing needs
     * checking.
     */
    public boolean allPermissionsGranted() {
        boolean allPermissionsRequestDone = true;
        String[] permissionsToCheck = getPermissionsToCheck();
        if (permissionsToCheck != null && permissionsToCheck.length > 0) {
            List<String> allPermissions = getAllRuntimePermissions();

            for (String permission : permissionsToCheck) {
                if (allPermissions.isEmpty() || !allPermissions.contains(permission)) {
                    continue;
                }
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsRequestDone = false;
                }
            }
        }
        return allPermissionsRequestDone;
    }

    /**
     * Cancelable loading dialog; while one is up, further calls return without adding another.
     */
    public void showCancelEnableLoadingDialog() {
        if (mCancelEnableLoadingDialog != null) {
            return;
        }
        mCancelEnableLoadingDialog = BaseDialogFragment.newInstance(DIALOG_CANCEL_ENABLE_LOADING, true);
        mCancelEnableLoadingDialog.show(getSupportFragmentManager(), BaseDialogFragment.class.getName());
    }

    private static final int DIALOG_CUSTOM_LOADING = 104;
    /**
     * Kept until removeCustomLoadingDialog clears it.
     */
    private String mCustomLoadingMessage;
    /**
     * Not cancelable, unlike the other two loading dialogs.
     */
    public void showCustomLoadingDialog(String message) {
        if (mCustomLoadingDialog != null) {
            return;
        }
        mCustomLoadingMessage = message;
        mCustomLoadingDialog = BaseDialogFragment.newInstance(DIALOG_CUSTOM_LOADING, false);
        mCustomLoadingDialog.show(getSupportFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * Shares mLoadingDialogLock with removeLoadingDialog, so the check and set of mLoadingDialog
     * happen together.
     */
    public void showLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            DebugLog.logDebug(TAG, "show LoadingDialog = " + mLoadingDialog);
            if (mLoadingDialog != null) {
                return;
            }
            mLoadingDialog = BaseDialogFragment.newInstance(DIALOG_LOADING, true);
            mLoadingDialog.show(getSupportFragmentManager(), BaseDialogFragment.class.getName());
        }
    }

    /**
     * Shows a toast only when auto update is enabled and remote support is off, and, outside the
     * special connection state, only when logged in. Names are joined with a trailing space, so
     * clients "phone" and "tv" give "phone tv ".
     */
    private void showNewClientDeviceConnectedNotification(List<ClientDeviceInfo> newClientDevices) {
        if (!AppBackend.getInstance(this).autoUpdateEnabled.getValue() || mViewModel.isRemoteSupported()) { return; }
        if (!AppUtils.hasSpecialConnectionState(getApplicationContext())) {
            if (!AppBackend.getInstance(this).loginState.getValue().loginInfo.loggedIn) {
                return;
            }
        }
        StringBuilder clientNames = new StringBuilder();
        for (int i = 0; i < newClientDevices.size(); i += 1) {
            clientNames.append(newClientDevices.get(i).mHostName);
            clientNames.append(" ");
        }
        AppUtils.showShortToast(this,
                getString(R.string.modem_device_connected_hint, clientNames.toString()));
    }

    /**
     * Runs the permission and event steps on the main looper. It holds the activity weakly, so a
     * queued message does not keep a finished activity alive.
     */
    public static class EventHandler extends Handler {
        public static final int MSG_REQUEST_PERMISSION_DIALOG = 1;
        private static final int MSG_REQUEST_PERMISSION_FAIL_DIALOG = 2;
        public static final int MSG_REQUEST_PERMISSIONS_DIRECTLY = 4;
        private static final int MSG_CHECK_PERMISSIONS_RESULT = 5;
        private static final int MSG_REQUEST_PERMISSIONS = 3;
        private static final int MSG_HANDLE_BACKSTAGE_EVENT = 6;


        public static final int MSG_REQUEST_PERMISSION_LOCATION_DIALOG = 7;
        private WeakReference<BaseActivity> reference;

        public EventHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = reference.get();

            switch (msg.what) {
                case MSG_REQUEST_PERMISSION_DIALOG:
                    activity.popupDialog(DIALOG_PERMISSION_REQUIRE, false);
                    break;

                case MSG_HANDLE_BACKSTAGE_EVENT:
                    activity.handleBackstageEvent((BackstageEvent) msg.obj);
                    break;

                case MSG_REQUEST_PERMISSION_LOCATION_DIALOG:
                    activity.popupDialog(DIALOG_PERMISSION_LOCATION_REQUIRE, false);
                    break;

                case MSG_REQUEST_PERMISSIONS_DIRECTLY:
                    activity.doRequestPermissionsDirectly();
                    break;

                case MSG_REQUEST_PERMISSIONS:
                    activity.doRequestPermissions();
                    break;

                case MSG_REQUEST_PERMISSION_FAIL_DIALOG:
                    activity.popupDialog(DIALOG_PERMISSION_REQUIRE_FAIL, false);
                    break;


                case MSG_CHECK_PERMISSIONS_RESULT:
                    activity.doCheckPermissionsResult();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Asks for the rationale batch with code 1; the empty check also keeps toArray from passing
     * the size-1 array with a null entry.
     */
    private void doRequestPermissions() {
        if (mPermissionsToRequest.isEmpty()) {
            return;
        }
        // Permission to be requested by normal request processing.
        requestPermissions(mPermissionsToRequest.toArray(new String[1]),
                REQUIRE_PERMISSIONS_CODE);
    }

    /**
     * Asks for the direct batch with code 2, behind the same empty check.
     */
    private void doRequestPermissionsDirectly() {
        if (mPermissionsToRequestDirectly.isEmpty()) {
            return;
        }
        requestPermissions(mPermissionsToRequestDirectly.toArray(new String[1]),
                REQUIRE_PERMISSIONS_DIRECTLY_CODE);
    }
}
