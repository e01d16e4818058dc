/*
 * Holds one APN profile in public fields: the index, the name, the IPv4 and IPv6 APN names, the
 * PDP type, auth mode and credentials for each family, the DNS modes and the DNS addresses.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;

public class ApnItem extends BeanBase {
    public int index;
    public String profileName = "";
    public String wanApn = "";
    public String ipv6WanApn = "";
    public PdpType pdpType = PdpType.IP;
    public ApnAuthMode pppAuthMode = ApnAuthMode.NONE;
    public String pppUsername = "";
    public String pppPasswd = "";
    public ApnAuthMode ipv6PppAuthMode = ApnAuthMode.NONE;
    public String ipv6PppUsername = "";
    public String ipv6PppPasswd = "";
    public DnsMode dnsMode = DnsMode.auto;
    public DnsMode ipv6DNSMode = DnsMode.auto;
    public String priDNS = "";
    public String secDNS = "";
    public String ipv6PriDNS = "";
    public String ipv6SecDNS = "";

    /**
     * The constants are lowercase auto and manual, so name() yields those exact words.
     */
    public enum DnsMode {
        auto, manual
    }
}
