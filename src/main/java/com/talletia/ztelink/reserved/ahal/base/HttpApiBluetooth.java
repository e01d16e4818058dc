/*
 * Declares the Bluetooth operations an API module must implement, from switching the radio and
 * discoverability to searching, pairing and connecting by device address, each returning a
 * RequestHandle.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.BtInfo;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public abstract class HttpApiBluetooth extends AbstractHttpApiBase {


    public abstract RequestHandle enableBluetooth(final boolean btOn, RespHandler<CommonResult> handler);

    public abstract RequestHandle setBluetoothDiscoverable(final boolean btOn, RespHandler<CommonResult> handler);

    public abstract RequestHandle getBluetoothInfo(RespHandler<BtInfo> handler);

    public abstract RequestHandle searchBluetoothDevice(RespHandler<CommonResult> handler);

    /**
     * Pairing and connecting each take a device address string plus a boolean flag; every call
     * except getBluetoothInfo reports only a CommonResult.
     */
    public abstract RequestHandle pairBluetoothDevice(final String deviceAddress, final boolean DoPair, RespHandler<CommonResult> handler);

    public abstract RequestHandle connectBluetoothDevice(final String deviceAddress, final boolean DoConnect, RespHandler<CommonResult> handler);



}
