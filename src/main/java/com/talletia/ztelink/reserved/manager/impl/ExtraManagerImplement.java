/*
 * Reads the router's real-time status once through HttpApiDevice and turns the reply into a
 * PollingData for the caller. getPollingData sends the single request. On success it first passes
 * the reported Wi-Fi NV API version to HotSpotManagerImplement.register, then hands the converted
 * data to the callback. Because of that order, any hotspot call made after a successful poll goes
 * to the work that matches this router. toPollingData copies the reply field by field into the
 * battery, PPP, device, SMS, update and mesh sections of a new PollingData. Only onSuccess is
 * overridden, so every other outcome is left to RespHandler, which receives the same callback.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.TransferUtils;

/**
 * The app's periodic poll: one real-time status read of the router, handed on as PollingData.
 */
public class ExtraManagerImplement {
    /**
     * Created on first use; the class keeps no other state, so all callers share one stateless
     * instance.
     */
    private static ExtraManagerImplement instance;

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized ExtraManagerImplement getInstance() {
        if (instance == null) {
            instance = new ExtraManagerImplement();
        }
        return instance;
    }

    /**
     * On success the callback gets a PollingData through operateSuccess; it is also passed to
     * RespHandler for the other outcomes.
     */
    public void getPollingData(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getRealTimeStatus(new RespHandler<RealTimeStatus>(callback) {
            @Override
            public void onSuccess(RealTimeStatus src) {
                // As the remote poll does: the router's version selects the Wi-Fi work.
                HotSpotManagerImplement.register(src.getWifi_nv_api_version());
                // register runs before operateSuccess, so a hotspot request that the callback
                // starts already goes to the work chosen for this reply's version.
                callback.operateSuccess(toPollingData(src));
            }
        });
    }

