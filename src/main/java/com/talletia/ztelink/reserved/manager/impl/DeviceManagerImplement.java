/*
 * Implements the device manager interface by wrapping HttpApiDevice and HttpApiWlan requests in
 * RespHandler subclasses that turn response beans into SDK result objects and deliver them through
 * CallbackInterface. Static fields hold the main and ODU web UI config JSON, the web API version,
 * and their init states. These are loaded by initManagerForCallback, doGetWebConfig and
 * doGetOduWebConfig, and read through getWebConfigValue and getOduWebConfigValue. Those flags
 * decide which response fields are used (USE_NEW_NV), how the password is sent at login
 * (WEB_ATTR_IF_SUPPORT_SHA256, PASSWORD_ENCODE), and whether MSISDN and IMSI are decrypted
 * (IS_SUPPORT_RED_ENCRYPT, applied by checkRedEncrypt after each login). Until a config has
 * loaded, every lookup returns "", so every flag check takes its default branch.
 */
package com.talletia.ztelink.reserved.manager.impl;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.RDInfoBean;
import com.talletia.ztelink.bean.device.SignalRecordInfo;
import com.talletia.ztelink.bean.device.SignalResult;
import com.talletia.ztelink.bean.device.SignalStrengthInfo;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.device.WifiSpeedStatus;
import com.talletia.ztelink.bean.device.data.CheckDeviceInput;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.BasicDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
import com.talletia.ztelink.reserved.ahal.bean.ExtendDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorOdu;
import com.talletia.ztelink.reserved.ahal.bean.LD;
import com.talletia.ztelink.reserved.ahal.bean.LoginStatus;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.PinPukStatus;
import com.talletia.ztelink.reserved.ahal.bean.SignalCurrentResult;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectProcess;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectRecord;
import com.talletia.ztelink.reserved.ahal.bean.SignalStrength;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import com.talletia.ztelink.reserved.ahal.bean.SupportSha256Status;
import com.talletia.ztelink.reserved.ahal.bean.SystemMode;
import com.talletia.ztelink.reserved.ahal.bean.TR069Flag;
import com.talletia.ztelink.reserved.ahal.bean.TR069UserImproveFlag;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.BaseManager;
import com.talletia.ztelink.reserved.manager.BaseManager.InitState;
import com.talletia.ztelink.reserved.manager.interfaces.DeviceManagerInterface;
import com.talletia.ztelink.reserved.utils.AESRedTools;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;
import org.json.JSONTokener;

import device.DeviceModelHelper;

/**
 * Obtained through getInstance, which creates the shared instance lazily. The config, version and
 * init-state fields are static, so every instance and every static helper such as
 * getWebConfigValue sees the same loaded config. Most methods send one request and answer through
 * the callback passed in. When only onSuccess is overridden, failures take RespHandler's default
 * path for the callback given to its constructor.
 */
public class DeviceManagerImplement implements DeviceManagerInterface {
    @Override
    public void getDeviceBasicInfo(final CallbackInterface callback) {
        // Copies manufacturer, model name, login info and product type from the raw
        // BasicDeviceInfo into a DeviceBasicInfo. The callback receives that object, not the raw
        // bean.
        HttpApiDevice.getInstance().getBasicDeviceInfo(new RespHandler<BasicDeviceInfo>(callback) {
            @Override
            public void onSuccess(BasicDeviceInfo data) {
                DeviceBasicInfo result = new DeviceBasicInfo()
                        .setDeviceManufacturer(data.getManufacturer())
                        .setDeviceName(data.getModel_name())
                        .setDevicelogininfo(data.getLoginfo())
                        .setProductType(data.getProduct_type());
                callback.operateSuccess(result);
            }
        });
    }

    @Override
    public void getDeviceCapacity(final CallbackInterface callback) {
        // The callback gets the result of DeviceAllCapacity.toDeviceCapacity, so any mapping of
        // capability fields happens in that bean rather than here.
        HttpApiDevice.getInstance().getDeviceAllCapacity(new RespHandler<DeviceAllCapacity>(callback) {
            @Override
            public void onSuccess(DeviceAllCapacity data) {
                callback.operateSuccess(data.toDeviceCapacity());
            }
        });
    }

    @Override
    public void getDeviceExtendInfo(final CallbackInterface callback) {
        RespHandler<ExtendDeviceInfo> handler = new RespHandler<ExtendDeviceInfo>(callback) {
            @Override
            public void onSuccess(ExtendDeviceInfo data) {
                // USE_NEW_NV decides which of two firmware fields is read first for the phone
                // number. When HttpHelper.mIsOdu is set, the ODU config value replaces the main
                // one, even if the ODU lookup returns "".
                String supportNewNv = getWebConfigValue("USE_NEW_NV");

                if (HttpHelper.mIsOdu) {
                    supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                }

                String sim_mmsi = "";

                // An empty or "false" flag selects the old layout: msisdn is tried first and
                // sim_msisdn is used only when msisdn is empty. Any other flag value reverses that
                // order. Example: with flag "true", sim_msisdn "" and msisdn "123", the empty
                // first choice falls back and the result is "123".
                if (TextUtils.isEmpty(supportNewNv) || ("false".equals(supportNewNv))) {
                    sim_mmsi = data.getMsisdn();

                    if (TextUtils.isEmpty(sim_mmsi)) {
                        sim_mmsi = data.getSim_msisdn();
                    }
                } else {
                    sim_mmsi = data.getSim_msisdn();

                    if(TextUtils.isEmpty(sim_mmsi)){
                        sim_mmsi = data.getMsisdn();
                    }
                }

                // The single chosen number fills both the msisdn and sim_msisdn fields of the
                // result. While AESRedTools.isSupportRedEncrypt is true (checkRedEncrypt sets it
                // after a login), the number and the IMSI go through AESRedTools.decodeAesData
                // before being stored. All other fields are copied as received.
                DeviceExtendInfo result = new DeviceExtendInfo()
                        .setFirmwareVersion(data.getWa_version())
                        .setCrVersion(data.getCr_version())
                        .setHardwareVersion(data.getHardware_version())
                        .setMsisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .SetSim_msisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .setImei(data.getImei())
                        .setSimImsi(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(data.getSim_imsi()) : data.getSim_imsi())
                        .setHotspotMacAddress(data.getHotSpotMacAddress())
                        .setHotspotWebUIVersion(data.getWebUiVersion())
                        .setWifi_attr_support_band_steer(data.getWifi_attr_support_band_steer())
                        .setSerialNumber(data.getFsn_no_get());
                callback.operateSuccess(result);
            }
        };
        HttpApiDevice.getInstance().getExtendDeviceInfo(handler);
    }

    @Override
    public void getDeviceMCC(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getDeviceMCC(new RespHandler<DeviceMCC>(callback) {
            @Override
            public void onSuccess(DeviceMCC data) {
                // Only the mdm_mcc string reaches the callback, not the DeviceMCC bean.
                callback.operateSuccess(data.getMdm_mcc());
            }
        });
    }

    @Override
    public void getDeviceSerialNumber(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getDeviceSerialNumber(new RespHandler<DeviceSerialNumber>(callback) {
            @Override
            public void onSuccess(DeviceSerialNumber data) {
                // The serial number is read from the fsn_no_get field and delivered as a plain
                // string.
                callback.operateSuccess(data.getFsn_no_get());
            }
        });
    }

    @Override
    public void getWifiSpeed(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getWifiSpeed(new RespHandler<WifiSpeedStatus>(callback) {
            // The WifiSpeedStatus bean is passed to the callback unchanged.
            public void onSuccess(WifiSpeedStatus result) {
                callback.operateSuccess(result);
            }
        });
    }

    @Override
    public void setWifiSpeed(boolean limitSpeedEnable, String ipAddress, String maxUploadSpeed,
                             final CallbackInterface callback) {
        // The device's answer is wrapped as Result(CommonResult.isSuccess()). A request the device
        // completes but rejects therefore still arrives through operateSuccess, with a false flag,
        // rather than through operateFailure. The same wrapping is used by the other setters that
        // build a Result from isSuccess.
        HttpApiDevice.getInstance().setWifiSpeed(limitSpeedEnable, ipAddress, maxUploadSpeed,
                new RespHandler<CommonResult>(callback) {
                    @Override
                    public void onSuccess(CommonResult data) {
                        Result result = new Result(data.isSuccess());
                        callback.operateSuccess(result);
                    }
                });
    }

    @Override
    public void getWifiOptimizeSupport(final CallbackInterface callback) {
        // The WifiOpimizeStatus bean is forwarded as is.
        HttpApiDevice.getInstance().getWifiOptimizeSupport(new RespHandler<WifiOpimizeStatus>(callback) {
            public void onSuccess(WifiOpimizeStatus result) {
                callback.operateSuccess(result);
            }
        });
    }

    @Override
    public void getOfflineDevicesInfo(CallbackInterface callback) {
        // Two chained requests: first the offline station list, then the host name list, so that
        // names edited on the device can replace the names stored with each station. The callback
        // fires once, after the second response. If either request fails, the failure goes through
        // RespHandler with the same callback.
        HttpApiDevice.getInstance().getOfflineDevicesInfo(new RespHandler<OfflineDeviceList>(callback) {
            @Override
            public void onSuccess(OfflineDeviceList data) {
                // Copied to a final local because the nested handler's own parameter is also
                // called data and would otherwise hide the station list.
                final OfflineDeviceList listData = data;
                HttpApiWlan.getInstance().getHostNameList(new RespHandler<HostNameList>(callback) {

                    @Override
                    public void onSuccess(HostNameList data) {
                        List<StationItem> stationList = listData.getOffline_list();
                        List<ConnectedDeviceInfo> offlineDevices = new ArrayList<>();
                        Map<String, String> hostNameMap = data.getHostNameMap();

                        // Each station becomes one ConnectedDeviceInfo, in list order. The host
                        // name map is keyed by upper-case MAC, so the station MAC is upper-cased
                        // before the lookup. A null or empty hit falls back to the station's own
                        // hostname. Example: station MAC "aa:bb" with map entry "AA:BB" ->
                        // "Laptop" gives hostname "Laptop".
                        for (StationItem stationItem : stationList) {
                            ConnectedDeviceInfo info = new ConnectedDeviceInfo();
                            info.setMacAddr(stationItem.getMac_addr());
                            String hostName = hostNameMap.get(stationItem.getMac_addr().toUpperCase());
                            if (hostName != null && !hostName.isEmpty()) {
                                info.setHostname(hostName);
                            } else {
                                info.setHostname(stationItem.getHostname());
                            }
                            // This variant copies last_time directly and sets no offline time; the
                            // NewNv variant below fills both.
                            info.setLast_time(stationItem.getLast_time());
                            info.setIpAddr(stationItem.getIp_addr());
                            info.setIndex(stationItem.getIndex());
                            offlineDevices.add(info);
                        }

                        callback.operateSuccess(offlineDevices);
                    }
                });
            }
        });
    }

