/*
 * Implements the fence operations by sending requests through the device endpoint interface and
 * reporting results to the caller's listener. Each method builds an anonymous AsyncMotorNetCall
 * subclass, whose type argument tells the base class the response type, and passes it the Retrofit
 * call; error codes are handled by the base class, so onRet only sees successful responses. Fence
 * shapes arrive as a type id plus a JSON data field, and convertFence turns them into ShapedFence
 * objects by picking the Shape class from that type.
 */
package com.talletia.iot.impl.device;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.impl.APICommon;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.IFenceAPI;
import com.talletia.iot.impl.device.entity.FenceAddReq;
import com.talletia.iot.impl.device.entity.FenceResp;
import com.talletia.iot.impl.device.entity.MotorResp;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.impl.uitls.ParamMap;
import com.talletia.iot.model.Shape;
import com.talletia.iot.model.ShapedFence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class FenceAPIImpl extends APICommon implements IFenceAPI {

    private Logger log = MyLog.getLogger(FenceAPIImpl.class);

    /**
     * Created on first use by getDevRequestApi and then reused by every request of this instance.
     */
    private DeviceRequest.DeviceRequestApi devApi = null;
    private Config.Env confEnv;


    public FenceAPIImpl(Context context, Config.Env env) {
        super(context);
        confEnv = env;
    }

    /**
     * Parses each fence on its own and skips, with a log entry, any whose data does not fit its
     * type, so one bad fence leaves the rest intact and the result can be shorter than the input.
     */
    private List<ShapedFence> convertFence(List<FenceResp> list) {
        Gson g = new Gson();
        List<ShapedFence> ret = new ArrayList<ShapedFence>(list.size());
        for (FenceResp fr : list) {
            try {
                Shape sp = g.fromJson(fr.getData(), ShapedFence.getTypeClass(fr.getType()));
                ret.add(new ShapedFence(fr, sp));
            } catch (Exception e) {
                log.error("convert Fence shape fail, e:", e);
            }
        }
        return ret;
    }

    /**
     * synchronized so that concurrent first calls build only one DeviceRequest.
     */
    private synchronized DeviceRequest.DeviceRequestApi getDevRequestApi() {
        if (devApi == null) {
            DeviceRequest req = new DeviceRequest(confEnv);
            devApi = req.getApi();
        }
        return devApi;
    }

    @Override
    public void addFence(IGeneralListener<ShapedFence> callback, ShapedFence fence) {
        // The user id is loaded before the call and embedded in the request body together with the
        // fence.
        FenceAddReq shapedFenceAdd = new FenceAddReq(fence, loadUserId());
        new AsyncMotorNetCall<MotorResp<FenceResp>>(context, callback) {
            @Override
            public void onRet(MotorResp<FenceResp> respDef) {
                FenceResp fr = respDef.data;
                // Only JsonSyntaxException from shape parsing becomes an error here; a success
                // response without data is reported as an error with code -1.
                if (fr != null) {
                    try {
                        listener.onSuccess(convertFence(fr));
                    } catch (JsonSyntaxException e) {
                        log.error("parse fence resp fail, e:", e);
                        listener.onError(-1, "parse fence resp fail");
                    }
                } else {
                    log.warn("addFence ret fail, missing ret.data");
                    listener.onError(-1, "");
                }
            }
        }.call(getDevRequestApi().addFence(shapedFenceAdd));
    }

    @Override
    public void listFence(IGeneralListener<List<ShapedFence>> callback) {
        loadUserId();
        new AsyncMotorNetCall<MotorResp<List<FenceResp>>>(context, callback) {
            @Override
            public void onRet(MotorResp<List<FenceResp>> respDef) {
                List<FenceResp> data = respDef.data;
                if (data != null) {
                    listener.onSuccess(convertFence(data));
                } else {
                    log.warn("listFence ret fail, missing ret.data");
                    // Unlike addFence and updateFence, a missing data list is not an error: the
                    // listener receives an empty list.
                    listener.onSuccess(Collections.<ShapedFence>emptyList());
                }
            }
        }.call(getDevRequestApi().listFence());
    }

    @Override
    public void removeFence(IGeneralListener<Void> callback, String fenceId) {
        new AsyncMotorNetCall<MotorResp<Void>>(context, callback) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                // MotorResp<Void> carries no payload, so reaching onRet means the server returned
                // code zero and success is reported with null.
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().remvoeFence(fenceId));
    }

    @Override
    public void updateFence(IGeneralListener<ShapedFence> callback, ShapedFence shapedFence) {
        FenceAddReq shapedFenceAdd = new FenceAddReq(shapedFence, loadUserId());
        new AsyncMotorNetCall<MotorResp<FenceResp>>(context, callback) {
            @Override
            public void onRet(MotorResp<FenceResp> respDef) {
                FenceResp fr = respDef.data;
                if (fr != null) {
                    try {
                        listener.onSuccess(convertFence(fr));
                    } catch (JsonSyntaxException e) {
                        log.error("parse fence resp fail, e:", e);
                        listener.onError(-1, "parse fence resp fail");
                    }
                } else {
                    log.warn("updateFence ret fail, missing ret.data");
                    listener.onError(-1, "");
                }
            }
        }.call(getDevRequestApi().updateFence(shapedFenceAdd));
    }

    @Override
    public void updateFenceName(IGeneralListener<Void> callback, String fenceId, String fenceName) {
        new AsyncMotorNetCall<MotorResp<Void>>(context, callback) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceName(fenceId, fenceName));
    }

    @Override
    public void updateFenceOnOff(IGeneralListener<Void> callback, String fenceId, int isOn) {
        new AsyncMotorNetCall<MotorResp<Void>>(context, callback) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceOnOff(fenceId, isOn));
    }

    @Override
    public void updateFenceRepeat(IGeneralListener<Void> iGeneralListener, String fenceId, int[] repeat, int timeZone) {
        // The Map is serialized to JSON by the request layer, so the int array repeat is sent as a
        // JSON array.
        new AsyncMotorNetCall<MotorResp<Void>>(context, iGeneralListener) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceRepeat(ParamMap.create().param("id", fenceId).param("repeat", repeat).param("time_zone", timeZone).build()));
    }

    @Override
    public void updateFenceShape(IGeneralListener<Void> iGeneralListener, String fenceId, Shape shape) {
        // The numeric type id is derived from the Shape so the server can decode data, mirroring
        // how convertFence picks a class from the type.
        int fenceType = ShapedFence.getTypeId(shape);
        new AsyncMotorNetCall<MotorResp<Void>>(context, iGeneralListener) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceShape(ParamMap.create().param("id", fenceId).param("type", fenceType).param("data", shape).build()));
    }

    @Override
    public void updateFenceTrigger(IGeneralListener<Void> iGeneralListener, String fenceId, int inTrigger, int outTrigger) {
        new AsyncMotorNetCall<MotorResp<Void>>(context, iGeneralListener) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceTrigger(fenceId, inTrigger, outTrigger));
    }

    @Override
    public void updateFenceVehicles(IGeneralListener<Void> iGeneralListener, String fenceId, String... vehicleIds) {
        // With no vehicle ids the varargs array is empty, so an empty vehicle_ids list is sent.
        new AsyncMotorNetCall<MotorResp<Void>>(context, iGeneralListener) {
            @Override
            public void onRet(MotorResp<Void> respDef) {
                listener.onSuccess(null);
            }
        }.call(getDevRequestApi().updateFenceVehicles(ParamMap.create().param("id", fenceId).param("vehicle_ids", vehicleIds).build()));
    }

    /**
     * Single-fence form: unlike the list version it catches nothing, so parse failures reach
     * addFence and updateFence, which catch JsonSyntaxException.
     */
    private ShapedFence convertFence(FenceResp fr) {
        Gson g = new Gson();
        Shape sp = g.fromJson(fr.getData(), ShapedFence.getTypeClass(fr.getType()));
        return new ShapedFence(fr, sp);
    }
}
