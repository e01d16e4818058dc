/*
 * Declares network selection requests as get and set pairs plus a scan sequence. Selection mode
 * and preferred network type each have a getter returning a bean and a setter answering with
 * CommonResult. Scanning is split across three calls: one starts the scan, one reports its status,
 * and one returns the found networks. Registering a network by id, name and rat is likewise
 * separate from checking the registration result.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.ahal.bean.CheckSetHandNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.ahal.bean.SelectMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Holds no state; every member is abstract and returns a RequestHandle through which the pending
 * request can be cancelled.
 */
public abstract class HttpApiNetwork extends AbstractHttpApiBase {

    /** 获取当前网络选择模式 */
    public abstract RequestHandle getCurrentNetworkSelectedMode(RespHandler<SelectMode> handler);

    /** 设置当前网络选择模式 */
    public abstract RequestHandle setCurrentNetworkSelectedMode(NetworkSelectedMode data,
                                                                             RespHandler<CommonResult> handler);

    /** 查询指定优选网络类型设置状态 */
    public abstract RequestHandle getSelectedNetworkType(RespHandler<NetworkType> handler);

    /** 设置指定优选网络类型开始 */
    public abstract RequestHandle setSelectedNetworkType(String type, RespHandler<CommonResult> handler);

    /** 查询搜网状态 */
    public abstract RequestHandle checkSearchNetworkStatus(RespHandler<SearchNetworkStatus> handler);

    /** 查询可用网络结果 */
    public abstract RequestHandle getAroundNetwork(RespHandler<SearchNetworkResult> handler);

    /** 搜索网络 */
    public abstract RequestHandle scanAroundNetwork(RespHandler<CommonResult> handler);

    /** 注册网络 */
    public abstract RequestHandle setHandNetwork(String id, String name, String rat, RespHandler<CommonResult> handler);

    /** 查询网络注册状态 */
    public abstract RequestHandle checkHandNetwork(RespHandler<CheckSetHandNetwork> handler);

}
