/*
 * Response form of a fence: the base Fence fields plus a payload kept as a raw JsonElement, so its
 * structure is not fixed at decode time.
 */
package com.talletia.iot.impl.device.entity;

import com.google.gson.JsonElement;
import com.talletia.iot.model.Fence;

public class FenceResp extends Fence {
    private JsonElement data;

    public FenceResp(String id, String[] vehicleIds, String name, int type) {
        super(id, vehicleIds, name, type);
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

}
