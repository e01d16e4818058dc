/*
 * Holds one scanned access point's channel data in nullable fields and converts it into an
 * ApChannelInfo; the numeric getters turn unset values into 0, so callers and toApChannelInfo
 * never receive a null number.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

public class ApChannelInfoForHuiTube extends BeanBase {
    private Integer ap_rssi = null;
    private Integer channel = null;
    private Integer channel_rssi_level = null;
    private Integer isp_flag = null;
    private String mac_addr = null;
    private String ssid = null;

    /**
     * Inclusive bounds of the range isDfsChannel checks: channels 52 and 140 count, 48 and 144 do
     * not.
     */
    public static final Integer minDfsChannel = 52;
    public static final Integer maxDfsChannel = 140;

    public static boolean isDfsChannel(int channel){
        return channel>=minDfsChannel&&channel<=maxDfsChannel;
    }

    /**
     * An unset channel reads as 0 here and so is never reported as DFS.
     */
    public boolean isDfsChannel(){
        return isDfsChannel(getChannel());
    }


    public Integer getAp_rssi() {
        return ap_rssi== null? 0: ap_rssi;
    }

    public Integer getChannel() {
        return channel==null? 0: channel;
    }

    public Integer getChannel_rssi_level() {
        return channel_rssi_level==null? 0: channel_rssi_level;
    }

    public Integer getIsp_flag() {
        return isp_flag==null? 0: isp_flag;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAp_rssi(Integer ap_rssi) {
        this.ap_rssi = ap_rssi;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChannel_rssi_level(Integer channel_rssi_level) {
        this.channel_rssi_level = channel_rssi_level;
    }

    public void setIsp_flag(Integer isp_flag) {
        this.isp_flag = isp_flag;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public ApChannelInfo toApChannelInfo(){
        ApChannelInfo apChannelInfo = new ApChannelInfo();
        // isMe is true only when isp_flag is exactly 1; an unset flag reads as 0 and gives false.
        // The MAC and SSID are passed on as they are and may be null.
        apChannelInfo.setIsMe(getIsp_flag()==1);
        apChannelInfo.setApRssi(getAp_rssi());
        apChannelInfo.setChannel(getChannel());
        apChannelInfo.setChannelRssiLevel(getChannel_rssi_level());
        apChannelInfo.setMacAddress(getMac_addr());
        apChannelInfo.setSsid(getSsid());
        return apChannelInfo;
    }
}
