/*
 * Bean holding a list of ChildDevice entries, each with hostname, idx and mac strings that start
 * empty. The list starts empty, not null. getDevices returns the bean's own list and setDevices
 * stores the list it is given, so changes made through either show up in the bean.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class ChildGroupListBean extends BeanBase {
    private List<ChildDevice> devices = new ArrayList<>();

    public List<ChildDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<ChildDevice> devices) {
        this.devices = devices;
    }

    /**
     * Serializable, so the bean's list can be serialized along with the bean.
     */
    public static class ChildDevice implements java.io.Serializable {
        private String hostname = "";
        private String idx = "";
        private String mac = "";

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getIdx() {
            return idx;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
