package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceCallbacks.ResultCallback;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.InternetWifiManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

/**
 * Adapts the SDK's asynchronous managers to DeviceManagerApi. Each method makes one SDK call,
 * except getDataPlanInfo, which chains three. An SDK failure reaches the caller as
 * callback.onError() and the SDK error code is dropped. A Result reaches the caller as
 * Result.isSuccess(). The public manager fields and context must be set before any method runs,
 * because nothing here creates them.
 */
public class LocalDeviceManager implements DeviceManagerApi {

    private static final String TAG = LocalDeviceManager.class.getSimpleName();

    public DeviceManager deviceManager;

    public PppManager pppManager;

    public ExtraManager extraManager;
    public UpdateManager updateManager;

    public NetworkManager networkManager;

    public HotSpotManager hotSpotManager;
    public InternetWifiManager internetWifiManager;
    public Context context;

    /**
     * Empty subclass of SdkCallback so that every wrapper below can be written as an anonymous
     * class that overrides only onFailure and onSuccess.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {}

    /**
     * Copies two SDK fields into the app model: circle LED light becomes the body switch, and body
     * LED breath becomes the body style.
     */
    @Override
    public void getIndicateLightCustom(final ResultCallback<IndicateLightInfoCustom> callback) {
        deviceManager.getIndicateLightInfoCustom(new LocalTransferCallback<IndicatorCustom>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(IndicatorCustom hilinkData) {
                IndicateLightInfoCustom model = new IndicateLightInfoCustom();
                model.setBodySwitchOpened(hilinkData.getCircle_led_light());
                model.setmBodyStyle(hilinkData.getBody_led_breath());
                callback.onSuccess(model);
            }
        });
    }

    /**
     * Always delivers a non-null list. A null or empty SDK list gives an empty list.
     */
    @Override
    public void getWhitelistClients(final ResultCallback<List<ClientDeviceInfo>> callback) {
        deviceManager.getOfflineDevicesInfoNewNv(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> hilinkData) {
                List<ClientDeviceInfo> deviceInfos = new ArrayList<>();
                if (hilinkData == null || hilinkData.isEmpty()) {
                    callback.onSuccess(deviceInfos);
                } else {
                    // One ClientDeviceInfo per SDK entry, in SDK order. Host name, MAC, IP, index,
                    // last-connect time and offline time are copied as-is.
                    for (ConnectedDeviceInfo info : hilinkData) {
                        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                        clientDeviceInfo.mHostName =info.getHostname();
                        clientDeviceInfo.mMAC = info.getMacAddr();
                        clientDeviceInfo.mIP = info.getIpAddr();
                        clientDeviceInfo.mIndex = info.getIndex();
                        clientDeviceInfo.mLastConnectTime = info.getLast_time();
                        clientDeviceInfo.mOfflineTime = info.getOffline_time();
                        deviceInfos.add(clientDeviceInfo);
                    }
                    callback.onSuccess(deviceInfos);
                }
            }
        });
    }

    @Override
    public void setClientAlias(String alias, final ResultCallback<Boolean> callback) {
        deviceManager.setDeviceTR069Flag(alias, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    /**
     * Passes the SDK bean through unchanged. Callers depend directly on PPPoEMoveStatusBean.
     */
    public void getPppoeMoveStatus(final ResultCallback<PPPoEMoveStatusBean> callback) {
        deviceManager.getPPPoEMoveStatus(new LocalTransferCallback<PPPoEMoveStatusBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(PPPoEMoveStatusBean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void blockClient(String value, final ResultCallback<Boolean> callback) {
        // The value is logged as the MAC of the device being removed.
        DebugLog.logDebug(TAG, "removeChildren,mac = " + value);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                DebugLog.logDebug(TAG, "removeChildren Success =" + hilinkData.isSuccess());
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        deviceManager.removeChildren(value, localTransferCallback);
    }

    /**
     * Returns the dial-on-roaming flag from the current dial mode.
     */
    @Override
    public void isRoaming(final ResultCallback<Boolean> callback) {
        LocalTransferCallback<ConnectionMode> localTransferCallback = new LocalTransferCallback<ConnectionMode>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(ConnectionMode hilinkData) {
                callback.onSuccess(hilinkData.getIsEnableDialOnRoaming());
            }
        };
        pppManager.getDialMode(localTransferCallback);
    }

    @Override
    public void setDnsServers(boolean isDhcp, String main, String spare, final ResultCallback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        deviceManager.setWifiSpeed(isDhcp, main, spare, localTransferCallback);
    }

    /**
     * Passes the SDK bean through unchanged.
     */
    public void getWifiMoveData(final ResultCallback<WifiMoveData> callback) {
        deviceManager.getWifiMoveData(new LocalTransferCallback<WifiMoveData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(WifiMoveData hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void setPppoeAccount(String oldValue, String newValue, String pppoeAccount, boolean automaticReconnect, boolean connectOnStart, final ResultCallback<Boolean> callback) {
        deviceManager.modifyLoginPassword(oldValue, newValue, pppoeAccount, automaticReconnect, connectOnStart, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    /**
     * The callback comes before isOn here, the reverse of most methods in this class. The SDK call
     * takes them in the same order.
     */
    @Override
    public void setAutoWakeEnabled(final ResultCallback<Boolean> callback, boolean isOn) {
        hotSpotManager.openHotspotModuleLbd(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Boolean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        }, isOn);
    }

    @Override
    public void isNetworkReachable(final ResultCallback<Boolean> callback) {
        hotSpotManager.getWpsStatus(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Boolean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    /**
     * Passes the SDK bean through unchanged.
     */
    public void getWifiMoveStatus(final ResultCallback<WifiMoveStatusBean> callback) {
        deviceManager.getWifiMoveStatus(new LocalTransferCallback<WifiMoveStatusBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(WifiMoveStatusBean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void isSimReady(final ResultCallback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        pppManager.clearTrafficStatisticInfo(localTransferCallback);
    }

    /**
     * The argument order differs between this method and the SDK call: airtimeFairnessOn is passed
     * before the callback.
     */
    @Override
    public void setWifiAdvanced(boolean transmitPowerOn, boolean packThreshold, final ResultCallback<Boolean> callback, boolean airtimeFairnessOn) {
        deviceManager.openCommonWifiSetting(transmitPowerOn, packThreshold, airtimeFairnessOn, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    /**
     * The int is forwarded as-is and only the success flag comes back.
     */
    @Override
    public void setDataLimitMb(final int dataLimit, final ResultCallback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        deviceManager.deleteSignalQualityRecord(dataLimit, localTransferCallback);
    }

    /**
     * Logs the AP-scan support attribute, then passes the whole status object through unchanged.
     */
    public void getWifiOptimizeSupport(final ResultCallback<WifiOpimizeStatus> callback) {
        LocalTransferCallback<WifiOpimizeStatus> localTransferCallback = new LocalTransferCallback<WifiOpimizeStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(WifiOpimizeStatus hilinkData) {
                DebugLog.logDebug(TAG, "getWifi_attr_support_ap_scan = " + hilinkData.getWifi_attr_support_ap_scan());
                callback.onSuccess(hilinkData);
            }
        };
        deviceManager.getWifiOptimizeSupport(localTransferCallback);
    }

    /**
     * Only the limit value from item is copied into the SDK bean. No other field of
     * LimitNetworkInfo is sent.
     */
    @Override
    public void updateDetailConfig(String changeInfo, LimitNetworkInfo item, final ResultCallback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        LimitNetworkInfoBean limitNetworkInfoBean = new LimitNetworkInfoBean();
        limitNetworkInfoBean.setChild_mac_rule_info(item.getLimitValue());
        deviceManager.addLimitNetworkInfo(changeInfo, limitNetworkInfoBean, localTransferCallback);
    }

    @Override
    public void isConnectedToCloud(final ResultCallback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        deviceManager.startSignalQualityDetect(localTransferCallback);
    }

    /**
     * Unlike most methods, this one delivers the whole Result, not only isSuccess(), so callers
     * can read more than the success flag.
     */
    @Override
    public void checkNetworkDiagnosis(int newSsid, final ResultCallback<Result> callback) {
        hotSpotManager.optimizeWifiChannelAutomatically(newSsid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    /**
     * Reports true only when the SDK returns SWITCH_ON. Every other value gives false.
     */
    @Override
    public void isFirmwareUpdating(final ResultCallback<Boolean> callback) {
        LocalTransferCallback<SwitchStatus> localTransferCallback = new LocalTransferCallback<SwitchStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(SwitchStatus hilinkData) {
                callback.onSuccess(hilinkData == SwitchStatus.SWITCH_ON);
            }
        };
        pppManager.getMobileDataSwitch(localTransferCallback);
    }

    /**
     * Only the LED state is copied into LedInfo.
     */
    @Override
    public void getLedInfo(final ResultCallback<LedInfo> callback) {
        LocalTransferCallback<LedBean> localTransferCallback = new LocalTransferCallback<LedBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(LedBean hilinkData) {
                LedInfo ledInfo = new LedInfo();
                ledInfo.setmLedState(hilinkData.getLED_STATE());
                callback.onSuccess(ledInfo);
            }
        };
        deviceManager.getLedState(localTransferCallback);
    }

    /**
     * Copies the app-side black and white lists into SDK HostItems, sets the filter mode, and
     * tells the device whether the whitelist grew or shrank. A null argument is reported as
     * onError and no request is sent.
     */
    @Override
    public void setMacFilter(ClientMACFilterInfo clientMACFilterInfo, final ResultCallback<Boolean> callback) {
        if (clientMACFilterInfo == null) {
            callback.onError();
            return;
        }
        List<HostItem> blacklist = new ArrayList<>();
        List<HostItem> whitelist = new ArrayList<>();
        List<ClientMACFilterInfo.MACFilterItem> items = clientMACFilterInfo.mBlackList;
        // A null or empty blacklist is sent as an empty list, never as null.
        if (items != null && !items.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mBlackList) {
                HostItem hostItem = new HostItem();
                hostItem.setHostname(item.mHostName);
                hostItem.setMac(item.mMAC);
                blacklist.add(hostItem);
            }
        }
        List<ClientMACFilterInfo.MACFilterItem> items2 = clientMACFilterInfo.mWhiteList;
        // Same handling for the whitelist: a null or empty list becomes an empty list.
        if (items2 != null && !items2.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mWhiteList) {
                HostItem hostItem = new HostItem();
                hostItem.setHostname(item.mHostName);
                hostItem.setMac(item.mMAC);
                whitelist.add(hostItem);
            }
        }
        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setMacFilterList(blacklist, whitelist);
        // Only modes 0, 1 and 2 are passed on. Any other value leaves setFilterMode uncalled, so
        // MacFilterInfo keeps its own default.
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
        }
        // Compare with the currently known whitelist to tell the device whether entries were added or removed
        List<ClientMACFilterInfo.MACFilterItem> wl = AppBackend.getInstance(context).clientMacFilterInfo.getValue().mWhiteList;
        // Only the list sizes are compared. For example, a cached list of 3 and a new list of 4
        // gives Add, and 3 against 2 gives Delete. Swapping one entry for another keeps the size
        // the same, so the result is None.
        WhiteListoperation whiteListOperation = WhiteListoperation.None;
        if (wl.size() > clientMACFilterInfo.mWhiteList.size()) {
            whiteListOperation = WhiteListoperation.Delete;
        } else if (wl.size() < clientMACFilterInfo.mWhiteList.size()) {
            whiteListOperation = WhiteListoperation.Add;
        }
        hotSpotManager.setMacFilterInfo(macFilterInfo, whiteListOperation, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void setWifiCredentials(String mac, String alias, final ResultCallback<Boolean> callback) {
        hotSpotManager.setCurrentlyConnectedDeviceAlias(mac, alias, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    /**
     * The SDK's SIM status is rebuilt into the app's SimStatus. The modem status goes through
     * convertModemStatus. Remaining PIN and PUK attempts, the PIN-protection flag and the
     * operation outcome are copied directly.
     */
    @Override
    public void verifySimPuk(String puk, final ResultCallback<SimStatus> callback) {
       // The string passed in is forwarded to unlockPin without any check.
       LocalTransferCallback<SimCardStatus> localTransferCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(SimCardStatus hilinkData) {
                callback.onSuccess(new SimStatus(hilinkData.getLeftInputPinTimes(),
                        hilinkData.getLeftInputPukTimes(), hilinkData.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, hilinkData.getStatus()),
                        hilinkData.isOperateSuccess())
                );
            }
        };
        deviceManager.unlockPin(puk, localTransferCallback);
    }

    /**
     * Any type other than DATA is sent as TIME. The two limits are passed through unchanged.
     */
    @Override
    public void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType trafficLimitType,
                                float dateLimit, float waringLimit, final ResultCallback<Boolean> callback) {
        pppManager.setDataUsageInfo(
                trafficLimitType == RouterRunningStateInfo.TrafficLimitType.DATA ?
                        TrafficLimitType.DATA : TrafficLimitType.TIME,
                dateLimit,
                waringLimit,
                new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onError();
                    }

                    @Override
                    public void onSuccess(Result hilinkData) {
                        callback.onSuccess(hilinkData.isSuccess());
                    }
                }
        );
    }

    /**
     * Uses a raw ResultCallback. The SDK's LoginResult is passed through unchanged, so the caller
     * must cast it.
     */
    public void login(ResultCallback resultCallback, String password, boolean rememberPwd) {
        LocalTransferCallback<LoginResult> localTransferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onFailure(int errorCode) {
                resultCallback.onError();
            }

            @Override
            public void onSuccess(LoginResult hilinkData) {
                resultCallback.onSuccess(hilinkData);
            }
        };
        deviceManager.login(password, rememberPwd, localTransferCallback);
    }

    /**
     * Maps the app's FirmwareUpdateChoice onto the SDK's UserChoice one value at a time. Any
     * choice not listed falls through as UserChoice.NONE.
     */
    @Override
    public void updateMeshDevice(MeshDeviceUpdateParam param, FirmwareUpdateChoice firmwareUpdateChoice, final ResultCallback<Boolean> callback) {
        UserChoice userChoice = UserChoice.NONE;
        switch (firmwareUpdateChoice) {
            case CHECK_FOR_UPDATE:
                userChoice = UserChoice.CHECK_FOR_UPDATE;
                break;
            case CONFIRM_UPDATE:
                userChoice = UserChoice.CONFIRM_UPDATE;
                break;
            case CANCEL_UPDATE_IN_UPDATING:
                userChoice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;
            case CANCEL_UPDATE:
                userChoice = UserChoice.CANCEL_UPDATE;
                break;
            default:
                break;
        }
        updateManager.meshFotaUpdateByMac(param, userChoice, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    /**
     * Chains three requests: polling data, then data traffic info, then the daily flow list. Each
     * step starts only when the previous one returns non-null data. The same dataPlanInfo instance
     * is filled step by step. The caller can therefore receive onSuccess more than once, and can
     * receive onError after an earlier onSuccess.
     */
    @Override
    public void getDataPlanInfo(final ResultCallback<DataPlanInfo> callback) {
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        // Last step of the chain. It runs only after the traffic step has already delivered
        // dataPlanInfo once. The caller then receives the same object again, now holding the daily
        // list.
        final LocalTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback = new LocalTransferCallback<DailyFlowTrafficInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(DailyFlowTrafficInfo hilinkData) {
                // A null or empty daily list still reports success. The caller gets the object as
                // the earlier steps left it, with no daily list assigned.
                if (hilinkData == null || hilinkData.getDailyFlowInfo() == null || hilinkData.getDailyFlowInfo().isEmpty()) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    List<DataPlanInfo.DailyTrafficInfo> list = new ArrayList<>();
                    for (DailyTrafficInfo info : hilinkData.getDailyFlowInfo()) {
                        DataPlanInfo.DailyTrafficInfo dailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
                        dailyTrafficInfo.mId = info.getId();
                        dailyTrafficInfo.mYear = info.getYear();
                        dailyTrafficInfo.mMonth = info.getMonth();
                        dailyTrafficInfo.mDay = info.getDay();
                        // A day's usage is received plus sent. For example, 300 received and 200
                        // sent give 500, in whatever unit the SDK reports.
                        dailyTrafficInfo.mDailyDataUsed = info.getDailyDataReceived() + info.getDailyDataSent();
                        dailyTrafficInfo.mDailyTimeUsed = info.getDailyTimeUsed();
                        list.add(dailyTrafficInfo);
                    }
                    dataPlanInfo.mDailyTrafficInfoList = list;
                    callback.onSuccess(dataPlanInfo);
                }
            }
        };
        // Middle step. It fills the total usage fields and delivers the partial result before it
        // requests the daily list.
        LocalTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback = new LocalTransferCallback<DataTrafficInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(DataTrafficInfo hilinkData) {
                // A null traffic result stops the chain. The caller gets only the polling-data
                // fields.
                if (hilinkData == null) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    dataPlanInfo.mTotalUsedTime = hilinkData.getTotalPppConnectedTime();
                    // The total is sent plus received, the same sum used for each daily entry.
                    dataPlanInfo.mTotalUsedData = hilinkData.getTotalDataSent() + hilinkData.getTotalDataReceived();
                    dataPlanInfo.mClearData = hilinkData.getClearDate();
                    dataPlanInfo.mClearDataSwitch = hilinkData.getClearSwitch();
                    // This delivery comes before the daily-list request. Code that reads
                    // mDailyTrafficInfoList must expect it to be missing on this first callback.
                    callback.onSuccess(dataPlanInfo);
                    LocalDeviceManager.getPppManager(LocalDeviceManager.this).getDailyFlowList(dailyFlowInfoTransferCallback);
                }
            }
        };
        // First step of the chain. The polling data is stored before the null check, so a null
        // result is stored too.
        LocalTransferCallback<PollingData> pollingDataLocalTransferCallback = new LocalTransferCallback<PollingData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(PollingData hilinkData) {
                LocalDeviceManager.setPollingData(LocalDeviceManager.this, hilinkData);
                // A null polling result ends the chain at once. The caller gets a DataPlanInfo
                // with no fields filled from the device.
                if (hilinkData == null) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    dataPlanInfo.isLogined = hilinkData.getDeviceInfo().isLogined();
                    dataPlanInfo.mMonthlyUsedTime = hilinkData.getPppInfo().getMonthlyUsedTime();
                    dataPlanInfo.mMonthlyUsedData = hilinkData.getPppInfo().getMonthlyUsedData();
                    // Any limit unit other than TrafficLimitType.DATA maps to TIME.
                    dataPlanInfo.mDataVolumeLimitUnit = hilinkData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                            RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                    dataPlanInfo.mTrafficLimitSize = hilinkData.getPppInfo().getTrafficLimitSize();
                    dataPlanInfo.mTrafficLimitSwitch = hilinkData.getPppInfo().getTrafficLimitSwitch();
                    dataPlanInfo.mTrafficLimitAlertPercent = hilinkData.getPppInfo().getTrafficLimitAlertPercent();
                    // This step does not call onSuccess itself. The caller first hears back from
                    // the traffic step.
                    LocalDeviceManager.getPppManager(LocalDeviceManager.this).getDataTrafficInfo(dataTrafficInfoTransferCallback);
                }
            }
        };
        extraManager.getPollingData(pollingDataLocalTransferCallback);
    }
}
