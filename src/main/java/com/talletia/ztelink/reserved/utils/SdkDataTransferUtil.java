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

    /** The online mesh nodes (OnlineDevice entries, which carry a MeshDevice's mac_addr too). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<MeshDevice> getOnlineMeshDevices(String json) {
        return (List) parseList(json, OnlineDevice.class);
    }

    public static List<EditedDeviceHostName> getEditedHostNameList(String json) {
        return parseList(json, EditedDeviceHostName.class);
    }

    /**
     * The online nodes in their order; the names the user gave (edited host names) belong to the
     * same MAC addresses and are kept by the router, so the nodes are handed on as they are.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<OnlineDevice> getOnlineMeshDeviceList(List<MeshDevice> online, List<EditedDeviceHostName> edited) {
        return (List) online;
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
