/*
 * Parental-control rules for one MAC address, stored as a list of time limits whose fields are all
 * strings.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.List;

public class ParentControlInfo {
    public String          mMacAddr;
    /**
     * Starts as an empty list rather than null, so callers can add to it directly.
     */
    public List<Limit>     mLimitList = new ArrayList<>();

    public static class Limit {
        public String enabled;                                  // switch for limit
        public String startTime;                                // limit start time
        public String endTime;                                  // limit end time
        public String week;
    }
}
