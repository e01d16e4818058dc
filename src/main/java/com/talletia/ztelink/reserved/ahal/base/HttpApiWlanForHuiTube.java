/*
 * Builds form-encoded requests for a router's wireless settings and passes each one, together with
 * a caller-supplied response handler, to sendRequest or doHttpQuery, returning the RequestHandle
 * those calls give back. One shared instance is reached through getInstance. Write operations post
 * a goformId plus fields to /goform/goform_set_cmd_process, and the one parameterised read posts a
 * cmd to /goform/goform_get_cmd_process, while the other reads hand only the handler to
 * doHttpQuery. A chip index picks between two sets of field names, and setAccessPointInfo chooses
 * one of four private builders from the chip and access-point indexes.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitchForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestForbiddenListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitationForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestSwitchForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelResultForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.VersionInfoForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatusForHuiTube;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

public class HttpApiWlanForHuiTube extends AbstractHttpApiBase {
    /**
     * Created on the first getInstance call and reused afterwards; it is private, and only
     * getInstance assigns it.
     */
    private static HttpApiWlanForHuiTube _instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private HttpApiWlanForHuiTube() {
    }

    /**
     * Builds the params for chip 0, access point 1, which is the second branch of
     * setAccessPointInfo. The key "cipher" is always "2" whatever the input, while the caller's
     * computed cipher arrives as EncrypType2. WPAPSK2 is added only for the two listed WPA auth
     * modes, so with any other mode the password is left out. AuthMode2 must be non-null because
     * equals is called on it.
     */
    private RequestParams create24gGuestParams(String broadcastSsidEnabled, String noForwarding,
            String ssid2, String AuthMode2, String MAX_Access2_num, String EncrypType2,
            String WPAPSK2) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_SSID2_SETTINGS");
        postParams.add("ssid2", ssid2);
        postParams.add("broadcastSsidEnabled2", broadcastSsidEnabled);
        postParams.add("AuthMode2", AuthMode2);
        postParams.add("cipher", "2");
        postParams.add("EncrypType2", EncrypType2);
        if (AuthMode2.equals("WPAPSKWPA2PSK") || AuthMode2.equals("WPA2PSK")) {
            postParams.add("WPAPSK2", WPAPSK2);
        }
        postParams.add("MAX_Access2_num", MAX_Access2_num);
        postParams.add("NoForwarding2", noForwarding);
        return postParams;
    }

    /**
     * Same pattern for chip 0, access point 0 but with different keys. The fourth argument, which
     * setAccessPointInfo fills with the auth mode name, goes out as security_mode. The sixth,
     * which receives the computed cipher, goes out as security_shared_mode. The passphrase is
     * added only when that auth mode is WPAPSKWPA2PSK or WPA2PSK.
     */
    private RequestParams create24gMainParams(String broadcastSsidEnabled, String noForwarding,
            String ssid, String encrypType, String MAX_Access_num, String sharedMode,
            String passphrase) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_SSID1_SETTINGS");
        postParams.add("ssid", ssid);
        postParams.add("broadcastSsidEnabled", broadcastSsidEnabled);
        postParams.add("security_mode", encrypType);
        postParams.add("cipher", "2");
        postParams.add("security_shared_mode", sharedMode);
        if (encrypType.equals("WPAPSKWPA2PSK") || encrypType.equals("WPA2PSK")) {
            postParams.add("passphrase", passphrase);
        }
        postParams.add("MAX_Access_num", MAX_Access_num);
        postParams.add("NoForwarding", noForwarding);
        return postParams;
    }

    /**
     * Variant for chip 1, access point 1, where every key carries the m_ prefix. For example, with
     * auth mode OPEN the fields are goformId, m_SSID2, m_HideSSID2, m_AuthMode2, cipher,
     * m_EncrypType2 (NONE from setAccessPointInfo), m_MAX_Access2_num and m_NoForwarding2, with no
     * password field.
     */
    private RequestParams create5gGuestParams(String m_HideSSID2, String m_NoForwarding2,
            String m_SSID2, String m_AuthMode2, String m_MAX_Access2_num,
            String m_EncrypType2, String m_WPAPSK2) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_M_SSID2_SETTINGS");
        postParams.add("m_SSID2", m_SSID2);
        postParams.add("m_HideSSID2", m_HideSSID2);
        postParams.add("m_AuthMode2", m_AuthMode2);
        postParams.add("cipher", "2");
        postParams.add("m_EncrypType2", m_EncrypType2);
        if (m_AuthMode2.equals("WPAPSKWPA2PSK") || m_AuthMode2.equals("WPA2PSK")) {
            postParams.add("m_WPAPSK2", m_WPAPSK2);
        }
        postParams.add("m_MAX_Access2_num", m_MAX_Access2_num);
        postParams.add("m_NoForwarding2", m_NoForwarding2);
        return postParams;
    }

    /**
     * Variant for chip 1, access point 0 with m_ keys; the password goes out as m_WPAPSK1 under
     * the same two-mode rule as the other builders.
     */
    private RequestParams create5gMainParams(String m_HideSSID,
            String m_NoForwarding, String m_SSID, String m_AuthMode, String m_MAX_Access_num,
            String m_EncrypType, String m_WPAPSK1) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_M_SSID1_SETTINGS");
        postParams.add("m_SSID", m_SSID);
        postParams.add("m_HideSSID", m_HideSSID);
        postParams.add("m_AuthMode", m_AuthMode);
        postParams.add("cipher", "2");
        postParams.add("m_EncrypType", m_EncrypType);
        if (m_AuthMode.equals("WPAPSKWPA2PSK") || m_AuthMode.equals("WPA2PSK")) {
            postParams.add("m_WPAPSK1", m_WPAPSK1);
        }
        postParams.add("m_MAX_Access_num", m_MAX_Access_num);
        postParams.add("m_NoForwarding", m_NoForwarding);
        return postParams;
    }

    /**
     * Synchronized so concurrent first calls cannot construct two objects; the first call creates
     * the instance and every later call returns that same object.
     */
    public static synchronized HttpApiWlanForHuiTube getInstance() {
        if (_instance == null) {
            _instance = new HttpApiWlanForHuiTube();
        }
        return _instance;
    }

    /**
     * Posts wifi_ap_mode "0" with the given guest_switch. String.valueOf on a null Integer yields
     * the text "null", so a null argument is sent as that string rather than throwing.
     */
    public RequestHandle closeHotspotModule(Integer guest_switch,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_AP_MODE");
        postParams.add("wifi_ap_mode", "0");
        postParams.add("guest_switch", String.valueOf(guest_switch));
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * The handler is the only input. What is queried, and how the response becomes the typed
     * result, is left to the inherited doHttpQuery; the same holds for each single-argument getter
     * below.
     */
    public RequestHandle getAccessPointList(
            RespHandler<AccessPointListForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getAutoOptimizeWifiChannelStatus(
            RespHandler<OptimizeChannelAutoStatusForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getChipAdvancedInfoList(
            RespHandler<ChipAdvancedInfoListForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getDfsStatus(RespHandler<DfsStatusForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getGuestForbiddenList(
            RespHandler<GuestForbiddenListForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getGuestHotspotAccessLimitation(
            RespHandler<GuestLimitationForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getGuestSwitch(RespHandler<GuestSwitchForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    /**
     * Unlike the other reads, this posts a cmd to the get endpoint. Only chipIndex 1 selects
     * EX_APLIST_5; 0 and any other value, such as 2 or -1, fall through to EX_APLIST_24.
     */
    public RequestHandle getScanHotspotChannelResult(int chipIndex,
            RespHandler<ScanChannelResultForHuiTube> respHandler) {
        RequestParams postParams = new RequestParams();
        if (1 == chipIndex) {
            postParams.add("cmd", "EX_APLIST_5");
        } else {
            postParams.add("cmd", "EX_APLIST_24");
        }
        return sendRequest("/goform/goform_get_cmd_process", postParams, respHandler);
    }

    public RequestHandle getScanHotspotChannelStatus(
            RespHandler<ScanChannelStatusForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getVersionInfo(RespHandler<VersionInfoForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getWifiDfsSwitch(RespHandler<DfsSwitchForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getWpsStatus(RespHandler<WpsStatusForHuiTube> respHandler) {
        return doHttpQuery(respHandler);
    }

    /**
     * Chip index 1 uses the m_-prefixed WPS keys, and any other index uses the plain ones. The WPS
     * mode is sent by its enum constant name. The access point index is sent one-based, so index 0
     * goes out as "1" and index 1 as "2". accessPointInfo and its SSID info must be non-null,
     * since both are dereferenced.
     */
    public RequestHandle openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode,
            String wpaPin, RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        if (1 == accessPointInfo.getChipIndex()) {
            postParams.add("goformId", "WIFI_M_WPS_SET");
            postParams.add("m_WPS_SSID", accessPointInfo.getSsidInfo().getSSID());
            postParams.add("m_wps_mode", wpsMode.name());
            postParams.add("m_wps_pin", wpaPin);
            postParams.add("m_wifi_wps_index", "" + (accessPointInfo.getAccessPointIndex() + 1));
        } else {
            postParams.add("goformId", "WIFI_WPS_SET");
            postParams.add("WPS_SSID", accessPointInfo.getSsidInfo().getSSID());
            postParams.add("wps_mode", wpsMode.name());
            postParams.add("wps_pin", wpaPin);
            postParams.add("wifi_wps_index", "" + (accessPointInfo.getAccessPointIndex() + 1));
        }
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * Here the test is chipIndex == 0, so 0 picks the 2_4 form and every other value, including 2,
     * picks 5_0. This differs from getScanHotspotChannelResult, where only 1 picks the 5 list. The
     * channel is sent as its decimal text.
     */
    public RequestHandle optimizeWifiToChannel(int chipIndex, int channel,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        if (chipIndex == 0) {
            postParams.add("goformId", "2_4_OPTIMIZATION_WIFI");
        } else {
            postParams.add("goformId", "5_0_OPTIMIZATION_WIFI");
        }
        postParams.add("channel", String.valueOf(channel));
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * Joins the MAC addresses into one semicolon-separated value. For example, hosts aa and bb
     * build "aa;bb;", which becomes "aa;bb" once the trailing separator is cut. A null MAC is
     * concatenated as the text "null".
     */
    public RequestHandle removeMacFromGuestBlockList(List<HostItem> list,
            RespHandler<CommonResult> respHandler) {
        String device_mac = "";
        for (HostItem next : list) {
            device_mac = device_mac + next.getMac();
            device_mac = device_mac + ";";
        }
        // Guards substring against an empty string. An empty list therefore sends an empty mac
        // value instead of throwing.
        if (!device_mac.isEmpty()) {
            device_mac = device_mac.substring(0, device_mac.length() - 1);
        }
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "DEL_GUEST_SSID");
        postParams.add("mac", device_mac);
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * Asks one radio to scan and sends no other field. Chip 0 picks the 2_4 form and any other
     * value picks 5_0.
     */
    public RequestHandle scanWifiChannel(int chipIndex, RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        if (chipIndex == 0) {
            postParams.add("goformId", "2_4_SCAN_WIFI_CHANNEL");
        } else {
            postParams.add("goformId", "5_0_SCAN_WIFI_CHANNEL");
        }
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * Chip 0 sends the channel under wifi_select_ch_24, and any other chip sends it under
     * wifi_select_ch_5. For example, chip 1 with channel 36 gives WIFI_SELECT_CHANEL_5_SET with
     * wifi_select_ch_5=36.
     */
    public RequestHandle selectWifiChannelManually(int chipIndex, int channel,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        if (chipIndex == 0) {
            postParams.add("goformId", "WIFI_SELECT_CHANEL_24_SET");
            postParams.add("wifi_select_ch_24", channel + "");
        } else {
            postParams.add("goformId", "WIFI_SELECT_CHANEL_5_SET");
            postParams.add("wifi_select_ch_5", channel + "");
        }
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    /**
     * Reads every field from the SSID info first, then chooses a builder by chip and access-point
     * index. Only the four combinations of 0 and 1 lead to a request.
     */
    public RequestHandle setAccessPointInfo(AccessPointInfo mAccessPointInfo,
            RespHandler<CommonResult> respHandler) {
        String ssid;
        String isHideSsid;
        String authMode;
        String passphrase;
        String maxAccessNum;
        String isNoForwarding;
        RequestParams tmpCode;

        ssid = mAccessPointInfo.getSsidInfo().getSSID();
        // Booleans become "1" or "0" text before being handed to the builders.
        if (mAccessPointInfo.getSsidInfo().isHideHotSpot()) {
            isHideSsid = "1";
        } else {
            isHideSsid = "0";
        }
        authMode = mAccessPointInfo.getSsidInfo().getAuthMode().name();
        // The password is Base64-encoded without line breaks from its bytes in the platform
        // default charset, so "abc" becomes "YWJj". A null password throws here, before any index
        // check runs.
        passphrase = Base64.encodeToString(mAccessPointInfo.getSsidInfo().getPassword().getBytes(), Base64.NO_WRAP);
        maxAccessNum = String.valueOf(mAccessPointInfo.getSsidInfo().getMaxConnectedCount());
        if (mAccessPointInfo.getSsidInfo().isNoForwarding()) {
            isNoForwarding = "1";
        } else {
            isNoForwarding = "0";
        }

        // OPEN gets NONE and every other auth mode gets "2". This value is passed where the
        // builders expect the encryption type, while their separate cipher key stays "2".
        String cipher = "OPEN".equals(authMode) ? "NONE" : "2";

        if (mAccessPointInfo.getChipIndex() == 0
                && mAccessPointInfo.getAccessPointIndex() == 0) {// Main Ap
            tmpCode = create24gMainParams(isHideSsid, isNoForwarding, ssid, authMode, maxAccessNum,
                    cipher, passphrase);

        } else if (mAccessPointInfo.getChipIndex() == 0
                && mAccessPointInfo.getAccessPointIndex() == 1) {// Guest Ap
            tmpCode = create24gGuestParams(isHideSsid, isNoForwarding, ssid, authMode,
                    maxAccessNum, cipher, passphrase);

        } else if (mAccessPointInfo.getChipIndex() == 1
                && mAccessPointInfo.getAccessPointIndex() == 0) {// Main Ap
            tmpCode = create5gMainParams(isHideSsid, isNoForwarding, ssid, authMode, maxAccessNum,
                    cipher, passphrase);

        } else if (mAccessPointInfo.getChipIndex() == 1
                && mAccessPointInfo.getAccessPointIndex() == 1) {// Guest Ap
            tmpCode = create5gGuestParams(isHideSsid, isNoForwarding, ssid, authMode, maxAccessNum,
                    cipher, passphrase);
        } else {
            // Any other index pair, such as chip 2 or access point 2, reports failure to the
            // handler immediately and nothing is sent. The method then returns null, so callers
            // must accept a null handle.
            respHandler.onFailure(-500);
            return null;
        }
        return sendRequest("/goform/goform_set_cmd_process", tmpCode, respHandler);
    }

    public RequestHandle setAutoOptimizeWifiChannelStatus(boolean enable,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_EACS");
        // The boolean is sent as "1" or "0" under wifi_eacs_enable.
        postParams.add("wifi_eacs_enable", enable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    public RequestHandle setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        // Chip 0 uses plain keys and any other index uses the m_ ones. Wireless mode, channel and
        // bandwidth are converted with String.valueOf, and the country code is sent as given.
        if (chipAdvancedInfo.getChipIndex() == 0) {
            postParams.add("goformId", "SET_WIFI_INFO");
            postParams.add("wifiMode", String.valueOf(chipAdvancedInfo.getWirelessMode()));
            postParams.add("countryCode", chipAdvancedInfo.getCountryCode());
            postParams.add("selectedChannel", String.valueOf(chipAdvancedInfo.getChannel()));
            postParams.add("wifi_11n_cap", String.valueOf(chipAdvancedInfo.getBandWidth()));
        } else {
            postParams.add("goformId", "SET_M_WIFI_INFO");
            postParams.add("m_WirelessMode", String.valueOf(chipAdvancedInfo.getWirelessMode()));
            postParams.add("m_CountryCode", chipAdvancedInfo.getCountryCode());
            postParams.add("m_Channel", String.valueOf(chipAdvancedInfo.getChannel()));
            postParams.add("m_wifi_11n_cap", String.valueOf(chipAdvancedInfo.getBandWidth()));
        }
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    public RequestHandle setGuestHotspotAccessExpireSpan(boolean enableLimitation,
            int limitationMinutes, RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "MANAGE_GUEST_SSID");
        // The minutes are sent even when the limitation is disabled, so guest_access_time always
        // travels with guest_acl_mode.
        postParams.add("guest_acl_mode", enableLimitation ? "1" : "0");
        postParams.add("guest_access_time", String.valueOf(limitationMinutes));
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    public RequestHandle switchHotspotChip(ChipGroup chipGroup, boolean switchOn,
            RespHandler<CommonResult> respHandler) {
        // CHIP1_CHIP2 maps to "1", CHIP1_ONLY to "2", and any other group to "3". chipGroup must
        // be non-null because equals is called on it.
        String mode = chipGroup.equals(ChipGroup.CHIP1_CHIP2) ? "1" : chipGroup.equals(
                ChipGroup.CHIP1_ONLY) ? "2" : "3";
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "SET_WIFI_AP_MODE");
        postParams.add("wifi_ap_mode", mode);
        // switchOn true sends guest_switch "1" and false sends "0". This uses the same goformId
        // that closeHotspotModule sends with mode "0".
        postParams.add("guest_switch", !switchOn ? "0" : "1");
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }

    public RequestHandle switchWifiDfs(boolean enable,
            RespHandler<CommonResult> respHandler) {
        RequestParams postParams = new RequestParams();
        postParams.add("goformId", "WIFI_DFS_SET");
        // The boolean is sent as "1" or "0" under wifi_dfs_enable.
        postParams.add("wifi_dfs_enable", enable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", postParams, respHandler);
    }
}
