package com.talletia.linkpro.devicemanager;

import android.content.Context;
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
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

/**
 * Implements DeviceManagerApi over remote requests. Each method pairs an
 * AbstractRemoteRespHandler, which receives the remote response type, with a
 * RemoteTransferCallback, which maps SDK beans to the app's info types and calls the caller's
 * callback. deviceService, apnRequester and hotspotService are used without checks, so each must
 * be set before any method that uses it is called.
 */
public class RemoteDeviceManager implements DeviceManagerApi {

    public Context context;
    public DeviceRequests deviceService;
    public DataUsageRemoteApi apnRequester;
    public HotspotApi hotspotService;

    /**
     * Empty adapter that fixes SdkCallback to one type so the anonymous callbacks below share a
     * base; each call site supplies its own success and failure handling.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {

    }

    /**
     * Fetches real-time status for the current router and device and reports it as
     * RouterRunningStateInfo, or calls callback.onFailure.
     */
    @Override
    public void getRouterRunningState
            (
                    final ApiCallbacks.ResultCallback<RouterRunningStateInfo> callback
            ) {
        DebugLog.logDebug("RemoteDeviceManager", " getRouterRunningStateInfo : ");
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback pppCallback = new RemoteTransferCallback<PollingData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PollingData pollingData) {
                RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();

                routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                // The raw network type is mapped to a generation through a Context, which is why
                // the outer instance's context is passed in.
                routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                        accessContext(RemoteDeviceManager.this), pollingData.getPppInfo().getNetworkType());
                routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
                routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
                routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();

                // Any unit other than DATA is reported as TIME, so a further limit type would also
                // become TIME.
                routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;

                // Only these three states count as connected. Every other PppStatus reports false,
                // including any constant added later.
                routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED
                        ;
                routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                routerRunningStateInfo.wifi_pmf_enable = pollingData.getDeviceInfo().getifi_pmf_enable();
                routerRunningStateInfo.wifi_pmf_enable1 = pollingData.getDeviceInfo().getifi_pmf_enable1();
                routerRunningStateInfo.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
                routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
                routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
                routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
                routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
                routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
                routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
                routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
                routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
                routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();

                // Switching on an enum needs a non-null value. A null cable mode throws
                // NullPointerException and callback.onSuccess is not reached. Modes not listed
                // leave cableConnectionMode unassigned.
                switch (pollingData.getDeviceInfo().getCableMode()) {

                    case DHCP:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                        break;
                    case PPPOE:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                        break;
                    case STATIC:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                        break;
                    case UNKNOW:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                        break;
                    default:
                        break;
                }

