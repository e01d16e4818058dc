/*
 * Holds advanced radio settings for one Wi-Fi chip: chip index, country code, wireless mode,
 * bandwidth, band, channel, and a public indexSetting. Both constructors and clear take their
 * defaults from initData, so a reset object matches a newly built one with chip index 0. Setters
 * return this, and most numeric setters take a boxed Integer that is unboxed on assignment.
 * equals(ChipAdvancedInfo) matches on chip index alone, while equals(Object) compares the full
 * settings.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;

public class ChipAdvancedInfo extends BeanBase {

    /*******************************************************************************************
     * Definition
     ******************************************************************************************/
    private int chipIndex = 0;
    private String countryCode = "";
    private int wirelessMode = 4;
    private int bandWidth = 0;
    private HotSpotBandCode band = HotSpotBandCode.BAND_2_4_GHZ;
    private int channel = 0;
    /**
     * This field is public and can be written directly. It is left out of equals, hashCode and
     * toString, so two objects that differ only here compare equal.
     */
    public int indexSetting = 0;

    /*******************************************************************************************
     * Methods
     ******************************************************************************************/
    public ChipAdvancedInfo() {
        initData();
    }

    /**
     * Repeats the field initializer values so that clear can restore the defaults on an existing
     * object. The defaults are wirelessMode 4, band BAND_2_4_GHZ, and 0 or an empty string
     * elsewhere.
     */
    private void initData() {
        this.chipIndex = 0;
        this.wirelessMode = 4;
        this.countryCode = "";
        this.bandWidth = 0;
        this.band = HotSpotBandCode.BAND_2_4_GHZ;
        this.channel = 0;
        this.indexSetting = 0;
    }

    /**
     * Resets every field, including chipIndex, to its default and returns this. A caller that
     * needs to keep the chip identity must set it again afterwards.
     */
    public ChipAdvancedInfo clear() {
        initData();
        return this;
    }

    /**
     * Java picks this overload only when the argument's static type is ChipAdvancedInfo. It
     * ignores every setting except the chip index, and a null argument gives false.
     */
    public boolean equals(ChipAdvancedInfo that) {
        if(that == null){
            return false;
        }
        return chipIndex == that.getChipIndex();
    }

    /*******************************************************************************************
     * Public Getter Setter
     ******************************************************************************************/
    public HotSpotBandCode getBand() {
        return band;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public int getChannel() {
        return channel;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getIndexSetting() {
        return indexSetting;
    }

    public int getWirelessMode() {
        return wirelessMode;
    }

    /**
     * Takes the band as text and converts it through HotSpotBandCode.fromStringValue. What an
     * unrecognised string becomes depends on that method.
     */
    public ChipAdvancedInfo setBand(String band) {
        this.band = HotSpotBandCode.fromStringValue(band);
        return this;
    }

    public ChipAdvancedInfo setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
        return this;
    }

    /**
     * The Integer is unboxed into a primitive int, so passing null throws NullPointerException.
     * The same holds for the other setters that take an Integer.
     */
    public ChipAdvancedInfo setChannel(Integer channel) {
        this.channel = channel;
        return this;
    }

    public ChipAdvancedInfo setChipIndex(Integer chipIndex) {
        this.chipIndex = chipIndex;
        return this;
    }

    public ChipAdvancedInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ChipAdvancedInfo setIndexSetting(Integer indexSetting) {
        this.indexSetting = indexSetting;
        return this;
    }

    public ChipAdvancedInfo setWirelessMode(Integer wirelessMode) {
        this.wirelessMode = wirelessMode;
        return this;
    }

    @Override
    public String toString() {
        return "ChipAdvancedInfo{" +
                "chipIndex=" + chipIndex +
                ", countryCode='" + countryCode + '\'' +
                ", wirelessMode=" + wirelessMode +
                ", bandWidth=" + bandWidth +
                ", band=" + band +
                ", channel=" + channel +
                '}';
    }

    /**
     * Runs initData first so every other field gets its default, then overrides only chipIndex.
     * For example, new ChipAdvancedInfo(1) equals a default object whose chip index was then set
     * to 1.
     */
    public ChipAdvancedInfo(int chipIndex) {
        initData();
        this.chipIndex = chipIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChipAdvancedInfo that = (ChipAdvancedInfo) o;
        if (chipIndex != that.chipIndex) return false;
        if (wirelessMode != that.wirelessMode) return false;
        if (bandWidth != that.bandWidth) return false;
        if (channel != that.channel) return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        // band is compared by reference, and hashCode maps a null band to 0. indexSetting takes
        // part in neither method.
        return band == that.band;

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals(Object) compares, with multiplier 31.
        int result = chipIndex;
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + wirelessMode;
        result = 31 * result + bandWidth;
        result = 31 * result + (band != null ? band.hashCode() : 0);
        result = 31 * result + channel;
        return result;
    }
}
