package com.talletia.linkpro.devicemanager;

import android.text.TextUtils;
import com.talletia.linkpro.devicemanager.DeviceCallbacks.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;
import java.util.List;
import app.logging.DebugLog;
import app.remote.AbstractRemoteRespHandler;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;

/**
 * Implements DeviceManagerApi by forwarding each request to deviceService or hotspotService. Every
 * remote call is addressed with getRouterId(), and most also pass getDeviceIdentifier(). Each SDK
 * response is adapted back onto the caller's Callback through a RemoteTransferCallback.
 */
public class RemoteDeviceManager implements DeviceManagerApi {
    private static final String TAG = "RemoteDeviceManager";

    public DeviceRequests deviceService;
    public HotspotApi hotspotService;

    /**
     * Adds nothing to SdkCallback. It gives the adapter objects in this class one named type, and
     * each method overrides onSuccess and onFailure to translate into the caller's Callback.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {
    }

    @Override
    public void getWakeupSleepTime(final Callback<WakeupAndSleepTimeInfo> callback) {
        DebugLog.logDebug(TAG, "getWakeupAndSleepTime");
        RemoteTransferCallback<WakeupAndSleepTime> transferCallback = new RemoteTransferCallback<WakeupAndSleepTime>() {
            @Override
            public void onSuccess(final WakeupAndSleepTime data) {
                DebugLog.logDebug(TAG, "data = " + data);
                WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
                // The boolean flags are stored as strings: true becomes "1" and false becomes "0".
                // Times are copied through unchanged.
                wakeupAndSleepTimeInfo.setCloseEnable(data.getCloseEnable() == true ? "1" : "0");
                wakeupAndSleepTimeInfo.setOpenEnable(data.getOpenEnable() == true ? "1" : "0");
                wakeupAndSleepTimeInfo.setCloseTime(data.getCloseTime());
                wakeupAndSleepTimeInfo.setOpenTime(data.getOpenTime());
                callback.onSuccess(wakeupAndSleepTimeInfo);
            }
            @Override
            public void onFailure(final int error) {
                DebugLog.logDebug(TAG, "fail errorCode = " + error);
                // Callback.onFailure takes no argument, so the SDK error code only appears in the
                // log.
                callback.onFailure();
            }
        };

        // The transfer callback is not handed to this handler's constructor, so onFailure below
        // must forward errors to it itself. Base handling runs first.
        AbstractRemoteRespHandler<WakeupAndSleepTime> handler = new AbstractRemoteRespHandler<WakeupAndSleepTime>() {
            @Override
            public void onSuccess(final WakeupAndSleepTime result) {
                DebugLog.logDebug(TAG, "get onSuccess");
                transferCallback.operateSuccess(result);
            }

            @Override
            public void onFailure(final int error) {
                DebugLog.logDebug(TAG, "get onFailure");
                super.onFailure(error);
                transferCallback.onFailure(error);
            }
        };
        hotspotService.getWakeupAndSleepTime(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {

    }

    @Override
    public void getTopology(final Callback<List<TopoDevice>> callback) {
        RemoteTransferCallback<List<TopoDevice>> transferCallback = new RemoteTransferCallback<List<TopoDevice>>() {
            @Override
            public void onSuccess(final List<TopoDevice> data) {
                callback.onSuccess(data);
            }
            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        // Here transferCallback is passed to the constructor and only onSuccess is overridden, so
        // failure responses go through AbstractRemoteRespHandler's own handling.
        AbstractRemoteRespHandler<WifiMeshTopoGraphList> handler = new AbstractRemoteRespHandler<WifiMeshTopoGraphList>(transferCallback) {
            @Override
            public void onSuccess(final WifiMeshTopoGraphList result) {

                // The raw graph list is converted into TopoDevice entries before it reaches the
                // caller.
                List<TopoDevice> devices = SdkDataTransferUtil.getTopoDeviceList(result.getWifi_mesh_topo_graph_list());
                transferCallback.operateSuccess(devices);
            }
        };
        deviceService.getMeshTopology(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getDeviceSerial(Callback<String> callback) {

    }

    /**
     * Concatenates the MAC addresses of associated devices on access point 1 with no separator
     * between them. Null or empty slots are skipped, so if slot 2 is empty, slot 3 follows slot 1
     * directly. Slots 1-5 are always read. Slots 6-9 are read only when clientsNum > 5, so
     * clientsNum 5 gives at most five addresses and clientsNum 6 or more gives at most nine.
     */
    public final StringBuilder buildAccessPoint1Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress());
        }
        // Counts above 9 read the same nine slots; there are no further getters.
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    /**
     * Access points 2 and 4 share one string, and the output is not grouped per access point. The
     * order is AP2 slots 1-5, then AP4 slots 1-5, and only when clientsNum > 5, AP2 slots 6-9
     * followed by AP4 slots 6-9. A caller splitting the result must follow this order.
     */
    public final StringBuilder buildAccessPoint2And4Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress());
        }
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress());
        }
        // The higher slots of both access points are appended only after all lower slots. With
        // clientsNum 6, an address in AP2 slot 6 lands after AP4 slot 5.
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress());
            }
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    /**
     * Same pattern as access point 1: slots 1-5 always, slots 6-9 only when clientsNum > 5, empty
     * slots skipped, no separator.
     */
    public final StringBuilder buildAccessPoint3Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress());
        }
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    @Override
    public void getActiveClients(Callback<List<ClientDeviceInfo>> callback) {

    }

    /**
     * Unlike the other setters, this one addresses the device by the deviceId argument rather than
     * getDeviceIdentifier().
     */
    public void setDeviceLockEnabled(final String deviceId, final boolean enabled,
                                     final Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        // The handler gets transferCallback through its constructor and overrides only onSuccess,
        // so failure responses are left to AbstractRemoteRespHandler.
        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>(
                transferCallback) {
            @Override
            public void onSuccess(final CommonResult result) {
                // An unsuccessful CommonResult is turned into a failure with code 0. The caller
                // then sees onFailure, never onSuccess(false).
                if (result.isSuccess()) {
                    transferCallback.operateSuccess(new Result(result.isSuccess()));
                } else {
                    transferCallback.operateFailure(0);
                }

            }
        };
        deviceService.setDeviceLockEnabled(getRouterId(), deviceId, enabled, handler);
    }

    @Override
    public void rebootDevice() {
        // The result is not reported anywhere. This method has no callback, so success and failure
        // look the same to the caller.
        AbstractRemoteRespHandler handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
            }
        };
        deviceService.rebootDevice(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void restoreFactorySettings() {
        // As with reboot, the response is received but nothing is passed back to the caller.
        AbstractRemoteRespHandler handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
            }
        };
        deviceService.restoreFactorySettings(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void isInitialSetupDone(Callback<Boolean> callback) {

    }

    @Override
    public void getWifiChannel(Callback<Integer> callback) {

    }

    @Override
    public void setPowerSaving(int powerSaveState, boolean powerSaveTimeEnable,
                               Callback<Boolean> callback) {

    }

    @Override
    public void setNetworkName(final String name, final Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        // This handler does not pass transferCallback to the constructor, so failures are
        // forwarded explicitly below. An unsuccessful CommonResult still reaches the caller as
        // onSuccess(false), not onFailure.
        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
                transferCallback.operateSuccess(new Result(result.isSuccess()));
            }

            @Override
            public void onFailure(final int error) {
                // The base handling runs before the caller is told of the failure.
                super.onFailure(error);
                transferCallback.onFailure(error);
            }
        };
        deviceService.setNetworkName(getRouterId(), getDeviceIdentifier(), name, handler);
    }

    @Override
    public void setCableStatic(CableParameters.CableStaticParam param, Callback<Boolean> callback) {

    }

    @Override
    public void getUpdatePackage(Callback<UpdatePackageInfo> callback) {

    }

    @Override
    public void setAutoFirmwareUpdate(FirmwareUpdateChoice info, Callback<Boolean> callback) {

    }

    @Override
    public void replaceAccessPointAt(final int index, final BackendAccessPointInfo oldAccessPoint,
                                     final BackendAccessPointInfo newAccessPoint,
                                     final Callback<Boolean> callback) {
        // The caller's Callback is adapted through a RemoteTransferCallback and handed to
        // wrapOperateCallback to build the response handler.
        AbstractRemoteRespHandler<CommonResult> handler = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        });
        // Both access points are converted to the SDK form before sending. The index goes last,
        // after the handler, in replaceAccessPoint's argument order.
        hotspotService.replaceAccessPoint(getRouterId(), getDeviceIdentifier(),
                toSdkAccessPointInfo(oldAccessPoint),
                toSdkAccessPointInfo(newAccessPoint), handler, index);
    }

    @Override
    public void getMobileNetworkData(Callback<List<MobileNetworkData>> callback) {

    }

    @Override
    public void setMobileDataType(String connectionPath, MobileNetworkData.MobileNetworkDataType type,
                                  Callback<Boolean> callback) {

    }

    @Override
    public void startSpeedTest(int duration, Callback<Result> callback) {

    }

    @Override
    public void setIndicateLightCustom(IndicateLightInfoCustom info, Callback<Boolean> callback) {
        
    }

    @Override
    public void getMeshIndicateLights(final Callback<List<MeshReIndicateLightData>> callback) {
        RemoteTransferCallback<List<MeshReIndicateLightData>> transferCallback = new RemoteTransferCallback<List<MeshReIndicateLightData>>() {
            @Override
            public void onSuccess(final List<MeshReIndicateLightData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        // Failures are forwarded explicitly because transferCallback is not passed to the
        // constructor.
        AbstractRemoteRespHandler<MeshReIndicateLightList> handler = new AbstractRemoteRespHandler<MeshReIndicateLightList>() {
            @Override
            public void onFailure(final int error) {
                super.onFailure(error);
                transferCallback.onFailure(error);
            }

            @Override
            public void onSuccess(final MeshReIndicateLightList data) {
                // The night-mode list in the response is converted into MeshReIndicateLightData
                // entries before it is returned.
                List<MeshReIndicateLightData> list = SdkDataTransferUtil
                        .getMeshIndicateLightInfo(data.getGet_mesh_re_nightmode_list());
                transferCallback.operateSuccess(list);
            }
        };
        deviceService.getMeshIndicateLights(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getLoginStatus(Callback<LoginStatusInfo> callback) {

    }
}
