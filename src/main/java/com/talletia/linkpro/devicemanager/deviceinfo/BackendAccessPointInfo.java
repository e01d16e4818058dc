package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.Objects;

/**
 * Settings of one wireless access point. All fields are public and written directly.
 */
public class BackendAccessPointInfo {
    public enum ChannelBandWidth {
        CHANNEL_BANDWIDTH_20,
        CHANNEL_BANDWIDTH_20_40,
        CHANNEL_BANDWIDTH_40,
        CHANNEL_BANDWIDTH_80,
        CHANNEL_BANDWIDTH_20_40_80,
        CHANNEL_BANDWIDTH_160,
        CHANNEL_BANDWIDTH_20_40_80_160
    }

    public enum WirelessMode {
        MODE_802_11_B,
        MODE_802_11_G,
        MODE_802_11_N,
        MODE_802_11_BG,
        MODE_802_11_BGN,
        MODE_802_11_A,
        MODE_802_11_ANAC,
        MODE_802_11_AN,
        MODE_802_11_AN_X
    }

    public enum HotSpotBand {
        BAND_2_4_GHZ,
        BAND_5_GHZ
    }

    public enum EncrypType {
        NONE,
        WEP,
        AES,
        TKIP,
        CCMP,
        TKIPCCMP,
        TKIPAES
    }

    /*
     * Wireless Authenticate Mode
     */
    public enum AuthMode {
        OPEN,
        WPA2PSK,
        WPAPSKWPA2PSK,
        WPA3PSK,
        WPA2PSKWPA3PSK,
        SHARED,
        WPAPSK;

        /**
         * SHARED and WPAPSK hit the default and map to NONE, like OPEN. WPA2PSK, WPA3PSK and the
         * WPA2/WPA3 mix all give CCMP.
         */
        public EncrypType toEncrypType() {
            switch (this) {
                case OPEN:
                    return EncrypType.NONE;
                case WPA2PSK:
                    return EncrypType.CCMP;
                case WPAPSKWPA2PSK:
                    return EncrypType.TKIPCCMP;
                case WPA3PSK:
                    return EncrypType.CCMP;
                case WPA2PSKWPA3PSK:
                    return EncrypType.CCMP;
                default:
                    return EncrypType.NONE;
            }
        }
    }

    /** The index of chips, default value = 0 */
    public int mChipIndex = 0;

    /** The index of access point, default value = 0 */
    public int mAccessPointIndex = 0;

    /** Indicates whether to enable hotspot switch, default value = false */
    public boolean mEnableHotSpotSwitch = false;

    /** The QR code of access point */
    public String mQrCodeUrl = "";

    /** The SSID of access point */
    public String mSSID = "";

    /** The password of access point */
    public String mPassword = "";

    /** The authenticated mode of access point */
    public AuthMode mAuthMode = AuthMode.OPEN;

    /** Country code */
    public String mCountryCode = "";

    /** The maximum number that can connect to wireless network */
    public int mMaxConnectedCount;

    /** Indicates whether to hide hotspot */
    public boolean mHideHotSpot;

    /** Indicates whether to NoForwarding */
    public boolean mNoForwarding;

    /** Support security mode encrytion mode */
    public EncrypType mEncrypType;

    /** Wireless network mode */
    public WirelessMode mWirelessMode = WirelessMode.MODE_802_11_BGN;

    /** Bandwidth configuration of access point */
     public ChannelBandWidth mBandWidth = ChannelBandWidth.CHANNEL_BANDWIDTH_20;

    /** Band of access point */
     public HotSpotBand mBand = HotSpotBand.BAND_2_4_GHZ;

    /** The channel number of access point, default value = 0 */
    public int mChannel = 0;

    /**
     * Defaults to false and takes part in equals.
     */
    public boolean mIsHost;

    /** The guest access time validity of access point */
    public int mGuestAccessTime = 0;

    /** Current station number of access point, default value = 0 */
    public int mCurrentStationNumber = 0;

    /** Indicates whether the mesh is applicable */
    public boolean mIsMeshStatus = false;

    public boolean syncTo5G = false;

    public boolean mBandSteerEnable = false;

    @Override
    public boolean equals(Object obj) {
        // Because of instanceof, a subclass instance can compare equal to this type.
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof BackendAccessPointInfo)) {
            return false;
        }

        BackendAccessPointInfo item = (BackendAccessPointInfo) obj;

        // String fields compare null-safely. mGuestAccessTime, mCurrentStationNumber,
        // mIsMeshStatus, syncTo5G and mBandSteerEnable are left out, so access points differing
        // only there are equal.
        return mChipIndex == item.mChipIndex
                && mAccessPointIndex == item.mAccessPointIndex
                && mEnableHotSpotSwitch == item.mEnableHotSpotSwitch
                && (mQrCodeUrl != null ? mQrCodeUrl.equals(item.mQrCodeUrl) : item.mQrCodeUrl == null)
                && mMaxConnectedCount == item.mMaxConnectedCount
                && (mSSID != null ? mSSID.equals(item.mSSID) : item.mSSID == null)
                && (mPassword != null ? mPassword.equals(item.mPassword) : item.mPassword == null)
                && mAuthMode == item.mAuthMode
                && mHideHotSpot == item.mHideHotSpot
                && mNoForwarding == item.mNoForwarding
                && mEncrypType == item.mEncrypType
                && (mCountryCode != null ? mCountryCode.equals(item.mCountryCode) : item.mCountryCode == null)
                && mWirelessMode == item.mWirelessMode
                && mBandWidth == item.mBandWidth
                && mBand == item.mBand
                && mChannel == item.mChannel
                && mIsHost == item.mIsHost;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mChipIndex, mAccessPointIndex, mEnableHotSpotSwitch, mQrCodeUrl,
                mMaxConnectedCount, mSSID, mPassword, mAuthMode, mHideHotSpot, mNoForwarding,
                mEncrypType, mCountryCode, mWirelessMode, mBandWidth, mBand, mChannel, mIsHost);
    }
}
