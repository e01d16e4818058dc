/*
 * Holds a hotspot module's capability flags and levels as ints and answers yes/no questions from
 * them. Most flags count as set only when equal to 1, and some answers combine fields: the QR
 * display checks also require QR support, and isSupportDevice requires four fields at once. clear
 * and both constructors give every field the same defaults apart from the values passed in, and
 * clone copies all thirteen fields into a new instance through the setters.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class HotspotModuleCapability extends BeanBase implements Cloneable{
    private int IsSupportQrCode;
    private int IsSupportWiFiSwitch;
    private int IsSupportInternetWiFi;
    private int WiFiChipCount;
    private int SupportedAccessControlMode;
    private int IsSupportBandSwitch;
    private int BlackWhiteListControlLevel;
    private int CoverageControlLevel;
    private int WiFiAdvancedSettingsControlLevel;
    private int IsSupportGuestSsidTimeSwitch;
    private int IsSupportSleepWeek;
    private int IsDisplayQrCode = 0;
    private int IsDisplayMQrCode = 0;

    public int getCoverageControlLevel() {
        return CoverageControlLevel;
    }

    public boolean getIsSupportSleepWeek(){
        return IsSupportSleepWeek == 1;
    }

    public int getWiFiChipCount() {
        return WiFiChipCount;
    }

    public boolean isSupportQRCode(){
        return IsSupportQrCode == 1;
    }

    public boolean isDisplayMQrCode() {
        // A display value of 1 counts only if QR support is also 1, e.g. IsSupportQrCode 0 with
        // IsDisplayMQrCode 1 gives false.
        return isSupportQRCode() && IsDisplayMQrCode == 1;
    }

    public boolean isDisplayQrCode() {
        return isSupportQRCode() && IsDisplayQrCode == 1;
    }

    public boolean isSupportGuestSsidTimeSwitch(){
        return IsSupportGuestSsidTimeSwitch == 1;
    }

    public boolean isSupportInternetWiFi() {
        return IsSupportInternetWiFi ==1;
    }

    public boolean isSupportWiFiSwitch(){
        return IsSupportWiFiSwitch == 1;
    }

    public boolean isSupportBlock(){
        // Only access control mode 2 counts; 0, 1 or any other value gives false.
        return SupportedAccessControlMode == 2;
    }

    public boolean isSupportDevice(){
        // True only with band switch 0, black/white list level 0, coverage level 0 and advanced
        // settings level 1, which are exactly the defaults, so a freshly cleared instance answers
        // true until one of these changes.
        return IsSupportBandSwitch == 0 && BlackWhiteListControlLevel == 0
                && CoverageControlLevel == 0 && WiFiAdvancedSettingsControlLevel == 1;
    }

    /**
     * The setters take Integer and unbox into int fields, so passing null throws
     * NullPointerException.
     */
    public void setIsSupportBandSwitch(Integer isNoForwarding) {
        IsSupportBandSwitch = isNoForwarding;
    }

    public void setIsDisplayQrCode(Integer isDisplayQrCode) {
        IsDisplayQrCode = isDisplayQrCode;
    }

    public void setIsDisplayMQrCode(Integer isDisplayMQrCode) {
        IsDisplayMQrCode = isDisplayMQrCode;
    }

    public void setCoverageControlLevel(Integer coverageControlLevel) {
        CoverageControlLevel = coverageControlLevel;
    }

    public void setBlackWhiteListControlLevel(Integer maxConnectedCount) {
        BlackWhiteListControlLevel = maxConnectedCount;
    }

    public void setSupportedAccessControlMode(Integer supportedAccessControlMode) {
        SupportedAccessControlMode = supportedAccessControlMode;
    }

    public void setWiFiAdvancedSettingsControlLevel(Integer wiFiAdvancedSettingsControlLevel) {
        WiFiAdvancedSettingsControlLevel = wiFiAdvancedSettingsControlLevel;
    }

    public void setWiFiChipCount(Integer wiFiChipCount) {
        WiFiChipCount = wiFiChipCount;
    }

    public void setIsSupportInternetWiFi(Integer isSupportInternetWiFi) {
        IsSupportInternetWiFi = isSupportInternetWiFi;
    }

    public void setIsSupportWiFiSwitch(Integer isSupportWiFiSwitch) {
        IsSupportWiFiSwitch = isSupportWiFiSwitch;
    }

    public void setIsSupportQrCode(Integer isSupportQRCode){
        IsSupportQrCode = isSupportQRCode;
    }

    public void setIsSupportGuestSsidTimeSwitch(Integer isSupportGuestSsidTimeSwitch) {
        IsSupportGuestSsidTimeSwitch = isSupportGuestSsidTimeSwitch;
    }

    public void setIsSupportSleepWeek(Integer isSupportWeek) {
        IsSupportSleepWeek = isSupportWeek;
    }

    @Override
    public HotspotModuleCapability clone() {
        // A new instance is built instead of calling super.clone, so no CloneNotSupportedException
        // can arise, and since every field is an int the copy shares no state with the original.
        HotspotModuleCapability item = new HotspotModuleCapability();
        item.setIsSupportQrCode(IsSupportQrCode);
        item.setIsSupportWiFiSwitch(IsSupportWiFiSwitch);
        item.setIsSupportInternetWiFi(IsSupportInternetWiFi);
        item.setWiFiChipCount(WiFiChipCount);
        item.setSupportedAccessControlMode(SupportedAccessControlMode);
        item.setIsSupportBandSwitch(IsSupportBandSwitch);
        item.setBlackWhiteListControlLevel(BlackWhiteListControlLevel);
        item.setCoverageControlLevel(CoverageControlLevel);
        item.setWiFiAdvancedSettingsControlLevel(WiFiAdvancedSettingsControlLevel);
        item.setIsSupportGuestSsidTimeSwitch(IsSupportGuestSsidTimeSwitch);
        item.setIsSupportSleepWeek(IsSupportSleepWeek);
        item.setIsDisplayQrCode(IsDisplayQrCode);
        item.setIsDisplayMQrCode(IsDisplayMQrCode);
        return item;
    }

    public HotspotModuleCapability() {
        // These two assignments are repeated by clear, which sets every field including them.
        IsDisplayQrCode = 0;
        IsDisplayMQrCode = 0;
        clear();
    }

    public void clear(){
        IsSupportQrCode = 0;
        IsSupportWiFiSwitch = 0;
        IsSupportInternetWiFi = 0;
        WiFiChipCount = 0;
        SupportedAccessControlMode = 0;
        IsSupportBandSwitch = 0;
        BlackWhiteListControlLevel = 0;
        CoverageControlLevel = 0;
        // The advanced settings level defaults to 1, not 0, which is what makes isSupportDevice
        // true by default.
        WiFiAdvancedSettingsControlLevel = 1;
        IsSupportGuestSsidTimeSwitch = 0;
        IsSupportSleepWeek = 0;
        IsDisplayQrCode = 0;
        IsDisplayMQrCode = 0;
    }

    public HotspotModuleCapability(boolean isSupportQrCode, boolean isSupportWiFiSwitch,
                                   int wiFiChipCount, int supportedAccessControlMode) {
        // The booleans are stored as 1 or 0 so the == 1 checks read them back; every other field
        // takes the same default as clear.
        IsSupportQrCode = isSupportQrCode ? 1 : 0;
        IsSupportWiFiSwitch = isSupportWiFiSwitch ? 1 : 0;
        IsSupportInternetWiFi = 0;
        WiFiChipCount = wiFiChipCount;
        SupportedAccessControlMode = supportedAccessControlMode;
        IsSupportBandSwitch = 0;
        BlackWhiteListControlLevel = 0;
        CoverageControlLevel = 0;
        WiFiAdvancedSettingsControlLevel = 1;
        IsSupportGuestSsidTimeSwitch = 0;
        IsSupportSleepWeek = 0;
        IsDisplayQrCode = 0;
        IsDisplayMQrCode = 0;
    }
}
