/*
 * Builds the list of tool entries shown on the tools screen, each an icon, a title and an Intent,
 * from the current device state held in AppBackend. A set of availability predicates decides each
 * entry from the device type (local or remote), its feature flags, FeatureConfig lists and remote
 * router switches. buildTools fills the tools list in display order, and updateTools copies it
 * into toolsLive and sets actionEnabled from device presence, login and link status. Some
 * predicates also write the isOdu, isRepeater and isSleepHidden fields as a side effect, which
 * later predicates read, so the order of calls inside buildTools matters. routerState, and for the
 * signal entry runningStateLive, are dereferenced without null checks, so they must hold values
 * when the tools are built.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.fileshare.FileShareActivity;
import com.talletia.linkpro.message.MessageSessionActivity;
import com.talletia.linkpro.networkdiagnose.NetworkDiagnosticsActivity;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.autorestart.AutoRestartFragment;
import com.talletia.linkpro.ui.tool.indicatelight.IndicateLightFragment;
import com.talletia.linkpro.ui.tool.indicatelight.IndicateLightFragmentCustom;
import com.talletia.linkpro.ui.tool.indicatelight.IndicateLightFragmentOdu;
import com.talletia.linkpro.ui.tool.indicatelight.MeshIndicateLightFragment;
import com.talletia.linkpro.ui.tool.signal.SignalQualitySettingsFragment;
import com.talletia.linkpro.ui.tool.sleepwakeup.SleepWakeUpFragment;
import com.talletia.linkpro.ui.tool.sleepwakeup.SleepWakeUpFragmentUfi;
import com.talletia.linkpro.ui.tool.wifi.GuestWifiSettingsFragment;
import com.talletia.linkpro.ui.tool.wifi.WifiSettingsFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

import connection.ConnectionStatus;

public class ToolsViewModel extends BaseDeviceViewModel {

    /**
     * Observers receive the same list instance each time, cleared and refilled by updateTools.
     */
    public MutableLiveData<List<ToolItem>> toolsLive = new MutableLiveData<List<ToolItem>>();

    /**
     * True only when a device is present and reachable for actions; see updateTools.
     */
    public MutableLiveData<Boolean> actionEnabled = new MutableLiveData<Boolean>();

    public LiveData<DeviceState> routerState;
    public MutableLiveData<String> linkStatus;
    public LiveData<ConnectionStatus> connectionState;
    /**
     * Working list filled by buildTools; it is only copied into toolsLive, never published
     * directly.
     */
    public List<ToolItem> tools = new ArrayList<>();
    /**
     * isRepeater and isOdu are recomputed from the local device name by isInternetAvailable, and
     * isRepeater is then read by isSignalSettingsAvailable.
     */
    public boolean isRepeater = false;
    public boolean isOdu = false;
    /**
     * Set by isAutoRestartAvailable for local devices and kept unchanged for other device types.
     */
    public boolean isSleepHidden = false;
    public LiveData<RemoteRouterInfo> remoteRouter;
    public MutableLiveData<RouterRunningStateInfo> runningStateLive;

    public ToolsViewModel(Application app) {
        super(app);
        remoteRouter = AppBackend.getInstance(app).remoteRouterInfo;
        routerState = AppBackend.getInstance(app).deviceState;
        linkStatus = AppBackend.getInstance(app).deviceStatus;
        connectionState = AppBackend.getInstance(app).loginState;
        runningStateLive = AppBackend.getInstance(getApplication()).routerRunningState;

        // These must be set before updateTools, which clears toolsLive's current list and would
        // fail on a null value.
        toolsLive.setValue(new ArrayList<ToolItem>());
        actionEnabled.setValue(false);

        updateTools();

        // For a local device, these repeat what isInternetAvailable already set during
        // updateTools, so both fields match the device name after construction.
        DeviceInfo device = routerState.getValue().currentDevice;
        if (device instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) device;
            isOdu = FeatureConfig.isInCityList(localDevice.deviceName);
            isRepeater = FeatureConfig.isInCountryList(localDevice.deviceName);
        }
    }

    public boolean isMeshDevice() {
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }

    /**
     * Returns the inverse of isRemoteSupported, the same condition that gates the Wi-Fi entries in
     * buildTools.
     */
    public final boolean isRemoteConnection() {
        return !isRemoteSupported();
    }

    public final boolean isMessageAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return false;
        }

        // IDU devices never offer messaging, and only a local device with a non-null feature set
        // can enable it.
        if (isIduDevice()) {
            return false;
        }

        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice != null && routerStatus.currentDevice.features != null && routerStatus.currentDevice instanceof LocalDevice) {
            return ((LocalDevice)routerStatus.currentDevice).features.messageSupported;
        }

        return false;
    }

    public final boolean isFileShareAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return false;
        }
        DeviceState routerStatus = routerState.getValue();
        // When a device and its features are present, the result is the same inverse of
        // isRemoteSupported as isRemoteConnection.
        if (routerStatus.currentDevice != null && routerStatus.currentDevice.features != null) {
            return !isRemoteSupported();
        }
        return false;
    }

    public final boolean isDiagnosticsAvailable() {
        return (!isIduDevice());
    }

    public final boolean isSleepWakeUfiAvailable() {
        if (isRemoteSupported() || isIduDevice()) {
            return false;
        }
        // The FeatureConfig check with an empty argument runs before any device state is read, so
        // when it holds the entry is hidden for every device.
        if (FeatureConfig.isInAlertNumbers("")) {
            return false;
        }

        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice == null) {
            return false;
        }

        if (routerStatus.currentDevice instanceof LocalDevice) {
            return ((LocalDevice) routerStatus.currentDevice).features.sleepWakeUfiSupported;
        } else if (routerStatus.currentDevice instanceof RemoteDevice) {
            return false;
        }

        return routerStatus.currentDevice.features.sleepWakeUfiSupported;
    }

    public final boolean isSleepWakeAvailable() {
        if (isRemoteSupported() || isAbroadDevice()) {
            return false;
        }
        if (FeatureConfig.isInAlertNumbers("")) {
            return false;
        }

        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice == null) {
            return false;
        }

        if (routerStatus.currentDevice instanceof LocalDevice) {
            return ((LocalDevice) routerStatus.currentDevice).features.supportTSW;
        } else if (routerStatus.currentDevice instanceof RemoteDevice) {
            // A remote device is rejected when its model is in the country list or when the remote
            // router reports "-1" for its sleep-wake switch; otherwise its supportTSW flag
            // decides.
            RemoteDevice device = (RemoteDevice) routerStatus.currentDevice;
            if (FeatureConfig.isInCountryList(device.deviceModel))
                return false;
            if (remoteRouter.getValue() != null && "-1".equals(remoteRouter.getValue().getSleepWakeswitch())) {
                DebugLog.logDebug("ToolsViewModel", "NOT SUPPORT SLEEP REMOTE");
                return false;
            }
            return device.features.supportTSW;
        }
        return routerStatus.currentDevice.features.supportTSW;
    }

    public final boolean isSignalSettingsAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return false;
        }
        // isRepeater reflects the last isInternetAvailable call or the constructor, which is why
        // buildTools calls isInternetAvailable first.
        if (isRemoteSupported() || isIduDevice() || isRepeater) {
            return false;
        }
        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice == null) {
            return false;
        }
        if (routerStatus.currentDevice instanceof LocalDevice) {
            LocalDevice device = (LocalDevice) routerStatus.currentDevice;
            if (FeatureConfig.isInRemoteNames(device.deviceName))
                return false;
            return device.features.signalSettingsSupported;
        } else if (routerStatus.currentDevice instanceof RemoteDevice) {
            RemoteDevice device = (RemoteDevice) routerStatus.currentDevice;
            return device.features.signalSettingsSupported;
        }
        // A device that is neither local nor remote falls back to the base class's
        // isFeatureEnabled.
        return isFeatureEnabled();
    }

    public final boolean isIndicateLightAvailable() {
        // In remote-supported mode without a special connection state, the entry is shown with no
        // further checks.
        if (isRemoteSupported() && !AppUtils.hasSpecialConnectionState(getApplication())) {
            return true;
        }

        if (FeatureConfig.isInEmergencyNumbers(""))
            return false;
        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice == null) {
            return false;
        }

        if (routerStatus.currentDevice instanceof LocalDevice) {
            LocalDevice device = (LocalDevice) routerStatus.currentDevice;
            // A local device in the carrier list is shown before the ledHidden and feature checks,
            // so those never hide it.
            if (FeatureConfig.isInCarrierList(device.deviceName))
                return true;
            if (FeatureConfig.isInEmergencyNumbers("") || device.ledHidden)
                return false;
            return device.features.indicateLightSupported;
        } else if (routerStatus.currentDevice instanceof RemoteDevice) {
            // A remote router reporting "-1" for LED night mode hides the entry even if the device
            // flags it as supported.
            if (remoteRouter.getValue() != null && "-1".equals(remoteRouter.getValue().getLedNightModeEnable())) {
                DebugLog.logDebug("ToolsViewModel", "NOT SUPPORT SLEEP REMOTE");
                return false;
            }
            RemoteDevice device = (RemoteDevice) routerStatus.currentDevice;
            return device.features.indicateLightSupported;
        }
        return routerStatus.currentDevice.features.indicateLightSupported;
    }

    public final boolean isInternetAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return false;
        }
        DeviceState routerStatus = routerState.getValue();
        // Refreshes isOdu and isRepeater from the local device name; for other device types the
        // previous values are used. The web entry is shown only when neither is set.
        if (routerStatus.currentDevice instanceof LocalDevice) {
            LocalDevice device = (LocalDevice) routerStatus.currentDevice;
            isOdu = FeatureConfig.isInCityList(device.deviceName);
            isRepeater = FeatureConfig.isInCountryList(device.deviceName);
        }
        return !isRepeater && !isOdu;
    }

    /**
     * Returns the shared-enabled flag of a device that is not in remote-supported mode; special
     * connection state or a missing device or feature set give false.
     */
    public final boolean refreshStatus() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return false;
        }
        DeviceState routerStatus = routerState.getValue();
        if (routerStatus.currentDevice != null && routerStatus.currentDevice.features != null) {
            if (isRemoteSupported()) {
                return false;
            }
            return routerStatus.currentDevice.features.sharedEnabled;
        }
        return false;
    }

    public final boolean isAutoRestartAvailable() {
        // Under a special connection state, a remote device is rejected by a "-1" reboot switch,
        // accepted by its auto-restart flag, and otherwise rejected only if its model is in the
        // region list. Any other device is accepted.
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceState status = routerState.getValue();
            if (status.currentDevice instanceof  RemoteDevice) {
                if (remoteRouter.getValue() != null && "-1".equals(remoteRouter.getValue().getRebootEnable())) {
                    DebugLog.logDebug("ToolsViewModel", "NOT SUPPORT SLEEP REMOTE");
                    return false;
                }
                RemoteDevice device = (RemoteDevice) status.currentDevice;
                if (device.features.autoRestartSupported)
                    return true;
                if (FeatureConfig.isInRegionList(((RemoteDevice) status.currentDevice).deviceModel)) {
                    return false;
                }
            }
            return true;
        }
        DeviceState status = routerState.getValue();
        if (status.currentDevice instanceof LocalDevice) {
            LocalDevice device = (LocalDevice) status.currentDevice;
            // Outside that state, a local device name in the region list sets isSleepHidden, and
            // remote-supported mode also hides the entry.
            isSleepHidden = FeatureConfig.isInRegionList(device.deviceName);
        }
        return !isSleepHidden && !isRemoteSupported();
    }

    /**
     * Each matching entry is appended in this fixed order, which becomes the display order; the
     * list is cleared first, so repeated calls do not duplicate entries.
     */
    public final void buildTools() {
        AppUtils.hasSpecialConnectionState(getApplication());
        if (tools == null) {
            tools = new ArrayList<>();
        }
        tools.clear();
        if (isRemoteConnection()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi), getApplication().getString(R.string.setting_wifi_title), SubActivity.getLaunchIntent(getApplication(), WifiSettingsFragment.class, getApplication().getString(R.string.setting_wifi_title))));
            DeviceState status = routerState.getValue();
            // Guest Wi-Fi needs guestWifiSupported on a local device, but it is added for any
            // other device type, including when currentDevice is null.
            if (status.currentDevice instanceof LocalDevice) {
                if (((LocalDevice)status.currentDevice).features.guestWifiSupported) {
                    tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_guestwifi), getApplication().getString(R.string.device_tool_guest_wifi), SubActivity.getLaunchIntent(getApplication(), GuestWifiSettingsFragment.class, getApplication().getString(R.string.device_tool_guest_wifi))));
                }
            } else {
                tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_guestwifi), getApplication().getString(R.string.device_tool_guest_wifi), SubActivity.getLaunchIntent(getApplication(), GuestWifiSettingsFragment.class, getApplication().getString(R.string.device_tool_guest_wifi))));
            }
        }

        if (isMessageAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_message), getApplication().getString(R.string.device_tool_message), new Intent(getApplication(),
                    MessageSessionActivity.class)));
        }

        if (isFileShareAvailable()) {
            ToolItem item = new ToolItem(getApplication().getDrawable(R.drawable.tool_fileshare), getApplication().getString(R.string.device_tool_fileshare), new Intent(getApplication(),
                    FileShareActivity.class));
            // Only the file share entry is marked highlighted.
            item.setHighlighted(true);
            tools.add(item);
        }

        if (isDiagnosticsAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_diagnostics), getApplication().getString(R.string.device_tool_network_diagnostics), new Intent(getApplication(),
                    NetworkDiagnosticsActivity.class)));
        }

        if (isAutoRestartAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_auto_restart), getApplication().getString(R.string.device_tool_auto_restart), SubActivity.getLaunchIntent(getApplication(), AutoRestartFragment.class, getApplication().getString(R.string.device_tool_auto_restart))));
        }

        if (isInternetAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_web), getApplication().getString(R.string.device_tool_web), createWebIntent()));

        }

        if (isSleepWakeAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_sleep), getApplication().getString(R.string.device_tool_sleep_wake), SubActivity.getLaunchIntent(getApplication(), SleepWakeUpFragment.class, getApplication().getString(R.string.device_tool_sleep_wake))));
        }

        if (isSleepWakeUfiAvailable()) {
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_sleep), getApplication().getString(R.string.device_tool_sleep_wake_ufi), SubActivity.getLaunchIntent(getApplication(), SleepWakeUpFragmentUfi.class, getApplication().getString(R.string.device_tool_sleep_wake_ufi))));
        }

        if (isIndicateLightAvailable()) {
            DeviceState states = routerState.getValue();
            boolean isCustomIndicate = false;
            if (states.currentDevice instanceof LocalDevice) {
                isCustomIndicate = FeatureConfig.isInCarrierList(((LocalDevice) states.currentDevice).deviceName);
            }
            // Fragment choice for the indicate light screen: a local device in the carrier list
            // gets the custom screen; otherwise mesh, then remote-supported mode, pick their
            // screens; the standard screen is the fallback.
            tools.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_led), getApplication().getString(R.string.device_tool_indicate_light), SubActivity.getLaunchIntent(getApplication(), isCustomIndicate ? IndicateLightFragmentCustom.class : isMeshDevice() ? MeshIndicateLightFragment.class : isRemoteSupported() ? IndicateLightFragmentOdu.class : IndicateLightFragment.class, getApplication().getString(R.string.device_tool_indicate_light))));
        }

        if (isSignalSettingsAvailable()) {
            ToolItem toolItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_signal_settings), getApplication().getString(R.string.device_tool_signal_settings), SubActivity.getLaunchIntent(getApplication(), SignalQualitySettingsFragment.class, getApplication().getString(R.string.device_gateway_signal_title)));
            tools.add(toolItem);
            // The signal entry is always added once available, but it is hidden while the modem
            // reports the SIM as undetected.
            if (getModemSimUndetected()) {
                toolItem.setVisible(false);
            } else {
                toolItem.setVisible(true);
            }
        }

        refreshStatus();
    }

    /**
     * Requires runningStateLive to hold a value; a null value would throw here.
     */
    public boolean getModemSimUndetected() {
        RouterRunningStateInfo info = runningStateLive.getValue();
        return info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;
    }

    /**
     * Rebuilds the tools, then refills toolsLive's existing list. actionEnabled is false with no
     * device, for a local device not logged in, or for a remote device whose link status is
     * "offline"; in every other case it is true.
     */
    public void updateTools() {
        buildTools();
        DeviceState routerStatus = routerState.getValue();
        List<ToolItem> list = toolsLive.getValue();

        list.clear();
        if (routerStatus.currentDevice == null) {
            actionEnabled.setValue(false);
        } else if (routerStatus.currentDevice instanceof LocalDevice && !connectionState.getValue().loginInfo.loggedIn) {
            actionEnabled.setValue(false);
        } else if ((routerStatus.currentDevice instanceof RemoteDevice && ("offline".equals(linkStatus.getValue())))) {
            actionEnabled.setValue(false);
        } else {
            actionEnabled.setValue(true);
        }

        list.addAll(tools);
        toolsLive.setValue(list);

    }

    public final Intent createWebIntent() {
        Intent webIntent = new Intent();
        webIntent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets this Intent be started from the Application context, which
        // is not an Activity.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webIntent.setData(Uri.parse(getApplication().getResources().getString(R.string.device_tool_web_url)));
        return webIntent;
    }

    public void rebootRouter() {
        // Fire-and-forget: no callback is registered, so success or failure is not reported here.
        DeviceManagerEntry.getInstance(getApplication()).rebootRouter();
    }

    /**
     * Display data for one entry: the icon, title and launch Intent are fixed at construction.
     * Entries start visible and not highlighted.
     */
    public static class ToolItem {

        public Drawable icon;

        public String title;

        public boolean visible = true;

        public boolean highlighted = false;

        public Intent intent;

        public ToolItem(Drawable icon, String title, Intent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setHighlighted(boolean value) {
            this.highlighted = value;
        }

        public void setVisible(boolean value) {
            this.visible = value;
        }
    }
}
