/*
 * Declares device-level requests: each returning a loopj RequestHandle starts an asynchronous HTTP
 * call, and the parsed answer later reaches the RespHandler typed by the bean it expects, with
 * CommonResult for commands and writes. Basic and extended device info are implemented here by
 * handing the handler to inherited doHttpQuery helpers. The other requests are abstract and
 * supplied by the subclass that getInstance creates, and callers share that one lazily built
 * object. A few void methods take no handler, and two config-text calls use a raw text handler
 * instead of RespHandler.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.RDInfoBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.device.WifiSpeedStatus;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.reserved.ahal.bean.BasicDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
import com.talletia.ztelink.reserved.ahal.bean.ExtendDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorOdu;
import com.talletia.ztelink.reserved.ahal.bean.LD;
import com.talletia.ztelink.reserved.ahal.bean.LoginStatus;
import com.talletia.ztelink.reserved.ahal.bean.NativeValueStatus;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.PinPukStatus;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.SignalCurrentResult;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectProcess;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectRecord;
import com.talletia.ztelink.reserved.ahal.bean.SignalStrength;
import com.talletia.ztelink.reserved.ahal.bean.SupportSha256Status;
import com.talletia.ztelink.reserved.ahal.bean.TR069Flag;
import com.talletia.ztelink.reserved.ahal.bean.TR069UserImproveFlag;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiDeviceWeb60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Not all members are abstract: the info lookups below have bodies that subclasses inherit and may
 * override, since none is final.
 */
public abstract class HttpApiDevice extends AbstractHttpApiBase {
    /**
     * Typed as the concrete HttpApiDeviceWeb60 though getInstance returns the abstract type; only
     * getInstance assigns it and nothing here resets it, so the first object built is kept for the
     * rest of the process.
     */
    private static HttpApiDeviceWeb60 _instance;

    /**
     * Synchronized on the class so two threads making the first call cannot each build an
     * instance; every later call returns the same object without creating one.
     */
    public synchronized static HttpApiDevice getInstance() {
        if (_instance == null)
            _instance = new HttpApiDeviceWeb60();
        return _instance;
    }

    /**
     * 获取基本的设备信息.
     */
    public RequestHandle getBasicDeviceInfo(RespHandler<BasicDeviceInfo> handler) {
        // Only the handler is passed, so which request is sent and how the reply becomes a
        // BasicDeviceInfo is left entirely to the inherited doHttpQuery.
        return doHttpQuery(handler);
    }

    public RequestHandle getExtendDeviceInfo(RespHandler<ExtendDeviceInfo> handler) {
        // Same single-argument delegation as getBasicDeviceInfo; only the handler's bean type
        // differs, ExtendDeviceInfo here.
        return doHttpQuery(handler);
    }