    @Override
    public void getOfflineDevicesInfoNewNv(CallbackInterface callback) {
        // Same two-step merge as getOfflineDevicesInfo, but the stations come from the
        // offline_station_list field of the new-layout response.
        HttpApiDevice.getInstance().getOfflineDevicesInfoNewNv(new RespHandler<OfflineDeviceList>(callback) {
            public void onSuccess(OfflineDeviceList data) {
                final OfflineDeviceList listData = data;
                HttpApiWlan.getInstance().getHostNameList(new RespHandler<HostNameList>(callback) {

                    public void onSuccess(HostNameList data) {
                        List<StationItem> stationList = listData.getOffline_station_list();
                        List<ConnectedDeviceInfo> offlineDevices = new ArrayList<>();
                        Map<String, String> hostNameMap = data.getHostNameMap();

                        for (StationItem stationItem : stationList) {
                            ConnectedDeviceInfo info = new ConnectedDeviceInfo();
                            info.setMacAddr(stationItem.getMac_addr());
                            String hostName = hostNameMap.get(stationItem.getMac_addr().toUpperCase());
                            if (hostName != null && !hostName.isEmpty()) {
                                info.setHostname(hostName);
                            } else {
                                // not get this hostName, input default hostname .
                                info.setHostname(stationItem.getHostname());
                            }
                            // Unlike the older variant, offline_time is filled, and last_time is
                            // taken from the station's creat_time field.
                            info.setOffline_time(stationItem.getOffline_time());
                            info.setLast_time(stationItem.getCreat_time());
                            info.setIpAddr(stationItem.getIp_addr());
                            info.setIndex(stationItem.getIndex());
                            offlineDevices.add(info);
                        }

                        callback.operateSuccess(offlineDevices);
                    }
                });
            }
        });
    }

    @Override
    public void setDeviceCountryCode(String countryCode, final CallbackInterface callback) {
        // The country code string is sent as given. The callback gets a Result built from the
        // device's success flag.
        HttpApiDevice.getInstance().setDeviceCountryCode(countryCode,
                new RespHandler<CommonResult>(callback) {
                    @Override
                    public void onSuccess(CommonResult data) {
                        Result deviceCountryCode = new Result(data.isSuccess());

                        callback.operateSuccess(deviceCountryCode);
                    }
                });
    }

    @Override
    public void getDeviceCountryCode(final CallbackInterface callback) {
        // Only the device_country_code string is delivered.
        HttpApiDevice.getInstance().getDeviceCountryCode(new RespHandler<DeviceCountryCode>(callback) {
            @Override
            public void onSuccess(DeviceCountryCode data) {
                String countryCode = data.getDevice_country_code();
                callback.operateSuccess(countryCode);
            }
        });
    }

    @Override
    public void getGuestWiFiLeftTime(CallbackInterface callback) {
        // The onFailure override only calls super, so failures behave exactly as RespHandler's
        // default for this callback.
        HttpApiDevice.getInstance().getGuestWiFiLeftTime(new RespHandler<GuestWiFiLeftTimeBean>(callback) {
            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

            @Override
            public void onSuccess(GuestWiFiLeftTimeBean data) {
                callback.operateSuccess(data);
            }
        });
    }

    @Override
    public void setWifiGuestTimeDelay(final CallbackInterface callback) {
        // The delay request carries no parameters; the outcome is reported as a Result from
        // isSuccess.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().setWifiGuestTimeDelay(handler);
    }

    @Override
    public void getDeviceTR069Flag(final CallbackInterface callback) {
        // Only the link flag value from the TR069Flag bean is delivered, as whatever type its
        // getter returns.
        HttpApiDevice.getInstance().getDeviceTR069Flag(new RespHandler<TR069Flag>(callback) {
            @Override
            public void onSuccess(TR069Flag data) {
                callback.operateSuccess(data.getTr069_zte_link_flag());
            }
        });
    }

