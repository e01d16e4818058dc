/*
 * Builds read requests for a router's goform endpoint. Each method fills RequestParams with
 * cmd=tr069Node plus one comma-separated list of parameter paths, then passes the parameters,
 * device address, token and handler to the inherited sendRequest. The methods differ only in which
 * paths they list and which handler type they accept: RespHandler or Tr069RemoteRespHandler, both
 * typed to Tr069info. No fields are kept, so the methods do not depend on each other and can be
 * called in any order. Each returns sendRequest's RequestHandle so the caller can track or cancel
 * the call.
 */
package app.remote;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Adds only query builders to RequestSenderBase. There are no fields or constructors here, so
 * anything about connection setup, token handling or response parsing comes from the base class
 * and the handlers.
 */
public class Tr069Queries extends RequestSenderBase {

    /**
     * Requests the widest snapshot in this class. It covers IPv4 and IPv6 addresses for WAN
     * entries 1 and 2, identity and version values, the reboot schedule, sleep and LED night-mode
     * settings, cellular usage counters and rates, settings for all four Wi-Fi access points and
     * keys, band steering, guest times, the host count and dynamic max-association support.
     */
    public RequestHandle getDeviceStatus(String deviceIp, String token, RespHandler<Tr069info> handler) {
        // A fresh RequestParams per call keeps one request's keys from leaking into another.
        RequestParams params = new RequestParams();
        // The cmd value tells the endpoint which operation to run. Every method in this class
        // sends the same value, so only the node list below varies.
        params.add("cmd", "tr069Node");
        // Each comma-separated entry is one parameter path, and the whole list travels as a single
        // value under the key node. Changing, reordering or dropping an entry changes what the
        // device is asked to report for this snapshot.
        params.add("node", "Device.X_ZTE-COM_ROUTER.WANInfo.1.IPv6_Address,Device.DeviceInfo.X_ZTE_IMSI,Device.DeviceInfo.ModemFirmwareVersion,Device.DeviceInfo.HardwareVersion,Device.DeviceInfo.SoftwareVersion,Device.Cellular.Interface.1.USIM.MSISDN,Device.DeviceInfo.X_ZTE_IMEI,Device.X_ZTE-COM_ROUTER.WANInfo.1.IPv4_Address,Device.DHCPv4.Server.Pool.1.IPRouters,Device.IP.Interface.1.IPv4Address.1.IPAddress,Device.X_ZTE-COM_ROUTER.WANInfo.2.IPv6_Address,Device.X_ZTE-COM_ROUTER.WANInfo.2.IPv4_Address,Device.REBOOTSCHEDULE.enable,Device.REBOOTSCHEDULE.restart_rule,Device.REBOOTSCHEDULE.weeks,Device.REBOOTSCHEDULE.days,Device.REBOOTSCHEDULE.reboot_hour,Device.REBOOTSCHEDULE.reboot_min,Device.REBOOTSCHEDULE.reboot_timeframe_hours,Device.SLEEP.web_sleep_switch,Device.SLEEP.web_sleep_time,Device.SLEEP.web_wake_time,Device.LEDS.NightMode.Enable,Device.LEDS.NightMode.StartTime,Device.LEDS.NightMode.EndTime,Device.Cellular.Interface.1.X_ZTE-COM_LedSignalLevel,Device.Cellular.Interface.1.NetworkInUse,Device.Cellular.Interface.1.CurrentAccessTechnology,Device.Cellular.Interface.1.Stats.StatisticsCycle,Device.Cellular.Interface.1.Stats.StatisticsMethod,Device.Cellular.Interface.1.Stats.UsedVolumeMonthly,Device.Cellular.Interface.1.Stats.UsedVolumeTotally,Device.Cellular.Interface.1.Stats.AvailableVolume,Device.Cellular.Interface.1.Stats.UsedTimeMonthly,Device.Cellular.Interface.1.Stats.UsedTimeTotally,Device.Cellular.Interface.1.Stats.AvailableTime,Device.Cellular.Interface.1.Stats.AlertPercent,Device.Cellular.Interface.1.Stats.ParamsSwitchStatus,Device.Cellular.Interface.1.Stats.LastClearDate,Device.Cellular.Interface.1.Stats.DataStarDate,Device.WiFi.Radio.1.TransmitPowerSupported,Device.WiFi.Radio.1.TransmitPower,Device.WiFi.SSID.1.SSID,Device.WiFi.AccessPoint.1.MaxAssociatedDevices,Device.WiFi.AccessPoint.1.Security.ModesSupported,Device.WiFi.AccessPoint.1.Security.ModeEnabled,Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled,Device.WiFi.SSID.2.SSID,Device.WiFi.AccessPoint.2.MaxAssociatedDevices,Device.WiFi.AccessPoint.2.Security.ModeEnabled,Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled,Device.WiFi.SSID.3.SSID,Device.WiFi.AccessPoint.3.MaxAssociatedDevices,Device.WiFi.AccessPoint.3.Security.ModeEnabled,Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled,Device.WiFi.SSID.4.SSID,Device.WiFi.AccessPoint.4.Security.ModeEnabled,Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled,Device.WiFi.AccessPoint.1.Enable,Device.WiFi.AccessPoint.2.Enable,Device.WiFi.AccessPoint.3.Enable,Device.WiFi.AccessPoint.4.Enable,Device.X_ZTE-COM_WLAN.WiFiKey.1.Key,Device.X_ZTE-COM_WLAN.WiFiKey.2.Key,Device.X_ZTE-COM_WLAN.WiFiKey.3.Key,Device.X_ZTE-COM_WLAN.WiFiKey.4.Key,Device.WiFi.BandSteer.BandSteerSupport,Device.WiFi.BandSteer.Enable,Device.X_ZTE-COM_WLAN.WiFiACL.ACLEnabled,Device.X_ZTE-COM_ROUTER.WANInfo.2.ConnectStatus,Device.X_ZTE-COM_ROUTER.WanMode,Device.WiFi.Radio.1.GuestInfo.GuestTargetTime,Device.WiFi.Radio.1.GuestInfo.GuestActiveTime,Device.Hosts.HostNumberOfEntries,Device.Cellular.Interface.1.Stats.CurrentUpstreamRate,Device.Cellular.Interface.1.Stats.CurrentDownstreamRate,Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocSupport");
        // Every query in this class goes to the same goform_get_cmd_process path. The handler
        // passed in receives whatever sendRequest produces for this call.
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Asks for the MAC addresses of clients associated with access points 1 to 4. The maxClients
     * argument only decides how many client slots per access point are requested. Unlike
     * getDeviceStatus, this method takes a Tr069RemoteRespHandler.
     */
    public RequestHandle getAssociatedDeviceMacs(String deviceIp, String token, int maxClients, Tr069RemoteRespHandler<Tr069info> handler) {
        // Parameters are built from scratch, so the two branches below produce independent lists.
        RequestParams params = new RequestParams();
        // Uses the same cmd value as the other queries, so the node list alone sets what is
        // returned.
        params.add("cmd", "tr069Node");
        // Above five clients, associated devices 6 to 9 of each access point are queried as well
        params.add("node", maxClients > 5 ? "Device.WiFi.AccessPoint.1.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.5.MACAddress" + ",Device.WiFi.AccessPoint.1.AssociatedDevice.6.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.6.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.6.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.6.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.7.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.7.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.7.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.7.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.8.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.8.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.8.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.8.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.9.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.9.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.9.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.9.MACAddress" : "Device.WiFi.AccessPoint.1.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.1.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.2.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.3.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.4.MACAddress,Device.WiFi.AccessPoint.1.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.2.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.3.AssociatedDevice.5.MACAddress,Device.WiFi.AccessPoint.4.AssociatedDevice.5.MACAddress");
        // Example: maxClients 5 or less sends slots 1 to 5 for each of the 4 access points, giving
        // 20 paths. maxClients 6 through any higher value sends slots 1 to 9, giving 36 paths, so
        // slots above 9 are never asked for. In both lists, paths are grouped by slot first and
        // then by access point 1 to 4.
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Fetches Wi-Fi settings for the four access points. The isShort flag is tested negated, so
     * isShort=true takes the second, shorter list of 27 paths. isShort=false sends those same 27
     * paths plus the four AccessPoint Enable flags, for 31 in total.
     */
    public RequestHandle getWifiSettings(String deviceIp, String token, boolean isShort, RespHandler<Tr069info> handler) {
        // Only the node value below depends on isShort; cmd and the endpoint are the same in both
        // cases.
        RequestParams params = new RequestParams();
        params.add("cmd", "tr069Node");
        // The long list is the short one followed by the appended Enable paths, so the shared part
        // keeps the same order in both branches. SSIDs, security modes, advertisement flags, the
        // four WiFiKey entries, band steering and the two guest times are present either way.
        params.add("node", !isShort ? "Device.WiFi.SSID.1.SSID,Device.WiFi.AccessPoint.1.MaxAssociatedDevices,Device.WiFi.AccessPoint.1.Security.ModesSupported,Device.WiFi.AccessPoint.1.Security.ModeEnabled,Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled,Device.WiFi.Radio.1.TransmitPowerSupported,Device.WiFi.Radio.1.TransmitPower,Device.WiFi.SSID.2.SSID,Device.WiFi.AccessPoint.2.MaxAssociatedDevices,Device.WiFi.AccessPoint.2.Security.ModesSupported,Device.WiFi.AccessPoint.2.Security.ModeEnabled,Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled,Device.WiFi.SSID.3.SSID,Device.WiFi.AccessPoint.3.MaxAssociatedDevices,Device.WiFi.AccessPoint.3.Security.ModeEnabled,Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled,Device.WiFi.SSID.4.SSID,Device.WiFi.AccessPoint.4.Security.ModeEnabled,Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled,Device.X_ZTE-COM_WLAN.WiFiKey.1.Key,Device.X_ZTE-COM_WLAN.WiFiKey.2.Key,Device.X_ZTE-COM_WLAN.WiFiKey.3.Key,Device.X_ZTE-COM_WLAN.WiFiKey.4.Key,Device.WiFi.BandSteer.BandSteerSupport,Device.WiFi.BandSteer.Enable,Device.WiFi.Radio.1.GuestInfo.GuestTargetTime,Device.WiFi.Radio.1.GuestInfo.GuestActiveTime" + ",Device.WiFi.AccessPoint.1.Enable,Device.WiFi.AccessPoint.2.Enable,Device.WiFi.AccessPoint.3.Enable,Device.WiFi.AccessPoint.4.Enable" : "Device.WiFi.SSID.1.SSID,Device.WiFi.AccessPoint.1.MaxAssociatedDevices,Device.WiFi.AccessPoint.1.Security.ModesSupported,Device.WiFi.AccessPoint.1.Security.ModeEnabled,Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled,Device.WiFi.Radio.1.TransmitPowerSupported,Device.WiFi.Radio.1.TransmitPower,Device.WiFi.SSID.2.SSID,Device.WiFi.AccessPoint.2.MaxAssociatedDevices,Device.WiFi.AccessPoint.2.Security.ModesSupported,Device.WiFi.AccessPoint.2.Security.ModeEnabled,Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled,Device.WiFi.SSID.3.SSID,Device.WiFi.AccessPoint.3.MaxAssociatedDevices,Device.WiFi.AccessPoint.3.Security.ModeEnabled,Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled,Device.WiFi.SSID.4.SSID,Device.WiFi.AccessPoint.4.Security.ModeEnabled,Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled,Device.X_ZTE-COM_WLAN.WiFiKey.1.Key,Device.X_ZTE-COM_WLAN.WiFiKey.2.Key,Device.X_ZTE-COM_WLAN.WiFiKey.3.Key,Device.X_ZTE-COM_WLAN.WiFiKey.4.Key,Device.WiFi.BandSteer.BandSteerSupport,Device.WiFi.BandSteer.Enable,Device.WiFi.Radio.1.GuestInfo.GuestTargetTime,Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
        // Both branches share one call site, so the handler sees the same endpoint whichever list
        // was chosen.
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Fetches only the two guest Wi-Fi time values. This is a much smaller request than
     * getWifiSettings, which also includes these two paths in both of its branches. It takes a
     * Tr069RemoteRespHandler.
     */
    public RequestHandle getGuestWifiTimes(String deviceIp, String token, Tr069RemoteRespHandler<Tr069info> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "tr069Node");
        // Exactly two paths are listed, so a response can carry no other parameters for this call.
        params.add("node", "Device.WiFi.Radio.1.GuestInfo.GuestTargetTime,Device.WiFi.Radio.1.GuestInfo.GuestActiveTime");
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Combines the reboot schedule, sleep switch and times, and LED night mode with the full Wi-Fi
     * block used by getWifiSettings in its long form. It also adds the dynamic max-association
     * support flag and the two chip values, which getDeviceStatus does not request.
     */
    public RequestHandle getSleepAndWifiSettings(String deviceIp, String token, RespHandler<Tr069info> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "tr069Node");
        // Compared with getDeviceStatus, this list leaves out WAN addresses, identity values and
        // cellular statistics. It adds ModesSupported for access point 2 and the DyMaxAssocChip1
        // and DyMaxAssocChip2 paths.
        params.add("node", "Device.REBOOTSCHEDULE.enable,Device.REBOOTSCHEDULE.restart_rule,Device.REBOOTSCHEDULE.weeks,Device.REBOOTSCHEDULE.days,Device.REBOOTSCHEDULE.reboot_hour,Device.REBOOTSCHEDULE.reboot_min,Device.SLEEP.web_sleep_switch,Device.SLEEP.web_sleep_time,Device.SLEEP.web_wake_time,Device.LEDS.NightMode.Enable,Device.LEDS.NightMode.StartTime,Device.LEDS.NightMode.EndTime,Device.REBOOTSCHEDULE.reboot_timeframe_hours,Device.WiFi.Radio.1.TransmitPowerSupported,Device.WiFi.Radio.1.TransmitPower,Device.WiFi.SSID.1.SSID,Device.WiFi.AccessPoint.1.MaxAssociatedDevices,Device.WiFi.AccessPoint.1.Security.ModesSupported,Device.WiFi.AccessPoint.1.Security.ModeEnabled,Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled,Device.WiFi.SSID.2.SSID,Device.WiFi.AccessPoint.2.MaxAssociatedDevices,Device.WiFi.AccessPoint.2.Security.ModesSupported,Device.WiFi.AccessPoint.2.Security.ModeEnabled,Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled,Device.WiFi.SSID.3.SSID,Device.WiFi.AccessPoint.3.MaxAssociatedDevices,Device.WiFi.AccessPoint.3.Security.ModeEnabled,Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled,Device.WiFi.SSID.4.SSID,Device.WiFi.AccessPoint.4.Security.ModeEnabled,Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled,Device.WiFi.AccessPoint.1.Enable,Device.WiFi.AccessPoint.2.Enable,Device.WiFi.AccessPoint.3.Enable,Device.WiFi.AccessPoint.4.Enable,Device.X_ZTE-COM_WLAN.WiFiKey.1.Key,Device.X_ZTE-COM_WLAN.WiFiKey.2.Key,Device.X_ZTE-COM_WLAN.WiFiKey.3.Key,Device.X_ZTE-COM_WLAN.WiFiKey.4.Key,Device.WiFi.BandSteer.BandSteerSupport,Device.WiFi.BandSteer.Enable,Device.WiFi.Radio.1.GuestInfo.GuestTargetTime,Device.WiFi.Radio.1.GuestInfo.GuestActiveTime,Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocSupport,Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocChip1,Device.X_ZTE-COM_WLAN.DyMaxAssoc.DyMaxAssocChip2");
        // Accepts a plain RespHandler, like getDeviceStatus and getWifiSettings.
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Requests five values: the cellular interface's current upstream and downstream rates, the
     * current downlink and uplink speeds of WAN entry 2, and the host entry count. It takes a
     * Tr069RemoteRespHandler.
     */
    public RequestHandle getTrafficRates(String deviceIp, String token, Tr069RemoteRespHandler<Tr069info> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "tr069Node");
        // The WANInfo.2 speed paths appear only in this method. getDeviceStatus asks for the
        // cellular rates and the host count but not these two speeds.
        params.add("node", "Device.Cellular.Interface.1.Stats.CurrentUpstreamRate,Device.Cellular.Interface.1.Stats.CurrentDownstreamRate,Device.X_ZTE-COM_ROUTER.WANInfo.2.DownlinkCurrentSpeed,Device.X_ZTE-COM_ROUTER.WANInfo.2.UplinkCurrentSpeed,Device.Hosts.HostNumberOfEntries");
        // Same endpoint and call pattern as every other query here. The returned handle lets the
        // caller cancel this request independently of any other in flight.
        return sendRequest(deviceIp, token, "/goform/goform_get_cmd_process", params, handler);
    }
}
