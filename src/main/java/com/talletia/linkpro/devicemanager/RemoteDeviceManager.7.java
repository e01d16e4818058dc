package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;

/**
 * Implements DeviceManagerApi by sending each request through the remote APIs, tagged with
 * getRouterId() and getDeviceIdentifier(). Results arrive asynchronously and are handed to the
 * caller's ApiCallbacks.ResultCallback.
 */
public class RemoteDeviceManager implements DeviceManagerApi {

    public static RemoteDeviceManager instance;

    public Context context;
    public DeviceRequests deviceRequests;
    public HotspotApi hotspotApi;
    public DataUsageRemoteApi dataUsageApi;

    /**
     * Typed SdkCallback used to carry a converted remote response back to an ApiCallbacks
     * callback. Each method creates its own anonymous subclass.
     */
    public static abstract class RemoteTransferCallback<T> extends SdkCallback<T> {}

    /**
     * The answer comes from the mobile data switch. The result is true only when the device
     * reports SwitchStatus.SWITCH_ON, and any other status gives false.
     */
    @Override
    public void isFirmwareUpdating(final ApiCallbacks.ResultCallback<Boolean> callback) {

        final RemoteTransferCallback<SwitchStatus> resultCallback = new RemoteTransferCallback<SwitchStatus>() {
            @Override
            public void onSuccess(SwitchStatus switchStatus) {
                callback.onSuccess(switchStatus == SwitchStatus.SWITCH_ON);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        // The response is converted with getMobile_data_switch() before it reaches resultCallback,
        // so resultCallback only ever sees a SwitchStatus.
        dataUsageApi.getMobileDataSwitch(getRouterId(), getDeviceIdentifier(), new AbstractRemoteRespHandler<MobileDataSwitch>() {
            @Override
            public void onSuccess(MobileDataSwitch data) {
                resultCallback.operateSuccess(data.getMobile_data_switch());
            }

            @Override
            public void onFailure(int errorCode) {
                // The base handler's failure handling runs first, and then the error code is
                // forwarded. The caller's onFailure() receives no code.
                super.onFailure(errorCode);
                resultCallback.onFailure(errorCode);
            }
        });
    }

    @Override
    public void getLedInfo(final ApiCallbacks.ResultCallback<LedInfo> callback) {
    }

    @Override
    public void setMacFilter(ClientMACFilterInfo clientMACFilterInfo, final ApiCallbacks.ResultCallback<Boolean> callback) {
        // Null input fails at once, and no request is sent to the device.
        if (clientMACFilterInfo == null) {
            callback.onFailure();
            return;
        }


        // itemsA collects the blacklist and itemsB the whitelist. setMacFilterList takes them in
        // that order, which is why getBlackList() and getWhiteList() return them later.
        List<HostItem> itemsA = new ArrayList<HostItem>();
        List<HostItem> itemsB = new ArrayList<HostItem>();

        // A null or empty source list leaves an empty list here, never null.
        if (clientMACFilterInfo.mBlackList != null && !clientMACFilterInfo.mBlackList.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mBlackList) {
                HostItem tmpItem = new HostItem();
                tmpItem.setHostname(item.mHostName);
                tmpItem.setMac(item.mMAC);
                itemsA.add(tmpItem);
            }
        }

        if (clientMACFilterInfo.mWhiteList != null && !clientMACFilterInfo.mWhiteList.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mWhiteList) {
                HostItem tmpItem = new HostItem();
                tmpItem.setHostname(item.mHostName);
                tmpItem.setMac(item.mMAC);
                itemsB.add(tmpItem);
            }
        }

        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setMacFilterList(itemsA, itemsB);
        // Only modes 0, 1 and 2 are copied. For any other value setFilterMode is never called, so
        // MacFilterInfo keeps whatever mode it was created with.
        switch (clientMACFilterInfo.filterMode) {
            case 0:
                macFilterInfo.setFilterMode(0);
                break;
            case 1:
                macFilterInfo.setFilterMode(1);
                break;
            case 2:
                macFilterInfo.setFilterMode(2);
                break;
            default:
                break;
        }

        // The last filter info held by AppBackend is the baseline used to decide the whitelist
        // operation.
        ClientMACFilterInfo oldClientMACFilterInfo = AppBackend.getInstance(context).clientMacFilterInfo.d();
        WhiteListoperation whiteListoperation;
        // The operation depends only on the whitelist sizes. For example, old 2 and new 3 gives
        // Add, old 3 and new 2 gives Delete. Replacing one entry with another keeps the size, so
        // it gives None.
        if (oldClientMACFilterInfo.mWhiteList.size() > clientMACFilterInfo.mWhiteList.size()) {
            whiteListoperation = WhiteListoperation.Delete;
        } else if (oldClientMACFilterInfo.mWhiteList.size() < clientMACFilterInfo.mWhiteList.size()) {
            whiteListoperation = WhiteListoperation.Add;
        } else {
            whiteListoperation = WhiteListoperation.None;
        }

        final RemoteTransferCallback<Result> operateCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };

