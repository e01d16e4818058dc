package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

/**
 * Fills the caller's running-state and data-plan objects from one polling snapshot, hands both to
 * the callback, then starts a data-traffic request.
 */
class LocalDeviceManager$4 extends LocalDeviceManager.LocalTransferCallback<PollingData> {
    final LocalDeviceManager this$0;
    final DeviceManagerEntry.Callback val$callback;
    final DataPlanInfo val$dataPlanInfo;
    final RouterRunningStateInfo val$routerRunningStateInfo;
    final RouterRunningStateInfoWithDataInfo val$routerRunningStateInfoWithDataInfo;

    public LocalDeviceManager$4(LocalDeviceManager localDeviceManager, RouterRunningStateInfo routerRunningStateInfo, DataPlanInfo dataPlanInfo, RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo, DeviceManagerEntry.Callback callback) {
        this.this$0 = localDeviceManager;
        this.val$routerRunningStateInfo = routerRunningStateInfo;
        this.val$dataPlanInfo = dataPlanInfo;
        this.val$routerRunningStateInfoWithDataInfo = routerRunningStateInfoWithDataInfo;
        this.val$callback = callback;
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onFailure(int i) {
        this.val$callback.onError();
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onSuccess(PollingData pollingData) {
        // Stores the snapshot on the manager before any field is read, so it is kept even if a
        // read below throws.
        LocalDeviceManager.setPollingData(this.this$0, pollingData);
        // Every read below goes through getPppInfo(), getDeviceInfo(), getBatteryInfo() or
        // getUpdateInfo(). A null section throws NullPointerException partway, leaving
        // routerRunningStateInfo half updated and the callback never called.
        this.val$routerRunningStateInfo.mSpnB1Flag = pollingData.getPppInfo().getSpn_b1_flag();
        this.val$routerRunningStateInfo.mSpnB2Flag = pollingData.getPppInfo().getSpn_b2_flag();
        this.val$routerRunningStateInfo.mSpnNameData = pollingData.getPppInfo().getSpn_name_data();
        this.val$routerRunningStateInfo.mSimcardRoam = pollingData.getPppInfo().isRoam();
        this.val$routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
        // The raw network type is turned into a generation value, which needs the application
        // context.
        this.val$routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(LocalDeviceManager.getAppContext(this.this$0), pollingData.getPppInfo().getNetworkType());
        this.val$routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
        this.val$routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
        this.val$routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
        this.val$routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
        this.val$routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
        this.val$routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
        this.val$routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
        this.val$routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
        // Only TrafficLimitType.DATA maps to DATA. Every other value, null included, becomes TIME.
        this.val$routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
        // Counts as connected for the IPv4, dual-stack or IPv6-only connected states; any other
        // state, null included, is false.
        this.val$routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;
        this.val$routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
        this.val$routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
        this.val$routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
        this.val$routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
        this.val$routerRunningStateInfo.mMeshRole = pollingData.getDeviceInfo().getMeshRole();
        this.val$routerRunningStateInfo.isWanNetworkingConnect = pollingData.getDeviceInfo().isWanNetworkingConnect();
        this.val$routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
        this.val$routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
        this.val$routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
        this.val$routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
        this.val$routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
        this.val$routerRunningStateInfo.mTr069UserImprovFlag = pollingData.getDeviceInfo().getTr069UserImprovFlag();
        this.val$routerRunningStateInfo.mTr069UserImprovNotifyFlag = pollingData.getDeviceInfo().getTr069UserImprovNotifyFlag();
        this.val$routerRunningStateInfo.mTr069ZteLinkFlag = pollingData.getDeviceInfo().getTr069ZteLinkFlag();
        this.val$routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
        this.val$routerRunningStateInfo.mSupporSpeedControl = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
        this.val$routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
        this.val$routerRunningStateInfo.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
        // Only the exact string "1" turns hybrid support on; null or any other text gives false.
        this.val$routerRunningStateInfo.mSupportHybrid = "1".equals(pollingData.getDeviceInfo().getHybrid_mode_enable());
        this.val$routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
        this.val$routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
        this.val$routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
        this.val$routerRunningStateInfo.mDmUpdateSuccessfulTime = pollingData.getUpdateInfo().getUpdateSuccessfulTime();
        this.val$routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
        this.val$routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
        this.val$routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
        this.val$routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
        this.val$routerRunningStateInfo.mWlan1UploadRate = pollingData.getPppInfo().getMwan_wanlan1_linkup_speed();
        this.val$routerRunningStateInfo.mWlan1DownloadRate = pollingData.getPppInfo().getMwan_wanlan1_linkdown_speed();
        this.val$routerRunningStateInfo.mWlan2UploadRate = pollingData.getPppInfo().getMwan_wanlan2_linkup_speed();
        this.val$routerRunningStateInfo.mWlan2DownloadRate = pollingData.getPppInfo().getMwan_wanlan2_linkdown_speed();
        this.val$routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
        this.val$routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
        this.val$routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
        this.val$routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
        this.val$routerRunningStateInfo.mIfHasSelect = pollingData.getPppInfo().getIf_has_select();
        this.val$routerRunningStateInfo.mSelectOp = pollingData.getPppInfo().getSelect_op();
        this.val$routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
        this.val$routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
        this.val$routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
        this.val$routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
        this.val$routerRunningStateInfo.mWifiAcsTime = pollingData.getPppInfo().getWifi_2g_acs_time();
        this.val$routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
        this.val$routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
        this.val$routerRunningStateInfo.mWanlan1WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_wan_ipaddr();
        this.val$routerRunningStateInfo.mWanlan2WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_wan_ipaddr();
        this.val$routerRunningStateInfo.mWanlan1Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_ipv6_wan_ipaddr();
        this.val$routerRunningStateInfo.mWanlan2Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_ipv6_wan_ipaddr();
        // Inverted test: anything other than "0", null included, counts as coverage supported.
        this.val$routerRunningStateInfo.mSupporCoverage = !"0".equals(pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
        this.val$routerRunningStateInfo.DynamicMax = pollingData.getDeviceInfo().getWifi_attr_support_dynamic_max_access();
        // Logs the raw coverage string rather than the derived boolean, so the value that set
        // mSupporCoverage can be seen.
        DebugLog.logDebug("LocalDeviceManager", "mWanlan1WanIpaddr = " + this.val$routerRunningStateInfo.mWanlan1WanIpaddr + ",mWanlan2WanIpaddr = " + this.val$routerRunningStateInfo.mWanlan2WanIpaddr + ",mWanlan1Ipv6WanIpaddr = " + this.val$routerRunningStateInfo.mWanlan1Ipv6WanIpaddr + ",mWanlan2Ipv6WanIpaddr = " + this.val$routerRunningStateInfo.mWanlan2Ipv6WanIpaddr + ",coverage support = " + pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
        // A null cable mode throws NullPointerException here. A value with no case leaves the
        // previous cableConnectionMode in place.
        switch (pollingData.getDeviceInfo().getCableMode()) {
            case DHCP:
                this.val$routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                break;
            case PPPOE:
                this.val$routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                break;
            case STATIC:
                this.val$routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                break;
            case MULTIWAN:
                this.val$routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.MULTIWAN;
                break;
            case UNKNOW:
                this.val$routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                break;
        }
        // Same rules as the cable mode switch: null throws, and a value with no case keeps the old
        // mWanMode. LTE_BRIDGE maps to WanMode.BRIDGE.
        switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
            case CABLE:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                break;
            case MULTICABLE:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.MULTICABLE;
                break;
            case WIRELESS:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                break;
            case LTE_BRIDGE:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                break;
            case AUTOWIRELESS:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                break;
            case AUTO:
                this.val$routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                break;
        }
        this.val$routerRunningStateInfo.mModemStatus = LocalDeviceManager.convertModemStatus(this.this$0, pollingData.getDeviceInfo().getModemState());
        // A null status throws. A status with no case keeps the previous mUpdateStatusCode.
        // UPDATE_LOW_BATTARY maps to UPDATE_LOW_BATTERY.
        switch (pollingData.getUpdateInfo().getUpdateStatus()) {
            case UPDATE_IDLE:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                break;
            case UPDATE_CHECK_CHECKING:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                break;
            case UPDATE_CHECK_NO_NEW_PACKAGE:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                break;
            case UPDATE_CHECK_FAILED:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                break;
            case UPDATE_CHECK_OPTIONAL_PACKAGE:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                break;
            case UPDATE_CHECK_CRITICAL_PACKAGE:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                break;
            case UPDATE_DOWNLOAD_DOWNLOADING:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                break;
            case UPDATE_DOWNLOAD_FAILED:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                break;
            case UPDATE_DOWNLOAD_VERIFY_FAILED:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                break;
            case UPDATE_LOW_BATTARY:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                break;
            case UPDATE_PACKAGE_DOWNLOADED:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                break;
            case UPDATE_INSTALLING:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                break;
            case UPDATE_RESULT_SUCCESS:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                break;
            case UPDATE_RESULT_FAIL:
                this.val$routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                break;
        }
        LocalDeviceManager.setPollingData(this.this$0, pollingData);
        // These data-plan fields are read from the same PPP info as the matching running-state
        // fields, so both objects agree for this poll.
        this.val$dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
        this.val$dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
        // Uses the same DATA-or-TIME mapping as mDataVolumeLimitUnit above.
        this.val$dataPlanInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
        this.val$dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
        this.val$dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
        this.val$dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();
        // The wrapper holds references to the caller's own objects, not copies, so later changes
        // to them show through it.
        this.val$routerRunningStateInfoWithDataInfo.dataPlanInfo = this.val$dataPlanInfo;
        this.val$routerRunningStateInfoWithDataInfo.routerRunningStateInfo = this.val$routerRunningStateInfo;
        // The result is delivered before the traffic request starts, so the caller never waits for
        // traffic data.
        this.val$callback.onSuccess(this.val$routerRunningStateInfoWithDataInfo);
        LocalDeviceManager$4$1 innerCallback = new LocalDeviceManager$4$1(this);
        // The traffic callback is given the inner callback and this object, and the two run
        // chained off getDataTrafficInfo.
        LocalDeviceManager$4$2 trafficCallback = new LocalDeviceManager$4$2(this, innerCallback);
        LocalDeviceManager.getPppManager(this.this$0).getDataTrafficInfo(trafficCallback);
    }
}
