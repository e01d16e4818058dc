/*
 * Keeps the per-day traffic list as raw JSON text and parses it on demand into a
 * DailyFlowTrafficInfo that holds one DailyTrafficInfo per day.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyFlowList extends BeanBase {
    /**
     * Starts as empty text, which the JSONArray constructor rejects, so an unset list gives a
     * result with no days.
     */
    private String daily_flow_information_within31_list_get = "";

    public void setDaily_flow_information_within31_list_get(String daily_flow_information_within31_list_get) {
        this.daily_flow_information_within31_list_get = daily_flow_information_within31_list_get;
    }

    /**
     * The router's list is a JSON array of days, each with id, year, month, day, rx_bytes, tx_bytes
     * and time; entries that do not parse are left out.
     */
    public DailyFlowTrafficInfo toDailyFlowTrafficInfo() {
        DailyFlowTrafficInfo info = new DailyFlowTrafficInfo();
        List<DailyTrafficInfo> days = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(daily_flow_information_within31_list_get);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so such an
                // element is skipped and the loop goes on.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                DailyTrafficInfo day = new DailyTrafficInfo();
                // A missing id becomes -1. Missing year, month, day, byte and time values become 0
                // through optInt and optLong.
                day.setId(item.optInt("id", -1));
                day.setYear(item.optInt("year"));
                day.setMonth(item.optInt("month"));
                day.setDay(item.optInt("day"));
                day.setDailyDataReceived(item.optLong("rx_bytes"));
                day.setDailyDataSent(item.optLong("tx_bytes"));
                day.setDailyTimeUsed(item.optLong("time"));
                days.add(day);
            }
        } catch (JSONException e) {
            // Only the JSONArray constructor can throw here, so a failure leaves the day list
            // empty. The caller still gets a result object and never null.
            e.printStackTrace();
        }
        info.setDailyFlowInfo(days);
        return info;
    }
}
