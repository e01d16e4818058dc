package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;

import app.remote.AbstractRemoteRespHandler;
import app.logging.NetworkOperatorUtils;

/**
 * Handles one polling reply. It copies PPP, battery, device and update fields into the data plan
 * and running state objects passed in, which are filled in place and reused as the result.
 */
class RemoteDeviceManager$21 extends RemoteDeviceManager.RemoteTransferCallback<PollingData> {
    final RemoteDeviceManager remoteDeviceManager;
    final DataPlanInfo dataPlanInfo;
    final RouterRunningStateInfo routerRunningStateInfo;
    final RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo;
    final DeviceManagerEntry.Callback callback;

    public RemoteDeviceManager$21(RemoteDeviceManager remoteDeviceManager, DataPlanInfo dataPlanInfo, RouterRunningStateInfo routerRunningStateInfo, RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo, DeviceManagerEntry.Callback callback) {
        this.remoteDeviceManager = remoteDeviceManager;
        this.dataPlanInfo = dataPlanInfo;
        this.routerRunningStateInfo = routerRunningStateInfo;
        this.routerRunningStateInfoWithDataInfo = routerRunningStateInfoWithDataInfo;
        this.callback = callback;
        super();
    }

    @Override
    public void onFailure(int errorCode) {
        this.callback.onFailure();
    }

    @Override
    public void onSuccess(PollingData pollingData) {
        // 流量信息
        this.dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
        this.dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
        // Only TrafficLimitType.DATA maps to DATA; every other unit maps to TIME.
        this.dataPlanInfo.mDataVolumeLimitUnit = (
                pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA)
                ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
        this.dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
        this.dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
        this.dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();

        // Several plan fields are copied into the running state as well (monthly usage, limit size
        // and switch, limit unit), so keep both mappings in step when changing either.
        this.routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
        // The network type is turned into a generation by NetworkOperatorUtils, which needs the
        // manager's context.
        this.routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                RemoteDeviceManager.getContext(this.remoteDeviceManager), pollingData.getPppInfo().getNetworkType());
        this.routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
        this.routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();

        this.routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
        this.routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
        this.routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
        this.routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
        this.routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
        this.routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
        this.routerRunningStateInfo.mDataVolumeLimitUnit =
                (pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA)
                        ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
        // True in any of the three connected states; every other connection state gives false.
        this.routerRunningStateInfo.mPPPConnected =
                (pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED ||
                        pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED ||
                        pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED);
        this.routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
        this.routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
        this.routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
        this.routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
        this.routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
        this.routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
        this.routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
        this.routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
        this.routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
        this.routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
        this.routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
        this.routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
        this.routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
        this.routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
        this.routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
        this.routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
        this.routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
        this.routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
        this.routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
        this.routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
        this.routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
        this.routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
        this.routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
        this.routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
        this.routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
        this.routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
        this.routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
        this.routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
        // An unmatched cable mode leaves cableConnectionMode unchanged, so it keeps whatever value
        // the object already held.
        switch (pollingData.getDeviceInfo().getCableMode()) {
            case DHCP:
                this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                break;
            case PPPOE:
                this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                break;
            case STATIC:
                this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                break;
            case UNKNOW:
                this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                break;
            default:
                break;
        }
        // LTE_BRIDGE maps to WanMode.BRIDGE, the rest by name; an unmatched mode leaves mWanMode
        // as it was.
        switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
            case CABLE:
                this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                break;
            case WIRELESS:
                this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                break;
            case LTE_BRIDGE:
                this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                break;
            case AUTO:
                this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                break;
            case AUTOWIRELESS:
                this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                break;
            default:
                break;
        }
        this.routerRunningStateInfo.mModemStatus = RemoteDeviceManager.toModemStatus(this.remoteDeviceManager, pollingData.getDeviceInfo().getModemState());
        // Maps by name except UPDATE_LOW_BATTARY, which becomes UPDATE_LOW_BATTERY; an unmatched
        // status keeps the previous code.
        switch (pollingData.getUpdateInfo().getUpdateStatus()) {
            case UPDATE_IDLE:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                break;
            case UPDATE_CHECK_CHECKING:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                break;
            case UPDATE_CHECK_NO_NEW_PACKAGE:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                break;
            case UPDATE_CHECK_FAILED:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                break;
            case UPDATE_CHECK_OPTIONAL_PACKAGE:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                break;
            case UPDATE_CHECK_CRITICAL_PACKAGE:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                break;
            case UPDATE_DOWNLOAD_DOWNLOADING:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                break;
            case UPDATE_DOWNLOAD_FAILED:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                break;
            case UPDATE_DOWNLOAD_VERIFY_FAILED:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                break;
            case UPDATE_LOW_BATTARY:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                break;
            case UPDATE_PACKAGE_DOWNLOADED:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                break;
            case UPDATE_INSTALLING:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                break;
            case UPDATE_RESULT_SUCCESS:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                break;
            case UPDATE_RESULT_FAIL:
                this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                break;
            default:
                break;
        }

        // The wrapper holds these same objects, so later stages that fill dataPlanInfo change what
        // the wrapper exposes.
        this.routerRunningStateInfoWithDataInfo.dataPlanInfo = this.dataPlanInfo;
        this.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = this.routerRunningStateInfo;
        // When a callback is present, the result is reported here and the traffic requests below
        // are not made.
        if (this.callback != null) {
            this.callback.onSuccess(this.routerRunningStateInfoWithDataInfo);
            return;
        }

        // Built innermost first, because each stage is handed the callback of the stage after it:
        // traffic totals, then the daily flow list, then the final report.
        RemoteDeviceManager$21$1 dailyFlowInfoTransferCallback = new RemoteDeviceManager$21$1(this);
        RemoteDeviceManager.RemoteTransferCallback dataTrafficInfoTransferCallback =
                new RemoteDeviceManager$21$2(this, dailyFlowInfoTransferCallback);

        AbstractRemoteRespHandler<TrafficInfo> dataTrafficCallback =
                new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {
                    @Override
                    public void onFailure(int errorCode) {
                    }

                    @Override
                    public void onSuccess(TrafficInfo content) {
                        // Converts the raw traffic reply before it reaches the middle stage.
                        dataTrafficInfoTransferCallback.operateSuccess(content.toDataTrafficInfo());
                    }
                };
        // Starts the chain; the reply arrives through dataTrafficCallback.
        RemoteDeviceManager.getRemoteApi(this.remoteDeviceManager).getTrafficInfo(RemoteDeviceManager.getDeviceId(this.remoteDeviceManager), RemoteDeviceManager.getToken(this.remoteDeviceManager), dataTrafficCallback);
    }
}
