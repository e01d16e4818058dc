/*
 * Builds the HTTP form requests an app sends to a router-style device web interface and hands each
 * one to request helpers inherited from HttpApiDevice. Reads put a "cmd" field and post to the get
 * endpoint; writes put a "goformId" field and post to the set endpoint. Adding multi_data "1" lets
 * one cmd hold a comma-separated list of keys. Field names, password encoding and login mode
 * depend on static state held elsewhere: the main and ODU web config read through
 * DeviceManagerImplement, the HttpHelper.mIsOdu flag, and the AESRedTools.isSupportRedEncrypt
 * flag. The class keeps no instance state of its own, so calls can come in any order.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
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
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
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
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.SHAUtil;

import device.DeviceModelHelper;

/**
 * Nearly every method is a thin translation from typed arguments to named form fields. A few only
 * pass the listener to doHttpQuery, so what those fetch is decided in the superclass.
 */
public class HttpApiDeviceWeb60 extends HttpApiDevice {
    /**
     * Compared with the WEB_ATTR_IF_SUPPORT_SHA256 config value (or a caller's webcode). On a
     * match, the Base64 form of a password is hashed again with SHA-256 and upper-cased before it
     * is sent.
     */
    private static final String PWD_SHA256_BASE64 = "1";
    /**
     * Compared only in changePassword. On a match that method takes the branch that sends the old
     * password as an upper-case SHA-256 hex digest instead of Base64.
     */
    private static final String PWD_SHA256_LD = "2";