        // One handler serves all three branches below, so the caller sees the same success and
        // failure handling whichever request is sent.
        AbstractRemoteRespHandler<CommonResult> commonToResultCallback = wrapOperateCallback(operateCallback);
        // The last whitelist entry is dropped unless entries are being added to an active whitelist
        if (macFilterInfo.getFilterMode() != 2) {
            if (macFilterInfo.getFilterMode() == 1 && whiteListoperation == WhiteListoperation.Add) {
                hotspotApi.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
            } else {
                // subList returns a view over the current whitelist that ends before the last
                // element. For example, with 3 entries only the first 2 are sent.
                List<HostItem> removeList = macFilterInfo.getWhiteList().subList(0, macFilterInfo.getWhiteList().size() - 1);
                macFilterInfo.setMacFilterList(macFilterInfo.getBlackList(), removeList);
                hotspotApi.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
            }
        } else {
            hotspotApi.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
        }
    }

    /**
     * Chains three requests, each started from the previous one's success: real-time status, then
     * traffic info, then the daily flow list. The caller's onSuccess is called at most once, after
     * the last step. A failure at any step calls onFailure instead.
     */
    public void getRouterRunningInfoAndDataInfo(final ApiCallbacks.ResultCallback<RouterRunningStateInfoWithDataInfo> callback) {
        DebugLog.logDebug("RemoteDeviceManager", " getRouterRunningInfoAndDataInfo : ");
        // These holders are final so the nested callbacks can fill them across the three stages.
        // They are placed into the combined result only at the end.
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        final RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();
        final RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo = new RouterRunningStateInfoWithDataInfo();

        final RemoteTransferCallback<PollingData> pollCallback = new RemoteTransferCallback<PollingData>() {
            @Override
            public void onSuccess(PollingData pollingData) {
                // Daily usage and total usage are not part of the PollingData,
                // so the traffic info and the daily flow list are requested separately
                // before the result is returned to the callback.

                dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                // Every limit type other than TrafficLimitType.DATA is reported as TIME.
                dataPlanInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();

                routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                // The raw network type is turned into a generation through NetworkOperatorUtils,
                // using the app context.
                routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(RemoteDeviceManager.getAppContext(RemoteDeviceManager.this), pollingData.getPppInfo().getNetworkType());
                routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
                routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
                routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                // Counts as connected for any of three states: PPP_CONNECTED, IPV4_IPV6_CONNECTED
                // or IPV6_CONNECTED. Every other state is treated as not connected.
                routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                            || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                            || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;

                routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();

                // A connection mode not listed here leaves mWanMode at its initial value.
                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    case CABLE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case WIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case LTE_BRIDGE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case AUTO:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    case AUTOWIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                }
                routerRunningStateInfo.mModemStatus = RemoteDeviceManager.toModemStatus(RemoteDeviceManager.this, pollingData.getDeviceInfo().getModemState());

                // An update status not listed here leaves mUpdateStatusCode at its initial value.
                switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                    case UPDATE_IDLE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    case UPDATE_LOW_BATTARY:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    case UPDATE_INSTALLING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                }


                RemoteTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback = new RemoteTransferCallback<DailyFlowTrafficInfo>() {
                    @Override
                    public void onSuccess(DailyFlowTrafficInfo dailyFlowTrafficInfo) {
                        // No daily entries still counts as success. mDailyTrafficInfoList is then
                        // left as DataPlanInfo set it.
                        if (dailyFlowTrafficInfo == null || dailyFlowTrafficInfo.getDailyFlowInfo() == null || dailyFlowTrafficInfo.getDailyFlowInfo().isEmpty()) {
                            routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
                            routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
                            callback.onSuccess(routerRunningStateInfoWithDataInfo);
                            return;
                        }
                        List<DataPlanInfo.DailyTrafficInfo> dailyTrafficInfoList = new ArrayList<DataPlanInfo.DailyTrafficInfo>();
                        for (DailyTrafficInfo info : dailyFlowTrafficInfo.getDailyFlowInfo()) {
                            DataPlanInfo.DailyTrafficInfo itm = new DataPlanInfo.DailyTrafficInfo();
                            itm.mId = info.getId();
                            itm.mYear = info.getYear();
                            itm.mMonth = info.getMonth();
                            itm.mDay = info.getDay();
                            // Daily usage is received plus sent. For example, 300 received and 200
                            // sent gives 500.
                            itm.mDailyDataUsed = info.getDailyDataReceived() + info.getDailyDataSent();
                            itm.mDailyTimeUsed = info.getDailyTimeUsed();
                            dailyTrafficInfoList.add(itm);
                        }
                        // The list is built in the order the device returned the entries.
                        dataPlanInfo.mDailyTrafficInfoList = dailyTrafficInfoList;
                        routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
                        routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
                        callback.onSuccess(routerRunningStateInfoWithDataInfo);
                    }

                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }
                };

                RemoteTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback = new RemoteTransferCallback<DataTrafficInfo>() {
                    @Override
                    public void onSuccess(DataTrafficInfo trafficInfo) {
                        if (trafficInfo == null) {
                            return;
                        }
                        dataPlanInfo.mTotalUsedTime = trafficInfo.getTotalPppConnectedTime();
                        // Total data is sent plus received, in the same way as the daily figures.
                        dataPlanInfo.mTotalUsedData = trafficInfo.getTotalDataSent() + trafficInfo.getTotalDataReceived();
                        dataPlanInfo.mClearData = trafficInfo.getClearDate();
                        dataPlanInfo.mClearDataSwitch = trafficInfo.getClearSwitch();

                        // This handler does not override onFailure, so on failure it relies on
                        // AbstractRemoteRespHandler and the callback passed to its constructor.
                        AbstractRemoteRespHandler<DailyFlowList> dailtFlowListHandler = new AbstractRemoteRespHandler<DailyFlowList>(dailyFlowInfoTransferCallback) {
                            @Override
                            public void onSuccess(DailyFlowList data) {
                                // DailyFlowList is converted to DailyFlowTrafficInfo so the
                                // callback above gets the SDK type.
                                dailyFlowInfoTransferCallback.operateSuccess(data.toDailyFlowTrafficInfo());
                            }
                        };

                        // The daily list is requested only after the traffic totals are stored, so
                        // the final result holds both.
                        RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                                .getDailyFlowList(RemoteDeviceManager.getManagerRouterId(RemoteDeviceManager.this),
                                RemoteDeviceManager.getManagerDeviceIdentifier(RemoteDeviceManager.this), dailtFlowListHandler);
                    }

                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }
                };

                // Unlike the daily-flow handler, this one overrides onFailure and reports straight
                // to the caller's callback.
                AbstractRemoteRespHandler<TrafficInfo> trafficInfoHandler = new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {
                    @Override
                    public void onSuccess(TrafficInfo data) {
                        dataTrafficInfoTransferCallback.operateSuccess(data.toDataTrafficInfo());
                    }

                    @Override
                    public void onFailure(int errCode) {
                        callback.onFailure();
                    }
                };

                // The traffic request starts only after the polling fields are copied, so every
                // later stage writes into holders that are already filled.
                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getTrafficInfo(RemoteDeviceManager.getManagerRouterId(RemoteDeviceManager.this),
                        RemoteDeviceManager.getManagerDeviceIdentifier(RemoteDeviceManager.this), trafficInfoHandler);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };

        // RealTimeStatus is converted to PollingData before the mapping above runs.
        AbstractRemoteRespHandler<RealTimeStatus> apiCallback = new AbstractRemoteRespHandler<RealTimeStatus>(pollCallback) {
            @Override
            public void onSuccess(RealTimeStatus realTimeStatus)
            {
                PollingData pollingData = RemoteDeviceManager.toPollingData(RemoteDeviceManager.this, realTimeStatus);
                pollCallback.operateSuccess(pollingData);
            }

            @Override
            public void onFailure(int errCode)
            {
                // A failed status request ends the chain, and no traffic or daily-flow request is
                // sent.
                callback.onFailure();
            }
        };

        deviceRequests.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), apiCallback);
    }

    @Override
    public void setWifiCredentials(String ssid, String pwd, final ApiCallbacks.ResultCallback<Boolean> callback) {
        // The result is true only when the device reports data.isSuccess(). Transport errors go to
        // onFailure() without a code.
        AbstractRemoteRespHandler<CommonResult> apiCallback = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        });

        // ssid and pwd are passed to editHostname in this order.
        hotspotApi.editHostname(getRouterId(), getDeviceIdentifier(), ssid, pwd, apiCallback);
    }

    @Override
    public void verifySimPuk(String puk, final ApiCallbacks.ResultCallback<SimStatus> callback) {
    }

}
