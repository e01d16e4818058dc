/*
 * Holds one snapshot of router, Wi-Fi, cellular and device-information values as a flat set of
 * String fields that other code fills through setters and reads through getters. Most getters turn
 * a stored value of exactly "-1" into an empty string, while a smaller group returns the stored
 * value unchanged, so what a caller sees for "-1" depends on the field. Several setters rewrite
 * their input before storing it: underscores become dots in address and version fields, and the
 * four key fields are Base64-decoded into text. Parcelable support carries only eleven of the
 * fields across a Parcel, written and read in one fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.talletia.ztelink.bean.tr069;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.loopj.android.http.Base64;
import com.talletia.ztelink.bean.BeanBase;

/**
 * The serial token silences the compiler warning about a missing serialVersionUID, and no such
 * constant is declared in this class.
 */
@SuppressWarnings("serial")
public class Tr069info extends BeanBase implements Parcelable{
	/**
	 * Two separate WAN mode fields exist, this one and the WANInfo one further down, each with its
	 * own setter and getter; both getters map "-1" to "".
	 */
	private String Device_X_ZTE_COM_ROUTER_WanMode;
	/**
	 * Subscriber number field; it is one of the eleven values written to a Parcel, so it survives
	 * being passed between components while most other fields do not.
	 */
	private String Device_Cellular_Interface_1_USIM_MSISDN;
	
	/**
	 * Access point 1 to 3 flags and limits, kept exactly as their setters receive them; no parsing
	 * or validation happens on the way in.
	 */
	private String Device_WiFi_AccessPoint_1_Enable;
	private String Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled;
	private String Device_WiFi_AccessPoint_1_MaxAssociatedDevices;
	private String Device_WiFi_AccessPoint_1_IsolationEnable;
	private String Device_WiFi_AccessPoint_2_Enable;
	private String Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled;
	private String Device_WiFi_AccessPoint_2_MaxAssociatedDevices;
	private String Device_WiFi_AccessPoint_2_IsolationEnable;
	private String Device_WiFi_AccessPoint_3_Enable;
	private String Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled;
	private String Device_WiFi_AccessPoint_3_MaxAssociatedDevices;
	private String Device_WiFi_AccessPoint_3_IsolationEnable;
	/**
	 * SSID slots 1 to 4, each a pair of an enable flag and a name, stored as given and read back
	 * through getters that map "-1" to "".
	 */
	private String Device_WiFi_SSID_1_Enable;
	private String Device_WiFi_SSID_1_SSID;
	private String Device_WiFi_SSID_2_Enable;
	private String Device_WiFi_SSID_2_SSID;
	private String Device_WiFi_SSID_3_Enable;
	private String Device_WiFi_SSID_3_SSID;
	private String Device_WiFi_SSID_4_Enable;
	private String Device_WiFi_SSID_4_SSID;
	/**
	 * Cellular status strings, stored unchanged by their setters; only the getters apply the "-1"
	 * rule.
	 */
	private String Device_Cellular_Interface_1_NetworkInUse;
	private String Device_Cellular_Interface_1_RoamingStatus;
	private String Device_Cellular_Interface_1_CurrentAccessTechnology;
	/**
	 * Holds the WAN 1 IPv4 address with underscores already replaced by dots, because the setter
	 * converts before storing; the getter does no further conversion.
	 */
	private String Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address;
	
	/**
	 * Second group of WAN values; the two ConnectStatus fields here have getters without the "-1"
	 * mapping, unlike the address and speed fields beside them.
	 */
	private String Device_X_ZTE_COM_ROUTER_WANInfo_WanMode;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed;
	private String Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
	
	/**
	 * Router-wide connect status and host count; the status getter returns the raw value, while
	 * the host count getter maps "-1" to "".
	 */
	private String Device_X_ZTE_COM_ROUTER_ConnectStatus;
	private String Device_Hosts_HostNumberOfEntries;
	/**
	 * Cellular usage counters kept as strings; this class does no arithmetic or unit conversion on
	 * them, so any unit is whatever the setter's caller passed.
	 */
	private String Device_Cellular_Interface_1_Stats_AvailableVolume;
	private String Device_Cellular_Interface_1_Stats_AvailableTime;
	private String Device_Cellular_Interface_1_Stats_UsedVolumeTotally;
	private String Device_Cellular_Interface_1_Stats_UsedTimeTotally;
	private String Device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
	private String Device_Cellular_Interface_1_Stats_UsedTimeMonthly;
	private String Device_Cellular_Interface_1_Stats_CurrentUpstreamRate;

	private String Device_Cellular_Interface_1_Stats_LastClearDate;
	private String Device_Cellular_Interface_1_Stats_AlertPercent;

	/**
	 * Firmware-over-the-air fields; their setters and getters pass values through with no "-1"
	 * mapping, and none of them is written to a Parcel.
	 */
	private String Device_FOTA_AutoUpdate;
	private String Device_FOTA_State;
	private String Device_FOTA_Command;
	private String Device_FOTA_Description;
	private String Device_FOTA_LastUpdateTime;
	private String Device_FOTA_NewVersion;
	private String Device_FOTA_UpgradeState;
	private String Device_FOTA_CurrentSize;
	private String Device_FOTA_TotalSize;

	/**
	 * Reboot schedule fields, all plain pass-through: a stored "-1" or null reaches the caller
	 * unchanged.
	 */
	private String Device_REBOOTSCHEDULE_enable;
	private String Device_REBOOTSCHEDULE_restart_rule;
	private String Device_REBOOTSCHEDULE_days;
	private String Device_REBOOTSCHEDULE_weeks;
	private String Device_REBOOTSCHEDULE_reboot_hour;
	private String Device_REBOOTSCHEDULE_reboot_min;
	private String Device_REBOOTSCHEDULE_reboot_timeframe_hours;
	
	/**
	 * LED night mode fields, stored and returned unchanged, with no "-1" mapping in their getters.
	 */
	private String Device_LEDS_NightMode_Enable;
	private String Device_LEDS_NightMode_StartTime;
	private String Device_LEDS_NightMode_EndTime;
	
	/**
	 * More cellular statistics and signal fields; unlike the schedule and firmware groups, their
	 * getters apply the "-1" to "" rule.
	 */
	private String Device_Cellular_Interface_1_Stats_CurrentDownstreamRate;
	private String Device_Cellular_Interface_1_Stats_ParamsSwitchStatus;
	private String Device_Cellular_Interface_1_Stats_StatisticsCycle;
	private String Device_Cellular_Interface_1_Stats_DataStarDate;
	private String Device_Cellular_Interface_1_Stats_StatisticsMethod;
	private String Device_Cellular_Interface_1_X_ZTE_COM_RAT;
	private String Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel;
	
	/**
	 * Security settings for access points 1 to 4, each with an enabled mode, a supported-modes
	 * list, a passphrase and a separate key slot.
	 */
	private String Device_WiFi_AccessPoint_1_Security_ModeEnabled;
	private String Device_WiFi_AccessPoint_1_Security_ModesSupported;
	private String Device_WiFi_AccessPoint_1_Security_KeyPassphrase;
	/**
	 * Holds the decoded text of key 1, not its Base64 form, because the setter decodes before
	 * storing; the same holds for keys 2 to 4.
	 */
	private String Device_X_ZTE_COM_WLAN_WiFiKey_1_Key;
	private String Device_WiFi_AccessPoint_2_Security_ModeEnabled;
	private String Device_WiFi_AccessPoint_2_Security_ModesSupported;
	private String Device_WiFi_AccessPoint_2_Security_KeyPassphrase;
	private String Device_X_ZTE_COM_WLAN_WiFiKey_2_Key;
	private String Device_WiFi_AccessPoint_3_Security_ModeEnabled;
	private String Device_WiFi_AccessPoint_3_Security_ModesSupported;
	private String Device_WiFi_AccessPoint_3_Security_KeyPassphrase;
	private String Device_X_ZTE_COM_WLAN_WiFiKey_3_Key;
	private String Device_WiFi_AccessPoint_4_Security_ModeEnabled;
	private String Device_WiFi_AccessPoint_4_Security_ModesSupported;
	private String Device_WiFi_AccessPoint_4_Security_KeyPassphrase;
	private String Device_X_ZTE_COM_WLAN_WiFiKey_4_Key;
	