    /**
     * Sends the rule text from the bean unchanged together with the MAC it applies to. The bean
     * must be non-null because its getter is called without a check. updateLimitNetworkInfo sends
     * the same two fields under a different goformId.
     */
    @Override
    public RequestHandle addLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_ADD");
        params.add("mac_addr", mac_addr);
        params.add("child_mac_rule_info", param.getChild_mac_rule_info());
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Numbers are turned into decimal strings with String.valueOf, so index 3 and quality 80
     * travel as "3" and "80". The long date is sent as its plain digits with no formatting. The
     * location string is passed through as given.
     */
    @Override
    public RequestHandle addSignalQualityRecord(int index, long date, String location, int quality, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_RECORD_ADD");
        params.add("index", String.valueOf(index));
        params.add("date", String.valueOf(date));
        params.add("location", location);
        params.add("quality", String.valueOf(quality));
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the bare MAC in a field named "mac". removeChildren sends the same field under
     * DEL_DEVICE, so a MAC added here can be removed with the same string.
     */
    @Override
    public RequestHandle addToChildren(String mac, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ADD_DEVICE");
        params.add("mac", mac);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Carries only the goformId. It is paired with startSignalQualityDetect, and progress is read
     * through getSignalQualityProcessInfo.
     */
    @Override
    public RequestHandle cancelSignalQualityDetect(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_DETECT_CANCEL");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Chooses one of two encodings from the WEB_ATTR_IF_SUPPORT_SHA256 config value. When
     * supportUserNameOnly is set, it also chooses between single-user and multi-user goformIds and
     * adds the user name.
     */
    @Override
    public RequestHandle changePassword(String oldPassword, String newPassword, String userName, boolean supportUserNameOnly, boolean isOdu, RespHandler<CommonResult> listener) {
        String supportUserNameMuly;
        String supportUserName;
        RequestParams params = new RequestParams();
        // When isOdu is true, the ODU config value replaces the main one even if the ODU value is
        // empty. A null result then matches neither constant and falls through to the plain Base64
        // path.
        String webcode = DeviceManagerImplement.getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        if (isOdu) {
            webcode = DeviceManagerImplement.getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        }
        SDKLog.d("login", "changePassword isOdu" + isOdu + "dualaccount= " + supportUserNameOnly + ", webcode = " + webcode);
        String password;
        // With the flag set to the second constant, the old password is always sent as SHA-256 hex
        // in upper case. The new password is AES-encoded when the global AES flag is on; otherwise
        // it gets the same hash treatment.
        if (PWD_SHA256_LD.equals(webcode)) {
            if (supportUserNameOnly) {
                // These two flags are read from the main config even when isOdu is true. The login
                // methods below read them from the ODU config in that case.
                supportUserName = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_USERNAME");
                supportUserNameMuly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_MULIT_USER");
                SDKLog.d("changePassword", " msupportUserName = " + supportUserName + ",supportUserNameMuly = " + supportUserNameMuly);
                // CHANGE_PASSWORD is used only when IS_SUPPORT_USERNAME is exactly "true" and
                // IS_SUPPORT_MULIT_USER is not "true". If both are "true", or the first is
                // missing, the multi-user id is used; both branches still add the user field.
                if ("true".equals(supportUserName) && !"true".equals(supportUserNameMuly)) {
                    params.add("goformId", "CHANGE_PASSWORD");
                    params.add("user", userName);
                } else {
                    params.add("goformId", "CHANGE_PASSWORD_MULTI_USER");
                    params.add("user", userName);
                }
            } else {
                // Without user-name support the request has no "user" field at all, so userName
                // may be null here.
                params.add("goformId", "CHANGE_PASSWORD");
            }
            if (AESRedTools.isSupportRedEncrypt) {
                password = AESRedTools.encodeAesData(newPassword);
            } else {
                password = SHAUtil.sha256Encrypt(newPassword).toUpperCase();
            }
            // The old password is hashed even when the new one goes through AES. The two fields
            // can therefore use different encodings in one request.
            params.add("oldPassword", SHAUtil.sha256Encrypt(oldPassword).toUpperCase());
            params.add("newPassword", password);
            return sendRequest("/goform/goform_set_cmd_process", params, listener);
        }
        // NO_WRAP keeps the Base64 text on one line. For example "abc" becomes "YWJj". With
        // webcode equal to the first constant, that text is then SHA-256 hashed and upper-cased;
        // any other value, including null, sends "YWJj" itself.
        String oldpassword = Base64.encodeToString(oldPassword.getBytes(), Base64.NO_WRAP);
        if (PWD_SHA256_BASE64.equals(webcode)) {
            oldpassword = SHAUtil.sha256Encrypt(oldpassword).toUpperCase();
        }
        // Same goformId rule as the SHA-256 branch above, repeated because that branch returns
        // early.
        if (supportUserNameOnly) {
            supportUserName = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_USERNAME");
            supportUserNameMuly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_MULIT_USER");
            SDKLog.d("changePassword", " msupportUserName = " + supportUserName + ",supportUserNameMuly = " + supportUserNameMuly);
            if ("true".equals(supportUserName) && !"true".equals(supportUserNameMuly)) {
                params.add("goformId", "CHANGE_PASSWORD");
                params.add("user", userName);
            } else {
                params.add("goformId", "CHANGE_PASSWORD_MULTI_USER");
                params.add("user", userName);
            }
        } else {
            params.add("goformId", "CHANGE_PASSWORD");
        }
        // In this path the new password is never hashed. It is either AES-encoded or plain Base64,
        // even when the old password was hashed because webcode matched the first constant.
        params.add("oldPassword", oldpassword);
        if (AESRedTools.isSupportRedEncrypt) {
            password = AESRedTools.encodeAesData(newPassword);
        } else {
            password = Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP);
        }
        params.add("newPassword", password);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends both the old and the new PIN under ENABLE_PIN. enablePinByPinNumber uses the same
     * goformId and differs only by leaving out NewPinNumber.
     */
    @Override
    public RequestHandle changePinByOldPinNumber(String oldPin, String newPin, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENABLE_PIN");
        // Each PIN is encoded separately when the AES flag is on; otherwise both are sent as
        // typed.
        if (AESRedTools.isSupportRedEncrypt) {
            oldPin = AESRedTools.encodeAesData(oldPin);
        }
        params.add("OldPinNumber", oldPin);
        if (AESRedTools.isSupportRedEncrypt) {
            newPin = AESRedTools.encodeAesData(newPin);
        }
        params.add("NewPinNumber", newPin);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    @Override
    public RequestHandle deleteLimitNetworkInfo(String mac_addr, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_DELETE");
        params.add("mac_addr", mac_addr);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * A negative index clears every record and sends no index field. Zero or above deletes one
     * slot. For example -1 gives SIGNAL_QUALITY_RECORD_CLEAR, while 2 gives
     * SIGNAL_QUALITY_RECORD_DEL with index "2".
     */
    @Override
    public RequestHandle deleteSignalQualityRecord(int index, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        if (index >= 0) {
            params.add("goformId", "SIGNAL_QUALITY_RECORD_DEL");
            params.add("index", String.valueOf(index));
        } else {
            params.add("goformId", "SIGNAL_QUALITY_RECORD_CLEAR");
        }
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * The PIN goes in the OldPinNumber field, the same field name the enable and change calls use.
     */
    @Override
    public RequestHandle disablePinByPinNumber(String pinNumber, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DISABLE_PIN");
        if (AESRedTools.isSupportRedEncrypt) {
            pinNumber = AESRedTools.encodeAesData(pinNumber);
        }
        params.add("OldPinNumber", pinNumber);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Same field layout as disablePinByPinNumber; only the goformId differs.
     */
    @Override
    public RequestHandle enablePinByPinNumber(String pinNumber, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENABLE_PIN");
        if (AESRedTools.isSupportRedEncrypt) {
            pinNumber = AESRedTools.encodeAesData(pinNumber);
        }
        params.add("OldPinNumber", pinNumber);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Unlike the enable and disable calls, the PIN field here is named PinNumber.
     */
    @Override
    public RequestHandle enterPin(String pinNumber, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENTER_PIN");
        if (AESRedTools.isSupportRedEncrypt) {
            pinNumber = AESRedTools.encodeAesData(pinNumber);
        }
        params.add("PinNumber", pinNumber);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Both the PUK and the PIN go in one request. Each is AES-encoded on its own when the global
     * flag is on.
     */
    @Override
    public RequestHandle enterPuk(String pukNumber, String pinNumber, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENTER_PUK");
        if (AESRedTools.isSupportRedEncrypt) {
            pukNumber = AESRedTools.encodeAesData(pukNumber);
        }
        params.add("PUKNumber", pukNumber);
        if (AESRedTools.isSupportRedEncrypt) {
            pinNumber = AESRedTools.encodeAesData(pinNumber);
        }
        params.add("PinNumber", pinNumber);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Passes only the listener to the inherited doHttpQuery, with no cmd built here, so the fields
     * read depend on the superclass.
     */
    @Override
    public RequestHandle getBatteryState(RespHandler<BatteryStateSetting> listener) {
        return doHttpQuery(listener);
    }

    /**
     * A single key with no multi_data. setBodyLightSetting writes the same circle_led_light key as
     * "1" or "0".
     */
    @Override
    public RequestHandle getBodyLightSetting(RespHandler<BodyLightSetting> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "circle_led_light");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Reads the group list as a single key with no multi_data flag.
     */
    @Override
    public RequestHandle getChildGroupList(RespHandler<ChildGroupListBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "childGroupList");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads the result of the detection started by startSignalQualityDetect.
     */
    @Override
    public RequestHandle getCurrentSignalQualityDetectResultInfo(RespHandler<SignalCurrentResult> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "signal_detect_quality");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * This method and the ones that follow rely on doHttpQuery with only the listener's result
     * type. Nothing in this class picks their keys.
     */
    @Override
    public RequestHandle getDeviceAllCapacity(RespHandler<DeviceAllCapacity> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getDeviceCountryCode(RespHandler<DeviceCountryCode> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getDeviceMCC(RespHandler<DeviceMCC> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getDeviceSerialNumber(RespHandler<DeviceSerialNumber> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getDeviceTR069Flag(RespHandler<TR069Flag> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getDeviceTR069URL(RespHandler<DeviceTR069URL> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Fetches the host-name list as one key.
     */
    @Override
    public RequestHandle getEditedHostNameList(RespHandler<HostNameList> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "hostNameList");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads the remaining guest Wi-Fi time. setWifiGuestTimeDelay is the matching write.
     */
    @Override
    public RequestHandle getGuestWiFiLeftTime(RespHandler<GuestWiFiLeftTimeBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "queryWiFiGuestLeftTime");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Key names follow the USE_NEW_NV config value. When it is null, empty or "false", the plain
     * night_mode keys are used; any other value, such as "true", switches to the led_-prefixed
     * keys. night_mode_close_all_led keeps the same name in both lists.
     */
    @Override
    public RequestHandle getIndicateLightInfo(RespHandler<IndicateLightBean> listener) {
        RequestParams params = new RequestParams();
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        // The static HttpHelper.mIsOdu flag, not an argument, decides which config supplies
        // USE_NEW_NV.
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewNv) || "false".equals(useNewNv)) {
            params.add("cmd", "night_mode_switch,night_mode_start_time,night_mode_end_time,night_mode_close_all_led");
        } else {
            params.add("cmd", "led_night_mode_switch,led_night_mode_start_time,led_night_mode_end_time,night_mode_close_all_led");
        }
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * The custom and ODU indicator reads come only from doHttpQuery. Their writes are
     * setIndicateLightInfoCustom and setIndicateLightInfoOdu.
     */
    @Override
    public RequestHandle getIndicateLightInfoCustom(RespHandler<IndicatorCustom> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getIndicateLightInfoOdu(RespHandler<IndicatorOdu> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Reads the initial-setup flag. setWifiAndWebPassword and skipInistialSetup are the writes
     * that go with it.
     */
    @Override
    public RequestHandle getInitialSetupFlag(RespHandler<InitialSetupFlagBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_wifi_password_init_flag");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads the LD key with multi_data set.
     */
    @Override
    public RequestHandle getLD(RespHandler<LD> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "LD");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getLedState(RespHandler<LedBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "LED_STATE");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Adds the MAC so the rule read is for that one device rather than all of them.
     */
    @Override
    public RequestHandle getLimitNetworkInfo(String mac_addr, RespHandler<LimitNetworkInfoBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "child_mac_rule_info");
        params.add("mac_addr", mac_addr);
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getLoginStatus(RespHandler<LoginStatus> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getMeshCapBindReList(RespHandler<MeshCapBindReList> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getMeshReIndicateLightList(RespHandler<MeshReIndicateLightList> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Builds the same two zero-valued flag fields as getRealTimeStatus and passes them to
     * doHttpQuery together with the listener. Only the result type differs between the two
     * methods.
     */
    @Override
    public RequestHandle getNativeValueStatus(RespHandler<NativeValueStatus> listener) {
        RequestParams params = new RequestParams();
        params.add("sts_received_flag_flag", "0");
        params.add("sms_received_flag_flag", "0");
        return doHttpQuery(params, listener);
    }

    /**
     * Returns raw text through a TextHttpResponseHandler instead of a typed RespHandler. It uses
     * the ODU variant of the helper that getWebuiConfigJsonText uses.
     */
    @Override
    public RequestHandle getOduWebuiConfigJsonText(TextHttpResponseHandler listener) {
        return httpOduGetWithoutParam("/config.json", listener);
    }

    /**
     * Uses the offline_list key. getOfflineDevicesInfoNewNv reads offline_station_list instead,
     * and the caller chooses which one to call.
     */
    @Override
    public RequestHandle getOfflineDevicesInfo(RespHandler<OfflineDeviceList> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "offline_list");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getOfflineDevicesInfoNewNv(RespHandler<OfflineDeviceList> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "offline_station_list");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads two keys in one request. startPPPoEMove starts the process and getPPPoEMoveStatus
     * reads its flag.
     */
    @Override
    public RequestHandle getPPPoEMoveData(RespHandler<PPPoEMoveData> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pppoe_obtain_username,pppoe_obtain_password");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getPPPoEMoveStatus(RespHandler<PPPoEMoveStatusBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "obtain_pppoe_info_flag");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Uses the same USE_NEW_NV rule as getIndicateLightInfo. The new key set renames the PIN and
     * modem-state keys, but puknumber is the same in both lists.
     */
    @Override
    public RequestHandle getPinPukStatus(RespHandler<PinPukStatus> listener) {
        RequestParams params = new RequestParams();
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewNv) || "false".equals(useNewNv)) {
            params.add("cmd", "pinnumber,pin_status,puknumber,modem_main_state");
        } else {
            params.add("cmd", "sim_pinnumber,sim_pin_status,puknumber,mc_modem_main_state");
        }
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Requests three version-related keys at once.
     */
    @Override
    public RequestHandle getRDInfo(RespHandler<RDInfoBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "RD,cr_version,wa_inner_version");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Sends the same two zero flag fields as getNativeValueStatus, through the doHttpQuery
     * overload that takes parameters.
     */
    @Override
    public RequestHandle getRealTimeStatus(RespHandler<RealTimeStatus> listener) {
        RequestParams params = new RequestParams();
        params.add("sts_received_flag_flag", "0");
        params.add("sms_received_flag_flag", "0");
        return doHttpQuery(params, listener);
    }

    @Override
    public RequestHandle getSignalQualityProcessInfo(RespHandler<SignalDetectProcess> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "signal_detect_progress");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Fetches all ten record slots, numbered 0 to 9, in one request. A slot beyond 9 would need
     * another key in this list.
     */
    @Override
    public RequestHandle getSignalQualityRecordInfo(RespHandler<SignalDetectRecord> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "signal_detect_record_0,signal_detect_record_1,signal_detect_record_2,signal_detect_record_3,signal_detect_record_4,signal_detect_record_5,signal_detect_record_6,signal_detect_record_7,signal_detect_record_8,signal_detect_record_9");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Fetches the network type and several signal readings together, so the response bean gets
     * them from one reply.
     */
    @Override
    public RequestHandle getSignalStrength(RespHandler<SignalStrength> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "network_type,rssi,rscp,lte_rsrp,Z5g_rsrp");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads web_attr_if_support_sha256, the kind of value the password methods compare with the
     * two constants.
     */
    @Override
    public RequestHandle getSupportSha256Status(RespHandler<SupportSha256Status> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_attr_if_support_sha256");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getTR069UserImproveFlag(RespHandler<TR069UserImproveFlag> listener) {
        return doHttpQuery(listener);
    }

    /**
     * The listener is typed String, so the version comes back as text rather than a bean.
     */
    @Override
    public RequestHandle getWebApiVersion(RespHandler<String> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_api_version");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Reads the web certificate value with a single key.
     */
    @Override
    public RequestHandle getWebCrt(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_crt_get");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    /**
     * Main-device counterpart of getOduWebuiConfigJsonText. It requests config.json without
     * parameters.
     */
    @Override
    public RequestHandle getWebuiConfigJsonText(TextHttpResponseHandler listener) {
        return httpGetWithoutParam("/config.json", listener);
    }

    @Override
    public RequestHandle getWifiMeshDeviceList(RespHandler<WifiMeshDeviceList> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getWifiMeshTopoGraphList(RespHandler<WifiMeshTopoGraphList> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Reads SSID, password, auth mode and encryption type in one request. startWifiMove starts the
     * move and getWifiMoveStatus reads its status.
     */
    @Override
    public RequestHandle getWifiMoveData(RespHandler<WifiMoveData> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "wifi_moving_ssid,wifi_moving_password,wifi_moving_auth_mode,wifi_moving_encryp_type");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getWifiMoveStatus(RespHandler<WifiMoveStatusBean> listener) {
        RequestParams params = new RequestParams();
        params.add("cmd", "wifi_moving_2G_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, listener);
    }

    @Override
    public RequestHandle getWifiOptimizeSupport(RespHandler<WifiOpimizeStatus> listener) {
        return doHttpQuery(listener);
    }

    @Override
    public RequestHandle getWifiSpeed(RespHandler<WifiSpeedStatus> listener) {
        return doHttpQuery(listener);
    }

    /**
     * Encodes the password as Base64 with NO_WRAP. When the caller's webcode equals the first
     * constant, that Base64 text is SHA-256 hashed and upper-cased; the config is not read here.
     */
    @Override
    public RequestHandle login(String password, String webcode, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        String pwd = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        SDKLog.d("login", "webcode" + webcode);
        if (PWD_SHA256_BASE64.equals(webcode)) {
            pwd = SHAUtil.sha256Encrypt(pwd).toUpperCase();
        }
        params.add("goformId", "LOGIN");
        params.add("password", pwd);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Hashes twice. SHA-256 of the password is upper-cased, randomNum is appended, and that string
     * is hashed and upper-cased again. For example password "pw" with randomNum "1234" sends
     * upper(SHA256(upper(SHA256("pw")) + "1234")).
     */
    @Override
    public RequestHandle loginLD(String password, String randomNum, RespHandler<CommonResult> listener) {
        RequestParams loginParam = new RequestParams();
        String loginPassword = SHAUtil.sha256Encrypt(password);
        SDKLog.d("login", "loginLD");
        loginParam.add("goformId", "LOGIN");
        loginParam.add("password", SHAUtil.sha256Encrypt(loginPassword.toUpperCase() + randomNum).toUpperCase());
        return sendRequest("/goform/goform_set_cmd_process", loginParam, listener);
    }

    @Override
    public RequestHandle loginLDWithUserName(String password, String userName, String randomNum, RespHandler<CommonResult> listener, boolean isOdu) {
        // The first hash is upper-cased before randomNum is appended, so this gives the same
        // password value as loginLD for equal inputs.
        String loginPassword = SHAUtil.sha256Encrypt(password).toUpperCase() + randomNum;
        RequestParams params = new RequestParams();
        String supportUserNameOnly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_USERNAME");
        if (isOdu) {
            supportUserNameOnly = DeviceManagerImplement.getOduWebConfigValue("IS_SUPPORT_USERNAME");
        }
        String supportUserNameMuly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_MULIT_USER");
        if (isOdu) {
            supportUserNameMuly = DeviceManagerImplement.getOduWebConfigValue("IS_SUPPORT_MULIT_USER");
        }
        SDKLog.d("login", "login LDWithUserName = " + supportUserNameOnly + ",supportUserNameMuly = ,isOdu = " + isOdu);
        // LOGIN is chosen unless IS_SUPPORT_USERNAME is not "true" and IS_SUPPORT_MULIT_USER is
        // "true". When both are "true" this gives LOGIN, while changePassword picks its multi-user
        // id for the same flags.
        if ("true".equals(supportUserNameOnly) || !"true".equals(supportUserNameMuly)) {
            params.add("goformId", "LOGIN");
        } else {
            params.add("goformId", "LOGIN_MULTI_USER");
        }
        params.add("password", SHAUtil.sha256Encrypt(loginPassword).toUpperCase());
        params.add("user", userName);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Same password encoding as login, plus the goformId rule and user field of
     * loginLDWithUserName. The flags come from the ODU config when isOdu is true.
     */
    @Override
    public RequestHandle loginWithUserName(String password, String userName, String webcode, RespHandler<CommonResult> listener, boolean isOdu) {
        RequestParams params = new RequestParams();
        String pwd = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        if (PWD_SHA256_BASE64.equals(webcode)) {
            pwd = SHAUtil.sha256Encrypt(pwd).toUpperCase();
        }
        String supportUserNameOnly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_USERNAME");
        if (isOdu) {
            supportUserNameOnly = DeviceManagerImplement.getOduWebConfigValue("IS_SUPPORT_USERNAME");
        }
        String supportUserNameMuly = DeviceManagerImplement.getWebConfigValue("IS_SUPPORT_MULIT_USER");
        if (isOdu) {
            supportUserNameMuly = DeviceManagerImplement.getOduWebConfigValue("IS_SUPPORT_MULIT_USER");
        }
        SDKLog.d("login", "loginWithUserName webcode" + webcode + ", supportUserNameOnly = " + supportUserNameOnly + ", supportUserNameMuly = " + supportUserNameMuly);
        if ("true".equals(supportUserNameOnly) || !"true".equals(supportUserNameMuly)) {
            params.add("goformId", "LOGIN");
        } else {
            params.add("goformId", "LOGIN_MULTI_USER");
        }
        params.add("password", pwd);
        params.add("user", userName);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Carries only the goformId.
     */
    @Override
    public RequestHandle logout(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "LOGOUT");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * With simpleRelease set, ChipIndex is fixed at "9" and is2G is ignored; the goformId depends
     * on DeviceModelHelper. Otherwise ChipIndex is "0" for 2G and "1" for any other band. For
     * example is2G true and open5G true gives ChipIndex 0 with switch status 1.
     */
    @Override
    public RequestHandle openCommonWifiSetting(boolean simpleRelease, boolean open5G, boolean is2G, RespHandler<CommonResult> listener) {
        RequestParams param = new RequestParams();
        if (simpleRelease) {
            if (DeviceModelHelper.isSupported("")) {
                param.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            } else {
                param.add("goformId", "setAccessPointInfo_CAP");
            }
            param.add("ChipIndex", "9");
            param.add("AccessPointIndex", "1");
            // open5G sets the switch status in both branches, whichever chip the request
            // addresses.
            param.add("AccessPointSwitchStatus", open5G ? "1" : "0");
        } else {
            param.add("goformId", "setAccessPointInfo");
            param.add("ChipIndex", is2G ? "0" : "1");
            param.add("AccessPointIndex", "1");
            param.add("AccessPointSwitchStatus", open5G ? "1" : "0");
        }
        return sendRequest("/goform/goform_set_cmd_process", param, listener);
    }

    @Override
    public RequestHandle rebootDevice(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "REBOOT_DEVICE");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Mirror of addToChildren, using the same "mac" field.
     */
    @Override
    public RequestHandle removeChildren(String mac, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DEL_DEVICE");
        params.add("mac", mac);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the node MAC and the RE MAC list string exactly as the param object holds them.
     * Nothing here splits or checks the list.
     */
    @Override
    public RequestHandle removeMeshDevice(RemoveMeshDeviceParam param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "REMOVE_MESH_NODE");
        params.add("macAddress", param.getMacAddress());
        params.add("RE_macAddressList", param.getReMacAddressList());
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * clear_sensor is always "1"; no argument can change it.
     */
    @Override
    public RequestHandle restoreFactorySettings(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "RESTORE_FACTORY_SETTINGS");
        params.add("clear_sensor", "1");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the node MAC and the mesh type from the param object.
     */
    @Override
    public RequestHandle searchMeshDevice(SearchMeshDeviceParam param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SEARCH_MESH_NODE");
        params.add("macAddress", param.getMacAddress());
        params.add("web_mesh_type", param.getWebMeshType());
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the request and discards it. The local handler only overrides onSuccess with an empty
     * body, and the returned handle is not kept, so callers cannot cancel it or see its result.
     */
    @Override
    public void sendLoggedHeartbeat() {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
            }
        };
        RequestParams params = new RequestParams();
        params.add("cmd", "check_web_conflict");
        params.add("multi_data", "1");
        sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Booleans become "1" or "0". The same mapping is used by the other switch setters in this
     * class.
     */
    @Override
    public RequestHandle setBatteryState(boolean batteryState, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DEVICE_BATTERY_SET");
        params.add("battery_enable", batteryState ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    @Override
    public RequestHandle setBodyLightSetting(boolean enable, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CIRCLE_LIGHT_SWITCH");
        params.add("circle_led_light", enable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Forwards to the inherited setCurrentClientBegin with no work of its own.
     */
    @Override
    public void setCurrentClient(boolean curClient) {
        setCurrentClientBegin(curClient);
    }

    /**
     * The country string is sent unchanged, so any formatting is up to the caller.
     */
    @Override
    public RequestHandle setDeviceCountryCode(String countryISOName, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DEVICE_COUNTRY_CODE_SET");
        params.add("device_country_code", countryISOName);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Shares the USER_IMPROV_SET goformId with setUserImprovement but writes a different field.
     * The string flag is passed as given.
     */
    @Override
    public RequestHandle setDeviceTR069Flag(String tr069Flag, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USER_IMPROV_SET");
        params.add("tr069_zte_link_flag", tr069Flag);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Writes the secondary server URL exactly as supplied.
     */
    @Override
    public RequestHandle setDeviceTR069URL(String tr069URL, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "TR069_SECONDARY_SERVER_SETTINGS");
        params.add("tr069_Secondary_ServerURL", tr069URL);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Forwards both status flags to the inherited setIduOduDeviceStatusBegin.
     */
    @Override
    public void setIduOduDeviceStatus(boolean iduStatus, boolean oduStatus) {
        setIduOduDeviceStatusBegin(iduStatus, oduStatus);
    }

    /**
     * Start and end times are sent only when the switch value is exactly "1". For example a switch
     * of "0" sends only the switch field. Field names follow the same USE_NEW_NV rule as
     * getIndicateLightInfo.
     */
    @Override
    public RequestHandle setIndicateLightInfo(IndicateLightBean param, RespHandler<CommonResult> listener, boolean oduLight) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_DEVICE_LED");
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewNv) || "false".equals(useNewNv)) {
            params.add("night_mode_switch", param.getNight_mode_switch());
            if ("1".equals(param.getNight_mode_switch())) {
                params.add("night_mode_start_time", param.getNight_mode_start_time());
                params.add("night_mode_end_time", param.getNight_mode_end_time());
            }
        } else {
            params.add("led_night_mode_switch", param.getNight_mode_switch());
            if ("1".equals(param.getNight_mode_switch())) {
                params.add("led_night_mode_start_time", param.getNight_mode_start_time());
                params.add("led_night_mode_end_time", param.getNight_mode_end_time());
            }
        }
        // ODU lights leave out the close-all-LED field, so oduLight true never changes that
        // setting.
        if (!oduLight) {
            params.add("night_mode_close_all_led", param.getNight_mode_close_all_led());
        }
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Uses the same goformId as setBodyLightSetting but adds body_led_breath. Both values are raw
     * strings, so the caller supplies the encoding.
     */
    @Override
    public RequestHandle setIndicateLightInfoCustom(String circle_led_light, String body_led_breath, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CIRCLE_LIGHT_SWITCH");
        params.add("circle_led_light", circle_led_light);
        params.add("body_led_breath", body_led_breath);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the caller's string as the ODU LED switch value.
     */
    @Override
    public RequestHandle setIndicateLightInfoOdu(String odu_led_switch, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ODU_LED_SWITCH_SET");
        params.add("ODU_led_switch", odu_led_switch);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Adds the identifying device fields first, then the night-mode fields under the USE_NEW_NV
     * rule. Unlike setIndicateLightInfo, it never sends the close-all-LED field.
     */
    @Override
    public RequestHandle setMeshReIndicateLightInfo(MeshReIndicateLightData param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "NIGHT_MODE_INFO_SETTINGS");
        params.add("device_name", param.getDevice_name());
        params.add("device_mesh_type", param.getDevice_mesh_type());
        params.add("mac_address", param.getMac_address());
        params.add("night_mode_switch", param.getNight_mode_switch());
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(useNewNv) || "false".equals(useNewNv)) {
            params.add("night_mode_switch", param.getNight_mode_switch());
            if ("1".equals(param.getNight_mode_switch())) {
                params.add("night_mode_start_time", param.getNight_mode_start_time());
                params.add("night_mode_end_time", param.getNight_mode_end_time());
            }
        } else {
            params.add("led_night_mode_switch", param.getNight_mode_switch());
            if ("1".equals(param.getNight_mode_switch())) {
                params.add("led_night_mode_start_time", param.getNight_mode_start_time());
                params.add("led_night_mode_end_time", param.getNight_mode_end_time());
            }
        }
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Forwards the flag to the inherited setOduDeviceUrlBegin.
     */
    @Override
    public void setOduDeviceIpInsteadOfUrl(boolean isIp) {
        setOduDeviceUrlBegin(isIp);
    }

    @Override
    public RequestHandle setPrivacy(String privacy_read_flag, String zte_sales_register_enable, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_PRIVACY_NOTICE");
        params.add("privacy_read_flag", privacy_read_flag);
        // The second field is left out when it is null or empty, so passing "" never changes that
        // setting.
        if (!TextUtils.isEmpty(zte_sales_register_enable)) {
            params.add("zte_sales_register_enable", zte_sales_register_enable);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    @Override
    public RequestHandle setSipAlg(boolean sipAlgEnable, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ALG_SETTING");
        params.add("alg_sip_enable", sipAlgEnable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Maps both booleans to "1" or "0". The negated test on isNotify still gives "1" when isNotify
     * is true.
     */
    @Override
    public RequestHandle setUserImprovement(boolean isJoin, boolean isNotify, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USER_IMPROV_SET");
        params.add("tr069_user_improv_flag", isJoin ? "1" : "0");
        params.add("tr069_user_improv_notify_flag", !isNotify ? "0" : "1");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Unlike the other setters, the listener comes first in this signature. The enstr text is sent
     * unchanged.
     */
    @Override
    public RequestHandle setWebEnstr(RespHandler<CommonResult> listener, String enstr) {
        RequestParams params = new RequestParams();
        params.add("goformId", "web_http_enstr_set");
        params.add("web_enstr", enstr);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * The web and 2.4 GHz passwords are AES-encoded when the global flag is on. With new NV
     * support the call adds auth and encryption fields, plus a full set of 5G fields unless
     * wifi_lbd_enable is "1".
     */
    @Override
    public RequestHandle setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WEB_WIFI_PASSWORD_INIT_SET");
        String webPwd = param.getWeb_password();
        if (AESRedTools.isSupportRedEncrypt) {
            webPwd = AESRedTools.encodeAesData(webPwd);
        }
        params.add("web_password", webPwd);
        String wifiPwd = param.getWifi_password();
        if (AESRedTools.isSupportRedEncrypt) {
            wifiPwd = AESRedTools.encodeAesData(wifiPwd);
        }
        params.add("wifi_password", wifiPwd);
        params.add("SSID", param.getSSID());
        if (param.isSupportNewNv()) {
            // The AuthMode value comes from a getter named getAutoMode.
            params.add("AuthMode", param.getAutoMode());
            params.add("EncrypType", param.getEncrypType());
            // getWifi_lbd_enable is dereferenced here, so it must be non-null whenever
            // isSupportNewNv is true. The same value is also sent below for every request.
            if (!param.getWifi_lbd_enable().equals("1")) {
                // The wifiPwd variable is reused for the 5G password, which is encoded on its own.
                wifiPwd = param.getWifi_password_5G();
                if (AESRedTools.isSupportRedEncrypt) {
                    wifiPwd = AESRedTools.encodeAesData(wifiPwd);
                }
                params.add("wifi_password_5G", wifiPwd);
                params.add("SSID_5G", param.getSSID_5G());
                params.add("AuthMode_5G", param.getAuthMode_5G());
                params.add("EncrypType_5G", param.getEncrypType_5G());
            }
        }
        // These four fields are sent whether or not new NV is supported.
        params.add("wifi_lbd_enable", param.getWifi_lbd_enable());
        params.add("wifi_syncparas_flag", param.getWifi_syncparas_flag());
        params.add("web_wifi_nfc_switch", param.getWeb_wifi_nfc_switch());
        params.add("web_wifi_nfc_flag", param.getWeb_wifi_nfc_flag());
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Carries only the goformId. Reading the time left is done through getGuestWiFiLeftTime.
     */
    @Override
    public RequestHandle setWifiGuestTimeDelay(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "setWiFiGuestSSIDActiveTimeDelay");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * The two MAC list strings are sent as given, even when the speed switch is off.
     */
    @Override
    public RequestHandle setWifiSpeed(boolean wifiSpeedOpen, String mActiveDevice, String mDisactiveDevice, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_WIFI_SPEED");
        params.add("wifi_speed_control_enable", wifiSpeedOpen ? "1" : "0");
        params.add("wifi_speed_high_mac_list", mActiveDevice);
        params.add("wifi_speed_low_mac_list", mDisactiveDevice);
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Sends the skip command for the initial setup that getInitialSetupFlag reports.
     */
    @Override
    public RequestHandle skipInistialSetup(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "IGNORE_WEB_WIFI_PASSWORD_INIT");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    @Override
    public RequestHandle startPPPoEMove(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "PPPOE_MOVING_START");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    @Override
    public RequestHandle startSignalQualityDetect(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_DETECT_START");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * The only method here that uses sendWifiMoveRequest instead of sendRequest.
     */
    @Override
    public RequestHandle startWifiMove(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WIFI_MOVING_START");
        return sendWifiMoveRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Carries only the goformId.
     */
    @Override
    public RequestHandle stopDevice(RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SHUTDOWN_DEVICE");
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }

    /**
     * Same field layout as addLimitNetworkInfo, so the bean must be non-null here too.
     */
    @Override
    public RequestHandle updateLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean param, RespHandler<CommonResult> listener) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_UPDATE");
        params.add("mac_addr", mac_addr);
        params.add("child_mac_rule_info", param.getChild_mac_rule_info());
        return sendRequest("/goform/goform_set_cmd_process", params, listener);
    }
}
