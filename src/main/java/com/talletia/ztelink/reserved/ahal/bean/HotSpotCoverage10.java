/*
 * Does the same conversion as HotSpotCoverage, but from the wifi_coverage field. The text becomes
 * a HotspotCoverageCode only when it is read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;

public class HotSpotCoverage10 extends BeanBase {
    private String wifi_coverage = "";

    public void setWifi_coverage(String wifi_coverage) {
        this.wifi_coverage = wifi_coverage;
    }

    public HotspotCoverageCode getHotSpotCoverage() {
        return HotspotCoverageCode.fromStringValue(wifi_coverage);
    }
}
