/*
 * Holds APN form values as strings for both IPv4 and IPv6, starting from defaults: pdpType "IP",
 * auth mode "none", address type "auto" and empty text. fromConfigItem builds a fresh instance and
 * copies the IPv4 values, then the IPv6 values, from an APNConfigItem through valueOrDefault. It
 * finally overwrites pdpType with the item's PdpType name, replacing the "IP" set during the IPv4
 * fill.
 */
package com.talletia.linkpro.ui.tool.apn;

import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;

public class ApnFormData {
	public String pdpType;
	public String profileName;

	public String ipv4AuthMode;
	public String ipv4Apn;
	public String ipv4Username;
	public String ipv4Password;
	public String ipv4AddressType;
	public String ipv4DnsType;
	public String ipv4Extra;

	public String ipv6AuthMode;
	public String ipv6Apn;
	public String ipv6Username;
	public String ipv6Password;
	public String ipv6AddressType;
	public String ipv6DnsType;
	public String ipv6Extra;


	public ApnFormData() {
		pdpType = "IP";
		profileName = "";

		ipv4AuthMode = "none";
		ipv4Apn = "";
		ipv4Username = "";
		ipv4Password = "";
		ipv4AddressType = "";
		ipv4DnsType = "";
		ipv4Extra = "";

		ipv6AuthMode = "none";
		ipv6Apn = "";
		ipv6Username = "";
		ipv6Password = "";
		ipv6AddressType = "";
		ipv6DnsType = "";
		ipv6Extra = "";

		// reset() runs last, so a new instance ends with both address types set to "auto" rather
		// than the empty strings assigned above.
		reset();
	}

	/**
	 * Null and empty both give the default. For example, valueOrDefault("", "none") returns
	 * "none", while valueOrDefault("abc", "none") returns "abc".
	 */
	public static String valueOrDefault(String value, String defaultValue) {
		if (value == null) return defaultValue;
		if (value.isEmpty()) return defaultValue;
		return value;
	}

	public static void fillIpv4Fields(APNConfigItem info, ApnFormData apnFormData) {
		apnFormData.pdpType = "IP";

		apnFormData.profileName = valueOrDefault(info.getProfileName(), "");

		apnFormData.ipv4Apn = valueOrDefault(info.getIpv4WanApn(), "");
		// An auth mode whose string form is null or empty falls back to "none".
		apnFormData.ipv4AuthMode = valueOrDefault(ApnAuthMode.toStringValue(info.getIpv4PppAuthMode()), "none");

		apnFormData.ipv4Username = valueOrDefault(info.getIpv4PppUsername(), "");
		apnFormData.ipv4Password = valueOrDefault(info.getIpv4PppPassword(), "");
		// Address type, DNS type and extra are not read from the item; they are always set to
		// "auto", "" and "".
		apnFormData.ipv4AddressType = valueOrDefault("auto", "auto");
		apnFormData.ipv4DnsType = valueOrDefault("", "");
		apnFormData.ipv4Extra = valueOrDefault("", "");
	}

	public static void fillIpv6Fields(APNConfigItem info, ApnFormData apnFormData) {
		apnFormData.ipv6Apn = valueOrDefault(info.getIpv6WanApn(), "");
		apnFormData.ipv6AuthMode = valueOrDefault(ApnAuthMode.toStringValue(info.getIpv6PppAuthMode()), "none");
		apnFormData.ipv6Username = valueOrDefault(info.getIpv6PppUsername(), "");
		apnFormData.ipv6Password = valueOrDefault(info.getIpv6PppPassword(), "");

		apnFormData.ipv6AddressType = valueOrDefault("auto", "auto");
		apnFormData.ipv6DnsType = valueOrDefault("", "");
		apnFormData.ipv6Extra = valueOrDefault("", "");
	}

	public static ApnFormData fromConfigItem(APNConfigItem apnConfigItemInfo) {
		ApnFormData apnFormData = new ApnFormData();

		fillIpv4Fields(apnConfigItemInfo, apnFormData);

		fillIpv6Fields(apnConfigItemInfo, apnFormData);

		// Must follow the fills, because fillIpv4Fields sets pdpType to "IP". It also assumes
		// getPdpType() is non-null.
		apnFormData.pdpType = apnConfigItemInfo.getPdpType().name();

		return apnFormData;
	}

	public void reset() {
		pdpType = "IP";
		profileName = "";

		ipv4AuthMode = "none";
		ipv4Apn = "";
		ipv4Username = "";
		ipv4Password = "";
		ipv4AddressType = "auto";
		ipv4DnsType = "";
		ipv4Extra = "";

		ipv6AuthMode = "none";
		ipv6Apn = "";
		ipv6Username = "";
		ipv6Password = "";
		ipv6AddressType = "auto";
		ipv6DnsType = "";
		ipv6Extra = "";
	}
}
