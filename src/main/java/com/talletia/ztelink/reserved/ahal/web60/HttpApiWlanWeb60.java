/*
 * Turns hotspot, Wi-Fi chip, MAC filter, WPS, sleep/wake and reboot-schedule operations into
 * form-encoded requests for a device's web interface. Reads go to the get endpoint as a "cmd" key,
 * sometimes a comma-joined list with "multi_data" set to "1"; writes go to the set endpoint under
 * a "goformId" key. Methods with the "10" suffix speak a second dialect with different command
 * names and snake_case fields. A few choices depend on external flags: the DeviceModelHelper
 * checks, the USE_NEW_NV web config value, and HttpHelper.mIsOdu. Private helpers build shared
 * parameter sets that public methods then finish with their own goformId and index fields.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepInfo;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWiredDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDuration;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatus;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitch;
import com.talletia.ztelink.reserved.ahal.bean.GuestHotspotAccessLimitation;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotSettings;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList10;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatus;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelResult;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelStatus;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WakeSleepWeekInfo;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus10;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import device.DeviceModelHelper;

/**
 * Implements the inherited HttpApiWlan operations for this web interface generation, mostly by
 * filling a RequestParams and handing it to the inherited sendRequest or doHttpQuery, returning
 * whatever RequestHandle they give back. Each write method builds a fresh RequestParams, so no
 * request state is shared between calls.
 */
public class HttpApiWlanWeb60 extends HttpApiWlan {
  /**
   * Used only for the MAC filter lists sent by setMacFilterInfo: a non-empty list gets a trailing
   * separator, so "AA;BB" becomes "AA;BB;", while an empty string stays empty rather than becoming
   * a lone ";".
   */
  private String appendSemicolon(String str) {
    if ("".equals(str)) {
      return str;
    } else {
      return str + ";";
    }
  }

  /**
   * Builds the weekly sleep/wake parameters without a goformId; setHotspotWakeSleepWeekInfo adds
   * it. The single-slot web_wake_time and web_sleep_time are sent empty, so only the per-day
   * fields carry times. Days whose info reports empty are left out of both the per-day fields and
   * the day list.
   */
  private RequestParams getHotspotWakeSleepWeekParams(HotspotWakeSleepWeekInfo params) {
    RequestParams modelParams = new RequestParams();
    modelParams.put("web_wake_switch", params.isWakeOpen() ? "1" : "0");
    modelParams.put("web_sleep_switch", params.isSleepOpen() ? "1" : "0");
    modelParams.put("web_wake_time", "");
    modelParams.put("web_sleep_time", "");

    List<HotspotWakeSleepInfo> infos = params.getSleepInfoList();
    String weekStr = "";
    // Requires the sleep info list to hold at least seven entries, one per day index 0 to 6; a
    // shorter list throws IndexOutOfBoundsException from get. Example: if only days 1 and 3 are
    // set, web_sleep_time_1, web_wake_time_1, web_sleep_time_3 and web_wake_time_3 are added and
    // weekStr ends as ",1,3".
    for (int i = 0; i < 7; i++) {
      HotspotWakeSleepInfo info = infos.get(i);
      if (info.isEmpty()) continue;

      modelParams.put("web_sleep_time_" + i, info.getSleepTime());
      modelParams.put("web_wake_time_" + i, info.getWakeTime());
      weekStr += "," + i;
    }

    // each day is prefixed with a comma, so the leading one is dropped
    modelParams.put("wifi_sleep_week", weekStr.isEmpty() ? "" : weekStr.substring(1));
    return modelParams;
  }

  /**
   * Formats the phone's current local time as 24-hour hours and minutes, for example 9:05 pm as
   * "21:05". Locale.US keeps the digits ASCII whatever the user's locale; setWakeUpAndSleepTime
   * sends the result as currentTime.
   */
  private String getPowerTime() {
    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
    return format.format(new Date());
  }

