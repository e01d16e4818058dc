/*
 * Holds an activity's name and count plus a state value, and converts the name and count to and
 * from a JSON string with org.json; state is never written to or read from JSON.
 */
package com.talletia.linkpro.message;

import org.json.JSONObject;

public class ActivityInfo {
    public int activityCount;
    public String activityName;
    public int state;

    public int getActivityCount(){return activityCount;}

    public String getActivityName(){return activityName;}

    public int getState(){return state;}

    public void setState(int state){this.state = state;}

    /**
     * Returns an empty string if building fails; org.json drops a key whose value is null, so a
     * null activityName yields only activityCount.
     */
    public String toJson() {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("activityName", this.activityName);
            obj.put("activityCount", this.activityCount);
            json = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public ActivityInfo(){};

    public ActivityInfo(String activityName, int activityCount){
        this.activityName = activityName;
        this.activityCount = activityCount;
    }

    /**
     * A missing or non-string activityName throws before activityCount is read, so both keep their
     * defaults, null and 0.
     */
    public ActivityInfo(String json){
        try{
            JSONObject jsonObject = new JSONObject(json);
            this.activityName = jsonObject.getString("activityName");
            this.activityCount = jsonObject.getInt("activityCount");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
