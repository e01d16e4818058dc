/*
 * Holds a list of per-day traffic records that starts as an empty ArrayList; the getter returns
 * the stored list itself, not a copy.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class DailyFlowTrafficInfo extends BeanBase {
    private List<DailyTrafficInfo> dailyFlowInfo = new ArrayList<>();

    public List<DailyTrafficInfo> getDailyFlowInfo() {
        return dailyFlowInfo;
    }

    public void setDailyFlowInfo(List<DailyTrafficInfo> dailyFlowInfo) {
        this.dailyFlowInfo = dailyFlowInfo;
    }
}
