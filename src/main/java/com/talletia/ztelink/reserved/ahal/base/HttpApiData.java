/*
 * Declares the asynchronous HTTP operations a device back end must provide for mobile data and WAN
 * connectivity. These cover traffic statistics, PPP connect and disconnect, APN management, CPE
 * operation mode and cable parameters, dial mode, and the roaming and mobile-data switches. Every
 * operation returns the loopj RequestHandle for the request it starts, and delivers its outcome
 * through the handler passed in, typed on the bean it parses. Two nested enums turn mode strings
 * from the device into constants. OPMS_WAN_MODE also combines its own value with an AUTO_MODE
 * sub-mode into the CpeConnectionMode pair used by the bean layer.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.reserved.ahal.bean.APNVersion;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.DataSwitchState;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.PPPStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficAlertInfo;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * Abstract contract over AbstractHttpApiBase: concrete subclasses supply the request building and
 * response parsing for each declared call, and callers keep the returned RequestHandle to track
 * the request.
 */
public abstract class HttpApiData extends AbstractHttpApiBase{

    /**
     * 设置手机号码流量统计信息非周期性（一次性）
     *
     * @param simDate 流量统计开始时间
     * @param simUnit 流量单位
     * @param simUsed 已使用流量
     */
    public abstract RequestHandle setUsedTrafficInfo(String simDate, int simUnit, long simUsed,
                                                     RespHandler<CommonResult> respHandler);

    /**
     * 设置流量统计信息--周期性
     *
     * @param simStatEnable   流量统计使能
     * @param simStatAuto     自动校准
     * @param simStatCycle    流量统计周期--MONTHLY
     * @param simStatUsePlmns 使用的PLMNS
     * @param simStatUnit     流量单位
     * @param simStartDate    流量统计开始时间
     */
    public abstract RequestHandle setTrafficAlertInfo(int simStatEnable, String simStatAuto, String simStatCycle,
                                                      long simStatUsePlmns, int simStatUnit, boolean simStartDate,
                                                      RespHandler<CommonResult> respHandler);

    /**
     * 获取流量信息
     */
    public abstract RequestHandle readTrafficInformation(RespHandler<TrafficInfo> respHandler);

    /**
     * 重置流量统计信息（点击设置流量按钮时调用）
     */
    public abstract RequestHandle clearTrafficAlertInfo(String statDisconnect,
                                                        RespHandler<CommonResult> respHandler);

    /**
     * 获取流量统计信息--周期性
     */
    public abstract RequestHandle getTrafficAlertInfo(RespHandler<TrafficAlertInfo> respHandler);


    /**
     * 连接
     */
    public abstract RequestHandle connect(RespHandler<CommonResult> respHandler);

    /**
     * Overload of connect whose callback is a StatusCheckHandler typed on PPPStatus rather than a
     * RespHandler of CommonResult, so the caller receives a PPP connection status instead of a
     * plain result; how that status is obtained is up to the subclass.
     */
    public abstract RequestHandle connect(StatusCheckHandler<PPPStatus> statusCheckHandler);

    /**
     * 断开连接
     */
    public abstract RequestHandle disconnect(RespHandler<CommonResult> respHandler);

    /**
     * Counterpart of the PPPStatus-typed connect overload, delivering a PPP connection status
     * after the disconnect request instead of a CommonResult.
     */
    public abstract RequestHandle disconnect(StatusCheckHandler<PPPStatus> statusCheckHandler);

    /**
     * Get PPP data connection status.
     *
     * @param respHandler get PPP data connection status
     */
    public abstract RequestHandle getPppConnectionStatus(RespHandler<PPPStatus> respHandler);

    /**
     * 自动设置默认APN(触发网络寻网，1秒间隔轮询PPP连接状态，直到PPP连接成功)
     */
    public abstract RequestHandle setAutoDefaultApn(RespHandler<CommonResult> respHandler);

    /**
     * 自动设置默认APN(触发网络寻网，不查询PPP连接，调动次数逐渐减少)
     */
    public abstract RequestHandle setAutoDefaultApnOneShot(RespHandler<CommonResult> respHandler);

    /**
     * 手动设置默认APN
     *
     * @param profileId 网络属性ID
     */
    public abstract RequestHandle setManualDefaultApn(int profileId, final PdpType pdpType,
                                                      RespHandler<CommonResult> respHandler);

    /**
     * 手动设置默认APN(触发网络寻网，不查询网络是否寻网成功，调动次数逐渐减少)
     *
     * @param profileId 网络属性ID
     */
    public abstract RequestHandle setManualDefaultApnOneShot(int profileId, final PdpType pdpType,
                                                             RespHandler<CommonResult> respHandler);

    /**
     * 设置默认APN
     *
     * @param apnItem SSID
     */
    public abstract RequestHandle saveAndSetDefaultAPNOneShot(ApnItem apnItem,
                                                              RespHandler<CommonResult> respHandler);

