/*
 * Parses a JSON array of per-chip limits (maximum stations, maximum access points, chip index)
 * into ChipCapability objects that getChipCapablityList exposes.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipCapability;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipCapabilityList extends BeanBase {
    String ResponseList = "";
    List<ChipCapability> _chipCapabilityList = new ArrayList<>();


    private List<ChipCapability> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<ChipCapability> lists = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // The try sits inside the loop, so an entry lacking any of the three integer keys is
            // logged and skipped while the rest are kept; for example, entries 0 and 2 survive a
            // bad entry 1.
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                ChipCapability item = new ChipCapability(
                        object.getInt("MaxStationNumber"),
                        object.getInt("SupportedMaxApCount"),
                        object.getInt("ChipIndex")
                );
                lists.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lists;
    }

    public ChipCapabilityList() {
    }

    /**
     * null keeps the initial empty list; otherwise the given list is stored by reference.
     */
    public ChipCapabilityList(ArrayList<ChipCapability> chipCapabilityList) {
        if(chipCapabilityList != null){
            _chipCapabilityList = chipCapabilityList;
        }
    }

    public void clear(){
        ResponseList = "";
        _chipCapabilityList.clear();
    }

    public List<ChipCapability> getChipCapablityList() {
        return _chipCapabilityList;
    }

    /**
     * The list is replaced only when the text parses as a JSON array; otherwise the old list
     * remains.
     */
    public void setResponseList(String responseList){
        ResponseList = responseList;
        try {
            JSONArray jsonArray = new JSONArray(ResponseList);
            _chipCapabilityList = parseJsonArrayToList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
