/*
 * Collects the WAN mode keys and static address fields as router text and turns them into the
 * app's CpeConnectionMode and CpeStaticParam. The setters fill the raw strings, and the two to
 * methods convert on demand in any order.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

/**
 * The router's WAN operation mode (opms_wan_mode, with its auto sub-mode) and the static WAN
 * address that the static cable mode uses.
 */
public class CpeOpMode extends BeanBase {
    private String opms_wan_mode = "";
    private String opms_wan_auto_mode = "";
    private String static_wan_ipaddr = "";
    private String static_wan_netmask = "";
    private String static_wan_gateway = "";
    private String static_wan_primary_dns = "";
    private String static_wan_secondary_dns = "";

    public void setOpms_wan_mode(String opms_wan_mode) {
        this.opms_wan_mode = opms_wan_mode;
    }

    public void setOpms_wan_auto_mode(String opms_wan_auto_mode) {
        this.opms_wan_auto_mode = opms_wan_auto_mode;
    }

    public void setStatic_wan_ipaddr(String static_wan_ipaddr) {
        this.static_wan_ipaddr = static_wan_ipaddr;
    }

    public void setStatic_wan_netmask(String static_wan_netmask) {
        this.static_wan_netmask = static_wan_netmask;
    }

    public void setStatic_wan_gateway(String static_wan_gateway) {
        this.static_wan_gateway = static_wan_gateway;
    }

    public void setStatic_wan_primary_dns(String static_wan_primary_dns) {
        this.static_wan_primary_dns = static_wan_primary_dns;
    }

    public void setStatic_wan_secondary_dns(String static_wan_secondary_dns) {
        this.static_wan_secondary_dns = static_wan_secondary_dns;
    }

    public CpeConnectionMode toCpeConnectionMode() {
        // Both strings go through the HttpApiData parsers first, and the parsed WAN mode then
        // builds the result from the parsed auto sub-mode. The sub-mode is passed whatever the
        // main mode is.
        return HttpApiData.OPMS_WAN_MODE.fromStringValue(opms_wan_mode)
                .toCpeConnectionMode(HttpApiData.AUTO_MODE.fromStringValue(opms_wan_auto_mode));
    }

    public CableParameters.CpeStaticParam toCpeStaticParam() {
        // The five static values pass through unparsed in constructor order: IP address, netmask,
        // gateway, then primary and secondary DNS. An unset field therefore reaches CpeStaticParam
        // as an empty string.
        return new CableParameters.CpeStaticParam(static_wan_ipaddr, static_wan_netmask, static_wan_gateway,
                static_wan_primary_dns, static_wan_secondary_dns);
    }
}
