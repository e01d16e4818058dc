/*
 * Reads the router's ten APN slots and builds an ApnProfile from them. Each slot arrives as two
 * delimited strings, APN_configN for the IPv4 fields and ipv6_APN_configN for the IPv6 fields,
 * alongside the selected mode and PDP type. The setters fill these raw strings, and
 * toApnConfigInformation splits each pair into an APNConfigItem. The profile's current index comes
 * from the caller's argument, while Current_index is reachable only through its own getter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import java.util.ArrayList;
import java.util.List;

public class ApnSetting extends BeanBase {
    /**
     * Field names are the router keys, so the numbered slot names must stay exactly as spelled.
     */
    private String Current_index = "";
    private String apn_mode = "";
    private String pdp_type = "";
    private String APN_config0 = "";
    private String APN_config1 = "";
    private String APN_config2 = "";
    private String APN_config3 = "";
    private String APN_config4 = "";
    private String APN_config5 = "";
    private String APN_config6 = "";
    private String APN_config7 = "";
    private String APN_config8 = "";
    private String APN_config9 = "";
    private String ipv6_APN_config0 = "";
    private String ipv6_APN_config1 = "";
    private String ipv6_APN_config2 = "";
    private String ipv6_APN_config3 = "";
    private String ipv6_APN_config4 = "";
    private String ipv6_APN_config5 = "";
    private String ipv6_APN_config6 = "";
    private String ipv6_APN_config7 = "";
    private String ipv6_APN_config8 = "";
    private String ipv6_APN_config9 = "";

    public String getCurrent_index() {
        return Current_index;
    }

    public void setCurrent_index(String Current_index) {
        this.Current_index = Current_index;
    }

    public void setApn_mode(String apn_mode) {
        this.apn_mode = apn_mode;
    }

    public void setPdp_type(String pdp_type) {
        this.pdp_type = pdp_type;
    }

    public void setAPN_config0(String APN_config0) {
        this.APN_config0 = APN_config0;
    }

    public void setAPN_config1(String APN_config1) {
        this.APN_config1 = APN_config1;
    }

    public void setAPN_config2(String APN_config2) {
        this.APN_config2 = APN_config2;
    }

    public void setAPN_config3(String APN_config3) {
        this.APN_config3 = APN_config3;
    }

    public void setAPN_config4(String APN_config4) {
        this.APN_config4 = APN_config4;
    }

    public void setAPN_config5(String APN_config5) {
        this.APN_config5 = APN_config5;
    }

    public void setAPN_config6(String APN_config6) {
        this.APN_config6 = APN_config6;
    }

    public void setAPN_config7(String APN_config7) {
        this.APN_config7 = APN_config7;
    }

    public void setAPN_config8(String APN_config8) {
        this.APN_config8 = APN_config8;
    }

    public void setAPN_config9(String APN_config9) {
        this.APN_config9 = APN_config9;
    }

    public void setIpv6_APN_config0(String ipv6_APN_config0) {
        this.ipv6_APN_config0 = ipv6_APN_config0;
    }

    public void setIpv6_APN_config1(String ipv6_APN_config1) {
        this.ipv6_APN_config1 = ipv6_APN_config1;
    }

    public void setIpv6_APN_config2(String ipv6_APN_config2) {
        this.ipv6_APN_config2 = ipv6_APN_config2;
    }

    public void setIpv6_APN_config3(String ipv6_APN_config3) {
        this.ipv6_APN_config3 = ipv6_APN_config3;
    }

    public void setIpv6_APN_config4(String ipv6_APN_config4) {
        this.ipv6_APN_config4 = ipv6_APN_config4;
    }

    public void setIpv6_APN_config5(String ipv6_APN_config5) {
        this.ipv6_APN_config5 = ipv6_APN_config5;
    }

    public void setIpv6_APN_config6(String ipv6_APN_config6) {
        this.ipv6_APN_config6 = ipv6_APN_config6;
    }

    public void setIpv6_APN_config7(String ipv6_APN_config7) {
        this.ipv6_APN_config7 = ipv6_APN_config7;
    }

    public void setIpv6_APN_config8(String ipv6_APN_config8) {
        this.ipv6_APN_config8 = ipv6_APN_config8;
    }

    public void setIpv6_APN_config9(String ipv6_APN_config9) {
        this.ipv6_APN_config9 = ipv6_APN_config9;
    }

    /**
     * Each APN_configN is "profile_name($)apn($)auth_mode($)username($)password($)pdp_type" and
     * ipv6_APN_configN the same for IPv6; empty slots are skipped.
     */
    public ApnProfile toApnConfigInformation(String currentIndex) {
        // The two arrays line up by slot, so v4[i] and v6[i] always describe the same slot i.
        String[] v4 = {APN_config0, APN_config1, APN_config2, APN_config3, APN_config4,
                APN_config5, APN_config6, APN_config7, APN_config8, APN_config9};
        String[] v6 = {ipv6_APN_config0, ipv6_APN_config1, ipv6_APN_config2, ipv6_APN_config3,
                ipv6_APN_config4, ipv6_APN_config5, ipv6_APN_config6, ipv6_APN_config7,
                ipv6_APN_config8, ipv6_APN_config9};
        List<APNConfigItem> manual = new ArrayList<>();
        for (int i = 0; i < v4.length; i++) {
            // A slot whose IPv4 text is null or empty is skipped whatever its IPv6 text holds, so
            // only filled slots become items.
            if (TextUtils.isEmpty(v4[i])) {
                continue;
            }
            // Appending five separators and splitting with limit -1 keeps trailing empty fields,
            // so at least six entries exist and f[5] never goes out of range. For example,
            // "Net($)web($)x($)u($)p($)IP" gives f[0] "Net", f[1] "web", f[2] "x", f[3] "u", f[4]
            // "p" and f[5] "IP".
            String[] f = (v4[i] + "($)($)($)($)($)").split("\\(\\$\\)", -1);
            // A null IPv6 string is treated as empty and yields six empty fields, so the IPv6 APN,
            // username and password stay empty, and the auth mode is whatever
            // ApnAuthMode.fromStringValue returns for empty text.
            String[] f6 = ((v6[i] == null ? "" : v6[i]) + "($)($)($)($)($)").split("\\(\\$\\)", -1);
            APNConfigItem item = new APNConfigItem();
            // The index is the slot number, not the list position, so with slots 0 and 3 filled
            // the items carry "0" and "3".
            item.setIndex(String.valueOf(i));
            // The PDP type is read only from the IPv4 string's sixth field; the IPv6 string's
            // first and sixth fields are never read.
            item.setProfileName(f[0]);
            item.setIpv4WanApn(f[1]);
            item.setIpv4PppAuthMode(ApnAuthMode.fromStringValue(f[2]));
            item.setIpv4PppUsername(f[3]);
            item.setIpv4PppPassword(f[4]);
            item.setPdptype(PdpType.fromStringValue(f[5]));
            item.setIpv6WanApn(f6[1]);
            item.setIpv6PppAuthMode(ApnAuthMode.fromStringValue(f6[2]));
            item.setIpv6PppUsername(f6[3]);
            item.setIpv6PppPassword(f6[4]);
            manual.add(item);
        }
        ApnProfile profile = new ApnProfile();
        profile.setCurrentIndex(currentIndex);
        // Mode and PDP type are converted from the raw apn_mode and pdp_type text by each enum's
        // fromStringValue.
        profile.setApnMode(ApnModeType.fromStringValue(apn_mode));
        profile.setPdpType(PdpType.fromStringValue(pdp_type));
        profile.setApnManualProfileList(manual);
        return profile;
    }
}