    /** Numeric flags count as set only when exactly 1. */
    private static PollingData toPollingData(RealTimeStatus src) {
        // Each poll builds a fresh PollingData, so no value is carried over from an earlier poll.
        // The setters are called on whatever the section getters return, so those getters must not
        // return null.
        PollingData pollingData = new PollingData();

        // Only a value of exactly 1 reads as true; 0, 2 or any other number reads as false. For
        // example, battery_charging 2 gives "not charging".
        pollingData.getBatteryInfo().setBatteryCharging(src.getBattery_charging() == 1);
        pollingData.getBatteryInfo().setBatteryExist(src.getBattery_exist() == 1);
        // The percentage is passed on as reported, with no range check.
        pollingData.getBatteryInfo().setBatteryPercent(src.getBattery_vol_percent());

        pollingData.getPppInfo().setTrafficLimitAlertPercent(src.getData_volume_alert_percent());
        pollingData.getPppInfo().setDataSwitchState(src.getData_switch_state());
        // The size is converted together with its unit by TransferUtils.transferData. The raw unit
        // is also stored two lines down, so readers can still see which kind of limit the size
        // belongs to.
        pollingData.getPppInfo().setTrafficLimitSize(TransferUtils.transferData(src.getData_volume_limit_unit(), src.getData_volume_limit_size()));
        pollingData.getPppInfo().setTrafficLimitSwitch(src.getData_volume_limit_switch() == 1);
        pollingData.getPppInfo().setDataVolumeLimitUnit(src.getData_volume_limit_unit());
        pollingData.getPppInfo().setIpv6WanIpaddr(src.getIpv6_wan_ipaddr());
        pollingData.getPppInfo().setWanIpaddr(src.getWan_ipaddr());

        // Only a successful status reply reaches this point, and that reply always marks the
        // device as logged in.
        pollingData.getDeviceInfo().setIsLogin(true);
        pollingData.getDeviceInfo().setModemState(src.getModem_main_state());

        pollingData.getPppInfo().setMonthlyUsedTime(src.getMonthly_time());
        // Monthly usage is the sum of bytes received and bytes sent; for example, 300 received and
        // 200 sent store 500.
        pollingData.getPppInfo().setMonthlyUsedData(src.getMonthly_rx_bytes() + src.getMonthly_tx_bytes());
        pollingData.getPppInfo().setNetworkProvider(src.getNetwork_provider());
        pollingData.getPppInfo().setNetworkType(src.getNetwork_type());

        // The router's WAN mode field becomes the CPE connection mode as it stands.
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
        // Unlike the numeric flags above, this flag arrives as text and counts only when it equals
        // "1". Because equals is called on the literal, a null flag reads as false.
        pollingData.getSmsInfo().setReceivedFlag("1".equals(src.getSms_received_flag()));
        pollingData.getUpdateInfo().setUpdateStatusCode(src.getUpdateStatusCode());

        pollingData.getMeshedUpdateInfo().setMaster_device_information(src.getMaster_device_information());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_1(src.getSlaver_device_information_1());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_2(src.getSlaver_device_information_2());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_3(src.getSlaver_device_information_3());
        pollingData.getPppInfo().setRoamState(src.getSimcard_roam());
        // WifiStartMode.get turns the raw start-mode value into the app's enum.
        pollingData.getDeviceInfo().setWifiStartMode(WifiStartMode.get(src.getWifi_start_mode()));
        pollingData.getDeviceInfo().setWifi_attr_support_speed_control(src.getWifi_attr_support_speed_control());
        pollingData.getDeviceInfo().setAlg_sip_enable(src.getAlg_sip_enable());
        pollingData.getDeviceInfo().setWifi_attr_chip2_support_ssid_num(src.getWifi_attr_chip2_support_ssid_num());
        pollingData.getDeviceInfo().setCableMode(src.getCableMode());
        // The auto-mode text is converted through HttpApiData.AUTO_MODE.fromStringValue, not
        // stored raw.
        pollingData.getDeviceInfo().setOpmsWanAutoMode(HttpApiData.AUTO_MODE.fromStringValue(src.getOpms_wan_auto_mode()));
        pollingData.getPppInfo().setSpn_b1_flag(src.getSpn_b1_flag());
        pollingData.getPppInfo().setSpn_b2_flag(src.getSpn_b2_flag());
        pollingData.getPppInfo().setSpn_name_data(src.getSpn_name_data());
        pollingData.getPppInfo().setDDNS_function_enable(src.getDDNS_function_enable());
        pollingData.getPppInfo().setNAT_setting_function_enable(src.getNAT_setting_function_enable());
        pollingData.getPppInfo().setIf_has_select(src.getIf_has_select());
        pollingData.getPppInfo().setSelect_op(src.getSelect_op());
        pollingData.getPppInfo().setWifi_2g_acs_time(src.getWifi_2g_acs_time());
        pollingData.getPppInfo().setWifi_attr_support_wifi_moving(src.getWifi_attr_support_wifi_moving());
        // The per-port WAN link fields, for both WAN/LAN ports, are copied unchanged.
        pollingData.getPppInfo().setMwan_wanlan1_link_mode(src.getMwan_wanlan1_link_mode());
        pollingData.getPppInfo().setMwan_wanlan1_link_state(src.getMwan_wanlan1_link_state());
        pollingData.getPppInfo().setMwan_wanlan1_linkdown_speed(src.getMwan_wanlan1_linkdown_speed());
        pollingData.getPppInfo().setMwan_wanlan1_linkup_speed(src.getMwan_wanlan1_linkup_speed());
        pollingData.getPppInfo().setMwan_wanlan2_link_mode(src.getMwan_wanlan2_link_mode());
        pollingData.getPppInfo().setMwan_wanlan2_link_state(src.getMwan_wanlan2_link_state());
        pollingData.getPppInfo().setMwan_wanlan2_linkdown_speed(src.getMwan_wanlan2_linkdown_speed());
        pollingData.getPppInfo().setMwan_wanlan2_linkup_speed(src.getMwan_wanlan2_linkup_speed());
        // The DHCP, static and PPPoE WAN status values, and the device flags after them, are
        // passed through without conversion.
        pollingData.getDeviceInfo().setDhcpWanStatus(src.getDhcp_wan_status());
        pollingData.getDeviceInfo().setStaticWanStatus(src.getStatic_wan_status());
        pollingData.getDeviceInfo().setPppoeStatus(src.getPppoe_status());
        pollingData.getDeviceInfo().setHybrid_mode_enable(src.getHybrid_mode_enable());
        pollingData.getDeviceInfo().setMeshRole(src.getMesh_role());
        pollingData.getDeviceInfo().setPort_status(src.getPort_status());
        pollingData.getDeviceInfo().setPrivacy_read_flag(src.getPrivacy_read_flag());
        pollingData.getDeviceInfo().setTr069UserImprovFlag(src.getTr069_user_improv_flag());
        pollingData.getDeviceInfo().setTr069UserImprovNotifyFlag(src.getTr069_user_improv_notify_flag());
        pollingData.getDeviceInfo().setTr069ZteLinkFlag(src.getTr069_zte_link_flag());
        pollingData.getDeviceInfo().setVoltameter_have_or_not(src.getVoltameter_have_or_not());
        pollingData.getDeviceInfo().setWifi_attr_support_coverage_setting(src.getWifi_attr_support_coverage_setting());
        pollingData.getDeviceInfo().setWifi_attr_support_dynamic_max_access(src.getWifi_attr_support_dynamic_max_access());
        pollingData.getDeviceInfo().setWifi_beamform_enable(src.getWifi_beamform_enable());
        pollingData.getDeviceInfo().setWifi_lbd_enable(src.getWifi_lbd_enable());
        pollingData.getDeviceInfo().setWifi_syncparas_flag(src.getWifi_syncparas_flag());
        pollingData.getDeviceInfo().setZte_sales_register_enable(src.getZte_sales_register_enable());
        pollingData.getDeviceInfo().setZte_support_vsim(src.getZte_support_vsim());
        pollingData.getDeviceInfo().setWifi_pmf_enable(src.getWifi_pmf_enable());
        pollingData.getDeviceInfo().setWifi_pmf_enable1(src.getWifi_pmf_enable1());
        pollingData.getDeviceInfo().setMwan_wanlan1_wan_ipaddr(src.getMwan_wanlan1_wan_ipaddr());
        pollingData.getDeviceInfo().setMwan_wanlan2_wan_ipaddr(src.getMwan_wanlan2_wan_ipaddr());
        pollingData.getDeviceInfo().setMwan_wanlan1_ipv6_wan_ipaddr(src.getMwan_wanlan1_ipv6_wan_ipaddr());
        pollingData.getDeviceInfo().setMwan_wanlan2_ipv6_wan_ipaddr(src.getMwan_wanlan2_ipv6_wan_ipaddr());
        // The caller receives a new object on every poll; the reply bean is not kept.
        return pollingData;
    }
}