  /**
   * Shared SSID fields for the setAccessPointInfo family; callers add goformId, ChipIndex,
   * AccessPointIndex and any switch status. The password is sent Base64-encoded with NO_WRAP, so
   * no line breaks enter the form value. ApIsolate takes the no-forwarding flag and
   * ApBroadcastDisabled is "1" when the hotspot is hidden.
   */
  private RequestParams getSaveAccessPointDataParams(AccessPointInfo info) {
    RequestParams params = new RequestParams();

    SsidInfo ssidInfo = info.getSsidInfo();
    AuthMode authMode = ssidInfo.getAuthMode();
    String base64Password = Base64.encodeToString(ssidInfo.getPassword().getBytes(), Base64.NO_WRAP);

    params.add("SSID", ssidInfo.getSSID());
    params.add("ApIsolate", ssidInfo.isNoForwarding() ? "1" : "0");
    params.add("AuthMode", authMode.name());
    params.add("EncrypType", ssidInfo.getEncrypType().toStringValue());
    params.add("Password", base64Password);
    params.add("ApBroadcastDisabled", ssidInfo.isHideHotSpot() ? "1" : "0");
    return params;
  }

  /**
   * Writes the first SSID in the "10" dialect and is reached only through saveAccessPointData10
   * for access point index 0. The cipher is "1" only for WPA2PSK and "2" for every other mode, and
   * security_shared_mode is "NONE" only for OPEN. broadcastSsidEnabled is filled from the hide
   * flag, so a hidden hotspot sends "1".
   */
  private RequestHandle setPrimaryHotspotConfig(AccessPointInfo info, RespHandler<CommonResult> responseHandler) {
    SsidInfo ssidInfo = info.getSsidInfo();
    AuthMode authMode = ssidInfo.getAuthMode();
    String base64Password = Base64.encodeToString(ssidInfo.getPassword().getBytes(), Base64.NO_WRAP);

    RequestParams params = new RequestParams();
    params.add("goformId", "SET_WIFI_SSID1_SETTINGS");
    params.add("ssid", ssidInfo.getSSID());
    params.add("broadcastSsidEnabled", ssidInfo.isHideHotSpot() ? "1" : "0");
    params.add("security_mode", authMode.name());
    params.add("cipher", authMode == AuthMode.WPA2PSK ? "1" : "2");
    params.add("security_shared_mode", authMode == AuthMode.OPEN ? "NONE" : "2");
    params.add("passphrase", base64Password);
    params.add("MAX_Access_num", String.valueOf(ssidInfo.getMaxConnectedCount()));
    params.add("NoForwarding", ssidInfo.isNoForwarding() ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  /**
   * Second-SSID counterpart of setPrimaryHotspotConfig, reached from saveAccessPointData10 for
   * access point index 1. It uses the m_-prefixed field names and, unlike the primary form, sends
   * no no-forwarding flag or maximum station count.
   */
  private RequestHandle setSecondaryHotspotConfig(AccessPointInfo info, RespHandler<CommonResult> responseHandler) {
    SsidInfo ssidInfo = info.getSsidInfo();
    AuthMode authMode = ssidInfo.getAuthMode();
    String base64Password = Base64.encodeToString(ssidInfo.getPassword().getBytes(), Base64.NO_WRAP);

    RequestParams params = new RequestParams();
    params.add("goformId", "SET_WIFI_SSID2_SETTINGS");
    params.add("m_SSID", ssidInfo.getSSID());
    params.add("m_HideSSID", ssidInfo.isHideHotSpot() ? "1" : "0");
    params.add("m_AuthMode", authMode.name());
    params.add("cipher", authMode == AuthMode.WPA2PSK ? "1" : "2");
    params.add("m_EncrypType", authMode == AuthMode.OPEN ? "NONE" : "2");
    params.add("m_WPAPSK1", base64Password);
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  /**
   * Turns the Wi-Fi module off with SwitchOption "0" on the switchWiFiModule command.
   */
  @Override
  public RequestHandle closeHotspotModule(RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "switchWiFiModule");
    params.add("SwitchOption", "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  /**
   * The "10" dialect has no module switch command, so Wi-Fi is disabled through SET_WIFI_INFO with
   * wifiEnabled "0"; switchAccessPoint10 uses the same goformId for the per-SSID switch.
   */
  @Override
  public RequestHandle closeHotspotModule10(RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "SET_WIFI_INFO");
    params.add("wifiEnabled", "0");
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  /**
   * Maps the flag to EnableOption "1" or "0"; getOptimizeWiFiChannelAutomatically reads the
   * current state back.
   */
  @Override
  public RequestHandle enableOptimizeWiFiChannelAutomatically(boolean isAuto, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "enableOptimizeWiFiChannelAutomatically");
    String option = isAuto ? "1" : "0";
    params.add("EnableOption", option);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getAccessPointList(RespHandler<AccessPointList> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryAccessPointInfo");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getAccessPointList10(RespHandler<AccessPointList10> handler) {
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getChipAdvancedInfoList(RespHandler<ChipAdvancedInfoList> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWiFiChipAdvancedInfo");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getChipAdvancedInfoList10(RespHandler<ChipAdvancedInfoList10> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "CountryCode,HT_MCS,wifi_band,wifi_11n_cap");
    params.add("multi_data", "1");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getChipCapabilityList(RespHandler<ChipCapabilityList> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWiFiChipCapacity");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getChipCapabilityList10(RespHandler<ChipCapabilityList10> handler) {
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getConnectedDeviceDuration(RespHandler<DeviceConnectedDuration> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryStationAccessedTimeSpan");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  /**
   * Same role as getConnectedDeviceDuration but uses the "10" dialect's wifi_station_mac_time
   * command name.
   */
  @Override
  public RequestHandle getConnectedDeviceDuration10(RespHandler<ConnectedDeviceDuration10> handler) {
    RequestParams model = new RequestParams();
    model.add("cmd", "wifi_station_mac_time");
    return sendRequest("/goform/goform_get_cmd_process", model, handler);
  }

  @Override
  public RequestHandle getCurrentlyAttachedWiredDevicesInfo(RespHandler<ConnectedWiredDeviceList> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "lan_station_list");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getCurrentlyAttachedWirelessDevicesInfo(RespHandler<ConnectedWirelessDeviceList> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "station_list");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getGuestAccessTime(RespHandler<GuestLimitation> responseHandler) {
    return this.doHttpQuery(responseHandler);
  }

  @Override
  public RequestHandle getGuestHotspotAccessLimitation(RespHandler<GuestHotspotAccessLimitation> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryGuestHotspotAccessLimitation");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getHostNameList(RespHandler<HostNameList> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "hostNameList");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getHotSpotCoverage(RespHandler<HotSpotCoverage> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWiFiCoverage");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getHotSpotCoverage10(RespHandler<HotSpotCoverage10> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "wifi_coverage");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getHotspotDfsStatus(RespHandler<DfsStatus> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryDfsStatus");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getHotspotDfsSwitch(RespHandler<DfsSwitch> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWiFiDfsSwitch");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getHotspotSettings(RespHandler<HotspotSettings> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "wifi_settings");
    params.add("multi_data", "1");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getHotspotWakeSleepWeekInfo(RespHandler<WakeSleepWeekInfo> handler) {
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getMacFilterInfo(RespHandler<MacFilterList> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryDeviceAccessControlList");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getMacFilterInfo10(RespHandler<MacFilterList10> handler) {
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getNitztimeMode(RespHandler<NitztimeMode> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "nitz_sync_flag");
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getOptimizeWiFiChannelAutomatically(RespHandler<OptimizeChannelAutoStatus> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryAutoOptimizeWiFiChannelStatus");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  /**
   * Unlike the other methods, this takes a plain AsyncHttpResponseHandler and passes the given
   * path straight to httpGetWithoutParam, so the caller supplies the whole path and parses the
   * response itself.
   */
  @Override
  public RequestHandle getQrCode(String str, AsyncHttpResponseHandler service) {
    return this.httpGetWithoutParam(str, service);
  }

  @Override
  public RequestHandle getRestartAndRestartTimeInfo(RespHandler<RetartAndRestartTime> handler) {
    // Reads every reboot schedule field in one multi_data request; these are the same names
    // setRestartAndRestartTimeInfo writes back.
    RequestParams params = new RequestParams();
    params.add("cmd", "reboot_schedule_enable,reboot_schedule_mode,reboot_dow,reboot_hour1,reboot_min1,reboot_dod,reboot_hour2,reboot_min2,reboot_timeframe_hours1,reboot_timeframe_hours2");
    params.add("multi_data", "1");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  /**
   * channelIndex is sent as ChipIndex, the same key scanHotspotChannel and
   * getScanHotspotChannelStatus use.
   */
  @Override
  public RequestHandle getScanHotspotChannelResult(int channelIndex, RespHandler<ScanChannelResult> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryChannelScanResult");
    params.add("ChipIndex", "" + channelIndex);
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getScanHotspotChannelStatus(int channelIndex, RespHandler<ScanChannelStatus> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryChannelScanStatus");
    params.add("ChipIndex", "" + channelIndex);
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getSleepTime(RespHandler<SleepMode> handler) {
    // Picks the command name from the USE_NEW_NV web config value, taking the ODU value instead
    // when HttpHelper.mIsOdu is set. Any non-empty value other than "false" selects the
    // sleep_-prefixed name. For example, "true" gives sleep_sysIdleTimeToSleep, while null, "" or
    // "false" give sysIdleTimeToSleep. setSleepTime follows the same rule when writing.
    RequestParams params = new RequestParams();
    String timeType = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
    if (HttpHelper.mIsOdu) {
      timeType = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
    }
    if (!TextUtils.isEmpty(timeType) && !"false".equals(timeType)) {
      params.add("cmd", "sleep_sysIdleTimeToSleep");
    } else {
      params.add("cmd", "sysIdleTimeToSleep");
    }
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getSntptimeMode(RespHandler<SntptimeMode> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "sntp_time_set_mode");
    return doHttpQuery(handler);
  }

  @Override
  public RequestHandle getSynDoneMode(RespHandler<SyntimeDone> handler) {
    RequestParams params = new RequestParams();
    String timeType = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
    if (HttpHelper.mIsOdu) {
      timeType = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
    }
    if (!TextUtils.isEmpty(timeType) && !"false".equals(timeType)) {
      params.add("cmd", "sntp_syn_done");
    } else {
      params.add("cmd", "syn_done");
    }
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getSystimeMode(RespHandler<SystimeMode> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "systime_mode");
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getWakeUpAndSleepTime(RespHandler<WakeupAndSleepTime> handler) {
    // DeviceModelHelper.useWebWakeSleepNv decides which field set is read; setWakeUpAndSleepTime
    // makes the same check, so a read and a later write use matching names. Both variants send
    // four names as one multi_data request.
    RequestParams params = new RequestParams();
    if (DeviceModelHelper.useWebWakeSleepNv("")) {
      params.add("cmd", "web_sleep_switch,web_wake_switch,web_sleep_time,web_wake_time");
    } else {
      params.add("cmd", "openEnable,closeEnable,openTime,closeTime");
    }
    params.add("multi_data", "1");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getWiFiModuleCapbility(RespHandler<HotspotModuleCapability> handler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWiFiModuleCapacity");
    return sendRequest("/goform/goform_get_cmd_process", params, handler);
  }

  @Override
  public RequestHandle getWiFiModuleCapbility10(RespHandler<HotspotModuleCapability10> handler) {
    return this.doHttpQuery(handler);
  }

  @Override
  public RequestHandle getWpsStatus(RespHandler<WpsStatus> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "queryWpsStatus");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle getWpsStatus10(RespHandler<WpsStatus10> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("cmd", "WscModeOption");
    return sendRequest("/goform/goform_get_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle modiFyWhiteList(String mac, boolean isDel, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", isDel ? "WIFI_WHITE_LIST_DEL" : "WIFI_WHITE_LIST_ADD");
    params.add("wifi_mac_white_list", mac);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle openHotspotModuleLbd(RespHandler<CommonResult> handler, boolean isOPen) {
    RequestParams params = new RequestParams();
    params.add("goformId", "switchWiFiModule");
    params.add("wifi_lbd_enable", isOPen ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle openWps(HttpApiWlan.WpsParameters parameters, RespHandler<CommonResult> responseHandler) {
    // The CAP variant is used when the device model requires it or when the caller already passed
    // chip index 9. In either case ChipIndex is forced to "9", so the caller's chipIndex is sent
    // only on the plain startWps path.
    RequestParams params = new RequestParams();
    if (DeviceModelHelper.useCapWps("") || parameters.chipIndex == 9) {
      params.add("goformId", "startWps_CAP");
      params.add("ChipIndex", "9");
    } else {
      params.add("goformId", "startWps");
      params.add("ChipIndex", "" + parameters.chipIndex);
    }
    params.add("ActiveWpsAccessPointIndex", "" + parameters.accessPointIndex);
    params.add("WpsMode", parameters.wpsMode.name());
    // A null or empty PIN leaves the WpsPin key out entirely instead of sending an empty value.
    if (!TextUtils.isEmpty(parameters.wpsPin)) {
      params.add("WpsPin", parameters.wpsPin);
    }
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle openWps10(HttpApiWlan.WpsParameters parameters, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "WIFI_WPS_SET");
    params.add("WPS_SSID", parameters.wpsSSID);
    params.add("wps_mode", parameters.wpsMode.name());
    params.add("wps_pin", parameters.wpsPin);
    // The "10" dialect numbers SSIDs from 1, so access point index 0 goes out as "1". The PIN here
    // is added even when empty, unlike in openWps.
    params.add("wifi_wps_index", "" + (parameters.accessPointIndex + 1));
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle openWpsCAP(HttpApiWlan.WpsParameters parameters, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "startWps_CAP");
    params.add("ChipIndex", "9");
    params.add("ActiveWpsAccessPointIndex", "" + parameters.accessPointIndex);
    params.add("WpsMode", parameters.wpsMode.name());
    if (!TextUtils.isEmpty(parameters.wpsPin)) {
      params.add("WpsPin", parameters.wpsPin);
    }
    params.add("WifiMeshWpsDeployFlag", "1");
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle optimizeWiFiChannelAutomatically(int channelIndex, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "optimizeWiFiChannelAutomatically");
    params.add("ChipIndex", "" + channelIndex);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle removeMacFromGuestBlockList(List<HostItem> list, RespHandler<CommonResult> responseHandler) {
    Iterator<HostItem> it = list.iterator();
    // Joins MAC addresses with ";" and then drops the final separator, so [A, B] builds "A;B;" and
    // sends "A;B". An empty list sends an empty RemovedMacList. This differs from appendSemicolon,
    // which keeps the trailing separator.
    String str = "";
    while (it.hasNext()) {
      str = (str + it.next().getMac()) + ";";
    }
    if (!str.isEmpty()) {
      str = str.substring(0, str.length() - 1);
    }
    RequestParams params = new RequestParams();
    params.add("goformId", "removeMacFromGuestBlockList");
    params.add("RemovedMacList", str);
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle saveAccessPointData(AccessPointInfo info, RespHandler<CommonResult> responseHandler) {
    RequestParams params = getSaveAccessPointDataParams(info);
    if (info.getMeshStatus()) {
      params.add("goformId", "setAccessPointInfo_CAP");
      params.add("ChipIndex", "9");
    } else {
      params.add("goformId", "setAccessPointInfo");
      params.add("ChipIndex", String.valueOf(info.getChipIndex()));
    }
    params.add("AccessPointIndex", String.valueOf(info.getAccessPointIndex()));
    params.add("AccessPointSwitchStatus", info.isEnableHotSpotSwitch() ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle saveAccessPointData10(AccessPointInfo info, RespHandler<CommonResult> handler) {
    // Only chip 0 is written in this dialect. Any other chip, and any access point index other
    // than 0 or 1, returns null without sending a request, so the handler is never called and
    // callers must accept a null handle.
    if (info.getChipIndex() != 0) return null;

    int index = info.getAccessPointIndex();
    if (index == 0) {
      return setPrimaryHotspotConfig(info, handler);
    } else if (index == 1) {
      return setSecondaryHotspotConfig(info, handler);
    }
    return null;
  }

  @Override
  public RequestHandle saveAccessPointData5GAnd24G(AccessPointInfo info, AccessPointInfo info5G, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();

    params.add("goformId", "setAccessPointInfo_24G_5G_ALL");
    params.add("ChipIndex", "9");
    params.add("AccessPointIndex", String.valueOf(info.getAccessPointIndex()));
    params.add("wifi_syncparas_flag", info.getSyncTo5G() ? "1" : "0");
    params.add("AccessPointSwitchStatus", info.isEnableHotSpotSwitch() ? "1" : "0");
    params.add("SSID", info.getSsidInfo().getSSID());
    params.add("AuthMode", info.getSsidInfo().getAuthMode().name());
    params.add("ApBroadcastDisabled", info.getSsidInfo().isHideHotSpot() ? "1" : "0");
    params.add("EncrypType", info.getSsidInfo().getEncrypType().toStringValue());
    params.add("Password", Base64.encodeToString(info.getSsidInfo().getPassword().getBytes(), Base64.NO_WRAP));

    // Only access point index 1 carries guest SSID active time. The 5G copy is filled from the 2.4
    // GHz info, not from info5G, so both bands receive the same value.
    if (info.getAccessPointIndex() == 1) {
      params.add("GuestSSIDActiveTime", Integer.toString(info.getGuestSSIDActiveTime()));
      params.add("GuestSSIDActiveTime_5G", Integer.toString(info.getGuestSSIDActiveTime()));
    }

    params.add("AccessPointSwitchStatus_5G", info5G.isEnableHotSpotSwitch() ? "1" : "0");
    params.add("SSID_5G", info5G.getSsidInfo().getSSID());
    params.add("AuthMode_5G", info5G.getSsidInfo().getAuthMode().name());
    params.add("ApBroadcastDisabled_5G", info5G.getSsidInfo().isHideHotSpot() ? "1" : "0");
    params.add("EncrypType_5G", info5G.getSsidInfo().getEncrypType().toStringValue());
    params.add("Password_5G", Base64.encodeToString(info5G.getSsidInfo().getPassword().getBytes(), Base64.NO_WRAP));

    return this.sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle saveGuestAccessPointData(AccessPointInfo accessPointInfo, int activeTime, RespHandler<CommonResult> resultRespHandler) {
    RequestParams params;
    // A null access point means only the guest active time is updated, on the CAP target at chip
    // 9, access point 1, with no SSID fields. Otherwise the full SSID field set is sent together
    // with the time.
    if (accessPointInfo == null) {
      params = new RequestParams();
      params.add("goformId", "setAccessPointInfo_CAP");
      params.add("ChipIndex", "9");
      params.add("AccessPointIndex", "1");
      params.add("GuestSSIDActiveTime", Integer.toString(activeTime));
    } else {
      params = getSaveAccessPointDataParams(accessPointInfo);
      params.add("goformId", "setAccessPointInfo");
      params.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
      params.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
      params.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
      params.add("GuestSSIDActiveTime", Integer.toString(activeTime));
    }
    return sendRequest("/goform/goform_set_cmd_process", params, resultRespHandler);
  }

  @Override
  public RequestHandle savePmfSettings(int pmfFlag, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "WIFI_PMF_SWITCH_SET");
    // Only the lowest bit of pmfFlag counts: 3 sends "1" and 2 sends "0".
    params.add("wifi_pmf_enable", (pmfFlag & 1) == 0 ? "0" : "1");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle scanHotspotChannel(int channelIndex, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "startScanChannelForOptimization");
    params.add("ChipIndex", "" + channelIndex);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle selectWifiChannelManually(int channelIndex1, int channelIndex2, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "selectWiFiChannelManually");
    params.add("ChipIndex", "" + channelIndex1);
    params.add("SelectedChannel", "" + channelIndex2);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "setWiFiChipAdvancedInfo");
    params.add("ChipIndex", "" + chipAdvancedInfo.getChipIndex());
    // indexSetting picks which single field is written: 1 sends WirelessMode, 2 sends BandWidth
    // and 4 sends Channel. Every other value, such as 0 or 3, sends CountryCode, WirelessMode,
    // Channel and BandWidth together.
    if (chipAdvancedInfo.getIndexSetting() == 1) {
      params.add("WirelessMode", "" + chipAdvancedInfo.getWirelessMode());
    } else if (chipAdvancedInfo.getIndexSetting() == 2) {
      params.add("BandWidth", "" + chipAdvancedInfo.getBandWidth());
    } else if (chipAdvancedInfo.getIndexSetting() == 4) {
      params.add("Channel", "" + chipAdvancedInfo.getChannel());
    } else {
      params.add("CountryCode", chipAdvancedInfo.getCountryCode());
      params.add("WirelessMode", "" + chipAdvancedInfo.getWirelessMode());
      params.add("Channel", "" + chipAdvancedInfo.getChannel());
      params.add("BandWidth", "" + chipAdvancedInfo.getBandWidth());
    }
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setChipAdvancedInfo10(ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> handler) {
    handler.onSuccess(new CommonResult("success"));
    return null;
  }

  @Override
  public RequestHandle setCurrentlyConnectedDeviceAlias(String mac, String alias, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "EDIT_HOSTNAME");
    params.add("mac", mac);
    params.add("hostname", alias);
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setGuestAccessTime(int activeTime, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "setGuestSsidCloseTimeNew");
    params.add("wifi_guest_ssid_active_time", "" + activeTime);
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle setGuestHotspotAccessExpireSpan(boolean enableTimeLimit, int timeLimit, RespHandler<CommonResult> responseHandler) {
    return null;
  }

  @Override
  public RequestHandle setHotSpotCoverage(HotspotCoverageCode hotspotCoverageCode, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "setWiFiCoverage");
    params.add("WiFiCoverage", hotspotCoverageCode.name());
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setHotSpotCoverage10(HotspotCoverageCode code, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "SET_WIFI_COVERAGE");
    params.add("wifi_coverage", code.name());
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo wifiSleepTimeInfo, RespHandler<CommonResult> handler) {
    RequestParams params = getHotspotWakeSleepWeekParams(wifiSleepTimeInfo);
    params.add("goformId", "SAVE_TSW_WEEK");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle setMacFilterInfo(MacFilterInfo params, RespHandler<CommonResult> handler) {
    // fromListHostItemToString is inherited; as used here, element 0 of its result holds the MAC
    // list and element 1 holds the name list. AclMode is always "2", and both lists are sent with
    // the trailing separator that appendSemicolon adds.
    String[] black = fromListHostItemToString(params.getBlackList());
    String[] whiteList = fromListHostItemToString(params.getWhiteList());

    RequestParams modelParams = new RequestParams();
    modelParams.add("goformId", "setDeviceAccessControlList");
    modelParams.add("AclMode", "2");
    modelParams.add("WhiteMacList", appendSemicolon(whiteList[0]));
    modelParams.add("WhiteNameList", appendSemicolon(whiteList[1]));
    modelParams.add("BlackMacList", appendSemicolon(black[0]));
    modelParams.add("BlackNameList", appendSemicolon(black[1]));
    return sendRequest("/goform/goform_set_cmd_process", modelParams, handler);
  }

  @Override
  public RequestHandle setMacFilterInfo10(MacFilterInfo params, RespHandler<CommonResult> handler) {
    String[] black = fromListHostItemToString(params.getBlackList());
    String[] white = fromListHostItemToString(params.getWhiteList());
    RequestParams param = new RequestParams();
    param.add("goformId", "WIFI_MAC_FILTER");
    param.add("ACL_mode", "" + params.getFilterMode());
    param.add("macFilteringMode", "" + params.getFilterMode());
    param.add("wifi_hostname_black_list", black[1]);
    param.add("wifi_mac_black_list", black[0]);
    param.add("black_list", black[0]);
    param.add("white_list", white[0]);
    param.add("wifi_mac_white_list", white[0]);
    return sendRequest("/goform/goform_set_cmd_process", param, handler);
  }

  @Override
  public RequestHandle setMaxConnectionNum(int maxConnectionNum, int chipIndex, boolean isMainHotspot, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();

    // DeviceModelHelper.useSsidSettingsForm chooses between the SSID1/SSID2 settings forms and the
    // generic setAccessPointInfo command. On the generic path the main hotspot is access point 0
    // and the other one is 1, on the given chip.
    if (DeviceModelHelper.useSsidSettingsForm("")) {
      if (isMainHotspot) {
        params.add("goformId", "SET_WIFI_SSID1_SETTINGS");
        params.add("MAX_Access_num", String.valueOf(maxConnectionNum));
      } else {
        params.add("goformId", "SET_WIFI_SSID2_SETTINGS");
        params.add("m_MAX_Access_num", String.valueOf(maxConnectionNum));
      }
    } else {
      params.add("goformId", "setAccessPointInfo");
      params.add("ChipIndex", String.valueOf(chipIndex));
      params.add("AccessPointIndex", isMainHotspot ? "0" : "1");
      params.add("ApMaxStationNumber", String.valueOf(maxConnectionNum));
    }

    return this.sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setNfcOpenMode(boolean isNfcOpen, int nfcFlag, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "WIFI_NFC_SET");
    params.add("web_wifi_nfc_switch", isNfcOpen ? "1" : "0");
    params.add("web_wifi_nfc_flag", String.valueOf(nfcFlag));
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, RespHandler<CommonResult> responseHandler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "FIX_TIME_REBOOT_SCHEDULE");
    params.add("reboot_schedule_enable", retartAndRestartTime.getReboot_schedule_enable());
    params.add("reboot_dow", retartAndRestartTime.getReboot_dow());
    params.add("reboot_schedule_mode", retartAndRestartTime.getReboot_schedule_mode());
    params.add("reboot_hour1", retartAndRestartTime.getReboot_hour1());
    params.add("reboot_min1", retartAndRestartTime.getReboot_min1());
    // An empty, null or "0" time frame is replaced by "2", so "0" sends "2" and "5" sends "5". The
    // day-of-month defaults to "1" only when it is empty or null.
    params.add("reboot_timeframe_hours1", !TextUtils.isEmpty(retartAndRestartTime.getReboot_timeframe_hours1()) && !"0".equals(retartAndRestartTime.getReboot_timeframe_hours1()) ? retartAndRestartTime.getReboot_timeframe_hours1() : "2");
    params.add("reboot_dod", TextUtils.isEmpty(retartAndRestartTime.getReboot_dod()) ? "1" : retartAndRestartTime.getReboot_dod());
    params.add("reboot_hour2", retartAndRestartTime.getReboot_hour2());
    params.add("reboot_min2", retartAndRestartTime.getReboot_min2());
    params.add("reboot_timeframe_hours2", !TextUtils.isEmpty(retartAndRestartTime.getReboot_timeframe_hours2()) && !"0".equals(retartAndRestartTime.getReboot_timeframe_hours2()) ? retartAndRestartTime.getReboot_timeframe_hours2() : "2");
    return sendRequest("/goform/goform_set_cmd_process", params, responseHandler);
  }

  @Override
  public RequestHandle setSleepTime(int sleepTime, RespHandler<CommonResult> handler) {
    RequestParams model = new RequestParams();
    model.add("goformId", "SET_WIFI_SLEEP_INFO");
    model.add("sysIdleTimeToSleep", String.valueOf(sleepTime));
    String s = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
    if (HttpHelper.mIsOdu) {
      s = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
    }

    if (!TextUtils.isEmpty(s) && !"false".equals(s)) {
      model.add("sleep_sysIdleTimeToSleep", String.valueOf(sleepTime));
    } else {
      model.add("sysIdleTimeToSleep", String.valueOf(sleepTime));
    }

    return sendRequest("/goform/goform_set_cmd_process", model, handler);
  }

  @Override
  public RequestHandle setWakeUpAndSleepTime(WakeupAndSleepTime info, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "SAVE_TSW");
    // The check must match getWakeUpAndSleepTime so the fields written are the ones that method
    // reads.
    boolean useWebVariables = DeviceModelHelper.useWebWakeSleepNv("");

    if (useWebVariables) {
      // In the web variant the sleep switch and time take the open-enable flag and close time, and
      // the wake switch and time take the close-enable flag and open time.
      params.add("web_sleep_switch", info.getOpenEnable() ? "1" : "0");
      params.add("web_wake_switch", info.getCloseEnable() ? "1" : "0");
      params.add("web_sleep_time", info.getCloseTime());
      params.add("web_wake_time", info.getOpenTime());
    } else {
      params.add("openEnable", info.getOpenEnable() ? "1" : "0");
      params.add("closeEnable", info.getCloseEnable() ? "1" : "0");
      params.add("openTime", info.getOpenTime());
      params.add("closeTime", info.getCloseTime());
    }

    // The phone's current time is added in both variants, in the HH:mm form from getPowerTime.
    params.add("currentTime", getPowerTime());
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle switchAccessPoint(AccessPointInfo accessPointInfo, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "setAccessPointInfo");
    params.add("SSID", accessPointInfo.getSsidInfo().getSSID());
    params.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
    params.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
    params.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle switchAccessPoint10(AccessPointInfo accessPointInfo, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "SET_WIFI_INFO");
    params.add("m_ssid_enable", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle switchHotspotChip(ChipGroup chipGroup, boolean enableGuestSSID, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "switchWiFiChip");
    // A null chip group falls back to the string "chip1_2"; enableGuestSSID maps to GuestEnable
    // "1" or "0".
    params.add("ChipEnum", chipGroup != null ? chipGroup.getStringValue() : "chip1_2");
    params.add("GuestEnable", enableGuestSSID ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle switchHotspotDfs(boolean isOpen, RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "switchWiFiDfs");
    params.add("SwitchOption", isOpen ? "1" : "0");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }

  @Override
  public RequestHandle wifiManualOptimize(RespHandler<CommonResult> handler) {
    RequestParams params = new RequestParams();
    params.add("goformId", "optimizeWiFiChannelManually");
    return sendRequest("/goform/goform_set_cmd_process", params, handler);
  }
}
