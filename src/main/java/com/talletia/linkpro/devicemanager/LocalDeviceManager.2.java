package com.talletia.linkpro.devicemanager;

import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.PppManager;

import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

/**
 * Maps beans from the ztelink SDK managers onto the app's deviceinfo types and forwards the
 * results to DeviceManagerEntry callbacks. The four public manager fields are never assigned in
 * this class. Each method dereferences one of them, so they must be set before the first call.
 */
public class LocalDeviceManager implements DeviceManagerApi {
    public DeviceManager deviceManager;
    public HotSpotManager hotSpotManager;
    public ExtraManager extraManager;
    public PppManager pppManager;


    @Override
    public void getRouterRunningState(final DeviceManagerEntry.Callback<RouterRunningStateInfo> callback) {
        // Everything below is built from a single PollingData snapshot. The pppInfo, deviceInfo,
        // batteryInfo, updateInfo and meshedUpdateInfo sections are all dereferenced without null
        // checks.
        LocalTransferCallback<PollingData> pollingCallback = new LocalTransferCallback<PollingData>() {
            @Override
            public void onSuccess(final PollingData pollingData) {
                // This runs before any mapping below, so the snapshot is handed over even if a
                // later field read throws.
                LocalDeviceManager.setPollingData(LocalDeviceManager.this, pollingData);
                final RouterRunningStateInfo state = new RouterRunningStateInfo();
                DebugLog.logDebug("LocalDeviceManager", "PollingData = " + pollingData);
                DebugLog.logDebug("LocalDeviceManager", "mSpnNameData = " + pollingData.getPppInfo().getSpn_name_data());

                state.mSpnB1Flag = pollingData.getPppInfo().getSpn_b1_flag();
                state.mSpnB2Flag = pollingData.getPppInfo().getSpn_b2_flag();
                state.mSpnNameData = pollingData.getPppInfo().getSpn_name_data();
                state.Voltameter_have_or_not = pollingData.getDeviceInfo().getVoltameter_have_or_not();
                state.zte_support_vsim = pollingData.getDeviceInfo().getZte_support_vsim();
                state.mSimcardRoam = pollingData.getPppInfo().isRoam();
                state.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                state.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                        LocalDeviceManager.getAppContext(LocalDeviceManager.this),
                        pollingData.getPppInfo().getNetworkType());
                state.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                state.mSignal = pollingData.getPppInfo().getSignal();
                state.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                state.mUploadRate = pollingData.getPppInfo().getUploadRate();
                state.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                state.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                state.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                state.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                // Only DATA maps to DATA. Every other value, null included, becomes TIME.
                state.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                // Only these three states count as connected, and every other PppStatus gives
                // false.
                state.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;
                state.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                state.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                state.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                state.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                state.mMeshRole = pollingData.getDeviceInfo().getMeshRole();
                state.isWanNetworkingConnect = pollingData.getDeviceInfo().isWanNetworkingConnect();
                state.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                state.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                state.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                state.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                state.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                state.mTr069UserImprovFlag = pollingData.getDeviceInfo().getTr069UserImprovFlag();
                state.mTr069UserImprovNotifyFlag = pollingData.getDeviceInfo().getTr069UserImprovNotifyFlag();
                state.mTr069ZteLinkFlag = pollingData.getDeviceInfo().getTr069ZteLinkFlag();
                state.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                state.mSupporSpeedControl = pollingData.getDeviceInfo().getWifi_attr_support_speed_control();
                state.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                state.wifi_pmf_enable = pollingData.getDeviceInfo().getifi_pmf_enable();
                state.wifi_pmf_enable1 = pollingData.getDeviceInfo().getifi_pmf_enable1();
                state.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
                state.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                state.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                state.mDmUpdateSuccessfulTime = pollingData.getUpdateInfo().getUpdateSuccessfulTime();
                state.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                state.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                state.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                state.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                state.mWlan1UploadRate = pollingData.getPppInfo().getMwan_wanlan1_linkup_speed();
                state.mWlan1DownloadRate = pollingData.getPppInfo().getMwan_wanlan1_linkdown_speed();
                state.mWlan2UploadRate = pollingData.getPppInfo().getMwan_wanlan2_linkup_speed();
                state.mWlan2DownloadRate = pollingData.getPppInfo().getMwan_wanlan2_linkdown_speed();
                // Only the exact string "1" enables hybrid mode. Null, empty or "true" all give
                // false.
                state.mSupportHybrid = "1".equals(pollingData.getDeviceInfo().getHybrid_mode_enable());
                state.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
                state.isLogined = pollingData.getDeviceInfo().isLogined();
                state.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
                state.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
                state.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
                state.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
                state.mIfHasSelect = pollingData.getPppInfo().getIf_has_select();
                state.mSelectOp = pollingData.getPppInfo().getSelect_op();
                state.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
                state.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
                state.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
                state.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
                state.mWifiAcsTime = pollingData.getPppInfo().getWifi_2g_acs_time();
                state.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                state.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                state.mWanlan1WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_wan_ipaddr();
                state.mWanlan2WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_wan_ipaddr();
                state.mWanlan1Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_ipv6_wan_ipaddr();
                state.mWanlan2Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_ipv6_wan_ipaddr();
                // This test is inverted: anything but the exact string "0", including null and
                // empty, reports coverage support.
                state.mSupporCoverage = !("0").equals(pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
                state.DynamicMax = pollingData.getDeviceInfo().getWifi_attr_support_dynamic_max_access();
                DebugLog.logDebug("LocalDeviceManager", "mWanlan1WanIpaddr = " + state.mWanlan1WanIpaddr +
                        ",mWanlan2WanIpaddr = " + state.mWanlan2WanIpaddr +
                        ",mWanlan1Ipv6WanIpaddr = " + state.mWanlan1Ipv6WanIpaddr +
                        ",mWanlan2Ipv6WanIpaddr = " + state.mWanlan2Ipv6WanIpaddr +
                        ",mMeshIsDeployed = " + state.mMeshIsDeployed +
                        ",coverage support = " + pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
                //获取Cable连接类型
                switch (pollingData.getDeviceInfo().getCableMode()) {
                    // The switch has no default. A mode that is not listed leaves
                    // cableConnectionMode at the initial value from RouterRunningStateInfo. A null
                    // mode throws NullPointerException, as any switch on an enum does.
                    case DHCP:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                        break;
                    case PPPOE:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                        break;
                    case STATIC:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                        break;
                    case MULTIWAN:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.MULTIWAN;
                        break;
                    case UNKNOW:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                        break;
                }
                //获取WAN连接模式
                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    // The same rule applies here: unlisted modes leave mWanMode unchanged and a
                    // null mode throws. LTE_BRIDGE is the only case whose name changes, becoming
                    // BRIDGE.
                    case CABLE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case MULTICABLE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.MULTICABLE;
                        break;
                    case WIRELESS:
                        state.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case LTE_BRIDGE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case AUTO:
                        state.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    case AUTOWIRELESS:
                        state.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                }

                state.mModemStatus = LocalDeviceManager.convertModemStatus(LocalDeviceManager.this,
                        pollingData.getDeviceInfo().getModemState());

                DebugLog.logDebug("LocalDeviceManager", "getModemState() = " + pollingData.getDeviceInfo().getModemState() +
                        "data.getUpdateInfo().getUpdateStatus() = " + pollingData.getUpdateInfo().getUpdateStatus());

                switch (pollingData.getUpdateInfo().getUpdateStatus()) {

                    // Statuses that are not listed keep the initial mUpdateStatusCode, and a null
                    // status throws. The SDK constant UPDATE_LOW_BATTARY maps to the app's
                    // UPDATE_LOW_BATTERY.
                    case UPDATE_IDLE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    case UPDATE_LOW_BATTARY:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    case UPDATE_INSTALLING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                    case UPDATE_NETWORK_UNAVAILABLE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_NETWORK_UNAVAILABLE;
                        break;
                }
                // Each mesh update string is trimmed, so a null string here throws and
                // callback.onSuccess below is never reached.
                state.mFotaInfoOfMeshMaster = pollingData.getMeshedUpdateInfo().getMaster_device_information().trim();
                state.mFotaInfoOfMeshSlaver1 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_1().trim();
                state.mFotaInfoOfMeshSlaver2 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_2().trim();
                state.mFotaInfoOfMeshSlaver3 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_3().trim();
                // Reached only after every field above is set, so the caller never receives a
                // partly filled state.
                callback.onSuccess(state);
            }

            // The SDK error code is dropped, so callers only learn that the poll failed.
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        extraManager.getPollingData(pollingCallback);
    }

    @Override
    public void getRestartTime(final DeviceManagerEntry.Callback<RestartAndRestartTimeInfo> callback) {
        LocalTransferCallback<RetartAndRestartTime> timeCallback = new LocalTransferCallback<RetartAndRestartTime>() {
            @Override
            public void onSuccess(RetartAndRestartTime retartAndRestartTime) {
                RestartAndRestartTimeInfo restartAndRestartTime = new RestartAndRestartTimeInfo();
                restartAndRestartTime.setRebootEnable(retartAndRestartTime.getReboot_schedule_enable());
                restartAndRestartTime.setRebootMode(retartAndRestartTime.getReboot_schedule_mode());
                restartAndRestartTime.setRebootDod(retartAndRestartTime.getReboot_dod());
                restartAndRestartTime.setRebootDow(retartAndRestartTime.getReboot_dow());
                restartAndRestartTime.setRebootHour1(retartAndRestartTime.getReboot_hour1());
                restartAndRestartTime.setRebootHour2(retartAndRestartTime.getReboot_hour2());
                restartAndRestartTime.setRebootMin1(retartAndRestartTime.getReboot_min1());
                restartAndRestartTime.setRebootMin2(retartAndRestartTime.getReboot_min2());
                restartAndRestartTime.setRebootTimeFrame1(retartAndRestartTime.getReboot_timeframe_hours1());
                restartAndRestartTime.setRebootTimeFrame2(retartAndRestartTime.getReboot_timeframe_hours2());
                callback.onSuccess(restartAndRestartTime);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        hotSpotManager.getRestartAndRestartTimeInfo(timeCallback);
    }

    @Override
    public void setIndicateLight(IndicateLightInfo indicateLightInfo, final DeviceManagerEntry.Callback<Boolean> callback, boolean useNewNvForLedNight) {
        // The bean is filled only through the night_mode setters. useNewNvForLedNight goes to the
        // SDK unchanged, together with the bean.
        IndicateLightBean indicateLightBean = new IndicateLightBean();
        indicateLightBean.setNight_mode_end_time(indicateLightInfo.getmEndTime());
        indicateLightBean.setNight_mode_start_time(indicateLightInfo.getmStartTime());
        indicateLightBean.setNight_mode_switch(indicateLightInfo.getmFunctionIsOpened());
        indicateLightBean.setNight_mode_close_all_led(indicateLightInfo.getmLampOpened());
        LocalTransferCallback<Result> resultCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply whose isSuccess() is false still reaches the caller as onSuccess(false),
                // not as onFailure.
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                // The error code is not passed on.
                callback.onFailure();
            }
        };
        deviceManager.setIndicateLightInfo(indicateLightBean, resultCallback, useNewNvForLedNight);
    }

    @Override
    public void getIndicateLight(final DeviceManagerEntry.Callback<IndicateLightInfo> callback) {
        LocalTransferCallback<IndicateLightBean> lightCallback = new LocalTransferCallback<IndicateLightBean>() {
            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                IndicateLightInfo light = new IndicateLightInfo();
                // The flag is read from hashPassword with the key "USE_NEW_NV". When the current
                // device is locked, the value from getOduWebConfigValue for the same key replaces
                // it.
                String supportNewNv = LocalDeviceManager.this.hashPassword("USE_NEW_NV");
                boolean oduLocking = AppBackend.getInstance(LocalDeviceManager.getAppContext(LocalDeviceManager.this))
                        .isCurrentDeviceLocked();
                if(oduLocking){
                    supportNewNv = LocalDeviceManager.this.getOduWebConfigValue("USE_NEW_NV");
                }
                DebugLog.logDebug("LocalDeviceManager","supportNewNv = " + supportNewNv);
                //支持新接口
                if (!TextUtils.isEmpty(supportNewNv) && !"false".equals(supportNewNv)) {
                    DebugLog.logDebug("LocalDeviceManager", "Led_night_mode_switch = " + indicateLightBean.getLed_night_mode_switch());
                    light.setmFunctionIsOpened(indicateLightBean.getLed_night_mode_switch());
                    light.setmStartTime(indicateLightBean.getLed_night_mode_start_time());
                    light.setmEndTime(indicateLightBean.getLed_night_mode_end_time());

                } else {
                    //不支持新接口
                    DebugLog.logDebug("LocalDeviceManager", "Led_night_mode_switch = " + indicateLightBean.getNight_mode_switch());
                    light.setmFunctionIsOpened(indicateLightBean.getNight_mode_switch());
                    light.setmStartTime(indicateLightBean.getNight_mode_start_time());
                    light.setmEndTime(indicateLightBean.getNight_mode_end_time());

                }
                // The lamp flag is always read from the night_mode field, whichever branch set the
                // switch and times above.
                light.setmLampOpened(indicateLightBean.getNight_mode_close_all_led());
                callback.onSuccess(light);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        };
        deviceManager.getIndicateLightInfo(lightCallback);
    }

    @Override
    public void getApnProfile(final DeviceManagerEntry.Callback<ApnProfileInfo> callback) {
        LocalTransferCallback<ApnProfile> profileCallback = new LocalTransferCallback<ApnProfile>() {
            @Override
            public void onSuccess(ApnProfile apnProfile) {
                ApnProfileInfo profile = new ApnProfileInfo();
                profile.setmPdpType(apnProfile.getPdpType());
                profile.setmCurrentIndex(apnProfile.getCurrentIndex());
                profile.setmApnModeType(apnProfile.getApnMode());
                profile.setmApnManualProfileList(apnProfile.getApnManualProfileList());
                profile.setmApnAutoProfileList(apnProfile.getApnAutoProfileList());
                callback.onSuccess(profile);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        };
        pppManager.getApnProfileInfo(profileCallback);
    }

    @Override
    public void setCablePppoe(CableParameters.CablePppoeParam param, final DeviceManagerEntry.Callback<Boolean> callback) {
        // The fully qualified name keeps the SDK's CableParameters apart from the app's imported
        // class of the same name.
        com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParam cpePppoeParam =
                new com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParam(
                        param.mUsername,
                        param.mPassword,
                        param.mDialMode == CableParameters.CablePppoeParam.PPPOEDialMode.AUTO_DIAL ?
                                DialMode.AUTO_DIAL : DialMode.MANUAL_DIAL, param.mPpoeAction);
        LocalTransferCallback<Result> resultCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // As in setIndicateLight, a refused request arrives as onSuccess(false).
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        pppManager.setCpePppoeModeAndParameter(cpePppoeParam, resultCallback);
    }

    @Override
    public void isConnected(final DeviceManagerEntry.Callback<Boolean> callback) {
        deviceManager.shutDown(new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        });
    }

    /**
     * Adds nothing to SdkCallback. It gives every adapter in this class one named callback type.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {
    }
}