    /**
     * 添加或更改APN
     *
     * @param apnitem SSID
     */
    public abstract RequestHandle addOrEditAPN(ApnItem apnitem,
                                               RespHandler<CommonResult> respHandler);

    /**
     * 删除已有的APN
     */
    public abstract RequestHandle deleteApn(int apnID, RespHandler<CommonResult> respHandler);

    /**
     * 获取默认网络设置
     */
    public abstract RequestHandle getApnSettings(int apnID, RespHandler<ApnSetting> respHandler);

    /**
     * 获取网络版本信息（用户自定义网络总数，用户自定义网络索引列表）
     */
    public abstract RequestHandle getAPNVersion(RespHandler<APNVersion> respHandler);

    /**
     * 获取网络附加设置信息
     */
    public abstract RequestHandle getApnExtraSettings(RespHandler<ApnExtraConfig> respHandler);

    /**
     * WAN operation mode as reported by the device; the lowercase unknown constant is the fallback
     * for any string that names no other mode.
     */
    public enum OPMS_WAN_MODE {
        PPP, PPPOE, LTE_BRIDGE,STATIC,DHCP,AUTO,MULTIWAN,unknown;

        /**
         * Matches the exact, case-sensitive constant name, so "pppoe" or " PPP" yields unknown; a
         * null value makes the String switch throw NullPointerException rather than return
         * unknown.
         */
        public static OPMS_WAN_MODE fromStringValue(String value) {
            switch (value) {
                case "PPP":
                    return OPMS_WAN_MODE.PPP;
                case "PPPOE":
                    return OPMS_WAN_MODE.PPPOE;
                case "LTE_BRIDGE":
                    return OPMS_WAN_MODE.LTE_BRIDGE;
                case "STATIC":
                    return OPMS_WAN_MODE.STATIC;
                case "DHCP":
                    return OPMS_WAN_MODE.DHCP;
                case "AUTO":
                    return OPMS_WAN_MODE.AUTO;
                case "MULTIWAN":
                    return OPMS_WAN_MODE.MULTIWAN;
                default:
                    return unknown;
            }
        }

        /**
         * Ignores this constant and maps only the auto sub-mode: AUTO_LTE_GATEWAY gives
         * AUTOWIRELESS with PPPOE, AUTO_DHCP gives AUTO with DHCP, and every other value gives
         * AUTO with PPPOE. That includes AUTO_PPPOE, AUTO_STATIC and null, since the == checks
         * simply fail for them.
         */
        public CpeConnectionMode toAutoCpeConnectionMode(AUTO_MODE auto_mode) {
            if (auto_mode == AUTO_MODE.AUTO_LTE_GATEWAY) {
                return new CpeConnectionMode(CpeMode.AUTOWIRELESS, com.talletia.ztelink.bean.ppp.data.CableMode.PPPOE);
            } else if (auto_mode == AUTO_MODE.AUTO_DHCP) {
                return new CpeConnectionMode(CpeMode.AUTO, CableMode.DHCP);
            } else {
                return new CpeConnectionMode(CpeMode.AUTO, CableMode.PPPOE);
            }
        }

        /**
         * Converts this WAN mode into a CPE mode and cable mode pair, consulting auto_mode only
         * for AUTO and MULTIWAN. For example, MULTIWAN with AUTO_DHCP gives AUTO with DHCP, and
         * PPP with any auto_mode gives WIRELESS with PPPOE.
         */
        public CpeConnectionMode toCpeConnectionMode(AUTO_MODE auto_mode) {
            SDKLog.e("OPMS_WAN_MODE", "this = " + this + ",auto_mode = " + auto_mode);
            if (this == AUTO || this == MULTIWAN) {
                // A missing sub-mode is replaced by AUTO_PPPOE, so AUTO with null resolves to AUTO
                // with PPPOE instead of reaching toAutoCpeConnectionMode with null.
                if (auto_mode == null) {
                    SDKLog.e("OPMS_WAN_MODE", "toCpeConnectionMode:auto_mode is null, and the mode is auto");
                    auto_mode = AUTO_MODE.AUTO_PPPOE;
                }
                return toAutoCpeConnectionMode(auto_mode);
            } else if (this == PPPOE || this == STATIC || this == DHCP) {
                // The cable mode is looked up by this constant's name, so STATIC passes "STATIC"
                // and DHCP passes "DHCP" to CableMode.fromStringValue; renaming any of these three
                // constants changes what that lookup receives.
                return new CpeConnectionMode(CpeMode.CABLE, CableMode.fromStringValue(this.name()));
            } else if (this == PPP) {
                return new CpeConnectionMode(CpeMode.WIRELESS, CableMode.PPPOE);
            } else {
                return new CpeConnectionMode(CpeMode.LTE_BRIDGE, CableMode.PPPOE);
            }
        }
    }

