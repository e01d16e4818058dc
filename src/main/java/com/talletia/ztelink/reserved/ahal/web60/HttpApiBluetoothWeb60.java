/*
 * Controls a device's Bluetooth through the HTTP form interface, using one shared lazily created
 * instance. Each set method sends a "goformId" command to "/goform/goform_set_cmd_process", and
 * every boolean argument becomes "1" or "0". getBluetoothInfo reads the device's state through
 * "/goform/goform_get_cmd_process". Search, pair and connect each take a device MAC, which callers
 * would take from the lists getBluetoothInfo returns.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiBluetooth;
import com.talletia.ztelink.reserved.ahal.bean.BtInfo;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * 蓝牙
 */
public class HttpApiBluetoothWeb60 extends HttpApiBluetooth {

    private static HttpApiBluetoothWeb60 _instance ;

    /**
     * Is synchronized so that only one instance is ever made, even when first called from several
     * threads.
     */
    public synchronized static HttpApiBluetoothWeb60 getInstance(){
        if(_instance == null){
            _instance = new HttpApiBluetoothWeb60();
        }
        return _instance;
    }


    @Override
    public RequestHandle connectBluetoothDevice(String mac, boolean isConnect, RespHandler<CommonResult> h) {
        // connect_select is "1" to connect and "0" to disconnect, so one command covers both
        // directions for the given MAC.
        RequestParams param = new RequestParams();
        param.add("goformId", "CONNECT_BLUETOOTH_DEVICE");
        param.add("mac", mac);
        param.add("connect_select", isConnect ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


    @Override
    public RequestHandle enableBluetooth(boolean isEnable, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "SET_BLUETOOTH");
        param.add("bt_enabled", isEnable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


    @Override
    public RequestHandle getBluetoothInfo(RespHandler<BtInfo> h) {
        RequestParams param = new RequestParams();
        // The "cmd" value names seven fields separated by commas. "multi_data" set to "1" asks for
        // all of them in a single response that fills BtInfo.
        param.add("cmd", "bt_enabled,bt_discoverable,bt_unpaired_list,bt_paired_list,bt_dev_name,bt_dev_mac,bt_dev_class");
        param.add("multi_data","1");
        return sendRequest("/goform/goform_get_cmd_process", param, h);
    }


    @Override
    public RequestHandle pairBluetoothDevice(String mac, boolean isPair, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "PAIR_BLUETOOTH_DEVICE");
        param.add("mac", mac);
        // pair_select follows the same "1"/"0" scheme: "1" pairs with the MAC and "0" unpairs.
        param.add("pair_select", isPair ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


    @Override
    public RequestHandle searchBluetoothDevice(RespHandler<CommonResult> h) {
        // Sends no parameters beyond the command id. The handler only gets a CommonResult, so
        // found devices have to be read later through getBluetoothInfo.
        RequestParams param = new RequestParams();
        param.add("goformId", "SEARCH_BLUETOOTH_DEVICE");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


    @Override
    public RequestHandle setBluetoothDiscoverable(boolean isEnable, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "SET_BLUETOOTH_DISCOVERABLE");
        param.add("bt_discoverable", isEnable ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }



}
