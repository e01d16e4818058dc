/*
 * Collects one polled snapshot of device, battery, traffic, mobile network, Wi-Fi, mesh and cable
 * WAN status. Most values are stored exactly as given, as text or as int and long counters, and
 * plain getters return them unchanged. Three states become enums when set: modem_main_state,
 * ppp_status and dm_update_status. The WAN mode text stays raw and is converted only when read,
 * through CpeMode or CableMode, while wan_lte_ca and simcard_roam are exposed only as booleans. No
 * method depends on another having run first.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;

public class RealTimeStatus extends BeanBase {
    /**
     * The battery values are ints that default to 0, so a snapshot without battery data reads 0 in
     * all three.
     */
    private int battery_charging;
    private int battery_exist;
    private int battery_vol_percent;
    /**
     * Stored as raw text, like the single field of DataSwitchState. Nothing here interprets the
     * value.
     */
    private String data_switch_state = "";
    /**
     * The data limit is spread over four fields: an int alert percent and an int switch, plus the
     * size and the unit as separate text. Nothing here combines size and unit into one number.
     */
    private int data_volume_alert_percent;
    private String data_volume_limit_size = "";
    private int data_volume_limit_switch;
    private String data_volume_limit_unit = "";
    /**
     * Both WAN addresses are plain text with no format check. An unset address reads as empty
     * text, not null.
     */
    private String ipv6_wan_ipaddr = "";
    private String wan_ipaddr = "";
    /**
     * Starts as modem_sim_undetected, so a snapshot without this value reports that state and not
     * null.
     */
    private ModemStatusCode modem_main_state = ModemStatusCode.modem_sim_undetected;
    /**
     * Monthly traffic and time totals are longs. A month of 3 GB is 3221225472 bytes, which is
     * past the int limit of 2147483647.
     */
    private long monthly_rx_bytes;
    private long monthly_tx_bytes;
    private long monthly_time;
    /**
     * The provider name and network type pass through as text with no mapping.
     */
    private String network_provider = "";
    private String network_type = "";
    /**
     * LTE_CA_type has a plain getter and setter, whereas wan_lte_ca can only be read as a boolean
     * through isWanLteCa.
     */
    private String LTE_CA_type = "";
    private String wan_lte_ca = "";
    /**
     * Kept as the raw text given to setOpms_wan_mode. getOpms_wan_mode and getCableMode each
     * convert it on every call.
     */
    private String opms_wan_mode = "";
    /**
     * Defaults to PPP_DISCONNECTED until setPpp_status runs, the same default as in PPPStatus.
     */
    private PppStatus ppp_status = PppStatus.PPP_DISCONNECTED;
    /**
     * Current receive and send throughput are longs that default to 0. No unit conversion happens
     * here.
     */
    private long realtime_rx_thrpt;
    private long realtime_tx_thrpt;
    /**
     * The main signal bar count is an int but signalbar_5g is text, so a caller must parse
     * signalbar_5g itself before comparing it with signalbar.
     */
    private int signalbar;
    private String signalbar_5g = "";
    /**
     * Raw roaming text. Its only reader, getSimcard_roam, turns it into a boolean.
     */
    private String simcard_roam = "";
    /**
     * The received flag is text, while the unread count is an int that defaults to 0.
     */
    private String sms_received_flag = "";
    private int sms_unread_num;
    /**
     * Starts as UPDATE_IDLE. It is set from text and read back through getUpdateStatusCode, since
     * there is no getDm_update_status.
     */
    private UpdateStatusCode dm_update_status = UpdateStatusCode.UPDATE_IDLE;
    /**
     * Holds one master slot and three numbered slaver slots, each an independent text value. An
     * empty slot simply reads as empty text.
     */
    private String master_device_information = "";
    private String slaver_device_information_1 = "";
    private String slaver_device_information_2 = "";
    private String slaver_device_information_3 = "";
    /**
     * From here down every field is text that starts empty and is returned unchanged. The
     * exceptions are the four mwan speed longs and the three tr069 fields, which have their own
     * defaults.
     */
    private String wifi_nv_api_version = "";
    private String wifi_start_mode = "";
    private String wifi_mesh_deployed = "";
    private String mesh_deploying_status = "";
    private String web_wifi_nfc_flag = "";
    private String web_wifi_nfc_switch = "";
    private String wifi_attr_support_ap_scan = "";
    private String wifi_attr_support_speed_control = "";
    private String alg_sip_enable = "";
    private String wifi_attr_chip2_support_ssid_num = "";
    /**
     * opms_wan_auto_mode is separate from opms_wan_mode and is never converted. Changing it
     * affects neither getOpms_wan_mode nor getCableMode.
     */
    private String opms_wan_auto_mode = "";
    /**
     * The two flags and the name data are stored apart, and nothing here combines them.
     */
    private String spn_b1_flag = "";
    private String spn_b2_flag = "";
    private String spn_name_data = "";
    /**
     * These function switches are text, not booleans, so a caller must compare their text.
     */
    private String DDNS_function_enable = "";
    private String NAT_setting_function_enable = "";
    private String if_has_select = "";
    private String select_op = "";
    private String wifi_2g_acs_time = "";
    private String wifi_attr_support_wifi_moving = "";
    /**
     * The mwan_wanlan1 and mwan_wanlan2 groups mirror each other field for field: link mode, link
     * state, down and up speeds, and further down the IPv4 and IPv6 addresses.
     */
    private String mwan_wanlan1_link_mode = "";
    private String mwan_wanlan1_link_state = "";
    /**
     * Link speeds are longs that default to 0, and their setters unbox a Long argument.
     */
    private long mwan_wanlan1_linkdown_speed;
    private long mwan_wanlan1_linkup_speed;
    private String mwan_wanlan2_link_mode = "";
    private String mwan_wanlan2_link_state = "";
    private long mwan_wanlan2_linkdown_speed;
    private long mwan_wanlan2_linkup_speed;
    /**
     * WAN status texts for DHCP, static and PPPoE, kept apart from the enum in ppp_status.
     */
    private String dhcp_wan_status = "";
    private String static_wan_status = "";
    private String pppoe_status = "";
    private String hybrid_mode_enable = "";
    /**
     * Mesh role and port status are plain text, independent of wifi_mesh_deployed and
     * mesh_deploying_status.
     */
    private String mesh_role = "";
    private String port_status = "";
    private String privacy_read_flag = "";
    /**
     * Unlike the other text fields, these three start non-empty, as "-1", "0" and "-1". A snapshot
     * that never set them returns these defaults and not empty text.
     */
    private String tr069_user_improv_flag = "-1";
    private String tr069_user_improv_notify_flag = "0";
    private String tr069_zte_link_flag = "-1";
    /**
     * voltameter_have_or_not is text, separate from the int battery_exist.
     */
    private String voltameter_have_or_not = "";
    private String wifi_attr_support_coverage_setting = "";
    private String wifi_attr_support_dynamic_max_access = "";
    private String wifi_beamform_enable = "";
    private String wifi_lbd_enable = "";
    private String wifi_syncparas_flag = "";
    private String zte_sales_register_enable = "";
    private String zte_support_vsim = "";
    /**
     * wifi_pmf_enable and wifi_pmf_enable1 are two independent values, and setting one leaves the
     * other unchanged.
     */
    private String wifi_pmf_enable = "";
    private String wifi_pmf_enable1 = "";
    /**
     * Per-link addresses for the two mwan links, separate from the top-level wan_ipaddr and
     * ipv6_wan_ipaddr. Nothing copies one into the other.
     */
    private String mwan_wanlan1_wan_ipaddr = "";
    private String mwan_wanlan2_wan_ipaddr = "";
    private String mwan_wanlan1_ipv6_wan_ipaddr = "";
    private String mwan_wanlan2_ipv6_wan_ipaddr = "";

    public int getBattery_charging() {
        return battery_charging;
    }

    /**
     * Every Integer setter in this class unboxes its argument into an int field, so passing null
     * throws NullPointerException instead of keeping the old value.
     */
    public void setBattery_charging(Integer battery_charging) {
        this.battery_charging = battery_charging;
    }

    public int getBattery_exist() {
        return battery_exist;
    }

    public void setBattery_exist(Integer battery_exist) {
        this.battery_exist = battery_exist;
    }

    public int getBattery_vol_percent() {
        return battery_vol_percent;
    }

    public void setBattery_vol_percent(Integer battery_vol_percent) {
        this.battery_vol_percent = battery_vol_percent;
    }

    public String getData_switch_state() {
        return data_switch_state;
    }

    public void setData_switch_state(String data_switch_state) {
        this.data_switch_state = data_switch_state;
    }

    public int getData_volume_alert_percent() {
        return data_volume_alert_percent;
    }

    public void setData_volume_alert_percent(Integer data_volume_alert_percent) {
        this.data_volume_alert_percent = data_volume_alert_percent;
    }

    public String getData_volume_limit_size() {
        return data_volume_limit_size;
    }

    public void setData_volume_limit_size(String data_volume_limit_size) {
        this.data_volume_limit_size = data_volume_limit_size;
    }

    public int getData_volume_limit_switch() {
        return data_volume_limit_switch;
    }

    public void setData_volume_limit_switch(Integer data_volume_limit_switch) {
        this.data_volume_limit_switch = data_volume_limit_switch;
    }

    public String getData_volume_limit_unit() {
        return data_volume_limit_unit;
    }

    public void setData_volume_limit_unit(String data_volume_limit_unit) {
        this.data_volume_limit_unit = data_volume_limit_unit;
    }

    public String getIpv6_wan_ipaddr() {
        return ipv6_wan_ipaddr;
    }

    public void setIpv6_wan_ipaddr(String ipv6_wan_ipaddr) {
        this.ipv6_wan_ipaddr = ipv6_wan_ipaddr;
    }

    public String getWan_ipaddr() {
        return wan_ipaddr;
    }

    public void setWan_ipaddr(String wan_ipaddr) {
        this.wan_ipaddr = wan_ipaddr;
    }

    public ModemStatusCode getModem_main_state() {
        return modem_main_state;
    }

    /**
     * The text is converted once, at set time, so getModem_main_state never parses and the
     * original text is not kept.
     */
    public void setModem_main_state(String modem_main_state) {
        this.modem_main_state = ModemStatusCode.fromStringValue(modem_main_state);
    }

    public long getMonthly_rx_bytes() {
        return monthly_rx_bytes;
    }

    /**
     * Long setters behave like the Integer ones: the value is unboxed, and null throws
     * NullPointerException.
     */
    public void setMonthly_rx_bytes(Long monthly_rx_bytes) {
        this.monthly_rx_bytes = monthly_rx_bytes;
    }

    public long getMonthly_tx_bytes() {
        return monthly_tx_bytes;
    }

    public void setMonthly_tx_bytes(Long monthly_tx_bytes) {
        this.monthly_tx_bytes = monthly_tx_bytes;
    }

    public long getMonthly_time() {
        return monthly_time;
    }

    public void setMonthly_time(Long monthly_time) {
        this.monthly_time = monthly_time;
    }

    public String getNetwork_provider() {
        return network_provider;
    }

    public void setNetwork_provider(String network_provider) {
        this.network_provider = network_provider;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getLTE_CA_type() {
        return LTE_CA_type;
    }

    public void setLTE_CA_type(String LTE_CA_type) {
        this.LTE_CA_type = LTE_CA_type;
    }

    public void setWan_lte_ca(String wan_lte_ca) {
        this.wan_lte_ca = wan_lte_ca;
    }

    public CpeMode getOpms_wan_mode() {
        // The getter returns a CpeMode although the setter takes text. CpeMode.fromStringValue
        // runs on each call, so repeated reads repeat the lookup.
        return CpeMode.fromStringValue(opms_wan_mode);
    }

    public void setOpms_wan_mode(String opms_wan_mode) {
        this.opms_wan_mode = opms_wan_mode;
    }

    /**
     * The cable mode that opms_wan_mode names (PPPOE, DHCP, STATIC or MULTIWAN); PPPOE for the others.
     */
    public CableMode getCableMode() {
        // Reads the same stored text as getOpms_wan_mode, so after setOpms_wan_mode both getters
        // reflect the new value.
        return CableMode.fromStringValue(opms_wan_mode);
    }

    public PppStatus getPpp_status() {
        return ppp_status;
    }

    public void setPpp_status(String ppp_status) {
        // Converted at set time like modem_main_state, and the raw text is discarded.
        this.ppp_status = PppStatus.fromStringValue(ppp_status);
    }

    public long getRealtime_rx_thrpt() {
        return realtime_rx_thrpt;
    }

    public void setRealtime_rx_thrpt(Long realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public long getRealtime_tx_thrpt() {
        return realtime_tx_thrpt;
    }

    public void setRealtime_tx_thrpt(Long realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public int getSignalbar() {
        return signalbar;
    }

    public void setSignalbar(Integer signalbar) {
        this.signalbar = signalbar;
    }

    public String getSignalbar_5g() {
        return signalbar_5g;
    }

    public void setSignalbar_5g(String signalbar_5g) {
        this.signalbar_5g = signalbar_5g;
    }

    /**
     * The setter takes text but the getter of the same name returns a boolean, so the raw roaming
     * text cannot be read back.
     */
    public void setSimcard_roam(String simcard_roam) {
        this.simcard_roam = simcard_roam;
    }

    public String getSms_received_flag() {
        return sms_received_flag;
    }

    public void setSms_received_flag(String sms_received_flag) {
        this.sms_received_flag = sms_received_flag;
    }

    public int getSms_unread_num() {
        return sms_unread_num;
    }

    public void setSms_unread_num(Integer sms_unread_num) {
        this.sms_unread_num = sms_unread_num;
    }

    public void setDm_update_status(String dm_update_status) {
        // Converted to an UpdateStatusCode at set time, and the raw text is not stored.
        this.dm_update_status = UpdateStatusCode.fromStringValue(dm_update_status);
    }

    public String getMaster_device_information() {
        return master_device_information;
    }

    public void setMaster_device_information(String master_device_information) {
        this.master_device_information = master_device_information;
    }

    public String getSlaver_device_information_1() {
        return slaver_device_information_1;
    }

    public void setSlaver_device_information_1(String slaver_device_information_1) {
        this.slaver_device_information_1 = slaver_device_information_1;
    }

    public String getSlaver_device_information_2() {
        return slaver_device_information_2;
    }

    public void setSlaver_device_information_2(String slaver_device_information_2) {
        this.slaver_device_information_2 = slaver_device_information_2;
    }

    public String getSlaver_device_information_3() {
        return slaver_device_information_3;
    }

    public void setSlaver_device_information_3(String slaver_device_information_3) {
        this.slaver_device_information_3 = slaver_device_information_3;
    }

    public String getWifi_nv_api_version() {
        return wifi_nv_api_version;
    }

    public void setWifi_nv_api_version(String wifi_nv_api_version) {
        this.wifi_nv_api_version = wifi_nv_api_version;
    }

    public String getWifi_start_mode() {
        return wifi_start_mode;
    }

    public void setWifi_start_mode(String wifi_start_mode) {
        this.wifi_start_mode = wifi_start_mode;
    }

    /**
     * "ca_activated" means the LTE link runs with carrier aggregation.
     */
    public boolean isWanLteCa() {
        // The match is exact and case-sensitive: "ca_activated" gives true, while "CA_ACTIVATED",
        // empty text or any other value gives false.
        return "ca_activated".equals(wan_lte_ca);
    }

    /**
     * Any value other than empty or "Home" means the SIM is roaming.
     */
    public boolean getSimcard_roam() {
        // TextUtils.isEmpty also treats null as empty. "Home" or "HOME" give false because the
        // comparison ignores case, "Roaming" gives true, and an unset field gives false.
        return !TextUtils.isEmpty(simcard_roam) && !"Home".equalsIgnoreCase(simcard_roam);
    }

    public UpdateStatusCode getUpdateStatusCode() {
        // Returns the enum stored by setDm_update_status, or UPDATE_IDLE if it was never set.
        return dm_update_status;
    }

    public String getWifi_mesh_deployed() {
        return wifi_mesh_deployed;
    }

    public void setWifi_mesh_deployed(String wifi_mesh_deployed) {
        this.wifi_mesh_deployed = wifi_mesh_deployed;
    }

    /**
     * The NFC flag and the NFC switch are separate text values, each with its own getter and
     * setter.
     */
    public String getWeb_wifi_nfc_flag() {
        return web_wifi_nfc_flag;
    }

    public String getWeb_wifi_nfc_switch() {
        return web_wifi_nfc_switch;
    }

    public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
        this.web_wifi_nfc_flag = web_wifi_nfc_flag;
    }

    public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
        this.web_wifi_nfc_switch = web_wifi_nfc_switch;
    }

    public String getWifi_attr_support_ap_scan() {
        return wifi_attr_support_ap_scan;
    }

    public void setWifi_attr_support_ap_scan(String wifi_attr_support_ap_scan) {
        this.wifi_attr_support_ap_scan = wifi_attr_support_ap_scan;
    }

    public String getMesh_deploying_status() {
        return mesh_deploying_status;
    }

    public void setMesh_deploying_status(String mesh_deploying_status) {
        this.mesh_deploying_status = mesh_deploying_status;
    }

    public String getWifi_attr_support_speed_control() {
        return wifi_attr_support_speed_control;
    }

    public void setWifi_attr_support_speed_control(String wifi_attr_support_speed_control) {
        this.wifi_attr_support_speed_control = wifi_attr_support_speed_control;
    }

    public String getAlg_sip_enable() {
        return alg_sip_enable;
    }

    public void setAlg_sip_enable(String alg_sip_enable) {
        this.alg_sip_enable = alg_sip_enable;
    }

    public String getWifi_attr_chip2_support_ssid_num() {
        return wifi_attr_chip2_support_ssid_num;
    }

    public void setWifi_attr_chip2_support_ssid_num(String wifi_attr_chip2_support_ssid_num) {
        this.wifi_attr_chip2_support_ssid_num = wifi_attr_chip2_support_ssid_num;
    }

    public String getOpms_wan_auto_mode() {
        return opms_wan_auto_mode;
    }

    public void setOpms_wan_auto_mode(String opms_wan_auto_mode) {
        this.opms_wan_auto_mode = opms_wan_auto_mode;
    }

    public String getSpn_b1_flag() {
        return spn_b1_flag;
    }

    public void setSpn_b1_flag(String spn_b1_flag) {
        this.spn_b1_flag = spn_b1_flag;
    }

    public String getSpn_b2_flag() {
        return spn_b2_flag;
    }

    public void setSpn_b2_flag(String spn_b2_flag) {
        this.spn_b2_flag = spn_b2_flag;
    }

    public String getSpn_name_data() {
        return spn_name_data;
    }

    public void setSpn_name_data(String spn_name_data) {
        this.spn_name_data = spn_name_data;
    }

    public String getDDNS_function_enable() {
        return DDNS_function_enable;
    }

    public void setDDNS_function_enable(String DDNS_function_enable) {
        this.DDNS_function_enable = DDNS_function_enable;
    }

    public String getNAT_setting_function_enable() {
        return NAT_setting_function_enable;
    }

    public void setNAT_setting_function_enable(String NAT_setting_function_enable) {
        this.NAT_setting_function_enable = NAT_setting_function_enable;
    }

    public String getIf_has_select() {
        return if_has_select;
    }

    public void setIf_has_select(String if_has_select) {
        this.if_has_select = if_has_select;
    }

    public String getSelect_op() {
        return select_op;
    }

    public void setSelect_op(String select_op) {
        this.select_op = select_op;
    }

    public String getWifi_2g_acs_time() {
        return wifi_2g_acs_time;
    }

    public void setWifi_2g_acs_time(String wifi_2g_acs_time) {
        this.wifi_2g_acs_time = wifi_2g_acs_time;
    }

    public String getWifi_attr_support_wifi_moving() {
        return wifi_attr_support_wifi_moving;
    }

    public void setWifi_attr_support_wifi_moving(String wifi_attr_support_wifi_moving) {
        this.wifi_attr_support_wifi_moving = wifi_attr_support_wifi_moving;
    }

    public String getMwan_wanlan1_link_mode() {
        return mwan_wanlan1_link_mode;
    }

    public void setMwan_wanlan1_link_mode(String mwan_wanlan1_link_mode) {
        this.mwan_wanlan1_link_mode = mwan_wanlan1_link_mode;
    }

    public String getMwan_wanlan1_link_state() {
        return mwan_wanlan1_link_state;
    }

    public void setMwan_wanlan1_link_state(String mwan_wanlan1_link_state) {
        this.mwan_wanlan1_link_state = mwan_wanlan1_link_state;
    }

    public long getMwan_wanlan1_linkdown_speed() {
        // Speed getters return a primitive long, which is 0 when unset.
        return mwan_wanlan1_linkdown_speed;
    }

    public void setMwan_wanlan1_linkdown_speed(Long mwan_wanlan1_linkdown_speed) {
        this.mwan_wanlan1_linkdown_speed = mwan_wanlan1_linkdown_speed;
    }

    public long getMwan_wanlan1_linkup_speed() {
        return mwan_wanlan1_linkup_speed;
    }

    public void setMwan_wanlan1_linkup_speed(Long mwan_wanlan1_linkup_speed) {
        this.mwan_wanlan1_linkup_speed = mwan_wanlan1_linkup_speed;
    }

    public String getMwan_wanlan2_link_mode() {
        return mwan_wanlan2_link_mode;
    }

    public void setMwan_wanlan2_link_mode(String mwan_wanlan2_link_mode) {
        this.mwan_wanlan2_link_mode = mwan_wanlan2_link_mode;
    }

    public String getMwan_wanlan2_link_state() {
        return mwan_wanlan2_link_state;
    }

    public void setMwan_wanlan2_link_state(String mwan_wanlan2_link_state) {
        this.mwan_wanlan2_link_state = mwan_wanlan2_link_state;
    }

    public long getMwan_wanlan2_linkdown_speed() {
        return mwan_wanlan2_linkdown_speed;
    }

    public void setMwan_wanlan2_linkdown_speed(Long mwan_wanlan2_linkdown_speed) {
        this.mwan_wanlan2_linkdown_speed = mwan_wanlan2_linkdown_speed;
    }

    public long getMwan_wanlan2_linkup_speed() {
        return mwan_wanlan2_linkup_speed;
    }

    public void setMwan_wanlan2_linkup_speed(Long mwan_wanlan2_linkup_speed) {
        this.mwan_wanlan2_linkup_speed = mwan_wanlan2_linkup_speed;
    }

    public String getDhcp_wan_status() {
        return dhcp_wan_status;
    }

    public void setDhcp_wan_status(String dhcp_wan_status) {
        this.dhcp_wan_status = dhcp_wan_status;
    }

    public String getStatic_wan_status() {
        return static_wan_status;
    }

    public void setStatic_wan_status(String static_wan_status) {
        this.static_wan_status = static_wan_status;
    }

    public String getPppoe_status() {
        return pppoe_status;
    }

    public void setPppoe_status(String pppoe_status) {
        this.pppoe_status = pppoe_status;
    }

    public String getHybrid_mode_enable() {
        return hybrid_mode_enable;
    }

    public void setHybrid_mode_enable(String hybrid_mode_enable) {
        this.hybrid_mode_enable = hybrid_mode_enable;
    }

    public String getMesh_role() {
        return mesh_role;
    }

    public void setMesh_role(String mesh_role) {
        this.mesh_role = mesh_role;
    }

    public String getPort_status() {
        return port_status;
    }

    public void setPort_status(String port_status) {
        this.port_status = port_status;
    }

    public String getPrivacy_read_flag() {
        return privacy_read_flag;
    }

    public void setPrivacy_read_flag(String privacy_read_flag) {
        this.privacy_read_flag = privacy_read_flag;
    }

    public String getTr069_user_improv_flag() {
        // Returns the stored text, which is "-1" until setTr069_user_improv_flag runs.
        return tr069_user_improv_flag;
    }

    public void setTr069_user_improv_flag(String tr069_user_improv_flag) {
        this.tr069_user_improv_flag = tr069_user_improv_flag;
    }

    public String getTr069_user_improv_notify_flag() {
        // Returns "0" until setTr069_user_improv_notify_flag runs.
        return tr069_user_improv_notify_flag;
    }

    public void setTr069_user_improv_notify_flag(String tr069_user_improv_notify_flag) {
        this.tr069_user_improv_notify_flag = tr069_user_improv_notify_flag;
    }

    public String getTr069_zte_link_flag() {
        return tr069_zte_link_flag;
    }

    public void setTr069_zte_link_flag(String tr069_zte_link_flag) {
        this.tr069_zte_link_flag = tr069_zte_link_flag;
    }

    public String getVoltameter_have_or_not() {
        return voltameter_have_or_not;
    }

    public void setVoltameter_have_or_not(String voltameter_have_or_not) {
        this.voltameter_have_or_not = voltameter_have_or_not;
    }

    public String getWifi_attr_support_coverage_setting() {
        return wifi_attr_support_coverage_setting;
    }

    public void setWifi_attr_support_coverage_setting(String wifi_attr_support_coverage_setting) {
        this.wifi_attr_support_coverage_setting = wifi_attr_support_coverage_setting;
    }

    public String getWifi_attr_support_dynamic_max_access() {
        return wifi_attr_support_dynamic_max_access;
    }

    public void setWifi_attr_support_dynamic_max_access(String wifi_attr_support_dynamic_max_access) {
        this.wifi_attr_support_dynamic_max_access = wifi_attr_support_dynamic_max_access;
    }

    public String getWifi_beamform_enable() {
        return wifi_beamform_enable;
    }

    public void setWifi_beamform_enable(String wifi_beamform_enable) {
        this.wifi_beamform_enable = wifi_beamform_enable;
    }

    public String getWifi_lbd_enable() {
        return wifi_lbd_enable;
    }

    public void setWifi_lbd_enable(String wifi_lbd_enable) {
        this.wifi_lbd_enable = wifi_lbd_enable;
    }

    public String getWifi_syncparas_flag() {
        return wifi_syncparas_flag;
    }

    public void setWifi_syncparas_flag(String wifi_syncparas_flag) {
        this.wifi_syncparas_flag = wifi_syncparas_flag;
    }

    public String getZte_sales_register_enable() {
        return zte_sales_register_enable;
    }

    public void setZte_sales_register_enable(String zte_sales_register_enable) {
        this.zte_sales_register_enable = zte_sales_register_enable;
    }

    public String getZte_support_vsim() {
        return zte_support_vsim;
    }

    public void setZte_support_vsim(String zte_support_vsim) {
        this.zte_support_vsim = zte_support_vsim;
    }

    public String getWifi_pmf_enable() {
        return wifi_pmf_enable;
    }

    public void setWifi_pmf_enable(String wifi_pmf_enable) {
        this.wifi_pmf_enable = wifi_pmf_enable;
    }

    public String getWifi_pmf_enable1() {
        return wifi_pmf_enable1;
    }

    public void setWifi_pmf_enable1(String wifi_pmf_enable1) {
        this.wifi_pmf_enable1 = wifi_pmf_enable1;
    }

    public String getMwan_wanlan1_wan_ipaddr() {
        return mwan_wanlan1_wan_ipaddr;
    }

    public void setMwan_wanlan1_wan_ipaddr(String mwan_wanlan1_wan_ipaddr) {
        this.mwan_wanlan1_wan_ipaddr = mwan_wanlan1_wan_ipaddr;
    }

    public String getMwan_wanlan2_wan_ipaddr() {
        return mwan_wanlan2_wan_ipaddr;
    }

    public void setMwan_wanlan2_wan_ipaddr(String mwan_wanlan2_wan_ipaddr) {
        this.mwan_wanlan2_wan_ipaddr = mwan_wanlan2_wan_ipaddr;
    }

    public String getMwan_wanlan1_ipv6_wan_ipaddr() {
        return mwan_wanlan1_ipv6_wan_ipaddr;
    }

    public void setMwan_wanlan1_ipv6_wan_ipaddr(String mwan_wanlan1_ipv6_wan_ipaddr) {
        this.mwan_wanlan1_ipv6_wan_ipaddr = mwan_wanlan1_ipv6_wan_ipaddr;
    }

    public String getMwan_wanlan2_ipv6_wan_ipaddr() {
        return mwan_wanlan2_ipv6_wan_ipaddr;
    }

    public void setMwan_wanlan2_ipv6_wan_ipaddr(String mwan_wanlan2_ipv6_wan_ipaddr) {
        this.mwan_wanlan2_ipv6_wan_ipaddr = mwan_wanlan2_ipv6_wan_ipaddr;
    }
}
