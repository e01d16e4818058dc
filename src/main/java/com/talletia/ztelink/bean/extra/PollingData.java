/*
 * Collects what one polling round reads from the router into six nested holders: connection,
 * traffic and signal; login, modem and WAN; SMS counts; update state; battery; and mesh update
 * text. The outer object creates every holder and offers only getters, which return that same
 * instance each time, so a round is filled by fetching a holder and calling its setters, and every
 * reader holding the reference sees the change. Field initialisers give each value a default, so
 * an unfilled holder yields empty strings, zeros, false or a stated enum constant rather than
 * null, until a setter stores something else.
 */
package com.talletia.ztelink.bean.extra;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import java.io.Serializable;

/**
 * The nested holders are static, so none keeps a reference to its PollingData; a holder can be
 * passed on or stored by itself after the outer object is dropped.
 */
public class PollingData extends BeanBase {
    private PppInfo pppInfo = new PppInfo();
    private DeviceInfo deviceInfo = new DeviceInfo();
    private SmsInfo smsInfo = new SmsInfo();
    private UpdateInfo updateInfo = new UpdateInfo();
    private BatteryInfo batteryInfo = new BatteryInfo();
    private MeshedUpdateInfo meshedUpdateInfo = new MeshedUpdateInfo();

    public PppInfo getPppInfo() {
        return pppInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public MeshedUpdateInfo getMeshedUpdateInfo() {
        return meshedUpdateInfo;
    }

    /**
     * Connection, traffic and signal part of one polling round.
     */
    public static class PppInfo implements Serializable {
        /**
         * Starts as PPP_DISCONNECTED, so a round that never reports a state reads as disconnected.
         */
        private PppStatus connectionState = PppStatus.PPP_DISCONNECTED;
        private String dataSwitchState = "";
        /**
         * The only PppInfo number with a non-zero default, 100; setTrafficLimitAlertPercent stores
         * any long, so values outside 0..100, such as 150 or -1, are kept as given.
         */
        private long trafficLimitAlertPercent = 100;
        /**
         * Starts at 0 with the switch off; the size and the switch are set separately and nothing
         * here keeps them consistent, e.g. a size of 0 may sit beside an enabled switch.
         */
        private long trafficLimitSize;
        private boolean trafficLimitSwitch;
        /**
         * Starts as TrafficLimitType.DATA and can be replaced either with a constant or, through
         * the String overload below, from the router's text.
         */
        private TrafficLimitType dataVolumeLimitUnit = TrafficLimitType.DATA;
        /**
         * Both addresses are kept as text, IPv6 and IPv4 apart, each an empty string until a round
         * reports one.
         */
        private String ipv6WanIpaddr = "";
        private String wanIpaddr = "";
        /**
         * Monthly usage counters as longs starting at 0; the class fixes no unit and does no
         * arithmetic on them.
         */
        private long monthlyUsedTime;
        private long monthlyUsedData;
        /**
         * Provider and network type names are kept as plain text, not mapped to any enum.
         */
        private String networkProvider = "";
        private String networkType = "";
        /**
         * Rates are stored as given with no unit conversion; both start at 0.
         */
        private long downloadRate;
        private long uploadRate;
        /**
         * The main signal level is an int starting at 0, while signalbar_5g below is kept
         * separately as text.
         */
        private int signal;
        private String signalbar_5g = "";
        /**
         * Set through setRoamState and read through isRoam; false until a round sets it.
         */
        private boolean roam;
        /**
         * The String fields from here on hold router flags and settings as raw text; PppInfo
         * stores and returns them without parsing, so an empty string is the only value the class
         * itself gives them.
         */
        private String DDNS_function_enable = "";
        private String NAT_setting_function_enable = "";
        private String if_has_select = "";
        private String select_op = "";
        private String mesh_deploying_status = "";
        private String wifi_mesh_deployed = "";
        private String spn_b1_flag = "";
        private String spn_b2_flag = "";
        private String spn_name_data = "";
        private String web_wifi_nfc_flag = "";
        private String web_wifi_nfc_switch = "";
        private String wifi_2g_acs_time = "";
        private String wifi_attr_support_ap_scan = "";
        private String wifi_attr_support_wifi_moving = "";
        /**
         * The mwan_wanlan1 and mwan_wanlan2 groups mirror each other field for field: link mode
         * and link state as text, down and up link speeds as longs starting at 0; the two groups
         * are never combined here.
         */
        private String mwan_wanlan1_link_mode = "";
        private String mwan_wanlan1_link_state = "";
        private long mwan_wanlan1_linkdown_speed;
        private long mwan_wanlan1_linkup_speed;
        private String mwan_wanlan2_link_mode = "";
        private String mwan_wanlan2_link_state = "";
        private long mwan_wanlan2_linkdown_speed;
        private long mwan_wanlan2_linkup_speed;

        public PppStatus getConnectionState() {
            return connectionState;
        }

        /**
         * Stores the given constant as is; a null argument is kept, so getConnectionState can
         * return null after it.
         */
        public void setConnectionState(PppStatus connectionState) {
            this.connectionState = connectionState;
        }

        public void setDataSwitchState(String dataSwitchState) {
            this.dataSwitchState = dataSwitchState;
        }

        public long getTrafficLimitAlertPercent() {
            return trafficLimitAlertPercent;
        }

        public void setTrafficLimitAlertPercent(long trafficLimitAlertPercent) {
            this.trafficLimitAlertPercent = trafficLimitAlertPercent;
        }

        public long getTrafficLimitSize() {
            return trafficLimitSize;
        }

        public void setTrafficLimitSize(long trafficLimitSize) {
            this.trafficLimitSize = trafficLimitSize;
        }

        public boolean getTrafficLimitSwitch() {
            return trafficLimitSwitch;
        }

        public void setTrafficLimitSwitch(boolean trafficLimitSwitch) {
            this.trafficLimitSwitch = trafficLimitSwitch;
        }

        public TrafficLimitType getDataVolumeLimitUnit() {
            return dataVolumeLimitUnit;
        }

        /**
         * Typed overload; the String overload below reaches the same field through
         * TrafficLimitType.fromStringValue.
         */
        public void setDataVolumeLimitUnit(TrafficLimitType dataVolumeLimitUnit) {
            this.dataVolumeLimitUnit = dataVolumeLimitUnit;
        }

        /**
         * The router's data_volume_limit_unit text: "time" or a data unit.
         */
        public void setDataVolumeLimitUnit(String dataVolumeLimitUnit) {
            // Leaves the text-to-constant mapping, including what an unrecognised text becomes, to
            // TrafficLimitType.fromStringValue; no check is made here, so whatever that method
            // returns is stored.
            this.dataVolumeLimitUnit = TrafficLimitType.fromStringValue(dataVolumeLimitUnit);
        }

        public String getIpv6WanIpaddr() {
            return ipv6WanIpaddr;
        }

        public void setIpv6WanIpaddr(String ipv6WanIpaddr) {
            // Stores the text as given; no address format is checked, so any string, including an
            // empty one, is accepted.
            this.ipv6WanIpaddr = ipv6WanIpaddr;
        }

        public String getWanIpaddr() {
            return wanIpaddr;
        }

        public void setWanIpaddr(String wanIpaddr) {
            this.wanIpaddr = wanIpaddr;
        }

        public long getMonthlyUsedTime() {
            return monthlyUsedTime;
        }

        public void setMonthlyUsedTime(long monthlyUsedTime) {
            this.monthlyUsedTime = monthlyUsedTime;
        }

        public long getMonthlyUsedData() {
            return monthlyUsedData;
        }

        /**
         * Stores the counter as given; the class does not accumulate, so each round overwrites the
         * previous value rather than adding to it.
         */
        public void setMonthlyUsedData(long monthlyUsedData) {
            this.monthlyUsedData = monthlyUsedData;
        }

        public String getNetworkProvider() {
            return networkProvider;
        }

        public void setNetworkProvider(String networkProvider) {
            this.networkProvider = networkProvider;
        }

        public String getNetworkType() {
            return networkType;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public long getDownloadRate() {
            return downloadRate;
        }

        /**
         * Overwrites the last rate; no history or averaging is kept, so only the latest round's
         * value is visible.
         */
        public void setDownloadRate(long downloadRate) {
            this.downloadRate = downloadRate;
        }

        public long getUploadRate() {
            return uploadRate;
        }

        public void setUploadRate(long uploadRate) {
            this.uploadRate = uploadRate;
        }

        public int getSignal() {
            return signal;
        }

        /**
         * Stores the int unchanged; no clamp to a bar range is applied.
         */
        public void setSignal(int signal) {
            this.signal = signal;
        }

        public void setSignalbar_5g(String signalbar_5g) {
            this.signalbar_5g = signalbar_5g;
        }

        /**
         * The mesh fields are set through these two setters and read through getWifi_mesh_deployed
         * and getMesh_deploying_status further down.
         */
        public void setWifi_mesh_deployed(String wifi_mesh_deployed) {
            this.wifi_mesh_deployed = wifi_mesh_deployed;
        }

        public void setMesh_deploying_status(String mesh_deploying_status) {
            this.mesh_deploying_status = mesh_deploying_status;
        }

        /**
         * The NFC flag and switch are also split: setters here, getters further down.
         */
        public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
            this.web_wifi_nfc_flag = web_wifi_nfc_flag;
        }

        public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
            this.web_wifi_nfc_switch = web_wifi_nfc_switch;
        }

        public void setWifi_attr_support_ap_scan(String wifi_attr_support_ap_scan) {
            this.wifi_attr_support_ap_scan = wifi_attr_support_ap_scan;
        }

        public boolean isRoam() {
            return roam;
        }

        public void setRoamState(boolean roam) {
            this.roam = roam;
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

        public String getMesh_deploying_status() {
            return mesh_deploying_status;
        }

        public String getWifi_mesh_deployed() {
            return wifi_mesh_deployed;
        }

        /**
         * spn_b1_flag, spn_b2_flag and spn_name_data are three independent strings; none is
         * derived from another.
         */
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

        public String getWeb_wifi_nfc_flag() {
            return web_wifi_nfc_flag;
        }

        public String getWeb_wifi_nfc_switch() {
            return web_wifi_nfc_switch;
        }

        public String getWifi_2g_acs_time() {
            return wifi_2g_acs_time;
        }

        public void setWifi_2g_acs_time(String wifi_2g_acs_time) {
            this.wifi_2g_acs_time = wifi_2g_acs_time;
        }

        public String getWifi_attr_support_ap_scan() {
            return wifi_attr_support_ap_scan;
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
            return mwan_wanlan1_linkdown_speed;
        }

        public void setMwan_wanlan1_linkdown_speed(long mwan_wanlan1_linkdown_speed) {
            this.mwan_wanlan1_linkdown_speed = mwan_wanlan1_linkdown_speed;
        }

        public long getMwan_wanlan1_linkup_speed() {
            return mwan_wanlan1_linkup_speed;
        }

        public void setMwan_wanlan1_linkup_speed(long mwan_wanlan1_linkup_speed) {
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

        public void setMwan_wanlan2_linkdown_speed(long mwan_wanlan2_linkdown_speed) {
            this.mwan_wanlan2_linkdown_speed = mwan_wanlan2_linkdown_speed;
        }

        public long getMwan_wanlan2_linkup_speed() {
            return mwan_wanlan2_linkup_speed;
        }

        public void setMwan_wanlan2_linkup_speed(long mwan_wanlan2_linkup_speed) {
            this.mwan_wanlan2_linkup_speed = mwan_wanlan2_linkup_speed;
        }
    }

    /**
     * Login, modem and WAN part of one polling round.
     */
    public static class DeviceInfo implements Serializable {
        /**
         * Read through isLogined and written through setIsLogin; false until a round sets it.
         */
        private boolean isLogin;
        /**
         * Defaults to modem_sim_undetected, the constant ModemStatusCode.fromStringValue returns
         * for unknown text; for that state setModemState would also leave simInitComplete and
         * simLocked false, which are their defaults, so the three fields agree before any call.
         */
        private ModemStatusCode modemState = ModemStatusCode.modem_sim_undetected;
        /**
         * Connection and WAN mode defaults: WIRELESS, PPPOE, NOT_SUPPORT and AUTO_PPPOE, each
         * replaced only through its own setter.
         */
        private CpeMode cpeConnectionMode = CpeMode.WIRELESS;
        private CableMode cableMode = CableMode.PPPOE;
        private WifiStartMode wifiStartMode = WifiStartMode.NOT_SUPPORT;
        private HttpApiData.AUTO_MODE opmsWanAutoMode = HttpApiData.AUTO_MODE.AUTO_PPPOE;
        /**
         * Derived flags: setModemState recomputes both from the modem state and no other method
         * writes them.
         */
        private boolean simInitComplete;
        private boolean simLocked;
        private boolean wanNetworkingConnect;
        /**
         * The String fields from here on are raw router text, stored and returned without parsing;
         * most start empty.
         */
        private String alg_sip_enable = "";
        private String dhcpWanStatus = "";
        private String staticWanStatus = "";
        private String pppoeStatus = "";
        private String hybrid_mode_enable = "";
        private String meshRole = "";
        private String port_status = "";
        private String privacy_read_flag = "";
        /**
         * The tr069 flags are the only DeviceInfo strings with non-empty defaults, "-1", "0" and
         * "-1", so a check for an empty string does not find them unset.
         */
        private String tr069UserImprovFlag = "-1";
        private String tr069UserImprovNotifyFlag = "0";
        private String tr069ZteLinkFlag = "-1";
        private String voltameter_have_or_not = "";
        private String wifi_attr_chip2_support_ssid_num = "";
        private String wifi_attr_support_coverage_setting = "";
        private String wifi_attr_support_dynamic_max_access = "";
        private String wifi_attr_support_speed_control = "";
        private String wifi_beamform_enable = "";
        private String wifi_lbd_enable = "";
        private String wifi_syncparas_flag = "";
        private String zte_sales_register_enable = "";
        private String zte_support_vsim = "";
        private String wifi_pmf_enable = "";
        private String wifi_pmf_enable1 = "";
        /**
         * Per-port addresses: IPv4 and IPv6 text for mwan_wanlan1 and mwan_wanlan2, kept apart
         * from PppInfo's single wanIpaddr and ipv6WanIpaddr.
         */
        private String mwan_wanlan1_wan_ipaddr = "";
        private String mwan_wanlan2_wan_ipaddr = "";
        private String mwan_wanlan1_ipv6_wan_ipaddr = "";
        private String mwan_wanlan2_ipv6_wan_ipaddr = "";

        public boolean isLogined() {
            return isLogin;
        }

        /**
         * Only this setter changes the login flag; nothing in DeviceInfo clears it when the modem
         * state changes.
         */
        public void setIsLogin(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public ModemStatusCode getModemState() {
            return modemState;
        }

        /**
         * Stores the new state and, from the same argument, recomputes simInitComplete and
         * simLocked, so the three fields always agree; e.g. modem_waitpuk gives false and true,
         * modem_ready gives false and false, and null stores null and clears both flags, since the
         * == tests just fail.
         */
        public void setModemState(ModemStatusCode modemState) {
            this.modemState = modemState;
            // The SIM is ready once the modem reports init complete; it is locked while the modem
            // waits for the PIN or the PUK.
            this.simInitComplete = modemState == ModemStatusCode.modem_init_complete;
            this.simLocked = modemState == ModemStatusCode.modem_waitpin || modemState == ModemStatusCode.modem_waitpuk;
        }

        public CpeMode getCpeConnectionMode() {
            return cpeConnectionMode;
        }

        /**
         * Stores the CpeMode as given; cableMode and opmsWanAutoMode are separate fields and are
         * not updated with it.
         */
        public void setCpeConnectionMode(CpeMode cpeConnectionMode) {
            this.cpeConnectionMode = cpeConnectionMode;
        }

        public CableMode getCableMode() {
            return cableMode;
        }

        public void setCableMode(CableMode cableMode) {
            this.cableMode = cableMode;
        }

        public WifiStartMode getWifiStartMode() {
            return wifiStartMode;
        }

        public void setWifiStartMode(WifiStartMode wifiStartMode) {
            this.wifiStartMode = wifiStartMode;
        }

        public HttpApiData.AUTO_MODE getOpmsWanAutoMode() {
            return opmsWanAutoMode;
        }

        public void setOpmsWanAutoMode(HttpApiData.AUTO_MODE opmsWanAutoMode) {
            this.opmsWanAutoMode = opmsWanAutoMode;
        }

        /**
         * Reports the flag last derived by setModemState, true only when modem_init_complete was
         * the latest state passed.
         */
        public boolean isSimInitComplete() {
            return simInitComplete;
        }

        /**
         * True only when the latest state passed to setModemState was modem_waitpin or
         * modem_waitpuk.
         */
        public boolean isSimLocked() {
            return simLocked;
        }

        public boolean isWanNetworkingConnect() {
            return wanNetworkingConnect;
        }

        public String getAlg_sip_enable() {
            return alg_sip_enable;
        }

        public void setAlg_sip_enable(String alg_sip_enable) {
            this.alg_sip_enable = alg_sip_enable;
        }

        public String getDhcpWanStatus() {
            return dhcpWanStatus;
        }

        public void setDhcpWanStatus(String dhcpWanStatus) {
            this.dhcpWanStatus = dhcpWanStatus;
        }

        public String getStaticWanStatus() {
            return staticWanStatus;
        }

        public void setStaticWanStatus(String staticWanStatus) {
            this.staticWanStatus = staticWanStatus;
        }

        public String getPppoeStatus() {
            return pppoeStatus;
        }

        public void setPppoeStatus(String pppoeStatus) {
            this.pppoeStatus = pppoeStatus;
        }

        public String getHybrid_mode_enable() {
            return hybrid_mode_enable;
        }

        public void setHybrid_mode_enable(String hybrid_mode_enable) {
            this.hybrid_mode_enable = hybrid_mode_enable;
        }

        public String getMeshRole() {
            return meshRole;
        }

        /**
         * Stores the role text as given; it is not compared with PppInfo's mesh fields.
         */
        public void setMeshRole(String meshRole) {
            this.meshRole = meshRole;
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

        public String getTr069UserImprovFlag() {
            return tr069UserImprovFlag;
        }

        /**
         * Stores the text as given; setting it to an empty string discards the "-1" default.
         */
        public void setTr069UserImprovFlag(String tr069UserImprovFlag) {
            this.tr069UserImprovFlag = tr069UserImprovFlag;
        }

        public String getTr069UserImprovNotifyFlag() {
            return tr069UserImprovNotifyFlag;
        }

        public void setTr069UserImprovNotifyFlag(String tr069UserImprovNotifyFlag) {
            this.tr069UserImprovNotifyFlag = tr069UserImprovNotifyFlag;
        }

        public String getTr069ZteLinkFlag() {
            return tr069ZteLinkFlag;
        }

        public void setTr069ZteLinkFlag(String tr069ZteLinkFlag) {
            this.tr069ZteLinkFlag = tr069ZteLinkFlag;
        }

        public String getVoltameter_have_or_not() {
            return voltameter_have_or_not;
        }

        public void setVoltameter_have_or_not(String voltameter_have_or_not) {
            this.voltameter_have_or_not = voltameter_have_or_not;
        }

        public String getWifi_attr_chip2_support_ssid_num() {
            return wifi_attr_chip2_support_ssid_num;
        }

        public void setWifi_attr_chip2_support_ssid_num(String wifi_attr_chip2_support_ssid_num) {
            this.wifi_attr_chip2_support_ssid_num = wifi_attr_chip2_support_ssid_num;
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

        public String getWifi_attr_support_speed_control() {
            return wifi_attr_support_speed_control;
        }

        public void setWifi_attr_support_speed_control(String wifi_attr_support_speed_control) {
            this.wifi_attr_support_speed_control = wifi_attr_support_speed_control;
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

        /**
         * Getter for wifi_pmf_enable; reads use the name getifi_pmf_enable, and getifi_pmf_enable1
         * below returns wifi_pmf_enable1.
         */
        public String getifi_pmf_enable() {
            return wifi_pmf_enable;
        }

        public void setWifi_pmf_enable(String wifi_pmf_enable) {
            this.wifi_pmf_enable = wifi_pmf_enable;
        }

        public String getifi_pmf_enable1() {
            return wifi_pmf_enable1;
        }

        public void setWifi_pmf_enable1(String wifi_pmf_enable1) {
            this.wifi_pmf_enable1 = wifi_pmf_enable1;
        }

        public String getMwan_wanlan1_wan_ipaddr() {
            return mwan_wanlan1_wan_ipaddr;
        }

        /**
         * Per-port address setters store text unchanged and do not update PppInfo's wanIpaddr.
         */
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

    /**
     * Holds whether a new message was flagged and how many are unread, starting at false and 0;
     * the two are set separately and not cross-checked, so unreadNum may be positive while
     * receivedFlag is false.
     */
    public static class SmsInfo implements Serializable {
        private boolean receivedFlag;
        private int unreadNum;

        public boolean getReceivedFlag() {
            return receivedFlag;
        }

        public void setReceivedFlag(boolean receivedFlag) {
            // Overwrites the flag each round; nothing resets it to false except a later call with
            // false.
            this.receivedFlag = receivedFlag;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        /**
         * Any int is stored, including negative values; nothing clamps the count.
         */
        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        @Override
        public String toString() {
            // Lists both fields, e.g. SmsInfo{receivedFlag=true, unreadNum=3}; it is the only
            // nested holder that overrides toString.
            return "SmsInfo{receivedFlag=" + receivedFlag + ", unreadNum=" + unreadNum + '}';
        }
    }

    /**
     * Pairs the update state with a time string; the state starts at UPDATE_IDLE and is written
     * through setUpdateStatusCode, while getUpdateStatus reads it.
     */
    public static class UpdateInfo implements Serializable {
        private UpdateStatusCode updateStatus = UpdateStatusCode.UPDATE_IDLE;
        /**
         * Defaults to the text "0" rather than an empty string, and is read back as a String with
         * no parsing.
         */
        private String updateSuccessfulTime = "0";

        public UpdateStatusCode getUpdateStatus() {
            return updateStatus;
        }

        /**
         * Stores any UpdateStatusCode, null included; getUpdateStatus then returns that value.
         */
        public void setUpdateStatusCode(UpdateStatusCode updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getUpdateSuccessfulTime() {
            return updateSuccessfulTime;
        }
    }

    /**
     * Three independent battery values that start at false, false and 0; nothing links them, so a
     * percent or a charging flag may be stored while batteryExist is false.
     */
    public static class BatteryInfo implements Serializable {
        private boolean batteryCharging;
        private boolean batteryExist;
        private int batteryPercent;

        public boolean getBatteryCharging() {
            return batteryCharging;
        }

        public void setBatteryCharging(boolean batteryCharging) {
            this.batteryCharging = batteryCharging;
        }

        public boolean getBatteryExist() {
            return batteryExist;
        }

        public void setBatteryExist(boolean batteryExist) {
            this.batteryExist = batteryExist;
        }

        public int getBatteryPercent() {
            return batteryPercent;
        }

        /**
         * Any int is kept as given; no clamp to 0..100 is applied.
         */
        public void setBatteryPercent(int batteryPercent) {
            this.batteryPercent = batteryPercent;
        }
    }

    /**
     * FOTA state text of the mesh master and up to three satellites.
     */
    public static class MeshedUpdateInfo implements Serializable {
        /**
         * One text slot for the master and one each for slaver_device_information 1 to 3; the
         * slots are independent, and an empty string stays until that slot's setter runs.
         */
        private String master_device_information = "";
        private String slaver_device_information_1 = "";
        private String slaver_device_information_2 = "";
        private String slaver_device_information_3 = "";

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
    }
}
