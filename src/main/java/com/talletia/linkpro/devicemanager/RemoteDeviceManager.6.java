package com.talletia.linkpro.devicemanager;

import android.content.Context;
import android.text.TextUtils;
import com.talletia.linkpro.devicemanager.DeviceManager.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import app.remote.AbstractRemoteRespHandler;
import app.remote.DeviceRequests;
import app.remote.Tr069Queries;
import app.remote.Tr069RemoteRespHandler;

/**
 * Category 为 Remote时，对应的DeviceManagerApi的实现
 */

public class RemoteDeviceManager implements DeviceManagerApi {


    /**
     * The field is static, so one value is shared by every RemoteDeviceManager instance.
     */
    public static HostNameList hostNameList;
    /**
     * These public fields are assigned from outside this class, and the request methods
     * dereference them without a null check.
     */
    public Tr069Queries routerService;
    public DeviceRequests deviceService;
    public Context context;

    /**
     * This is an empty abstract subclass. It only gives SDK callbacks used for remote transfers
     * their own type.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {
    }

    /**
     * This method requests the full device status and maps it into one RemoteRouterInfo. Values
     * pass through as received, except for the WAN address and the filter mode.
     */
    public void loadRouterInfo(final Callback<RemoteRouterInfo> callback) {

        Tr069RemoteRespHandler callback1 = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info tr069info) {
                // A new RemoteRouterInfo is built for every response, so no state is carried over
                // from an earlier call.
                RemoteRouterInfo remoteRouterInfo = new RemoteRouterInfo();
                //设置手机号
                remoteRouterInfo.setPhoneNumber(tr069info.getDevice_Cellular_Interface_1_USIM_MSISDN());
                remoteRouterInfo.setImeiId(tr069info.getDevice_DeviceInfo_X_ZTE_IMEI());
                remoteRouterInfo.setImsiId(tr069info.getDevice_DeviceInfo_X_ZTE_IMSI());
                remoteRouterInfo.setFirmwareVersion(tr069info.getDevice_DeviceInfo_ModemFirmwareVersion());
                remoteRouterInfo.setHardwareVersion(tr069info.getDevice_DeviceInfo_HardwareVersion());
                remoteRouterInfo.setCrVersion(tr069info.getDevice_DeviceInfo_SoftwareVersion());

                remoteRouterInfo.setIpAddr(tr069info.getDevice_DHCPv4_Server_Pool_1_IPRouters());
                // The WAN address prefers WANInfo_1 and falls back to IP interface 1 when that
                // value is null or empty. WAN 2 and the IPv6 addresses have no fallback and are
                // copied as received.
                if (TextUtils.isEmpty(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address())) {
                    remoteRouterInfo.setWanIpAddr(tr069info.getDevice_IP_Interface_1_IPv4Address_1_IPAddress());
                } else {
                    remoteRouterInfo.setWanIpAddr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address());
                }
                remoteRouterInfo.setWanIpV6Addr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address());
                remoteRouterInfo.setWan2IpAddr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address());
                remoteRouterInfo.setWan2IpV6Addr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address());

                remoteRouterInfo.setRebootEnable(tr069info.getDevice_REBOOTSCHEDULE_enable());
                remoteRouterInfo.setRebootWeeks(tr069info.getDevice_REBOOTSCHEDULE_weeks());
                remoteRouterInfo.setRebootDays(tr069info.getDevice_REBOOTSCHEDULE_days());
                remoteRouterInfo.setRebootRule(tr069info.getDevice_REBOOTSCHEDULE_restart_rule());
                remoteRouterInfo.setRebootHour(tr069info.getDevice_REBOOTSCHEDULE_reboot_hour());
                remoteRouterInfo.setRebootMin(tr069info.getDevice_REBOOTSCHEDULE_reboot_min());
                remoteRouterInfo.setRebootFrameTime(tr069info.getDevice_REBOOTSCHEDULE_reboot_timeframe_hours());

                remoteRouterInfo.setAvailableTime(tr069info.getDevice_Cellular_Interface_1_Stats_AvailableTime());
                remoteRouterInfo.setAvailableVolume(tr069info.getDevice_Cellular_Interface_1_Stats_AvailableVolume());
                remoteRouterInfo.setAlertPercent(tr069info.getDevice_Cellular_Interface_1_Stats_AlertPercent());
                // The received and sent fields are filled from the current downstream and upstream
                // rate values, not from byte counters.
                remoteRouterInfo.setBytesReceived(tr069info.getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate());
                remoteRouterInfo.setBytesSent(tr069info.getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate());
                remoteRouterInfo.setDataStarDate(tr069info.getDevice_Cellular_Interface_1_Stats_DataStarDate());
                remoteRouterInfo.setLastClearDate(tr069info.getDevice_Cellular_Interface_1_Stats_LastClearDate());
                remoteRouterInfo.setLedSignalLevel(tr069info.getDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel());
                remoteRouterInfo.setParamsSwitchStatus(tr069info.getDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus());
                remoteRouterInfo.setNetworkInUse(tr069info.getDevice_Cellular_Interface_1_NetworkInUse());
                remoteRouterInfo.setNetworkType(tr069info.getDevice_Cellular_Interface_1_CurrentAccessTechnology());
                remoteRouterInfo.setUsedVolumeMonthly(tr069info.getDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly());
                remoteRouterInfo.setStatisticsCycle(tr069info.getDevice_Cellular_Interface_1_Stats_StatisticsCycle());

                remoteRouterInfo.setStatisticsMethod(tr069info.getDevice_Cellular_Interface_1_Stats_StatisticsMethod());
                remoteRouterInfo.setUsedTimeMonthly(tr069info.getDevice_Cellular_Interface_1_Stats_UsedTimeMonthly());
                remoteRouterInfo.setUsedVolumeTotally(tr069info.getDevice_Cellular_Interface_1_Stats_UsedVolumeTotally());
                remoteRouterInfo.setWiFiCoverageValue(tr069info.getDevice_WiFi_Radio_1_TransmitPower());
                remoteRouterInfo.setWiFiCoverageRange(tr069info.getDevice_WiFi_Radio_1_TransmitPowerSupported());
                remoteRouterInfo.setRoamingStatus(tr069info.getDevice_Cellular_Interface_1_RoamingStatus());
                remoteRouterInfo.setUsedTimeTotally(tr069info.getDevice_Cellular_Interface_1_Stats_UsedTimeTotally());

                remoteRouterInfo.setWifienable1(tr069info.getDevice_WiFi_AccessPoint_1_Enable());
                remoteRouterInfo.setWifienable2(tr069info.getDevice_WiFi_AccessPoint_2_Enable());
                remoteRouterInfo.setWifienable3(tr069info.getDevice_WiFi_AccessPoint_3_Enable());
                remoteRouterInfo.setWifienable4(tr069info.getDevice_WiFi_AccessPoint_4_Enable());

                remoteRouterInfo.setWifiSecurity1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModeEnabled());

                remoteRouterInfo.setWifiSecuritySupport1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModesSupported());

                remoteRouterInfo.setSsid1(tr069info.getDevice_WiFi_SSID_1_SSID());
                remoteRouterInfo.setSsid2(tr069info.getDevice_WiFi_SSID_2_SSID());
                remoteRouterInfo.setSsid3(tr069info.getDevice_WiFi_SSID_3_SSID());
                remoteRouterInfo.setSsid4(tr069info.getDevice_WiFi_SSID_4_SSID());

                remoteRouterInfo.setWifi1IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_1_IsolationEnable());
                remoteRouterInfo.setWifi2IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_2_IsolationEnable());
                remoteRouterInfo.setWifi3IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_3_IsolationEnable());
                remoteRouterInfo.setWifi4IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_4_IsolationEnable());

                remoteRouterInfo.setWifiBroadcast1(tr069info.getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast2(tr069info.getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast3(tr069info.getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast4(tr069info.getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled());

                remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect2(tr069info.getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect4(tr069info.getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices());
                // Both sleep switch fields take the same source value, so they always match after
                // this mapping.
                remoteRouterInfo.setSleepWakeswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepStartTime(tr069info.getDevice_SLEEP_web_sleep_time());
                remoteRouterInfo.setSleepWaketime(tr069info.getDevice_SLEEP_web_wake_time());
                remoteRouterInfo.setLedNightModeEnable(tr069info.getDevice_LEDS_NightMode_Enable());
                remoteRouterInfo.setLedNightModeEndTime(tr069info.getDevice_LEDS_NightMode_EndTime());
                remoteRouterInfo.setLedNightModeStartTime(tr069info.getDevice_LEDS_NightMode_StartTime());

                remoteRouterInfo.setFotaAutoUpdate(tr069info.getDevice_FOTA_AutoUpdate());
                remoteRouterInfo.setFotaCurrentSize(tr069info.getDevice_FOTA_CurrentSize());
                remoteRouterInfo.setFotaDescription(tr069info.getDevice_FOTA_Description());
                remoteRouterInfo.setFotaNewVersion(tr069info.getDevice_FOTA_NewVersion());
                remoteRouterInfo.setFotaTotalSize(tr069info.getDevice_FOTA_TotalSize());
                remoteRouterInfo.setFotaState(tr069info.getDevice_FOTA_State());
                remoteRouterInfo.setFotaLastUpdateTime(tr069info.getDevice_FOTA_LastUpdateTime());
                remoteRouterInfo.setFotaUpgradeState(tr069info.getDevice_FOTA_UpgradeState());
                remoteRouterInfo.setFotaCommand(tr069info.getDevice_FOTA_Command());
                remoteRouterInfo.setBandStreerEnable(tr069info.getDevice_WiFi_BandSteer_Enable());

                remoteRouterInfo.setWiFiPsw1(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key());
                remoteRouterInfo.setWiFiPsw2(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key());
                remoteRouterInfo.setWiFiPsw3(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key());
                remoteRouterInfo.setWiFiPsw4(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key());

                remoteRouterInfo.setBandStreerSupport(tr069info.getDevice_WiFi_BandSteer_BandSteerSupport());
                remoteRouterInfo.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                remoteRouterInfo.setGuestLiveTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                remoteRouterInfo.setWanMode(tr069info.getDevice_X_ZTE_COM_ROUTER_WanMode());
                remoteRouterInfo.setDeviceNum(tr069info.getDevice_Hosts_HostNumberOfEntries());

                remoteRouterInfo.setWanlink2Status(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus());

                // Unlike loadRouterBasicInfo, this method stores only the flag and never replaces
                // the per-access-point max-connect values with chip values.
                remoteRouterInfo.setWifiMaxSupport(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport());
                // Filter mode falls back to 2 when the ACL flag is null or empty; otherwise the
                // string is parsed as a decimal int, so "1" gives 1. A non-numeric value throws
                // NumberFormatException out of onSuccess, and the caller's callback is then never
                // invoked.
                remoteRouterInfo.setFilterMode(TextUtils.isEmpty(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled()) ? 2 : Integer.valueOf(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled()).intValue());

                callback.onSuccess(remoteRouterInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                // The error code is not passed on. Callers see every failure the same way.
                callback.onFailure();
            }
        };
        // routerService must be assigned before this call. The mapping above runs only when the
        // response arrives, not before this method returns.
        routerService.getDeviceStatus(getRouterId(), getDeviceIdentifier(), callback1);
    }

    @Override
    public void updateDetailConfig(String mac, LimitNetworkInfo limitNetworkInfo, Callback<Boolean> callback) {
        RemoteTransferCallback<Result> callback2 = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                // The error code is dropped, so the caller only learns that the request failed.
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                // A false value means the router answered but reported the rule as not applied.
                // Transport errors arrive through onFailure instead.
                callback.onSuccess(result.isSuccess());
            }
        };

        LimitNetworkInfoBean dhcpReserveInfo = new LimitNetworkInfoBean();
        // Only the limit value is copied from limitNetworkInfo. The MAC address travels as a
        // separate request argument.
        dhcpReserveInfo.setChild_mac_rule_info(limitNetworkInfo.getLimitValue());

        // There are three callback layers: this SDK handler feeds callback2, and callback2 feeds
        // the caller's callback. On failure, super.onFailure runs first, then the error is
        // forwarded.
        AbstractRemoteRespHandler<CommonResult> callback3 = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                callback2.onFailure(errorCode);
            }

            @Override
            public void onSuccess(CommonResult commonResult) {
                // The router's success flag is wrapped in a Result and passed on through the SDK
                // callback's operateSuccess, not its onSuccess.
                callback2.operateSuccess(new Result(commonResult.isSuccess()));
            }
        };
        // deviceService must be assigned before this call, otherwise it throws
        // NullPointerException.
        deviceService.addChildMacRule(getRouterId(), getDeviceIdentifier(), mac, dhcpReserveInfo, callback3);
    }

    @Override
    public void isConnectedToCloud(Callback<Boolean> callback) {
    }

    @Override
    public void checkNetworkDiagnosis(int type, Callback<Result> callback) {

    }

    //获取wifi界面详细参数信息
    public void loadRouterBasicInfo(final Callback<RemoteRouterInfo> callback) {
        // The query is narrower than getDeviceStatus. Only reboot, sleep, LED and Wi-Fi fields are
        // filled, and all other fields keep RemoteRouterInfo's defaults.
        Tr069RemoteRespHandler callback1 = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info tr069info) {
                RemoteRouterInfo remoteRouterInfo = new RemoteRouterInfo();
                remoteRouterInfo.setRebootEnable(tr069info.getDevice_REBOOTSCHEDULE_enable());
                remoteRouterInfo.setRebootWeeks(tr069info.getDevice_REBOOTSCHEDULE_weeks());
                remoteRouterInfo.setRebootDays(tr069info.getDevice_REBOOTSCHEDULE_days());
                remoteRouterInfo.setRebootRule(tr069info.getDevice_REBOOTSCHEDULE_restart_rule());
                remoteRouterInfo.setRebootHour(tr069info.getDevice_REBOOTSCHEDULE_reboot_hour());
                remoteRouterInfo.setRebootMin(tr069info.getDevice_REBOOTSCHEDULE_reboot_min());
                remoteRouterInfo.setRebootFrameTime(tr069info.getDevice_REBOOTSCHEDULE_reboot_timeframe_hours());
                remoteRouterInfo.setSleepWakeswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepStartTime(tr069info.getDevice_SLEEP_web_sleep_time());
                remoteRouterInfo.setSleepWaketime(tr069info.getDevice_SLEEP_web_wake_time());
                remoteRouterInfo.setLedNightModeEnable(tr069info.getDevice_LEDS_NightMode_Enable());
                remoteRouterInfo.setLedNightModeEndTime(tr069info.getDevice_LEDS_NightMode_EndTime());
                remoteRouterInfo.setLedNightModeStartTime(tr069info.getDevice_LEDS_NightMode_StartTime());

                remoteRouterInfo.setWifienable1(tr069info.getDevice_WiFi_AccessPoint_1_Enable());
                remoteRouterInfo.setWifienable2(tr069info.getDevice_WiFi_AccessPoint_2_Enable());
                remoteRouterInfo.setWifienable3(tr069info.getDevice_WiFi_AccessPoint_3_Enable());
                remoteRouterInfo.setWifienable4(tr069info.getDevice_WiFi_AccessPoint_4_Enable());

                remoteRouterInfo.setWifiSecurity1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModeEnabled());

                remoteRouterInfo.setWifiSecuritySupport1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModesSupported());

                remoteRouterInfo.setSsid1(tr069info.getDevice_WiFi_SSID_1_SSID());
                remoteRouterInfo.setSsid2(tr069info.getDevice_WiFi_SSID_2_SSID());
                remoteRouterInfo.setSsid3(tr069info.getDevice_WiFi_SSID_3_SSID());
                remoteRouterInfo.setSsid4(tr069info.getDevice_WiFi_SSID_4_SSID());

                remoteRouterInfo.setWifi1IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_1_IsolationEnable());
                remoteRouterInfo.setWifi2IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_2_IsolationEnable());
                remoteRouterInfo.setWifi3IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_3_IsolationEnable());
                remoteRouterInfo.setWifi4IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_4_IsolationEnable());

                remoteRouterInfo.setWifiBroadcast1(tr069info.getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast2(tr069info.getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast3(tr069info.getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast4(tr069info.getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled());

                remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect2(tr069info.getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect4(tr069info.getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices());
                    // Only the exact string "1" turns on the dynamic limits. The chip values then
                    // overwrite slots 1 and 3, and slots 2 and 4 keep their per-access-point
                    // values. This block must stay after the four setWifiMaxConnect calls above,
                    // or those calls would replace the chip values.
                    if ("1".equals(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport())){
                        remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1());
                        remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2());
                    }

                // The raw support flag is stored, so readers can tell whether slots 1 and 3 hold
                // chip limits or per-access-point limits.
                remoteRouterInfo.setWifiMaxSupport(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport());
                remoteRouterInfo.setBandStreerEnable(tr069info.getDevice_WiFi_BandSteer_Enable());
                remoteRouterInfo.setWiFiPsw1(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key());
                remoteRouterInfo.setWiFiPsw2(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key());
                remoteRouterInfo.setWiFiPsw3(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key());
                remoteRouterInfo.setWiFiPsw4(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key());
                remoteRouterInfo.setBandStreerSupport(tr069info.getDevice_WiFi_BandSteer_BandSteerSupport());
                remoteRouterInfo.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                remoteRouterInfo.setGuestLiveTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                remoteRouterInfo.setWiFiCoverageValue(tr069info.getDevice_WiFi_Radio_1_TransmitPower());
                remoteRouterInfo.setWiFiCoverageRange(tr069info.getDevice_WiFi_Radio_1_TransmitPowerSupported());
                callback.onSuccess(remoteRouterInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        routerService.getSleepAndWifiSettings(getRouterId(), getDeviceIdentifier(), callback1);
    }



}
