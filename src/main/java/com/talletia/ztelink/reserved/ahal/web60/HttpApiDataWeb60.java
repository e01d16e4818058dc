/*
 * Builds the router's web-form requests for traffic counters and limits, APN profiles, PPP
 * dialing, roaming, data switches and cable WAN modes, and passes each to the inherited
 * sendRequest or doHttpQuery together with the caller's RespHandler. Reads go to
 * /goform/goform_get_cmd_process with a cmd key list, and every multi-key read also sets
 * multi_data=1. Writes go to /goform/goform_set_cmd_process with a goformId. Several setters read
 * USE_NEW_NV (the ODU value when HttpHelper.mIsOdu is set) to choose between plain and prefixed
 * parameter names. The StatusCheckHandler overloads of connect and disconnect go through
 * PppHandler, which polls ppp_status every second after an accepted command.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.TextUtils;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.ahal.bean.APNVersion;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.DataSwitchState;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.PPPStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficAlertInfo;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HttpApiDataWeb60 extends HttpApiData {
    /**
     * Lazily created shared instance. It is only assigned inside the synchronized getInstance.
     */
    private static HttpApiDataWeb60 _instance;

    /**
     * Synchronized on the class, so two threads making the first call at the same time still get
     * one instance. The declared return type is the base HttpApiData.
     */
    public synchronized static HttpApiData getInstance() {
        if (_instance == null) {
            _instance = new HttpApiDataWeb60();
        }

        return _instance;
    }

    @Override
    public RequestHandle readTrafficInformation(RespHandler<TrafficInfo> handler) {
        RequestParams params = new RequestParams();
        // multi_data is set because the cmd value below names many keys in one read.
        params.add("multi_data", "1");
        // Asks for both the plain and the flux_-prefixed counter sets in the same call, so unlike
        // the setters this read does not consult USE_NEW_NV.
        params.add("cmd", "total_tx_bytes,total_rx_bytes,total_time," +
                "flux_total_tx_bytes,flux_total_rx_bytes," +
                "flux_total_time,monthly_tx_bytes," +
                "monthly_rx_bytes,monthly_time," +
                "flux_monthly_tx_bytes,flux_monthly_rx_bytes," +
                "monthly_time,realtime_tx_bytes," +
                "realtime_rx_bytes,realtime_time," +
                "flux_realtime_tx_bytes,flux_realtime_rx_bytes," +
                "flux_realtime_time,realtime_tx_thrpt," +
                "realtime_rx_thrpt," +
                "traffic_clear_date,"+
                "flux_clear_date," +
                "flux_realtime_rx_thrpt," +
                "flux_realtime_tx_thrpt," +
                "wan_auto_clear_flow_data_switch," +
                "flux_auto_clear_flow_data_switch");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getTrafficAlertInfo(RespHandler<TrafficAlertInfo> handler) {
        // No parameters are built here. The inherited doHttpQuery receives only the handler.
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle setTrafficAlertInfo(int switchValue, String unit, String limitSize, long alertPercent, int clearDate, boolean isAutoClear, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_LIMIT_SETTING");
        // The web-config value is read first and then fully replaced by the ODU value when
        // HttpHelper.mIsOdu is true, even if the ODU value is null or empty.
        String useNewUSim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUSim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }

        // limitSize is normalised before use. A null or empty value skips this block and is sent
        // unchanged.
        if (!TextUtils.isEmpty(limitSize)) {
            // A bare leading dot gets a zero in front, so ".5" becomes "0.5". This branch never
            // reaches the ".00" rounding below.
            if (limitSize.startsWith(".")) {
                limitSize = "0" + limitSize;
            } else {
                try {
                    // Expects a value shaped "number_rest". Without an underscore, item[1] in the
                    // log line throws ArrayIndexOutOfBoundsException, which the catch below
                    // absorbs, leaving limitSize as it was.
                    String[] item = limitSize.split("_");
                    SDKLog.d("TAG", "item[0] = " + item[0] + ",item[1] = " + item[1] + ",endwith 00" + item[0].endsWith(".00") );
                    // Only an exact ".00" ending is rounded. For example, "12.00_3" becomes
                    // "12_3", while "12.50_3" is kept as is.
                    if (item[0].endsWith(".00")) {
                        // Math.round on a float yields an int, so "12.00" prints as "12". A
                        // non-numeric item[0] such as "a.00" makes Float.valueOf throw
                        // NumberFormatException, which is caught.
                        float f = Float.valueOf(item[0]);
                        item[0] = String.valueOf(Math.round(f));
                        limitSize = item[0] + "_" + item[1];
                    }
                    SDKLog.d("TAG", "limitsize = " + limitSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Legacy key names are used when USE_NEW_NV is null, empty or exactly "false". Any other
        // value, including "true" or "FALSE", selects the flux_ names.
        if (TextUtils.isEmpty(useNewUSim) || "false".equals(useNewUSim)) {
            params.add("data_volume_limit_switch", String.valueOf(switchValue));
            params.add("data_volume_limit_size", limitSize);
            params.add("data_volume_limit_unit", unit);
            params.add("data_volume_alert_percent", String.valueOf(alertPercent));
            params.add("traffic_clear_date", String.valueOf(clearDate));
            // The boolean becomes the literal strings "on" and "off" in both branches.
            params.add("wan_auto_clear_flow_data_switch", !isAutoClear ? "off" : "on");
        } else {
            params.add("flux_data_volume_limit_switch", String.valueOf(switchValue));
            params.add("flux_data_volume_limit_size", limitSize);
            params.add("flux_data_volume_limit_unit", unit);
            params.add("flux_data_volume_alert_percent", String.valueOf(alertPercent));
            params.add("flux_clear_date", String.valueOf(clearDate));
            params.add("flux_auto_clear_flow_data_switch", !isAutoClear ? "off" : "on");
        }

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setUsedTrafficInfo(String calibrationWay, int time, long data, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Manual calibration. The time and data values are sent as plain decimal strings, with no
        // unit conversion here.
        params.add("goformId", "FLOW_CALIBRATION_MANUAL");
        params.add("calibration_way", calibrationWay);
        params.add("time", String.valueOf(time));
        params.add("data", String.valueOf(data));

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle clearTrafficAlertInfo(String option, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // The option string is passed through as given. Which counters it resets is decided by the
        // device.
        params.add("goformId", "RESET_DATA_COUNTER");
        params.add("option", option);

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getPppConnectionStatus(RespHandler<PPPStatus> handler) {
        RequestParams params = new RequestParams();
        // A single key, so no multi_data flag is added.
        params.add("cmd", "ppp_status");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle connect(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Only the command reply reaches the handler. No status polling follows, unlike the
        // StatusCheckHandler overload further down.
        params.add("goformId", "CONNECT_NETWORK");

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle disconnect(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setAutoDefaultApn(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        // Auto mode carries no index or PDP type, so no USE_NEW_NV lookup is needed.
        params.add("apn_mode", "auto");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setManualDefaultApn(int index, PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        // index selects the stored profile slot that becomes the default.
        params.add("index", String.valueOf(index));

        // Same plain-versus-prefixed choice as in setTrafficAlertInfo. Only the name of the PDP
        // type key changes.
        String useNewUsim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUsim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewUsim) || "false".equals(useNewUsim)) {
            // pdpType must not be null, because its enum name() is read in both branches.
            params.add("pdp_type", pdpType.name());
        } else {
            params.add("apn_pdp_type", pdpType.name());
        }
        // The flag is 1 here. saveAndSetDefaultAPNOneShot sends 0 under the same goformId family.
        params.add("set_default_flag", "1");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setAutoDefaultApnOneShot(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Identical to setAutoDefaultApn except for the ONE_SHOT goformId.
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_mode", "auto");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setManualDefaultApnOneShot(int index, PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Mirrors setManualDefaultApn parameter for parameter. Only the goformId differs.
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));

        String useNewUsim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUsim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewUsim) || "false".equals(useNewUsim)) {
            params.add("pdp_type", pdpType.name());
        } else {
            params.add("apn_pdp_type", pdpType.name());
        }

        params.add("set_default_flag", "1");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan request, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MUTIL_WAN_GATEWAYMODE_PPPOE");
        params.add("mwpppoe_password", request.getPppoePassword());
        // The WAN index is sent as a decimal string next to the PPPoE credentials for that line.
        params.add("mwan_index", String.valueOf(request.getWlanIndex()));
        params.add("mwpppoe_username", request.getPppoeUsername());

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCpeOperationMode(OPMS_WAN_MODE opms_wan_mode, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "OPERATION_MODE");
        // OPERATE_MODE comes from the web config only. Unlike USE_NEW_NV, there is no ODU override
        // here.
        String operateMode = DeviceManagerImplement.getWebConfigValue("OPERATE_MODE");
        // Remapping applies only when AUTO is requested and the configured mode list mentions
        // AUTO_BACKUP. A null config or any other mode falls through to sending the enum name as
        // is.
        if(operateMode != null &&
                operateMode.contains("AUTO_BACKUP") &&
                "AUTO".equals(opms_wan_mode.name())){
            boolean needAuto = false;

            try {
                // Drops the first and last character of the whole list, splits on commas, then
                // drops the first and last character of each item. For example,
                // ["AUTO_BACKUP","AUTO"] yields "AUTO_BACKUP" and "AUTO", so needAuto becomes
                // true.
                String[] modes = operateMode.substring(1, operateMode.length() - 1).split(",");
                for(String mode: modes) {
                    // An item with a space after its comma, such as ' "AUTO"', becomes ' "AUTO',
                    // which does not match. An empty item makes substring throw, and the catch
                    // keeps whatever needAuto already was.
                    if ("AUTO".equals(mode.substring(1, mode.length() - 1))) {
                        needAuto =true;
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            // The device is sent AUTO only if AUTO is itself in its mode list. Otherwise the AUTO
            // request is sent as AUTO_BACKUP.
            if(needAuto){
                params.add("opMode", "AUTO");
            } else {
                params.add("opMode", "AUTO_BACKUP");
            }
        }else {
            // Every other case sends the enum constant's name verbatim.
            params.add("opMode", opms_wan_mode.name());
        }

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setMobileDataSwitch(SwitchStatus switchStatus, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MOBILE_DATA_SWITCH_SET");
        // The switch state is sent via toStringValue, not via the enum name.
        params.add("mobile_data_switch", switchStatus.toStringValue());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getMobileDataSwitch(RespHandler<MobileDataSwitch> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "mobile_data_switch");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setDataRoamSwitch(SwitchStatus switchStatus, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_ROAMING_SWITCH_SET");
        // The roaming flag goes under roam_setting_option or dial_roam_setting_option, picked by
        // the same USE_NEW_NV rule used in setTrafficAlertInfo.
        String useNewUsim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUsim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewUsim) || "false".equals(useNewUsim)) {
            params.add("roam_setting_option", switchStatus.toStringValue());
        } else {
            params.add("dial_roam_setting_option", switchStatus.toStringValue());
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getDataRoamSwitch(RespHandler<DataRoamSwitch> handler) {

        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getApnExtraSettings(RespHandler<ApnExtraConfig> handler) {
        RequestParams params = new RequestParams();
        // Five capability keys in one read, which is why multi_data follows.
        params.add("cmd", "pppd_attr_ipv6_support,apn_attr_default_apn_size,apn_attr_max_apn_size,apn_profile_name_max_length,apn_attr_forbidden_auto_apn");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getAPNVersion(RespHandler<APNVersion> handler) {
        RequestParams params = new RequestParams();
        // A single key, so no multi_data flag is added.
        params.add("cmd", "allow_apn_operation_when_ppp_connected");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getApnSettings(int profileNum, RespHandler<ApnSetting> handler) {
        RequestParams params = new RequestParams();
        // Both branches request the same APN_config0..19 and ipv6_APN_config0..19 slots, 40 keys
        // in all. They differ only in the trailing state keys, which get the apn_ prefix (and mc_
        // for modem_main_state) under the new names.
        String useNewUSim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUSim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewUSim) || "false".equals(useNewUSim)) {
            params.add("cmd", "APN_config0,APN_config1,APN_config2,APN_config3,APN_config4,APN_config5,APN_config6," +
                    "APN_config7,APN_config8,APN_config9,ipv6_APN_config0,ipv6_APN_config1,ipv6_APN_config2,ipv6_APN_config3," +
                    "ipv6_APN_config4,ipv6_APN_config5,ipv6_APN_config6,ipv6_APN_config7,ipv6_APN_config8,ipv6_APN_config9," +
                    "APN_config10,APN_config11,APN_config12,APN_config13,APN_config14," +
                    "APN_config15,APN_config16,APN_config17,APN_config18,APN_config19," +
                    "ipv6_APN_config10,ipv6_APN_config11,ipv6_APN_config12,ipv6_APN_config13,ipv6_APN_config14," +
                    "ipv6_APN_config15,ipv6_APN_config16,ipv6_APN_config17,ipv6_APN_config18,ipv6_APN_config19," +
                    "apn_mode,m_profile_name,wan_apn,pdp_type,Current_index, ipv6_wan_apn,ipv6_pdp_type,apn_auto_config,ipv6_apn_auto_config,modem_main_state");
        } else {
            params.add("cmd", "APN_config0,APN_config1,APN_config2,APN_config3,APN_config4,APN_config5,APN_config6," +
                    "APN_config7,APN_config8,APN_config9,ipv6_APN_config0,ipv6_APN_config1,ipv6_APN_config2,ipv6_APN_config3," +
                    "ipv6_APN_config4,ipv6_APN_config5,ipv6_APN_config6,ipv6_APN_config7,ipv6_APN_config8,ipv6_APN_config9," +
                    "APN_config10,APN_config11,APN_config12,APN_config13,APN_config14," +
                    "APN_config15,APN_config16,APN_config17,APN_config18,APN_config19," +
                    "ipv6_APN_config10,ipv6_APN_config11,ipv6_APN_config12,ipv6_APN_config13,ipv6_APN_config14," +
                    "ipv6_APN_config15,ipv6_APN_config16,ipv6_APN_config17,ipv6_APN_config18,ipv6_APN_config19," +
                    "apn_mode,apn_m_profile_name,apn_wan_apn,apn_pdp_type,apn_Current_index, " +
                    "apn_ipv6_wan_apn,apn_ipv6_pdp_type,apn_auto_config,apn_ipv6_apn_auto_config,mc_modem_main_state");
        }
        // Added after either branch, so both key lists are read in one multi-key request.
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle addOrEditAPN(ApnItem apnItem, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();


        // Saves a manual profile into slot apnItem.index. DNS, index and profile_name use the same
        // key names in both branches below.
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "save");
        params.add("apn_mode", "manual");
        params.add("apn_select", "manual");
        params.add("prefer_dns_manual", apnItem.priDNS);
        params.add("ipv6_prefer_dns_manual", apnItem.ipv6PriDNS);
        params.add("standby_dns_manual", apnItem.secDNS);
        params.add("ipv6_standby_dns_manual", apnItem.ipv6SecDNS);
        params.add("index", String.valueOf(apnItem.index));
        params.add("profile_name", apnItem.profileName);
        String useNewUSim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUSim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }

        // Under the legacy names the passwords are sent exactly as stored in apnItem.
        if (TextUtils.isEmpty(useNewUSim) || "false".equals(useNewUSim)) {
            params.add("wan_dial", "*99#");
            params.add("pdp_select", "auto");
            params.add("dns_mode", apnItem.dnsMode.name());
            params.add("ipv6_dns_mode", apnItem.ipv6DNSMode.name());
            params.add("pdp_addr", "");
            params.add("pdp_type", apnItem.pdpType.name());
            params.add("wan_apn", apnItem.wanApn);
            params.add("ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
            params.add("ppp_username", apnItem.pppUsername);
            params.add("ppp_passwd", apnItem.pppPasswd);
            params.add("ipv6_wan_apn", apnItem.ipv6WanApn);
            params.add("ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
            params.add("ipv6_ppp_username", apnItem.ipv6PppUsername);
            params.add("ipv6_ppp_passwd", apnItem.ipv6PppPasswd);
        } else {
            // The dial string is fixed to "*99#", pdp_select to auto and the PDP address to empty
            // in both branches. None of these come from apnItem.
            params.add("apn_wan_dial", "*99#");
            params.add("apn_pdp_select", "auto");
            params.add("apn_dns_mode", apnItem.dnsMode.name());
            params.add("apn_ipv6_dns_mode", apnItem.ipv6DNSMode.name());
            params.add("apn_pdp_addr", "");
            params.add("apn_pdp_type", apnItem.pdpType.name());
            params.add("apn_wan_apn", apnItem.wanApn);
            params.add("apn_ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
            params.add("apn_ppp_username", apnItem.pppUsername);
            // Only under the prefixed names is the password passed through
            // AESRedTools.encodeAesData, and only when isSupportRedEncrypt is set.
            params.add("apn_ppp_passwd", AESRedTools.isSupportRedEncrypt ? AESRedTools.encodeAesData(apnItem.pppPasswd) : apnItem.pppPasswd);
            params.add("apn_ipv6_wan_apn", apnItem.ipv6WanApn);
            params.add("apn_ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
            params.add("apn_ipv6_ppp_username", apnItem.ipv6PppUsername);
            params.add("apn_ipv6_ppp_passwd", AESRedTools.isSupportRedEncrypt ? AESRedTools.encodeAesData(apnItem.ipv6PppPasswd) : apnItem.ipv6PppPasswd);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle deleteApn(int index, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        // Deletes by slot index alone. No profile fields are sent.
        params.add("apn_action", "delete");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle saveAndSetDefaultAPNOneShot(ApnItem apnItem, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Sends the same profile fields as addOrEditAPN but under APN_PROC_EX_ONE_SHOT, with
        // set_default_flag 0 added first.
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("set_default_flag", "0");
        params.add("apn_action", "save");
        params.add("apn_mode", "manual");
        params.add("apn_select", "manual");
        params.add("prefer_dns_manual", apnItem.priDNS);
        params.add("ipv6_prefer_dns_manual", apnItem.ipv6PriDNS);
        params.add("standby_dns_manual", apnItem.secDNS);
        params.add("ipv6_standby_dns_manual", apnItem.ipv6SecDNS);
        params.add("index", String.valueOf(apnItem.index));
        params.add("profile_name", apnItem.profileName);
        String useNewUSim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUSim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }

        if (TextUtils.isEmpty(useNewUSim) || "false".equals(useNewUSim)) {
            params.add("wan_dial", "*99#");
            params.add("pdp_select", "auto");
            params.add("dns_mode", apnItem.dnsMode.name());
            params.add("ipv6_dns_mode", apnItem.ipv6DNSMode.name());
            params.add("pdp_addr", "");
            params.add("pdp_type", apnItem.pdpType.name());
            params.add("wan_apn", apnItem.wanApn);
            params.add("ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
            params.add("ppp_username", apnItem.pppUsername);
            params.add("ppp_passwd", apnItem.pppPasswd);
            params.add("ipv6_wan_apn", apnItem.ipv6WanApn);
            params.add("ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
            params.add("ipv6_ppp_username", apnItem.ipv6PppUsername);
            params.add("ipv6_ppp_passwd", apnItem.ipv6PppPasswd);
        } else {
            params.add("apn_wan_dial", "*99#");
            params.add("apn_pdp_select", "auto");
            params.add("apn_dns_mode", apnItem.dnsMode.name());
            params.add("apn_ipv6_dns_mode", apnItem.ipv6DNSMode.name());
            params.add("apn_pdp_addr", "");
            params.add("apn_pdp_type", apnItem.pdpType.name());
            params.add("apn_wan_apn", apnItem.wanApn);
            params.add("apn_ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
            params.add("apn_ppp_username", apnItem.pppUsername);
            // As in addOrEditAPN, encryption of the passwords depends on
            // AESRedTools.isSupportRedEncrypt and applies only to the prefixed key names.
            params.add("apn_ppp_passwd", AESRedTools.isSupportRedEncrypt ? AESRedTools.encodeAesData(apnItem.pppPasswd) : apnItem.pppPasswd);
            params.add("apn_ipv6_wan_apn", apnItem.ipv6WanApn);
            params.add("apn_ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
            params.add("apn_ipv6_ppp_username", apnItem.ipv6PppUsername);
            params.add("apn_ipv6_ppp_passwd", AESRedTools.isSupportRedEncrypt ? AESRedTools.encodeAesData(apnItem.ipv6PppPasswd) : apnItem.ipv6PppPasswd);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getCableDualWlanParamters(RespHandler<CableDualWlanParamters> handler) {
        RequestParams params = new RequestParams();
        // Reads PPPoE and DHCP fields for both wanlan1 and wanlan2 in one request, ten keys in
        // total.
        params.add("cmd", "mwan_wanlan1_pppoe_dial_mode,mwan_wanlan1_pppoe_password," +
                "mwan_wanlan1_pppoe_username,mwan_wanlan1_pppoe_status," +
                "mwan_wanlan1_dhcp_status,mwan_wanlan2_pppoe_dial_mode," +
                "mwan_wanlan2_pppoe_password,mwan_wanlan2_pppoe_username," +
                "mwan_wanlan2_pppoe_status,mwan_wanlan2_dhcp_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle connect(StatusCheckHandler<PPPStatus> handler) {
        // Wrapping the caller in PppHandler makes an accepted CONNECT_NETWORK reply start the
        // ppp_status polling loop.
        PppHandler pppHandler = new PppHandler(handler);
        RequestParams params = new RequestParams();
        params.add("goformId", "CONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, pppHandler);
    }

    @Override
    public RequestHandle disconnect(StatusCheckHandler<PPPStatus> handler) {
        // Same chain as connect. Polling ends once ppp_status reports PPP_DISCONNECTED or a
        // connected state.
        PppHandler pppHandler = new PppHandler(handler);
        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, pppHandler);
    }

    /**
     * Each call creates its own single-thread executor and polls ppp_status at once and then every
     * second. checkConnState only sends an asynchronous request, so the one-second delay counts
     * from the send, not from the reply. The executor is shut down only from checkConnState once
     * the state settles or a check fails.
     */
    public void startCheckConnStatus(StatusCheckHandler<PPPStatus> handler) {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // TimerTask serves here only as a Runnable. The executor reference is captured so each
        // tick can pass it to checkConnState.
        executor.scheduleWithFixedDelay(new TimerTask() {
            @Override
            public void run() {
                // Each tick starts a new asynchronous request. The isShutdown checks inside
                // checkConnState make a reply that arrives after shutdown do nothing.
                checkConnState(executor, handler);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * One poll. Its callbacks decide whether the shared executor keeps ticking and whether the
     * caller's handler is notified.
     */
    public void checkConnState(ScheduledExecutorService executor, StatusCheckHandler<PPPStatus> handler) {
        getPppConnectionStatus(new RespHandler<PPPStatus>() {
            @Override
            public void onSuccess(PPPStatus result) {
                PppStatus pppStatus = result.getPpp_status();
                // Any state that is neither disconnected nor connected leaves the executor
                // running, so the next tick polls again. Only a settled state reaches
                // handler.onSuccess.
                if (!executor.isShutdown() && (PppStatus.PPP_DISCONNECTED == pppStatus
                        || pppStatus.isConnected())) { // stop polling once the PPP state has settled
                    executor.shutdown();
                    handler.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int httpRespCode) {
                // A failed poll is not retried. It ends polling and passes the HTTP response code
                // to the caller.
                if (!executor.isShutdown()) {
                    executor.shutdown();
                    handler.onFailure(httpRespCode);
                }
            }
        });
    }

    @Override
    public RequestHandle getDailyFlowInformation(RespHandler<DailyFlowList> handler) {
        RequestParams params = new RequestParams();
        // Requests page 0 with 31 entries per page and order_by set to desc.
        params.add("cmd", "daily_flow_information_within31_list_get");
        params.add("page", "0");
        params.add("data_per_page", "31");
        params.add("order_by", "desc");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCpeStaticMode(CableParameters.CpeStaticParam request, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_STATIC");
        // Static addressing carries the address, gateway, netmask and both DNS values from the
        // request object.
        params.add("WAN_MODE", "STATIC");
        params.add("static_wan_ipaddr", request.getStaticWanIpaddr());
        params.add("static_wan_gateway", request.getStaticWanGateway());
        params.add("static_wan_netmask", request.getStaticWanNetmask());
        params.add("static_wan_primary_dns", request.getStaticWanPrimaryDns());
        params.add("static_wan_secondary_dns", request.getStaticWanSecondaryDns());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCpeDhcpMode(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // DHCP needs no parameters beyond the goformId.
        params.add("goformId", "WAN_GATEWAYMODE_DHCP");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCpePppoeModeParamters(CableParameters.CpePppoeParam request, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_PPPOE");

        // action_link is sent only when an action is set. dial_mode and the credentials are always
        // sent.
        if (request.getAction() != null) {
            params.add("action_link", LinkAction.toStringValue(request.getAction()));
        }

        params.add("dial_mode", DialMode.toStringValue(request.getPppoeDialMode()));
        params.add("pppoe_password", request.getPppoePassword());
        params.add("pppoe_username", request.getPppoeUsername());

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setDataSwitchState(Integer dataSwitchState, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_DATA_SWITCH_STATE");
        // dataSwitchState must not be null, because toString is called on it.
        params.add("data_switch_state", dataSwitchState.toString());

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getDataSwitchState(RespHandler<DataSwitchState> handler) {
        RequestParams params = new RequestParams();
        // A single key, so no multi_data flag is added.
        params.add("cmd", "data_switch_state");

        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setDialMode(ConnectionMode_set connectionMode_set, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_CONNECTION_MODE");
        // The connection mode is converted through DialMode.toStringValue, the same converter used
        // for the PPPoE dial_mode.
        params.add("ConnectionMode", DialMode.toStringValue(connectionMode_set.getConnectionMode()));

        String useNewUsim = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if(HttpHelper.mIsOdu){
            useNewUsim = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        // Only one roam getter is read. The legacy branch uses getRoam_setting_option and the
        // other uses getDial_roam_setting_option, so only the matching field of ConnectionMode_set
        // needs a value.
        if (TextUtils.isEmpty(useNewUsim) || "false".equals(useNewUsim)) {
            params.add("roam_setting_option", connectionMode_set.getRoam_setting_option().toStringValue());
        } else {
            params.add("dial_roam_setting_option", connectionMode_set.getDial_roam_setting_option().toStringValue());
        }

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getDialMode(RespHandler<ConnectionMode_get> handler) {
        // As with the other doHttpQuery delegates, only the handler is passed and no parameters
        // are built here.
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getCpeOperationMode(RespHandler<CpeOpMode> handler) {
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> handler) {
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getCpePppoeParams(RespHandler<CpePppoeParams> handler) {
        return doHttpQuery(handler);
    }

    /**
     * Not static, so it can call startCheckConnStatus on the enclosing instance. Replies to
     * CONNECT_NETWORK and DISCONNECT_NETWORK are routed into the caller's StatusCheckHandler.
     */
    public class PppHandler extends RespHandler<CommonResult> {
        /**
         * A null handler is tolerated. Both callbacks then do nothing, and no polling starts.
         */
        private StatusCheckHandler<PPPStatus> sourceHandler;

        public PppHandler(StatusCheckHandler<PPPStatus> handler) {
            sourceHandler = handler;
        }

        @Override
        public void onFailure(int httpRespCode) {
            // A failed command reply is forwarded as is, and no polling starts.
            if (sourceHandler != null) {
                sourceHandler.onFailure(httpRespCode);
            }
        }

        @Override
        public void onSuccess(CommonResult result) {
            if (sourceHandler != null) {
                // onSendSuccess is always reported first. Polling starts only if
                // result.isSuccess() is true; otherwise the caller gets no later onSuccess or
                // onFailure.
                sourceHandler.onSendSuccess(result);
                if (result.isSuccess()) {
                    startCheckConnStatus(sourceHandler);
                }
            }
        }
    }
}
