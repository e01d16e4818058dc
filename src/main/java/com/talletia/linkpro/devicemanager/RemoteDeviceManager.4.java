package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDeviceList;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.utils.TransferUtils;
import java.util.List;

import device.DeviceInfo;
import device.RemoteDevice;
import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;

/**
 * Implements DeviceManagerApi for a device reached through the remote services. Each call pairs
 * the router id with the selected remote device id, then adapts the remote reply into the
 * DeviceCallbacks form.
 */
public class RemoteDeviceManager implements DeviceManagerApi {

    public DataUsageRemoteApi apnRequester;

    public HotspotApi hotspotService;

    public DeviceRequests deviceService;

    public Context context;

    // Id of the currently selected device when it is a remote one, otherwise an empty string.
    public final String getDeviceIdentifier() {
        DeviceInfo deviceInfo = AppBackend.getInstance(context).deviceState.getValue().currentDevice;
        // instanceof is false for a null device too, so having no device selected also gives the
        // empty id.
        if (deviceInfo instanceof RemoteDevice) {
            RemoteDevice device = (RemoteDevice) deviceInfo;
            return device.deviceId;
        }

        return "";
    }

    /**
     * Flattens one RealTimeStatus reply into the PollingData shape used for local polling. Numeric
     * flags count as true only when exactly 1; 0, 2 or any other value reads as false.
     */
    public final PollingData toPollingData(RealTimeStatus src) {

        PollingData pollingData = new PollingData();

        pollingData.getBatteryInfo().setBatteryCharging(src.getBattery_charging() == 1);
        pollingData.getBatteryInfo().setBatteryExist(src.getBattery_exist() == 1);
        pollingData.getBatteryInfo().setBatteryPercent(src.getBattery_vol_percent());

        pollingData.getPppInfo().setTrafficLimitAlertPercent(src.getData_volume_alert_percent());
        pollingData.getPppInfo().setDataSwitchState(src.getData_switch_state());

        // The limit size is derived from both unit and size, and the raw unit is stored as well so
        // the two stay consistent.
        pollingData.getPppInfo().setTrafficLimitSize(TransferUtils.transferData(src.getData_volume_limit_unit(), src.getData_volume_limit_size()));
        pollingData.getPppInfo().setTrafficLimitSwitch(src.getData_volume_limit_switch() == 1);
        pollingData.getPppInfo().setDataVolumeLimitUnit(src.getData_volume_limit_unit());

        pollingData.getPppInfo().setIpv6WanIpaddr(src.getIpv6_wan_ipaddr());
        pollingData.getPppInfo().setWanIpaddr(src.getWan_ipaddr());

        // Always true here, whatever src contains.
        pollingData.getDeviceInfo().setIsLogin(true);
        pollingData.getDeviceInfo().setModemState(src.getModem_main_state());

        pollingData.getPppInfo().setMonthlyUsedTime(src.getMonthly_time());

        // Monthly usage is download plus upload, for example 1,000 received plus 250 sent gives
        // 1,250.
        pollingData.getPppInfo().setMonthlyUsedData(src.getMonthly_rx_bytes() + src.getMonthly_tx_bytes());

        pollingData.getPppInfo().setNetworkProvider(src.getNetwork_provider());
        pollingData.getPppInfo().setNetworkType(getNetworkTypeDisplay(src));

        pollingData.getDeviceInfo().setCpeConnectionMode(src.getOpms_wan_mode());

        pollingData.getPppInfo().setConnectionState(src.getPpp_status());
        pollingData.getPppInfo().setDownloadRate(src.getRealtime_rx_thrpt());
        pollingData.getPppInfo().setUploadRate(src.getRealtime_tx_thrpt());

        pollingData.getPppInfo().setSignal(src.getSignalbar());
        pollingData.getPppInfo().setSignalbar_5g(src.getSignalbar_5g());

        pollingData.getSmsInfo().setUnreadNum(src.getSms_unread_num());
        if ("".equals(src.getSms_received_flag())) {
            pollingData.getSmsInfo().setReceivedFlag(true);
        } else {
            pollingData.getSmsInfo().setReceivedFlag(false);
        }
        pollingData.getUpdateInfo().setUpdateStatusCode(src.getUpdateStatusCode());

        pollingData.getMeshedUpdateInfo().setMaster_device_information(src.getMaster_device_information());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_1(src.getSlaver_device_information_1());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_2(src.getSlaver_device_information_2());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_3(src.getSlaver_device_information_3());
        pollingData.getPppInfo().setRoamState(src.getSimcard_roam());
        // Depends on WifiStartMode.get accepting whatever raw value the status carries.
        pollingData.getDeviceInfo().setWifiStartMode(WifiStartMode.get(src.getWifi_start_mode()));
        return pollingData;
    }

