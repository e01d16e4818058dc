package com.talletia.ztelink.reserved.utils;

import android.text.TextUtils;

import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.reserved.httptransfer.DataParse;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The router sends its mesh lists as a JSON array inside a string value; these turn them into
 * beans, one entry each, filled by key as DataParse fills a reply.
 */
public class SdkDataTransferUtil {
    private static final String TAG = "SdkDataTransferUtil";

    /** Null when the text is no JSON array; an empty text gives an empty list. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add((T) DataParse.json2Object(array.getJSONObject(i), cls));
            }
        } catch (Exception e) {
            SDKLog.e(TAG, "parseList " + cls.getSimpleName() + ": " + e);
            return null;
        }
        return list;
    }

    /**
     * The online mesh nodes: OnlineDevice entries, which carry a MeshDevice's mac_addr too, so
     * callers hold them as either.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> getOnlineMeshDevices(String json) {
        return (List) parseList(json, OnlineDevice.class);
    }

    public static List<EditedDeviceHostName> getEditedHostNameList(String json) {
        return parseList(json, EditedDeviceHostName.class);
    }

    /** The online nodes in their order, each named (its location) as the user renamed its MAC. */
    public static List<OnlineDevice> getOnlineMeshDeviceList(List<?> online, List<EditedDeviceHostName> edited) {
        List<OnlineDevice> list = new ArrayList<>();
        for (Object item : online) {
            OnlineDevice device = (OnlineDevice) item;
            for (EditedDeviceHostName name : edited) {
                if (name.getMac().equalsIgnoreCase(device.getMac_addr()) && !TextUtils.isEmpty(name.getHostname())) {
                    device.setLocation(name.getHostname());
                }
            }
            list.add(device);
        }
        return list;
    }

    public static List<MeshDevice> getMeshDeviceList(String json) {
        return parseList(json, MeshDevice.class);
    }

    public static List<TopoDevice> getTopoDeviceList(String json) {
        return parseList(json, TopoDevice.class);
    }

    public static List<MeshReIndicateLightData> getMeshIndicateLightInfo(String json) {
        return parseList(json, MeshReIndicateLightData.class);
    }
}