	/**
	 * Access-control and guest fields map "-1" in their getters, while the band steering and
	 * DyMaxAssoc getters return the raw value.
	 */
	private String Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled;
	private String Device_WiFi_BandSteer_Enable;
	private String Device_WiFi_BandSteer_BandSteerSupport;
	private String Device_WiFi_Radio_GuestInfo_GuestSSIDSupport;
	private String Device_WiFi_Radio_1_GuestInfo_GuestTargetTime;
	private String Device_WiFi_Radio_1_GuestInfo_GuestActiveTime;
	private String Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode;
	private String Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport;
	private String Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1;
	private String Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2;
	
	/**
	 * Sleep and wake schedule fields, stored and returned unchanged with no "-1" mapping.
	 */
	private String Device_SLEEP_web_sleep_switch;
	private String Device_SLEEP_web_sleep_time;
	private String Device_SLEEP_web_wake_switch;
	private String Device_SLEEP_web_wake_time;
	
	/**
	 * Nine associated-device MAC slots per access point, for access points 1 to 4; their getters
	 * return raw values, so an unset slot reads as null and a stored "-1" passes through as "-1".
	 */
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress;
	private String Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress;
	
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress;
	private String Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress;
	
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress;
	private String Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress;
	
	/**
	 * Basic settings for access point 4, declared apart from those for access points 1 to 3 but
	 * handled the same way, with getters that map "-1" to "".
	 */
	private String Device_WiFi_AccessPoint_4_Enable;
	private String Device_WiFi_AccessPoint_4_MaxAssociatedDevices;
	private String Device_WiFi_AccessPoint_4_IsolationEnable;
	private String Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled;
	
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress;
	private String Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress;
	
