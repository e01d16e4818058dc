/*
 * Asynchronous geofence operations cover listing, adding, full updates and removal, plus calls
 * that each change one attribute of the fence named by fenceId. Each call takes its listener first
 * and reports through onSuccess or onError, and Void listeners signal completion only.
 */
package com.talletia.iot.impl;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.model.Shape;
import com.talletia.iot.model.ShapedFence;

import java.util.List;

public interface IFenceAPI {

    void listFence(IGeneralListener<List<ShapedFence>> listener);

    public void addFence(IGeneralListener<ShapedFence> listener, ShapedFence fence);

    public void updateFence(IGeneralListener<ShapedFence> listener, ShapedFence fence);

    public void removeFence(IGeneralListener<Void> listener, String fenceId);

    public void updateFenceOnOff(IGeneralListener<Void> listener, String fenceId, int onOff);

    public void updateFenceName(IGeneralListener<Void> listener, String fenceId, String name);

    /**
     * Vehicle ids are varargs, so zero or more may be passed.
     */
    public void updateFenceVehicles(IGeneralListener<Void> listener, String fenceId, String... vehicleIds);

    public void updateFenceTrigger(IGeneralListener<Void> listener, String fenceId, int type, int triggerPrepose);

    public void updateFenceShape(IGeneralListener<Void> listener, String fenceId, Shape shape);

    /**
     * Repeat days come as an int array together with triggerOvertime.
     */
    public void updateFenceRepeat(IGeneralListener<Void> listener, String fenceId, int[] repeatDay, int triggerOvertime);

}
