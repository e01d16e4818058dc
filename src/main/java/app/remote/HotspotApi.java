/*
 * Builds form parameters for a router's Wi-Fi hotspot, client-list, MAC-filter, reboot-schedule
 * and wake/sleep settings, then hands each request to sendRequest inherited from
 * AbstractRemoteRequest. Write methods post to /goform/goform_set_cmd_process and name the action
 * in goformId. Most read methods post to /goform/goform_get_cmd_process and name the query in cmd.
 * Every call builds its own RequestParams, and the class holds no fields, so calls share no state
 * and need no particular order. A few helpers turn beans into the strings the device expects:
 * buildApParams, joinHostItems, terminateWithSemicolon, authModeToDisplayName and
 * currentTimeString.
 */
package app.remote;

import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDurationRemote;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

import app.logging.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 热点相关的 Http 接口封装
 */
public class HotspotApi extends AbstractRemoteRequest {
    /**
     * 保存无线参数
     */
    public RequestHandle saveAccessPointInfo24G5G(String baseUrl, String token, AccessPointInfo apInfo24, AccessPointInfo apInfo5g, final RespHandler<CommonResult> respHandler) {
        // Both bands go in one request with ChipIndex 9. apInfo24 is dereferenced in both branches
        // and apInfo5g in the full branch, so neither may be null there.
        RequestParams params = new RequestParams();
        // The full SSID and security set is sent unless the switch is off on access point index 1.
        // For example, switch off with index 0 still takes this branch, while switch off with
        // index 1 takes the switch-off branch below.
        if (apInfo24.isEnableHotSpotSwitch() || apInfo24.getAccessPointIndex() != 1) {
            params.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            params.add("ChipIndex", "9");
            params.add("AccessPointIndex", String.valueOf(apInfo24.getAccessPointIndex()));
            params.add("wifi_syncparas_flag", "0");
            // Guest active time is sent only for index 1. Both the 2.4G and 5G guest fields take
            // apInfo24's value, so apInfo5g's guest time is not read here.
            if (apInfo24.getAccessPointIndex() == 1) {
                params.add("GuestSSIDActiveTime", Integer.toString(apInfo24.getGuestSSIDActiveTime()));
                params.add("GuestSSIDActiveTime_5G", Integer.toString(apInfo24.getGuestSSIDActiveTime()));
            }
            SsidInfo ssidInfo24 = apInfo24.getSsidInfo();
            params.add("SSID", ssidInfo24.getSSID());
            // Booleans become "1"/"0". ApBroadcastDisabled is "1" when the SSID is hidden, which
            // is the opposite sense of the SET_NODE advertisement nodes used in
            // saveAccessPointDataWithFlags.
            params.add("ApIsolate", (ssidInfo24.isNoForwarding()) ? "1" : "0");
            params.add("AuthMode", ssidInfo24.getAuthMode().name());
            params.add("ApBroadcastDisabled", (ssidInfo24.isHideHotSpot()) ? "1" : "0");
            params.add("EncrypType", ssidInfo24.getEncrypType().toStringValue());
            // The password is left out when it is empty or the auth mode is OPEN. Otherwise its
            // bytes in the platform charset are Base64-encoded with flag 2, which is NO_WRAP, so
            // no line breaks are added; for example "abc" becomes "YWJj".
            if (!TextUtils.isEmpty(ssidInfo24.getPassword()) && !"OPEN".equals(ssidInfo24.getAuthMode().name())) {
                params.add("Password", Base64.encodeToString(ssidInfo24.getPassword().getBytes(), 2));
            }

            // The 5G block repeats the 2.4G fields with a _5G suffix, taken from apInfo5g's own
            // SsidInfo.
            SsidInfo ssidInfo5g = apInfo5g.getSsidInfo();
            params.add("SSID_5G", ssidInfo5g.getSSID());
            params.add("ApIsolate_5G", (ssidInfo5g.isNoForwarding()) ? "1" : "0");
            params.add("AuthMode_5G", ssidInfo5g.getAuthMode().name());
            params.add("ApBroadcastDisabled_5G", (ssidInfo5g.isHideHotSpot()) ? "1" : "0");
            params.add("EncrypType_5G", ssidInfo5g.getEncrypType().toStringValue());
            if (!TextUtils.isEmpty(ssidInfo5g.getPassword()) && !"OPEN".equals(ssidInfo5g.getAuthMode().name())) {
                params.add("Password_5G", Base64.encodeToString(ssidInfo5g.getPassword().getBytes(), 2));
            }
        } else {
            // In the switch-off case only the header fields and both switch statuses set to "0"
            // are sent; no SSID or security field goes out.
            params.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            params.add("ChipIndex", "9");
            params.add("AccessPointIndex", String.valueOf(apInfo24.getAccessPointIndex()));
            params.add("wifi_syncparas_flag", "0");
            params.add("AccessPointSwitchStatus", "0");
            params.add("AccessPointSwitchStatus_5G", "0");
        }
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * 按 wifiSettingsChanged 的标志位保存有变化的无线参数
     */
    public RequestHandle saveAccessPointDataWithFlags(String baseUrl, String token, AccessPointInfo apInfo24, AccessPointInfo apInfo5g, final RespHandler<CommonResult> respHandler, int wifiSettingsChanged) {
        // wifiSettingsChanged is a bit mask of edited fields. The bits read below are 0x1 2.4G
        // SSID, 0x2 2.4G password, 0x4 2.4G hidden, 0x8 2.4G security, 0x10 5G SSID, 0x20 5G
        // password, 0x40 5G hidden, 0x80 5G security, 0x100 shared guest time, 0x200 2.4G guest
        // time and 0x400 5G guest time.
        SDKLog.d("TAG", "saveAccessPointData5GAnd24GFixed wifiSettingsChanged = " + wifiSettingsChanged + ",info24G  = " + apInfo24 + ",info5G  = " + apInfo5g);
        RequestParams params = new RequestParams();
        //访客网络时间不需走setnode流程
        if ((wifiSettingsChanged & 0x200) == 512 || (wifiSettingsChanged & 0x400) == 1024) {
            // When 0x200 or 0x400 is set, this path returns at once and every other bit is
            // ignored. For example, flags 0x201 send only the 2.4G guest time and drop the SSID
            // change.
            params.add("goformId", "setAccessPointInfo");
            // 0x200 is tested first, so with both guest bits set only chip 0 is updated. Chip 1 is
            // updated only when 0x400 is set alone, and then it uses apInfo5g's time.
            if ((wifiSettingsChanged & 0x200) == 512) {
                params.add("ChipIndex", "0");
                params.add("AccessPointIndex", "1");
                params.add("GuestSSIDActiveTime", Integer.toString(apInfo24.getGuestSSIDActiveTime()));
            } else if ((wifiSettingsChanged & 0x400) == 1024) {
                params.add("ChipIndex", "1");
                params.add("AccessPointIndex", "1");
                params.add("GuestSSIDActiveTime", Integer.toString(apInfo5g.getGuestSSIDActiveTime()));
            }
            return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
        }

        // With the hotspot off on guest index 1, a switch-off request is sent instead of node
        // writes. Both band statuses go in one request when apInfo5g exists; otherwise a chip 0
        // setAccessPointInfo request goes with only the index and sync flag.
        if (apInfo24 != null && !apInfo24.isEnableHotSpotSwitch() && apInfo24.getAccessPointIndex() == 1) {
            if (apInfo5g != null) {
                params.add("goformId", "setAccessPointInfo_24G_5G_ALL");
                params.add("ChipIndex", "9");
                params.add("AccessPointIndex", String.valueOf(apInfo24.getAccessPointIndex()));
                params.add("wifi_syncparas_flag", "0");
                params.add("AccessPointSwitchStatus", "0");
                params.add("AccessPointSwitchStatus_5G", "0");
            } else {
                params.add("goformId", "setAccessPointInfo");
                params.add("ChipIndex", "0");
                params.add("AccessPointIndex", String.valueOf(apInfo24.getAccessPointIndex()));
                params.add("wifi_syncparas_flag", "0");
            }
            return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
        } else {
            // keys and values are parallel semicolon-separated lists. Each flag block appends a
            // node path to keys and its value to values at the same position, so the device pairs
            // them by order.
            StringBuilder keys = new StringBuilder();
            StringBuilder values = new StringBuilder();

            // By default the node paths point at instance 1 for 2.4G and instance 3 for 5G. The
            // two checks below move index 1 to instances 2 and 4.
            String ssid = "Device.WiFi.SSID.1.SSID";
            String authModes1 = "Device.WiFi.AccessPoint.1.Security.KeyPassphrase";
            String authModes1SAE = "Device.WiFi.AccessPoint.1.Security.SAEPassphrase";
            String encryptionMode1 = "Device.WiFi.AccessPoint.1.Security.ModeEnabled";
            String visibility1 = "Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled";

            String ssid5g = "Device.WiFi.SSID.3.SSID";
            String authModes5g = "Device.WiFi.AccessPoint.3.Security.KeyPassphrase";
            String authModes5gSAE = "Device.WiFi.AccessPoint.3.Security.SAEPassphrase";
            String encryptionModes5g = "Device.WiFi.AccessPoint.3.Security.ModeEnabled";
            String visibility5g = "Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled";

            if (apInfo24 != null && apInfo24.getAccessPointIndex() == 1) {
                ssid = "Device.WiFi.SSID.2.SSID";
                authModes1 = "Device.WiFi.AccessPoint.2.Security.KeyPassphrase";
                authModes1SAE = "Device.WiFi.AccessPoint.2.Security.SAEPassphrase";
                encryptionMode1 = "Device.WiFi.AccessPoint.2.Security.ModeEnabled";
                visibility1 = "Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled";
            }
            if (apInfo5g != null && apInfo5g.getAccessPointIndex() == 1) {
                ssid5g = "Device.WiFi.SSID.4.SSID";
                authModes5g = "Device.WiFi.AccessPoint.4.Security.KeyPassphrase";
                authModes5gSAE = "Device.WiFi.AccessPoint.4.Security.SAEPassphrase";
                encryptionModes5g = "Device.WiFi.AccessPoint.4.Security.ModeEnabled";
                visibility5g = "Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled";
            }

            params.add("goformId", "SET_NODE");

            if (apInfo24 != null) {
                // SSID is the first possible entry, so it is appended without a separator. Each
                // later block adds ";" only when its builder already holds text.
                if ((wifiSettingsChanged & 0x1) == 1) {//2.4G ssid
                    keys.append(ssid);
                    values.append(apInfo24.getSsidInfo().getSSID());
                }
                if ((wifiSettingsChanged & 0x2) == 2) {//2.4G password
                    if (TextUtils.isEmpty(keys.toString())) {
                        // An auth mode whose enum name contains "WPA3" writes the SAEPassphrase
                        // node instead of KeyPassphrase. For example, WPA2PSKWPA3PSK selects SAE.
                        // The password value is appended as plain text, not Base64 as in the
                        // goform setters.
                        if (apInfo24.getSsidInfo().getAuthMode().name().contains("WPA3")) {
                            keys.append(authModes1SAE);
                        } else {
                            keys.append(authModes1);
                        }
                    } else {
                        keys.append(";");
                        if (apInfo24.getSsidInfo().getAuthMode().name().contains("WPA3")) {
                            keys.append(authModes1SAE);
                        } else {
                            keys.append(authModes1);
                        }
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(apInfo24.getSsidInfo().getPassword());
                    } else {
                        values.append(";");
                        values.append(apInfo24.getSsidInfo().getPassword());
                    }
                }
                // The node means "advertisement enabled", so a hidden SSID writes "0" and a
                // visible one writes "1".
                if ((wifiSettingsChanged & 0x4) == 4) {//2.4G is hide hotspot
                    if (TextUtils.isEmpty(keys.toString())) {
                        keys.append(visibility1);
                    } else {
                        keys.append(";");
                        keys.append(visibility1);
                    }

                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(apInfo24.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    } else {
                        values.append(";");
                        values.append(apInfo24.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    }
                }
                // The value is the display string from authModeToDisplayName; for example,
                // WPAPSKWPA2PSK writes "WPA-WPA2-Personal".
                if ((wifiSettingsChanged & 0x8) == 8) {//2.4G security mode
                    if (TextUtils.isEmpty(keys.toString())) {
                        keys.append(encryptionMode1);
                    } else {
                        keys.append(";");
                        keys.append(encryptionMode1);
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(authModeToDisplayName(apInfo24.getSsidInfo().getAuthMode()));
                    } else {
                        values.append(";");
                        values.append(authModeToDisplayName(apInfo24.getSsidInfo().getAuthMode()));
                    }
                }
                // Shared guest time is written only inside the apInfo24 block. When 5G exists,
                // both Radio.1 and Radio.2 receive apInfo24's time; for example, a time of 120
                // appends "120;120" after any earlier values.
                if ((wifiSettingsChanged & 0x100) == 256) {//guest time
                    if (apInfo5g != null) {
                        if (TextUtils.isEmpty(keys.toString())) {
                            keys.append("Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
                            keys.append(";");
                            keys.append("Device.WiFi.Radio.2.GuestInfo.GuestActiveTime");
                        } else {
                            keys.append(";");
                            keys.append("Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
                            keys.append(";");
                            keys.append("Device.WiFi.Radio.2.GuestInfo.GuestActiveTime");
                        }
                        if (TextUtils.isEmpty(values.toString())) {
                            values.append(apInfo24.getGuestSSIDActiveTime() + ";" + apInfo24.getGuestSSIDActiveTime());
                        } else {
                            values.append(";");
                            values.append(apInfo24.getGuestSSIDActiveTime() + ";" + apInfo24.getGuestSSIDActiveTime());
                        }
                    } else {
                        if (TextUtils.isEmpty(keys.toString())) {
                            keys.append("Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
                        } else {
                            keys.append(";");
                            keys.append("Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
                        }
                        if (TextUtils.isEmpty(values.toString())) {
                            values.append(apInfo24.getGuestSSIDActiveTime());
                        } else {
                            values.append(";");
                            values.append(apInfo24.getGuestSSIDActiveTime());
                        }
                    }
                }
            }
            // The 5G blocks run in the order SSID, password, security (0x80), then hidden (0x40).
            // This differs from bit order, but each block appends to keys and values together, so
            // the pairs stay aligned.
            if (apInfo5g != null) {
                if ((wifiSettingsChanged & 0x10) == 16) {//5G ssid
                    if (TextUtils.isEmpty(keys.toString())) {
                        keys.append(ssid5g);
                    } else {
                        keys.append(";");
                        keys.append(ssid5g);
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(apInfo5g.getSsidInfo().getSSID());
                    } else {
                        values.append(";");
                        values.append(apInfo5g.getSsidInfo().getSSID());
                    }
                }

                if ((wifiSettingsChanged & 0x20) == 32) {//5G password
                    if (TextUtils.isEmpty(keys.toString())) {
                        if (apInfo5g.getSsidInfo().getAuthMode().name().contains("WPA3")) {
                            keys.append(authModes5gSAE);
                        } else {
                            keys.append(authModes5g);
                        }
                    } else {
                        keys.append(";");
                        if (apInfo5g.getSsidInfo().getAuthMode().name().contains("WPA3")) {
                            keys.append(authModes5gSAE);
                        } else {
                            keys.append(authModes5g);
                        }
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(apInfo5g.getSsidInfo().getPassword());
                    } else {
                        values.append(";");
                        values.append(apInfo5g.getSsidInfo().getPassword());
                    }
                }

                if ((wifiSettingsChanged & 0x80) == 128) {//5G security mode
                    if (TextUtils.isEmpty(keys.toString())) {
                        keys.append(encryptionModes5g);
                    } else {
                        keys.append(";");
                        keys.append(encryptionModes5g);
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(authModeToDisplayName(apInfo5g.getSsidInfo().getAuthMode()));
                    } else {
                        values.append(";");
                        values.append(authModeToDisplayName(apInfo5g.getSsidInfo().getAuthMode()));
                    }
                }

                if ((wifiSettingsChanged & 0x40) == 64) {//5G is hide hotspot
                    if (TextUtils.isEmpty(keys.toString())) {
                        keys.append(visibility5g);
                    } else {
                        keys.append(";");
                        keys.append(visibility5g);
                    }
                    if (TextUtils.isEmpty(values.toString())) {
                        values.append(apInfo5g.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    } else {
                        values.append(";");
                        values.append(apInfo5g.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    }
                }
            }

            // Worked case: flags 0x11, index 0, SSIDs "Home" and "Home5" give Node
            // "Device.WiFi.SSID.1.SSID;Device.WiFi.SSID.3.SSID" and Value "Home;Home5". If no
            // handled bit is set, both are sent as empty strings.
            params.add("Node", keys.toString());
            params.add("Value", values.toString());

        }
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * 设置访客网络有效时间
     */
    public RequestHandle setGuestSsidActiveTime(String baseUrl, String token, AccessPointInfo apInfo, int guestSsidActrieTime, final RespHandler<CommonResult> respHandler) {
        // The guestSsidActrieTime argument is sent, not apInfo's stored guest time.
        RequestParams params = new RequestParams();
        if (apInfo.isEnableHotSpotSwitch()) {
            // With the switch on, params is replaced by the full SSID and security set from
            // buildApParams before the action and time are added.
            params = buildApParams(apInfo);
            params.add("goformId", "setAccessPointInfo");
            params.add("GuestSSIDActiveTime", Integer.toString(guestSsidActrieTime));
        } else {
            params.add("goformId", "setAccessPointInfo");
            params.add("AccessPointSwitchStatus", "0");
        }
        // ChipIndex and AccessPointIndex are added after either branch, so the switch-off request
        // still names the target access point.
        params.add("ChipIndex", String.valueOf(apInfo.getChipIndex()));
        params.add("AccessPointIndex", String.valueOf(apInfo.getAccessPointIndex()));
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle setRebootTimeframe(String baseUrl, String token, RetartAndRestartTime retartAndRestartTime, final RespHandler<CommonResult> respHandler) {
        // Only mode "1" uses reboot_timeframe_hours1. Any other mode, including null, sends
        // reboot_timeframe_hours2.
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NODE");
        DebugLog.logDebug("SETMODE", "getReboot_timeframe_hours1 = " + retartAndRestartTime.getReboot_timeframe_hours1());
        DebugLog.logDebug("SETMODE", "getReboot_schedule_mode = " + retartAndRestartTime.getReboot_schedule_mode());
        params.add("Node", "Device.REBOOTSCHEDULE.reboot_timeframe_hours");
        if ("1".equals(retartAndRestartTime.getReboot_schedule_mode())) {
            params.add("Value", retartAndRestartTime.getReboot_timeframe_hours1());
        } else {
            params.add("Value", retartAndRestartTime.getReboot_timeframe_hours2());
        }
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * 修改主机名
     */
    public RequestHandle editHostname(String url, String token, String mac, String hostname, final RespHandler<CommonResult> respHandler) {
        // mac selects the client entry on the device, and hostname is the new name stored for it.
        RequestParams params = new RequestParams();
        params.add("goformId", "EDIT_HOSTNAME");
        params.add("mac", mac);
        params.add("hostname", hostname);
        return sendRequest(url, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle setGuestSsidCloseTime(String baseUrl, String token, int guestSsidCloseTime, final RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "setGuestSsidCloseTime");
        // The int is sent as its decimal string, for example 30 becomes "30".
        params.add("GuestSsidCloseTime", guestSsidCloseTime + "");
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle setCoverage(String baseUrl, String token, HotspotCoverageCode hotspotCoverageCode, String coverageRange, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NODE");
        params.add("Node", "Device.WiFi.Radio.1.TransmitPower");
        // coverageRange is a comma list of TransmitPower values ordered short, medium, long and
        // optionally a fourth value. Null or empty falls back to "60,80,100".
        if (TextUtils.isEmpty(coverageRange)) {
            coverageRange = "60,80,100";
        }
        // split does not trim, so "60, 80" yields " 80". The list needs an entry at the chosen
        // index, or get throws; for example, "60" with medium_mode fails.
        List<String> value = Arrays.asList(coverageRange.split(","));
        DebugLog.logDebug("TAG", "coverageRange = " + coverageRange);
        // Worked case: "60,80,100" with long_mode sends Value "100".
        switch (hotspotCoverageCode) {
            case short_mode:
                params.add("Value", value.get(0));
                break;
            case medium_mode:
                params.add("Value", value.get(1));
                break;
            case long_mode:
                params.add("Value", value.get(2));
                break;
            default:
                // Any other code uses the fourth entry, but only when the list has exactly as many
                // entries as WifiCoverageMode has constants. Otherwise the request goes without a
                // Value parameter.
                if (value.size() == WifiCoverageMode.values().length) {
                    params.add("Value", value.get(3));
                }
                break;
        }
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);

    }

    /**
     * 设置MAC过滤
     */
    public RequestHandle setMacFilter(String baseUrl, String token, MacFilterInfo macFilterInfo, final RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "setDeviceAccessControlList");
        // Each list becomes a MAC string and a name string at indexes 0 and 1. Both lists are
        // iterated, so neither may be null.
        String[] blackString = joinHostItems(macFilterInfo.getBlackList());
        String[] whiteString = joinHostItems(macFilterInfo.getWhiteList());
        // A non-empty list string gets a trailing ";"; an empty list sends "". For example, two
        // MACs m1 and m2 send "m1;m2;".
        params.add("WhiteMacList", terminateWithSemicolon(whiteString[0]));
        params.add("WhiteNameList", terminateWithSemicolon(whiteString[1]));
        params.add("BlackMacList", terminateWithSemicolon(blackString[0]));
        params.add("BlackNameList", terminateWithSemicolon(blackString[1]));
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle setMaxAssociations(String baseUrl, String token, int maxNumber, int chipIndex, boolean isDefault, boolean isMlo, final RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        // In MLO mode the limit goes to one of two global DyMaxAssoc nodes. chipIndex 0 selects
        // Chip1, and any other value selects Chip2; isDefault is not used in this branch.
        if (isMlo) {
            params.add("goformId", "SET_NODE");
            if (chipIndex == 0) {
                params.add("Node", "Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocChip1");
            } else {
                params.add("Node", "Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocChip2");
            }
            params.add("Value", String.valueOf(maxNumber));
        } else {
            params.add("goformId", "setAccessPointInfo");
            params.add("ChipIndex", String.valueOf(chipIndex));
            // Outside MLO mode the limit applies per access point, with index 0 for the default AP
            // and 1 otherwise.
            params.add("AccessPointIndex", (isDefault) ? "0" : "1");
            params.add("ApMaxStationNumber", String.valueOf(maxNumber));
        }
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * 设置重启schedule
     */
    public RequestHandle setRebootSchedule(String baseUrl, String token,RetartAndRestartTime refreshTime,
            final RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NODE");
        // The six node paths are written in one SET_NODE call, and the Value list below must keep
        // the same order: enable, rule, weeks, days, hour, minute.
        params.add("Node", "Device.REBOOTSCHEDULE.enable;Device.REBOOTSCHEDULE.restart_rule;Device.REBOOTSCHEDULE.weeks;Device.REBOOTSCHEDULE.days;" +
                "Device.REBOOTSCHEDULE.reboot_hour;Device.REBOOTSCHEDULE.reboot_min");
        // Empty weekday or day-of-month values default to "1", so the device always receives a
        // value in each slot.
        StringBuilder
                stringBuilder =
                new StringBuilder()
                        .append(refreshTime.getReboot_schedule_enable()).append(";")
                        .append(refreshTime.getReboot_schedule_mode()).append(";")
                        .append(TextUtils.isEmpty(refreshTime.getReboot_dow()) ? "1" : refreshTime.getReboot_dow()).append(";").append(
                        TextUtils.isEmpty(refreshTime.getReboot_dod()) ? "1" : refreshTime.getReboot_dod()).append(";");

        //SET_NODE 多值用分号分隔
        String hour = "";
        // Mode "1" reads the *1 hour and minute fields, and any other mode reads the *2 fields. An
        // empty field becomes "0".
        if ("1".equals(refreshTime.getReboot_schedule_mode())) {
            if (!TextUtils.isEmpty(refreshTime.getReboot_hour1())) {
                hour = refreshTime.getReboot_hour1();
            } else {
                hour = "0";
            }
        } else {
            if (!TextUtils.isEmpty(refreshTime.getReboot_hour2())) {
                hour = refreshTime.getReboot_hour2();
            } else {
                hour = "0";
            }
        }
        String minute = "";
        if ("1".equals(refreshTime.getReboot_schedule_mode())) {
            if (!TextUtils.isEmpty(refreshTime.getReboot_min1())) {
                minute = refreshTime.getReboot_min1();
            } else {
                minute = "0";
            }
        } else {
            if (!TextUtils.isEmpty(refreshTime.getReboot_min2())) {
                minute = refreshTime.getReboot_min2();
            } else {
                minute = "0";
            }
        }

        // Worked case: enable "1", mode "1", empty dow and dod, hour1 "3", empty min1 give Value
        // "1;1;1;1;3;0;", ending in a trailing separator.
        stringBuilder = stringBuilder.append(hour).append(";").append(minute).append(";");
        params.add("Value", stringBuilder.toString());
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * 设置定时开关机
     */
    public RequestHandle setWakeupSleepTime(String baseUrl, String token, WakeupAndSleepTime wakeupAndSleepTime, final RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SAVE_TSW");
        // Booleans become "1"/"0". openTime and closeTime are passed through as stored in the
        // bean.
        params.add("openEnable", wakeupAndSleepTime.getOpenEnable() ? "1" : "0");
        params.add("closeEnable", wakeupAndSleepTime.getCloseEnable() ? "1" : "0");
        params.add("openTime", wakeupAndSleepTime.getOpenTime());
        params.add("closeTime", wakeupAndSleepTime.getCloseTime());
        // currentTime is the phone's local clock at the moment the request is built.
        params.add("currentTime", currentTimeString());
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * Maps the auth-mode enum to the string written to the ModeEnabled nodes. WPA3PSK and
     * WPA2PSKWPA3PSK both map to "WPA3-Personal-Transition", and every other mode, including OPEN,
     * maps to "None".
     */
    public final String authModeToDisplayName(AuthMode authMode) {
        switch (authMode) {
            case WPA2PSK:
                return "WPA2-Personal";
            case WPAPSKWPA2PSK:
                return "WPA-WPA2-Personal";
            case WPA3PSK:
            case WPA2PSKWPA3PSK:
                return "WPA3-Personal-Transition";
            default:
                return "None";
        }
    }

    public final String terminateWithSemicolon(String original) {
        // An empty string stays empty so an empty list is not sent as ";". A non-empty string gets
        // one trailing ";", for example "m1;m2" becomes "m1;m2;".
        return "".equals(original) ? original : original + ";";
    }

    /**
     * This is the counterpart of enableBandSteer; the two differ only in Value "0" versus "1".
     */
    public RequestHandle disableBandSteer(String baseUrl, String token, RespHandler<CommonResult> handler) {
        final RequestParams params = new RequestParams();
        params.add("goformId", "SET_NODE");
        params.add("Node", "Device.WiFi.BandSteer.Enable");
        params.add("Value", "0");
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle deleteOfflineDevice(String baseUrl, String token, String index, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DEL_OFFLINE");
        // index is passed through as given and identifies the offline entry to delete.
        params.add("index", index);
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, handler);
    }

    public final String[] joinHostItems(List<HostItem> hostItems) {
        // Slot 0 collects MACs and slot 1 collects host names, both starting empty.
        final String[] result = new String[]{"", ""};
        for (HostItem hostItem : hostItems) {
            // Each item prefixes ";" to both strings, so two items (m1,n1) and (m2,n2) build
            // ";m1;m2" and ";n1;n2".
            result[0] += ";" + hostItem.getMac();
            result[1] += ";" + hostItem.getHostname();
        }
        if (!result[0].isEmpty()) {
            // Every entry was prefixed with ';', so the first semicolon is stripped.
            // result[0] is non-empty only when the list had items.
            result[0] = result[0].substring(1);
            // Both strings gain one ";" per item, so result[1] has a leading separator whenever
            // result[0] does. Both are trimmed together, giving "m1;m2" and "n1;n2".
            result[1] = result[1].substring(1);
        }
        return result;
    }

    /**
     * Query methods send only a cmd name. The response shape is given by the RespHandler type
     * argument, here AccessPointList.
     */
    public RequestHandle getAccessPointList(String baseUrl, String token, RespHandler<AccessPointList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryAccessPointInfo");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getChipAdvancedInfo(String baseUrl, String token, RespHandler<ChipAdvancedInfoList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryWiFiChipAdvancedInfo");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Returns how long each connected station has been associated, parsed into
     * DeviceConnectedDurationRemote.
     */
    public RequestHandle getStationAccessedTimeSpan(String baseUrl, String token, RespHandler<DeviceConnectedDurationRemote> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryStationAccessedTimeSpan");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * station_list returns the currently connected wireless clients.
     */
    public RequestHandle getConnectedDeviceList(String baseUrl, String token, RespHandler<ConnectedWirelessDeviceList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "station_list");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getHostNameList(String baseUrl, String token, RespHandler<HostNameList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "hostNameList");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getHotspotCoverage(String baseUrl, String token, RespHandler<HotSpotCoverage> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryWiFiCoverage");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getMacFilterList(String baseUrl, String token, RespHandler<MacFilterList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryDeviceAccessControlList");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Offline devices use offline_list, while getOfflineStationList uses offline_station_list.
     * Both parse into OfflineDeviceList.
     */
    public RequestHandle getOfflineDeviceList(String baseUrl, String token, RespHandler<OfflineDeviceList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "offline_list");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getOfflineStationList(String baseUrl, String token, RespHandler<OfflineDeviceList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "offline_station_list");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle getOnlineState(String baseUrl, String token, RespHandler<DeviceOnLineState> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "onlineState");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }


    public final String currentTimeString() {
        // Formats as 24-hour HH:mm in the default time zone, for example 9:05 PM becomes "21:05".
        // A new formatter is created per call, so no SimpleDateFormat instance is shared.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public RequestHandle getRebootSchedule(String baseUrl, String token, RespHandler<RetartAndRestartTime> respHandler) {
        RequestParams params = new RequestParams();
        // multi_data=1 with a comma list asks for several fields in one response. These are the
        // same fields that setRebootSchedule and setRebootTimeframe read from
        // RetartAndRestartTime.
        params.add("cmd", "reboot_schedule_enable,reboot_schedule_mode,reboot_dow,reboot_hour1,reboot_min1,reboot_dod,reboot_hour2,reboot_min2,reboot_timeframe_hours1,reboot_timeframe_hours2");
        params.add("multi_data", "1");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Builds the SSID and security fields only. Callers must add goformId, ChipIndex and
     * AccessPointIndex.
     */
    public final RequestParams buildApParams(AccessPointInfo apInfo) {
        RequestParams params = new RequestParams();
        SsidInfo ssidInfo = apInfo.getSsidInfo();
        AuthMode authMode = ssidInfo.getAuthMode();
        // The password must be non-null. Unlike the combined 24G/5G save, it is sent even for OPEN
        // auth; only an empty password, which encodes to "", is left out.
        String password = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        params.add("SSID", ssidInfo.getSSID());
        params.add("ApIsolate", (ssidInfo.isNoForwarding()) ? "1" : "0");
        params.add("AuthMode", authMode.name());
        params.add("EncrypType", ssidInfo.getEncrypType().toStringValue());
        if (!TextUtils.isEmpty(password)) {
            params.add("Password", password);
        }
        params.add("ApBroadcastDisabled", (ssidInfo.isHideHotSpot()) ? "1" : "0");
        return params;
    }

    public RequestHandle getSystimeMode(String baseUrl, String token, RespHandler<SystimeMode> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "systime_mode");
        // The query goes through queryBean with the URL, token and handler only.
        return queryBean(baseUrl, token, respHandler);
    }

    public RequestHandle getWakeupSleepTime(String baseUrl, String token, RespHandler<WakeupAndSleepTime> respHandler) {
        RequestParams params = new RequestParams();
        // The four field names match the parameters that setWakeupSleepTime writes with SAVE_TSW.
        params.add("cmd", "openEnable,closeEnable,openTime,closeTime");
        params.add("multi_data", "1");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * queryWpsStatus reads the current WPS state into WpsStatus.
     */
    public RequestHandle getWpsStatus(String baseUrl, String token, RespHandler<WpsStatus> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryWpsStatus");
        return sendRequest(baseUrl, token, "/goform/goform_get_cmd_process", params, respHandler);
    }

    public RequestHandle enableBandSteer(String baseUrl, String token, RespHandler<CommonResult> handler) {
        final RequestParams params = new RequestParams();
        params.add("goformId", "SET_NODE");
        params.add("Node", "Device.WiFi.BandSteer.Enable");
        params.add("Value", "1");
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Dual band sets both switch statuses in one chip 9 request; otherwise chip 0 alone is set.
     * AccessPointIndex is fixed at "1", and each status is "1" when isToSwitchOff is true.
     */
    public RequestHandle setApSwitch(String baseUrl, String token, RespHandler<CommonResult> mSubscriber, boolean dual_band, boolean isToSwitchOff) {
        final RequestParams params = new RequestParams();
        if (dual_band) {
            params.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            params.add("ChipIndex", "9");
            params.add("AccessPointIndex", "1");
            params.add("AccessPointSwitchStatus", isToSwitchOff ? "1" : "0");
            params.add("AccessPointSwitchStatus_5G", isToSwitchOff ? "1" : "0");
            return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, mSubscriber);
        } else {
            params.add("goformId", "setAccessPointInfo");
            params.add("ChipIndex", "0");
            params.add("AccessPointIndex", "1");
            params.add("AccessPointSwitchStatus", isToSwitchOff ? "1" : "0");
            return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, mSubscriber);
        }
    }

    public RequestHandle saveAccessPointInfoMesh(String baseUrl, String token, AccessPointInfo apInfo, RespHandler<CommonResult> mSubscriber) {
        // The SSID and security fields from buildApParams come first, then the routing fields are
        // added for either mode.
        RequestParams params = buildApParams(apInfo);
        // With mesh on, setAccessPointInfo_CAP with ChipIndex 9 is used. Otherwise
        // setAccessPointInfo targets the AP's own chip.
        if (apInfo.getMeshStatus()) {
            params.add("goformId", "setAccessPointInfo_CAP");
            params.add("ChipIndex", "9");
        } else {
            params.add("goformId", "setAccessPointInfo");
            params.add("ChipIndex", String.valueOf(apInfo.getChipIndex()));
        }
        params.add("AccessPointIndex", String.valueOf(apInfo.getAccessPointIndex()));
        // The switch status is "1" when the hotspot switch is enabled and "0" when it is off.
        params.add("AccessPointSwitchStatus", apInfo.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest(baseUrl, token, "/goform/goform_set_cmd_process", params, mSubscriber);
    }
}
