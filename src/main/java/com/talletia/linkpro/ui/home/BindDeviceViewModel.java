/*
 * Binds the backend's current local device remotely through DeviceManagerEntry and reports
 * progress to the view through LiveData fields. bindLocalDevice builds an ability descriptor
 * string and picks IMEI or serial number as the identity via isImeiBound. It then maps the
 * returned state code onto bindLoading, bindSuccess and errorCode. A separate chain started by
 * setTr069Flag writes a flag, then saves the country code, then makes sure a TR069 URL is set;
 * each step moves on whether the previous one succeeded or failed. renameDevice uses the same
 * identity rule as binding to rename the device remotely.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.utils.WifiConfigUtils;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;

public class BindDeviceViewModel extends BaseDeviceViewModel {
    public BindDeviceViewModel(Application application) {
        super(application);
        // Snapshots the current device once. renameDevice reads this snapshot, while
        // bindLocalDevice reads the live device state. deviceState must already hold a value, and
        // the cast throws ClassCastException if the current device is not a LocalDevice.
        deviceBindInfo.setValue((LocalDevice) AppBackend.getInstance(application).deviceState.getValue().currentDevice);
        countryLoading.setValue(false);
        // errorCode starts at 400, the same generic code that most failed bind results map to, so
        // observers see that value until a bind reports otherwise.
        errorCode.setValue(400);
        renameFlag.setValue(true);
        tr069Loading.setValue(false);
        // An empty RouterInfo gives observers a non-null value before loadRouterInfo posts; a
        // failed load leaves it in place.
        routerInfo.setValue(new RouterInfo());
    }

    /**
     * Used by the bind and rename callbacks so the remote device list reflects the change.
     */
    public void refreshDeviceInfo() {
        AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
    }

    public void rename(String value) {
        this.renameDevice(value);
    }

    public MutableLiveData<LocalDevice> deviceBindInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> renameFlag = new MutableLiveData<>();
    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindLoading = new MutableLiveData<>();
    public MutableLiveData<String> selectedAreaCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindButtonEnabled = new MutableLiveData<>();
    /**
     * Bind outcome: 404 keeps its own code and every other failure becomes 400; success is
     * signalled through bindSuccess instead.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> tr069Loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> countryLoading = new MutableLiveData<>();


    /**
     * Renames the device held in deviceBindInfo. The identity follows isImeiBound, so the device
     * is addressed the same way here as in bindLocalDevice. For example, IMEI "0" with serial
     * "SN1" gives false, so the serial is sent. Success refreshes the device list; failure is only
     * logged.
     */
    public void renameDevice(String trueName) {
        String selfDefineName = trueName;
        LocalDevice localDevice = deviceBindInfo.getValue();
        String imei = localDevice.imei;
        String serialNumberOfDevice = localDevice.serialNumber;
        boolean useImeiToRename = isImeiBound(imei, serialNumberOfDevice);
        String identify = useImeiToRename ? imei : serialNumberOfDevice;
        DeviceManagerEntry.getInstance(getApplication()).setDeviceSettingRemote(identify, selfDefineName, useImeiToRename, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                refreshDeviceInfo();
                DebugLog.logDebug("BindDeviceViewModel", "renameDevice =" + data);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("BindDeviceViewModel", "renameDevice failure");
            }
        });
    }

    /**
     * Middle step of the chain: writes the country code, then calls continueBind on success and
     * failure alike, so a failed write never stops the chain.
     */
    public final void saveCountryCode(String countryCode) {
        DeviceManagerEntry.getInstance(getApplication()).setDeviceCountryCode(countryCode, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug("BindDeviceViewModel", "save country code to device =" + data);
                continueBind(BindDeviceViewModel.this, countryCode);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("BindDeviceViewModel", "save country fail");
                continueBind(BindDeviceViewModel.this, countryCode);
            }
        });
    }

    /**
     * Last step of the chain: reads the device's TR069 URL and writes a default only when it is
     * null or empty, leaving an existing URL untouched. Failures of either call are only logged,
     * and no LiveData field is updated.
     */
    public final void ensureTr069Url(String countryCode) {
        DebugLog.logDebug("BindDeviceViewModel", "countryCode used in bind =" + countryCode);
        DeviceManagerEntry.getInstance(getApplication()).getDeviceTR069Url(new DeviceManagerEntry.Callback<String>() {
            @Override
            public void onSuccess(String data) {
                DebugLog.logDebug("BindDeviceViewModel", "device TR069URL before bind =" + data);
                if (TextUtils.isEmpty(data)) {
                    // The exact string "86" selects the first default; every other code, empty
                    // included, gets the second. countryCode must be non-null, or equals throws.
                    String value = countryCode.equals("86") ? "https://acs-a.example/tr069/" : "https://acs-b.example/tr069/";
                    DeviceManagerEntry.getInstance(getApplication()).setDeviceTR069Url(value, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            DebugLog.logDebug("BindDeviceViewModel", "setDeviceTR069URL success");
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug("BindDeviceViewModel", "setDeviceTR069URL fail");
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("BindDeviceViewModel", "getDeviceTR069URL fail");
            }
        });
    }

    /**
     * A numeric non-zero IMEI gives true. A non-numeric IMEI, or one too long for a long, throws
     * NumberFormatException and gives false. An empty or zero IMEI gives true only when the serial
     * number is empty too. For example, ("12345", any) → true, ("abc", "SN1") → false, ("", "SN1")
     * → false, so callers use the serial.
     */
    public boolean isImeiBound(String imei, String serialNumberOfDevice) {
        boolean imeiBound;
        try {
            imeiBound = !TextUtils.isEmpty(imei) && Long.valueOf(imei)!=0;
        } catch (NumberFormatException e) {
            return false;
        }

        if (imeiBound) {
            return true;
        } else {
            return TextUtils.isEmpty(serialNumberOfDevice);
        }
    }

    /**
     * Binds the backend's current device, which must be a LocalDevice with non-null features.
     * Whenever the running state's TR069 link flag is not exactly "1" (null included),
     * isForcingBind is switched on, overriding a caller's false.
     */
    public void bindLocalDevice(boolean isForcingBind) {
        boolean needForceBind = !"1".equals(AppBackend.getInstance(getApplication()).routerRunningState.getValue().mTr069ZteLinkFlag);
        LocalDevice device = (LocalDevice) AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice;

        if (needForceBind && !isForcingBind) {
            isForcingBind = true;
            DebugLog.logDebug("BindDeviceViewModel", "isForcingBind set to true before called");
        }


        // Raised before the async call; the result paths below clear it, except a 404 state code.
        bindLoading.setValue(true);
        String imei = device.imei;
        String serialNumberOfDevice = device.serialNumber;
        DebugLog.logDebug("BindDeviceViewModel", "BindDeviceViewModel bindLocalDeviceToZTEAccount serialNumberOfDevice : " + device.serialNumber);

        // Ability descriptor: device type, feature letters and device count
        String deviceType = device.isIdu ? "IDU" : device.isOdu ? "ODU" : device.isCpe ? "CPE" : device.isUfi ? "UFI" : "UNKNOW";
        // Layout is type, colon, feature letters in fixed order L P S C U AN W<n>, colon, count.
        // The type is the first true flag among isIdu, isOdu, isCpe and isUfi. For example, an IDU
        // with LTE, PoE, band steering, DATA_MANAGEMENT_SUPPORT "false", five auth modes, 20 guest
        // and 32 2.4G connections gives "IDU:LPCUW5:52".
        StringBuffer deviceAbility = new StringBuffer();
        deviceAbility.append(deviceType);
        deviceAbility.append(":");
        deviceAbility.append(device.features.lteEnabled ? "L" : "");
        deviceAbility.append(device.features.poeEnabled ? "P" : "");
        deviceAbility.append(device.features.sharedEnabled ? "S" : "");
        deviceAbility.append(isBandSteeringSupported() ? "C" : "");
        String supportDataManagement = DeviceManagerEntry.getInstance(getApplication()).getOduValue("DATA_MANAGEMENT_SUPPORT");
        // U is added only for the exact string "false"; a missing value adds nothing.
        if (!TextUtils.isEmpty(supportDataManagement) && "false".equals(supportDataManagement)) {
            deviceAbility.append("U");
        }
        String isSupportNewTimedRestart = DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_NEW_TIMED_RESTART");
        if ("true".equals(isSupportNewTimedRestart)) {
            deviceAbility.append("AN");
        }
        List authModes = WifiConfigUtils.getAuthModes(getApplication());
        // The W letter and auth-mode count appear only from four modes upward; fewer modes or a
        // null list add nothing.
        if (authModes != null && authModes.size() >= 4) {
            String securitySupportCount = String.valueOf(authModes.size());
            deviceAbility.append("W" + securitySupportCount);
        }

        // By this point device.features has already been read above, so both helpers return the
        // device's own values rather than their defaults.
        int deviceNumber = getMaxDevices(device) + getMaxUsers(device);
        deviceAbility.append(":").append(deviceNumber);

        String abilityDescript = deviceAbility.toString();

        // Same identity rule as renameDevice, so bind and rename address the device by the same
        // key.
        boolean useImeiToBind = isImeiBound(imei, serialNumberOfDevice);
        DebugLog.logDebug("BindDeviceViewModel", "BindDeviceViewModel bindLocalDeviceToZTEAccount useImeiToBind = " + useImeiToBind);
        String uniqueId = useImeiToBind ? imei : serialNumberOfDevice;
        // the unit's MAC, model (the router reports its model as its device name) and name
        DeviceManagerEntry.getInstance(getApplication()).bindDevice(uniqueId, device.mac, device.deviceName, device.name, useImeiToBind, isForcingBind, abilityDescript, new DeviceManagerEntry.CodeCallback<DeviceBindResult>() {
            @Override
            public void onFailure(int code) {
                // Transport failure: clears loading, shows a toast and refreshes, but leaves
                // errorCode and bindSuccess unchanged.
                bindLoading.setValue(false);
                AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.text_bind_failed));
                DebugLog.logDebug("BindDeviceViewModel", "bind device fail=" + code);
                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
            }

            @Override
            public void onSuccess(DeviceBindResult data) {
                String stateCode = data.getState();
                DebugLog.logDebug("BindDeviceViewModel", "stateCode = " + stateCode);
                // A missing state code is treated as the generic 400 failure.
                if (TextUtils.isEmpty(stateCode)) {
                    bindLoading.setValue(false);
                    errorCode.setValue(400);
                } else {
                    try {
                        int code = Integer.parseInt(stateCode);
                        switch (code) {
                            // Only 200 counts as success; it returns early, skipping the
                            // bindSuccess=false and second refresh steps below.
                            case 200:
                                bindLoading.setValue(false);
                                bindSuccess.setValue(true);
                                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                                return;
                            case 400:
                                bindLoading.setValue(false);
                                errorCode.setValue(400);
                                break;
                            case 401:
                                bindLoading.setValue(false);
                                errorCode.setValue(400);
                                break;
                            // 404 keeps its own code and, unlike the other cases, leaves
                            // bindLoading as it is.
                            case 404:
                                errorCode.setValue(404);
                                break;
                            default:
                                bindLoading.setValue(false);
                                errorCode.setValue(400);
                                break;
                        }
                    } catch (NumberFormatException e) {
                        bindLoading.setValue(false);
                        errorCode.setValue(400);
                    }
                }
                // Reached by every non-200 result: marks the bind as failed, then refreshes the
                // device list.
                bindSuccess.setValue(false);
                DebugLog.logDebug("BindDeviceViewModel", "bind device = " + data);
                refreshDeviceInfo();
                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
            }
        });

    }

    /**
     * Returns the device's max24GConnection, or 32 when the device or its features are missing.
     */
    public int getMaxUsers(LocalDevice device) {
        if (device != null && device.features != null) {
            return device.features.max24GConnection;
        }
        return 32;
    }

    /**
     * Returns the device's guestMaxConnections, or 20 when the device or its features are missing.
     */
    public int getMaxDevices(LocalDevice device) {
        if (device != null && device.features != null) {
            return device.features.guestMaxConnections;
        }
        return 20;
    }

    /**
     * postValue lets the callback arrive off the main thread; on failure routerInfo keeps its
     * previous value.
     */
    public void loadRouterInfo() {
        DeviceManagerEntry.getInstance(getApplication()).getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
            @Override
            public void onSuccess(RouterInfo data) {
                routerInfo.postValue(data);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Entry point of the chain: writes flag "1", then runs saveCountryCode and finally
     * ensureTr069Url with the same country code, advancing after both success and failure.
     */
    public void setTr069Flag(String countryCode) {
        DeviceManagerEntry.getInstance(getApplication()).setDeviceTR069Flag("1", new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug("BindDeviceViewModel", "setDeviceTR069Flag success");
                continueSaveCountry(BindDeviceViewModel.this, countryCode);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("BindDeviceViewModel", "setDeviceTR069Flag fail");
                continueSaveCountry(BindDeviceViewModel.this, countryCode);
            }
        });
    }

    /**
     * Static hop used by the chain's anonymous callbacks; it runs only ensureTr069Url, not
     * bindLocalDevice.
     */
    public static void continueBind(BindDeviceViewModel mod, String countryCode) {
        mod.ensureTr069Url(countryCode);
    }

    public static void continueSaveCountry(BindDeviceViewModel mod, String countryCode) {
        mod.saveCountryCode(countryCode);
    }

    /**
     * Returns false for a device where isAbroadDevice is true, or when there is no current device.
     * Otherwise it reads bandSteerSupported from the device's features, which must be non-null.
     * Feeds the C letter of the bind descriptor.
     */
    public final boolean isBandSteeringSupported() {
        if (isAbroadDevice()) {
            return false;
        }
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo device = deviceState.currentDevice;
        if (device == null) {
            return false;
        }
        if (device instanceof LocalDevice) {
            return ((LocalDevice) device).features.bandSteerSupported;
        } else {
            return device.features.bandSteerSupported;
        }

    }
}
