/*
 * Declares the AP-station operations each concrete API module must supply; every method returns a
 * RequestHandle and reports through a RespHandler typed with its expected result bean.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.internetwifi.InternetWifiInfo;
import com.talletia.ztelink.reserved.ahal.bean.ApStationSwitch;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ApStationBasicData;
import com.talletia.ztelink.reserved.ahal.bean.apstation.SavedProfileList;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ScanedSurroundAp;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * AP station related HTTP API.
 */
public abstract class HttpApiAp extends AbstractHttpApiBase {

    public abstract RequestHandle getApStationSwitch(RespHandler<ApStationSwitch> handler);
    /**
     * Takes a band string along with the on flag and reports only a CommonResult.
     */
    public abstract RequestHandle switchApStation(final boolean on, final String band, RespHandler<CommonResult> handler);

    public abstract RequestHandle getSavedProfileInfo(RespHandler<SavedProfileList> handler);

    public abstract RequestHandle getSurroundAp(RespHandler<ScanedSurroundAp> handler);
    public abstract RequestHandle getApStationBasicData(RespHandler<ApStationBasicData> handler);

    public abstract RequestHandle connectProfile(InternetWifiInfo profile, RespHandler<CommonResult> handler);
    public abstract RequestHandle disconnectProfile(RespHandler<CommonResult> handler);

    /**
     * Takes the whole saved profile list alongside the single InternetWifiInfo to change, plus an
     * rd string, and reports a CommonResult.
     */
    public abstract RequestHandle modifyProfile(SavedProfileList profileList, InternetWifiInfo wifiInfo, String rd, RespHandler<CommonResult> handler);
}
