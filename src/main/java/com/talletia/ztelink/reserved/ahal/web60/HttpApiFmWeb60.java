/*
 * Reads and sets an FM radio's on/off state and frequency through the device's HTTP form
 * interface, using one shared lazily created instance. getFmInfo asks for both fields in a single
 * multi_data query. setFmInfo writes both in one SET_FM command.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiFm;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.FmInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public class HttpApiFmWeb60 extends HttpApiFm {

    private static HttpApiFmWeb60 _instance ;

    /**
     * Is synchronized so that concurrent first calls still share one instance.
     */
    public synchronized static HttpApiFmWeb60 getInstance(){
        if(_instance == null){
            _instance = new HttpApiFmWeb60();
        }
        return _instance;
    }

    @Override
    public RequestHandle getFmInfo(RespHandler<FmInfo> h) {
        RequestParams param = new RequestParams();
        // Asks for the switch state and the frequency together, and multi_data set to "1" returns
        // both in one response.
        param.add("cmd","FM_ON_OFF_SWITCH,FM_HZ");
        param.add("multi_data","1");
        return sendRequest("/goform/goform_get_cmd_process", param, h);

    }

    @Override
    public RequestHandle setFmInfo(boolean isOn, float frequency, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId","SET_FM");
        // The switch takes "on" or "off" here, not the "1"/"0" used elsewhere. The frequency is
        // sent as Java float text, so 98.5f becomes "98.5".
        param.add("FM_ON_OFF_SWITCH", isOn?"on":"off");
        param.add("FM_HZ",frequency + "");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }



}
