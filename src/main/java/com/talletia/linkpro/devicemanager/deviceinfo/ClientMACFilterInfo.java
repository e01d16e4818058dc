/*
 * Models a client MAC filter as an integer mode and three lists of MACFilterItem entries. Every
 * MACFilterItem constructor also records its MAC and host name in one static map that all items
 * share, and nothing in this class removes entries from that map.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientMACFilterInfo {
    // filterMode Values:0:don't filter
    //                   1:allow
    //                   2:deny
    public List<MACFilterItem> mBlackList = new ArrayList<>();
    public List<MACFilterItem> mRenameBlackList = new ArrayList<>();
    public List<MACFilterItem> mWhiteList = new ArrayList<>();
    /**
     * Defaults to FILTER_MODE_DENY (2), so a new instance reports deny until a caller sets another
     * mode.
     */
    public int filterMode = FILTER_MODE_DENY;

    public final static int FILTER_MODE_DISABLED = 0;
    public final static int FILTER_MODE_ALLOW    = 1;
    public final static int FILTER_MODE_DENY     = 2;

    public static class MACFilterItem {

        private static Map<String, String> mHostNameMap = new HashMap<>();

        public String mMAC;
        public String mHostName;

        public MACFilterItem(String mac, String hostName){
            mMAC = mac;
            mHostName = hostName;
            // The map is keyed by MAC and the last write wins: creating items ("AA","a") and then
            // ("AA","b") leaves "b" under "AA".
            mHostNameMap.put(mMAC, mHostName);
        }

        public Map<String, String> getHostNameMap() {
            // Returns the shared static map itself, so an edit made by a caller is seen through
            // every item.
            return mHostNameMap;
        }

        public String getHostname() {
            return mHostName;
        }

        public String getMac() {
            return mMAC;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof MACFilterItem)) {
                return false;
            }
            final MACFilterItem macFilterItem = (MACFilterItem) obj;
            // Compares host names first, then MACs. Two items are equal only when both pairs
            // match, and a null matches only another null.
            if (mHostName != null ? !mHostName.equals(macFilterItem.mHostName) : macFilterItem.mHostName != null) {
                return false;
            }

            return mMAC != null ? mMAC.equals(macFilterItem.mMAC) : macFilterItem.mMAC == null;
        }
    }
}