    /**
     * Takes username and password as plain Strings and reports only a CommonResult;
     * loginWithUserName and loginLDWithUserName further down add an encrypted String and a
     * canLoginMulti flag.
     */
    public abstract RequestHandle login(String username, String password,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle loginLD(String username, String password,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getLD(RespHandler<LD> handler);

    public abstract RequestHandle logout(RespHandler<CommonResult> handler);

    public abstract RequestHandle getMeshCapBindReList(
            RespHandler<MeshCapBindReList> handler);

    // LED
    public abstract RequestHandle setIndicateLightInfo(IndicateLightBean data, RespHandler<CommonResult> handler , boolean wkenable);

    /**
     * One of three LED setters: the first takes a whole IndicateLightBean plus a wkenable flag,
     * this one takes switch and colour as Strings, and the Odu one takes only a switch String;
     * each has a getter with its own result type, IndicateLightBean, IndicatorCustom or
     * IndicatorOdu.
     */
    public abstract RequestHandle setIndicateLightInfoCustom(String ledSwitchValue,
            String colorValue , RespHandler<CommonResult> handler);

    public abstract RequestHandle setIndicateLightInfoOdu(String ledSwitch ,RespHandler<CommonResult> handler);

    public abstract RequestHandle getIndicateLightInfo(
            RespHandler<IndicateLightBean> handler);

    public abstract RequestHandle getIndicateLightInfoCustom(
            RespHandler<IndicatorCustom> handler);

    public abstract RequestHandle getIndicateLightInfoOdu(RespHandler<IndicatorOdu> handler);

    public abstract RequestHandle getInitialSetupFlag(
            RespHandler<InitialSetupFlagBean> handler);

    // RealTimeStatus
    public abstract RequestHandle getRealTimeStatus(RespHandler<RealTimeStatus> handler);

    // get login status
    public abstract RequestHandle getLoginStatus(RespHandler<LoginStatus> handler);

    /**
     * 重启设备
     */
    public abstract RequestHandle rebootDevice(RespHandler<CommonResult> handler);

    public abstract RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> handler);

    public abstract RequestHandle getNativeValueStatus(
            RespHandler<NativeValueStatus> handler);

    public abstract RequestHandle getWifiSpeed(RespHandler<WifiSpeedStatus> handler);

    public abstract RequestHandle getWifiOptimizeSupport(
            RespHandler<WifiOpimizeStatus> handler);

    /**
     * minSpeed and maxSpeed travel as Strings, not numbers, so no range check happens at this
     * level; enable is a separate boolean.
     */
    public abstract RequestHandle setWifiSpeed(boolean enable, String minSpeed,
            String maxSpeed, RespHandler<CommonResult> handler);

    /**
     * Battery and body-light settings share one shape: a getter returning a settings bean and a
     * setter taking a single open flag that answers with CommonResult.
     */
    public abstract RequestHandle getBatteryState(RespHandler<BatteryStateSetting> handler);

    public abstract RequestHandle setBatteryState(boolean open,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getBodyLightSetting(
            RespHandler<BodyLightSetting> handler);

    public abstract RequestHandle setBodyLightSetting(boolean open,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getSignalStrength(RespHandler<SignalStrength> handler);

    /**
     * Starting and cancelling a detection report only a CommonResult; progress, the current result
     * and stored records each come back through their own getter and bean type.
     */
    public abstract RequestHandle startSignalQualityDetect(RespHandler<CommonResult> handler);

    public abstract RequestHandle cancelSignalQualityDetect(RespHandler<CommonResult> handler);

    public abstract RequestHandle getSignalQualityProcessInfo(
            RespHandler<SignalDetectProcess> handler);

    public abstract RequestHandle getCurrentSignalQualityDetectResultInfo(
            RespHandler<SignalCurrentResult> handler);

    public abstract RequestHandle getSignalQualityRecordInfo(
            RespHandler<SignalDetectRecord> handler);

    /**
     * Records are keyed by an int id on both add and delete; time is a long and quality an int,
     * while the result itself is a String.
     */
    public abstract RequestHandle addSignalQualityRecord(int id, long time, String result,
            int quality, RespHandler<CommonResult> handler);

    public abstract RequestHandle deleteSignalQualityRecord(int id,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getEditedHostNameList(RespHandler<HostNameList> handler);

    public abstract RequestHandle getChildGroupList(RespHandler<ChildGroupListBean> handler);

    /**
     * Children are added and removed by a MAC address String; the list read back is a
     * ChildGroupListBean.
     */
    public abstract RequestHandle removeChildren(String macAddress,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle addToChildren(String macAddress,
            RespHandler<CommonResult> handler);

    /**
     * Update, delete and get address a limit entry by imageName, but add addresses it by
     * macAddress, so callers need the right key for each call.
     */
    public abstract RequestHandle updateLimitNetworkInfo(String imageName,
            LimitNetworkInfoBean info, RespHandler<CommonResult> handler);

    public abstract RequestHandle addLimitNetworkInfo(String macAddress,
            LimitNetworkInfoBean info, RespHandler<CommonResult> handler);

    public abstract RequestHandle deleteLimitNetworkInfo(String imageName,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getLimitNetworkInfo(String imageName,
            RespHandler<LimitNetworkInfoBean> handler);

    public abstract RequestHandle getRDInfo(RespHandler<RDInfoBean> handler);

    public abstract RequestHandle stopDevice(RespHandler<CommonResult> handler);

    /**
     * PPPoE move and Wi-Fi move below follow the same trio: a status bean getter, a data bean
     * getter and a start command answered by CommonResult.
     */
    public abstract RequestHandle getPPPoEMoveStatus(
            RespHandler<PPPoEMoveStatusBean> handler);

    public abstract RequestHandle getPPPoEMoveData(RespHandler<PPPoEMoveData> handler);

    public abstract RequestHandle startPPPoEMove(RespHandler<CommonResult> handler);

    public abstract RequestHandle getWifiMoveStatus(
            RespHandler<WifiMoveStatusBean> handler);

    public abstract RequestHandle getWifiMoveData(RespHandler<WifiMoveData> handler);

    public abstract RequestHandle startWifiMove(RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceSerialNumber(
            RespHandler<DeviceSerialNumber> handler);

    /**
     * TR069 URL and flag both read back as beans but are written as plain Strings; the country
     * code setter follows the same pattern.
     */
    public abstract RequestHandle getDeviceTR069URL(RespHandler<DeviceTR069URL> handler);

    public abstract RequestHandle setDeviceTR069URL(String address,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceTR069Flag(RespHandler<TR069Flag> handler);

    public abstract RequestHandle setDeviceTR069Flag(String flag,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle setDeviceCountryCode(String code,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceCountryCode(
            RespHandler<DeviceCountryCode> handler);

    public abstract RequestHandle getWifiMeshDeviceList(
            RespHandler<WifiMeshDeviceList> handler);

    public abstract RequestHandle searchMeshDevice(SearchMeshDeviceParam param,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle setUserImprovement(boolean enable, boolean apply,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getWifiMeshTopoGraphList(
            RespHandler<WifiMeshTopoGraphList> handler);

    public abstract RequestHandle skipInistialSetup(RespHandler<CommonResult> handler);

    public abstract RequestHandle setWifiGuestTimeDelay(
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getGuestWiFiLeftTime(
            RespHandler<GuestWiFiLeftTimeBean> handler);

    public abstract RequestHandle setSipAlg(boolean enable,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle setPrivacy(String name, String xml,
            RespHandler<CommonResult> handler);

    /**
     * These three setters and sendLoggedHeartbeat below take no handler and return void, so
     * callers get neither a completion callback nor a handle to cancel.
     */
    public abstract void setCurrentClient(boolean iducall);

    public abstract void setIduOduDeviceStatus(boolean isIdu, boolean isOdu);

    public abstract void setOduDeviceIpInsteadOfUrl(boolean setIpInsteadOfUrl);

    public abstract RequestHandle setWifiAndWebPassword(
            InitialSetupWifiAndWebPasswordBean data, RespHandler<CommonResult> handler);

    /**
     * Both offline-device queries yield the same OfflineDeviceList, so a caller can switch between
     * them without changing its handler type.
     */
    public abstract RequestHandle getOfflineDevicesInfo(
            RespHandler<OfflineDeviceList> handler);

    public abstract RequestHandle getOfflineDevicesInfoNewNv(
            RespHandler<OfflineDeviceList> handler);

    public abstract RequestHandle getLedState(RespHandler<LedBean> handler);

    /**
     * 发送心跳
     */
    public abstract void sendLoggedHeartbeat();

    public abstract RequestHandle getMeshReIndicateLightList(
            RespHandler<MeshReIndicateLightList> handler);

    public abstract RequestHandle setMeshReIndicateLightInfo(
            MeshReIndicateLightData data, RespHandler<CommonResult> handler);

    public abstract RequestHandle getSupportSha256Status(
            RespHandler<SupportSha256Status> handler);

    /**
     * Old and new key each carry their own Cryptogram flag, so the two can arrive in different
     * forms; enablekey is a third String passed alongside.
     */
    public abstract RequestHandle changePassword(String oldPwdKey, String newPwdKey,
            String enablekey, boolean oldPwdCryptogram, boolean newPwdCryptogram,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle removeMeshDevice(RemoveMeshDeviceParam param,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle getTR069UserImproveFlag(RespHandler<TR069UserImproveFlag> handler);

    /**
     * Config text comes back through an TextHttpResponseHandler handler rather than a RespHandler, so no bean type is
     * named here.
     */
    public abstract RequestHandle getWebuiConfigJsonText(TextHttpResponseHandler handler);

    /**
     * The ODU counterpart uses the same raw-text handler type, so any parsing of this config falls
     * to the caller.
     */
    public abstract RequestHandle getOduWebuiConfigJsonText(
            TextHttpResponseHandler handler);

    public RequestHandle getOduBasicDeviceInfo(RespHandler<BasicDeviceInfo> handler ,boolean oduCallAhal) {
        // Same BasicDeviceInfo result as getBasicDeviceInfo but through the two-argument
        // doHttpQuery overload, forwarding oduCallAhal unchanged; what the flag alters is decided
        // in the base class.
        return doHttpQuery(handler, oduCallAhal);
    }

    public RequestHandle getOduBasicDeviceInfoHttp(RespHandler<BasicDeviceInfo> handler) {
        // Takes no flag and goes through doHttpQueryHttp; the Https variant below differs only in
        // calling doHttpQueryHttps, so a caller picks the helper rather than passing a parameter.
        return doHttpQueryHttp(handler);
    }

    public RequestHandle getOduBasicDeviceInfoHttps(RespHandler<BasicDeviceInfo> handler) {
        return doHttpQueryHttps(handler);
    }

    public RequestHandle getOduExtendDeviceInfo(RespHandler<ExtendDeviceInfo> handler , boolean oduCallAhal) {
        // Extended-info counterpart of getOduBasicDeviceInfo, forwarding oduCallAhal the same way.
        return doHttpQuery(handler, oduCallAhal);
    }

    public abstract RequestHandle restoreFactorySettings(RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceAllCapacity(RespHandler<DeviceAllCapacity> handler);

    /**
     * Unlike login, encrypted is a String rather than a boolean, and canLoginMulti comes last,
     * after the handler.
     */
    public abstract RequestHandle loginWithUserName(String user ,String password , String encrypted, RespHandler<CommonResult> handler,boolean canLoginMulti);

    public abstract RequestHandle loginLDWithUserName(String user ,String password , String encrypted,  RespHandler<CommonResult> handler,boolean canLoginMulti);

    public abstract RequestHandle openCommonWifiSetting(boolean needReboot, boolean encrypted, boolean record, RespHandler<CommonResult> handler);

    /**
     * The handler comes first and the enstr String second, the reverse of the argument order used
     * by the other requests here.
     */
    public abstract RequestHandle setWebEnstr(RespHandler<CommonResult> handler,String enstr);

    public abstract RequestHandle getDeviceMCC(RespHandler<DeviceMCC> handler);

    /**
     * PIN status reads back as PinPukStatus while each PIN or PUK action below answers with
     * CommonResult; enterPuk needs both the PUK key and a PIN key.
     */
    public abstract RequestHandle getPinPukStatus( RespHandler<PinPukStatus> handler);

    public abstract RequestHandle enterPin( String pwdKey,RespHandler<CommonResult> handler);

    public abstract RequestHandle changePinByOldPinNumber( String oldPwdKey , String newPwdKey,RespHandler<CommonResult> handler);

    public abstract RequestHandle disablePinByPinNumber( String disablePwdKey,RespHandler<CommonResult> handler);

    public abstract RequestHandle enablePinByPinNumber( String enablePwdKey,RespHandler<CommonResult> handler);

    public abstract RequestHandle enterPuk(String pukPwdKey, String pwdKey, RespHandler<CommonResult> handler);

    /**
     * The only request here whose handler is typed String instead of a bean.
     */
    public abstract RequestHandle getWebApiVersion(RespHandler<String> handler);

    public abstract RequestHandle getWebCrt(RespHandler<CommonResult> handler);
}
