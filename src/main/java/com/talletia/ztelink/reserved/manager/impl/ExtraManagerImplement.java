package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.TransferUtils;

/**
 * The app's periodic poll: one real-time status read of the router, handed on as PollingData.
 */
public class ExtraManagerImplement {
    private static ExtraManagerImplement instance;

    public static synchronized ExtraManagerImplement getInstance() {
        if (instance == null) {
            instance = new ExtraManagerImplement();
        }
        return instance;
    }

    public void getPollingData(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getRealTimeStatus(new RespHandler<RealTimeStatus>(callback) {
            @Override
            public void onSuccess(RealTimeStatus src) {
                // As the remote poll does: the router's version selects the Wi-Fi work.
                HotSpotManagerImplement.register(src.getWifi_nv_api_version());
                callback.operateSuccess(toPollingData(src));
            }
        });
    }

    /** Numeric flags count as set only when exactly 1. */
    private static PollingData toPollingData(RealTimeStatus src) {
        PollingData pollingData = new PollingData();

        pollingData.getBatteryInfo().setBatteryCharging(src.getBattery_charging() == 1);
        pollingData.getBatteryInfo().setBatteryExist(src.getBattery_exist() == 1);
        pollingData.getBatteryInfo().setBatteryPercent(src.getBattery_vol_percent());

        pollingData.getPppInfo().setTrafficLimitAlertPercent(src.getData_volume_alert_percent());
        pollingData.getPppInfo().setDataSwitchState(src.getData_switch_state());
        pollingData.getPppInfo().setTrafficLimitSize(TransferUtils.transferData(src.getData_volume_limit_unit(), src.getData_volume_limit_size()));
        pollingData.getPppInfo().setTrafficLimitSwitch(src.getData_volume_limit_switch() == 1);
        pollingData.getPppInfo().setDataVolumeLimitUnit(src.getData_volume_limit_unit());
        pollingData.getPppInfo().setIpv6WanIpaddr(src.getIpv6_wan_ipaddr());
        pollingData.getPppInfo().setWanIpaddr(src.getWan_ipaddr());

        pollingData.getDeviceInfo().setIsLogin(true);
        pollingData.getDeviceInfo().setModemState(src.getModem_main_state());

        pollingData.getPppInfo().setMonthlyUsedTime(src.getMonthly_time());
        pollingData.getPppInfo().setMonthlyUsedData(src.getMonthly_rx_bytes() + src.getMonthly_tx_bytes());
        pollingData.getPppInfo().setNetworkProvider(src.getNetwork_provider());
        pollingData.getPppInfo().setNetworkType(src.getNetwork_type());

        pollingData.getDeviceInfo().setCpeConnectionMode(src.getOpms_wan_mode());

        pollingData.getPppInfo().setConnectionState(src.getPpp_status());
        pollingData.getPppInfo().setDownloadRate(src.getRealtime_rx_thrpt());
        pollingData.getPppInfo().setUploadRate(src.getRealtime_tx_thrpt());
        pollingData.getPppInfo().setSignal(src.getSignalbar());
        pollingData.getPppInfo().setSignalbar_5g(src.getSignalbar_5g());
        pollingData.getPppInfo().setWifi_mesh_deployed(src.getWifi_mesh_deployed());
        pollingData.getPppInfo().setMesh_deploying_status(src.getMesh_deploying_status());
        pollingData.getPppInfo().setWeb_wifi_nfc_flag(src.getWeb_wifi_nfc_flag());
        pollingData.getPppInfo().setWeb_wifi_nfc_switch(src.getWeb_wifi_nfc_switch());
        pollingData.getPppInfo().setWifi_attr_support_ap_scan(src.getWifi_attr_support_ap_scan());

        pollingData.getSmsInfo().setUnreadNum(src.getSms_unread_num());
        pollingData.getSmsInfo().setReceivedFlag("1".equals(src.getSms_received_flag()));
        pollingData.getUpdateInfo().setUpdateStatusCode(src.getUpdateStatusCode());

        pollingData.getMeshedUpdateInfo().setMaster_device_information(src.getMaster_device_information());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_1(src.getSlaver_device_information_1());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_2(src.getSlaver_device_information_2());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_3(src.getSlaver_device_information_3());
        pollingData.getPppInfo().setRoamState(src.getSimcard_roam());
        pollingData.getDeviceInfo().setWifiStartMode(WifiStartMode.get(src.getWifi_start_mode()));
        pollingData.getDeviceInfo().setWifi_attr_support_speed_control(src.getWifi_attr_support_speed_control());
        pollingData.getDeviceInfo().setAlg_sip_enable(src.getAlg_sip_enable());
        pollingData.getDeviceInfo().setWifi_attr_chip2_support_ssid_num(src.getWifi_attr_chip2_support_ssid_num());
        return pollingData;
    }
}