                // Connection modes not listed leave mWanMode unassigned, and a null mode throws as
                // the cable switch does.
                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    case CABLE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case AUTO:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    // This is the only case whose name changes in the mapping: LTE_BRIDGE becomes
                    // BRIDGE.
                    case LTE_BRIDGE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case WIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case AUTOWIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                    default:
                        break;
                }

                routerRunningStateInfo.mModemStatus = toModemStatus(RemoteDeviceManager.this, pollingData.getDeviceInfo().getModemState());

                switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                    case UPDATE_IDLE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    // The source constant is spelled UPDATE_LOW_BATTARY and the target is
                    // UPDATE_LOW_BATTERY. Renaming either side means updating this case.
                    case UPDATE_LOW_BATTARY:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_INSTALLING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    // Statuses not listed leave mUpdateStatusCode unassigned by this method.
                    default:
                        break;
                }

                callback.onSuccess(routerRunningStateInfo);
            }

        };
        /*
         * Handles the remote response and converts it to polling data
         */
        AbstractRemoteRespHandler<RealTimeStatus> realTimeStatusCallback = new AbstractRemoteRespHandler<RealTimeStatus>(pppCallback) {
            @Override
            public void onSuccess(RealTimeStatus realTimeStatus) {
                // The remote status is converted to PollingData first, so the field mapping lives
                // in one place, pppCallback. Only onSuccess is overridden here; failures are left
                // to the base handler, which was given pppCallback.
                PollingData pollingData = toPollingData(RemoteDeviceManager.this, realTimeStatus);
                pppCallback.onSuccess(pollingData);
            }
        };

        deviceService.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), realTimeStatusCallback);
    }

    /**
     * Reads the reboot schedule through hotspotService rather than deviceService.
     */
    @Override
    public void getRestartTime
            (
                    final ApiCallbacks.ResultCallback<RestartAndRestartTimeInfo> callback
            ) {
        DebugLog.logDebug("RemoteDeviceManager", "getRestartAndRestartTimeInfo");
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getRestartTimeCallback = new RemoteTransferCallback<RetartAndRestartTime>() {
            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("RemoteDeviceManager", "fail errorCode = " + errorCode);
                callback.onFailure();
            }

            @Override
            public void onSuccess(RetartAndRestartTime restartAndRestartTimeInfo) {
                DebugLog.logDebug("RemoteDeviceManager", "data = " + restartAndRestartTimeInfo);
                RestartAndRestartTimeInfo timeInfo = new RestartAndRestartTimeInfo();
                timeInfo.setRebootEnable(restartAndRestartTimeInfo.getReboot_schedule_enable());
                timeInfo.setRebootMode(restartAndRestartTimeInfo.getReboot_schedule_mode());
                timeInfo.setRebootDod(restartAndRestartTimeInfo.getReboot_dod());
                timeInfo.setRebootDow(restartAndRestartTimeInfo.getReboot_dow());
                timeInfo.setRebootHour1(restartAndRestartTimeInfo.getReboot_hour1());
                timeInfo.setRebootHour2(restartAndRestartTimeInfo.getReboot_hour2());
                timeInfo.setRebootMin1(restartAndRestartTimeInfo.getReboot_min1());
                timeInfo.setRebootMin2(restartAndRestartTimeInfo.getReboot_min2());
                timeInfo.setRebootTimeFrame1(restartAndRestartTimeInfo.getReboot_timeframe_hours1());
                timeInfo.setRebootTimeFrame2(restartAndRestartTimeInfo.getReboot_timeframe_hours2());
                callback.onSuccess(timeInfo);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<RetartAndRestartTime> getRestartTimeCallBackHandler = new AbstractRemoteRespHandler<RetartAndRestartTime>() {
            // The base handling runs first, then the same error code is forwarded, so
            // callback.onFailure is reached through getRestartTimeCallback.
            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("RemoteDeviceManager", "get onFailure");
                super.onFailure(errorCode);
                getRestartTimeCallback.onFailure(errorCode);
            }

            // Success builds the result here and calls callback.onSuccess directly, not through
            // getRestartTimeCallback. The field mapping here and in getRestartTimeCallback must be
            // kept in step.
            @Override
            public void onSuccess(RetartAndRestartTime restartAndRestartTimeInfo) {
                DebugLog.logDebug("RemoteDeviceManager", "get data onSuccess" + restartAndRestartTimeInfo);
                RestartAndRestartTimeInfo timeInfo = new RestartAndRestartTimeInfo();
                timeInfo.setRebootEnable(restartAndRestartTimeInfo.getReboot_schedule_enable());
                timeInfo.setRebootMode(restartAndRestartTimeInfo.getReboot_schedule_mode());
                timeInfo.setRebootDod(restartAndRestartTimeInfo.getReboot_dod());
                timeInfo.setRebootDow(restartAndRestartTimeInfo.getReboot_dow());
                timeInfo.setRebootHour1(restartAndRestartTimeInfo.getReboot_hour1());
                timeInfo.setRebootHour2(restartAndRestartTimeInfo.getReboot_hour2());
                timeInfo.setRebootMin1(restartAndRestartTimeInfo.getReboot_min1());
                timeInfo.setRebootMin2(restartAndRestartTimeInfo.getReboot_min2());
                timeInfo.setRebootTimeFrame1(restartAndRestartTimeInfo.getReboot_timeframe_hours1());
                timeInfo.setRebootTimeFrame2(restartAndRestartTimeInfo.getReboot_timeframe_hours2());
                callback.onSuccess(timeInfo);
            }
        };


        hotspotService.getRebootSchedule(getRouterId(), getDeviceIdentifier(), getRestartTimeCallBackHandler);
    }

    /**
     * Writes night-mode LED settings. isLocal selects between a direct write and a write that
     * first waits for the device's time mode.
     */
    @Override
    public void setIndicateLight
            (
                    IndicateLightInfo indicateLightInfo,
                    final ApiCallbacks.ResultCallback<Boolean> callback,
                    final boolean isLocal
            ) {
        // The bean is filled once before branching, so both paths send the same night-mode values.
        // mLampOpened is sent as night_mode_close_all_led.
        final IndicateLightBean indicateLightBean = new IndicateLightBean();
        DebugLog.logDebug("RemoteDeviceManager", "mEndTime = " + indicateLightInfo.getmEndTime());
        DebugLog.logDebug("RemoteDeviceManager", "mStartTime = " + indicateLightInfo.getmStartTime());
        indicateLightBean.setNight_mode_end_time(indicateLightInfo.getmEndTime());
        indicateLightBean.setNight_mode_start_time(indicateLightInfo.getmStartTime());
        indicateLightBean.setNight_mode_switch(indicateLightInfo.getmFunctionIsOpened());
        indicateLightBean.setNight_mode_close_all_led(indicateLightInfo.getmLampOpened());

        /*
         * Delivers the result to the caller
         */
        final RemoteTransferCallback setIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                // The device's own success flag is reported, so a response marked unsuccessful
                // arrives here as false and not through onFailure.
                callback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        final AbstractRemoteRespHandler<CommonResult> updateLedCallback = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                setIndicateLightCallback.onFailure(errorCode);

            }

            @Override
            public void onSuccess(CommonResult o) {
                // CommonResult's flag is wrapped in a Result so the SDK-typed callback can accept
                // it.
                setIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };
        // Local requests write the LED at once with flag true. Remote ones call setDeviceLed, with
        // flag false, only from getSystimeMode's onSuccess, so the LED write does not happen
        // unless that request succeeds.
        if (isLocal) {
            deviceService.setDeviceLed(getRouterId(), getDeviceIdentifier(), indicateLightBean, updateLedCallback, true);
        } else {
            // indicateLightBean and updateLedCallback are final so this handler can still use them
            // when the time-mode response arrives.
            AbstractRemoteRespHandler<SystimeMode> setTimeCallback = new AbstractRemoteRespHandler<SystimeMode>() {
                @Override
                public void onSuccess(SystimeMode systimeMode) {
                    systimeMode.isSNTPAuto();
                    accessDeviceService(RemoteDeviceManager.this)
                            .setDeviceLed(accessRouterId(RemoteDeviceManager.this),
                                    accessDeviceIdentifier(RemoteDeviceManager.this), indicateLightBean, updateLedCallback, false);
                }
            };
            hotspotService.getSystimeMode(getRouterId(), getDeviceIdentifier(), setTimeCallback);
        }
    }

    /**
     * Reads the night-mode LED settings and maps them to IndicateLightInfo.
     */
    @Override
    public void getIndicateLight
            (
                    final ApiCallbacks.ResultCallback<IndicateLightInfo> callback
            ) {
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getIndicateLightCallback = new RemoteTransferCallback<IndicateLightBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                IndicateLightInfo info = new IndicateLightInfo();
                info.setmFunctionIsOpened(indicateLightBean.getNight_mode_switch());
                info.setmEndTime(indicateLightBean.getNight_mode_end_time());
                // night_mode_close_all_led is read back into mLampOpened, mirroring the mapping in
                // setIndicateLight.
                info.setmLampOpened(indicateLightBean.getNight_mode_close_all_led());
                info.setmStartTime(indicateLightBean.getNight_mode_start_time());
                callback.onSuccess(info);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<IndicateLightBean> updateLedCallback = new AbstractRemoteRespHandler<IndicateLightBean>() {
            // Failure is only passed to the base handler here.
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
            }

            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                // The response is already the SDK bean type, so it is passed on unchanged.
                getIndicateLightCallback.operateSuccess(indicateLightBean);
            }
        };
        deviceService.getNightModeSettings(getRouterId(), getDeviceIdentifier(), updateLedCallback);
    }

    /**
     * Reads the APN configuration and reports the PDP type, current index, mode, and both manual
     * and automatic profile lists.
     */
    @Override
    public void getApnProfile
            (
                    final ApiCallbacks.ResultCallback<ApnProfileInfo> callback
            ) {
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getApnProfileCallback = new RemoteTransferCallback<ApnProfile>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(ApnProfile apnProfile) {
                ApnProfileInfo apnProfileInfo = new ApnProfileInfo();
                apnProfileInfo.setmPdpType(apnProfile.getPdpType());
                apnProfileInfo.setmCurrentIndex(apnProfile.getCurrentIndex());
                apnProfileInfo.setmApnModeType(apnProfile.getApnMode());
                apnProfileInfo.setmApnManualProfileList(apnProfile.getApnManualProfileList());
                apnProfileInfo.setmApnAutoProfileList(apnProfile.getApnAutoProfileList());
                callback.onSuccess(apnProfileInfo);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<ApnSetting> updateLedCallback = new AbstractRemoteRespHandler<ApnSetting>() {
            // The base handling runs first, then the error is forwarded so the caller's onFailure
            // runs.
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                getApnProfileCallback.onFailure(errorCode);

            }

            @Override
            public void onSuccess(ApnSetting apnSettings) {
                // The setting is converted using the current index from the same response, so the
                // profile lists and the index always come from one reply.
                getApnProfileCallback.operateSuccess(apnSettings.toApnConfigInformation(apnSettings.getCurrent_index()));
            }
        };
        apnRequester.getApnSettings(getRouterId(), getDeviceIdentifier(), 0, updateLedCallback);
    }

    @Override
    public void setCablePppoe
            (CableParameters.CablePppoeParam cablePppoeParam,
             ApiCallbacks.ResultCallback<Boolean> callback) {

    }

    /**
     * Sends a shutdownDevice request and reports the device's success flag as the result.
     */
    @Override
    public void isConnected(final ApiCallbacks.ResultCallback<Boolean> resultCallback) {
        /*
         * Delivers the result to the caller
         */
        RemoteTransferCallback setIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                resultCallback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                // A response marked unsuccessful is delivered as false through onSuccess, not
                // through onFailure.
                resultCallback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<CommonResult> resultAbstractRemoteRespHandler = new AbstractRemoteRespHandler<CommonResult>(setIndicateLightCallback) {
            @Override
            public void onSuccess(CommonResult o) {
                setIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };

        deviceService.shutdownDevice(getRouterId(), getDeviceIdentifier(), resultAbstractRemoteRespHandler);
    }

    /**
     * Writes night-mode settings for a mesh node and reports the device's success flag.
     */
    @Override
    public void setMeshIndicateLight
            (
                    MeshReIndicateLightData meshReIndicateLightData,
                    final ApiCallbacks.ResultCallback<Boolean> callback
            ) {
        /*
         * Delivers the result to the caller
         */
        RemoteTransferCallback setMeshReIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<CommonResult> updateLedCallback = new AbstractRemoteRespHandler<CommonResult>() {
            // The base handling runs first, then the error is forwarded so the caller's onFailure
            // runs.
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                setMeshReIndicateLightCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(CommonResult o) {
                setMeshReIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };

        // The mesh data is forwarded as received, with no conversion in this method.
        deviceService.setNightModeInfo(getRouterId(), getDeviceIdentifier(), meshReIndicateLightData, updateLedCallback);
    }

    @Override
    public String hashPassword(String password) {
        return "";
    }
}
