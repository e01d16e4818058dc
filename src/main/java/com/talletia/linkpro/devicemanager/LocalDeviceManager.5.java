package com.talletia.linkpro.devicemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceCallbacks.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.SignalRecordInfo;
import com.talletia.ztelink.bean.device.SignalResult;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;

import app.logging.DebugLog;

import device.DeviceFeatures;

import device.LocalDevice;

/**
 * Implements DeviceManagerApi on top of the ztelink SDK managers held in the public fields. Each
 * method dereferences its manager field, so that field must be assigned before the method is
 * called. Results arrive asynchronously through the SDK callbacks.
 */
public class LocalDeviceManager implements DeviceManagerApi {

    /**
     * Key in the default SharedPreferences under which both config loaders store the
     * remote-control flag.
     */
    public static String rememberSupportRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public static boolean rememberedRemoteState;

    public Context context;
    public SharedPreferences preferences;

    public DeviceManager deviceManager;
    public HotSpotManager hotSpotManager;
    public ExtraManager extraManager;
    public NetworkManager networkManager;
    public PppManager pppManager;
    /**
     * Holds the remote-control flag from the most recent config load, not an init marker. The next
     * load compares against it to decide whether to rewrite the stored preference.
     */
    public boolean initialized = false;

    /**
     * Base for every SDK adapter here. Each adapter forwards success data and drops the SDK's int
     * failure code, calling the no-argument Callback.onFailure instead.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> { }

    /**
     * Builds feature flags from hashPassword(key) lookups. Boolean.parseBoolean yields true only
     * for "true" ignoring case, and false for null or anything else. An empty value either keeps
     * the DeviceFeatures default or takes the explicit fallback in an else branch. This method
     * also writes the remote-support preference as a side effect.
     */
    public final DeviceFeatures loadFeatureConfig(String string) {
        DeviceFeatures feature = new DeviceFeatures();
        // Not empty-checked, since an absent value already parses to false.
        feature.includeMobile = Boolean.parseBoolean(hashPassword("INCLUDE_MOBILE"));

        String support_sms = hashPassword("HAS_USER_IMPROVEMENT");
        if (!TextUtils.isEmpty(support_sms)) {
            feature.hasUserImprovement = Boolean.parseBoolean(support_sms);
        }
        String hasSMS = hashPassword("HAS_SMS");
        if (!TextUtils.isEmpty(hasSMS) && hasSMS.length() > 0) {
            feature.hasSms = Boolean.parseBoolean(hasSMS);
        }


        String supportMultiUser = hashPassword("IS_SUPPORT_MULIT_USER");
        String supportUserName = hashPassword("IS_SUPPORT_USERNAME");
        // IS_SUPPORT_USERNAME of exactly "true" (case-sensitive) forces multiUserFlag on.
        // Otherwise a non-empty IS_SUPPORT_MULIT_USER is parsed, and with both absent the default
        // stays. For example, MULIT_USER "false" with USERNAME "true" gives true.
        if (!TextUtils.isEmpty(supportMultiUser) || "true".equals(supportUserName)) {
            feature.multiUserFlag = Boolean.parseBoolean(supportMultiUser);
        }
        if ("true".equals(supportUserName)) {
            feature.multiUserFlag = true;
        }
        String supportNewNv = hashPassword("USE_NEW_NV");
        if (!TextUtils.isEmpty(supportNewNv)) {
            feature.newNv = Boolean.parseBoolean(supportNewNv);
        }

        // From here several keys fall back to true when empty: new ztelink, multi SSID, TSW,
        // parental control, Wi-Fi sleep, opmode and light. Keys without an else branch keep
        // whatever DeviceFeatures starts with.
        String supportNewZtelinkPro = hashPassword("IS_SUPPORT_NEW_ZTELINK");
        if (!TextUtils.isEmpty(supportNewZtelinkPro)) {
            feature.newZtelink = Boolean.parseBoolean(supportNewZtelinkPro);
        } else {
            feature.newZtelink = true;
        }
        String supportNewMultiSSID = hashPassword("HAS_MULTI_SSID");
        if (!TextUtils.isEmpty(supportNewMultiSSID)) {
            feature.supportMultipleWifi = Boolean.parseBoolean(supportNewMultiSSID);
        } else {
            feature.supportMultipleWifi = true;
        }

        String wiFiMeshSupport = hashPassword("WIFI_MESH_SUPPORT");
        if (!TextUtils.isEmpty(wiFiMeshSupport)) {
            feature.supportWifiMesh = Boolean.parseBoolean(wiFiMeshSupport);
        }
        String supportTswConfig = hashPassword("TSW_SUPPORT");
        if (!TextUtils.isEmpty(supportTswConfig) && supportTswConfig.length() > 0) {
            feature.supportTSW = Boolean.parseBoolean(supportTswConfig);
        } else {
            feature.supportTSW = true;
        }
        String hasParentControl = hashPassword("HAS_PARENTAL_CONTROL");
        if (!TextUtils.isEmpty(hasParentControl) && hasParentControl.length() > 0) {
            feature.supportParentalControl = Boolean.parseBoolean(hasParentControl);
        } else {
            feature.supportParentalControl = true;
        }
        String supportSleepUFIConfig = hashPassword("WIFI_SLEEP_SUPPORT");
        if (!TextUtils.isEmpty(supportSleepUFIConfig) && supportSleepUFIConfig.length() > 0) {
            feature.supportSleepWifi = Boolean.parseBoolean(supportSleepUFIConfig);
        } else {
            feature.supportSleepWifi = true;
        }
        String supportopmodeConfig = hashPassword("OPMODE_CHANGE_SUPPORT");
        if (!TextUtils.isEmpty(supportopmodeConfig) && supportopmodeConfig.length() > 0) {
            feature.supportOPmodeSetting = Boolean.parseBoolean(supportopmodeConfig);
        } else {
            feature.supportOPmodeSetting = true;
        }
        String supportPosition = hashPassword("SUGGESTED_POSITION_SUPPORT");
        if (!TextUtils.isEmpty(supportPosition) && supportPosition.length() > 0) {
            feature.supportSuggestedPosition = Boolean.parseBoolean(supportPosition);
        }
        String supportRemote = hashPassword("IS_SUPPORT_REMOTE");
        if (!TextUtils.isEmpty(supportRemote) && supportRemote.length() > 0) {
            feature.supportRemoteControl = Boolean.parseBoolean(supportRemote);
        } else {
            // With no IS_SUPPORT_REMOTE value, remote control is forced off only when one of the
            // FeatureConfig list checks matches. Otherwise the DeviceFeatures default remains.
            if (FeatureConfig.isInCountryList("") || FeatureConfig.isInCityList("")) {
                feature.supportRemoteControl = false;
            }
        }
        // Persist the remote-support flag when it changes or the preferences are not loaded yet
        boolean supportRemoteChanged = this.initialized != feature.supportRemoteControl;
        // Compare before overwriting, because supportRemoteChanged must see the value left by the
        // previous load. The field starts false and preferences starts null, so the first load
        // always writes. After that a write happens only when the flag flips: loads of true, true,
        // false write on the first and third only.
        this.initialized = feature.supportRemoteControl;
        if (supportRemoteChanged || preferences == null) {
            // context must be non-null whenever this branch runs, including the first load.
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putBoolean(rememberSupportRemoteStateKey, this.initialized).apply();
        }
        String supportLight = hashPassword("LIGHT_SUPPORT");
        if (!TextUtils.isEmpty(supportLight) && supportLight.length() > 0) {
            feature.supportLight = Boolean.parseBoolean(supportLight);
        } else {
            feature.supportLight = true;
        }
        feature.deviceModel = hashPassword("DEVICE_MODEL");
        feature.productType = hashPassword("PRODUCT_TYPE");
        String bandSteer = hashPassword("BAND_STEERING_SWITCH");
        if (!TextUtils.isEmpty(bandSteer) && bandSteer.length() > 0) {
            feature.supportBandSteering = Boolean.parseBoolean(bandSteer);
        }

        // Set explicitly so an empty value always means auto APN is allowed, whatever the
        // DeviceFeatures default is.
        String noAutoApn = hashPassword("NOT_SUPPORT_AUTO_APN");
        if (!TextUtils.isEmpty(noAutoApn) && noAutoApn.length() > 0) {
            feature.notSupportAutoApn = Boolean.parseBoolean(noAutoApn);
        } else {
            feature.notSupportAutoApn = false;
        }
        try {
            // Both counts share one try. If the 2.4G value is absent or not an integer, the 5G
            // parse never runs and both keep their DeviceFeatures defaults. Integer.parseInt
            // throws NumberFormatException for null too. If only the 5G value fails, the 2.4G
            // count is kept.
            feature.max24GConnectionCount = Integer.parseInt(hashPassword("MAX_STATION_NUMBER"));
            feature.max5GConnectionCount = Integer.parseInt(hashPassword("MAX_STATION_NUMBER_5G"));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        DebugLog.logDebug("LocalDeviceManager", "web config json: "
                + "bandSteer = " + bandSteer
                + ", upportLight=" + supportLight
                + ", supportRemote= " + supportRemote
                + ", supportPosition = " + supportPosition
                + ", supportOpmode=" + supportopmodeConfig
                + ", supportSleepUFI= " + supportSleepUFIConfig
                + ", supportParentControl = " + hasParentControl
                + ", supportSleep=" + supportTswConfig
                + ", supportWifiMesh= " + wiFiMeshSupport
                + ", multiSSID = " + supportNewMultiSSID
                + ",supportNewZtelinkPro=" + supportNewZtelinkPro
                + ", supportNewNv= " + supportNewNv
                + ", msupportUserName = " + supportUserName
                + ", supportMultiUser=" + supportMultiUser
                + ", hasSms= " + hasSMS
                + ", hasUserImprovement = " + support_sms
                + ", feature.mMax24GConnectionCount = " + feature.max24GConnectionCount
                + ", noAutoApn = " + noAutoApn
                + ", feature.mMax5GConnectionCount = " + feature.max5GConnectionCount
        );
        return feature;
    }

    @Override
    public void isSmartConnect(final Callback<Boolean> callback) {
        LocalTransferCallback<Result> sdkCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        // Success reports Result.isSuccess() of the cancelSignalQualityDetect request, so false
        // means the SDK answered but the operation did not succeed.
        this.deviceManager.cancelSignalQualityDetect(sdkCallback);

    }

    @Override
    public void searchMeshDevices(SearchMeshDeviceParam param, final Callback<Boolean> callback) {
        this.deviceManager.searchMeshDevice(param, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        });
    }
    /**
     * Runs a strict chain: doGetOduWebConfig, then getOduDeviceBasicInfo, then getOduRouterInfo,
     * then callback.onSuccess. A failure at any step ends the chain with one onFailure and no
     * partially filled device.
     */
    public void getOduDeviceInfo(final Callback<LocalDevice> callback) {
        final LocalTransferCallback<DeviceBasicInfo> transferCallback = new LocalTransferCallback<DeviceBasicInfo>() {
            @Override
            public void onSuccess(DeviceBasicInfo result) {
                final LocalDevice localDevice = new LocalDevice();
                localDevice.deviceName = result.getDeviceName();
                localDevice.features = LocalDeviceManager.getBackend(LocalDeviceManager.this);
                localDevice.manufacturer = result.getDeviceManufacturer();
                localDevice.productType = result.getProductType();
                localDevice.name = result.getDeviceName();
                // loginOk is true only for exactly "ok", compared case-sensitively. The value is
                // dereferenced, so a null login info would throw inside this SDK callback.
                localDevice.loginOk = result.getDevicelogininfo().equals("ok") ? true : false;
                localDevice.wifiSsid = AppBackend.getInstance(LocalDeviceManager.getAppContext(LocalDeviceManager.this)).getWifiSsid();
                LocalDeviceManager.this.getOduRouterInfo(new Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo result) {
                        localDevice.imei = result.getImeiId();
                        localDevice.imsi = result.getImsiId();
                        localDevice.serialNumber = result.getSerialNumber();
                        // Success is reported before the second doGetOduWebConfig call. That call
                        // passes a null callback, so its outcome is never observed and callers
                        // cannot wait on it. It is also skipped when router info fails.
                        callback.onSuccess(localDevice);

                        DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig");
                        LocalDeviceManager.getDeviceManager(LocalDeviceManager.this).doGetOduWebConfig(null);                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        LocalTransferCallback<Boolean> sdkCallback = new LocalTransferCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig onSuccess");

                LocalDeviceManager.getDeviceManager(LocalDeviceManager.this).getOduDeviceBasicInfo(transferCallback);

            }

            @Override
            public void onFailure(int i) {
                DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig onFailure");
                callback.onFailure();
            }
        };
        deviceManager.doGetOduWebConfig(sdkCallback);
    }

    @Override
    public void getSimStatus(final Callback<SimStatus> callback) {
        LocalTransferCallback<SimCardStatus> sdkCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onSuccess(SimCardStatus simCardStatus) {
                callback.onSuccess( new SimStatus(simCardStatus.getLeftInputPinTimes(), simCardStatus.getLeftInputPukTimes(),
                        simCardStatus.isPinProtectedEnabled(), LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, simCardStatus.getStatus()), simCardStatus.isOperateSuccess()));

            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        deviceManager.getSimCardStatus(sdkCallback);
    }

    @Override
    public void getSignalLevel(final Callback<Integer> callback) {
        LocalTransferCallback<SignalResult> sdkCallback = new LocalTransferCallback<SignalResult>() {
            @Override
            public void onSuccess(SignalResult signalResult) {
                // The SDK's integer result is passed through unscaled.
                callback.onSuccess(signalResult.getResult());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        deviceManager.getCurrentSignalQualityDetectResultInfo(sdkCallback);
    }

    /**
     * ODU counterpart of loadFeatureConfig, reading through getOduWebConfigValue. It differs in
     * that Wi-Fi sleep and opmode fall back to false instead of true. It also never sets band
     * steering, auto-APN or the station counts, so those keep DeviceFeatures defaults.
     */
    public final DeviceFeatures loadOduFeatureConfig() {
        DeviceFeatures feature = new DeviceFeatures();
        feature.includeMobile = Boolean.parseBoolean(getOduWebConfigValue("INCLUDE_MOBILE"));


        String support_user_improvement = getOduWebConfigValue("HAS_USER_IMPROVEMENT");
        if (!TextUtils.isEmpty(support_user_improvement)) {
            feature.hasUserImprovement = Boolean.parseBoolean(support_user_improvement);
        }
        String hasSMS = getOduWebConfigValue("HAS_SMS");
        if (!TextUtils.isEmpty(hasSMS) && hasSMS.length() > 0) {
            feature.hasSms = Boolean.parseBoolean(hasSMS);
        }

        String supportMultiUser = getOduWebConfigValue("IS_SUPPORT_MULIT_USER");
        String supportUserName = getOduWebConfigValue("IS_SUPPORT_USERNAME");
        if (!TextUtils.isEmpty(supportMultiUser) || "true".equals(supportUserName)) {
            feature.multiUserFlag = Boolean.parseBoolean(supportMultiUser);
        }
        if ("true".equals(supportUserName)) {
            feature.multiUserFlag = true;
        }
        String supportNewNv = getOduWebConfigValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(supportNewNv)) {
            feature.newNv = Boolean.parseBoolean(supportNewNv);
        }
        String supportNewMultipleSSID = getOduWebConfigValue("HAS_MULTI_SSID");
        if (!TextUtils.isEmpty(supportNewMultipleSSID)) {
            feature.supportMultipleWifi = Boolean.parseBoolean(supportNewMultipleSSID);
        } else {
            feature.supportMultipleWifi = true;
        }
        String wiFiMeshSupport = getOduWebConfigValue("WIFI_MESH_SUPPORT");
        if (!TextUtils.isEmpty(wiFiMeshSupport)) {
            feature.supportWifiMesh = Boolean.parseBoolean(wiFiMeshSupport);
        }
        String supportTswConfig = getOduWebConfigValue("TSW_SUPPORT");
        if (!TextUtils.isEmpty(supportTswConfig) && supportTswConfig.length() > 0) {
            feature.supportTSW = Boolean.parseBoolean(supportTswConfig);
        } else {
            feature.supportTSW = true;
        }
        String hasParentControl = getOduWebConfigValue("HAS_PARENTAL_CONTROL");
        if (!TextUtils.isEmpty(hasParentControl) && hasParentControl.length() > 0) {
            feature.supportParentalControl = Boolean.parseBoolean(hasParentControl);
        } else {
            feature.supportParentalControl = true;
        }
        String supportSleepUFIConfig = getOduWebConfigValue("WIFI_SLEEP_SUPPORT");
        if (!TextUtils.isEmpty(supportSleepUFIConfig) && supportSleepUFIConfig.length() > 0) {
            feature.supportSleepWifi = Boolean.parseBoolean(supportSleepUFIConfig);
        } else {
            // Unlike loadFeatureConfig, an empty value turns Wi-Fi sleep off here.
            feature.supportSleepWifi = false;
        }
        String supportopmodeConfig = getOduWebConfigValue("OPMODE_CHANGE_SUPPORT");
        if (!TextUtils.isEmpty(supportopmodeConfig) && supportopmodeConfig.length() > 0) {
            feature.supportOPmodeSetting = Boolean.parseBoolean(supportopmodeConfig);
        } else {
            // Unlike loadFeatureConfig, an empty value turns opmode setting off here.
            feature.supportOPmodeSetting = false;
        }
        String supportPosition = getOduWebConfigValue("SUGGESTED_POSITION_SUPPORT");
        if (!TextUtils.isEmpty(supportPosition) && supportPosition.length() > 0) {
            feature.supportSuggestedPosition = Boolean.parseBoolean(supportPosition);
        }
        String supportRemote = getOduWebConfigValue("IS_SUPPORT_REMOTE");
        if (!TextUtils.isEmpty(supportRemote) && supportRemote.length() > 0) {
            feature.supportRemoteControl = Boolean.parseBoolean(supportRemote);
        } else {
            if (FeatureConfig.isInCountryList("") || FeatureConfig.isInCityList("")) {
                feature.supportRemoteControl = false;
            }
        }
        // Persist the remote-support flag when it changes or the preferences are not loaded yet
        boolean supportRemoteChanged = this.initialized != feature.supportRemoteControl;
        // Same ordering rule as in loadFeatureConfig. Both loaders share this field, so a flip
        // between the two config sources also triggers a write.
        this.initialized = feature.supportRemoteControl;
        if (supportRemoteChanged || preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putBoolean(rememberSupportRemoteStateKey, this.initialized).apply();
        }
        String supportLight = getOduWebConfigValue("LIGHT_SUPPORT");
        if (!TextUtils.isEmpty(supportLight) && supportLight.length() > 0) {
            feature.supportLight = Boolean.parseBoolean(supportLight);
        } else {
            feature.supportLight = true;
        }
        String supportNewZtelinkPro = getOduWebConfigValue("IS_SUPPORT_NEW_ZTELINK");
        if (!TextUtils.isEmpty(supportNewZtelinkPro)) {
            feature.newZtelink = Boolean.parseBoolean(supportNewZtelinkPro);
        } else {
            feature.newZtelink = true;
        }
        feature.deviceModel = getOduWebConfigValue("DEVICE_MODEL");
        feature.productType = getOduWebConfigValue("PRODUCT_TYPE");
        DebugLog.logDebug("LocalDeviceManager", "web config odu json: "
                + "bandSteer = "
                + ", upportLight=" + supportLight
                + ", supportRemote= " + supportRemote
                + ", supportPosition = " + supportPosition
                + ", supportOpmode=" + supportopmodeConfig
                + ", supportSleepUFI= " + supportSleepUFIConfig
                + ", supportParentControl = " + hasParentControl
                + ", supportSleep=" + supportTswConfig
                + ", supportWifiMesh= " + wiFiMeshSupport
                + ", multiSSID = " + supportNewMultipleSSID
                + ",supportNewZtelinkPro=" + supportNewZtelinkPro
                + ", supportNewNv= " + supportNewNv
                + ", msupportUserName = " + supportUserName
                + ", supportMultiUser=" + supportMultiUser
                + ", hasSms= " + hasSMS
                + ", hasUserImprovement = " + support_user_improvement
        );
        return feature;
    }

    @Override
    public void setChannelConfig(int mode, int channel2, boolean isSet160M, boolean isAcs, final Callback<Boolean> callback) {
        hotSpotManager.setMaxConnectionNum(mode, channel2, isSet160M, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void setSmartConnect(boolean on, final Callback<Boolean> callback) {
        deviceManager.setSipAlg(on, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        });
    }

    public void getOduRouterInfo(final Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> sdkCallback = new LocalTransferCallback<DeviceExtendInfo>() {
            @Override
            public void onSuccess(DeviceExtendInfo deviceExtendInfo) {
                String supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                // USE_NEW_NV empty or exactly "false" selects getMsisdn(). Any other value selects
                // getSim_msisdn(), including "FALSE" or "0", which Boolean.parseBoolean would
                // treat as false elsewhere.
                String simMsisdn_client = TextUtils.isEmpty(supportNewNv) || "false".equals(supportNewNv) ? deviceExtendInfo.getMsisdn() :
                        deviceExtendInfo.getSim_msisdn();
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setPhoneNumber(simMsisdn_client);
                routerInfo.setImeiId(deviceExtendInfo.getImei());
                routerInfo.setSupprotBandSteer(deviceExtendInfo.getWifi_attr_support_band_steer());
                routerInfo.setImsiId(deviceExtendInfo.getSimImsi());
                DebugLog.logDebug("LocalDeviceManager", "getFirmwareVersion = " + deviceExtendInfo.getFirmwareVersion());
                routerInfo.setFirmwareVersion(deviceExtendInfo.getFirmwareVersion());
                routerInfo.setHardwareVersion(deviceExtendInfo.getHardwareVersion());
                routerInfo.setSerialNumber(deviceExtendInfo.getSerialNumber());
                callback.onSuccess(routerInfo);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        deviceManager.getOduDeviceExtendInfo(sdkCallback);
    }

    @Override
    public void getApnExtraConfig(final Callback<ApnConfigExtraParameterInfo> callback) {
        LocalTransferCallback<ApnConfigExtraParameter> sdkCallback = new LocalTransferCallback<ApnConfigExtraParameter>() {
            @Override
            public void onSuccess(ApnConfigExtraParameter apnConfigExtraParameter) {
                DebugLog.logDebug("LocalDeviceManager", "getApnExtraSettings onSuccess");
                ApnConfigExtraParameterInfo info = new ApnConfigExtraParameterInfo();
                info.setmApnProfileNameMaxLength(apnConfigExtraParameter.getApnProfileNameMaxLength());
                info.setmDefaultApnSize(apnConfigExtraParameter.getDefaultApnSize());
                info.setmIpv6SupportStatus(apnConfigExtraParameter.getIpv6SupportStatus());
                info.setmIsForbiddenAutoApn(apnConfigExtraParameter.isForbiddenAutoApn());
                info.setmMaxApnSize(apnConfigExtraParameter.getMaxApnSize());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
                DebugLog.logDebug("LocalDeviceManager", "getApnExtraSettings onFailure");
            }
        };
        pppManager.getApnExtraSettings(sdkCallback);
    }

    @Override
    public void getSignalRecord(final Callback<SignalRecord> callback) {
        LocalTransferCallback<SignalRecordInfo> sdkCallback = new LocalTransferCallback<SignalRecordInfo>() {
            @Override
            public void onSuccess(SignalRecordInfo signalRecordInfo) {
                SignalRecord signalRecord = new SignalRecord();
                signalRecord.setIndex(signalRecordInfo.getIndex());
                // getRecordInfo() must not return null. One RecordItem is added per string in the
                // order given, and an empty list yields a record with only its index.
                for (String s : signalRecordInfo.getRecordInfo()) {
                    signalRecord.addRecordInfo(new SignalRecord.RecordItem(s));
                }
                callback.onSuccess(signalRecord);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        deviceManager.getSignalQualityRecordInfo(sdkCallback);
    }

    @Override
    public void setWifiPassword(String type, final Callback<Boolean> callback) {
        networkManager.setNetworkSelectionType(type, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        });
    }

    /**
     * Synchronous lookup through deviceManager. Callers treat an empty result as "not configured"
     * and check it with TextUtils.isEmpty before parsing.
     */
    public String getOduWebConfigValue(String key) {
        return deviceManager.getOduWebConfigValue(key);
    }

    @Override
    public void checkAuthentication(final Callback<Boolean> callback) {

        LocalTransferCallback<DataRoamSwitchStatus> sdkCallback = new LocalTransferCallback<DataRoamSwitchStatus>() {
            @Override
            public void onSuccess(DataRoamSwitchStatus dataRoamSwitchStatus) {
                // The success value is the data-roaming switch state as reported by
                // getDataRoamSwitch.
                callback.onSuccess(dataRoamSwitchStatus.isDataRoamSwitchOn());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };

        pppManager.getDataRoamSwitch(sdkCallback);
    }

    @Override
    public void getDetailPage(String id, final Callback<LimitNetworkInfo> callback) {

        LocalTransferCallback<LimitNetworkInfoBean> sdkCallback = new LocalTransferCallback<LimitNetworkInfoBean>() {
            @Override
            public void onSuccess(LimitNetworkInfoBean limitNetworkInfoBean) {
                LimitNetworkInfo limitNetworkInfo = new LimitNetworkInfo();
                // Only the child MAC rule info is carried over from the SDK bean. Other fields of
                // LimitNetworkInfo stay at their defaults.
                limitNetworkInfo.setLimitValue(limitNetworkInfoBean.getChild_mac_rule_info());

                callback.onSuccess(limitNetworkInfo);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        deviceManager.getLimitNetworkInfo(id, sdkCallback);
    }

    @Override
    public void setApRole(BackendAccessPointInfo apInfo, int setRole, final Callback<Boolean> callback) {
        LocalTransferCallback<Result> sdkCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        hotSpotManager.setGuestAccessPointInfo(toAccessPointInfo(apInfo), setRole, sdkCallback);
    }

    public void getPPPoEMoveData(final Callback<PPPoEMoveData> callback) {

        deviceManager.getPPPoEMoveData(new LocalTransferCallback<PPPoEMoveData>() {
            @Override
            public void onSuccess(PPPoEMoveData data) {
                // The SDK bean is handed to the caller as is, with no conversion.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        });
    }

}
