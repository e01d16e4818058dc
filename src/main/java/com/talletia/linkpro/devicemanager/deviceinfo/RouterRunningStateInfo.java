/*
 * Snapshot of a router's live state, held entirely in public mutable fields that other code fills
 * in and reads directly, with no getters, setters or checks. It gathers carrier and signal data,
 * battery, traffic counters and rates, WAN mode and link status, SIM state, update progress, mesh
 * versions and many feature flags stored as strings. Nested enums give the traffic-limit kind, the
 * WAN mode, the modem status and the update status. Most fields start at a neutral default such as
 * "", 0, false or a chosen enum constant, so a snapshot can be read before it is fully filled.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

/**
 * description: 路由器运行状态信息
 */
public class RouterRunningStateInfo {
    /**
     * Two kinds only; mDataVolumeLimitUnit below starts as DATA.
     */
    public enum TrafficLimitType {
        // 按流量限制
        DATA,

        // 按时间限制
        TIME
    }

    /**
     * Signal levels are plain ints from 0 to 5, one per bar count, so mSignal can be compared as a
     * number; for example, mSignal >= SIGNAL_THREE means three bars or more.
     */
    public static final int SIGNAL_NONE = 0x0000; // 无信号

    public static final int SIGNAL_ONE = 0x0001; // 1格信号

    public static final int SIGNAL_TWO = 0x0002; // 2格信号

    public static final int SIGNAL_THREE = 0x0003; // 3格信号

    public static final int SIGNAL_FOUR = 0x0004; // 4格信号

    public static final int SIGNAL_FULL = 0x0005; // 满格信号

    /**
     * Unlike most string fields here, the two WAN addresses have no initializer and stay null
     * until assigned.
     */
    public String mIpv6WanIpAddr;

    public String mWanIpAddr;

    // 运营商
    public String mNetworkProvider = "";

    // 上网方式
    public String mNetworkType = "";

    // 电池电量
    public int mBatteryPercent = 0;

    // 是否正在充电
    public boolean mBatteryCharging = false;

    // 设备中是否存在电池
    public boolean mBatteryExist = false;

    // SIM卡信号强度,0-4 为0格~4格，5为满格
    public int mSignal = SIGNAL_NONE;

    // 当月已用流量
    public long mMonthlyUsedData = 0;

    // 当月已用时间
    public long mMonthlyUsedTime = 0;

    // 上行速率
    public long mUploadRate = 0;

    // 下行速率
    public long mDownloadRate = 0;

    /**
     * Per-WLAN rates sit beside the overall mUploadRate and mDownloadRate; nothing in this class
     * keeps them summed or consistent with each other.
     */
    public long mWlan1UploadRate = 0;

    public long mWlan1DownloadRate = 0;

    public long mWlan2UploadRate = 0;

    public long mWlan2DownloadRate = 0;

    // 是否开启数据限制开关
    public boolean mTrafficLimitSwitch = false;

    // 数据限制的大小
    public long mTrafficLimitSize = 0;

    // 数据限制的单位，目前有按流量限制和按时间限制
    public TrafficLimitType mDataVolumeLimitUnit = TrafficLimitType.DATA;

    // PPP是否已连接
    public boolean mPPPConnected = false;

    public boolean mSupportHybrid = false;

    // WAN连接模式
    public enum WanMode {
        // ethernet
        CABLE,
        // hotspot
        WIRELESS,
        // ap+sta
        BRIDGE,
        AUTO,
        AUTOWIRELESS,
        MULTICABLE,
    }

    /**
     * Starts as AUTOWIRELESS, so a snapshot that never receives a WAN mode reports that value.
     */
    public WanMode mWanMode = WanMode.AUTOWIRELESS;

    // SIM卡状态
    public ModemStatus mModemStatus = ModemStatus.MODEM_READY;

    // 更新状态
    public UpdateStatusCode mUpdateStatusCode = UpdateStatusCode.UPDATE_IDLE;

    // Master节点MESH版本号
    public String mFotaInfoOfMeshMaster = "";

    // Slaver1节点MESH版本号
    public String mFotaInfoOfMeshSlaver1 = "";

    // Slaver2节点MESH版本号
    public String mFotaInfoOfMeshSlaver2 = "";

    // Slaver3节点MESH版本号
    public String mFotaInfoOfMeshSlaver3 = "";

    // SPN显示
    public String mSpnB1Flag = "";
    public String mSpnB2Flag = "";
    public String mSpnNameData = "";
    public boolean mSimcardRoam = false;
    public String mMeshRole = "";
    // WAN是否已连接
    public boolean isWanNetworkingConnect = false;
    // 无线角色
    public WifiStartMode mWifiStartMode = WifiStartMode.NOT_SUPPORT;
    // AUTO模式下的WAN连接方式
    public HttpApiData.AUTO_MODE mOpmsWanAutoMode = HttpApiData.AUTO_MODE.AUTO_PPPOE;

    /**
     * Status strings for the DHCP, static and PPPoE WAN types, each empty until filled.
     */
    public String mDhcpWanStatus = "";
    public String mStaticWanStatus = "";
    public String mPppoeStatus = "";
    // 无线优化
    public String mWifiOptimization = "";