    @Override
    public void setDeviceTR069Flag(String flag, final CallbackInterface callback) {
        // The flag string is forwarded unchanged; the answer is wrapped as a Result.
        HttpApiDevice.getInstance().setDeviceTR069Flag(flag, new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        });
    }

    @Override
    public void getDeviceTR069URL(final CallbackInterface callback) {
        // Only the secondary server URL field is returned, even though the bean is named for the
        // TR-069 URL in general.
        HttpApiDevice.getInstance().getDeviceTR069URL(new RespHandler<DeviceTR069URL>(callback) {
            @Override
            public void onSuccess(DeviceTR069URL data) {
                String tr069Url = data.getTr069_Secondary_ServerURL();
                callback.operateSuccess(tr069Url);
            }
        });
    }

    @Override
    public void setDeviceTR069URL(String URL, final CallbackInterface callback) {
        // Writes the URL given and reports the device's success flag as a Result.
        HttpApiDevice.getInstance().setDeviceTR069URL(URL, new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        });
    }

    @Override
    public void getTR069UserImproveFlag(final CallbackInterface callback) {
        // Delivers the single user-improvement flag from the response bean.
        HttpApiDevice.getInstance().getTR069UserImproveFlag(new RespHandler<TR069UserImproveFlag>(callback) {
            @Override
            public void onSuccess(TR069UserImproveFlag data) {
                callback.operateSuccess(data.getTr069_user_improv_flag());
            }
        });
    }

    @Override
    public void setUserImprovement(boolean tr069UserFlag, boolean improve_flag, final CallbackInterface callback) {
        // Both booleans are forwarded in one request; a single Result reports the outcome for
        // both.
        HttpApiDevice.getInstance().setUserImprovement(tr069UserFlag, improve_flag, new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        });
    }

    @Override
    public void getIduDeviceBasicInfo(final CallbackInterface callback) {
        // Sends the same ODU basic-info request as getOduDeviceBasicInfo, but with false instead
        // of true as the final argument. The model name is saved to DeviceModelHelper as the IDU
        // model before the callback fires, so code running inside operateSuccess already sees it.
        HttpApiDevice.getInstance().getOduBasicDeviceInfo(new RespHandler<BasicDeviceInfo>(callback) {
            @Override
            public void onSuccess(BasicDeviceInfo data) {
                DeviceBasicInfo result = new DeviceBasicInfo()
                        .setDeviceManufacturer(data.getManufacturer())
                        .setDeviceName(data.getModel_name())
                        .setDevicelogininfo(data.getLoginfo())
                        .setProductType(data.getProduct_type());
                DeviceModelHelper.setIduModelName(data.getModel_name());
                SDKLog.d("DeviceManagerImplement", "data.getModel_name() = "+data.getModel_name());
                callback.operateSuccess(result);
            }
        }, false);
    }

    @Override
    public void getIduDeviceBasicInfoHttp(final CallbackInterface callback) {
        // Used as a reachability check over plain HTTP. The response body is ignored and the
        // callback receives null on success.
        HttpApiDevice.getInstance().getOduBasicDeviceInfoHttp(new RespHandler<BasicDeviceInfo>(callback) {
            @Override
            public void onSuccess(BasicDeviceInfo data) {
                callback.operateSuccess(null);
            }
        });
    }

    @Override
    public void getIduDeviceBasicInfoHttps(final CallbackInterface callback) {
        // HTTPS counterpart of the check above: the body is ignored and success is reported with
        // null.
        HttpApiDevice.getInstance().getOduBasicDeviceInfoHttps(new RespHandler<BasicDeviceInfo>(callback) {
            @Override
            public void onSuccess(BasicDeviceInfo data) {
                callback.operateSuccess(null);
            }
        });
    }

    @Override
    public void getOduDeviceBasicInfo(final CallbackInterface callback) {
        HttpApiDevice.getInstance().getOduBasicDeviceInfo(new RespHandler<BasicDeviceInfo>(callback) {
            @Override
            public void onSuccess(BasicDeviceInfo data) {
                DeviceBasicInfo result = new DeviceBasicInfo()
                        .setDeviceManufacturer(data.getManufacturer())
                        .setDeviceName(data.getModel_name())
                        .setDevicelogininfo(data.getLoginfo())
                        .setProductType(data.getProduct_type());
                // In this ODU variant the callback fires first, and the ODU model name is stored
                // only after operateSuccess returns. Code inside the callback therefore still sees
                // the previous ODU model name.
                callback.operateSuccess(result);
                DeviceModelHelper.setOduModelName(data.getModel_name());
                SDKLog.d("DeviceManagerImplement", "ODU data.getModel_name() = "+data.getModel_name());
            }
        }, true);
    }

    @Override
    public void getIduDeviceExtendInfo(final CallbackInterface callback) {
        // Same USE_NEW_NV choice as getDeviceExtendInfo, but with no fallback. The flag picks
        // exactly one field, so an empty chosen field yields an empty number even when the other
        // field has a value.
        RespHandler<ExtendDeviceInfo> handler = new RespHandler<ExtendDeviceInfo>(callback) {
            @Override
            public void onSuccess(ExtendDeviceInfo data) {
                String supportNewNv = getWebConfigValue("USE_NEW_NV");
                if (HttpHelper.mIsOdu) {
                    supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                }
                String sim_mmsi = "";
                if (TextUtils.isEmpty(supportNewNv) || ("false".equals(supportNewNv))) {
                    sim_mmsi = data.getMsisdn();
                } else {
                    sim_mmsi = data.getSim_msisdn();
                }
                DeviceExtendInfo result = new DeviceExtendInfo()
                        .setFirmwareVersion(data.getWa_version())
                        .setCrVersion(data.getCr_version())
                        .setHardwareVersion(data.getHardware_version())
                        .setWifi_attr_support_band_steer(data.getWifi_attr_support_band_steer())
                        .setMsisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .SetSim_msisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .setImei(data.getImei())
                        .setSimImsi(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(data.getSim_imsi()) : data.getSim_imsi())
                        .setHotspotMacAddress(data.getHotSpotMacAddress())
                        .setHotspotWebUIVersion(data.getWebUiVersion())
                        .setSerialNumber(data.getFsn_no_get());
                callback.operateSuccess(result);
            }
        };
        // Sends the same extend-info request as getOduDeviceExtendInfo, with the final flag set to
        // false instead of true.
        HttpApiDevice.getInstance().getOduExtendDeviceInfo(handler, false);
    }


    @Override
    public void getOduDeviceExtendInfo(final CallbackInterface callback) {
        RespHandler<ExtendDeviceInfo> handler = new RespHandler<ExtendDeviceInfo>(callback) {
            @Override
            public void onSuccess(ExtendDeviceInfo data) {
                // Same single-field number choice as the IDU variant. This result leaves out the
                // CR version and the band-steer attribute that the other extend-info methods fill.
                String supportNewNv = getWebConfigValue("USE_NEW_NV");
                if (HttpHelper.mIsOdu) {
                    supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                }
                String sim_mmsi = "";
                if (TextUtils.isEmpty(supportNewNv) || ("false".equals(supportNewNv))) {
                    sim_mmsi = data.getMsisdn();
                } else {
                    sim_mmsi = data.getSim_msisdn();
                }
                DeviceExtendInfo result = new DeviceExtendInfo()
                        .setFirmwareVersion(data.getWa_version())
                        .setHardwareVersion(data.getHardware_version())
                        .setMsisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .SetSim_msisdn(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(sim_mmsi) : sim_mmsi)
                        .setImei(data.getImei())
                        .setSimImsi(AESRedTools.isSupportRedEncrypt ? AESRedTools.decodeAesData(data.getSim_imsi()) : data.getSim_imsi())
                        .setHotspotMacAddress(data.getHotSpotMacAddress())
                        .setHotspotWebUIVersion(data.getWebUiVersion())
                        .setSerialNumber(data.getFsn_no_get());
                callback.operateSuccess(result);
            }
        };
        HttpApiDevice.getInstance().getOduExtendDeviceInfo(handler, true);
    }


    @Override
    public void getHostNameList(final CallbackInterface callback) {
        // The HostNameList bean is delivered as is. The offline-device methods use the same
        // request to merge names.
        HttpApiWlan.getInstance().getHostNameList(new RespHandler<HostNameList>(callback) {
            public void onSuccess(HostNameList hostNameList) {
                callback.operateSuccess(hostNameList);
            }
        });
    }

    @Override
    public void logout(final CallbackInterface callback) {
        // Logout outcome is delivered as a Result built from the device's success flag.
        HttpApiDevice.getInstance().logout(new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                Result logout = new Result(data.isSuccess());
                callback.operateSuccess(logout);
            }
        });
    }

    @Override
    public void login(String password, boolean isOdu, final CallbackInterface callback) {

        // Final handler shared by every login path below. It reports a LoginResult built from the
        // integer result code, then calls checkRedEncrypt, which refreshes the encryption flag and
        // starts the key exchange only for code 0. The LoginResult is delivered before that
        // exchange begins.
        final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new LoginResult(data.getIntValue()));
                checkRedEncrypt(isOdu, data);
            }
        };

        // The password mode comes from WEB_ATTR_IF_SUPPORT_SHA256 in the cached config, taken from
        // the ODU config when isOdu is set. PWD_SHA256_BASE64 logs in at once with mode "1".
        // PWD_SHA256_LD first fetches an LD value. Any other value, including the "" returned
        // before the config has loaded, falls through to asking the device.
        String sha256Type = getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        if (isOdu) {
            sha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        }
        SDKLog.d("DeviceManagerImplement", "sha256 type: " + sha256Type + ",isOdu = " + isOdu);
        if (PWD_SHA256_BASE64.equals(sha256Type)) {
            HttpApiDevice.getInstance().login(password, "1", handler);
            return;
        }
        if (PWD_SHA256_LD.equals(sha256Type)) {
            // LD path: the fetched value goes to loginLD together with the password. If the LD
            // request fails, login still proceeds with mode "" rather than failing the callback.
            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                @Override
                public void onSuccess(LD data) {
                    String temp = "";
                    if (data != null) {
                        temp = data.getLD();
                    }
                    HttpApiDevice.getInstance().loginLD(password, data.getLD(), handler);
                }

                public void onFailure(int operateResultCode) {
                    HttpApiDevice.getInstance().login(password, "", handler);
                }
            };

            HttpApiDevice.getInstance().getLD(ldHandler);
            return;
        }
        // Device-query path. A non-empty web_attr_if_support_sha256 from the device is used as the
        // mode. Otherwise, a model that DeviceModelHelper.isSha256Model accepts uses mode "1".
        // Failing both, the config is read again and the same BASE64/LD choices are applied. Any
        // branch that finds no mode logs in with "".
        final RespHandler<SupportSha256Status> supportSha256StatusHandler = new RespHandler<SupportSha256Status>(callback) {
            @Override
            public void onSuccess(SupportSha256Status responseInfo) {
                if (responseInfo != null) {
                    String webAttrIfSupportSha256 = responseInfo.getWeb_attr_if_support_sha256();
                    if (!TextUtils.isEmpty(webAttrIfSupportSha256)) {
                        HttpApiDevice.getInstance().login(password, responseInfo.getWeb_attr_if_support_sha256(), handler);
                        return;
                    } else {
                        if (DeviceModelHelper.isSha256Model(""))
                        {
                            HttpApiDevice.getInstance().login(password, "1", handler);
                            return;
                        }

                        // Read a second time because the asynchronous config load may have
                        // finished during the one-second delay before this query was sent. The
                        // first read, taken at call time, could have been "".
                        String successSha256Type = getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
                        if (isOdu) {
                            successSha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
                        }
                        SDKLog.d("DeviceManagerImplement", "sha256 type next time: " + successSha256Type + ",isOdu = " + isOdu);
                        if (PWD_SHA256_BASE64.equals(successSha256Type)) {
                            HttpApiDevice.getInstance().login(password, "1", handler);
                            return;
                        }
                        if (PWD_SHA256_LD.equals(successSha256Type)) {
                            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                                @Override
                                public void onSuccess(LD data) {
                                    String temp = "";
                                    if (data != null) {
                                        temp = data.getLD();
                                    }
                                    HttpApiDevice.getInstance().loginLD(password, data.getLD(), handler);
                                }

                                public void onFailure(int operateResultCode) {
                                    HttpApiDevice.getInstance().login(password, "", handler);
                                }
                            };

                            HttpApiDevice.getInstance().getLD(ldHandler);
                            return;
                        }
                    }
                }
                // Reached when the response is null, or when the device flag, the model check and
                // the second config read all give no mode.
                HttpApiDevice.getInstance().login(password, "", handler);
            }

            @Override
            public void onFailure(int operateResultCode) {
                // A failed capability query does not fail the login; it proceeds with mode "".
                HttpApiDevice.getInstance().login(password, "", handler);
            }
        };

        // The capability query is posted one second later, through a Handler bound to the calling
        // thread's Looper. login must therefore run on a thread that has a Looper, such as the
        // main thread; Handler() with no argument throws on a thread without one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpApiDevice.getInstance().getSupportSha256Status(supportSha256StatusHandler);
            }
        }, 1000);
    }

    @Override
    public void loginWithUserName(final String pwd, final String userName, boolean isOdu, final CallbackInterface callback) {
        // Same final handler as in login: reports the LoginResult, then calls checkRedEncrypt for
        // the side chosen by isOdu.
        final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new LoginResult(data.getIntValue()));
                checkRedEncrypt(isOdu, data);
            }
        };

        // The same config-driven mode choice as login, except that isOdu is also passed to every
        // HttpApiDevice call, so the request goes to the chosen side.
        String sha256Type = getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        if (isOdu) {
            sha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        }
        SDKLog.d("DeviceManagerImplement", "loginWithUserName sha256 type: " + sha256Type + ",isOdu = " + isOdu);
        if (PWD_SHA256_BASE64.equals(sha256Type)) {
            HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "1", handler, isOdu);
            return;
        }
        if (PWD_SHA256_LD.equals(sha256Type)) {
            // LD path: the fetched value goes to loginLDWithUserName. A failed fetch falls back to
            // a plain username login with mode "".
            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                @Override
                public void onSuccess(LD data) {
                    String temp = "";
                    if (data != null) {
                        temp = data.getLD();
                    }
                    HttpApiDevice.getInstance().loginLDWithUserName(pwd, userName, data.getLD(), handler, isOdu);
                }

                public void onFailure(int operateResultCode) {
                    HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", handler, isOdu);
                }
            };

            HttpApiDevice.getInstance().getLD(ldHandler);
            return;
        }

        // PASSWORD_ENCODE "true" skips the capability query and logs in at once with mode "". This
        // check runs only after both config hash modes have been ruled out, so a configured
        // SHA-256 mode takes precedence over it.
        String passwordEncode = getWebConfigValue("PASSWORD_ENCODE");
        if (isOdu) {
            passwordEncode = getOduWebConfigValue("PASSWORD_ENCODE");
        }
        if (!TextUtils.isEmpty(passwordEncode) && "true".equals(passwordEncode)) {
            HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", handler, isOdu);
            return;
        }

        // Unlike login, this query is sent immediately, with no delay. A failed query here falls
        // back to mode "1", not "".
        final RespHandler<SupportSha256Status> supportSha256StatusHandler = new RespHandler<SupportSha256Status>(callback) {
            @Override
            public void onFailure(int operateResultCode) {
                HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "1", handler, isOdu);
            }

            @Override
            public void onSuccess(SupportSha256Status responseInfo) {
                SDKLog.d("DeviceManagerImplement", "supportSha256StatusHandler data = " + responseInfo);
                if (responseInfo != null) {
                    SDKLog.d("DeviceManagerImplement", "supportSha256StatusHandler = " + responseInfo.getWeb_attr_if_support_sha256());
                    // An empty mode from the device triggers an LD fetch. A non-empty LD goes to
                    // loginLDWithUserName; an empty LD or a failed fetch leads to a plain login
                    // with mode "".
                    if (TextUtils.isEmpty(responseInfo.getWeb_attr_if_support_sha256())) {
                        RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                            @Override
                            public void onSuccess(LD data) {
                                String temp = "";
                                if (data != null) {
                                    temp = data.getLD();
                                }
                                if (TextUtils.isEmpty(temp)) {
                                    HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", handler, isOdu);
                                } else {
                                    HttpApiDevice.getInstance().loginLDWithUserName(pwd, userName, data.getLD(), handler, isOdu);
                                }
                            }

                            public void onFailure(int operateResultCode) {
                                HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", handler, isOdu);
                            }
                        };
                        HttpApiDevice.getInstance().getLD(ldHandler);
                    } else {
                        // A non-empty mode reported by the device is passed through unchanged.
                        HttpApiDevice.getInstance().loginWithUserName(pwd, userName,
                                responseInfo.getWeb_attr_if_support_sha256(), handler, isOdu);
                    }
                } else {
                    // A null capability response logs in with mode "".
                    HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", handler, isOdu);
                }
            }
        };

        HttpApiDevice.getInstance().getSupportSha256Status(supportSha256StatusHandler);
    }

    @Override
    public void getLoginStatus(final CallbackInterface callback) {
        // Maps the raw login status into LoginStatusInfo: login info as is, lock time as the
        // remaining locked time, and the failure count string as the remaining login attempts.
        HttpApiDevice.getInstance().getLoginStatus(new RespHandler<LoginStatus>(callback) {
            @Override
            public void onSuccess(LoginStatus loginStatus) {
                LoginStatusInfo info = new LoginStatusInfo()
                        .setLoginfo(loginStatus.getLoginfo())
                        .setLeftLockedTime(loginStatus.getLogin_lock_time())
                        .setLeftLoginTimes(loginStatus.getPsw_fail_num_str());
                callback.operateSuccess(info);
            }
        });
    }

    @Override
    public void getSimCardStatus(final CallbackInterface callback) {
        // The PUK count is copied for both layouts. The PIN count, the PIN-enabled flag and the
        // modem state come either from the old fields or from the sim_ and mc_ fields, depending
        // on USE_NEW_NV (read from the ODU config when HttpHelper.mIsOdu is set). PIN protection
        // counts as enabled only when the status equals 1.
        readSimCardStatus(new RespHandler<PinPukStatus>(callback) {
            @Override
            public void onSuccess(PinPukStatus data) {
                SimCardStatus result = new SimCardStatus();
                result.setLeftInputPukTimes(data.getPuknumber());
                String supportNewNv = getWebConfigValue("USE_NEW_NV");
                if (HttpHelper.mIsOdu) {
                    supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                }

                SDKLog.d("DeviceManagerImplement", "data.getPinnumber() = "+data.getPinnumber()+",data.getSim_pinnumber() = "+data.getSim_pinnumber()+",supportNewNv = "+supportNewNv);
                if (TextUtils.isEmpty(supportNewNv) || ("false".equals(supportNewNv))) {
                    result.setLeftInputPinTimes(data.getPinnumber());
                    result.setPinProtectedEnabled(data.getPin_status() == 1);
                    result.setStatus(data.getModem_main_state());
                } else {
                    result.setLeftInputPinTimes(data.getSim_pinnumber());
                    result.setPinProtectedEnabled(data.getSim_pin_status() == 1);
                    result.setStatus(data.getMc_modem_main_state());
                }
                callback.operateSuccess(result);
            }
        });

    }

    /**
     * Reads the SIM state after a PIN operation and reports it together with that operation's
     * success flag. Each time RespHandler calls doNext, this method calls itself with the same
     * arguments and issues a new read. Polling therefore continues for as long as doNext keeps
     * being called, and ends when a read reaches onSuccess or onFailure.
     */
    public void getSimCardEndStatus(final boolean isOperateSuccess, final CallbackInterface callback) {
        readSimCardStatus(new RespHandler<PinPukStatus>(callback) {
            @Override
            public void doNext(Object next) {
                // read the status again
                getSimCardEndStatus(isOperateSuccess, callback);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

            @Override
            public void onSuccess(PinPukStatus data) {
                // checkSimCardStatus builds the same SimCardStatus as getSimCardStatus and also
                // sets the operation flag passed in.
                checkSimCardStatus(isOperateSuccess, data, callback);
            }
        });
    }

    @Override
    public void enablePin(String pinValue, boolean enable, final CallbackInterface callback) {
        checkSimCardBusy(callback);
        // A PIN rejected by CheckDeviceInput.isPinValid fails with -14 before any request is sent.
        // After the device answers, getSimCardEndStatus performs a follow-up read, so the callback
        // receives a SimCardStatus rather than a Result.
        if (!CheckDeviceInput.isPinValid(pinValue)) {
            callback.operateFailure(-14);
            return;
        }
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {

                getSimCardEndStatus(data.isSuccess(), callback);
            }
        };
        // enable chooses between the enable and disable requests; both send the current PIN.
        if (enable) {
            HttpApiDevice.getInstance().enablePinByPinNumber(pinValue, handler);
        } else {
            HttpApiDevice.getInstance().disablePinByPinNumber(pinValue, handler);
        }
    }

    @Override
    public void modifyLoginPassword(String oldPsw, String newPsw, String confirmPwd, boolean flag, boolean temNewPassword, final CallbackInterface callback) {
        // The same old and new password fail with -14 before any request.
        if (oldPsw.equals(newPsw)) {
            callback.operateFailure(-14);
            return;
        }
        // confirmPwd, flag and temNewPassword are forwarded to changePassword unchanged. Apart
        // from the equality check above, no validation happens here.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().changePassword(oldPsw, newPsw, confirmPwd, flag, temNewPassword, handler);
    }

    @Override
    public void modifyPin(String oldPinValue, String newPinValue, final CallbackInterface callback) {
        // Returns early when checkSimCardBusy reports true; any notice to the callback is then
        // left to that method.
        if (checkSimCardBusy(callback)) {
            return;
        }
        // Both PINs must pass isPinValid and must differ. TextUtils.equals also counts two nulls
        // as equal. Any violation fails with -14 before a request is made.
        if (!CheckDeviceInput.isPinValid(oldPinValue) || !CheckDeviceInput.isPinValid(newPinValue) || TextUtils.equals(oldPinValue, newPinValue)) {
            callback.operateFailure(-14);
            return;
        }
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                // The write result is not delivered directly. A SIM status read follows, and its
                // SimCardStatus carries the write's success flag.
                getSimCardEndStatus(data.isSuccess(), callback);
            }
        };
        HttpApiDevice.getInstance().changePinByOldPinNumber(oldPinValue, newPinValue, handler);
    }

    @Override
    public void unlockPin(String pinValue, final CallbackInterface callback) {
        if (checkSimCardBusy(callback)) {
            return;
        }
        // The PIN is checked locally before entering it on the device; a rejected PIN gives -14.
        if (!CheckDeviceInput.isPinValid(pinValue)) {
            callback.operateFailure(-14);
            return;
        }
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                getSimCardEndStatus(data.isSuccess(), callback);
            }
        };
        HttpApiDevice.getInstance().enterPin(pinValue, handler);

    }

    @Override
    public void unlockPuk(String puk, String newPinValue, final CallbackInterface callback) {
        if (checkSimCardBusy(callback)) {
            return;
        }
        // The PUK is checked with isPukValid and the new PIN with isPinValid. Either failing gives
        // -14, and nothing is sent.
        if (!CheckDeviceInput.isPukValid(puk) || !CheckDeviceInput.isPinValid(newPinValue)) {
            callback.operateFailure(-14);
            return;
        }
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                getSimCardEndStatus(data.isSuccess(), callback);
            }
        };
        // enterPuk sends the PUK and the replacement PIN in one request; the final state is
        // reported through getSimCardEndStatus.
        HttpApiDevice.getInstance().enterPuk(puk, newPinValue, handler);
    }

    @Override
    public void getRDInfo(final CallbackInterface callback) {
        // The RDInfoBean is delivered unchanged. The onFailure override only defers to
        // RespHandler.
        RespHandler<RDInfoBean> handler = new RespHandler<RDInfoBean>(callback) {
            @Override
            public void onSuccess(RDInfoBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };
        HttpApiDevice.getInstance().getRDInfo(handler);
    }

    @Override
    public void getInitialSetupFlag(final CallbackInterface callback) {
        // Passes the InitialSetupFlagBean straight through.
        RespHandler<InitialSetupFlagBean> handler = new RespHandler<InitialSetupFlagBean>(callback) {
            @Override
            public void onSuccess(InitialSetupFlagBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };

        HttpApiDevice.getInstance().getInitialSetupFlag(handler);

    }

    @Override
    public void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean bean, final CallbackInterface callback) {
        // The bean carrying the Wi-Fi and web passwords is sent as one request; the outcome is a
        // Result from isSuccess.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };

        HttpApiDevice.getInstance().setWifiAndWebPassword(bean, handler);
    }

    @Override
    public void skipInistialSetup(final CallbackInterface callback) {
        // Unlike most setters, the callback receives a bare Boolean here, not a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(data.isSuccess());
            }
        };

        HttpApiDevice.getInstance().skipInistialSetup(handler);
    }

    @Override
    public void getOnlineMeshDevice(final CallbackInterface callback) {
        // Filters the mesh list down to online devices, then fetches edited host names and merges
        // them in. A null filtered list ends with operateSuccess(null) and no second request.
        HttpApiDevice.getInstance().getWifiMeshDeviceList(new RespHandler<WifiMeshDeviceList>(callback) {
            @Override
            public void onSuccess(WifiMeshDeviceList data) {
                final List<MeshDevice> list = SdkDataTransferUtil.getOnlineMeshDevices(data.getWifi_mesh_device_list());
                if (list != null) {
                    // This inner handler is built without the caller's callback, unlike the outer
                    // one. The caller hears back only through the success path below.
                    HttpApiDevice.getInstance().getEditedHostNameList(new RespHandler<com.talletia.ztelink.reserved.ahal.bean.HostNameList>() {
                        @Override
                        public void onSuccess(com.talletia.ztelink.reserved.ahal.bean.HostNameList data) {
                            List<EditedDeviceHostName> editedHostNameList = SdkDataTransferUtil.getEditedHostNameList(data.getDevices());
                            // When the edited names convert to null, the online list is delivered
                            // without merging.
                            if (editedHostNameList != null) {
                                callback.operateSuccess(SdkDataTransferUtil.getOnlineMeshDeviceList(list, editedHostNameList));
                            } else {
                                callback.operateSuccess(list);
                            }
                        }
                    });
                } else {
                    callback.operateSuccess(null);
                }
            }
        });
    }

    @Override
    public void getHistoryMeshDevice(final CallbackInterface callback) {
        // Converts the CAP-bound RE list into MeshDevice objects with SdkDataTransferUtil and
        // delivers that list.
        HttpApiDevice.getInstance().getMeshCapBindReList(new RespHandler<MeshCapBindReList>(callback) {
            @Override
            public void onSuccess(MeshCapBindReList data) {
                List<MeshDevice> list = SdkDataTransferUtil.getMeshDeviceList(data.getMesh_cap_bind_re_list());
                callback.operateSuccess(list);
            }
        });
    }

    @Override
    public void getTopoDataOfMeshedDevices(final CallbackInterface callback) {
        // The topology entries are converted to TopoDevice objects before delivery.
        HttpApiDevice.getInstance().getWifiMeshTopoGraphList(new RespHandler<WifiMeshTopoGraphList>(callback) {
            @Override
            public void onSuccess(WifiMeshTopoGraphList data) {
                List<TopoDevice> list = SdkDataTransferUtil.getTopoDeviceList(data.getWifi_mesh_topo_graph_list());
                callback.operateSuccess(list);
            }
        });
    }

    @Override
    public void setMeshReIndicateLightInfo(MeshReIndicateLightData data, final CallbackInterface callback) {
        // Inside onSuccess, data refers to the CommonResult and hides the light-data parameter of
        // the same name. The parameter itself is sent below.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };

        HttpApiDevice.getInstance().setMeshReIndicateLightInfo(data, handler);
    }

    @Override
    public void getMeshReIndicateLightList(final CallbackInterface callback) {
        // The night-mode list from the response is converted into MeshReIndicateLightData items.
        HttpApiDevice.getInstance().getMeshReIndicateLightList(new RespHandler<MeshReIndicateLightList>(callback) {
            @Override
            public void onSuccess(MeshReIndicateLightList data) {
                List<MeshReIndicateLightData> list = SdkDataTransferUtil.getMeshIndicateLightInfo(data.getGet_mesh_re_nightmode_list());
                callback.operateSuccess(list);
            }
        });
    }

    @Override
    public void searchMeshDevice(SearchMeshDeviceParam param, final CallbackInterface callback) {
        // The search parameters are sent as given; only the success flag comes back, as a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };

        HttpApiDevice.getInstance().searchMeshDevice(param, handler);
    }

    @Override
    public void removeMeshDevice(RemoveMeshDeviceParam param, final CallbackInterface callback) {
        // Removal reports only the device's success flag.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };

        HttpApiDevice.getInstance().removeMeshDevice(param, handler);
    }

    @Override
    public void getWifiMoveData(final CallbackInterface callback) {
        // The WifiMoveData bean is delivered unchanged.
        RespHandler<WifiMoveData> handler = new RespHandler<WifiMoveData>(callback) {
            @Override
            public void onSuccess(WifiMoveData bean) {
                callback.operateSuccess(bean);
            }
        };
        HttpApiDevice.getInstance().getWifiMoveData(handler);
    }

    @Override
    public void getWifiMoveStatus(final CallbackInterface callback) {
        // The WifiMoveStatusBean is passed through as is.
        RespHandler<WifiMoveStatusBean> handler = new RespHandler<WifiMoveStatusBean>(callback) {
            @Override
            public void onSuccess(WifiMoveStatusBean bean) {
                callback.operateSuccess(bean);
            }
        };
        HttpApiDevice.getInstance().getWifiMoveStatus(handler);
    }

    @Override
    public void startWifiMove(final CallbackInterface callback) {
        // Like skipInistialSetup, this delivers a bare Boolean rather than a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(data.isSuccess());
            }
        };
        HttpApiDevice.getInstance().startWifiMove(handler);
    }

    @Override
    public void getPPPoEMoveData(final CallbackInterface callback) {
        // Delivers the PPPoEMoveData bean as received.
        RespHandler<PPPoEMoveData> handler = new RespHandler<PPPoEMoveData>(callback) {
            @Override
            public void onSuccess(PPPoEMoveData bean) {
                callback.operateSuccess(bean);
            }
        };
        HttpApiDevice.getInstance().getPPPoEMoveData(handler);
    }

    @Override
    public void getPPPoEMoveStatus(final CallbackInterface callback) {
        // Passes the PPPoEMoveStatusBean through unchanged.
        RespHandler<PPPoEMoveStatusBean> handler = new RespHandler<PPPoEMoveStatusBean>(callback) {
            @Override
            public void onSuccess(PPPoEMoveStatusBean bean) {
                callback.operateSuccess(bean);
            }
        };
        HttpApiDevice.getInstance().getPPPoEMoveStatus(handler);
    }

    @Override
    public void startPPPoEMove(final CallbackInterface callback) {
        // Delivers a bare Boolean success flag.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(data.isSuccess());
            }
        };
        HttpApiDevice.getInstance().startPPPoEMove(handler);
    }

    @Override
    public void setOduDeviceIpInsteadOfUrl(boolean isIp) {
        // Forwards the choice of IP or URL addressing for the ODU to HttpApiDevice; nothing is
        // sent here.
        HttpApiDevice.getInstance().setOduDeviceIpInsteadOfUrl(isIp);
    }

    @Override
    public void getBodyLightSetting(final CallbackInterface callback) {
        // A circle LED value of 1 maps to true; any other value, including 0 or an unexpected
        // number, gives false.
        RespHandler<BodyLightSetting> handler = new RespHandler<BodyLightSetting>(callback) {
            @Override
            public void onSuccess(BodyLightSetting bodyLightSetting) {
                callback.operateSuccess(bodyLightSetting.getCircle_led_light() == 1);
            }
        };
        HttpApiDevice.getInstance().getBodyLightSetting(handler);
    }

    @Override
    public void setBodyLightSetting(boolean state, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // Reports Result(true) whenever the request reaches onSuccess, without reading the
                // response's own success flag.
                callback.operateSuccess(new Result(true));
            }
        };
        HttpApiDevice.getInstance().setBodyLightSetting(state, handler);
    }

    @Override
    public void getBatteryEnableState(final CallbackInterface callback) {
        RespHandler<BatteryStateSetting> handler = new RespHandler<BatteryStateSetting>(callback) {
            @Override
            public void onSuccess(BatteryStateSetting batteryStateSetting) {
                // Battery enabled is true only when battery_enable equals 1.
                callback.operateSuccess(batteryStateSetting.getBattery_enable() == 1);
            }
        };
        HttpApiDevice.getInstance().getBatteryState(handler);
    }

    @Override
    public void setBatteryEnableState(boolean enable, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // As with the body light, a successful response always yields Result(true),
                // whatever the response flag says.
                callback.operateSuccess(new Result(true));
            }
        };
        HttpApiDevice.getInstance().setBatteryState(enable, handler);
    }

    @Override
    public void setPrivacy(String bindCloud, String notAllowVisitDevice, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                // The two privacy strings are sent unchanged; the callback gets a bare Boolean.
                callback.operateSuccess(data.isSuccess());
            }
        };
        HttpApiDevice.getInstance().setPrivacy(bindCloud, notAllowVisitDevice, handler);
    }


    @Override
    public void getIndicateLightInfo(final CallbackInterface callback) {
        // The IndicateLightBean is passed through. The onFailure override only calls super.
        RespHandler<IndicateLightBean> handler = new RespHandler<IndicateLightBean>(callback) {
            @Override
            public void onSuccess(IndicateLightBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };
        HttpApiDevice.getInstance().getIndicateLightInfo(handler);
    }

    @Override
    public void setIndicateLightInfo(IndicateLightBean bean, final CallbackInterface callback, boolean isOdu) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };

        // On the ODU side the bean is written directly. Otherwise the system mode is read first,
        // and the bean's power-saving field is overwritten with the device's current
        // led_power_save value before the write. This changes the caller's bean object and takes
        // two requests.
        if (isOdu) {
            HttpApiDevice.getInstance().setIndicateLightInfo(bean, handler, isOdu);
        } else {
            RespHandler handler2 = new RespHandler<SystemMode>(callback) {
                @Override
                public void onSuccess(SystemMode data) {
                    bean.setPowerSaving(data.getLed_power_save());
                    HttpApiDevice.getInstance().setIndicateLightInfo(bean, handler, false);
                }
            };
            HttpApiWlan.getInstance().getSystimeMode(handler2);
        }


    }

    @Override
    public void getIndicateLightInfoOdu(final CallbackInterface callback) {
        RespHandler<IndicatorOdu> handler = new RespHandler<IndicatorOdu>(callback) {
            @Override
            public void onSuccess(IndicatorOdu data) {
                // Only the ODU LED switch value is delivered, not the bean.
                callback.operateSuccess(data.getODU_led_switch());
            }
        };
        HttpApiDevice.getInstance().getIndicateLightInfoOdu(handler);
    }

    @Override
    public void getIndicateLightInfoCustom(final CallbackInterface callback) {
        RespHandler<IndicatorCustom> handler = new RespHandler<IndicatorCustom>(callback) {
            @Override
            public void onSuccess(IndicatorCustom data) {
                // The IndicatorCustom bean is delivered whole.
                callback.operateSuccess(data);
            }
        };
        HttpApiDevice.getInstance().getIndicateLightInfoCustom(handler);
    }

    @Override
    public void setIndicateLightInfoCustom(String unit, String enable, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        // The unit and enable strings are forwarded unchanged.
        HttpApiDevice.getInstance().setIndicateLightInfoCustom(unit, enable, handler);
    }

    @Override
    public void setIndicateLightInfoOdu(String odu_led_switch, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        // The switch string is sent as given; the outcome is reported as a Result.
        HttpApiDevice.getInstance().setIndicateLightInfoOdu(odu_led_switch, handler);
    }

    @Override
    public void addLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, final CallbackInterface callback) {
        // The limit entry for the given MAC is created from the bean; the outcome comes back as a
        // Result from isSuccess.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };
        HttpApiDevice.getInstance().addLimitNetworkInfo(mac_addr, bean, handler);
    }

    @Override
    public void updateLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, final CallbackInterface callback) {
        // Same request shape as addLimitNetworkInfo, but it updates the existing entry for that
        // MAC.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };
        HttpApiDevice.getInstance().updateLimitNetworkInfo(mac_addr, bean, handler);
    }

    @Override
    public void getLimitNetworkInfo(String mac_addr, final CallbackInterface callback) {
        // Delivers the LimitNetworkInfoBean the device returns for the MAC.
        RespHandler<LimitNetworkInfoBean> handler = new RespHandler<LimitNetworkInfoBean>(callback) {
            @Override
            public void onSuccess(LimitNetworkInfoBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }


        };
        HttpApiDevice.getInstance().getLimitNetworkInfo(mac_addr, handler);
    }

    @Override
    public void deleteLimitNetworkInfo(String mac_addr, final CallbackInterface callback) {
        // Deletes the limit entry for the MAC and reports the device's flag.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

        };
        HttpApiDevice.getInstance().deleteLimitNetworkInfo(mac_addr, handler);
    }

    @Override
    public void addToChildren(String mac_addr, final CallbackInterface callback) {
        // Adds the MAC to the child group; the outcome is a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

        };
        HttpApiDevice.getInstance().addToChildren(mac_addr, handler);
    }

    @Override
    public void removeChildren(String mac_addr, final CallbackInterface callback) {
        // Removes the MAC from the child group; same Result wrapping.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

        };
        HttpApiDevice.getInstance().removeChildren(mac_addr, handler);
    }

    @Override
    public void getChildGroupList(final CallbackInterface callback) {
        // The ChildGroupListBean is passed through as received.
        RespHandler<ChildGroupListBean> handler = new RespHandler<ChildGroupListBean>(callback) {
            @Override
            public void onSuccess(ChildGroupListBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }

        };
        HttpApiDevice.getInstance().getChildGroupList(handler);
    }

    @Override
    public void getLedState(final CallbackInterface callback) {
        // Delivers the LedBean unchanged.
        RespHandler<LedBean> handler = new RespHandler<LedBean>(callback) {
            @Override
            public void onSuccess(LedBean bean) {
                callback.operateSuccess(bean);
            }

            @Override
            public void onFailure(int operateResultCode) {
                super.onFailure(operateResultCode);
            }
        };
        HttpApiDevice.getInstance().getLedState(handler);
    }

    @Override
    public void rebootDevice() {
        // Fire-and-forget: the handler has no callback and ignores the response, so the caller
        // receives no result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult data) {
            }
        };
        HttpApiDevice.getInstance().rebootDevice(handler);
    }

    @Override
    public void shutDown(final CallbackInterface callback) {
        // Sent through stopDevice. Unlike reboot and factory reset, this one reports a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().stopDevice(handler);
    }

    @Override
    public void restoreFactorySettings() {
        // Fire-and-forget, like rebootDevice: no callback is attached and the response is ignored.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult data) {
            }
        };
        HttpApiDevice.getInstance().restoreFactorySettings(handler);
    }

    @Override
    public void setIduOduDeviceStatus(boolean isIdu, boolean isOdu) {
        // Forwards the two flags to HttpApiDevice without sending any request.
        HttpApiDevice.getInstance().setIduOduDeviceStatus(isIdu, isOdu);
    }

    @Override
    public void getSignalStrength(final CallbackInterface callback) {
        // Copies the network type, RSSI, RSCP, LTE RSRP and 5G RSRP into SignalStrengthInfo. The
        // network type is also logged through android.util.Log at error level.
        RespHandler<SignalStrength> handler = new RespHandler<SignalStrength>(callback) {

            @Override
            public void onSuccess(SignalStrength signal) {
                Log.e(TAG, "onSuccess: getNetwork_type = " + signal.getNetwork_type());
                SignalStrengthInfo signalStrengthInfo = new SignalStrengthInfo();
                signalStrengthInfo.setNetwork_type(signal.getNetwork_type());
                signalStrengthInfo.setRssi(signal.getRssi());
                signalStrengthInfo.setRscp(signal.getRscp());
                signalStrengthInfo.setLte_rsrp(signal.getLte_rsrp());
                signalStrengthInfo.setZ5g_rsrp(signal.getZ5g_rsrp());
                callback.operateSuccess(signalStrengthInfo);
            }
        };
        HttpApiDevice.getInstance().getSignalStrength(handler);
    }

    @Override
    public void startSignalQualityDetect(final CallbackInterface callback) {
        // Start requests report only the device's success flag.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().startSignalQualityDetect(handler);
    }

    @Override
    public void cancelSignalQualityDetect(final CallbackInterface callback) {
        // Cancel requests report only the device's success flag.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().cancelSignalQualityDetect(handler);
    }

    @Override
    public void getCurrentSignalQualityDetectResultInfo(final CallbackInterface callback) {
        // The quality value is wrapped in SignalResult.
        RespHandler<SignalCurrentResult> handler = new RespHandler<SignalCurrentResult>(callback) {
            @Override
            public void onSuccess(SignalCurrentResult signalCurrentResult) {
                SignalResult result = new SignalResult(signalCurrentResult.getSignal_detect_quality());
                callback.operateSuccess(result);
            }

        };
        HttpApiDevice.getInstance().getCurrentSignalQualityDetectResultInfo(handler);
    }

    @Override
    public void getSignalQualityProcessInfo(final CallbackInterface callback) {
        // The progress value is wrapped in SignalResult. The onFailure override here calls
        // callback.operateFailure directly instead of RespHandler's default.
        RespHandler<SignalDetectProcess> handler = new RespHandler<SignalDetectProcess>(callback) {
            @Override
            public void onSuccess(SignalDetectProcess signalDetectProcess) {
                SignalResult result = new SignalResult(signalDetectProcess.getSignal_detect_progress());
                callback.operateSuccess(result);
            }

            @Override
            public void onFailure(int operateResultCode) {
                callback.operateFailure(operateResultCode);
            }

        };
        HttpApiDevice.getInstance().getSignalQualityProcessInfo(handler);
    }

    @Override
    public void addSignalQualityRecord(int month, long detect_time, String detect_quality, int detect_signal, final CallbackInterface callback) {
        // Month, detection time, quality and signal value are forwarded as one record.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callback.operateSuccess(new Result(commonResult.isSuccess()));
            }

        };
        HttpApiDevice.getInstance().addSignalQualityRecord(month, detect_time, detect_quality, detect_signal, handler);
    }

    @Override
    public void deleteSignalQualityRecord(int index, final CallbackInterface callback) {
        // Deletes the record at the given index; the outcome is a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callback.operateSuccess(new Result(commonResult.isSuccess()));
            }

        };
        HttpApiDevice.getInstance().deleteSignalQualityRecord(index, handler);
    }

    @Override
    public void getSignalQualityRecordInfo(final CallbackInterface callback) {
        // The detection records are wrapped in SignalRecordInfo before delivery.
        RespHandler<SignalDetectRecord> handler = new RespHandler<SignalDetectRecord>(callback) {
            @Override
            public void onSuccess(SignalDetectRecord signalDetectRecord) {
                SignalRecordInfo info = new SignalRecordInfo(signalDetectRecord.getDetectRecord());
                callback.operateSuccess(info);
            }

        };
        HttpApiDevice.getInstance().getSignalQualityRecordInfo(handler);
    }

    @Override
    public void setCurrentClient(boolean isSignal) {
        // Forwards the client choice to HttpApiDevice; no request is made here.
        HttpApiDevice.getInstance().setCurrentClient(isSignal);
    }

    public void deinitManager() {
        // Marks the web version and main config as not loaded, so the next initManagerForCallback
        // fetches both again. The cached JSON and the ODU state are left alone;
        // resetWebConfigValue clears the JSON.
        setWebVersionInitState(InitState.NOT_INITED);
        setWebConfigInitState(InitState.NOT_INITED);
    }



    /**
     * Parses the main web UI config text into _jsonObject. The private constructor limits creation
     * to the enclosing class, where doGetWebConfig and doGetWebConfigForDeviceChange use it.
     */
    public class WebConfigHttpResponseHandler extends TextHttpResponseHandler {
        private WebConfigHttpResponseHandler() {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            SDKLog.d(TAG, "SDK:doGetWebConfig:onFailure");
            // Marks INIT_FAILURE and calls doGetWebConfig again after four seconds. Because the
            // state is no longer INITING, that retry sends a new request. Retries repeat after
            // each failure, with no limit on their number.
            setWebConfigInitState(InitState.INIT_FAILURE);
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    doGetWebConfig();
                }
            }, 4*1000);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            SDKLog.d(TAG, "SDK:doGetWebConfig:onSuccess");
            try {
                // The body must parse to a JSON object. A parse error, or a top-level value that
                // is not an object (which fails the cast), lands in the catch block and is retried
                // in the same way as onFailure.
                _jsonObject = (JSONObject) new JSONTokener(responseString).nextValue();
                setWebConfigInitState(InitState.INITED);
                SDKLog.d(TAG, "INITED  _jsonObject " + _jsonObject);
            } catch (Exception e) {
                setWebConfigInitState(InitState.INIT_FAILURE);
                SDKLog.e(TAG, "WebConfigHttpResponseHandler onFailure");
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        doGetWebConfig();
                    }
                }, 4*1000);
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the ODU config. Unlike the main handler, failures here are not retried;
     * doGetOduWebConfig's two-second check reports the outcome instead.
     */
    public class OduWebConfigHttpResponseHandler extends TextHttpResponseHandler {
        private OduWebConfigHttpResponseHandler() {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            SDKLog.d(TAG, "SDK:odu doGetWebConfig:onFailure");
            // The cached ODU object is not cleared on transport failure, so an earlier config
            // stays readable.
            setOduWebConfigInitState(InitState.INIT_FAILURE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            SDKLog.d(TAG, "SDK:odu doGetWebConfig:onSuccess");
            try {
                odujsonObject = (JSONObject) new JSONTokener(responseString).nextValue();
                setOduWebConfigInitState(InitState.INITED);

                SDKLog.d(TAG, "odu INITED odujsonObject  = " + odujsonObject);
                // getString throws when DEVICE_MODEL is absent. The catch then gives the same
                // result as an empty model: null object and INIT_FAILURE.
                SDKLog.d(TAG, "odu DEVICE_MODEL  = " + odujsonObject.getString("DEVICE_MODEL"));
                // a config without a device model is treated as invalid
                if(TextUtils.isEmpty(odujsonObject.getString("DEVICE_MODEL"))){
                    odujsonObject = null;
                    setOduWebConfigInitState(InitState.INIT_FAILURE);
                    SDKLog.d(TAG, "INIT_FAILURE odu INITED odujsonObject fail = " + odujsonObject);
                }
            } catch (Exception e) {
                odujsonObject = null;
                setOduWebConfigInitState(InitState.INIT_FAILURE);
                SDKLog.d(TAG, "odu onFailure");
                e.printStackTrace();
            }
        }
    }

    /**
     * ODU-only counterpart of login. It always reads the ODU config and passes true to
     * checkRedEncrypt, using the same mode order, LD fallbacks and one-second delayed capability
     * query. As with login, the delay needs a thread with a Looper.
     */
    public void loginOdu(final String password, final CallbackInterface callback) {

        final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new LoginResult(data.getIntValue()));
                checkRedEncrypt(true, data);

            }
        };

        String sha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");

        SDKLog.d(TAG, "loginOdu sha256 type: " + sha256Type);
        if (PWD_SHA256_BASE64.equals(sha256Type)) {
            HttpApiDevice.getInstance().login(password, "1", handler);
            return;
        }
        if (PWD_SHA256_LD.equals(sha256Type)) {
            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                @Override
                public void onSuccess(LD data) {
                    String temp = "";
                    if (data != null) {
                        temp = data.getLD();
                    }
                    HttpApiDevice.getInstance().loginLD(password, data.getLD(), handler);
                }

                public void onFailure(int operateResultCode) {
                    HttpApiDevice.getInstance().login(password, "", handler);
                }
            };

            HttpApiDevice.getInstance().getLD(ldHandler);
            return;
        }
        final RespHandler<SupportSha256Status> supportSha256StatusHandler = new RespHandler<SupportSha256Status>(callback) {
            @Override
            public void onSuccess(SupportSha256Status responseInfo) {
                if (responseInfo != null) {
                    String webAttrIfSupportSha256 = responseInfo.getWeb_attr_if_support_sha256();
                    if (!TextUtils.isEmpty(webAttrIfSupportSha256)) {
                        HttpApiDevice.getInstance().login(password, responseInfo.getWeb_attr_if_support_sha256(), handler);
                        return;
                    } else {
                        if(DeviceModelHelper.isSha256Model(""))
                        {
                            HttpApiDevice.getInstance().login(password, "1", handler);
                            return;
                        }

                        String successSha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");

                        SDKLog.d(TAG, "sha256 type next time: " + successSha256Type);
                        if (PWD_SHA256_BASE64.equals(successSha256Type)) {
                            HttpApiDevice.getInstance().login(password, "1", handler);
                            return;
                        }
                        if (PWD_SHA256_LD.equals(successSha256Type)) {
                            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                                @Override
                                public void onSuccess(LD data) {
                                    String temp = "";
                                    if (data != null) {
                                        temp = data.getLD();
                                    }
                                    HttpApiDevice.getInstance().loginLD(password, data.getLD(), handler);
                                }

                                public void onFailure(int operateResultCode) {
                                    HttpApiDevice.getInstance().login(password, "", handler);
                                }
                            };

                            HttpApiDevice.getInstance().getLD(ldHandler);
                            return;
                        }
                    }
                }
                HttpApiDevice.getInstance().login(password, "", handler);
            }

            @Override
            public void onFailure(int operateResultCode) {
                HttpApiDevice.getInstance().login(password, "", handler);
            }
        };

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpApiDevice.getInstance().getSupportSha256Status(supportSha256StatusHandler);
            }
        }, 1000);
    }

    /**
     * ODU counterpart of loginWithUserName, with isOdu fixed to true. Its capability-query path is
     * simpler: a non-null response's mode is sent as is, even when empty, with no LD fetch, and a
     * failed query falls back to mode "" rather than "1".
     */
    public void loginWithUserNameOdu(final String password, final String userName, final CallbackInterface callback) {
        final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new LoginResult(data.getIntValue()));
                checkRedEncrypt(true, data);
            }
        };

        String sha256Type = getOduWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
        SDKLog.d(TAG, "loginWithUserName odu sha256 type: " + sha256Type);
        if (PWD_SHA256_BASE64.equals(sha256Type)) {
            HttpApiDevice.getInstance().loginWithUserName(password, userName, "1", handler, true);
            return;
        }
        if (PWD_SHA256_LD.equals(sha256Type)) {
            RespHandler<LD> ldHandler = new RespHandler<LD>(callback) {
                @Override
                public void onSuccess(LD data) {
                    String temp = "";
                    if (data != null) {
                        temp = data.getLD();
                    }
                    HttpApiDevice.getInstance().loginLDWithUserName(password, userName, data.getLD(), handler, true);
                }

                public void onFailure(int operateResultCode) {
                    HttpApiDevice.getInstance().loginWithUserName(password, userName, "", handler, true);
                }
            };

            HttpApiDevice.getInstance().getLD(ldHandler);
            return;
        }

        String passwordEncode = getOduWebConfigValue("PASSWORD_ENCODE");
        if (!TextUtils.isEmpty(passwordEncode) && "true".equals(passwordEncode)) {
            HttpApiDevice.getInstance().loginWithUserName(password, userName, "", handler, true);
            return;
        }

        final RespHandler<SupportSha256Status> supportSha256StatusHandler = new RespHandler<SupportSha256Status>(callback) {
            @Override
            public void onFailure(int operateResultCode) {
                HttpApiDevice.getInstance().loginWithUserName(password, userName, "", handler, true);
            }

            @Override
            public void onSuccess(SupportSha256Status responseInfo) {
                if (responseInfo != null) {
                    HttpApiDevice.getInstance().loginWithUserName(password, userName, responseInfo.getWeb_attr_if_support_sha256(), handler, true);
                } else {
                    HttpApiDevice.getInstance().loginWithUserName(password, userName, "", handler, true);
                }
            }
        };

        HttpApiDevice.getInstance().getSupportSha256Status(supportSha256StatusHandler);
    }


    public void doGetOduWebConfig(final CallbackInterface callback) {

        SDKLog.d(TAG, "doGetOduWebConfig odujsonObject " + odujsonObject + ",oduwebConfigInitState = " + oduwebConfigInitState);
        // A load starts only when no valid ODU config is cached and none is in progress. If the
        // state is INITING, control falls through to the success report at the end without waiting
        // for that load. Example: two quick calls result in one request, and the second caller is
        // told success at once.
        if (odujsonObject == null || oduwebConfigInitState != InitState.INITED) {
            if (oduwebConfigInitState != InitState.INITING) {
                this.setOduWebConfigInitState(InitState.INITING);

                OduWebConfigHttpResponseHandler handler = new OduWebConfigHttpResponseHandler();
                final HttpApiDevice httpApiDevice = (HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device);
                httpApiDevice.getOduWebuiConfigJsonText(handler);

                // check the ODU config result after 2 s
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if ((odujsonObject != null) && (!TextUtils.isEmpty(odujsonObject.getString("DEVICE_MODEL")))) {
                                if (callback != null) {
                                    SDKLog.d(TAG, "odujsonObject callback.operateSuccess true");
                                    callback.operateSuccess(true);
                                }
                            } else {
                                SDKLog.d(TAG, "odujsonObject valid callback.operateFailure");
                                if (callback != null) {
                                    callback.operateFailure(0);

                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.operateFailure(0);

                            }
                            e.printStackTrace();
                        }

                    }
                }, 2000);

                return;
            }
        }

        // Reached when a valid config is already cached, or when a load is already running.
        if (callback != null) {
            SDKLog.d(TAG, "odujsonObject valid callback.operateSuccess");
            callback.operateSuccess(true);
        }
        return;
    }

    @Override
    public void doGetWebConfigForDeviceChange() {
        // Forces a reload of the main config. It sets INITING and sends the request without
        // checking the cached object or the current state, so a loaded config is replaced when the
        // new response parses. A failure retries through doGetWebConfig.
        this.setWebConfigInitState(InitState.INITING);

        WebConfigHttpResponseHandler handler = new WebConfigHttpResponseHandler();
        final HttpApiDevice httpApiDevice = (HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device);
        httpApiDevice.getWebuiConfigJsonText(handler);
    }

    @Override
    public void setSipAlg(boolean sip_alg_flag, final CallbackInterface callback) {
        // The SIP ALG flag is forwarded; the outcome is a Result.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().setSipAlg(sip_alg_flag, handler);
    }

    private void doGetWebApiVersion(final SdkCallback<Result> callback) {

        // Fetches the version only when none has loaded and none is in flight. In those other two
        // cases nothing is sent and the callback is never called.
        if (_webVersionInitState != InitState.INITED && _webVersionInitState != InitState.INITING) {
            setWebVersionInitState(InitState.INITING);

            RespHandler<String> handler = new RespHandler<String>() {
                @Override
                public void onSuccess(String responseString) {
                    // Success and failure are both reported through callback.onSuccess, with a
                    // Result whose flag gives the outcome. The callback fires before
                    // _webApiVersion and the state are updated, so getWebApiVersion called inside
                    // it still returns the previous value.
                    Result res = new Result(true);
                    if (callback != null) {
                        callback.onSuccess(res);
                    }
                    _webApiVersion = responseString;
                    setWebVersionInitState(InitState.INITED);
                    SDKLog.v(TAG, "SDK:doGetWebApiVersion:onSuccess" + responseString);
                }

                public void onFailure(int operateResultCode) {
                    if (callback != null) {
                        Result res = new Result(false);
                        callback.onSuccess(res);
                    }
                    SDKLog.e(TAG, "SDK:doGetWebApiVersion:onFailure");
                    setWebVersionInitState(InitState.INIT_FAILURE);
                }
            };
            HttpApiDevice.getInstance().getWebApiVersion(handler);
        }
    }

    private void doGetWebConfig() {
        // Sends the config request only when the config is missing or not INITED and no load is in
        // flight. The response handler fills _jsonObject and sets the state; this method returns
        // before that happens.
        if (_jsonObject == null || _webConfigInitState != InitState.INITED) {
            if (_webConfigInitState != InitState.INITING) {
                this.setWebConfigInitState(InitState.INITING);

                WebConfigHttpResponseHandler handler = new WebConfigHttpResponseHandler();
                final HttpApiDevice httpApiDevice = (HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device);
                httpApiDevice.getWebuiConfigJsonText(handler);
                return;
            }
        }
    }

    @Override
    public void openCommonWifiSetting(boolean needResume, boolean nightMode, boolean wifiUserStatus, final CallbackInterface callback) {
        // The three flags go out in a single request; the callback gets a Result from isSuccess.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
        HttpApiDevice.getInstance().openCommonWifiSetting(needResume, nightMode, wifiUserStatus, handler);

    }

    /**
     * 检查RG是否支持red加密
     */
    private void checkRedEncrypt(boolean isOdu, CommonResult data) {
        // Recomputes the global AESRedTools.isSupportRedEncrypt after every login response. Only
        // the exact value "true" enables it, so a missing key or an unloaded config turns
        // decryption off for all later extend-info calls.
        String flag = isOdu ? getOduWebConfigValue("IS_SUPPORT_RED_ENCRYPT") : getWebConfigValue("IS_SUPPORT_RED_ENCRYPT");
        AESRedTools.isSupportRedEncrypt = !TextUtils.isEmpty(flag) && "true".equals(flag);
        Log.d(TAG, "isSupportRedEncrypt = " + AESRedTools.isSupportRedEncrypt + " data value= " + data.getIntValue() + " isOdu=" + isOdu);

        // Key exchange: the result of the getWebCrt request is turned into an AES payload by
        // AESRedTools.createAes and sent back with setWebEnstr. Neither step reports to the login
        // callback; the inner result is only logged.
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult commonResult) {

                //把从服务器返回的httpAesData的aes秘钥给生产出来
                String httpAesData = AESRedTools.createAes(commonResult.getResult().toString());
                HttpApiDevice.getInstance().setWebEnstr(new RespHandler<CommonResult>() {

                    @Override
                    public void onSuccess(CommonResult result) {

                        Log.d(TAG, "setWebEnstr is Success" + (result.getIntValue() == 0));
                    }
                }, httpAesData);
            }
        };

        //当检测到RG支持red加密，且当前登录成功
        if (AESRedTools.isSupportRedEncrypt && data.getIntValue() == 0) {
            // Requires result code 0. A failed login still updates the flag above but starts no
            // exchange.
            HttpApiDevice.getInstance().getWebCrt(handler);
        }
    }

    private void readSimCardStatus(final RespHandler<PinPukStatus> handler) {
        // Shared by getSimCardStatus and getSimCardEndStatus so both read the same PIN/PUK status
        // request.
        HttpApiDevice.getInstance().getPinPukStatus(handler);
    }

    public boolean checkSimCardBusy(CallbackInterface cb) {
        // Returns false for every argument and does not touch the callback, so the early-return
        // guards in modifyPin, unlockPin and unlockPuk always let the request continue.
        return false;
    }

    private void checkSimCardStatus(boolean isOperateSuccess, PinPukStatus data, CallbackInterface callback) {
        SimCardStatus result = new SimCardStatus();
        // Uses the same USE_NEW_NV layout choice as getSimCardStatus. The PUK count and the
        // operation flag are set for both layouts before delivery.
        String supportNewNv = getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            supportNewNv = getOduWebConfigValue("USE_NEW_NV");
        }
        if (TextUtils.isEmpty(supportNewNv) || ("false".equals(supportNewNv))) {
            result.setLeftInputPinTimes(data.getPinnumber());
            result.setPinProtectedEnabled(data.getPin_status() == 1);
            result.setStatus(data.getModem_main_state());
        } else {
            result.setLeftInputPinTimes(data.getSim_pinnumber());
            result.setPinProtectedEnabled(data.getSim_pin_status() == 1);
            result.setStatus(data.getMc_modem_main_state());
        }

        result.setLeftInputPukTimes(data.getPuknumber());
        result.setOperateSuccess(isOperateSuccess);

        callback.operateSuccess(result);
    }

    public static boolean isInited() {
        // && binds tighter than ||. The result is true when the main version and the main config
        // are both INITED, or when the ODU config state is INITED, or when any ODU object is
        // cached, whatever its state.
        return _webVersionInitState == InitState.INITED && _webConfigInitState == InitState.INITED
                || oduwebConfigInitState == InitState.INITED

                || (odujsonObject != null);
    }

    public static void resetWebConfigValue() {
        // Clears both cached JSON objects and the version state, but leaves the two config states.
        // Since doGetWebConfig refetches whenever _jsonObject is null, the next init reloads the
        // main config unless a load is already in flight.
        SDKLog.d(TAG, "resetWebConfigValue");
        _jsonObject = null;
        odujsonObject = null;
        _webVersionInitState = InitState.NOT_INITED;
    }

    public static void resetOduWebConfigValue() {
        SDKLog.d(TAG, "resetOduWebConfigValue");
        // Only the ODU object is cleared; its state is kept, so doGetOduWebConfig sees a null
        // object and starts a reload unless one is running.
        odujsonObject = null;
    }

    public static String getWebConfigValue(String key) {
        // Returns the key's value from the cached main config, or "" when the config is not
        // loaded, the key is absent, or reading throws. Callers cannot tell a missing key from an
        // empty value, and every flag check in this class treats "" as its default branch.
        SDKLog.d(TAG, "_jsonObject empty : " + (_jsonObject == null));
        try {
            if (_jsonObject != null && _jsonObject.has(key) && _jsonObject.getString(key) != null) {
                return _jsonObject.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Default return value
        return "";
    }

    public static String getWebApiVersion() {
        return _webApiVersion;
    }

    public static String getOduWebConfigValue(String key) {
        SDKLog.d(TAG, "odujsonObject empty : " + (odujsonObject == null));
        try {
            // Same lookup on the ODU config, with the HAS_WIFI rule applied only after the key has
            // been found. If HAS_WIFI is "true" but WIFI_SWITCH_SUPPORT is absent, getString
            // throws and the catch also returns "".
            if (odujsonObject != null && odujsonObject.has(key) && odujsonObject.getString(key) != null) {
                SDKLog.d(TAG, "odujsonObject.getString = " + odujsonObject.optString("HAS_WIFI"));
                // the ODU config is ignored when HAS_WIFI and WIFI_SWITCH_SUPPORT are both true
                if("true".equals(odujsonObject.optString("HAS_WIFI"))){
                    if("true".equals(odujsonObject.getString("WIFI_SWITCH_SUPPORT"))){
                        return "";
                    }
                }
                return odujsonObject.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Default return value
        return "";
    }

    public void initManagerForCallback(final SdkCallback<Result> callback) {
        // Starts the version and main config loads side by side. The callback reflects only the
        // version fetch, and is not called at all when the version is already loaded or loading.
        // Config readiness has to be checked separately, for example with isInited.
        SDKLog.d(TAG, "initManagerForCallback!!");
        this.doGetWebApiVersion(callback);
        this.doGetWebConfig();
    }

    private final static String TAG = "DeviceManagerImplement";

    /**
     * Set lazily by getInstance. The static fields below are shared by all instances, however many
     * are created.
     */
    private static DeviceManagerImplement instance;
    /**
     * Main web UI config, written by WebConfigHttpResponseHandler and read by getWebConfigValue.
     * It is null until the first successful parse and again after resetWebConfigValue.
     */
    private static JSONObject _jsonObject;
    /**
     * ODU config, written by OduWebConfigHttpResponseHandler. It is set back to null when the
     * parsed config lacks DEVICE_MODEL, and by either reset method.
     */
    private static JSONObject odujsonObject;
    /**
     * Stays "" until doGetWebApiVersion succeeds.
     */
    private static String _webApiVersion = "";
    /**
     * Config values of WEB_ATTR_IF_SUPPORT_SHA256 that select the login path. For the BASE64 case,
     * the same string is also passed as the login mode.
     */
    public static final String PWD_SHA256_BASE64 = "1";
    public static final String PWD_SHA256_LD = "2";
    /**
     * Each state moves NOT_INITED -> INITING -> INITED or INIT_FAILURE. The doGet methods use
     * INITING to avoid sending a second request while one is pending.
     */
    private static BaseManager.InitState _webVersionInitState = BaseManager.InitState.NOT_INITED;
    private static BaseManager.InitState _webConfigInitState = BaseManager.InitState.NOT_INITED;
    private static BaseManager.InitState oduwebConfigInitState = BaseManager.InitState.NOT_INITED;
    public static String WEB_ATTR_IF_SUPPORT_SHA256 = "web_attr_if_support_sha256";

    /**
     * Apart from resetWebConfigValue, which writes _webVersionInitState directly, these three
     * setters are the only writers of the init states.
     */
    private synchronized void setWebVersionInitState(InitState state) {
        _webVersionInitState = state;
    }

    private synchronized void setOduWebConfigInitState(InitState state) {
        oduwebConfigInitState = state;
    }


    private synchronized void setWebConfigInitState(InitState state) {
        _webConfigInitState = state;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls receive the same instance.
     */
    public static synchronized DeviceManagerImplement getInstance() {
        if (instance == null) {
            instance = new DeviceManagerImplement();
        }
        return instance;
    }
}
