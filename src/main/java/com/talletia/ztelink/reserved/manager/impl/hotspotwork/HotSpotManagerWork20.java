/*
 * Serves the hotspot operations of this work through HttpApiWlan.getInstance(). Each read wraps
 * the caller's callback in a RespHandler and passes on one part of the reply, or the whole reply
 * in the module-capability case. Each write sends its arguments, sometimes after building them
 * with the inherited getWpsParameters, and reports through the inherited getCommonResultHandler.
 * Connected-device durations are the only read that goes to a 10-suffixed call.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import device.DeviceModelHelper;

/**
 * The multi-chip Wi-Fi work: maps the responses of the HttpApiWlan calls without the 10 suffix
 * (one entry per chip and access point, e.g. chip 0 for 2.4 GHz and chip 1 for 5 GHz) onto the
 * public hotspot beans. Lazily created singleton.
 */
public class HotSpotManagerWork20 extends HotSpotManagerWorkBase {
    /**
     * Set once by getInstance; the private constructor below makes getInstance the only way to
     * obtain it.
     */
    private static HotSpotManagerWork20 instance;

    private HotSpotManagerWork20() {
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized HotSpotManagerWork20 getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerWork20();
        }
        return instance;
    }

    /**
     * Takes no callback, so the handler is built with null and the caller gets no outcome from
     * this call.
     */
    @Override
    public void closeHotspotModule() {
        HttpApiWlan.getInstance().closeHotspotModule(getCommonResultHandler(null));
    }

    /**
     * Passes on the list object from the reply; nothing is filtered or reordered here.
     */
    @Override
    public void getAccessPointList(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getAccessPointList(new RespHandler<AccessPointList>(callback) {
            @Override
            public void onSuccess(AccessPointList response) {
                callback.operateSuccess(response.getAccessPointInfoList());
            }
        });
    }

    /**
     * The callback gets the reply's per-chip advanced entries; setChipAdvancedInfo below writes
     * one such entry back.
     */
    @Override
    public void getChipAdvancedInfoList(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getChipAdvancedInfoList(new RespHandler<ChipAdvancedInfoList>(callback) {
            @Override
            public void onSuccess(ChipAdvancedInfoList response) {
                callback.operateSuccess(response.getAllAdvancedInfos());
            }
        });
    }

    /**
     * The capability list is handed on as returned, with no filtering here.
     */
    @Override
    public void getChipCapabilityList(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getChipCapabilityList(new RespHandler<ChipCapabilityList>(callback) {
            @Override
            public void onSuccess(ChipCapabilityList response) {
                callback.operateSuccess(response.getChipCapablityList());
            }
        });
    }

    /**
     * The callback receives the reply's time group rather than the reply itself.
     */
    @Override
    public void getConnectedDeviceDuration(final CallbackInterface callback) {
        // The multi-chip reply (DeviceConnectedDuration) carries no fields, so the times are read
        // as the web work reads them.
        HttpApiWlan.getInstance().getConnectedDeviceDuration10(new RespHandler<ConnectedDeviceDuration10>(callback) {
            @Override
            public void onSuccess(ConnectedDeviceDuration10 response) {
                callback.operateSuccess(response.getTimeGroup());
            }
        });
    }

    /**
     * Only the coverage value is handed on; setHotspotCoverage sends a HotspotCoverageCode the
     * other way.
     */
    @Override
    public void getHotspotCoverage(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getHotSpotCoverage(new RespHandler<HotSpotCoverage>(callback) {
            @Override
            public void onSuccess(HotSpotCoverage response) {
                callback.operateSuccess(response.getHotSpotCoverage());
            }
        });
    }

    /**
     * Unlike the other reads, this one hands the whole HotspotModuleCapability reply to the
     * callback.
     */
    @Override
    public void getHotspotModuleCapability(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getWiFiModuleCapbility(new RespHandler<HotspotModuleCapability>(callback) {
            @Override
            public void onSuccess(HotspotModuleCapability response) {
                callback.operateSuccess(response);
            }
        });
    }

    /**
     * aclMode and both lists go to the inherited four-argument getMacFilterInfo, and the caller's
     * callback is passed on with them.
     */
    @Override
    public void getMacFilterInfo(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getMacFilterInfo(new RespHandler<MacFilterList>(callback) {
            @Override
            public void onSuccess(MacFilterList response) {
                getMacFilterInfo(response.getAclMode(), response.getBlackList(), response.getWhiteList(), callback);
            }
        });
    }

    /**
     * The callback receives only the isWpsDoing flag, not a bean.
     */
    @Override
    public void getWpsStatus(final CallbackInterface callback) {
        HttpApiWlan.getInstance().getWpsStatus(new RespHandler<WpsStatus>(callback) {
            @Override
            public void onSuccess(WpsStatus response) {
                callback.operateSuccess(response.isWpsDoing());
            }
        });
    }

    /**
     * Hands the raw CommonResult to the callback instead of using getCommonResultHandler, so the
     * caller sees the reply bean itself. The HttpApiWlan call takes the handler first and the flag
     * second.
     */
    @Override
    public void openHotspotModuleLbd(final CallbackInterface callback, boolean isOpenLbd) {
        HttpApiWlan.getInstance().openHotspotModuleLbd(new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult response) {
                callback.operateSuccess(response);
            }
        }, isOpenLbd);
    }

    /**
     * Parameters come from the inherited getWpsParameters, the same builder that openWpsCAP uses;
     * the two methods differ only in the HttpApiWlan call.
     */
    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        HttpApiWlan.getInstance().openWps(getWpsParameters(accessPointInfo, wpsMode, pinCode),
                getCommonResultHandler(callback));
    }

    @Override
    public void openWpsCAP(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        HttpApiWlan.getInstance().openWpsCAP(getWpsParameters(accessPointInfo, wpsMode, pinCode),
                getCommonResultHandler(callback));
    }

    /**
     * pmf is passed on unchanged, with no range check here.
     */
    @Override
    public void savePmfSettings(int pmf, CallbackInterface callback) {
        HttpApiWlan.getInstance().savePmfSettings(pmf, getCommonResultHandler(callback));
    }

    /**
     * Saves one access point through saveAccessPointData, the same call that
     * setGuestAccessPointInfo uses in one of its branches.
     */
    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        HttpApiWlan.getInstance().saveAccessPointData(accessPointInfo, getCommonResultHandler(callback));
    }

    /**
     * Both access points are sent in a single request rather than two separate calls.
     */
    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo5G,
                                           CallbackInterface callback) {
        HttpApiWlan.getInstance().saveAccessPointData5GAnd24G(accessPointInfo, accessPointInfo5G,
                getCommonResultHandler(callback));
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, CallbackInterface callback) {
        HttpApiWlan.getInstance().setChipAdvancedInfo(chipAdvancedInfo, getCommonResultHandler(callback));
    }

    /**
     * DeviceModelHelper.isSupported chooses the call. When it is true, the guest access point goes
     * through saveAccessPointData and chipType is not sent; otherwise saveGuestAccessPointData
     * also receives chipType.
     */
    @Override
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int chipType, CallbackInterface callback) {
        if (DeviceModelHelper.isSupported("")) {
            HttpApiWlan.getInstance().saveAccessPointData(accessPointInfo, getCommonResultHandler(callback));
        } else {
            HttpApiWlan.getInstance().saveGuestAccessPointData(accessPointInfo, chipType, getCommonResultHandler(callback));
        }
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode code, CallbackInterface callback) {
        HttpApiWlan.getInstance().setHotSpotCoverage(code, getCommonResultHandler(callback));
    }

    @Override
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation operation, CallbackInterface callback) {
        HttpApiWlan.getInstance().setMacFilterInfo(macFilterInfo, getCommonResultHandler(callback));
    }

    /**
     * max, chipType and isMainHotspot are sent as given; max is not checked here.
     */
    @Override
    public void setMaxConnectionNum(int max, int chipType, boolean isMainHotspot, CallbackInterface callback) {
        HttpApiWlan.getInstance().setMaxConnectionNum(max, chipType, isMainHotspot, getCommonResultHandler(callback));
    }

    /**
     * Takes a chipIndex rather than the chipType used by the other per-chip writes, and passes it
     * on unchanged.
     */
    @Override
    public void setNfcOpenMode(boolean isOpenNfc, int chipIndex, CallbackInterface callback) {
        HttpApiWlan.getInstance().setNfcOpenMode(isOpenNfc, chipIndex, getCommonResultHandler(callback));
    }

    /**
     * The access point bean is passed to switchAccessPoint as it is.
     */
    @Override
    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        HttpApiWlan.getInstance().switchAccessPoint(accessPointInfo, getCommonResultHandler(callback));
    }

    /**
     * Takes nothing but the callback; the outcome arrives through getCommonResultHandler.
     */
    @Override
    public void wifiManualOptimize(CallbackInterface callback) {
        HttpApiWlan.getInstance().wifiManualOptimize(getCommonResultHandler(callback));
    }
}
