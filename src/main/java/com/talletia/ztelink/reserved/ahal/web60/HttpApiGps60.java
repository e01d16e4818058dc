/*
 * Controls GPS positioning through the device's HTTP form interface. Writes post a "goformId" to
 * "/goform/goform_set_cmd_process", and reads pass only the handler to the inherited doHttpQuery.
 * It has no singleton accessor, so each caller builds its own instance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.reserved.ahal.base.HttpApiGps;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithInformation;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithTimerData;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public class HttpApiGps60 extends HttpApiGps {

    @Override
    public RequestHandle clearGpsResult(RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        // Parameters are set with put, not the add the other classes use. Only the command id is
        // needed to reset the stored position result.
        param.put("goformId", "RESET_GPS_POS_RESULT");
        return sendRequest("/goform/goform_set_cmd_process",param,h);
    }



    @Override
    public RequestHandle getGpsInformation(RespHandler<GpsWithInformation> h) {
        return doHttpQuery(h);
    }

    @Override
    public RequestHandle getGpsWithTimerData(RespHandler<GpsWithTimerData> h) {
        return doHttpQuery(h);
    }



    @Override
    public RequestHandle setGpsWorkType(GpsWorkType gpsWorkType, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.put("goformId", "SET_GPS_POS_MODE");
        // The mode is sent as GpsWorkType.toString(), so that method's text must be the exact
        // value the device expects for pos_mode.
        param.put("pos_mode", gpsWorkType.toString());
        return sendRequest("/goform/goform_set_cmd_process",param,h);
    }


    @Override
    public RequestHandle switchGps(boolean gpsEnable, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.put("goformId", "SET_GPS_POS");
        // true enables positioning as "1" and false disables it as "0".
        param.put("pos_enabled", gpsEnable?"1":"0");
        return sendRequest("/goform/goform_set_cmd_process",param,h);
    }
}
