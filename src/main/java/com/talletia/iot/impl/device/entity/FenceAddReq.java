/*
 * Builds a fence request, a ShapedFence plus either a user id or a given vehicle id list, by
 * copying an existing fence's fields through reflection. The copy loops take only public fields,
 * inherited ones included, whose declaring class is Fence or ShapedFence, so fields declared in
 * any other subclass are not carried over.
 */
package com.talletia.iot.impl.device.entity;

import com.talletia.iot.model.Fence;
import com.talletia.iot.model.Shape;
import com.talletia.iot.model.ShapedFence;

import java.lang.reflect.Field;

public class FenceAddReq<T extends Shape> extends ShapedFence {
    private String usr;

    public FenceAddReq(ShapedFence fence, String userId) {
        this.usr = userId;
        // A field that cannot be read or written has its exception printed and keeps its default
        // value; the loop then moves on to the next field.
        for (Field field : fence.getClass().getFields()) {
            if (field.getDeclaringClass().equals(Fence.class) || field.getDeclaringClass().equals(ShapedFence.class)) {
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(fence));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getUser() {
        return usr;
    }

    public void setUser(String user) {
        this.usr = user;
    }

    public FenceAddReq(String id, String name, int type, T shape, String[] vehicle_ids) {
        super(id, vehicle_ids, name, type, shape);
        this.vehicle_ids = vehicle_ids;
    }

    //将父类参数赋给子类参数
    public FenceAddReq(ShapedFence fence, String[] vehicleIds) {
        this.vehicle_ids = vehicleIds;
        for (Field field : fence.getClass().getFields()) {
            if (field.getDeclaringClass().equals(Fence.class) || field.getDeclaringClass().equals(ShapedFence.class)) {
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(fence));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
