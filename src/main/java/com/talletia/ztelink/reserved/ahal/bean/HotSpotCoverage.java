/*
 * Holds the queryWiFiCoverage text and converts it to a HotspotCoverageCode through
 * fromStringValue each time getHotSpotCoverage is called.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;

public class HotSpotCoverage extends BeanBase {
    private String queryWiFiCoverage = "";

    public void setQueryWiFiCoverage(String queryWiFiCoverage) {
        this.queryWiFiCoverage = queryWiFiCoverage;
    }

    public HotspotCoverageCode getHotSpotCoverage() {
        return HotspotCoverageCode.fromStringValue(queryWiFiCoverage);
    }
}
