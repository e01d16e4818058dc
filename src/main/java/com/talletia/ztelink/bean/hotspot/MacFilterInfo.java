/*
 * Holds the MAC filter mode number and a black list and white list of hosts. setMacFilterList sets
 * both lists together and swaps a null argument for an empty list, so neither getter returns null;
 * clear puts the mode back to 0 and both lists to new empty ones.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class MacFilterInfo extends BeanBase {
    private int filterMode;
    private List<HostItem> blackList = new ArrayList<>();
    private List<HostItem> whiteList = new ArrayList<>();

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public List<HostItem> getBlackList() {
        return blackList;
    }

    public List<HostItem> getWhiteList() {
        return whiteList;
    }

    public void setMacFilterList(List<HostItem> blackList, List<HostItem> whiteList) {
        this.blackList = blackList != null ? blackList : new ArrayList<HostItem>();
        this.whiteList = whiteList != null ? whiteList : new ArrayList<HostItem>();
    }

    public void clear() {
        filterMode = 0;
        blackList = new ArrayList<>();
        whiteList = new ArrayList<>();
    }
}
