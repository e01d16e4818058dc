package com.talletia.iot.impl;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.model.Device;
import com.talletia.iot.model.GpsTatus;
import com.talletia.iot.model.Route;
import com.talletia.iot.model.RouteDetail;
import com.talletia.iot.model.TravelStatus;
import com.talletia.iot.model.Vehicle;
import com.talletia.iot.model.dynamic.DynamicBase;
import com.talletia.iot.model.dynamic.DynamicCount;
import com.talletia.iot.model.dynamic.DynamicSetting;

import java.util.List;

/**
 * All methods are asynchronous, and results arrive through the listener. Remove, bind and
 * primary-vehicle calls report Boolean, while setting updates report Void. getAllDynamics and
 * getDynamicCount take arrays of vehicle ids and types, so several vehicles are queried in one
 * call. getRouteList pages with page and size. In setDynamicStatus, read 1 marks items read and 2
 * marks all read.
 */
public interface IMotorTrackerAPI {

    /**
     * 根据条件中的车辆唯一标识符编号或车牌号，更新车辆信息
     *
     * @param vehicle
     */
    void updateVehicle(Vehicle vehicle, IGeneralListener<Boolean> listener);

    /**
     * 返回当前用户下的全部车辆信息
     */
    void listAllVehicles(IGeneralListener<List<Vehicle>> listener);

    /**
     * 根据条件中的车辆唯一标识符编号或车牌号，删除某一条车辆信息
     *
     * @param vehicleId
     * @param listener
     */
    void removeVehicle(String vehicleId, IGeneralListener<Boolean> listener);

    /**
     * 添加车辆
     *
     * @param vehicle
     * @param listener
     */
    void addVehicle(Vehicle vehicle, IGeneralListener<Vehicle> listener);

    /**
     * 重新设置主车辆ID
     *
     * @param vehicleId
     * @param listener
     */
    void setPrimaryVehicle(String vehicleId, IGeneralListener<Boolean> listener);

    /**
     * 获取主车辆id
     *
     * @param listener
     */
    void getPrimaryVehicle(IGeneralListener<String> listener);

    /**
     * 删除用户的车联网相关数据
     *
     * @param listener
     */
    void deleteAccount(IGeneralListener<Void> listener);

    /**
     * 告诉后台进行数据的绑定操作
     *
     * @param vehicleId
     * @param deviceId
     * @param listener
     */
    void bindDevice(String vehicleId, String deviceId, IGeneralListener<Boolean> listener);

    /**
     * 解绑指定车辆上的指定设备
     *
     * @param vehicleId
     * @param imei
     * @param listener
     */
    void unbindDevice(String vehicleId, String imei, IGeneralListener<Boolean> listener);

    /**
     * 当前车辆run,stop状态
     */
    void getVehicleGps(String vehicleId, IGeneralListener<GpsTatus> listener);

    /**
     * 车辆当前轨迹
     */
    void getCurrentTravel(String vehicleId, IGeneralListener<TravelStatus> listener);

    /**
     * 根据按车辆的routeId查询其轨迹
     *
     * @param routeId
     * @param listener
     */
    void getRouteDetail(String routeId, long start, long end, IGeneralListener<RouteDetail> listener);

    /**
     * 按车辆vehicleId查询其轨迹
     *
     * @param vehicleId
     * @param listener
     */
    void getRouteDetailByVehicle(String vehicleId, long start, long end, IGeneralListener<RouteDetail> listener);

    /**
     * 查询轨迹列表
     *
     * @param vehicleId
     * @param date
     * @param listener
     */
    void getRouteList(String vehicleId, String date, int page, int size,
                      IGeneralListener<List<Route>> listener);

    /**
     * 查询车辆id绑定的设备情况
     */
    void listBindDevice(String vehicleId, IGeneralListener<List<Device>> listener);

    /**
     * 获取车辆下的“其它事件”的开关状态
     *
     * @param vehicleId 车辆id
     * @param listener  监听器
     */
    void getDynamicSetting(String vehicleId, IGeneralListener<List<DynamicSetting>> listener);

    /**
     * 更新车辆下的“其它事件”的开关状态
     *
     * @param vehicleId    车辆id
     * @param dynamicTypes 要更新的“其它事件”列表
     * @param listener     监听器
     */
    void updateDynamicSetting(String vehicleId, List<DynamicSetting> dynamicTypes, IGeneralListener<Void> listener);

    /**
     * @param vehicleId
     * @param page
     * @param limit
     * @param listener
     */
    void getAllDynamics(String[] vehicleId, Integer[] type, int page, int limit,
                        IGeneralListener<List<DynamicBase>> listener);

    /**
     * 获取动态数目
     *
     * @param vehicleId
     * @param type
     * @param listener
     */
    void getDynamicCount(String[] vehicleId, Integer[] type, IGeneralListener<DynamicCount> listener);

    /**
     * 更新动态的阅读状态
     *
     * @param vehicleId
     * @param read              1、已读；2、全部已读
     * @param IGeneralListener
     */
    void setDynamicStatus(String vehicleId, int read, IGeneralListener<Void> IGeneralListener);

}
