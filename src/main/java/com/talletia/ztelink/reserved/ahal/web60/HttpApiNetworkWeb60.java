/*
 * Sends the network-selection requests for this device's web interface: the preferred bearer type,
 * automatic or manual selection mode, scanning for nearby networks and registering on one. Each
 * method builds RequestParams for the inherited sendRequest. Changes go to the set-command
 * endpoint with a goformId, and reads go to the get-command endpoint with a cmd. Scanning and
 * manual registration are split into separate requests that each return at once, so the status,
 * scan results and registration result are fetched by later, separate queries. Three methods pick
 * their field names from the USE_NEW_NV config value.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.TextUtils;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CheckSetHandNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.ahal.bean.SelectMode;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

public class HttpApiNetworkWeb60 extends HttpApiNetwork {

    private static HttpApiNetworkWeb60 _instance;

    /**
     * Lazily creates the shared instance; it is synchronized so that concurrent first calls get
     * one object. The return type is the base class.
     */
    public static synchronized HttpApiNetwork getInstance() {
        if (null == _instance) {
            _instance = new HttpApiNetworkWeb60();
        }
        return _instance;
    }

    @Override
    public RequestHandle setSelectedNetworkType(String type, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_BEARER_PREFERENCE");
        // The type string is passed to the device as given, with no checks.
        params.add("BearerPreference", type);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSelectedNetworkType(RespHandler<NetworkType> handler) {
        // No params are built here; the inherited doHttpQuery does the whole request with this
        // handler.
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle setCurrentNetworkSelectedMode(NetworkSelectedMode mode,
            RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NET_SELECT_MODE");
        // The ODU config replaces the web config value when HttpHelper.mIsOdu is set, so only one
        // of the two values is used.
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        // Any non-empty value other than the exact lowercase "false" selects the network_-prefixed
        // field. For example, "true" or "False" give network_net_select_mode, while null, "" or
        // "false" give net_select_mode.
        if (!TextUtils.isEmpty(useNewNv) && !"false".equals(useNewNv)) {
            // The enum constant's name is sent in lower case.
            params.add("network_net_select_mode", mode.name().toLowerCase());
        } else {
            params.add("net_select_mode", mode.name().toLowerCase());
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getCurrentNetworkSelectedMode(RespHandler<SelectMode> handler) {
        RequestParams params = new RequestParams();
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        // Same USE_NEW_NV rule as the setter, so the key read back matches the key that was
        // written.
        if (!TextUtils.isEmpty(useNewNv) && !"false".equals(useNewNv)) {
            params.add("cmd", "network_net_select_mode");
        } else {
            params.add("cmd", "net_select_mode");
        }
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle scanAroundNetwork(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SCAN_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle checkSearchNetworkStatus(RespHandler<SearchNetworkStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "m_netselect_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getAroundNetwork(RespHandler<SearchNetworkResult> handler) {
        RequestParams params = new RequestParams();
        String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
        if (HttpHelper.mIsOdu) {
            useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
        }
        // Same USE_NEW_NV rule; a set value reads network_m_netselect_contents, otherwise
        // m_netselect_contents.
        if (!TextUtils.isEmpty(useNewNv) && !"false".equals(useNewNv)) {
            params.add("cmd", "network_m_netselect_contents");
        } else {
            params.add("cmd", "m_netselect_contents");
        }
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setHandNetwork(String operatorIndex, String rat,
            String wanScanIndex, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NETWORK");
        params.add("NetworkNumber", operatorIndex);
        params.add("Rat", rat);
        // The scan index is omitted when it is null, empty or "-1", so only the operator number
        // and RAT are sent. A value such as "2" is added as wan_scan_index.
        if (wanScanIndex != null && !wanScanIndex.isEmpty() && !wanScanIndex.equals("-1")) {
            params.add("wan_scan_index", wanScanIndex);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle checkHandNetwork(RespHandler<CheckSetHandNetwork> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "m_netselect_result");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }
}
