/*
 * Parses a JSON array of per-chip radio settings (country code, wireless mode, band, bandwidth,
 * channel) into ChipAdvancedInfo objects and looks them up by chip index. setResponseList feeds
 * parseJsonArrayToList and replaces the held list, which findAdvancedInfoByChip and
 * getAllAdvancedInfos then read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipAdvancedInfoList extends BeanBase {
    private String ResponseList = "" ;
    ArrayList<ChipAdvancedInfo> _advancedInfos = new ArrayList<>();

    private ArrayList<ChipAdvancedInfo> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<ChipAdvancedInfo> lists = new ArrayList<>();
        // The try wraps the whole loop, so one missing or mistyped key, as checked by getInt and
        // getString, discards every entry and yields an empty list.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempObject = jsonArray.getJSONObject(i);
                ChipAdvancedInfo chipAdvancedInfo = new ChipAdvancedInfo(tempObject.getInt("ChipIndex"));
                chipAdvancedInfo.setCountryCode(tempObject.getString("CountryCode"));
                chipAdvancedInfo.setWirelessMode(tempObject.getInt("WirelessMode"));
                chipAdvancedInfo.setBand(tempObject.getString("Band"));
                chipAdvancedInfo.setBandWidth(tempObject.getInt("BandWidth"));
                chipAdvancedInfo.setChannel(tempObject.getInt("Channel"));
                lists.add(chipAdvancedInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            lists.clear();
        }
        return lists;
    }

    public ChipAdvancedInfoList(){
        clear();
    }

    /**
     * The field's initial list is cleared first, then the given list replaces it and is used by
     * reference.
     */
    public ChipAdvancedInfoList(ArrayList<ChipAdvancedInfo> advancedInfos) {
        clear();
        _advancedInfos = advancedInfos;
    }

    public void clear(){
        ResponseList = "";
        _advancedInfos.clear();
    }

    /**
     * Matching uses ChipAdvancedInfo.equals on a probe made from the index; the first hit is
     * returned and no hit throws.
     */
    public ChipAdvancedInfo findAdvancedInfoByChip(int chipIndex) throws Exception{
        ChipAdvancedInfo chipAdvancedInfo = new ChipAdvancedInfo(chipIndex);
        for(ChipAdvancedInfo item : _advancedInfos){
            if(item.equals(chipAdvancedInfo)){
                return item;
            }
        }
        throw new Exception("chipIndex is invalid in findAdvancedInfoByChip(int chipIndex)");
    }

    /**
     * Text that is not a JSON array is stored but leaves the previous list untouched.
     */
    public void setResponseList(String responseList) {
        ResponseList = responseList;
        try {
            JSONArray jsonArray = new JSONArray(ResponseList);
            _advancedInfos = parseJsonArrayToList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ChipAdvancedInfo> getAllAdvancedInfos(){
        return _advancedInfos;
    }
}
