/*
 * Chooses which child fragment fills content_frame_layout for the router screen, based on device,
 * login, WAN and SIM status. onCreate subscribes this fragment to seven LiveData fields of a
 * fragment-scoped RouterInfoViewModel. Every change, and initViews, runs updateViews, which works
 * out a target state in ordered passes. It calls switchViewState only when that state differs from
 * mViewState or the connect screen must be forced. switchViewState also checks for a firmware
 * change on entering device info, keeping the last seen version in PreferenceHelper storage.
 */
package com.talletia.linkpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.initialsetup.InitialSetupActivity;
import com.talletia.linkpro.ui.tool.sim.SimDestroyWarningFragment;
import com.talletia.linkpro.ui.tool.sim.SimUnlockFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import connection.ConnectionStatus;

import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Registers itself as the single observer of every watched LiveData, so onChanged never knows
 * which field changed.
 */
public class RouterFragment extends com.talletia.linkpro.ui.BaseFragment implements Observer<Object> {
    private static final String TAG = "RouterFragment";

    /**
     * Scoped to this fragment by ViewModelProvider(this), not shared with the host activity or
     * sibling fragments.
     */
    private RouterInfoViewModel mViewModel;
    private PreferenceHelper mAppLocalStorage;

    /**
     * Preference flag that switchViewState sets back to false only on a move from a device-info
     * state to local login.
     */
    private static final String KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN = "key_firmware_tip_dialog_shown";

    /**
     * Holds the firmware version last recorded; it is read with an empty default, and an empty
     * value never leads to the update-success dialog.
     */
    private static final String KEY_CURRENT_FIRMWARE_VERSION = "key_current_firmware_version";

    /**
     * States passed to switchViewState; VIEW_STATE_INIT and VIEW_STATE_INITIAL_SETUP have no case
     * there, so they commit an empty transaction and leave the current child in place.
     */
    private static final int VIEW_STATE_INIT = 0;
    private static final int VIEW_STATE_CONNECT_ROUTER = 1;
    private static final int VIEW_STATE_LOCAL_LOGIN = 2;
    private static final int VIEW_STATE_DEVICE_INFO = 3;
    private static final int VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE = 4;
    private static final int VIEW_STATE_SIM_UNLOCK = 5;
    private static final int VIEW_STATE_SIM_DESTROY = 6;
    private static final int VIEW_STATE_COMBINE_MODE = 7;
    private static final int VIEW_STATE_INITIAL_SETUP = 8;