    @Override
    public void getFirmwareVersion2(DeviceCallbacks.Callback<String> callback) {

    }

    @Override
    public void getConnectedCount(DeviceCallbacks.Callback<Integer> callback) {
    }

    /**
     * Two-stage delivery: the handler unpacks the list from RemoteBondDeviceList, and the transfer
     * callback passes it on. Failure codes reach the caller unchanged.
     */
    public void getBondDeviceList(DeviceCallbacks.CodeCallback<List<RemoteBondDevice>> callback) {
        RemoteTransferCallback<List<RemoteBondDevice>> transferCallback = new RemoteTransferCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        };

        AbstractRemoteRespHandler<RemoteBondDeviceList> bindHandler = new AbstractRemoteRespHandler<RemoteBondDeviceList>(transferCallback) {
            @Override
            public void onSuccess(RemoteBondDeviceList list) {

                transferCallback.onSuccess(list.getmRemoteBondDevices());
            }

            @Override
            public void onFailure(int code) {
                transferCallback.onFailure(code);
            }
        };
        // Bound units are listed per router only; the selected device id is not sent.
        deviceService.getBindUnitList(getRouterId(), bindHandler);
    }

    @Override
    public void isSmartConnect(DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void searchMeshDevices(SearchMeshDeviceParam param, DeviceCallbacks.Callback<Boolean> callback) {


        // A reply the device answers with isSuccess() false still arrives as onSuccess(false), not
        // onFailure. The error code is dropped on failure.
        CallbackInterface callbackInterface = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> resultHandler = wrapOperateCallback(callbackInterface);
        deviceService.searchMeshNode(getRouterId(), getDeviceIdentifier(), param, resultHandler);
    }

    /**
     * Adapts a CommonResult reply to a CallbackInterface by wrapping its success flag in a Result.
     * A null callback is ignored on success. Only onSuccess is overridden, so failures go through
     * AbstractRemoteRespHandler with the callback passed to its constructor.
     */
    public final AbstractRemoteRespHandler<CommonResult> wrapOperateCallback(CallbackInterface callback) {
        return new AbstractRemoteRespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                if (callback != null) {
                    callback.operateSuccess(new Result(data.isSuccess()));
                }
            }
        };
    }

    @Override
    public void getSimStatus(DeviceCallbacks.Callback<SimStatus> callback) {
    }

    @Override
    public void getSignalLevel(DeviceCallbacks.Callback<Integer> callback) {
    }

    /**
     * Uses the deviceId passed in rather than the currently selected device. The failure code is
     * not passed on to the caller.
     */
    public void queryBoundStatus(String deviceId, boolean isQueryResult, DeviceCallbacks.Callback<BoundStatus> callback) {

        RemoteTransferCallback<BoundStatus> transferCallback = new RemoteTransferCallback<BoundStatus>() {
            @Override
            public void onSuccess(BoundStatus data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        // Only success is overridden; failure handling rests with the base handler and the
        // transfer callback given to it.
        AbstractRemoteRespHandler<BoundStatus> boundHandler = new AbstractRemoteRespHandler<BoundStatus>(transferCallback) {
            @Override
            public void onSuccess(BoundStatus boundStatus) {
                transferCallback.onSuccess(boundStatus);
            }
        };

        deviceService.isBinding(getRouterId(), deviceId, isQueryResult, boundHandler);
    }

    @Override
    public void setChannelConfig(int channel2, int channel5, boolean isAutoChannel2, boolean isAutoChannel5, DeviceCallbacks.Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {

                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {

                callback.onFailure();
            }
        };

        // Unlike wrapOperateCallback, a CommonResult that reports no success is turned into
        // operateFailure with code -300, so the caller gets onFailure() rather than
        // onSuccess(false).
        AbstractRemoteRespHandler<CommonResult> channelHandler = new AbstractRemoteRespHandler<CommonResult>(transferCallback) {
            @Override
            public void onSuccess(CommonResult result) {
                if (result.isSuccess()) {
                    transferCallback.operateSuccess(new Result(result.isSuccess()));
                } else {
                    transferCallback.operateFailure(-300);
                }
            }
        };

        hotspotService.setMaxAssociations(getRouterId(), getDeviceIdentifier(), channel2, channel5, isAutoChannel2, isAutoChannel5, channelHandler);
    }

    @Override
    public void setSmartConnect(boolean open, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void getApnExtraConfig(DeviceCallbacks.Callback<ApnConfigExtraParameterInfo> callback) {
    }

    @Override
    public void getSignalRecord(DeviceCallbacks.Callback<SignalRecord> callback) {
    }

    @Override
    public void setWifiPassword(String newPassword, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void checkAuthentication(DeviceCallbacks.Callback<Boolean> callback) {

        RemoteTransferCallback<DataRoamSwitchStatus> transferCallback = new RemoteTransferCallback<DataRoamSwitchStatus>() {
            @Override
            public void onSuccess(DataRoamSwitchStatus data) {
                callback.onSuccess(data.isDataRoamSwitchOn());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

        };

        // This handler is built without a callback, so onFailure is overridden to run the base
        // handling first and then forward the code. Leaving out the forward would mean the caller
        // is never answered on failure.
        AbstractRemoteRespHandler<DataRoamSwitch> roamHandler = new AbstractRemoteRespHandler<DataRoamSwitch>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                transferCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(DataRoamSwitch dataRoamSwitch) {
                transferCallback.operateSuccess(dataRoamSwitch.toDataRoamSwitchStatus());
            }
        };

        apnRequester.getDataRoamSwitch(getRouterId(), getDeviceIdentifier(), roamHandler);
    }

    @Override
    public void getDetailPage(String macAddress, DeviceCallbacks.Callback<LimitNetworkInfo> callback) {
        RemoteTransferCallback<LimitNetworkInfoBean> transferCallback = new RemoteTransferCallback<LimitNetworkInfoBean>() {
            @Override
            public void onSuccess(LimitNetworkInfoBean data) {
                // Only the child MAC rule info is carried over into the LimitNetworkInfo.
                LimitNetworkInfo limitNetworkInfo = new LimitNetworkInfo();
                limitNetworkInfo.setLimitValue(data.getChild_mac_rule_info());
                callback.onSuccess(limitNetworkInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        // Built without a callback like the roam handler, so failure must be forwarded here
        // explicitly after the base handling.
        AbstractRemoteRespHandler<LimitNetworkInfoBean> limitHandler = new AbstractRemoteRespHandler<LimitNetworkInfoBean>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                transferCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(LimitNetworkInfoBean limitNetworkInfoBean) {
                transferCallback.operateSuccess(limitNetworkInfoBean);
            }
        };

        deviceService.getChildMacRule(getRouterId(), getDeviceIdentifier(), macAddress, limitHandler);
    }

    @Override
    public void setApRole(BackendAccessPointInfo role, int isEnableGuest, DeviceCallbacks.Callback<Boolean> callback) {
        CallbackInterface callbackInterface = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> resultHandler = wrapOperateCallback(callbackInterface);
        hotspotService.setGuestSsidActiveTime(getRouterId(), getDeviceIdentifier(), toSdkAccessPointInfo(role), isEnableGuest, resultHandler);
    }

    @Override
    public void getIndicateLightCustom(DeviceCallbacks.Callback<IndicateLightInfoCustom> callback) {
    }

    /**
     * Adds nothing to SdkCallback; it serves as the common type for the per-call adapters in this
     * class.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {
    }

    /**
     * Codes not listed here fall back to MODEM_SIM_UNDETECTED, which is a different value from
     * MODEM_UNDETECTED. A null code throws NullPointerException at the switch.
     */
    public final RouterRunningStateInfo.ModemStatus convertModemStatus(ModemStatusCode modemStatusCode) {
        RouterRunningStateInfo.ModemStatus converted = RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;
        switch (modemStatusCode) {

            case modem_ready: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_READY;
                break;
            }
            case modem_online: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_ONLINE;
                break;
            }
            case modem_offline: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_OFFLINE;
                break;
            }
            case modem_waitpin: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN;
                break;
            }
            case modem_waitpuk: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK;
                break;
            }
            case modem_detected: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_DETECTED;
                break;
            }
            case modem_handover: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_HANDOVER;
                break;
            }
            case modem_imsi_lock: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_LOCK;
                break;
            }
            case modem_undetected: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_UNDETECTED;
                break;
            }
            case modem_sim_destroy: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY;
                break;
            }
            case modem_imsi_waitnck: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_WAITNCK;
                break;
            }
            case modem_init_complete: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
                break;
            }
        }
        return converted;
    }

    /**
     * Converts the SDK access point into the backend form. The SSID info and auth mode must be
     * non-null, because temp is dereferenced and modelAuth is switched on directly. A null
     * encryption type is allowed and becomes NONE.
     */
    public final BackendAccessPointInfo toBackendAccessPointInfo(AccessPointInfo role) {
        BackendAccessPointInfo backendAccessRole = new BackendAccessPointInfo();
        backendAccessRole.mChipIndex = role.getChipIndex();
        // Chip 0 is the 2.4 GHz band and chip 1 is 5 GHz. Any other index leaves mBand at its
        // field default.
        if (backendAccessRole.mChipIndex == 0) {
            backendAccessRole.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (backendAccessRole.mChipIndex == 1) {
            backendAccessRole.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }
        backendAccessRole.mAccessPointIndex = role.getAccessPointIndex();
        // Access point index 0 is treated as the host SSID; every other index is not.
        backendAccessRole.mIsHost = role.getAccessPointIndex() == 0;

        backendAccessRole.mEnableHotSpotSwitch = role.isEnableHotSpotSwitch();
        backendAccessRole.mQrCodeUrl = role.getQrCodeUrl();

        SsidInfo temp = role.getSsidInfo();

        backendAccessRole.mMaxConnectedCount = temp.getMaxConnectedCount();
        backendAccessRole.mSSID = temp.getSSID();
        backendAccessRole.mPassword = temp.getPassword();

        AuthMode modelAuth = temp.getAuthMode();
        BackendAccessPointInfo.AuthMode backendAuth = BackendAccessPointInfo.AuthMode.OPEN;

        backendAccessRole.mCurrentStationNumber = role.getCurrentStationNumber();
        backendAccessRole.mGuestAccessTime = role.getGuestSSIDActiveTime();
        // Auth modes not listed here, such as an open SDK mode, keep the OPEN default set above.
        switch (modelAuth) {
            case WPA2PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                backendAuth = BackendAccessPointInfo.AuthMode.SHARED;
                break;
            case WPAPSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;
            default:
                break;
        }
        backendAccessRole.mAuthMode = backendAuth;
        backendAccessRole.mHideHotSpot = temp.isHideHotSpot();
        backendAccessRole.mNoForwarding = temp.isNoForwarding();

        HotspotSecurityMode modelEncrypType = temp.getEncrypType();
        BackendAccessPointInfo.EncrypType backendEncrypType = BackendAccessPointInfo.EncrypType.NONE;
        if (modelEncrypType != null) {
            switch (modelEncrypType) {
                case Wep:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;
                case Aes:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;
                case Tkip:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;
                case Ccmp:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;
                case TkipCcmp:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;
                case TkipAes:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;
                default:
                    break;
            }
        }
        backendAccessRole.mEncrypType = backendEncrypType;
        return backendAccessRole;
    }

    /**
     * Builds the SDK access point from the backend one; a null role yields null. mBand, mIsHost
     * and mCurrentStationNumber are not copied, because the SDK object is keyed by chip and access
     * point index alone.
     */
    public final AccessPointInfo toSdkAccessPointInfo(BackendAccessPointInfo role) {
        if (role == null) {
            return null;
        }

        AccessPointInfo sdkRole = new AccessPointInfo(role.mChipIndex, role.mAccessPointIndex);
        sdkRole.setQrCodeUrl(role.mQrCodeUrl);
        sdkRole.enableHotSpotSwitch(role.mEnableHotSpotSwitch);
        sdkRole.setGuestSSIDActiveTime(role.mGuestAccessTime);

        SsidInfo tempSsidInfo = new SsidInfo();
        tempSsidInfo.setSsid(role.mSSID);

        HotspotSecurityMode modelEncrypType;
        // A null mEncrypType makes this switch throw NullPointerException; the default label
        // catches only unlisted constants, which map to None.
        switch (role.mEncrypType) {
            default:
            case NONE:
                modelEncrypType = HotspotSecurityMode.None;
                break;
            case WEP:
                modelEncrypType = HotspotSecurityMode.Wep;
                break;
            case AES:
                modelEncrypType = HotspotSecurityMode.Aes;
                break;
            case TKIP:
                modelEncrypType = HotspotSecurityMode.Tkip;
                break;
            case CCMP:
                modelEncrypType = HotspotSecurityMode.Ccmp;
                break;
            case TKIPCCMP:
                modelEncrypType = HotspotSecurityMode.TkipCcmp;
                break;
            case TKIPAES:
                modelEncrypType = HotspotSecurityMode.TkipAes;
                break;
        }
        tempSsidInfo.setEncrypType(modelEncrypType);

        AuthMode modelAuthMode;
        // As above, a null mAuthMode throws, and any unlisted mode falls back to OPEN.
        switch (role.mAuthMode) {
            case WPA2PSK:
                modelAuthMode = AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                modelAuthMode = AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                modelAuthMode = AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                modelAuthMode = AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                modelAuthMode = AuthMode.SHARED;
                break;
            case WPAPSK:
                modelAuthMode = AuthMode.WPAPSK;
                break;
            default:
            case OPEN:
                modelAuthMode = AuthMode.OPEN;
                break;


        }
        tempSsidInfo.setAuthMode(modelAuthMode);
        tempSsidInfo.setHideSSID(role.mHideHotSpot);
        tempSsidInfo.setMaxConnectedCount(role.mMaxConnectedCount);
        tempSsidInfo.setPassword(role.mPassword);
        tempSsidInfo.setNoForwarding(role.mNoForwarding);
        sdkRole.setSsidInfo(tempSsidInfo);
        return sdkRole;
    }

    @Override
    public void setRoamingEnabled(boolean on, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void checkForUpdate(DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void setLedEnabled(boolean enable, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void getUpdatePackageOdu(DeviceCallbacks.Callback<UpdatePackageInfoOdu> callback) {
    }

    @Override
    public void setFirmwareUpdateChoice(FirmwareUpdateChoice firmwareUpdateChoice, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo info, DeviceCallbacks.Callback<Boolean> callback) {
    }
}
