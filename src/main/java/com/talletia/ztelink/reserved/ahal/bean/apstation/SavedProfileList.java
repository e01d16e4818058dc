/*
 * Holds a saved Wi-Fi profile list as six profile string slots plus a profile count. The
 * no-argument constructor fills every slot with an empty string and the count with 0, so a fresh
 * instance has no null values. HttpApiApWeb60.modifyProfile reads all seven values and sends them
 * back to the device unchanged next to the updated profile.
 */
package com.talletia.ztelink.reserved.ahal.bean.apstation;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

public class SavedProfileList extends BeanBase {
    /**
     * First of the six profile slots. HttpApiApWeb60.modifyProfile sends it under the key
     * "wifi_profile", and the numbered slots go under their own matching keys.
     */
    private String wifi_profile;
    private String wifi_profile1;
    private String wifi_profile2;
    private String wifi_profile3;
    private String wifi_profile4;
    private String wifi_profile5;
    /**
     * Profile count. It is boxed, so the setter and the full constructor can store null here,
     * unlike the default constructor.
     */
    private Integer wifi_profile_num;

    /**
     * Gives a list with nothing saved: six empty slots and a count of 0. modifyProfile would turn
     * that count into the string "0".
     */
    public SavedProfileList() {
        wifi_profile = "";
        wifi_profile1 = "";
        wifi_profile2 = "";
        wifi_profile3 = "";
        wifi_profile4 = "";
        wifi_profile5 = "";
        wifi_profile_num = 0;
    }

    public String getWifi_profile() {
        return wifi_profile;
    }

    public String getWifi_profile1() {
        return wifi_profile1;
    }

    public String getWifi_profile2() {
        return wifi_profile2;
    }

    public String getWifi_profile3() {
        return wifi_profile3;
    }

    public String getWifi_profile4() {
        return wifi_profile4;
    }

    public String getWifi_profile5() {
        return wifi_profile5;
    }

    public Integer getWifi_profile_num() {
        return wifi_profile_num;
    }

    public void setWifi_profile(String wifi_profile) {
        this.wifi_profile = wifi_profile;
    }

    public void setWifi_profile1(String wifi_profile1) {
        this.wifi_profile1 = wifi_profile1;
    }

    public void setWifi_profile2(String wifi_profile2) {
        this.wifi_profile2 = wifi_profile2;
    }

    public void setWifi_profile3(String wifi_profile3) {
        this.wifi_profile3 = wifi_profile3;
    }

    public void setWifi_profile4(String wifi_profile4) {
        this.wifi_profile4 = wifi_profile4;
    }

    public void setWifi_profile5(String wifi_profile5) {
        this.wifi_profile5 = wifi_profile5;
    }

    public void setWifi_profile_num(Integer wifi_profile_num) {
        this.wifi_profile_num = wifi_profile_num;
    }

    /**
     * Stores the arguments as given, with no check that the count matches how many slots are
     * non-empty.
     */
    public SavedProfileList(String wifi_profile, String wifi_profile1, String wifi_profile2, String wifi_profile3, String wifi_profile4, String wifi_profile5, Integer wifi_profile_num) {
        this.wifi_profile = wifi_profile;
        this.wifi_profile1 = wifi_profile1;
        this.wifi_profile2 = wifi_profile2;
        this.wifi_profile3 = wifi_profile3;
        this.wifi_profile4 = wifi_profile4;
        this.wifi_profile5 = wifi_profile5;
        this.wifi_profile_num = wifi_profile_num;
    }
}
