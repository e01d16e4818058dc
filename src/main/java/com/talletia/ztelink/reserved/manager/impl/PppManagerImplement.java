/*
 * Wraps the HttpApiData module for mobile data: connect and disconnect, the data and roaming
 * switches, dial mode, APN profiles, the cable WAN modes and the traffic limit. Reads convert the
 * router's reply beans into app beans, mostly through the beans' own conversion methods, and hand
 * the result to the callback. Writes pass a resultHandler that reports a Result carrying only the
 * router's success flag. getCpeCableParameter is the one chained read: three requests run in
 * sequence and fill one shared CableParameters, which reaches the callback only after the last
 * request succeeds. Both traffic-limit setters share the unit and size encoding.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Mobile data: dialling, data switch and roaming, APNs, the cable WAN (CPE) modes and the data
 * limit.
 */
public class PppManagerImplement {
    /** The APN list holds at most this many profiles. */
    private static final int APN_PROFILES = 20;
    /**
     * Created on first use; the class holds no per-call state.
     */
    private static PppManagerImplement instance;

    public static synchronized PppManagerImplement getInstance() {
        if (instance == null) {
            instance = new PppManagerImplement();
        }
        return instance;
    }

    /**
     * The module is fetched from the factory on each call, not cached.
     */
    private static HttpApiData api() {
        return (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
    }

    public void connect(CallbackInterface callback) {
        // The callback receives a Result whose flag is the router's answer; failures go through
        // RespHandler.
        api().connect(resultHandler(callback));
    }

    public void disconnect(CallbackInterface callback) {
        api().disconnect(resultHandler(callback));
    }

    public void getMobileDataSwitch(final CallbackInterface callback) {
        api().getMobileDataSwitch(new RespHandler<MobileDataSwitch>(callback) {
            @Override
            public void onSuccess(MobileDataSwitch data) {
                // The raw switch text goes through SwitchStatus.fromStringValue.
                callback.operateSuccess(SwitchStatus.fromStringValue(data.getMobile_data_switch()));
            }
        });
    }

    public void getDataTrafficInfo(final CallbackInterface callback) {
        api().readTrafficInformation(new RespHandler<TrafficInfo>(callback) {
            @Override
            public void onSuccess(TrafficInfo data) {
                callback.operateSuccess(data.toDataTrafficInfo());
            }
        });
    }

    public void getDailyFlowList(final CallbackInterface callback) {
        api().getDailyFlowInformation(new RespHandler<DailyFlowList>(callback) {
            @Override
            public void onSuccess(DailyFlowList data) {
                callback.operateSuccess(data.toDailyFlowTrafficInfo());
            }
        });
    }

    public void setMobileDataSwitch(SwitchStatus status, CallbackInterface callback) {
        api().setMobileDataSwitch(status, resultHandler(callback));
    }

    public void getDataRoamSwitch(final CallbackInterface callback) {
        api().getDataRoamSwitch(new RespHandler<DataRoamSwitch>(callback) {
            @Override
            public void onSuccess(DataRoamSwitch data) {
                callback.operateSuccess(data.toDataRoamSwitchStatus());
            }
        });
    }

    public void setDataRoamSwitch(SwitchStatus status, CallbackInterface callback) {
        api().setDataRoamSwitch(status, resultHandler(callback));
    }

    public void getDialMode(final CallbackInterface callback) {
        api().getDialMode(new RespHandler<ConnectionMode_get>(callback) {
            @Override
            public void onSuccess(ConnectionMode_get data) {
                callback.operateSuccess(data.toConnectionMode());
            }
        });
    }

    public void setDialMode(ConnectionMode mode, CallbackInterface callback) {
        api().setDialMode(new ConnectionMode_set(mode.getDialMode(), mode.getIsEnableDialOnRoaming()),
                resultHandler(callback));
    }

    public void getApnProfileInfo(final CallbackInterface callback) {
        // APN_PROFILES is the count requested from the router for the list.
        api().getApnSettings(APN_PROFILES, new RespHandler<ApnSetting>(callback) {
            @Override
            public void onSuccess(ApnSetting data) {
                // The reply's own current_index is passed back into its conversion.
                callback.operateSuccess(data.toApnConfigInformation(data.getCurrent_index()));
            }
        });
    }

    public void getApnExtraSettings(final CallbackInterface callback) {
        api().getApnExtraSettings(new RespHandler<ApnExtraConfig>(callback) {
            @Override
            public void onSuccess(ApnExtraConfig data) {
                ApnConfigExtraParameter parameter = new ApnConfigExtraParameter();
                // The three sizes go through toInt, so a missing or malformed number becomes 0,
                // not an error.
                parameter.setApnProfileNameMaxLength(toInt(data.getApn_profile_name_max_length()));
                parameter.setDefaultApnSize(toInt(data.getApn_attr_default_apn_size()));
                parameter.setMaxApnSize(toInt(data.getApn_attr_max_apn_size()));
                parameter.setIpv6SupportStatus(ApnSupportType.fromStringValue(data.getPppd_attr_ipv6_support()));
                // Only the exact text "1" sets the forbidden-auto-APN flag.
                parameter.setForbiddenAutoApn("1".equals(data.getApn_attr_forbidden_auto_apn()));
                callback.operateSuccess(parameter);
            }
        });
    }

    /** The router's numbers come as text; an empty or odd one reads 0. */
    private static int toInt(String value) {
        try {
            // For example, " 12 " gives 12, while "abc" or "12.5" throw NumberFormatException and
            // give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setAutoDefaultApn(CallbackInterface callback) {
        api().setAutoDefaultApn(resultHandler(callback));
    }

    public void setManualDefaultApn(int index, PdpType pdpType, CallbackInterface callback) {
        api().setManualDefaultApn(index, pdpType, resultHandler(callback));
    }

    public void createApn(APNConfigItem item, CallbackInterface callback) {
        ApnItem apn = new ApnItem();
        // The index arrives as text and is parsed here. A non-numeric index throws before any
        // request is sent.
        apn.index = Integer.parseInt(item.getIndex());
        apn.profileName = item.getProfileName();
        apn.pdpType = item.getPdpType();
        apn.wanApn = item.getIpv4WanApn();
        apn.pppAuthMode = item.getIpv4PppAuthMode();
        apn.pppUsername = item.getIpv4PppUsername();
        apn.pppPasswd = item.getIpv4PppPassword();
        apn.ipv6WanApn = item.getIpv6WanApn();
        apn.ipv6PppAuthMode = item.getIpv6PppAuthMode();
        apn.ipv6PppUsername = item.getIpv6PppUsername();
        apn.ipv6PppPasswd = item.getIpv6PppPassword();
        // The IPv4 and IPv6 fields are copied one to one into ApnItem, and the same call covers
        // both adding and editing.
        api().addOrEditAPN(apn, resultHandler(callback));
    }

    public void deleteApn(int index, CallbackInterface callback) {
        api().deleteApn(index, resultHandler(callback));
    }

    /** Sets the counters of the data used back to zero. */
    public void clearTrafficStatisticInfo(CallbackInterface callback) {
        // The fixed "1" is the value this call sends to reset the counters.
        api().clearTrafficAlertInfo("1", resultHandler(callback));
    }

    public void setTrafficAlertInfo(TrafficAlertInformation info, CallbackInterface callback) {
        // The switch becomes 1 or 0. The limit unit is used both for the unit word and for the
        // size encoding. The percentage, clear date and clear switch are passed as they are.
        api().setTrafficAlertInfo(info.getTrafficLimitSwitch() ? 1 : 0, unit(info.getTrafficLimitUnit()),
                limitSize(info.getTrafficLimitUnit(), info.getTrafficLimitSize()), info.getTrafficLimitPercent(),
                info.getTrafficClearDate(), info.getTrafficClearSwitch(), resultHandler(callback));
    }

    /**
     * Turns the data limit on with this size (megabytes, or hours for a time limit) and alert
     * percentage; the monthly clear day 1 and no automatic clearing go with it.
     */
    public void setDataUsageInfo(TrafficLimitType type, float limit, float alertPercent, CallbackInterface callback) {
        // The cast drops the fraction of the alert percentage, so 80.9 is sent as 80. The float
        // limit is widened to double for limitSize.
        api().setTrafficAlertInfo(1, unit(type), limitSize(type, limit), (long) alertPercent, 1, false,
                resultHandler(callback));
    }

    private static String unit(TrafficLimitType type) {
        // Only TIME gives "time"; every other type, and null, gives "data".
        return type == TrafficLimitType.TIME ? "time" : "data";
    }

    /**
     * The router's "value_multiplier" size: megabytes for data, hours for time, the units the app
     * already passes (DataPlanViewModel.createSettings) and TransferUtils.transferData reads back.
     */
    private static String limitSize(TrafficLimitType type, double size) {
        // The type does not change the format: 1024 gives "1024.00_1" and 2.5 gives "2.50_1".
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(java.util.Locale.US, "%.2f_1", size);
    }

    /** The WAN mode with its static address, then the PPPoE account, then the dual-WLAN PPPoE. */
    public void getCpeCableParameter(final CallbackInterface callback) {
        // One CableParameters is filled step by step across the three nested requests. If any
        // request fails, operateSuccess is never called and the half-filled object is dropped.
        final CableParameters parameters = new CableParameters();
        api().getCpeOperationMode(new RespHandler<CpeOpMode>(callback) {
            @Override
            public void onSuccess(CpeOpMode data) {
                parameters.setCpeConnectionMode(data.toCpeConnectionMode());
                parameters.setCpeStaticParam(data.toCpeStaticParam());
                // This request is made inside the first one's onSuccess, so it only runs after the
                // operation mode has arrived.
                api().getCpePppoeParams(new RespHandler<CpePppoeParams>(callback) {
                    @Override
                    public void onSuccess(CpePppoeParams data) {
                        parameters.setCpePppoeParam(data.toCpePppoeParam());
                        getCableDualWlanParameter(parameters, callback);
                    }
                });
            }
        });
    }

    private void getCableDualWlanParameter(final CableParameters parameters, final CallbackInterface callback) {
        api().getCableDualWlanParamters(new RespHandler<CableDualWlanParamters>(callback) {
            @Override
            public void onSuccess(CableDualWlanParamters data) {
                // Ports 1 and 2 are built the same way from their own fields, each with null as
                // the last argument.
                parameters.setCpePppoeParamWlan1(new CableParameters.CpePppoeParamWlan(1,
                        data.getMwan_wanlan1_pppoe_username(), data.getMwan_wanlan1_pppoe_password(),
                        DialMode.fromStringValue(data.getMwan_wanlan1_pppoe_dial_mode()), null));
                parameters.setCpePppoeParamWlan2(new CableParameters.CpePppoeParamWlan(2,
                        data.getMwan_wanlan2_pppoe_username(), data.getMwan_wanlan2_pppoe_password(),
                        DialMode.fromStringValue(data.getMwan_wanlan2_pppoe_dial_mode()), null));
                callback.operateSuccess(parameters);
            }
        });
    }

    /**
     * The app's mode is turned into the router's WAN mode by toWanMode before sending.
     */
    public void setCpeConnectionMode(CpeConnectionMode mode, CallbackInterface callback) {
        api().setCpeOperationMode(toWanMode(mode), resultHandler(callback));
    }

    /**
     * WIRELESS maps to PPP, LTE_BRIDGE to LTE_BRIDGE and MULTICABLE to MULTIWAN. CABLE splits by
     * cable mode: STATIC, DHCP, and anything else, including null, to PPPOE. Any other CPE mode,
     * or null, gives AUTO.
     */
    private static HttpApiData.OPMS_WAN_MODE toWanMode(CpeConnectionMode mode) {
        CpeMode cpeMode = mode.getCpeMode();
        if (cpeMode == CpeMode.WIRELESS) {
            return HttpApiData.OPMS_WAN_MODE.PPP;
        } else if (cpeMode == CpeMode.LTE_BRIDGE) {
            return HttpApiData.OPMS_WAN_MODE.LTE_BRIDGE;
        } else if (cpeMode == CpeMode.MULTICABLE) {
            return HttpApiData.OPMS_WAN_MODE.MULTIWAN;
        } else if (cpeMode == CpeMode.CABLE) {
            CableMode cableMode = mode.getCableMode();
            return cableMode == CableMode.STATIC ? HttpApiData.OPMS_WAN_MODE.STATIC
                    : cableMode == CableMode.DHCP ? HttpApiData.OPMS_WAN_MODE.DHCP : HttpApiData.OPMS_WAN_MODE.PPPOE;
        }
        // Reached for any CPE mode none of the branches above names.
        return HttpApiData.OPMS_WAN_MODE.AUTO;
    }

    public void setCpeDhcpMode(CallbackInterface callback) {
        api().setCpeDhcpMode(resultHandler(callback));
    }

    public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam param, CallbackInterface callback) {
        // The static parameters go to the router as they are; no field is checked here.
        api().setCpeStaticMode(param, resultHandler(callback));
    }

    public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam param, CallbackInterface callback) {
        api().setCpePppoeModeParamters(param, resultHandler(callback));
    }

    public void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan param, CallbackInterface callback) {
        // The port number travels inside the param object, so one method serves both ports.
        api().setCableDualWlanPppoe(param, resultHandler(callback));
    }

    /**
     * Only success replies reach onSuccess, where the router's flag becomes a Result. A refused
     * write therefore still arrives through operateSuccess, with false.
     */
    private static RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
    }
}
