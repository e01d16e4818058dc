/*
 * Carries out the hotspot operations for one device API family by pairing each HttpApiWlan request
 * with a RespHandler that turns the device response into SDK beans and passes them to the caller's
 * CallbackInterface. Read methods build AccessPointInfo, ChipAdvancedInfo, ChipCapability and
 * HotspotModuleCapability objects, decoding stored Wi-Fi passwords and filling in fixed values
 * where this family reports nothing; chip-indexed results come back as one-element lists. Most
 * write methods reuse the base class's common result handler, while a few wrap isSuccess in a
 * Result themselves. getChipAdvancedInfoList is the one method that chains two requests. A single
 * lazily created instance with no state of its own serves all callers.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import android.os.Build;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ChipCapability;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotSettings;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList10;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus10;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import device.DeviceModelHelper;

public class HotSpotManagerWork10 extends HotSpotManagerWorkBase {
    /**
     * Created by the synchronized getInstance; the class has no other fields, so the one instance
     * can be shared by every caller.
     */
    private static HotSpotManagerWork10 instance;

    private HotSpotManagerWork10() {
    }

    public static synchronized HotSpotManagerWork10 getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerWork10();
        }
        return instance;
    }

    @Override
    public void closeHotspotModule() {
        // The common handler is built with a null callback, so the result of closing is not passed
        // to any caller.
        RespHandler<CommonResult> respHandler = getCommonResultHandler(null);

        HttpApiWlan.getInstance().closeHotspotModule10(respHandler);
    }

    @Override
    public void getAccessPointList(final CallbackInterface callback) {
        // Builds one or two AccessPointInfo entries: the main SSID always, and a second one from
        // the M_-prefixed fields only when multi-SSID is supported. Only onSuccess is overridden
        // here.
        RespHandler<AccessPointList10> respHandler = new RespHandler<AccessPointList10>
                (callback) {
            @Override
            public void onSuccess(AccessPointList10 response) {
                List<AccessPointInfo> pointInfoList = new ArrayList<AccessPointInfo>();

                AccessPointInfo info24G = new AccessPointInfo(0, 0);
                AccessPointInfo info5G = new AccessPointInfo(0, 1);
                //default
                String password24 = new String(com.loopj.android.http.Base64.decode(
                        response.getWPAPSK1_encode(), com.loopj.android.http.Base64.NO_WRAP));
                SDKLog.d("hslog", "web_support_wifi_pwd_encode_save: " +
                        response.getWeb_support_wifi_pwd_encode_save());
                // The password source is chosen in steps, and the last step that applies wins:
                // start from the Base64 of WPAPSK1_encode; if encode_save is 1, use the Base64 of
                // WPAPSK1 instead; if AES support is on and the API level is at least 26,
                // AES-decode WPAPSK1 and Base64-decode that. With encode_save 1 and AES off, for
                // example, the decoded WPAPSK1 is used.
                if (response.getWeb_support_wifi_pwd_encode_save() == 1) {
                    SDKLog.d("hslog", "WPAPSK1 received");
                    password24 = new String(com.loopj.android.http.Base64.decode(response.getWPAPSK1(), com.loopj.android.http.Base64.NO_WRAP));
                }
                // java.util.Base64 is available only from API level 26 (Android O), so on older
                // releases this step is skipped and the earlier choice stands even when AES
                // support is on.
                if (AESRedTools.isSupportRedEncrypt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    password24 = new String(Base64.getDecoder().decode(AESRedTools.
                            decodeAesData(response.getWPAPSK1())));
                }

                String passwordGuest24 = new String(com.loopj.android.http.Base64.decode(
                        response.getM_WPAPSK1_encode(), com.loopj.android.http.Base64.NO_WRAP));
                // The guest password goes through the same three steps, using M_WPAPSK1_encode and
                // M_WPAPSK1.
                if (response.getWeb_support_wifi_pwd_encode_save() == 1) {
                    passwordGuest24 = new String(com.loopj.android.http.Base64.decode(response.getM_WPAPSK1(), com.loopj.android.http.Base64.NO_WRAP));
                }
                if (AESRedTools.isSupportRedEncrypt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    passwordGuest24 = new String(Base64.getDecoder().decode(AESRedTools.
                            decodeAesData(response.getM_WPAPSK1())));
                }

                // Main SSID settings: noForwarding is true only for the exact string "1", and
                // hideSSID only when the int equals 1.
                SsidInfo info24 = new SsidInfo().
                        setHideSSID(response.getHideSSID() == 1).
                        setSsid(response.getSSID1()).
                        setAuthMode(AuthMode.fromStringValue(response.getAuthMode())).
                        setNoForwarding(response.getNoForwarding().equals("1")).
                        setPassword(password24).
                        setMaxConnectedCount(response.getMAX_Access_num()).
                        setEncrypType(HotspotSecurityMode.fromStringValue(response.getEncrypType()));

                // Guest settings come from the M_-prefixed fields and are mapped the same way as
                // the main ones.
                SsidInfo infoGuest24 = new SsidInfo().
                        setHideSSID(response.getM_HideSSID() == 1).
                        setSsid(response.getM_SSID()).
                        setAuthMode(AuthMode.fromStringValue(response.getM_AuthMode())).
                        setNoForwarding(response.getM_NoForwarding().equals("1")).
                        setPassword(passwordGuest24).
                        setMaxConnectedCount(response.getM_MAX_Access_num()).
                        setEncrypType(HotspotSecurityMode.fromStringValue(response.getM_EncrypType()));

                // 支持二维码
                if (response.getWifi_attr_support_qr_code() == 1) {
                    // Both QR code paths are set only when the device reports QR code support.
                    info24G.setQrCodeUrl("/img/qrcode_ssid_wifikey.png");
                    info5G.setQrCodeUrl("/img/qrcode_multi_ssid_wifikey.png");
                }

                // The main entry's switch is always on; the second entry's switch follows
                // M_ssid_enable, on only when it is 1.
                info24G.enableHotSpotSwitch(true);
                info5G.enableHotSpotSwitch(response.getM_ssid_enable() == 1);

                pointInfoList.add(info24G.setSsidInfo(info24));

                // 支持访客
                if (response.getWifi_attr_support_multi_ssid() == 1) {
                    // The second entry is added only with multi-SSID support, so the list holds
                    // one or two items; info5G here carries the M_ SSID built above.
                    pointInfoList.add(info5G.setSsidInfo(infoGuest24));
                }

                callback.operateSuccess(pointInfoList);
            }
        };

        HttpApiWlan.getInstance().getAccessPointList10(respHandler);
    }

    @Override
    public void getChipAdvancedInfoList(final CallbackInterface callback) {
        // Two requests run in sequence: the hotspot settings first, then the chip list inside
        // their success handler. The channel comes from the settings and every other field from
        // the chip response, so if the first request fails the second never runs.
        HttpApiWlan.getInstance().getHotspotSettings(new RespHandler<HotspotSettings>(callback) {
            @Override
            public void onSuccess(final HotspotSettings hotspotSettings) {
                RespHandler<ChipAdvancedInfoList10> respHandler2 = new RespHandler<ChipAdvancedInfoList10>
                        (callback) {
                    @Override
                    public void onSuccess(ChipAdvancedInfoList10 response) {
                        // Chip index 0, so the callback always receives a list with this one
                        // entry.
                        ChipAdvancedInfo info = new ChipAdvancedInfo(0);

                        // The bandwidth is taken from the wifi_11n_cap field of the chip response.
                        info.setBand(response.getWifi_band()).
                                setBandWidth(response.getWifi_11n_cap()).
                                setChannel(hotspotSettings.getSelectedChannel()).
                                setCountryCode(response.getCountryCode()).
                                setWirelessMode(response.getWirelessMode());

                        List<ChipAdvancedInfo> infoList = new ArrayList<ChipAdvancedInfo>();
                        infoList.add(info);
                        callback.operateSuccess(infoList);
                    }
                };
                HttpApiWlan.getInstance().getChipAdvancedInfoList10(respHandler2);

            }
        });
    }

    @Override
    public void getChipCapabilityList(final CallbackInterface callback) {
        RespHandler<ChipCapabilityList10> respHandler = new RespHandler<ChipCapabilityList10>
                (callback) {
            @Override
            public void onSuccess(ChipCapabilityList10 response) {
                // The second argument is supportMultiSsid plus one, so a flag of 1 gives 2 and a
                // flag of 0 gives 1; the third argument is always 0.
                ChipCapability chipCapability = new ChipCapability(response.getMaxStationNumber(),
                        response.getSupportMultiSsid() + 1,
                        0);

                List<ChipCapability> capabilityList = new ArrayList<ChipCapability>();
                capabilityList.add(chipCapability);

                callback.operateSuccess(capabilityList);
            }
        };

        HttpApiWlan.getInstance().getChipCapabilityList10(respHandler);
    }

    @Override
    public void getConnectedDeviceDuration(final CallbackInterface callback) {
        RespHandler<ConnectedDeviceDuration10> respHandler = new RespHandler<ConnectedDeviceDuration10>
                (callback) {
            @Override
            public void onSuccess(ConnectedDeviceDuration10 response) {
                // The time group from the device is passed to the caller unchanged.
                callback.operateSuccess(response.getTimeGroup());
            }
        };

        HttpApiWlan.getInstance().getConnectedDeviceDuration10(respHandler);
    }

    @Override
    public void getHotspotCoverage(final CallbackInterface callback) {
        RespHandler<HotSpotCoverage10> respHandler = new RespHandler<HotSpotCoverage10>
                (callback) {
            @Override
            public void onSuccess(HotSpotCoverage10 response) {
                // The coverage value is passed on as the device reports it.
                callback.operateSuccess(response.getHotSpotCoverage());
            }
        };

        HttpApiWlan.getInstance().getHotSpotCoverage10(respHandler);
    }

    @Override
    public void getHotspotModuleCapability(final CallbackInterface callback) {
        RespHandler<HotspotModuleCapability10> respHandler = new RespHandler<HotspotModuleCapability10>
                (callback) {
            @Override
            public void onSuccess(HotspotModuleCapability10 response) {
                HotspotModuleCapability capability = new HotspotModuleCapability();

                // Values this family does not report are fixed here: internet Wi-Fi support 1,
                // chip count 1 and access control mode 2; every other field is copied from the
                // response.
                capability.setIsSupportInternetWiFi(1);
                capability.setIsSupportQrCode(response.getWiFiAttrSupportQrcode());
                capability.setIsDisplayQrCode(response.getQrcode_display_switch());
                capability.setIsDisplayMQrCode(response.getM_qrcode_display_switch());
                capability.setIsSupportWiFiSwitch(response.getWiFiAttrSupportManualSwitch());

                capability.setWiFiChipCount(1);
                capability.setSupportedAccessControlMode(2);
                capability.setIsSupportGuestSsidTimeSwitch(response.getWifi_attr_support_guest_ssid_time_switch());

                capability.setIsSupportSleepWeek(response.getWifi_sleep_week_support());

                callback.operateSuccess(capability);
            }
        };
        HttpApiWlan.getInstance().getWiFiModuleCapbility10(respHandler);
    }

    @Override
    public void getMacFilterInfo(final CallbackInterface callback) {
        RespHandler<MacFilterList10> respHandler = new RespHandler<MacFilterList10>(
                callback) {
            @Override
            public void onSuccess(MacFilterList10 response) {
                // Blacklist entries pair each MAC list with the host name list, while the
                // whitelist gets null in place of host names. The base class's getMacFilterInfo
                // then combines both lists with the ACL mode and reports to the callback.
                List<HostItem> blackList = getHostItem(response.getBlackMacList(),
                        response.getBlackHostnameList());
                List<HostItem> whiteList = getHostItem(response.getWhiteMacList(), null);

                getMacFilterInfo(response.getACL_mode(), blackList, whiteList, callback);
            }
        };

        HttpApiWlan.getInstance().getMacFilterInfo10(respHandler);
    }

    @Override
    public void getWpsStatus(final CallbackInterface callback) {
        RespHandler<WpsStatus10> respHandler = new RespHandler<WpsStatus10>(callback) {
            @Override
            public void onSuccess(WpsStatus10 response) {
                // Reports only whether WPS is in progress, as a Boolean.
                callback.operateSuccess(response.isWpsDoing());
            }
        };

        HttpApiWlan.getInstance().getWpsStatus10(respHandler);
    }

    @Override
    public void openHotspotModuleLbd(final CallbackInterface callback, boolean isOpenLbd) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult response) {
                // Passes the raw CommonResult on, unlike the methods that wrap isSuccess in a
                // Result.
                callback.operateSuccess(response);
            }
        };

        HttpApiWlan.getInstance().openHotspotModuleLbd(respHandler, isOpenLbd);
    }

    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String ssidPin,
                        CallbackInterface callback) {
        // The base helper builds the WPS parameters from the access point, the mode and the PIN;
        // openWpsCAP uses the same helper but posts to a different endpoint.
        HttpApiWlan.WpsParameters parameters = getWpsParameters(accessPointInfo, wpsMode, ssidPin);

        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);

        HttpApiWlan.getInstance().openWps10(parameters, respHandler);
    }

    @Override
    public void openWpsCAP(AccessPointInfo accessPointInfo, WpsModeCode wpsModeCode, String ssidPin,
                           CallbackInterface callback) {
        HttpApiWlan.WpsParameters parameters = getWpsParameters(
                accessPointInfo, wpsModeCode, ssidPin);

        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);

        // The parameters are the same as in openWps; only the HttpApiWlan call differs.
        HttpApiWlan.getInstance().openWpsCAP(parameters, respHandler);
    }

    @Override
    public void savePmfSettings(int pmf, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);

        HttpApiWlan.getInstance().savePmfSettings(pmf, respHandler);
    }

    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);
        // Saves the whole access point through the ...10 endpoint, the same call that
        // setGuestAccessPointInfo can also use.
        HttpApiWlan.getInstance().saveAccessPointData10(accessPointInfo,
                respHandler);
    }

    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G,
                                           final AccessPointInfo accessPointInfo24G, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);
        // Both the 5G and the 2.4G settings are sent in a single request.
        HttpApiWlan.getInstance().saveAccessPointData5GAnd24G(accessPointInfo5G,
                accessPointInfo24G, respHandler);
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo,
                                    CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);
        HttpApiWlan.getInstance().setChipAdvancedInfo10(chipAdvancedInfo, respHandler);
    }

    @Override
    public void setGuestAccessPointInfo(final AccessPointInfo accessPointInfo, int chipType, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);
        // When DeviceModelHelper reports support, the guest point is saved like any access point
        // and chipType is not sent; otherwise the guest endpoint receives chipType.
        if (DeviceModelHelper.isSupported("")) {
            HttpApiWlan.getInstance().saveAccessPointData10(accessPointInfo, respHandler);
        } else {
            HttpApiWlan.getInstance().saveGuestAccessPointData(accessPointInfo, chipType, respHandler);
        }
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode hotspotCoverageCode,
                                   CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);

        HttpApiWlan.getInstance().setHotSpotCoverage10(hotspotCoverageCode, respHandler);
    }

    @Override
    public void setMacFilterInfo(MacFilterInfo filterInfo, WhiteListoperation operation, final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);

        // Mode 2 saves the whole filter. Any other mode sends only the last whitelist entry,
        // adding or removing its MAC depending on whether the operation is Delete, so the host
        // being changed must be the last one in the list.
        if (filterInfo.getFilterMode() == 2) {
            HttpApiWlan.getInstance().setMacFilterInfo10(filterInfo, respHandler);
        } else {
            // The whitelist must hold at least one entry: when it is empty, size() - 1 is -1 and
            // get throws IndexOutOfBoundsException.
            HostItem hostItem = filterInfo.getWhiteList().get(filterInfo.getWhiteList().size() - 1);

            HttpApiWlan.getInstance().modiFyWhiteList(hostItem.getMac(),
                    operation == WhiteListoperation.Delete, respHandler);
        }
    }

    @Override
    public void setMaxConnectionNum(int maxNum, int chipType, boolean hideCustom, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {

            @Override
            public void onSuccess(CommonResult response) {
                // Wraps isSuccess in a Result, so a rejected change still reaches operateSuccess,
                // holding false.
                callback.operateSuccess(new Result(response.isSuccess()));
            }
        };
        HttpApiWlan.getInstance().setMaxConnectionNum(maxNum, chipType, hideCustom, respHandler);
    }

    @Override
    public void setNfcOpenMode(boolean set24GModeOpen, int curMode, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {

            @Override
            public void onSuccess(CommonResult response) {
                // Wrapped the same way as setMaxConnectionNum, so a rejection arrives as a success
                // holding false.
                callback.operateSuccess(new Result(response.isSuccess()));
            }
        };
        HttpApiWlan.getInstance().setNfcOpenMode(set24GModeOpen, curMode, respHandler);
    }

    @Override
    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = getCommonResultHandler(callback);
        // Switching goes through the ...10 endpoint, and the common handler reports the result.
        HttpApiWlan.getInstance().switchAccessPoint10(accessPointInfo, respHandler);
    }

    @Override
    public void wifiManualOptimize(CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {

            @Override
            public void onSuccess(CommonResult response) {
                // The manual optimize result is also wrapped as a Result, so only the transport
                // failure path reaches anything other than operateSuccess.
                callback.operateSuccess(new Result(response.isSuccess()));
            }
        };
        HttpApiWlan.getInstance().wifiManualOptimize(respHandler);
    }
}
