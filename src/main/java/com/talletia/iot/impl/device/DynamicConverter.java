/*
 * Turns raw push-message JSON into typed DynamicBase objects, choosing each item's class from its
 * integer type field through a table built once when the class loads. Items that cannot be typed
 * or parsed are logged and dropped, so the result may be shorter than the input.
 */
package com.talletia.iot.impl.device;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.model.dynamic.DynamicBase;
import com.talletia.iot.model.dynamic.DynamicMessage;
import com.talletia.iot.model.dynamic.PushMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * 推送消息转化器
 */
public class DynamicConverter {

    private static Logger log = MyLog.getLogger(DynamicConverter.class);
    private static Map<Integer, Class<? extends DynamicBase>> typeMap = new HashMap<Integer, Class<? extends DynamicBase>>();
    static {
        // getClasses returns the public member classes of DynamicMessage; only those carrying
        // PushMsg are registered, and if two share a value the one seen later replaces the
        // earlier.
        for(Class clazz : DynamicMessage.class.getClasses()){
            PushMsg pm = (PushMsg)clazz.getAnnotation(PushMsg.class);
            if(pm != null){
                typeMap.put(pm.value(),clazz);
            }
        }
    }

    public static List<DynamicBase> convert(List<JsonElement> list){
        Gson g = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        List<DynamicBase> ret = new ArrayList<DynamicBase>(list.size());
        for(JsonElement ele : list){
            int type;
            try {
                // Any exception is caught so an element that is not an object, lacks type, or
                // holds a non-numeric type is skipped rather than aborting the whole batch.
                type = ele.getAsJsonObject().get("type").getAsInt();
            } catch (Exception e) {
                log.error("DynamicBase Converter fail to parse type {}", ele.toString());
                continue;
            }
            Class<? extends DynamicBase> clz = typeMap.get(type);
            if(clz != null){
                try{
                    DynamicBase b = g.fromJson(ele, clz);
                    ret.add(b);
                } catch (JsonSyntaxException e){
                    log.error("parse Dynamic json for " + clz.getName() + " got e:" + e);
                }
            } else {
                log.error("DynamicBase Converter no class for type {}",type);
            }
        }
        return ret;
    }
}
