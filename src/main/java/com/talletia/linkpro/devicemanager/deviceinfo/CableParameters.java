/*
 * Gathers wired WAN settings: the active connection mode plus one parameter object per mode. Each
 * parameter object is a nested class with public fields that its constructor sets. The three
 * PPPoE-style classes each declare their own PPPOEDialMode enum, so their constants are distinct
 * types and cannot be assigned or compared across classes. Their equals methods compare only dial
 * mode, username and password, while the static-address class compares all five of its fields.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PppStatus;

public class CableParameters {
    public enum CableConnectionMode {
        PPPOE,
        STATIC,
        DHCP,
        WIFI,
        MULTIWAN,
        UNKNOW
    }

    /**
     * Holds PPPoE credentials, a dial mode and a link action; the only constructor overwrites
     * every field initializer, so a null argument replaces the default.
     */
    public static class CablePppoeParam {
        public enum PPPOEDialMode {
            MANUAL_DIAL,
            AUTO_DIAL
        }

        public String mUsername = "";
        public String mPassword = "";
        public PPPOEDialMode mDialMode = PPPOEDialMode.AUTO_DIAL;
        public LinkAction mPpoeAction = LinkAction.CONNECT;

        public CablePppoeParam(String mUsername, String mPassword, PPPOEDialMode mDialMode, LinkAction
                mPpoeAction) {
            this.mUsername = mUsername;
            this.mPassword = mPassword;
            this.mDialMode = mDialMode;
            this.mPpoeAction = mPpoeAction;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof CableParameters.CablePppoeParam)) {
                return false;
            }

            CableParameters.CablePppoeParam item =
                    (CableParameters.CablePppoeParam) obj;
            // Ignores mPpoeAction, so two parameter sets that differ only in the requested link
            // action are equal; a null string matches only another null.
            return mDialMode == item.mDialMode && (mUsername != null ? mUsername.equals(item.mUsername)
                    : item.mUsername == null) && (mPassword != null ? mPassword.equals(item.mPassword)
                    : item.mPassword == null);

        }
    }

    /**
     * Pairs PPPoE credentials and dial mode with a PPP status and a DHCP status string;
     * mDhcpStatus has no initializer, and the constructor sets all five fields.
     */
    public static class CpePppoeParamDualWlan {
        public enum PPPOEDialMode {
            MANUAL_DIAL,
            AUTO_DIAL
        }

        public String mUsername = "";
        public String mPassword = "";
        public PPPOEDialMode mDialMode = PPPOEDialMode.AUTO_DIAL;
        /**
         * Defaults to PPP_DISCONNECTED, but the constructor always overwrites it with its
         * argument.
         */
        public PppStatus mPppoeStatus = PppStatus.PPP_DISCONNECTED;
        public String mDhcpStatus;

        public CpePppoeParamDualWlan(String mUsername, String mPassword, PPPOEDialMode mDialMode, PppStatus
                mPppoeStatus, String mDhcpStatus) {
            this.mUsername = mUsername;
            this.mPassword = mPassword;
            this.mDialMode = mDialMode;
            this.mPppoeStatus = mPppoeStatus;
            this.mDhcpStatus = mDhcpStatus;
        }

        @Override
        public boolean equals(Object obj) {
            if ( obj == null) {
                return false;
            }
            if (!(obj instanceof CableParameters.CpePppoeParamDualWlan)) {
                return false;
            }
            CableParameters.CpePppoeParamDualWlan item =
                    (CableParameters.CpePppoeParamDualWlan) obj;
            // Neither status field is compared, so a connected record and a disconnected one with
            // the same credentials and dial mode are equal.
            return this.mDialMode == item.mDialMode && (this.mUsername != null ? this.mUsername.equals(item.mUsername)
                    : item.mUsername == null) && (this.mPassword != null ? this.mPassword.equals(item.mPassword) : item.mPassword == null);
        }
    }

    /**
     * Adds a WLAN index and a link action to the credentials and dial mode, all five set through
     * the constructor.
     */
    public static class CpePppoeParamDualWlanSetting {
        public enum PPPOEDialMode {
            MANUAL_DIAL,
            AUTO_DIAL
        }

        public String mUsername = "";
        public String mPassword = "";
        public PPPOEDialMode mDialMode = PPPOEDialMode.AUTO_DIAL;
        public int mWlanIndex = 0;
        public LinkAction mPpoeAction = LinkAction.CONNECT;

        public CpePppoeParamDualWlanSetting(String mUsername, String mPassword, PPPOEDialMode mDialMode, int
                mWlanIndex, LinkAction mPpoeAction) {
            this.mUsername = mUsername;
            this.mPassword = mPassword;
            this.mDialMode = mDialMode;
            this.mWlanIndex = mWlanIndex;
            this.mPpoeAction = mPpoeAction;
        }

        @Override
        public boolean equals(Object obj) {
            if ( obj == null) {
                return false;
            }
            if (!(obj instanceof CableParameters.CpePppoeParamDualWlanSetting)) {
                return false;
            }
            CableParameters.CpePppoeParamDualWlanSetting item =
                    (CableParameters.CpePppoeParamDualWlanSetting) obj;
            // Neither mWlanIndex nor mPpoeAction is compared, so settings for index 0 and index 1
            // with identical credentials and dial mode are equal.
            return this.mDialMode == item.mDialMode && (this.mUsername != null ? this.mUsername.equals(item.mUsername)
                    : item.mUsername == null) && (this.mPassword != null ? this.mPassword.equals(item.mPassword) : item.mPassword ==
                    null);
        }
    }

    /**
     * Static addressing values are held as strings taken directly from the constructor arguments,
     * with no format check.
     */
    public static class CableStaticParam {
        public String mStaticWanIpaddr;
        public String mStaticWanNetmask;
        public String mStaticWanGateway;
        public String mStaticWanPrimaryDns;
        public String mStaticWanSecondaryDns;

        public CableStaticParam(String mStaticWanIpaddr, String mStaticWanNetmask, String mStaticWanGateway, String
                mStaticWanPrimaryDns, String mStaticWanSecondaryDns) {
            this.mStaticWanIpaddr = mStaticWanIpaddr;
            this.mStaticWanNetmask = mStaticWanNetmask;
            this.mStaticWanGateway = mStaticWanGateway;
            this.mStaticWanPrimaryDns = mStaticWanPrimaryDns;
            this.mStaticWanSecondaryDns = mStaticWanSecondaryDns;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof CableParameters.CableStaticParam)) {
                return false;
            }

            CableParameters.CableStaticParam item = (CableParameters.CableStaticParam) obj;

            // Equal only when all five strings match pair by pair, with null matching only null.
            return (mStaticWanIpaddr != null ? mStaticWanIpaddr.equals(item.mStaticWanIpaddr)
                    : item.mStaticWanIpaddr == null) &&
                    (mStaticWanNetmask != null ? mStaticWanNetmask.equals(item.mStaticWanNetmask)
                            : item.mStaticWanNetmask == null)
                    && (mStaticWanGateway != null ? mStaticWanGateway.equals(item.mStaticWanGateway)
                    : item.mStaticWanGateway == null)
                    && (mStaticWanPrimaryDns != null ? mStaticWanPrimaryDns.equals(item.mStaticWanPrimaryDns)
                    : item.mStaticWanPrimaryDns == null)
                    && (mStaticWanSecondaryDns != null ? mStaticWanSecondaryDns.equals(item.mStaticWanSecondaryDns)
                    : item.mStaticWanSecondaryDns == null);
        }
    }

    /** cable connection mode*/
    public CableConnectionMode mCableConnectionMode = CableConnectionMode.DHCP;

    /** Static connection mode parameters */
    public CableStaticParam mCableStaticParam;

    /** PPPOE connection mode parameters */
    public CablePppoeParam mCablePppoeParam;

    /** PPPOE connection mode parameters */
    public CpePppoeParamDualWlan mCpePppoeParamDualWlan;

    /**
     * Two more status objects of the same type as mCpePppoeParamDualWlan; like that field, they
     * stay null until assigned.
     */
    public CpePppoeParamDualWlan mCpePppoeParamDualWlan1;
    public CpePppoeParamDualWlan mCpePppoeParamDualWlan2;

    /**
     * Every parameter object in this class stays null until a caller assigns one, while the
     * connection mode starts as DHCP, so readers must check for null before use.
     */
    public CpePppoeParamDualWlanSetting mCpePppoeParamDualWlanSetting;
}
