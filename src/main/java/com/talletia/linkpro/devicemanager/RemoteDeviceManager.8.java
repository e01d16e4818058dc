package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerBase.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.manager.impl.HotSpotManagerImplement;
import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;

/**
 * Sends each device operation to the remote services, addressed by the router id of the current
 * login and the device identifier. Results come back through SdkCallback bridges into the
 * DeviceManagerBase callbacks.
 */
public class RemoteDeviceManager implements DeviceManagerApi {
    public Context context;
    public static RemoteDeviceManager instance;
    public DeviceRequests deviceService;
    public HotspotApi hotspotService;
    public DataUsageRemoteApi apnRequester;

	/**
	 * A named SdkCallback subtype used in this class to bridge a remote response handler to a
	 * DeviceManagerBase callback. Each instance overrides onSuccess and onFailure to forward the
	 * result.
	 */
	public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {}

	@Override
    public void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType type, float timeLimitHours, float dataLimitMb, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                // A response the device marks as unsuccessful becomes a failure with code -300.
                // The caller sees onFailure, not onSuccess(false).
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    callbackImpl.operateFailure(-300);
                }
            }
        };
        // Only DATA maps to "data". Every other limit type is sent as "time".
        String dataType = (type == RouterRunningStateInfo.TrafficLimitType.DATA) ? "data" : "time";
        int timeLimitSeconds = (int) timeLimitHours * 60 * 60;
        long dataLimitBytes = (long) dataLimitMb * 1024 * 1024;

        apnRequester.calibrateFlow(getRouterId(), getDeviceIdentifier(), dataType,
                timeLimitSeconds, dataLimitBytes, request);
    }

	@Override
    public void updateMeshDevice(MeshDeviceUpdateParam param, FirmwareUpdateChoice choice, Callback<Boolean> callback) {
    }

    /**
     * Reads the monthly usage from the polling status first, then the total traffic and then the
     * daily flow list; each step reports the data plan collected so far.
     */
    @Override
    public void getDataPlanInfo(final Callback<DataPlanInfo> callback) {
        // This one instance is filled in stages and handed to the callback after each stage. A
        // receiver that keeps the first delivery sees later fields appear on the same object.
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        final RemoteTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback
                = new RemoteTransferCallback<DailyFlowTrafficInfo>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DailyFlowTrafficInfo info) {
                // The daily list is only replaced when the device returned at least one entry.
                // When the result is null or empty, the data plan is delivered without touching
                // mDailyTrafficInfoList.
                if (info != null && info.getDailyFlowInfo() != null && !info.getDailyFlowInfo().isEmpty()) {
                    List<DataPlanInfo.DailyTrafficInfo> dailyList = new ArrayList<>();
                    for (DailyTrafficInfo daily : info.getDailyFlowInfo()) {
                        DataPlanInfo.DailyTrafficInfo item = new DataPlanInfo.DailyTrafficInfo();
                        item.mId = daily.getId();
                        item.mYear = daily.getYear();
                        item.mMonth = daily.getMonth();
                        item.mDay = daily.getDay();
                        // Daily usage is received plus sent. For example, 300 received and 200
                        // sent gives 500.
                        item.mDailyDataUsed = daily.getDailyDataReceived() + daily.getDailyDataSent();
                        item.mDailyTimeUsed = daily.getDailyTimeUsed();
                        dailyList.add(item);
                    }
                    dataPlanInfo.mDailyTrafficInfoList = dailyList;
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                callback.onSuccess(dataPlanInfo);
            }
        };

        final RemoteTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback
                = new RemoteTransferCallback<DataTrafficInfo>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DataTrafficInfo info) {
                // A null traffic result still ends the chain with a success that carries only the
                // monthly fields. The daily flow list is not requested in that case.
                if (info == null) {
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                dataPlanInfo.mTotalUsedTime = info.getTotalPppConnectedTime();
                // Total data is sent plus received, in the units the device reports.
                dataPlanInfo.mTotalUsedData = info.getTotalDataSent() + info.getTotalDataReceived();
                dataPlanInfo.mClearData = info.getClearDate();
                dataPlanInfo.mClearDataSwitch = info.getClearSwitch();
                AbstractRemoteRespHandler<DailyFlowList> request = new AbstractRemoteRespHandler<DailyFlowList>(dailyFlowInfoTransferCallback) {

                    @Override
                    public void onSuccess(DailyFlowList result) {
                        dailyFlowInfoTransferCallback.operateSuccess(result.toDailyFlowTrafficInfo());
                    }
                };
                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getDailyFlowList(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }
        };

        final RemoteTransferCallback<PollingData> pollingDataCallback = new RemoteTransferCallback<PollingData>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PollingData data) {
                if (data == null) {
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                dataPlanInfo.mMonthlyUsedTime = data.getPppInfo().getMonthlyUsedTime();
                dataPlanInfo.mMonthlyUsedData = data.getPppInfo().getMonthlyUsedData();
                // Any unit other than DATA, including one the SDK adds later, is reported as TIME.
                dataPlanInfo.mDataVolumeLimitUnit = data.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA
                        ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                dataPlanInfo.mTrafficLimitSize = data.getPppInfo().getTrafficLimitSize();
                dataPlanInfo.mTrafficLimitSwitch = data.getPppInfo().getTrafficLimitSwitch();
                dataPlanInfo.mTrafficLimitAlertPercent = data.getPppInfo().getTrafficLimitAlertPercent();
                // The first success is delivered here, before the total traffic request is even
                // sent. The callback can therefore get onSuccess twice. It can also get onFailure
                // after an onSuccess, if a later request fails.
                callback.onSuccess(dataPlanInfo);
                AbstractRemoteRespHandler<TrafficInfo> request = new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {

                    @Override
                    public void onSuccess(TrafficInfo result) {
                        dataTrafficInfoTransferCallback.operateSuccess(result.toDataTrafficInfo());
                    }
                };
                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getTrafficInfo(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }
        };

        // The real-time status request starts the chain: status, then total traffic, then the
        // daily flow list.
        AbstractRemoteRespHandler<RealTimeStatus> request = new AbstractRemoteRespHandler<RealTimeStatus>(pollingDataCallback) {

            @Override
            public void onSuccess(RealTimeStatus status) {
                // The version is registered on every status response. This happens before the
                // polling data is built and before any callback runs.
                HotSpotManagerImplement.register(status.getWifi_nv_api_version());
                PollingData data = RemoteDeviceManager.buildPollingData(RemoteDeviceManager.this, status);
                pollingDataCallback.operateSuccess(data);
            }
        };

        deviceService.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), request);
    }

	@Override
    public void setAutoUpdateParams(AutoUpdateParams autoUpdateParams, Callback<Boolean> callback) {

    }

	@Override
    public void setSleepMode(boolean sleepEnable, int roleValue, Callback<Boolean> callback) {
    }

	@Override
    public void getWanIpAddress(Callback<String> callback) {
    }

	@Override
    public void updateDetailSection(String alias, LimitNetworkInfo info, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };

        LimitNetworkInfoBean b = new LimitNetworkInfoBean();
        b.setChild_mac_rule_info(info.getLimitValue());
        // This handler is built without a callback, so onFailure is overridden. It forwards the
        // error code to callbackImpl after the base handling. An unsuccessful CommonResult still
        // reaches the caller as onSuccess(false), not as a failure.
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        deviceService.updateChildMacRule(getRouterId(),getDeviceIdentifier(),alias,b,request);
    }


    /**
     * The router id is read from the current login state on every call. Each request goes to the
     * router that is logged in at that moment.
     */
    public final String getRouterId() {
        final AppBackend be = AppBackend.getInstance(context);
        return be.loginState.getCurrent().routerInfo.routerId;

    }

	@Override
    public void setWifiPowerLevel(int powerLevel, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };

        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                if (callbackImpl != null) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                }
            }
        };

        hotspotService.setGuestSsidCloseTime(getRouterId(), getDeviceIdentifier(), powerLevel, request);
    }

	@Override
    public void startWpsPairing(WpsParams wpsParams, Callback<Boolean> callback) {
    }

	@Override
    public void getMacAddress(Callback<String> callback) {
    }

    public void clearCache() {
    }

	@Override
    public void isDeviceOnline(Callback<Boolean> callback) {

    }

	@Override
    public void getProviderName(Callback<String> callback) {

    }

	@Override
    public void setProviderName(String providerName, Callback<Boolean> callback) {
    }

    public void openWifiSettingRemote(final Callback<Boolean> cb, boolean is2Gor5G, boolean isOn) {
        DebugLog.logDebug("RemoteDeviceManager", "openWifiSettingRemote open = " + isOn + ",doubleGuest = " + is2Gor5G);
        AbstractRemoteRespHandler<CommonResult> request = wrapOperateCallback(new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                cb.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                cb.onSuccess(result.isSuccess());
            }
        });

        // The handler comes before the two flags in this call, unlike the other remote requests in
        // this class.
        hotspotService.setApSwitch(getRouterId(), getDeviceIdentifier(), request, is2Gor5G, isOn);
    }

	@Override
    public String getDeviceModel() {
        return "";
    }

	@Override
    public void changeSimPin(String oldPin, String newPin, Callback<SimStatus> callback) {
    }

	@Override
    public void isSimLocked(Callback<Boolean> callback) {
    }

    public void setDeviceSettingRemote(String mac, String deviceName, boolean isPriority, final Callback<Boolean> callback) {

        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                // An unsuccessful response is turned into failure code 0 here, where the traffic
                // calls use -300. Either way the caller only sees onFailure().
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    callbackImpl.operateFailure(0);
                }

            }
        };

        // The binding is addressed by MAC address and router id only; no device identifier is
        // sent.
        deviceService.updateBindUnit(getRouterId(), mac, deviceName, isPriority, request);
    }

	@Override
    public void setDataPlanForCycle(int monthStartDay, DataPlanSettings settings, final Callback<Boolean> callback) {
		// A null settings object fails at once, and nothing is sent to the device.
		if (settings == null) {
			callback.onFailure();
			return;
		}
        // The settings are converted to the SDK TrafficAlertInformation so the unit can be written
        // as an SDK TrafficLimitType. Any unit other than DATA becomes TIME.
        final TrafficAlertInformation trafficAlertInformation = new TrafficAlertInformation(
				settings.mTrafficLimitSwitch,
                settings.mTrafficLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ? TrafficLimitType.DATA
                        : TrafficLimitType.TIME, settings.mTrafficLimitSize,
				settings.mTrafficAlertPercent,
				settings.mTrafficClearDate,
				settings.mTrafficClearSwitch
		);
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };

        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {

            @Override
            public void onSuccess(CommonResult response) {
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    callbackImpl.operateFailure(-300);
                }
            }
        };

        // The limit switch is sent as 1 or 0. The limit value is formatted for the chosen unit,
        // and the month start day is passed last, after the handler.
        apnRequester.setDataLimitPartial(getRouterId(), getDeviceIdentifier(),
                (trafficAlertInformation.getTrafficLimitSwitch()) ? 1 : 0,
                trafficAlertInformation.getTrafficLimitUnit().toStringValue(),
                formatLimitValue(trafficAlertInformation.getTrafficLimitSize(),
                        trafficAlertInformation.getTrafficLimitUnit()),
                trafficAlertInformation.getTrafficLimitPercent(),
                trafficAlertInformation.getTrafficClearDate(),
                trafficAlertInformation.getTrafficClearSwitch(), request, monthStartDay);
    }

	@Override
    public void isGuestWifiEnabled(Callback<Boolean> callback) {}

	@Override
    public void setGuestWifiName(String name, Callback<Boolean> callback) {}

	@Override
    public void isRebootPending(Callback<Boolean> callback) {}

	@Override
    public void setDeviceAlias(String alias, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };
        deviceService.deleteChildMacRule(getRouterId(),getDeviceIdentifier(),alias,request);
    }

	@Override
    public void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting user, Callback<Boolean> callback) {

    }
    /**
     * Only the schedule mode and the two timeframe hour values are set on the bean. The enable
     * flag, the days and the times are left unset, unlike setRestartTime.
     */
    public void setRestartTimeRemote(RestartAndRestartTimeInfo restartAndRestartTimeInfo, final Callback<Boolean> callback) {

        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
        DebugLog.logDebug("RemoteDeviceManager","restartAndRestartTimeInfo.getRebootMode() = "+restartAndRestartTimeInfo.getRebootEnable());
        retartAndRestartTime.setReboot_schedule_mode(restartAndRestartTimeInfo.getRebootMode());
        retartAndRestartTime.setReboot_timeframe_hours1(restartAndRestartTimeInfo.getRebootTimeFrame1());
        retartAndRestartTime.setReboot_timeframe_hours2(restartAndRestartTimeInfo.getRebootTimeFrame2());
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        hotspotService.setRebootTimeframe(getRouterId(), getDeviceIdentifier(), retartAndRestartTime, request);
    }

    @Override
    public void setRestartTime(RestartAndRestartTimeInfo restartAndRestartTimeInfo, final Callback<Boolean> callback) {
        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
        // The enable flag goes to the device as the string "1" or "0", not as a boolean.
        retartAndRestartTime.setReboot_schedule_enable(restartAndRestartTimeInfo.getRebootEnable() ? "1" : "0");
        retartAndRestartTime.setReboot_schedule_mode(restartAndRestartTimeInfo.getRebootMode());
        retartAndRestartTime.setReboot_dow(restartAndRestartTimeInfo.getRebootDow());
        retartAndRestartTime.setReboot_dod(restartAndRestartTimeInfo.getRebootDod());
        retartAndRestartTime.setReboot_hour1(restartAndRestartTimeInfo.getRebootHour1());
        retartAndRestartTime.setReboot_hour2(restartAndRestartTimeInfo.getRebootHour2());
        retartAndRestartTime.setReboot_min1(restartAndRestartTimeInfo.getRebootMin1());
        retartAndRestartTime.setReboot_min2(restartAndRestartTimeInfo.getRebootMin2());
        retartAndRestartTime.setReboot_timeframe_hours1(restartAndRestartTimeInfo.getRebootTimeFrame1());
        retartAndRestartTime.setReboot_timeframe_hours2(restartAndRestartTimeInfo.getRebootTimeFrame2());
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        hotspotService.setRebootSchedule(getRouterId(), getDeviceIdentifier(), retartAndRestartTime, request);
    }

    @Override
    public void getAccessPoints(final Callback<List<BackendAccessPointInfo>> callback) {
        final List<BackendAccessPointInfo> apInfoList = new ArrayList<>();
        final RemoteTransferCallback<List<ChipAdvancedInfo>> apAdvancedInfoTransferCallback
                = new RemoteTransferCallback<List<ChipAdvancedInfo>>() {
            @Override
            public void onSuccess(List<ChipAdvancedInfo> chipAdvancedInfo) {
                RemoteDeviceManager.fillAdvancedInfo(RemoteDeviceManager.this, apInfoList, chipAdvancedInfo);
                callback.onSuccess(apInfoList);
            }


            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        final RemoteTransferCallback<List<AccessPointInfo>> accessPointCallback
                = new RemoteTransferCallback<List<AccessPointInfo>>() {

            @Override
            public void onSuccess(List<AccessPointInfo> apList) {
                // The list is shared with the advanced-info step and is emptied first, so a
                // repeated access point response does not add duplicate entries.
                apInfoList.clear();
                for (AccessPointInfo ap : apList) {
                    apInfoList.add(RemoteDeviceManager.toBackendAccessPoint(RemoteDeviceManager.this, ap));
                }

                // The basic list is delivered before the chip advanced info is fetched. The same
                // list object is delivered a second time once fillAdvancedInfo has filled it. If
                // that second request fails, onFailure follows the earlier onSuccess.
                callback.onSuccess(apInfoList);

                AbstractRemoteRespHandler<ChipAdvancedInfoList> request = new AbstractRemoteRespHandler<ChipAdvancedInfoList>(apAdvancedInfoTransferCallback) {

                    @Override
                    public void onSuccess(ChipAdvancedInfoList result) {
                        apAdvancedInfoTransferCallback.operateSuccess(result.getAllAdvancedInfos());
                    }
                };
                RemoteDeviceManager.getHotspotApi(RemoteDeviceManager.this)
                        .getChipAdvancedInfo(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        // The access point list request starts the chain. Its success triggers the chip advanced
        // info request.
        AbstractRemoteRespHandler<AccessPointList> request = new AbstractRemoteRespHandler<AccessPointList>(accessPointCallback) {

            @Override
            public void onSuccess(AccessPointList result) {
                accessPointCallback.operateSuccess(result.getAccessPointInfoList());
            }
        };

        hotspotService.getAccessPointList(getRouterId(), getDeviceIdentifier(), request);
    }
}
