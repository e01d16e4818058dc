/*
 * Base view model that answers capability questions about the device currently selected in
 * AppBackend's shared device state, and re-runs refresh() whenever the backend's connected count
 * changes. The two observe methods register a lifecycle owner with the backend once, and each
 * change is routed to refresh(), which subclasses override to reload their data. Every query reads
 * deviceState.getValue() synchronously and takes currentDevice. The feature, idu, remote-support
 * and abroad queries branch on LocalDevice versus RemoteDevice and return false when there is no
 * device or it is neither type. The queries assume the device state LiveData already holds a
 * value; otherwise dereferencing it throws.
 */
package com.talletia.linkpro.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;

import androidx.lifecycle.AndroidViewModel;

import com.talletia.linkpro.backend.AppBackend;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public abstract class BaseDeviceViewModel extends AndroidViewModel {

    public static final String TAG = "com.talletia.linkpro.ui.r";

    public BaseDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * Shared by both observe methods. After a fragment registers, observedActivity stays null, so
     * a later activity call also registers nothing.
     */
    public boolean observing;

    /**
     * A weak reference does not stop the activity from being collected. After a recreation the old
     * reference may be cleared, so get() returns null, differs from the new activity and triggers
     * a fresh registration.
     */
    private WeakReference<BaseActivity> observedActivity;

    /**
     * One-shot per view model: once either observe method has run, later calls register nothing,
     * except that a new activity replacing the observed one is registered again.
     */
    public final void observeActivityState(BaseActivity activity) {
        if (!observing || (observedActivity != null && observedActivity.get() != activity)) {
            AppBackend.getInstance(getApplication()).observeConnectedCount(
                    activity,
                    this::onDeviceStateChanged);
            observedActivity = new WeakReference<>(activity);
            observing = true;
        }
    }

    /**
     * Unlike observeActivityState, this never re-registers for a different fragment: only the
     * first fragment passed in is used.
     */
    public final void observeFragmentState(BaseFragment fragment) {
        if (!observing) {
            AppBackend.getInstance(getApplication()).observeConnectedCount(
                    fragment,
                    this::onRemoteStateChanged);
            observing = true;
        }
    }

    /**
     * Called on every connected-count change. The body is empty here, so a subclass that does not
     * override it ignores the notifications.
     */
    public void refresh() {
    }

    /**
     * The count value is discarded; any change just triggers refresh().
     */
    private void onDeviceStateChanged(Integer integer) {
        refresh();
    }

    /**
     * Fragment-side callback; it also ignores the count and calls refresh().
     */
    private void onRemoteStateChanged(Integer integer) {
        refresh();
    }

    /**
     * Reads the featureEnabled field declared on the concrete LocalDevice or RemoteDevice class.
     * Returns false when no device is selected or its type is neither.
     */
    public boolean isFeatureEnabled() {
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).featureEnabled;
        }
        if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).featureEnabled;
        }
        return false;
    }

    /**
     * Uses the same type dispatch as isFeatureEnabled, but logs the device type and isIdu flag in
     * each branch before returning the flag.
     */
    public boolean isIduDevice() {
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {

            LocalDevice localDevice = ((LocalDevice) deviceInfo);
            DebugLog.logDebug("TAG", "isIduDevice = "
                    + localDevice.deviceType
                    + ", mIsIdu = "
                    + localDevice.isIdu);
            return localDevice.isIdu;
        }
        if (deviceInfo instanceof RemoteDevice) {
            RemoteDevice managedRemoteDevice = ((RemoteDevice) deviceInfo);
            DebugLog.logDebug("TAG", "ManagedRemoteDevice isIduDevice = "
                    + managedRemoteDevice.deviceType
                    + ", mIsIdu = "
                    + managedRemoteDevice.isIdu);
            return managedRemoteDevice.isIdu;
        }
        DebugLog.logDebug("TAG", "isIduDevice");
        return false;
    }

    public boolean isRemoteSupported() {
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).remoteSupported;
        }
        if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).remoteSupported;
        }
        return false;
    }

    /**
     * Preference key whose stored value is the fallback answer of isRemoteStateAvailable when no
     * device is selected. The value defaults to false when it was never written.
     */
    public static String KEY_REMEMBER_SUPPORT_REMOTE_STATE = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    /**
     * Reassigned on every fallback read in isRemoteStateAvailable, and null until that path first
     * runs.
     */
    public SharedPreferences preferences;

    /**
     * Order matters: the special connection state and guest Wi-Fi win before any device is known.
     * isGuestWifiLiveData is unboxed, so it must hold a non-null Boolean.
     */
    public boolean isRemoteStateAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return true;
        }

        if (AppBackend.getInstance(getApplication()).isGuestWifiLiveData.getValue()) {
            return true;
        }

        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {

            // Example: with no special connection state, guest Wi-Fi false and no current device,
            // the answer is the stored flag, or false if it was never written.
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
            return preferences.getBoolean(KEY_REMEMBER_SUPPORT_REMOTE_STATE, false);
        }

        // Unlike the other queries, this reads the features object on the base DeviceInfo, so no
        // Local/Remote type check is needed.
        DeviceFeatures features = deviceInfo.features;
        if (features == null) {
            return false;
        }
        return features.remoteSupported;
    }

    /**
     * Returns the abroad flag of a LocalDevice or RemoteDevice, and false for no device or any
     * other type.
     */
    public boolean isAbroadDevice() {
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).abroad;
        }
        if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).abroad;
        }
        return false;
    }
}