	/**
	 * Transmit power and its supported values, stored as given; the getters map "-1" to "".
	 */
	private String Device_WiFi_Radio_1_TransmitPower;
	private String Device_WiFi_Radio_1_TransmitPowerSupported;
	/**
	 * WAN 1 IPv6 value, stored after its setter replaces every underscore with a dot; it is the
	 * first field written to a Parcel.
	 */
	private String Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address;
	private String Device_IP_Interface_1_IPv4Address_1_IPAddress;
	private String Device_DHCPv4_Server_Pool_1_IPRouters;
	/**
	 * Device information fields; firmware and software versions go through a digit-aware
	 * underscore conversion, the hardware version through a full one, and IMSI, IMEI and model
	 * name are stored as given.
	 */
	private String Device_DeviceInfo_ModemFirmwareVersion;
	private String Device_DeviceInfo_HardwareVersion;
	private String Device_DeviceInfo_X_ZTE_IMSI;
	private String Device_DeviceInfo_X_ZTE_IMEI;
	private String Device_DeviceInfo_ModelName;
	private String Device_DeviceInfo_SoftwareVersion;
	/**
	 * Returns 0 because writeToParcel writes only Strings and no file descriptors, so there are no
	 * special contents to flag.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Returns "" when the stored value is exactly "-1", and the stored value otherwise; calling
	 * equals on the literal keeps a null field from throwing, so a null field yields null rather
	 * than "". Example: stored "-1" gives "", stored "0" gives "0", never set gives null.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WanMode(){
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WanMode)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WanMode;
		}
	}
	/**
	 * Same "-1" rule; writeToParcel reads the field directly rather than this getter, so a stored
	 * "-1" is parceled as "-1" and is still mapped to "" when read from the rebuilt object.
	 */
	public String getDevice_Cellular_Interface_1_USIM_MSISDN() {
		if ("-1".equals(Device_Cellular_Interface_1_USIM_MSISDN)) {
			return "";
		}else{
			return Device_Cellular_Interface_1_USIM_MSISDN;
		}
	}
	/**
	 * Access point 1 enable flag; a caller comparing the result must allow for three outcomes: the
	 * stored text, "" for "-1", or null when never set.
	 */
	public String getDevice_WiFi_AccessPoint_1_Enable() {
		if("-1".equals(Device_WiFi_AccessPoint_1_Enable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_Enable;
		}
	}
	/**
	 * Only exact text "-1" is mapped; a value such as " -1" with a leading space or "-1.0" is
	 * returned as it stands, since String.equals compares every character.
	 */
	public String getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled(){
		if("-1".equals(Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled;
		}
	}
	/**
	 * The limit is kept as text, so a caller needing a number must parse it; Integer.parseInt
	 * throws NumberFormatException for the "" this getter returns for "-1", and for a null field.
	 */
	public String getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices() {
		if("-1".equals(Device_WiFi_AccessPoint_1_MaxAssociatedDevices)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_MaxAssociatedDevices;
		}
	}
	
	/**
	 * Isolation flag for access point 1, returned with the same "-1" to "" mapping.
	 */
	public String getDevice_WiFi_AccessPoint_1_IsolationEnable(){
		if("-1".equals(Device_WiFi_AccessPoint_1_IsolationEnable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_IsolationEnable;
		}
	}
	
	/**
	 * Access point 2 getters repeat the access point 1 pattern field for field, each reading only
	 * its own field.
	 */
	public String getDevice_WiFi_AccessPoint_2_Enable() {
		if("-1".equals(Device_WiFi_AccessPoint_2_Enable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_Enable;
		}
	}
	/**
	 * Advertisement flag for access point 2, mapped the same way as for access point 1.
	 */
	public String getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled(){
		if("-1".equals(Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled;
		}
	}
	public String getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices() {
		if("-1".equals(Device_WiFi_AccessPoint_2_MaxAssociatedDevices)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_MaxAssociatedDevices;
		}
	}
	public String getDevice_WiFi_AccessPoint_2_IsolationEnable(){
		if("-1".equals(Device_WiFi_AccessPoint_2_IsolationEnable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_IsolationEnable;
		}
	}

	/**
	 * Access point 3 getters follow the same pattern; access point 4's basic getters appear much
	 * further down but behave identically.
	 */
	public String getDevice_WiFi_AccessPoint_3_Enable() {
		if("-1".equals(Device_WiFi_AccessPoint_3_Enable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_Enable;
		}
	}
	public String getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled(){
		if("-1".equals(Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled;
		}
	}
	public String getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices() {
		if("-1".equals(Device_WiFi_AccessPoint_3_MaxAssociatedDevices)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_MaxAssociatedDevices;
		}
	}
	public String getDevice_WiFi_AccessPoint_3_IsolationEnable(){
		if("-1".equals(Device_WiFi_AccessPoint_3_IsolationEnable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_IsolationEnable;
		}
	}
	
	/**
	 * SSID 1 enable flag, with the "-1" to "" mapping.
	 */
	public String getDevice_WiFi_SSID_1_Enable() {
		if("-1".equals(Device_WiFi_SSID_1_Enable)){
			return "";
		}else{
			return Device_WiFi_SSID_1_Enable;
		}
	}
	/**
	 * An SSID whose name is literally "-1" cannot be told apart from one stored as "-1" for lack
	 * of a value, because both read back as "" here.
	 */
	public String getDevice_WiFi_SSID_1_SSID() {
		if("-1".equals(Device_WiFi_SSID_1_SSID)){
			return "";
		}else{
			return Device_WiFi_SSID_1_SSID;
		}
	}
	
	/**
	 * SSID 2 getters mirror SSID 1.
	 */
	public String getDevice_WiFi_SSID_2_Enable() {
		if("-1".equals(Device_WiFi_SSID_2_Enable)){
			return "";
		}else{
			return Device_WiFi_SSID_2_Enable;
		}
	}
	public String getDevice_WiFi_SSID_2_SSID() {
		if("-1".equals(Device_WiFi_SSID_2_SSID)){
			return "";
		}else{
			return Device_WiFi_SSID_2_SSID;
		}
	}
	
	/**
	 * SSID 3 getters mirror SSID 1.
	 */
	public String getDevice_WiFi_SSID_3_Enable() {
		if("-1".equals(Device_WiFi_SSID_3_Enable)){
			return "";
		}else{
			return Device_WiFi_SSID_3_Enable;
		}
	}
	public String getDevice_WiFi_SSID_3_SSID() {
		if("-1".equals(Device_WiFi_SSID_3_SSID)){
			return "";
		}else{
			return Device_WiFi_SSID_3_SSID;
		}
	}
	
	/**
	 * SSID 4 getters mirror SSID 1.
	 */
	public String getDevice_WiFi_SSID_4_Enable() {
		if("-1".equals(Device_WiFi_SSID_4_Enable)){
			return "";
		}else{
			return Device_WiFi_SSID_4_Enable;
		}
	}
	public String getDevice_WiFi_SSID_4_SSID() {
		if("-1".equals(Device_WiFi_SSID_4_SSID)){
			return "";
		}else{
			return Device_WiFi_SSID_4_SSID;
		}
	}
	
	/**
	 * Network-in-use value, returned with the "-1" mapping.
	 */
	public String getDevice_Cellular_Interface_1_NetworkInUse() {
		if("-1".equals(Device_Cellular_Interface_1_NetworkInUse)){
			return "";
		}else{
			return Device_Cellular_Interface_1_NetworkInUse;
		}
	}
	
	/**
	 * Signal level is kept as a string; a caller that draws bars from it must parse it and handle
	 * "" and null.
	 */
	public String getDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel() {
		if("-1".equals(Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel)){
			return "";
		}else{
			return Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel;
		}
	}
	
	/**
	 * Access technology value as stored; the "-1" mapping applies as for the other cellular
	 * getters.
	 */
	public String getDevice_Cellular_Interface_1_X_ZTE_COM_RAT() {
		if("-1".equals(Device_Cellular_Interface_1_X_ZTE_COM_RAT)){
			return "";
		}else{
			return Device_Cellular_Interface_1_X_ZTE_COM_RAT;
		}
	}
	
	/**
	 * Roaming status as stored, or "" for "-1".
	 */
	public String getDevice_Cellular_Interface_1_RoamingStatus() {
		if("-1".equals(Device_Cellular_Interface_1_RoamingStatus)){
			return "";
		}else{
			return Device_Cellular_Interface_1_RoamingStatus;
		}
	}
	public String getDevice_Cellular_Interface_1_CurrentAccessTechnology() {
		if("-1".equals(Device_Cellular_Interface_1_CurrentAccessTechnology)){
			return "";
		}else{
			return Device_Cellular_Interface_1_CurrentAccessTechnology;
		}
	}
	
	/**
	 * The setter has already turned underscores into dots, so an input of "x_y_z" comes back as
	 * "x.y.z"; an input of "-1" has no underscore, is stored as "-1" and comes back as "".
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address;
		}
	}
	
	/**
	 * WANInfo WAN mode, a different field from the router WAN mode read by the first getter,
	 * though both use the same "-1" rule.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_WanMode() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_WanMode)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_WanMode;
		}
	}
	
	/**
	 * Unlike most getters here, this one has no "-1" check, so a stored "-1" reaches the caller
	 * unchanged and a null field yields null.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus() {
		return Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
	}
	
	/**
	 * WAN 2 IPv4 address, already dotted by its setter, with the "-1" mapping on read.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address;
		}
	}
	
	/**
	 * WAN 2 IPv6 value; its setter also replaces every underscore with a dot before storing.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address;
		}
	}
	
	/**
	 * Speed values stay as text with no unit handling; the four speed getters differ only in which
	 * WAN and direction they read.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed;
		}
	}
	
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed;
		}
	}
	
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed;
		}
	}
	
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed;
		}
	}
	
	/**
	 * Returns the WAN 2 status with no "-1" mapping, matching the WAN 1 status getter.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus() {
		return Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
	}
	
	/**
	 * Setter placed before its getter; it stores the value as given, and only the getter below
	 * applies the "-1" rule.
	 */
	public void setDevice_Hosts_HostNumberOfEntries(String device_Hosts_HostNumberOfEntries) {
		Device_Hosts_HostNumberOfEntries = device_Hosts_HostNumberOfEntries;
	}
	/**
	 * Host count as text; "" comes back for "-1" and null when never set, so parsing it needs both
	 * cases handled.
	 */
	public String getDevice_Hosts_HostNumberOfEntries() {
		if("-1".equals(Device_Hosts_HostNumberOfEntries)){
			return "";
		}else{
			return Device_Hosts_HostNumberOfEntries;
		}
	}
	/**
	 * Router connect status, returned raw like the two WAN status getters.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_ConnectStatus() {
		return Device_X_ZTE_COM_ROUTER_ConnectStatus;
	}
	/**
	 * Available volume, returned with the "-1" mapping; the units are whatever the setter's caller
	 * passed.
	 */
	public String getDevice_Cellular_Interface_1_Stats_AvailableVolume() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_AvailableVolume)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_AvailableVolume;
		}
	}
	public String getDevice_Cellular_Interface_1_Stats_AvailableTime() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_AvailableTime)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_AvailableTime;
		}
	}
	/**
	 * Running total of used volume as stored; the monthly counterparts follow below with the same
	 * rule.
	 */
	public String getDevice_Cellular_Interface_1_Stats_UsedVolumeTotally() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_UsedVolumeTotally)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_UsedVolumeTotally;
		}
	}
	public String getDevice_Cellular_Interface_1_Stats_UsedTimeTotally() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_UsedTimeTotally)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_UsedTimeTotally;
		}
	}
	public String getDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_UsedVolumeMonthly)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
		}
	}
	public String getDevice_Cellular_Interface_1_Stats_UsedTimeMonthly() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_UsedTimeMonthly)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_UsedTimeMonthly;
		}
	}
	/**
	 * Upstream rate as text, with the "-1" mapping; the downstream rate getter follows the same
	 * rule.
	 */
	public String getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_CurrentUpstreamRate)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_CurrentUpstreamRate;
		}
	}
	public String getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_CurrentDownstreamRate)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_CurrentDownstreamRate;
		}
	}
	
	/**
	 * Switch status of the statistics parameters, returned as stored or "" for "-1".
	 */
	public String getDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_ParamsSwitchStatus)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_ParamsSwitchStatus;
		}
	}
	
	/**
	 * Statistics cycle as text; no validation of its value takes place here.
	 */
	public String getDevice_Cellular_Interface_1_Stats_StatisticsCycle() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_StatisticsCycle)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_StatisticsCycle;
		}
	}
	
	/**
	 * Start date as stored; no date parsing happens in this class, so its format is whatever the
	 * setter received.
	 */
	public String getDevice_Cellular_Interface_1_Stats_DataStarDate() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_DataStarDate)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_DataStarDate;
		}
	}
	
	/**
	 * Last clear date as stored, with the "-1" mapping.
	 */
	public String getDevice_Cellular_Interface_1_Stats_LastClearDate() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_LastClearDate)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_LastClearDate;
		}
	}
	
	/**
	 * Alert percentage as text; it is not range-checked, so values above 100 or below 0 come back
	 * as given.
	 */
	public String getDevice_Cellular_Interface_1_Stats_AlertPercent() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_AlertPercent)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_AlertPercent;
		}
	}
	
	/**
	 * Statistics method, returned with the "-1" mapping.
	 */
	public String getDevice_Cellular_Interface_1_Stats_StatisticsMethod() {
		if("-1".equals(Device_Cellular_Interface_1_Stats_StatisticsMethod)){
			return "";
		}else{
			return Device_Cellular_Interface_1_Stats_StatisticsMethod;
		}
	}
	
	/**
	 * Enabled security mode for access point 1, as stored or "" for "-1".
	 */
	public String getDevice_WiFi_AccessPoint_1_Security_ModeEnabled() {
		if("-1".equals(Device_WiFi_AccessPoint_1_Security_ModeEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_Security_ModeEnabled;
		}
	}
	
	/**
	 * Supported modes are returned as one string; any list splitting is left to the caller.
	 */
	public String getDevice_WiFi_AccessPoint_1_Security_ModesSupported() {
		if("-1".equals(Device_WiFi_AccessPoint_1_Security_ModesSupported)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_Security_ModesSupported;
		}
	}
	
	/**
	 * Passphrase is stored and returned as given, unlike the key field below, which is decoded on
	 * the way in.
	 */
	public String getDevice_WiFi_AccessPoint_1_Security_KeyPassphrase() {
		if("-1".equals(Device_WiFi_AccessPoint_1_Security_KeyPassphrase)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_1_Security_KeyPassphrase;
		}
	}
	
	/**
	 * Returns the text decoded by the setter; the "-1" check runs on that decoded text, so it
	 * triggers only when the decoded bytes read "-1".
	 */
	public String getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_WiFiKey_1_Key)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_WiFiKey_1_Key;
		}
	}
	/**
	 * Access point 2 security getters repeat the access point 1 pattern, including the decoded
	 * key.
	 */
	public String getDevice_WiFi_AccessPoint_2_Security_ModeEnabled() {
		if("-1".equals(Device_WiFi_AccessPoint_2_Security_ModeEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_Security_ModeEnabled;
		}
	}
	public String getDevice_WiFi_AccessPoint_2_Security_ModesSupported() {
		if("-1".equals(Device_WiFi_AccessPoint_2_Security_ModesSupported)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_Security_ModesSupported;
		}
	}
	public String getDevice_WiFi_AccessPoint_2_Security_KeyPassphrase() {
		if("-1".equals(Device_WiFi_AccessPoint_2_Security_KeyPassphrase)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_2_Security_KeyPassphrase;
		}
	}
	public String getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_WiFiKey_2_Key)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_WiFiKey_2_Key;
		}
	}
	/**
	 * Access point 3 security getters repeat the same pattern.
	 */
	public String getDevice_WiFi_AccessPoint_3_Security_ModeEnabled() {
		if("-1".equals(Device_WiFi_AccessPoint_3_Security_ModeEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_Security_ModeEnabled;
		}
	}
	public String getDevice_WiFi_AccessPoint_3_Security_ModesSupported() {
		if("-1".equals(Device_WiFi_AccessPoint_3_Security_ModesSupported)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_Security_ModesSupported;
		}
	}
	public String getDevice_WiFi_AccessPoint_3_Security_KeyPassphrase() {
		if("-1".equals(Device_WiFi_AccessPoint_3_Security_KeyPassphrase)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_3_Security_KeyPassphrase;
		}
	}
	public String getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_WiFiKey_3_Key)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_WiFiKey_3_Key;
		}
	}
	/**
	 * Access point 4 security getters repeat the same pattern.
	 */
	public String getDevice_WiFi_AccessPoint_4_Security_ModeEnabled() {
		if("-1".equals(Device_WiFi_AccessPoint_4_Security_ModeEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_Security_ModeEnabled;
		}
	}
	public String getDevice_WiFi_AccessPoint_4_Security_ModesSupported() {
		if("-1".equals(Device_WiFi_AccessPoint_4_Security_ModesSupported)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_Security_ModesSupported;
		}
	}
	public String getDevice_WiFi_AccessPoint_4_Security_KeyPassphrase() {
		if("-1".equals(Device_WiFi_AccessPoint_4_Security_KeyPassphrase)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_Security_KeyPassphrase;
		}
	}
	public String getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_WiFiKey_4_Key)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_WiFiKey_4_Key;
		}
	}
	
	/**
	 * Access-control enable flag, with the "-1" mapping.
	 */
	public String getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled;
		}
	}
	
	/**
	 * Band steering getters return raw values; "-1" is not mapped here.
	 */
	public String getDevice_WiFi_BandSteer_Enable() {
		return Device_WiFi_BandSteer_Enable;
	}
	public String getDevice_WiFi_BandSteer_BandSteerSupport() {
		return Device_WiFi_BandSteer_BandSteerSupport;
	}
	/**
	 * Guest SSID support flag, mapped the same way as most getters.
	 */
	public String getDevice_WiFi_Radio_GuestInfo_GuestSSIDSupport() {
		if("-1".equals(Device_WiFi_Radio_GuestInfo_GuestSSIDSupport)){
			return "";
		}else{
			return Device_WiFi_Radio_GuestInfo_GuestSSIDSupport;
		}
	}
	/**
	 * Guest target time as text, with the "-1" mapping.
	 */
	public String getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime() {
		if("-1".equals(Device_WiFi_Radio_1_GuestInfo_GuestTargetTime)){
			return "";
		}else{
			return Device_WiFi_Radio_1_GuestInfo_GuestTargetTime;
		}
	}
	/**
	 * Guest active time as text, with the "-1" mapping.
	 */
	public String getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime() {
		if("-1".equals(Device_WiFi_Radio_1_GuestInfo_GuestActiveTime)){
			return "";
		}else{
			return Device_WiFi_Radio_1_GuestInfo_GuestActiveTime;
		}
	}
	/**
	 * Wi-Fi start mode, as stored or "" for "-1".
	 */
	public String getDevice_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode() {
		if("-1".equals(Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode)){
			return "";
		}else{
			return Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode;
		}
	}
	/**
	 * The three DyMaxAssoc getters return raw values with no "-1" mapping.
	 */
	public String getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport() {
		return Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport;
	}
	public String getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1() {
		return Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1;
	}
	public String getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2() {
		return Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2;
	}
	/**
	 * Reboot schedule getters are all raw pass-through, so a caller sees "-1" or null exactly as
	 * stored.
	 */
	public String getDevice_REBOOTSCHEDULE_enable() {
		return Device_REBOOTSCHEDULE_enable;
	}
	public String getDevice_REBOOTSCHEDULE_restart_rule() {
		return Device_REBOOTSCHEDULE_restart_rule;
	}
	public String getDevice_REBOOTSCHEDULE_days() {
		return Device_REBOOTSCHEDULE_days;
	}
	public String getDevice_REBOOTSCHEDULE_weeks() {
		return Device_REBOOTSCHEDULE_weeks;
	}
	/**
	 * Hour and minute are kept as separate strings with no range check, so a value such as "25" is
	 * returned as given.
	 */
	public String getDevice_REBOOTSCHEDULE_reboot_hour() {
		return Device_REBOOTSCHEDULE_reboot_hour;
	}
	public String getDevice_REBOOTSCHEDULE_reboot_min() {
		return Device_REBOOTSCHEDULE_reboot_min;
	}
	public String getDevice_REBOOTSCHEDULE_reboot_timeframe_hours() {
		return Device_REBOOTSCHEDULE_reboot_timeframe_hours;
	}
	/**
	 * Sleep and wake getters are raw pass-through with no "-1" mapping.
	 */
	public String getDevice_SLEEP_web_sleep_switch() {
		return Device_SLEEP_web_sleep_switch;
	}
	public String getDevice_SLEEP_web_sleep_time() {
		return Device_SLEEP_web_sleep_time;
	}
	public String getDevice_SLEEP_web_wake_switch() {
		return Device_SLEEP_web_wake_switch;
	}
	public String getDevice_SLEEP_web_wake_time() {
		return Device_SLEEP_web_wake_time;
	}
	/**
	 * MAC slot getters return raw values; an unused slot is null unless a setter stored something
	 * there.
	 */
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress() {
		return Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress;
	}
	/**
	 * Access point 2 MAC slots, raw like those for access point 1.
	 */
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress() {
		return Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress;
	}
	/**
	 * Access point 3 MAC slots, raw like those for access point 1.
	 */
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress() {
		return Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress;
	}
	/**
	 * Access point 4 MAC slots, raw like those for access point 1.
	 */
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress;
	}
	public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress() {
		return Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress;
	}
	/**
	 * Access point 4 basic getters use the "-1" mapping, unlike its MAC slot getters just above.
	 */
	public String getDevice_WiFi_AccessPoint_4_Enable() {
		if("-1".equals(Device_WiFi_AccessPoint_4_Enable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_Enable;
		}
	}
	public String getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices() {
		if("-1".equals(Device_WiFi_AccessPoint_4_MaxAssociatedDevices)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_MaxAssociatedDevices;
		}
	}
	public String getDevice_WiFi_AccessPoint_4_IsolationEnable() {
		if("-1".equals(Device_WiFi_AccessPoint_4_IsolationEnable)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_IsolationEnable;
		}
	}
	public String getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled() {
		if("-1".equals(Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled)){
			return "";
		}else{
			return Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled;
		}
	}
	/**
	 * Transmit power as text, with the "-1" mapping.
	 */
	public String getDevice_WiFi_Radio_1_TransmitPower() {
		if("-1".equals(Device_WiFi_Radio_1_TransmitPower)){
			return "";
		}else{
			return Device_WiFi_Radio_1_TransmitPower;
		}
	}
	/**
	 * Supported transmit power values are returned as one string; the caller does any splitting.
	 */
	public String getDevice_WiFi_Radio_1_TransmitPowerSupported() {
		if("-1".equals(Device_WiFi_Radio_1_TransmitPowerSupported)){
			return "";
		}else{
			return Device_WiFi_Radio_1_TransmitPowerSupported;
		}
	}
	/**
	 * WAN 1 IPv6 value with underscores already replaced by dots; it is one of the parceled
	 * fields.
	 */
	public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address() {
		if("-1".equals(Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address)){
			return "";
		}else{
			return Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address;
		}
	}
	/**
	 * LAN-side IPv4 address, dotted by its setter and parceled.
	 */
	public String getDevice_IP_Interface_1_IPv4Address_1_IPAddress() {
		if("-1".equals(Device_IP_Interface_1_IPv4Address_1_IPAddress)){
			return "";
		}else{
			return Device_IP_Interface_1_IPv4Address_1_IPAddress;
		}
	}
	/**
	 * DHCP router value, dotted by its setter; its setter also logs the raw input.
	 */
	public String getDevice_DHCPv4_Server_Pool_1_IPRouters() {
		if("-1".equals(Device_DHCPv4_Server_Pool_1_IPRouters)){
			return "";
		}else{
			return Device_DHCPv4_Server_Pool_1_IPRouters;
		}
	}
	/**
	 * Firmware version after the digit-aware conversion; for example, an input of "X_1_2_Y" is
	 * stored and returned as "X_1.2.Y".
	 */
	public String getDevice_DeviceInfo_ModemFirmwareVersion() {
		if("-1".equals(Device_DeviceInfo_ModemFirmwareVersion)){
			return "";
		}else{
			return Device_DeviceInfo_ModemFirmwareVersion;
		}
	}
	/**
	 * Hardware version with every underscore turned into a dot by its setter.
	 */
	public String getDevice_DeviceInfo_HardwareVersion() {
		if("-1".equals(Device_DeviceInfo_HardwareVersion)){
			return "";
		}else{
			return Device_DeviceInfo_HardwareVersion;
		}
	}
	/**
	 * IMSI as stored, with the "-1" mapping; it is parceled.
	 */
	public String getDevice_DeviceInfo_X_ZTE_IMSI() {
		if("-1".equals(Device_DeviceInfo_X_ZTE_IMSI)){
			return "";
		}else{
			return Device_DeviceInfo_X_ZTE_IMSI;
		}
	}
	/**
	 * IMEI as stored, with the "-1" mapping; it is parceled.
	 */
	public String getDevice_DeviceInfo_X_ZTE_IMEI() {
		if("-1".equals(Device_DeviceInfo_X_ZTE_IMEI)){
			return "";
		}else{
			return Device_DeviceInfo_X_ZTE_IMEI;
		}
	}
	/**
	 * Model name as stored, with the "-1" mapping; it is the last parceled field.
	 */
	public String getDevice_DeviceInfo_ModelName() {
		if("-1".equals(Device_DeviceInfo_ModelName)){
			return "";
		}else{
			return Device_DeviceInfo_ModelName;
		}
	}
	/**
	 * Software version after the same digit-aware conversion as the firmware version.
	 */
	public String getDevice_DeviceInfo_SoftwareVersion() {
		if("-1".equals(Device_DeviceInfo_SoftwareVersion)){
			return "";
		}else{
			return Device_DeviceInfo_SoftwareVersion;
		}
	}
	/**
	 * Stores the argument as given, null included; no "-1" handling happens on write, only in the
	 * getter.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WanMode(String sdevice_WanMode){
		Device_X_ZTE_COM_ROUTER_WanMode = sdevice_WanMode;
	}
	/**
	 * Plain setter for the subscriber number; the value written to a Parcel is whatever was stored
	 * here.
	 */
	public void setDevice_Cellular_Interface_1_USIM_MSISDN(
			String device_Cellular_Interface_1_USIM_MSISDN) {
		Device_Cellular_Interface_1_USIM_MSISDN = device_Cellular_Interface_1_USIM_MSISDN;
	}
	public void setDevice_WiFi_AccessPoint_1_Enable(
			String device_WiFi_AccessPoint_1_Enable) {
		Device_WiFi_AccessPoint_1_Enable = device_WiFi_AccessPoint_1_Enable;
	}
	/**
	 * The single-letter parameter names carry no meaning; each setter just stores its argument.
	 */
	public void setDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled(String t) {
		Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled = t;
	}
	public void setDevice_WiFi_AccessPoint_1_MaxAssociatedDevices(String s) {
		Device_WiFi_AccessPoint_1_MaxAssociatedDevices = s;
	}
	public void setDevice_WiFi_AccessPoint_1_IsolationEnable(String s){
		Device_WiFi_AccessPoint_1_IsolationEnable = s;
	}
	public void setDevice_WiFi_AccessPoint_2_Enable(
			String device_WiFi_AccessPoint_2_Enable) {
		Device_WiFi_AccessPoint_2_Enable = device_WiFi_AccessPoint_2_Enable;
	}
	public void setDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled(String t) {
		Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled = t;
	}
	public void setDevice_WiFi_AccessPoint_2_MaxAssociatedDevices(String s) {
		Device_WiFi_AccessPoint_2_MaxAssociatedDevices = s;
	}
	public void setDevice_WiFi_AccessPoint_2_IsolationEnable(String s){
		Device_WiFi_AccessPoint_2_IsolationEnable = s;
	}
	public void setDevice_WiFi_AccessPoint_3_Enable(
			String device_WiFi_AccessPoint_3_Enable) {
		Device_WiFi_AccessPoint_3_Enable = device_WiFi_AccessPoint_3_Enable;
	}
	public void setDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled(String t) {
		Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled = t;
	}
	public void setDevice_WiFi_AccessPoint_3_MaxAssociatedDevices(String s) {
		Device_WiFi_AccessPoint_3_MaxAssociatedDevices = s;
	}
	public void setDevice_WiFi_AccessPoint_3_IsolationEnable(String s){
		Device_WiFi_AccessPoint_3_IsolationEnable = s;
	}
	
	/**
	 * SSID setters store names and flags as given, so underscores and other characters in an SSID
	 * are kept, unlike in the address setters.
	 */
	public void setDevice_WiFi_SSID_1_Enable(String device_WiFi_SSID_1_Enable) {
		Device_WiFi_SSID_1_Enable = device_WiFi_SSID_1_Enable;
	}
	public void setDevice_WiFi_SSID_1_SSID(String device_WiFi_SSID_1_SSID) {
		Device_WiFi_SSID_1_SSID = device_WiFi_SSID_1_SSID;
	}
	
	public void setDevice_WiFi_SSID_2_Enable(String device_WiFi_SSID_2_Enable) {
		Device_WiFi_SSID_2_Enable = device_WiFi_SSID_2_Enable;
	}
	public void setDevice_WiFi_SSID_2_SSID(String device_WiFi_SSID_2_SSID) {
		Device_WiFi_SSID_2_SSID = device_WiFi_SSID_2_SSID;
	}
	
	public void setDevice_WiFi_SSID_3_Enable(String device_WiFi_SSID_3_Enable) {
		Device_WiFi_SSID_3_Enable = device_WiFi_SSID_3_Enable;
	}
	public void setDevice_WiFi_SSID_3_SSID(String device_WiFi_SSID_3_SSID) {
		Device_WiFi_SSID_3_SSID = device_WiFi_SSID_3_SSID;
	}
	
	public void setDevice_WiFi_SSID_4_Enable(String device_WiFi_SSID_4_Enable) {
		Device_WiFi_SSID_4_Enable = device_WiFi_SSID_4_Enable;
	}
	public void setDevice_WiFi_SSID_4_SSID(String device_WiFi_SSID_4_SSID) {
		Device_WiFi_SSID_4_SSID = device_WiFi_SSID_4_SSID;
	}
	
	/**
	 * Plain cellular setters; the value is not checked or trimmed.
	 */
	public void setDevice_Cellular_Interface_1_NetworkInUse(
			String device_Cellular_Interface_1_NetworkInUse) {
		Device_Cellular_Interface_1_NetworkInUse = device_Cellular_Interface_1_NetworkInUse;
	}
	
	public void setDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel(
			String s) {
		Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel=s;
	}
	public void setDevice_Cellular_Interface_1_X_ZTE_COM_RAT(
			String s) {
		Device_Cellular_Interface_1_X_ZTE_COM_RAT=s;
	}
	
	public void setDevice_Cellular_Interface_1_RoamingStatus(
			String s) {
		Device_Cellular_Interface_1_RoamingStatus=s;
	}
	public void setDevice_Cellular_Interface_1_CurrentAccessTechnology(
			String s) {
		Device_Cellular_Interface_1_CurrentAccessTechnology=s;
	}
	
	/**
	 * Replaces every underscore with a dot before storing; String.replace on a null argument
	 * throws NullPointerException before the assignment, so a non-null argument is required and
	 * the old value is kept on failure.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address(
			String device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address) {
		Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address = device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address.replace("_", ".");
	}
	
	/**
	 * Stores the WANInfo WAN mode as given.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_WanMode(
			String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_WanMode=s;
	}
	
	/**
	 * Stores the status as given; its getter also returns it unmapped.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus(
			String device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus) {
		Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus = device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
	}
	
	/**
	 * Same underscore-to-dot conversion as WAN 1; it needs a non-null argument for the same
	 * reason.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address(
			String device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address) {
		Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address = device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address.replace("_", ".");
	}
	
	/**
	 * Applies the underscore-to-dot conversion to this IPv6 field too; a null argument throws
	 * NullPointerException.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address(String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address = s.replace("_", ".");
	}
	
	/**
	 * Speed setters store text unchanged; no unit conversion happens.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed(
			String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed=s;
	}
	
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed(
			String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed=s;
	}
	
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed(
			String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed=s;
	}
	
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed(
			String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed=s;
	}
	
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus(
			String device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus) {
		Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus = device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
	}
	
	/**
	 * Router status setter, plain assignment.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_ConnectStatus(
			String device_X_ZTE_COM_ROUTER_ConnectStatus) {
		Device_X_ZTE_COM_ROUTER_ConnectStatus = device_X_ZTE_COM_ROUTER_ConnectStatus;
	}
	
	/**
	 * Statistics setters store values unchanged; all of the reading rules live in the getters.
	 */
	public void setDevice_Cellular_Interface_1_Stats_AvailableVolume(
			String device_Cellular_Interface_1_Stats_AvailableVolume) {
		Device_Cellular_Interface_1_Stats_AvailableVolume = device_Cellular_Interface_1_Stats_AvailableVolume;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_AvailableTime(
			String device_Cellular_Interface_1_Stats_AvailableTime) {
		Device_Cellular_Interface_1_Stats_AvailableTime = device_Cellular_Interface_1_Stats_AvailableTime;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_UsedVolumeTotally(
			String device_Cellular_Interface_1_Stats_UsedVolumeTotally) {
		Device_Cellular_Interface_1_Stats_UsedVolumeTotally = device_Cellular_Interface_1_Stats_UsedVolumeTotally;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_UsedTimeTotally(
			String device_Cellular_Interface_1_Stats_UsedTimeTotally) {
		Device_Cellular_Interface_1_Stats_UsedTimeTotally = device_Cellular_Interface_1_Stats_UsedTimeTotally;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly(
			String device_Cellular_Interface_1_Stats_UsedVolumeMonthly) {
		Device_Cellular_Interface_1_Stats_UsedVolumeMonthly = device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_UsedTimeMonthly(
			String device_Cellular_Interface_1_Stats_UsedTimeMonthly) {
		Device_Cellular_Interface_1_Stats_UsedTimeMonthly = device_Cellular_Interface_1_Stats_UsedTimeMonthly;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate(
			String device_Cellular_Interface_1_Stats_CurrentUpstreamRate) {
		Device_Cellular_Interface_1_Stats_CurrentUpstreamRate = device_Cellular_Interface_1_Stats_CurrentUpstreamRate;
	}
	
	/**
	 * Setters for the downstream rate and the later statistics fields, all plain assignments.
	 */
	public void setDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate(String s) {
		Device_Cellular_Interface_1_Stats_CurrentDownstreamRate = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus(String s) {
		Device_Cellular_Interface_1_Stats_ParamsSwitchStatus = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_StatisticsCycle(String s) {
		Device_Cellular_Interface_1_Stats_StatisticsCycle = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_DataStarDate(String s) {
		Device_Cellular_Interface_1_Stats_DataStarDate = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_LastClearDate(String s) {
		Device_Cellular_Interface_1_Stats_LastClearDate = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_AlertPercent(String s) {
		Device_Cellular_Interface_1_Stats_AlertPercent = s;
	}
	
	public void setDevice_Cellular_Interface_1_Stats_StatisticsMethod(String s) {
		Device_Cellular_Interface_1_Stats_StatisticsMethod = s;
	}
	
	/**
	 * Firmware-over-the-air setters store values as given; none of these fields is parceled, so
	 * they are lost when the object is rebuilt from a Parcel.
	 */
	public void setDevice_FOTA_AutoUpdate(String device_FOTA_AutoUpdate) {
		Device_FOTA_AutoUpdate = device_FOTA_AutoUpdate;
	}
	
	public void setDevice_FOTA_State(String device_FOTA_State) {
		Device_FOTA_State = device_FOTA_State;
	}
	
	public void setDevice_FOTA_Command(String device_FOTA_Command) {
		Device_FOTA_Command = device_FOTA_Command;
	}
	public void setDevice_FOTA_Description(String device_FOTA_Description) {
		Device_FOTA_Description = device_FOTA_Description;
	}
	
	public void setDevice_FOTA_LastUpdateTime(String device_FOTA_LastUpdateTime) {
		Device_FOTA_LastUpdateTime = device_FOTA_LastUpdateTime;
	}
	
	public void setDevice_FOTA_NewVersion(String device_FOTA_NewVersion) {
		Device_FOTA_NewVersion = device_FOTA_NewVersion;
	}
	
	public void setDevice_FOTA_UpgradeState(String device_FOTA_UpgradeState) {
		Device_FOTA_UpgradeState = device_FOTA_UpgradeState;
	}
	
	public void setDevice_FOTA_CurrentSize(String device_FOTA_CurrentSize) {
		Device_FOTA_CurrentSize = device_FOTA_CurrentSize;
	}
	
	public void setDevice_FOTA_TotalSize(String device_FOTA_TotalSize) {
		Device_FOTA_TotalSize = device_FOTA_TotalSize;
	}

	public String getDevice_FOTA_AutoUpdate() {
		return Device_FOTA_AutoUpdate;
	}

	public String getDevice_FOTA_State() {
		return Device_FOTA_State;
	}

	public String getDevice_FOTA_Command() {
		return Device_FOTA_Command;
	}

	public String getDevice_FOTA_Description() {
		return Device_FOTA_Description;
	}

	public String getDevice_FOTA_LastUpdateTime() {
		return Device_FOTA_LastUpdateTime;
	}

	public String getDevice_FOTA_NewVersion() {
		return Device_FOTA_NewVersion;
	}

	public String getDevice_FOTA_UpgradeState() {
		return Device_FOTA_UpgradeState;
	}

	public String getDevice_FOTA_CurrentSize() {
		return Device_FOTA_CurrentSize;
	}

	public String getDevice_FOTA_TotalSize() {
		return Device_FOTA_TotalSize;
	}
	
	/**
	 * Reboot schedule setters are plain assignments with no range checks on hour or minute.
	 */
	public void setDevice_REBOOTSCHEDULE_enable(String device_REBOOTSCHEDULE_enable) {
		Device_REBOOTSCHEDULE_enable = device_REBOOTSCHEDULE_enable;
	}
	
	public void setDevice_REBOOTSCHEDULE_restart_rule(String device_REBOOTSCHEDULE_restart_rule) {
		Device_REBOOTSCHEDULE_restart_rule = device_REBOOTSCHEDULE_restart_rule;
	}
	
	public void setDevice_REBOOTSCHEDULE_days(String device_REBOOTSCHEDULE_days) {
		Device_REBOOTSCHEDULE_days = device_REBOOTSCHEDULE_days;
	}
	
	public void setDevice_REBOOTSCHEDULE_weeks(String device_REBOOTSCHEDULE_weeks) {
		Device_REBOOTSCHEDULE_weeks = device_REBOOTSCHEDULE_weeks;
	}
	
	public void setDevice_REBOOTSCHEDULE_reboot_hour(String device_REBOOTSCHEDULE_reboot_hour) {
		Device_REBOOTSCHEDULE_reboot_hour = device_REBOOTSCHEDULE_reboot_hour;
	}
	
	public void setDevice_REBOOTSCHEDULE_reboot_min(String device_REBOOTSCHEDULE_reboot_min) {
		Device_REBOOTSCHEDULE_reboot_min = device_REBOOTSCHEDULE_reboot_min;
	}
	
	public void setDevice_REBOOTSCHEDULE_reboot_timeframe_hours(String device_REBOOTSCHEDULE_reboot_timeframe_hours) {
		Device_REBOOTSCHEDULE_reboot_timeframe_hours = device_REBOOTSCHEDULE_reboot_timeframe_hours;
	}
	
	/**
	 * Sleep and wake setters store their values as given.
	 */
	public void setDevice_SLEEP_web_sleep_switch(String s) {
		Device_SLEEP_web_sleep_switch = s;
	}
	
	public void setDevice_SLEEP_web_sleep_time(String s) {
		Device_SLEEP_web_sleep_time = s;
	}
	
	public void setDevice_SLEEP_web_wake_switch(String s) {
		Device_SLEEP_web_wake_switch = s;
	}
	
	public void setDevice_SLEEP_web_wake_time(String s) {
		Device_SLEEP_web_wake_time = s;
	}
	
	/**
	 * LED night mode setters, plain assignments.
	 */
	public void setDevice_LEDS_NightMode_Enable(String device_LEDS_NightMode_Enable) {
		Device_LEDS_NightMode_Enable = device_LEDS_NightMode_Enable;
	}
	
	public void setDevice_LEDS_NightMode_StartTime(String device_LEDS_NightMode_StartTime) {
		Device_LEDS_NightMode_StartTime = device_LEDS_NightMode_StartTime;
	}
	
	public void setDevice_LEDS_NightMode_EndTime(String device_LEDS_NightMode_EndTime) {
		Device_LEDS_NightMode_EndTime = device_LEDS_NightMode_EndTime;
	}

	public String getDevice_LEDS_NightMode_Enable() {
		return Device_LEDS_NightMode_Enable;
	}

	public String getDevice_LEDS_NightMode_StartTime() {
		return Device_LEDS_NightMode_StartTime;
	}

	public String getDevice_LEDS_NightMode_EndTime() {
		return Device_LEDS_NightMode_EndTime;
	}
	
	/**
	 * Security mode setter, plain assignment; only the key setters decode.
	 */
	public void setDevice_WiFi_AccessPoint_1_Security_ModeEnabled(String s) {
		Device_WiFi_AccessPoint_1_Security_ModeEnabled = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_Security_ModesSupported(String s) {
		Device_WiFi_AccessPoint_1_Security_ModesSupported = s;
	}
	
	/**
	 * Passphrase setter stores the text as given, with no decoding.
	 */
	public void setDevice_WiFi_AccessPoint_1_Security_KeyPassphrase(String s) {
		Device_WiFi_AccessPoint_1_Security_KeyPassphrase = s;
	}
	
	/**
	 * Base64-decodes the argument and builds a String from the bytes with the platform default
	 * charset, which is UTF-8 on Android, so the field holds readable text rather than the encoded
	 * form.
	 */
	public void setDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key(String s) {
		Device_X_ZTE_COM_WLAN_WiFiKey_1_Key = new String(Base64.decode(s, Base64.NO_WRAP));
	}
	
	public void setDevice_WiFi_AccessPoint_2_Security_ModeEnabled(String s) {
		Device_WiFi_AccessPoint_2_Security_ModeEnabled = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_Security_ModesSupported(String s) {
		Device_WiFi_AccessPoint_2_Security_ModesSupported = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_Security_KeyPassphrase(String s) {
		Device_WiFi_AccessPoint_2_Security_KeyPassphrase = s;
	}
	
	/**
	 * Key 2 is decoded the same way as key 1.
	 */
	public void setDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key(String s) {
		Device_X_ZTE_COM_WLAN_WiFiKey_2_Key = new String(Base64.decode(s, Base64.NO_WRAP));
	}
	
	public void setDevice_WiFi_AccessPoint_3_Security_ModeEnabled(String s) {
		Device_WiFi_AccessPoint_3_Security_ModeEnabled = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_Security_ModesSupported(String s) {
		Device_WiFi_AccessPoint_3_Security_ModesSupported = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_Security_KeyPassphrase(String s) {
		Device_WiFi_AccessPoint_3_Security_KeyPassphrase = s;
	}
	
	/**
	 * Key 3 is decoded the same way as key 1.
	 */
	public void setDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key(String s) {
		Device_X_ZTE_COM_WLAN_WiFiKey_3_Key = new String(Base64.decode(s, Base64.NO_WRAP));
	}
	
	public void setDevice_WiFi_AccessPoint_4_Security_ModeEnabled(String s) {
		Device_WiFi_AccessPoint_4_Security_ModeEnabled = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_Security_ModesSupported(String s) {
		Device_WiFi_AccessPoint_4_Security_ModesSupported = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_Security_KeyPassphrase(String s) {
		Device_WiFi_AccessPoint_4_Security_KeyPassphrase = s;
	}
	
	/**
	 * Key 4 is decoded the same way as key 1.
	 */
	public void setDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key(String s) {
		Device_X_ZTE_COM_WLAN_WiFiKey_4_Key = new String(Base64.decode(s, Base64.NO_WRAP));
	}
	
	/**
	 * Access-control setter, plain assignment.
	 */
	public void setDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled(String s) {
		Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled = s;
	}
	
	/**
	 * Band steering setters store values that their getters later return unmapped.
	 */
	public void setDevice_WiFi_BandSteer_Enable(String s) {
		Device_WiFi_BandSteer_Enable = s;
	}
	
	public void setDevice_WiFi_BandSteer_BandSteerSupport(String s) {
		Device_WiFi_BandSteer_BandSteerSupport = s;
	}
	
	/**
	 * Guest setters, plain assignments.
	 */
	public void setDevice_WiFi_Radio_GuestInfo_GuestSSIDSupport(String s) {
		Device_WiFi_Radio_GuestInfo_GuestSSIDSupport = s;
	}
	
	public void setDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime(String s) {
		Device_WiFi_Radio_1_GuestInfo_GuestTargetTime = s;
	}
	
	public void setDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime(String s) {
		Device_WiFi_Radio_1_GuestInfo_GuestActiveTime = s;
	}
	
	public void setDevice_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode(String s) {
		Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode = s;
	}
	
	/**
	 * DyMaxAssoc setters, plain assignments.
	 */
	public void setDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport(String s) {
		Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport = s;
	}
	
	public void setDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1(String s) {
		Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1 = s;
	}
	
	public void setDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2(String s) {
		Device_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2 = s;
	}
	
	/**
	 * MAC slot setters store each address as given; unlike the IP setters, underscores are not
	 * converted.
	 */
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress(String s) {
		Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress(String s) {
		Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress(String s) {
		Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress(String s) {
		Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress = s;
	}
	
	/**
	 * Access point 4 basic setters, plain assignments.
	 */
	public void setDevice_WiFi_AccessPoint_4_Enable(String s) {
		Device_WiFi_AccessPoint_4_Enable = s;
	}
	
	public void setDevice_WiFi_AccessPoint_4_MaxAssociatedDevices(String s) {
		Device_WiFi_AccessPoint_4_MaxAssociatedDevices = s;
	}
	public void setDevice_WiFi_AccessPoint_4_IsolationEnable(String s) {
		Device_WiFi_AccessPoint_4_IsolationEnable = s;
	}
	public void setDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled(String s) {
		Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled = s;
	}
	
	/**
	 * Transmit power setters, plain assignments.
	 */
	public void setDevice_WiFi_Radio_1_TransmitPower(String s) {
		Device_WiFi_Radio_1_TransmitPower = s;
	}
	
	public void setDevice_WiFi_Radio_1_TransmitPowerSupported(String s) {
		Device_WiFi_Radio_1_TransmitPowerSupported = s;
	}
	/**
	 * Replaces every underscore with a dot; the argument must be non-null or String.replace
	 * throws.
	 */
	public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address(String s) {
		Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address = s.replace("_", ".");
	}
	/**
	 * Same underscore-to-dot conversion for the LAN IPv4 address; the result is parceled.
	 */
	public void setDevice_IP_Interface_1_IPv4Address_1_IPAddress(String s) {
		Device_IP_Interface_1_IPv4Address_1_IPAddress = s.replace("_", ".");
	}
	/**
	 * Logs the raw argument at debug level under the tag "TAG" before conversion; a null argument
	 * is logged as "null" and then String.replace throws NullPointerException, leaving the field
	 * unchanged.
	 */
	public void setDevice_DHCPv4_Server_Pool_1_IPRouters(String s) {
		Log.d("TAG", "Device_DHCPv4_Server_Pool_1_IPRouters: "+s);
		Device_DHCPv4_Server_Pool_1_IPRouters = s.replace("_", ".");
	}
	/**
	 * Turns an underscore into a dot only when a digit precedes it, by chaining ten replaces from
	 * "0_" to "9_"; tracing "X_1_2_Y", "1_" gives "X_1.2_Y", then "2_" gives "X_1.2.Y", and the
	 * leading "X_" stays because a letter precedes it.
	 */
	public void setDevice_DeviceInfo_ModemFirmwareVersion(String s) {
		Device_DeviceInfo_ModemFirmwareVersion = s.replace("0_", "0.").replace("1_", "1.")
                .replace("2_", "2.").replace("3_", "3.").replace("4_", "4.")
                .replace("5_", "5.").replace("6_", "6.").replace("7_", "7.")
                .replace("8_", "8.").replace("9_", "9.");
	}
	/**
	 * Unlike the version setters, this replaces every underscore, so "A_1" becomes "A.1".
	 */
	public void setDevice_DeviceInfo_HardwareVersion(String s) {
		Device_DeviceInfo_HardwareVersion = s.replace("_", ".");
	}
	/**
	 * IMSI, IMEI and model name are stored as given.
	 */
	public void setDevice_DeviceInfo_X_ZTE_IMSI(String s) {
		Device_DeviceInfo_X_ZTE_IMSI = s;
	}
	public void setDevice_DeviceInfo_X_ZTE_IMEI(String s) {
		Device_DeviceInfo_X_ZTE_IMEI = s;
	}
	public void setDevice_DeviceInfo_ModelName(String s) {
		Device_DeviceInfo_ModelName = s;
	}
	/**
	 * Same digit-aware conversion as the firmware version, so only underscores that follow a digit
	 * change.
	 */
	public void setDevice_DeviceInfo_SoftwareVersion(String s) {
		Device_DeviceInfo_SoftwareVersion = s.replace("0_", "0.").replace("1_", "1.")
                .replace("2_", "2.").replace("3_", "3.").replace("4_", "4.")
                .replace("5_", "5.").replace("6_", "6.").replace("7_", "7.")
                .replace("8_", "8.").replace("9_", "9.");
	}

	/**
	 * Writes eleven fields in a fixed order that the Parcel constructor reads back in the same
	 * order; adding a field means adding it at the same position in both, or every later value is
	 * read into the wrong field. The flags argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address);
    	dest.writeString(Device_IP_Interface_1_IPv4Address_1_IPAddress);
    	dest.writeString(Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address);
    	dest.writeString(Device_DHCPv4_Server_Pool_1_IPRouters);
    	dest.writeString(Device_DeviceInfo_X_ZTE_IMSI);
    	dest.writeString(Device_DeviceInfo_X_ZTE_IMEI);
    	dest.writeString(Device_DeviceInfo_HardwareVersion);
    	dest.writeString(Device_DeviceInfo_ModemFirmwareVersion);
    	dest.writeString(Device_Cellular_Interface_1_USIM_MSISDN);
    	dest.writeString(Device_DeviceInfo_SoftwareVersion);
        dest.writeString(Device_DeviceInfo_ModelName);
    }
    /**
     * Reads the eleven fields in the order writeToParcel wrote them, assigning them directly
     * instead of through setters, so the underscore conversion and key decoding are not applied a
     * second time; every other field stays null on the rebuilt object.
     */
    public Tr069info(Parcel src) {
    			Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address = src.readString();
    			Device_IP_Interface_1_IPv4Address_1_IPAddress = src.readString();
    			Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address = src.readString();
    			Device_DHCPv4_Server_Pool_1_IPRouters = src.readString();
    			Device_DeviceInfo_X_ZTE_IMSI = src.readString();
    			Device_DeviceInfo_X_ZTE_IMEI = src.readString();
    			Device_DeviceInfo_HardwareVersion = src.readString();
    			Device_DeviceInfo_ModemFirmwareVersion = src.readString();
    			Device_Cellular_Interface_1_USIM_MSISDN = src.readString();
    			Device_DeviceInfo_SoftwareVersion = src.readString();
                Device_DeviceInfo_ModelName = src.readString();
    }

    
    /**
     * Creates an empty object with all fields null, to be filled through setters.
     */
    public Tr069info(){
    }
    /**
     * Android finds this static CREATOR field by name to rebuild objects from a Parcel;
     * createFromParcel hands the Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<Tr069info> CREATOR = new Parcelable.Creator<Tr069info>() {
        @Override
        public Tr069info createFromParcel(Parcel in) {
            return new Tr069info(in);
        }

        // Allocates an array of the requested size whose elements are all null.
        @Override
        public Tr069info[] newArray(int size) {
            return new Tr069info[size];
        }
    };
}
