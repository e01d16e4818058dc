/*
 * Groups the wired WAN settings into one bean: a connection mode, a static IP block, a PPPoE
 * block, and a PPPoE block for each of two WAN ports. Every part is null until its setter runs, so
 * readers check each part before using it. The nested static and PPPoE classes take all their
 * settings in the constructor and have no setters. CpePppoeParamWlan is the exception: after
 * construction, setStatus fills in its PPPoE and DHCP states.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PppStatus;

public class CableParameters extends BeanBase {
    /**
     * Null until set, like each parameter block below.
     */
    private CpeConnectionMode cpeConnectionMode;
    private CpeStaticParam cpeStaticParam;
    private CpePppoeParam cpePppoeParam;
    /**
     * Both ports use the same type; each object also carries its own wlanIndex, set by its
     * constructor.
     */
    private CpePppoeParamWlan cpePppoeParamWlan1;
    private CpePppoeParamWlan cpePppoeParamWlan2;

    public CpeConnectionMode getCpeConnectionMode() {
        return cpeConnectionMode;
    }

    public void setCpeConnectionMode(CpeConnectionMode cpeConnectionMode) {
        this.cpeConnectionMode = cpeConnectionMode;
    }

    public CpeStaticParam getCpeStaticParam() {
        return cpeStaticParam;
    }

    public void setCpeStaticParam(CpeStaticParam cpeStaticParam) {
        this.cpeStaticParam = cpeStaticParam;
    }

    public CpePppoeParam getCpePppoeParam() {
        return cpePppoeParam;
    }

    public void setCpePppoeParam(CpePppoeParam cpePppoeParam) {
        this.cpePppoeParam = cpePppoeParam;
    }

    public CpePppoeParamWlan getCpePppoeParamWlan1() {
        return cpePppoeParamWlan1;
    }

    public void setCpePppoeParamWlan1(CpePppoeParamWlan cpePppoeParamWlan1) {
        this.cpePppoeParamWlan1 = cpePppoeParamWlan1;
    }

    public CpePppoeParamWlan getCpePppoeParamWlan2() {
        return cpePppoeParamWlan2;
    }

    public void setCpePppoeParamWlan2(CpePppoeParamWlan cpePppoeParamWlan2) {
        this.cpePppoeParamWlan2 = cpePppoeParamWlan2;
    }

    /**
     * Static IP address, netmask, gateway and two DNS servers, all kept as strings. It implements
     * java.io.Serializable and every field is a String, so default serialization covers the whole
     * object.
     */
    public static class CpeStaticParam implements java.io.Serializable {
        private String staticWanIpaddr;
        private String staticWanNetmask;
        private String staticWanGateway;
        private String staticWanPrimaryDns;
        private String staticWanSecondaryDns;

        /**
         * Values are stored without checking, so null or malformed addresses are kept as given.
         */
        public CpeStaticParam(String staticWanIpaddr, String staticWanNetmask, String staticWanGateway,
                              String staticWanPrimaryDns, String staticWanSecondaryDns) {
            this.staticWanIpaddr = staticWanIpaddr;
            this.staticWanNetmask = staticWanNetmask;
            this.staticWanGateway = staticWanGateway;
            this.staticWanPrimaryDns = staticWanPrimaryDns;
            this.staticWanSecondaryDns = staticWanSecondaryDns;
        }

        public String getStaticWanIpaddr() {
            return staticWanIpaddr;
        }

        public String getStaticWanNetmask() {
            return staticWanNetmask;
        }

        public String getStaticWanGateway() {
            return staticWanGateway;
        }

        public String getStaticWanPrimaryDns() {
            return staticWanPrimaryDns;
        }

        public String getStaticWanSecondaryDns() {
            return staticWanSecondaryDns;
        }
    }

    /**
     * PPPoE login, dial mode and a connect or disconnect action, fixed once the constructor runs;
     * the enum fields serialize by name under standard Java serialization.
     */
    public static class CpePppoeParam implements java.io.Serializable {
        private String pppoeUsername;
        private String pppoePassword;
        private DialMode pppoeDialMode;
        private LinkAction action;

        /**
         * Arguments are stored as given, nulls included; DialMode.toStringValue turns a null mode
         * into auto_dial, and LinkAction.toStringValue turns a null action into connect.
         */
        public CpePppoeParam(String pppoeUsername, String pppoePassword, DialMode pppoeDialMode,
                             LinkAction action) {
            this.pppoeUsername = pppoeUsername;
            this.pppoePassword = pppoePassword;
            this.pppoeDialMode = pppoeDialMode;
            this.action = action;
        }

        public String getPppoeUsername() {
            return pppoeUsername;
        }

        public String getPppoePassword() {
            return pppoePassword;
        }

        public DialMode getPppoeDialMode() {
            return pppoeDialMode;
        }

        public LinkAction getAction() {
            return action;
        }
    }

    /**
     * PPPoE settings of one WAN port of a dual-WAN router (wlanIndex 1 or 2), with that port's
     * PPPoE and DHCP states as the router reports them.
     */
    public static class CpePppoeParamWlan implements java.io.Serializable {
        private int wlanIndex;
        private String pppoeUsername;
        private String pppoePassword;
        private DialMode pppoeDialMode;
        private LinkAction action;
        /**
         * The status pair starts as disconnected with an empty DHCP state, because the constructor
         * takes only the settings; it changes only through setStatus.
         */
        private PppStatus pppoeStatus = PppStatus.PPP_DISCONNECTED;
        private String dhcpStatus = "";

        /**
         * The caller supplies the port number, and it is stored without any range check.
         */
        public CpePppoeParamWlan(int wlanIndex, String pppoeUsername, String pppoePassword,
                                 DialMode pppoeDialMode, LinkAction action) {
            this.wlanIndex = wlanIndex;
            this.pppoeUsername = pppoeUsername;
            this.pppoePassword = pppoePassword;
            this.pppoeDialMode = pppoeDialMode;
            this.action = action;
        }

        public int getWlanIndex() {
            return wlanIndex;
        }

        public String getPppoeUsername() {
            return pppoeUsername;
        }

        public String getPppoePassword() {
            return pppoePassword;
        }

        public DialMode getPppoeDialMode() {
            return pppoeDialMode;
        }

        public LinkAction getAction() {
            return action;
        }

        /**
         * Sets both states in one call, the only place either field changes, so the PPPoE and DHCP
         * values always come from the same update.
         */
        public void setStatus(PppStatus pppoeStatus, String dhcpStatus) {
            this.pppoeStatus = pppoeStatus;
            this.dhcpStatus = dhcpStatus;
        }

        /**
         * The port-1 getters here and the port-2 getters below return the same two fields; which
         * port the data belongs to is told by wlanIndex, not by the getter's name.
         */
        public PppStatus getWlan_wanlan1_pppoe_status() {
            return pppoeStatus;
        }

        public String getWlan_wanlan1_dhcp_status() {
            return dhcpStatus;
        }

        public PppStatus getWlan_wanlan2_pppoe_status() {
            return pppoeStatus;
        }

        public String getWlan_wanlan2_dhcp_status() {
            return dhcpStatus;
        }
    }
}