    /**
     * Last state handed to switchViewState, before its combine and wired remapping; starting at
     * VIEW_STATE_INIT, which updateViews never targets, makes the first updateViews always switch.
     */
    private int mViewState = VIEW_STATE_INIT;
    /**
     * Previously requested state, used to detect transitions; starting at
     * VIEW_STATE_CONNECT_ROUTER means the first entry into full device info runs the firmware
     * check.
     */
    private int mPreViewState = VIEW_STATE_CONNECT_ROUTER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RouterInfoViewModel.class);
        mAppLocalStorage = PreferenceHelper.getInstance(getContext());
        // Each observe call is tied to the fragment lifecycle, and any single change reruns the
        // whole updateViews decision from current values.
        mViewModel.remoteRouterInfo.observe(this, this);
        mViewModel.loginState.observe(this, this);
        mViewModel.connectionInfo.observe(this, this);
        mViewModel.deviceStatus.observe(this, this);
        mViewModel.runningState.observe(this,this);
        mViewModel.rebootFlag.observe(this,this);
        mViewModel.routerEnabled.observe(this,this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.activity_router, container, false);
    }

    @Override
    public void initViews() {
        updateViews();
    }

    /**
     * Replaces the child fragment for the requested state. mViewState and mPreViewState record the
     * requested value, while the fragment actually shown may be the combined or no-data-usage
     * variant chosen by the same remapping rules updateViews applies.
     */
    private void switchViewState(int viewState) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String deviceName="";
        // The name is read only for a local device; a missing status value ends in the catch and
        // leaves the name empty.
        try {
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice) {
                deviceName = ((LocalDevice) mViewModel.deviceStatus.getValue().currentDevice).deviceName;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A protected name or a failed support check, without the special connection state, forces
        // the connect screen and returns before mViewState is set, so updateViews, which tests the
        // same condition, calls this again on every change.
        if ((FeatureConfig.isInProtectedNames(deviceName)|| !isSupportNewZteLinkPro()) && !AppUtils.hasSpecialConnectionState(getContext())) {
            transaction.replace(R.id.content_frame_layout, new ConnectRouterFragment(), ConnectRouterFragment.class.getName());
            transaction.commit();
            return;
        }
        mViewState = viewState;
        // Only a transition from either device-info state to local login clears the firmware tip
        // flag; every other transition leaves it unchanged.
        if ((mPreViewState == VIEW_STATE_DEVICE_INFO || mPreViewState == VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE) && viewState == VIEW_STATE_LOCAL_LOGIN) {
            mAppLocalStorage.putBoolean(KEY_FIRMWARE_UPDATE_TIP_DIALOG_SHOWN, false);
        }
        if (viewState == VIEW_STATE_DEVICE_INFO) {
            // The firmware check runs only on entering full device info from the connect or login
            // screen, not from the no-data-usage variant or on repeated device-info passes.
            if (mPreViewState == VIEW_STATE_CONNECT_ROUTER || mPreViewState == VIEW_STATE_LOCAL_LOGIN) {
                // Router info arrives asynchronously; on failure nothing is shown and the stored
                // version stays as it was.
                DeviceManagerEntry.getInstance(getActivity().getApplicationContext()).getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo routerInfo) {
                        String firmwareCodeBeforeFota = mAppLocalStorage.getString(KEY_CURRENT_FIRMWARE_VERSION, "");
                        String currentFirmwareCode = routerInfo.getFirmwareVersion();
                        DebugLog.logDebug(TAG, "firmwareCodeBeforeFota =" + firmwareCodeBeforeFota + ", currentFirmwareCode =" + currentFirmwareCode);
                        // Shows the firmware-update-success dialog when both versions are non-empty,
                        // the stored one does not contain the current one, and their first 8
                        // characters match.
                        // Example: stored "ABCD1234-05" and current "ABCD1234-07" pass. The new
                        // version is saved first, so the dialog shows once per change.
                        if (!TextUtils.isEmpty(firmwareCodeBeforeFota) && !TextUtils.isEmpty(currentFirmwareCode) && !firmwareCodeBeforeFota.trim().contains(currentFirmwareCode.trim()) && firmwareCodeBeforeFota.substring(0, 8).equals(currentFirmwareCode.substring(0, 8))) {
                            mAppLocalStorage.putString(KEY_CURRENT_FIRMWARE_VERSION, currentFirmwareCode);
                            popupDialog(DIALOG_FIRMWARE_UPDATE_SUCCESS, true);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        }
        // Stored before the remapping below, so later transitions are judged on the requested
        // state, not the displayed one.
        mPreViewState = viewState;
        try {
            // For a local device in combined mode, either device-info state becomes the combined
            // view; exceptions from missing status are printed and ignored.
            if(mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice)
            {
                if(showConbineMode()&& (viewState == VIEW_STATE_DEVICE_INFO || viewState == VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE)) {
                    viewState = VIEW_STATE_COMBINE_MODE;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Under the special connection state the backend router info decides: multi-WAN becomes
        // the combined view, otherwise DHCP turns full device info into the no-data-usage view.
        if(AppUtils.hasSpecialConnectionState(getContext())){
            if (showConbineMode()&& (viewState == VIEW_STATE_DEVICE_INFO || viewState == VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE)){
                    viewState = VIEW_STATE_COMBINE_MODE;
            }else if(showWiredMode()&& viewState == VIEW_STATE_DEVICE_INFO){
                viewState = VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE;
            }
        }
        // Each case builds a new child fragment, so every switch rebuilds the shown screen rather
        // than reusing the previous one.
        switch (viewState) {
            case VIEW_STATE_CONNECT_ROUTER:
                transaction.replace(R.id.content_frame_layout, new ConnectRouterFragment(), ConnectRouterFragment.class.getName());
                break;
            case VIEW_STATE_LOCAL_LOGIN:
                transaction.replace(R.id.content_frame_layout, new LocalLoginFragment(), LocalLoginFragment.class.getName());
                break;
            case VIEW_STATE_DEVICE_INFO:
                transaction.replace(R.id.content_frame_layout, new DeviceInfoFragment(), DeviceInfoFragment.class.getName());
                break;
            case VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE:
                transaction.replace(R.id.content_frame_layout, new DeviceInfoWithNoDataUsageFragment(), DeviceInfoWithNoDataUsageFragment.class.getName());
                break;
            case VIEW_STATE_SIM_UNLOCK:
                transaction.replace(R.id.content_frame_layout, new SimUnlockFragment(), SimUnlockFragment.class.getName());
                break;
            case VIEW_STATE_SIM_DESTROY:
                transaction.replace(R.id.content_frame_layout, new SimDestroyWarningFragment(), SimDestroyWarningFragment.class.getName());
                break;
            case VIEW_STATE_COMBINE_MODE:
                transaction.replace(R.id.content_frame_layout, new CombineInfoFragment(), CombineInfoFragment.class.getName());
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     *  Check the current connection status and decide which fragment to show.
     */
    private void updateViews() {
        // Passes run in a fixed order: base state from device type and login, data-usage
        // downgrades, SIM overrides, then combined or wired remapping. Each later pass overrides
        // only certain earlier results.
        String USE_NEW_NV = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        int targetViewState = VIEW_STATE_INIT;
        // Both status values are dereferenced without null checks, so the view model must already
        // hold them when this runs.
        DeviceState deviceState = mViewModel.deviceStatus.getValue();
        ConnectionStatus connectionStatus = mViewModel.connectionInfo.getValue();
        DebugLog.logDebug(TAG, "updateViews: Current device = " + deviceState.currentDevice);
        // A remote device, with the bound list filled, shows device info, without data usage when it is WAN-only.
        if (!deviceState.remoteDevices.isEmpty() && deviceState.currentDevice instanceof RemoteDevice) {
            targetViewState = ((RemoteDevice) deviceState.currentDevice).wanOnly ? VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE : VIEW_STATE_DEVICE_INFO;
            DebugLog.logDebug(TAG,"targetViewState = " + targetViewState);
        } else if (deviceState.remoteDevices.isEmpty() && deviceState.localDevice == null && deviceState.localOduDevice == null) {
            targetViewState = VIEW_STATE_CONNECT_ROUTER;
            DebugLog.logDebug(TAG,"targetViewState1 = " + targetViewState);
        } else if ((deviceState.currentDevice instanceof LocalDevice) &&
                connectionStatus.loginInfo.loggedIn == false && ((LocalDevice) deviceState.currentDevice).bound == false) {
            // An unbound, logged-out local device whose reboot, mobile-data and restart flags are
            // all false goes to login or to initial setup. Example: USE_NEW_NV not "true", the
            // disabled-feature check false and IS_SUPPORT_RED_ENCRYPT empty launches
            // InitialSetupActivity and sets restartFlag, so this path fires once.
            if(mViewModel!= null && mViewModel.rebootFlag!=null &&
                    mViewModel.rebootFlag.getValue() != null && mViewModel.rebootFlag.getValue() == false
                    && mViewModel.mobileDataEnabled.getValue() == false  && mViewModel.restartFlag.getValue() == false) {
                if("true".equals(USE_NEW_NV) || FeatureConfig.isInDisabledFeatures("")) {
                    if( FeatureConfig.isInDisabledFeatures(""))
                    {
                        // rebootFlag is observed by this fragment, so setting it can run
                        // updateViews again inside this call; that rerun fails the all-false test
                        // and targets local login.
                        mViewModel.rebootFlag.setValue(Boolean.TRUE);
                    }
                    targetViewState = VIEW_STATE_LOCAL_LOGIN;
                } else {
                    String isSupportRedEncrypt = DeviceManagerEntry.getInstance(getContext().getApplicationContext()).getOduValue("IS_SUPPORT_RED_ENCRYPT");
                    Log.d(TAG,"TEST_RED = " + isSupportRedEncrypt);
                    if (!TextUtils.isEmpty(isSupportRedEncrypt) && "true".equals(isSupportRedEncrypt)) {
                        targetViewState = VIEW_STATE_LOCAL_LOGIN;
                    } else {
                        startActivity(new Intent(getContext().getApplicationContext(),InitialSetupActivity.class));
                    // restartFlag is not observed here, so setting it causes no rerun; it only
                    // blocks a second launch on the next pass.
                    mViewModel.restartFlag.setValue(Boolean.TRUE);
                        targetViewState = VIEW_STATE_INITIAL_SETUP;
                    }
                }
            }else {
                targetViewState = VIEW_STATE_LOCAL_LOGIN;
            }
            DebugLog.logDebug(TAG,"targetViewState2 = " + targetViewState);
        } else if (deviceState.currentDevice instanceof LocalDevice) {
            // A logged-in or bound local device gets device info once rebootFlag or
            // mobileDataEnabled is true or the disabled-feature check passes; otherwise initial
            // setup is launched at most once, guarded by restartFlag.
            if (connectionStatus.loginInfo.loggedIn == true || ((LocalDevice) deviceState.currentDevice).bound == true) {
                if (mViewModel.rebootFlag.getValue() || mViewModel.mobileDataEnabled.getValue() || FeatureConfig.isInDisabledFeatures("")) {
                    targetViewState = VIEW_STATE_DEVICE_INFO;
                } else {
                    if (!Boolean.TRUE.equals(mViewModel.restartFlag.getValue())) {
                        startActivity(new Intent(getContext().getApplicationContext(), InitialSetupActivity.class));
                        mViewModel.restartFlag.setValue(Boolean.TRUE);
                    }
                    targetViewState = VIEW_STATE_INITIAL_SETUP;
                }
            } else {
                targetViewState = VIEW_STATE_LOCAL_LOGIN;
            }
            DebugLog.logDebug(TAG,"targetViewState3 = " + targetViewState);
        } else if (deviceState.currentDevice instanceof RemoteDevice) {
            // Reached when the current device is remote but the remote list is empty; it still
            // gets full device info.
            targetViewState = VIEW_STATE_DEVICE_INFO;
        } else {
            targetViewState = VIEW_STATE_CONNECT_ROUTER;
        }
        DebugLog.logDebug(TAG,"targetViewState4 = " + targetViewState);

        // runningState must hold a value; its WAN mode feeds both the data-usage and SIM rules
        // below.
        RouterRunningStateInfo.WanMode wanMode = mViewModel.runningState.getValue().mWanMode;
        String msupportDataplan = DeviceManagerEntry.getInstance(getContext()).getOduValue("DATA_MANAGEMENT_SUPPORT");
        DebugLog.logDebug(TAG, "msupportDataplan = " + msupportDataplan + ",wanMode = " + wanMode);

        // By operator precedence this is three alternatives, each needing full device info: a WAN
        // mode other than WIRELESS, AUTOWIRELESS or BRIDGE without remote support, isIduDevice()
        // true, or DATA_MANAGEMENT_SUPPORT equal to "false". Example: device info, WAN mode
        // MULTICABLE, no remote support gives the no-data-usage view.
        if ((targetViewState == VIEW_STATE_DEVICE_INFO && wanMode != RouterRunningStateInfo.WanMode.WIRELESS && !mViewModel.isRemoteSupported()) && wanMode != RouterRunningStateInfo.WanMode.AUTOWIRELESS && !mViewModel.isRemoteSupported() && wanMode != RouterRunningStateInfo.WanMode.BRIDGE ||
                mViewModel.isIduDevice() && targetViewState == VIEW_STATE_DEVICE_INFO ||
                "false".equals(msupportDataplan) && targetViewState == VIEW_STATE_DEVICE_INFO) {
            targetViewState = VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE;
        }
        DebugLog.logDebug(TAG,"targetViewState5 = " + targetViewState);
        // A remote device whose status needs an update is likewise limited to the no-data-usage
        // view.
        if ((mViewModel.deviceStatus.getValue().currentDevice instanceof RemoteDevice) && ((RemoteDevice) mViewModel.deviceStatus
                .getValue().currentDevice).status.needsUpdate && targetViewState == VIEW_STATE_DEVICE_INFO) {
            targetViewState = VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE;
        }

        String loginThenCheckPin = DeviceManagerEntry.getInstance(getContext()).getOduValue("LOGIN_THEN_CHECK_PIN");
        DebugLog.logDebug(TAG, "targetViewState6 = " + targetViewState + ",loginThenCheckPin = " + loginThenCheckPin);
        // SIM states may override only when the target is full device info, when logged in without
        // data-plan support, when LOGIN_THEN_CHECK_PIN is "false", or when logged in over a
        // wireless WAN mode. Example: LOGIN_THEN_CHECK_PIN "false" and the modem waiting for a PUK
        // turn a local-login target into SIM unlock.
        if (targetViewState == VIEW_STATE_DEVICE_INFO|| (connectionStatus.loginInfo.loggedIn == true && "false".equals(msupportDataplan))|| (!TextUtils.isEmpty(loginThenCheckPin) && "false".equals(loginThenCheckPin))
                 || (connectionStatus.loginInfo.loggedIn == true && (wanMode == RouterRunningStateInfo.WanMode.WIRELESS || wanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS))) {
            // While the backend busy flag is true no SIM screen is chosen; the flag is unboxed, so
            // it must hold a value.
            if (AppBackend.getInstance(getContext()).busy.getValue() == false) {
                switch (mViewModel.runningState.getValue().mModemStatus) {
                    case MODEM_WAITPIN:
                    case MODEM_WAITPUK:
                        targetViewState = VIEW_STATE_SIM_UNLOCK;
                        break;
                    case MODEM_SIM_DESTROY:
                        targetViewState = VIEW_STATE_SIM_DESTROY;
                        break;
                    default:
                        break;
                }
            }
        }
        DebugLog.logDebug(TAG,"targetViewState7 = " + targetViewState);
        String deviceName = "";
        try {
            // Same combined-view remapping as in switchViewState; the name captured here feeds the
            // forced-switch test at the end.
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice) {
                deviceName = ((LocalDevice) mViewModel.deviceStatus.getValue().currentDevice).deviceName;
                if(showConbineMode()&& (targetViewState == VIEW_STATE_DEVICE_INFO || targetViewState == VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE)) {
                    targetViewState = VIEW_STATE_COMBINE_MODE;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(AppUtils.hasSpecialConnectionState(getContext())){
            DebugLog.logDebug(TAG,"mViewState = "+ showConbineMode());
            if (showConbineMode()&& (targetViewState == VIEW_STATE_DEVICE_INFO || targetViewState == VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE)){
                    targetViewState = VIEW_STATE_COMBINE_MODE;
            }else if(showWiredMode()&& targetViewState == VIEW_STATE_DEVICE_INFO){
                targetViewState = VIEW_STATE_DEVICE_INFO_WITH_NO_DATA_USAGE;
            }
        }
        DebugLog.logDebug(TAG,"targetViewState8 = " + targetViewState);

        DebugLog.logDebug(TAG,"mViewState = " + mViewState);
        // The forced connect case bypasses the unchanged-state check because switchViewState never
        // records it in mViewState.
        if (mViewState != targetViewState || ((FeatureConfig.isInProtectedNames(deviceName) || !isSupportNewZteLinkPro()) && !AppUtils.hasSpecialConnectionState(getContext()))) {
            DebugLog.logDebug(TAG, "switchViewState");
            switchViewState(targetViewState);
        }
    }

    @Override
    public void onChanged(Object info) {
        // The delivered value is unused; the decision is rebuilt from the view model's current
        // values.
        updateViews();
    }

    /**
     * With the special connection state and backend router info present, only a "MULTIWAN" WAN
     * mode counts. In every other case, including an exception, the running state's MULTICABLE
     * mode decides.
     */
    public boolean showConbineMode() {
        try {
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                DebugLog.logDebug(TAG, "showConbineMode");
                if (AppBackend.getInstance(getContext()).remoteRouterInfo.getValue() != null) {
                    DebugLog.logDebug(TAG, "showConbineMode WAN MODE = " + AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode());
                    return "MULTIWAN".equals(AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mViewModel.runningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE;
    }

    /**
     * True only when backend router info exists with WAN mode "DHCP"; missing info or an exception
     * gives false. It does not test the special connection state itself, so its callers do.
     */
    public boolean showWiredMode() {
        boolean isWiredMode = false;
        try {
            DebugLog.logDebug(TAG,"showWiredMode");
            if(AppBackend.getInstance(getContext()).remoteRouterInfo.getValue() != null) {
                DebugLog.logDebug(TAG,"showWiredMode WAN MODE = " + AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode());
                if ("DHCP".equals(AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode()))
                    isWiredMode = true;
                else
                    isWiredMode = false;
            }
            return isWiredMode;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