    /**
     * Sub-mode consulted by OPMS_WAN_MODE.toCpeConnectionMode when the WAN mode is AUTO or
     * MULTIWAN.
     */
    public enum AUTO_MODE {
        AUTO_LTE_GATEWAY,AUTO_DHCP,AUTO_PPPOE,AUTO_STATIC;

        /**
         * Unlike OPMS_WAN_MODE.fromStringValue, this has no unknown constant: any unmatched
         * string, such as "auto_dhcp" in lower case, falls back to AUTO_PPPOE. Null still throws
         * NullPointerException from the String switch.
         */
        public static AUTO_MODE fromStringValue(String value){
            switch (value) {
                case "AUTO_LTE_GATEWAY":
                    return AUTO_MODE.AUTO_LTE_GATEWAY;
                case "AUTO_DHCP":
                    return AUTO_MODE.AUTO_DHCP;
                case "AUTO_PPPOE":
                    return AUTO_MODE.AUTO_PPPOE;
                case "AUTO_STATIC":
                    return AUTO_MODE.AUTO_STATIC;
                default:
                    return AUTO_MODE.AUTO_PPPOE;
            }
        }

    }

    /**
     * 获取手机号码流量统计信息（利用手机号 sim卡）
     */
    public abstract RequestHandle getDailyFlowInformation(RespHandler<DailyFlowList> respHandler);

    /**
     * 设置业务模式
     */
    public abstract RequestHandle setCpeOperationMode(OPMS_WAN_MODE opmsWanMode,
                                                      RespHandler<CommonResult> respHandler);

    /**
     * 设置动态 IP（DHCP 模式）
     */
    public abstract RequestHandle setCpeDhcpMode(RespHandler<CommonResult> respHandler);

    /**
     * 设置静态 IP（static 模式）
     */
    public abstract RequestHandle setCpeStaticMode(CableParameters.CpeStaticParam cpeStaticParam,
                                                   RespHandler<CommonResult> respHandler);

    /**
     * 设置拨号参数 (pppoe 模式)
     */
    public abstract RequestHandle setCpePppoeModeParamters(CableParameters.CpePppoeParam cpePppoeParam,
                                                           RespHandler<CommonResult> respHandler);

    /**
     * 获取网络模式
     */
    public abstract RequestHandle getCpeOperationMode(RespHandler<CpeOpMode> respHandler);

    /**
     * 获取拨号参数
     */
    public abstract RequestHandle getCpePppoeParams(RespHandler<CpePppoeParams> respHandler);

    /**
     * Sends the data roaming on or off choice given by the SwitchStatus and reports a
     * CommonResult.
     */
    public abstract RequestHandle setDataRoamSwitch(SwitchStatus opt, RespHandler<CommonResult> respHandler);

    /**
     * Reads the current data roaming setting, delivered as a DataRoamSwitch bean.
     */
    public abstract RequestHandle getDataRoamSwitch(RespHandler<DataRoamSwitch> respHandler);

    /**
     * 获取拨号模式
     */
    public abstract RequestHandle getDialMode(RespHandler<ConnectionMode_get> respHandler);

    /**
     *
     * 设置拨号模式
     *
     * @param connectionMode_set dial mode
     * @param respHandler respHandler
     */
    public abstract RequestHandle setDialMode(ConnectionMode_set connectionMode_set,
                                              RespHandler<CommonResult> respHandler);

    /**
     * 获取拨号模式
     */
    public abstract RequestHandle getDataSwitchState(RespHandler<DataSwitchState> respHandler);

    /**
     * 设置拨号模式
     *
     * @param dialModeInfo  dialModeInfo
     * @param respHandler   respHandler
     */
    public abstract RequestHandle setDataSwitchState(Integer dialModeInfo,
                                                     RespHandler<CommonResult> respHandler);

    /**
     * 获取校准参数生效信息
     *
     * @param respHandler get information
     */
    public abstract RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> respHandler);

    /**
     * 获取双WLAN设备的WAN口PPPOE参数设置
     *
     * @param respHandler get CableDualWlanParamters info
     */
    public abstract RequestHandle getCableDualWlanParamters(
            RespHandler<CableDualWlanParamters> respHandler);

    /**
     * 设置双WLAN设备的WAN口PPPOE参数
     *
     * @param cpePppoeParam cpepppoe param
     * @param respHandler set result
     */
    public abstract RequestHandle setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan cpePppoeParam,
                                                       RespHandler<CommonResult> respHandler);

    /**
     * 获取流量统计开关
     *
     * @param respHandler get MobileDataSwitch info
     */
    public abstract RequestHandle getMobileDataSwitch(RespHandler<MobileDataSwitch> respHandler);

    /**
     * 设置流量统计开关
     *
     * @param opt SwitchStatus
     * @param respHandler result
     */
    public abstract RequestHandle setMobileDataSwitch(SwitchStatus opt,
                                                      RespHandler<CommonResult> respHandler);
}
