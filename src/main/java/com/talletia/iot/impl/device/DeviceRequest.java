/*
 * Builds a Retrofit client whose base URL comes from the given environment and which decodes JSON
 * with Gson, then exposes the typed endpoint interface that Retrofit generates from it. Every
 * endpoint returns a Call whose body is a MotorResp wrapping the payload, so callers such as
 * AsyncMotorNetCall can check the shared code and message before reading data. GET endpoints pass
 * their arguments as query parameters; POST endpoints send a JSON body, either an entity or a
 * loosely typed Map built by the caller.
 */
package com.talletia.iot.impl.device;

import com.google.gson.JsonElement;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.RetrofitRequest;
import com.talletia.iot.impl.device.entity.FenceAddReq;
import com.talletia.iot.impl.device.entity.FenceResp;
import com.talletia.iot.impl.device.entity.ImeiResp;
import com.talletia.iot.impl.device.entity.MotorResp;
import com.talletia.iot.impl.device.entity.VehicleResp;
import com.talletia.iot.model.GpsTatus;
import com.talletia.iot.model.Route;
import com.talletia.iot.model.RouteDetail;
import com.talletia.iot.model.TravelStatus;
import com.talletia.iot.model.dynamic.DynamicCount;
import com.talletia.iot.model.dynamic.DynamicSetting;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

import java.util.List;
import java.util.Map;

public class DeviceRequest extends RetrofitRequest {

    protected Retrofit retrofit;
    protected DeviceRequestApi api;

    public DeviceRequest(Config.Env env) {
        // Holder.client is reached through the class name, so instances reuse that same HTTP
        // client and only add their own base URL and converter.
        retrofit = new Retrofit.Builder().baseUrl(env.getIotServer())
                .client(Holder.client).addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(DeviceRequestApi.class);
    }

    public DeviceRequestApi getApi() {
        return api;
    }

    /**
     * Declarations only; Retrofit.create supplies the implementation, so a path or parameter name
     * changed here changes the request sent without touching any other code.
     */
    public interface DeviceRequestApi {
        @POST("user/add/vehicle")
        Call<MotorResp<VehicleResp>> addVehicle(@Body Map ps);

        @POST("user/update/vehicle")
        Call<MotorResp<Void>> updateVehicle(@Body VehicleResp vehicleResp);

        @GET("user/remove/vehicle")
        Call<MotorResp<Void>> removeVehicle(@Query("id") String vehicleId);

        @GET("user/vehicle/all")
        Call<MotorResp<List<VehicleResp>>> listAllVehicles();

        @GET("vehicle/add/device")
        Call<MotorResp<Void>> bindDevice(@Query("vehicle_id") String vehicleId, @Query("imei") String imei);

        @GET("vehicle/remove/device")
        Call<MotorResp<Void>> unbindDevice(@Query("vehicle_id") String vehicleId, @Query("imei") String imei);

        @GET("vehicle/device/all")
        Call<MotorResp<List<ImeiResp>>> listBindDevice(@Query("vehicle_id") String vehicleId);
        @GET("user/current/vehicle/set")
        Call<MotorResp<Void>> setPrimaryVehicle(@Query("vehicle_id") String vehicleId);

        @GET("user/current/vehicle/get")
        Call<MotorResp<Map<String,String>>> getPrimaryVehicle();

        @POST("fence/add")
        Call<MotorResp<FenceResp>> addFence(@Body FenceAddReq shapedFence);

        @GET("fence/get")
        Call<MotorResp<List<FenceResp>>> listFence();

        @GET("fence/remove")
        Call<MotorResp<Void>> remvoeFence(@Query("id") String id);

        @POST("fence/update")
        Call<MotorResp<FenceResp>> updateFence(@Body FenceAddReq shapedFence);

        @GET("fence/update/name")
        Call<MotorResp<Void>> updateFenceName(@Query("id") String id, @Query("name") String name);

        @GET("fence/update/on_off")
        Call<MotorResp<Void>> updateFenceOnOff(@Query("id") String id, @Query("on_off") int onOff);

        /**
         * updateFenceRepeat and updateFenceShape post to the same path and differ only in the keys
         * the caller puts in the Map, such as repeat and time_zone versus type and data in
         * FenceAPIImpl.
         */
        @POST("fence/update/data")
        Call<MotorResp<Void>> updateFenceRepeat(@Body Map requestBody);

        @POST("fence/update/data")
        Call<MotorResp<Void>> updateFenceShape(@Body Map requestBody);

        @GET("fence/update/trigger")
        Call<MotorResp<Void>> updateFenceTrigger(@Query("id") String id, @Query("in_trigger") int inTrigger, @Query("out_trigger") int outTrigger);

        @POST("fence/update/vehicles")
        Call<MotorResp<Void>> updateFenceVehicles(@Body Map requestBody);

        @GET("user/zone/get")
        Call<MotorResp<List<FenceResp>>> listFenceByUser(@Query("user")String userId);

        // ---------------- dynamic start
        @GET("vehicle/current/travel")
        Call<MotorResp<TravelStatus>> getCurrentTravel(@Query("vehicle_id") String vehicleId);

        @GET("vehicle/current/gps")
        Call<MotorResp<GpsTatus>> getVehicleGps(@Query("vehicle_id") String vehicleId);

        @GET("travel/summary/list2")
        Call<MotorResp<List<Route>>> getRouteList(
                @Query("vehicle_id") String vehicleId,@Query("offset") int offset,
                @Query("limit") int limit,@Query("month") String month);

        /**
         * Routes are looked up by device imei here and by vehicle id in details3; start and end
         * times are sent as plain numbers with no unit conversion.
         */
        @GET("travel/summary/details2")
        Call<MotorResp<RouteDetail>> getRouteDetail(
                @Query("imei") String imei,@Query("start_time") long startTime,
                @Query("end_time") long endTime);
        
        @GET("travel/summary/details3")
        Call<MotorResp<RouteDetail>> getRouteDetailByVehicle(
                @Query("vehicle_id") String vehicleId,@Query("start_time") long startTime,
                @Query("end_time") long endTime);

        @GET("user/delete")
        Call<MotorResp<Void>> deleteAccount(@Query("user") String userId);

        /**
         * Each array element becomes a repeated query parameter, for example vids {"a","b"} gives
         * vehicle_id=a&vehicle_id=b. The payload stays as raw JsonElement because items of
         * different types share one list and are mapped per item by DynamicConverter.convert.
         */
        @GET("user/push/all")
        Call<MotorResp<List<JsonElement>>> getAllDynamics(@Query("vehicle_id") String[] vids, @Query("type") Integer[] types, @Query("offset") int offset, @Query("limit") int limit);

        @GET("user/push/count")
        Call<MotorResp<DynamicCount>> getDynamicCount(@Query("vehicle_id") String[] vids, @Query("type") Integer[] types);

        @GET("user/push/status/set")
        Call<MotorResp<Void>> setDynamicStatus(@Query("id") String id, @Query("status") int status);

        @POST("vehicle/alarm/set")
        Call<MotorResp<Void>> setVehicleAlarm(@Body Map requestBody);

        @GET("vehicle/alarm/get")
        Call<MotorResp<List<DynamicSetting>>> getVehicleAlarm(@Query("vehicle_id") String vehicleId);
    }
}
