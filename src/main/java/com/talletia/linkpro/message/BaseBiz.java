/*
 * Abstract base for business singletons that react to a periodic timer broadcast and to a
 * wifi-disconnect broadcast. init registers one receiver both with the application context and
 * with LocalBroadcastManager for the actions from createIntentFilter, then calls onStart.
 * dispatchReceive ignores broadcasts unless the backend status code and connection state allow
 * them, then routes the timer action to onTimer and refreshLoginState, and the disconnect action
 * to onWifiDisconnected, which by default calls onStart again. The login check combines wifi
 * connectivity with device or SDK login state and then calls onLogined or onStart; subclasses
 * override the empty hooks.
 */
package com.talletia.linkpro.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;
import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.compatible.AppContextProvider;
import com.talletia.linkpro.compatible.WifiReceiver;
import com.talletia.ztelink.reserved.manager.SdkManager;

public abstract class BaseBiz {

    /**
     * Static, so one flag is shared by every subclass; dispatchReceive reads it when handling the
     * timer action.
     */
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isActivated) {
        BaseBiz.enabled = isActivated;
    }

    public void onLogined() {

    }

    public void onNotLogined() {

    }

    public void onTimer() {

    }

    public void onWifiDisconnected() {
        onStart();
    }

    public Context getAppContext() {
        return AppContextProvider.getContext().getApplicationContext();
    }

    /**
     * Overrides can add actions; returning null skips both registrations in init, but onStart
     * still runs.
     */
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACT Service OnTimer Task");
        intentFilter.addAction("HostWifiBiz Disconnected");
        return intentFilter;
    }

    public void init() {
        // Each init call creates and registers a new receiver that is held only by those
        // registrations.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchReceive(context, intent);
            }
        };

        IntentFilter filter = createIntentFilter();
        if(filter != null) {
            // From API 26 the overload that takes flags is used with the not-exported flag, so
            // other apps cannot deliver these actions; older versions register without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppContextProvider.getContext().getApplicationContext().registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContextProvider.getContext().getApplicationContext().registerReceiver(receiver, filter);
            }
            // The app's own actions (SmsBiz's reload, for one) are sent through LocalBroadcastManager.
            LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(receiver, filter);
        }
        onStart();
    }

    public enum LoadState {
        notLoad,
        Loading,
        Loaded,
        Operating,
        Failure
    }

    /**
     * Returns true only when an action was acted on. For example, a status code of 255 has all
     * seven low bits set and passes, while 126 lacks bit 0 and is dropped; a special connection
     * state also drops the broadcast.
     */
    public boolean dispatchReceive(Context context, Intent intent) {
        DebugLog.logDebug("BaseBiz", "action1 = " + intent.getAction());
        // broadcasts are handled only while all seven low state bits are set
        int blockWifiState = AppBackend.getInstance(getAppContext()).statusCode.getValue();
        if ((blockWifiState & 127) != 127 || AppUtils.hasSpecialConnectionState(getAppContext())){
            return false;
        }

        String action = intent.getAction();
        switch (action) {
            case "ACT Service OnTimer Task":
                // onTimer and the login refresh run when the static flag is off or the subclass
                // reports the timer as blocked; in any other case the timer action falls through
                // and returns false.
                if(!isEnabled() || isTimerBlocked()) {
                    onTimer();
                    refreshLoginState();
                    return true;
                }
                break;
            case "HostWifiBiz Disconnected":
                onWifiDisconnected();
                return true;
        }
        return false;
    }

    /**
     * Default hook that reports the timer as not blocked.
     */
    public boolean isTimerBlocked() {
        return false;
    }

    public void onStart() {

    }

    /**
     * A local device with loginOk set returns true at once; otherwise the SDK, the DeviceBiz basic
     * info and the HomeBiz logged-in flag must all be ready.
     */
    public boolean isDeviceLogined() {

        DeviceInfo di = AppBackend.getInstance(getAppContext()).deviceState.getValue().currentDevice;

        if(di instanceof LocalDevice && ((LocalDevice) di).loginOk) {
            DebugLog.logDebug("TAG", "mLocalDeviceLogined");
            return true;
        }
        DebugLog.logDebug("TAG", "mLocalDeviceLogined = " + DeviceBiz.getInstance().isBasicInfoInited()
                + ",isLogined = " + HomeBiz.getInstance().getCurrentData().getDeviceInfo().isLogined());
        return SdkManager.getInstance().isSdkInited()
                && DeviceBiz.getInstance().isBasicInfoInited()
                && HomeBiz.getInstance().getCurrentData().getDeviceInfo().isLogined();
    }

    /**
     * Without wifi this calls onNotLogined and returns false; with wifi it only returns the device
     * login result and calls no hook.
     */
    public final boolean checkLoginState() {

        if (WifiReceiver.getInstance(getAppContext()).isWifiConnected()) {
            return isDeviceLogined();
        } else {
            onNotLogined();
            return false;
        }
    }

    public boolean isFeatureEnabled() {

        // featureEnabled is read from whichever device type is current; a null device or any other
        // DeviceInfo type gives false.
        DeviceInfo di = AppBackend.getInstance(getAppContext()).deviceState.getValue().currentDevice;
        if (di == null) {
            return false;
        } else if (di instanceof LocalDevice) {
            return ((LocalDevice) di).featureEnabled;
        } else if (di instanceof RemoteDevice) {
            return ((RemoteDevice) di).featureEnabled;
        }
        return false;
    }

    public final void refreshLoginState() {
        // When not logged in with no wifi, onNotLogined runs inside checkLoginState and then
        // onStart runs here.
        if (checkLoginState()) {
            onLogined();
        } else {
            onStart();
        }
    }

}
