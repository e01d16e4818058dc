/*
 * Adapts the motor tracker API to remote device requests and reports each outcome through an
 * IGeneralListener. Every method follows one pattern: it gets a request object from the lazily
 * built DeviceRequest API, hands it to an AsyncMotorNetCall together with the listener, and in
 * onRet unwraps the MotorResp envelope into the type the listener expects. All methods share one
 * request API instance, created once per object from the configured environment. Methods differ in
 * how they treat an envelope with no data: some report error code -1, some pass an empty list, and
 * some pass null as a success.
 */
package com.talletia.iot.impl.device;

import android.content.Context;

import com.google.gson.JsonElement;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.impl.APICommon;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.IMotorTrackerAPI;
import com.talletia.iot.impl.device.entity.ImeiResp;
import com.talletia.iot.impl.device.entity.MotorResp;
import com.talletia.iot.impl.device.entity.VehicleResp;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.impl.uitls.ParamMap;
import com.talletia.iot.model.Device;
import com.talletia.iot.model.GpsTatus;
import com.talletia.iot.model.Route;
import com.talletia.iot.model.RouteDetail;
import com.talletia.iot.model.TravelStatus;
import com.talletia.iot.model.Vehicle;
import com.talletia.iot.model.dynamic.DynamicBase;
import com.talletia.iot.model.dynamic.DynamicCount;
import com.talletia.iot.model.dynamic.DynamicSetting;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class MotorAPIImpl extends APICommon implements IMotorTrackerAPI {

    private Logger log = MyLog.getLogger(MotorAPIImpl.class);
    /**
     * Stays null until getDevRequestApi first runs, so other code should go through that method
     * rather than read this field.
     */
    private DeviceRequest.DeviceRequestApi devApi = null;
    /**
     * Environment handed to DeviceRequest when the request API is first built; it is set only in
     * the constructor.
     */
    private Config.Env confEnv;

    public MotorAPIImpl(Context context, Config.Env confEnv) {
        super(context);
        this.confEnv = confEnv;
    }

    /**
     * Synchronized so that concurrent first calls build a single request API; every later call
     * returns the cached instance instead of building a new DeviceRequest.
     */
    private synchronized DeviceRequest.DeviceRequestApi getDevRequestApi() {
        if (devApi == null) {
            devApi = new DeviceRequest(confEnv).getApi();
        }
        return devApi;
    }

    @Override
    public void addVehicle(Vehicle vehicle, final IGeneralListener<Vehicle> listener) {
        log.info("addVehicle for {}", loadUserId());
        (new AsyncMotorNetCall<MotorResp<VehicleResp>>(context, listener) {
            @Override
            public void onRet(MotorResp<VehicleResp> ret) {
                // The response wraps the vehicle, and the vehicle's id sits beside it in the
                // wrapper rather than inside it.
                VehicleResp data = ret.data;
                // A missing wrapper or missing vehicle is reported as error code -1 with an empty
                // message, never as a null success.
                if (data == null || data.data == null) {
                    log.warn("addVehicle ret fail, missing ret.data");
                    listener.onError(-1, "");
                    return;
                }
                // Copy the wrapper id into the vehicle so the caller gets a Vehicle whose getId
                // returns the id from the response; for example, wrapper id "v1" ends up as
                // data.getId() equal to "v1".
                data.data.setId(data.id);
                listener.onSuccess(ret.data.data);
            }
        }).call(getDevRequestApi().addVehicle(ParamMap.create().param("usr", loadUserId())
                .param("data", vehicle).build()));
    }

    @Override
    public void bindDevice(String deviceId, String vehicleId, final IGeneralListener<Boolean> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {
            @Override
            public void onRet(MotorResp<Void> ret) {
                // The reply carries no payload, so reaching onRet is reported as success with
                // true.
                listener.onSuccess(true);
            }
        }).call(getDevRequestApi().bindDevice(deviceId, vehicleId));
    }

    @Override
    public void deleteAccount(final IGeneralListener<Void> listener) {
        String userId = loadUserId();
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {
            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(null);
            }
        }).call(getDevRequestApi().deleteAccount(userId));
    }

    @Override
    public void getAllDynamics(String[] vehicle_ids, Integer[] dynamic_types, int page, int page_size, final IGeneralListener<List<DynamicBase>> listener) {
        loadUserId();
        (new AsyncMotorNetCall<MotorResp<List<JsonElement>>>(context, listener) {
            @Override
            public void onRet(MotorResp<List<JsonElement>> ret) {
                // An absent list is logged and reported as an empty success rather than an error,
                // unlike getDynamicSetting.
                if (ret.data == null) {
                    log.error("getAllDynamics missing ret.data ret:{}", ret.toString());
                    listener.onSuccess(Collections.<DynamicBase>emptyList());
                } else {
                    // Elements arrive as raw JsonElement values, and DynamicConverter builds the
                    // DynamicBase list from them.
                    listener.onSuccess(DynamicConverter.convert(ret.data));
                }
            }
        }).call(getDevRequestApi().getAllDynamics(vehicle_ids, dynamic_types, page, page_size));
    }

    @Override
    public void getCurrentTravel(String vehicleId, final IGeneralListener<TravelStatus> listener) {
        (new AsyncMotorNetCall<MotorResp<TravelStatus>>(context, listener) {
            @Override
            public void onRet(MotorResp<TravelStatus> ret) {
                // ret.data is passed through unchanged, so the listener may receive null.
                listener.onSuccess(ret.data);
            }
        }).call(getDevRequestApi().getCurrentTravel(vehicleId));
    }

    @Override
    public void getDynamicCount(String[] vehicle_ids, Integer[] dynamic_types, final IGeneralListener<DynamicCount> listener) {
        loadUserId();
        (new AsyncMotorNetCall<MotorResp<DynamicCount>>(context, listener) {
            @Override
            public void onRet(MotorResp<DynamicCount> ret) {
                listener.onSuccess(ret.data);
            }
        }).call(getDevRequestApi().getDynamicCount(vehicle_ids, dynamic_types));

    }

    @Override
    public void getDynamicSetting(String vehicleId, final IGeneralListener<List<DynamicSetting>> listener) {
        (new AsyncMotorNetCall<MotorResp<List<DynamicSetting>>>(context, listener) {
            @Override
            public void onRet(MotorResp<List<DynamicSetting>> ret) {
                // The request goes to the vehicle alarm endpoint; here a missing list is an error
                // with code -1, not an empty success.
                if (ret.data == null) {
                    log.error("getVehicleAlarm missing ret.data ret:{}", ret.toString());
                    listener.onError(-1, "");
                } else {
                    listener.onSuccess(ret.data);
                }
            }
        }).call(getDevRequestApi().getVehicleAlarm(vehicleId));
    }

    @Override
    public void getPrimaryVehicle(final IGeneralListener<String> listener) {
        (new AsyncMotorNetCall<MotorResp<Map<String, String>>>(context, listener) {
            @Override
            public void onRet(MotorResp<Map<String, String>> ret) {
                // Only the vehicle_id entry of the returned map is used; no data means no primary
                // vehicle and is reported as a null success, not as an error.
                if (ret.data != null) {
                    listener.onSuccess(ret.data.get("vehicle_id"));
                } else {
                    listener.onSuccess(null);
                }
            }
        }).call(getDevRequestApi().getPrimaryVehicle());
    }

    @Override
    public void getRouteDetail(String routeId, long startTime, long endTime, final IGeneralListener<RouteDetail> listener) {
        (new AsyncMotorNetCall<MotorResp<RouteDetail>>(context, listener) {
            @Override
            public void onRet(MotorResp<RouteDetail> ret) {
                // A missing route detail is an error with code -1 and an empty message.
                if (ret.data != null) {
                    listener.onSuccess(ret.data);
                } else {
                    log.error("getRouteDetail_old missing ret.data ret:{}", ret.toString());
                    listener.onError(-1, "");
                }
            }


        }).call(getDevRequestApi().getRouteDetail(routeId, startTime, endTime));
    }

    /**
     * Same handling as getRouteDetail, except that the detail is looked up by vehicle and time
     * range instead of by route id.
     */
    @Override
    public void getRouteDetailByVehicle(String vehicleId, long startTime, long endTime, final IGeneralListener<RouteDetail> listener) {
        (new AsyncMotorNetCall<MotorResp<RouteDetail>>(context, listener) {
            @Override
            public void onRet(MotorResp<RouteDetail> ret) {
                if (ret.data != null) {
                    listener.onSuccess(ret.data);
                } else {
                    log.error("getRouteDetail_old missing ret.data ret:{}", ret.toString());
                    listener.onError(-1, "");
                }
            }
        }).call(getDevRequestApi().getRouteDetailByVehicle(vehicleId, startTime, endTime));
    }

    @Override
    public void getRouteList(String vehicleId, String dayMs, int page, int pageSize, final IGeneralListener<List<Route>> listener) {
        (new AsyncMotorNetCall<MotorResp<List<Route>>>(context, listener) {
            @Override
            public void onRet(MotorResp<List<Route>> ret) {
                // A missing list becomes an empty list. Note that dayMs is passed last to the
                // request method, after page and pageSize, which is not the order this method
                // takes them in.
                listener.onSuccess(ret.data == null ? Collections.<Route>emptyList() : ret.data);
            }
        }).call(getDevRequestApi().getRouteList(vehicleId, page, pageSize, dayMs));
    }

    @Override
    public void getVehicleGps(String imie, final IGeneralListener<GpsTatus> listener) {
        (new AsyncMotorNetCall<MotorResp<GpsTatus>>(context, listener) {
            @Override
            public void onRet(MotorResp<GpsTatus> ret) {
                // ret.data is passed through unchanged and may be null.
                listener.onSuccess(ret.data);
            }
        }).call(getDevRequestApi().getVehicleGps(imie));
    }

    @Override
    public void listAllVehicles(final IGeneralListener<List<Vehicle>> listener) {
        (new AsyncMotorNetCall<MotorResp<List<VehicleResp>>>(context, listener) {
            @Override
            public void onRet(MotorResp<List<VehicleResp>> ret) {
                // A new list is built so the listener always gets a non-null list, empty when the
                // response has none.
                List<Vehicle> vehicles = new LinkedList<Vehicle>();
                if (ret.data != null) {
                    for (VehicleResp v : ret.data) {
                        // As in addVehicle, each wrapper's id is copied into its vehicle so the
                        // returned vehicles carry their ids.
                        v.data.setId(v.id);
                        vehicles.add(v.data);
                    }
                }
                listener.onSuccess(vehicles);
            }
        }).call(getDevRequestApi().listAllVehicles());
    }

    @Override
    public void listBindDevice(String vehicleId, final IGeneralListener<List<Device>> listener) {
        (new AsyncMotorNetCall<MotorResp<List<ImeiResp>>>(context, listener) {
            @Override
            public void onRet(MotorResp<List<ImeiResp>> ret) {
                // Only the IMEI of each entry is kept; every Device is built with null as its
                // first argument and the IMEI as its second.
                List<ImeiResp> dl = ret.data;
                List<Device> devices = new LinkedList<Device>();
                if (dl != null) {
                    for (ImeiResp item : dl) {
                        devices.add(new Device(null, item.getImei()));
                    }
                }
                listener.onSuccess(devices);
            }
        }).call(getDevRequestApi().listBindDevice(vehicleId));
    }

    @Override
    public void removeVehicle(String vehicleId, final IGeneralListener<Boolean> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {

            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(true);
            }
        }).call(getDevRequestApi().removeVehicle(vehicleId));
    }

    @Override
    public void setDynamicStatus(String vehicleId, int status, final IGeneralListener<Void> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {

            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(null);
            }
        }).call(getDevRequestApi().setDynamicStatus(vehicleId, status));
    }

    @Override
    public void setPrimaryVehicle(String vehicleId, final IGeneralListener<Boolean> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {

            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(true);
            }
        }).call(getDevRequestApi().setPrimaryVehicle(vehicleId));
    }

    @Override
    public void unbindDevice(String deviceId, String vehicleId, final IGeneralListener<Boolean> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {
            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(true);
            }
        }).call(getDevRequestApi().unbindDevice(deviceId, vehicleId));
    }

    /**
     * Settings are sent to the vehicle alarm endpoint as a map with vehicle_id and settings keys,
     * the write side of getDynamicSetting.
     */
    @Override
    public void updateDynamicSetting(String vehicleId, List<DynamicSetting> dynamicSettings, final IGeneralListener<Void> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {
            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(null);
            }
        }).call(
                getDevRequestApi().setVehicleAlarm(ParamMap.create()
                        .param("vehicle_id", vehicleId)
                        .param("settings", dynamicSettings).build()
                ));
    }

    /**
     * The vehicle is wrapped in a VehicleResp so its id travels beside it, the same wrapper shape
     * that addVehicle and listAllVehicles unwrap.
     */
    @Override
    public void updateVehicle(Vehicle vehicleToPush, final IGeneralListener<Boolean> listener) {
        (new AsyncMotorNetCall<MotorResp<Void>>(context, listener) {
            @Override
            public void onRet(MotorResp<Void> ret) {
                listener.onSuccess(true);
            }
        }).call(getDevRequestApi().updateVehicle(new VehicleResp(vehicleToPush)));
    }

}