    // ddns
    public String mDDNSfunction = "";

    // NAT设置
    public String NATsetting = "";

    // 运营商选择
    public String mSelectOp = "";

    // 运营商选择
    public String mIfHasSelect = "";

    // wifi nfc
    public String mWifiNfcFlag = "";

    // wifi nfc
    public String mWifiNfcSwitch = "";

    // 端口状态
    public String mPortStatus = "";

    // wifi move
    public String mSupportWifiMove = "";

    // mesh是否已部署
    public String mMeshIsDeployed = "";

    // mesh当前状态
    public String mMeshRunningState = "";

    // Wi-Fi ACS时间
    public String mWifiAcsTime = "";

    // 隐私政策
    public String mPrivacyReadFlag = "";

    // 远程试用客户注册
    public String mZteSalesRegisterEnable = "";

    /**
     * MODEM_READY, the last constant, is this class's default for mModemStatus, while SimStatus
     * starts its own copy at MODEM_SIM_UNDETECTED.
     */
    public enum ModemStatus {
        // SIM卡不存在
        MODEM_SIM_UNDETECTED,

        // sim卡初始化完成
        MODEM_INIT_COMPLETE,

        // 要求输入PIN码
        MODEM_WAITPIN,

        // 要求输入PUK码
        MODEM_WAITPUK,

        // 要求输入NCK码
        MODEM_IMSI_WAITNCK,

        // SIM卡损坏
        MODEM_SIM_DESTROY,

        MODEM_UNDETECTED,

        MODEM_DETECTED,

        // 正在切换SIM卡
        MODEM_HANDOVER,

        // SIM卡被锁定
        MODEM_IMSI_LOCK,

        // 已上网
        MODEM_ONLINE,

        // 未上网
        MODEM_OFFLINE,

        // 准备就绪
        MODEM_READY,
    }

    // 一键更新状态
    public enum UpdateStatusCode {
        // 联网更新-初始状态
        UPDATE_IDLE,

        //检查更新中
        UPDATE_CHECK_CHECKING,

        //无新版本
        UPDATE_CHECK_NO_NEW_PACKAGE,

        //获取版本失败
        UPDATE_CHECK_FAILED,

        //可选升级
        UPDATE_CHECK_OPTIONAL_PACKAGE,

        //强制升级
        UPDATE_CHECK_CRITICAL_PACKAGE,

        //下载中
        UPDATE_DOWNLOAD_DOWNLOADING,

        //下载失败
        UPDATE_DOWNLOAD_FAILED,

        //下载文件校验失败
        UPDATE_DOWNLOAD_VERIFY_FAILED,

        //低电量
        UPDATE_LOW_BATTERY,

        //下载完成
        UPDATE_PACKAGE_DOWNLOADED,

        //安装中
        UPDATE_INSTALLING,

        //升级成功
        UPDATE_RESULT_SUCCESS,

        //升级失败
        UPDATE_RESULT_FAIL,

        //网络不可用
        UPDATE_NETWORK_UNAVAILABLE
    }

    //是否登录
    public boolean isLogined = false;

    /**
     * Defaults to true, whereas the other support flags here default to false or "".
     */
    public boolean mSupporCoverage = true;

    // 判断电源或电池电量值标志
    public String Voltameter_have_or_not = "";

    // 是否支持vsim
    public String zte_support_vsim = "";

    public String DynamicMax = "";

    /**
     * These Tr069 flags start at "-1" or "0" instead of the empty string used by most fields here,
     * so a check against "" does not treat them as unset.
     */
    public String mTr069UserImprovFlag = "-1";

    public String mTr069UserImprovNotifyFlag = "0";

    public String mTr069ZteLinkFlag = "-1";

    // DM升级成功时间
    public String mDmUpdateSuccessfulTime = "0";

    // ALG SIP（SIP应用层网关）配置
    public String mAlgSipEnable = "";

    public String mWanlan1LinkState = "";
    public String mWanlan1WanIpaddr = "";

    public String mWanlan2LinkState = "";
    public String mWanlan2WanIpaddr = "";

    public String mWanlan1LinkMode = "";
    /**
     * Starts as CableParameters' UNKNOW constant, so this enum field is never null on a new
     * snapshot.
     */
    public CableParameters.CableConnectionMode cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
    public String mWanlan2LinkMode = "";

    public String mWanlan1Ipv6WanIpaddr = "";

    public String mWanlan2Ipv6WanIpaddr = "";

    public String mChip2SupporGuestSsidNum = "";

    public String mSupporSpeedControl = "";

    /**
     * These Wi-Fi feature flags are kept as raw strings, empty until set; nothing here parses them
     * into booleans.
     */
    public String wifi_lbd_enable = "";

    public String wifi_syncparas_flag = "";

    public String wifi_pmf_enable = "";

    public String wifi_pmf_enable1 = "";

    public String wifi_pmf_enable2 = "";

    public String wifi_beamform_enable = "";

}
