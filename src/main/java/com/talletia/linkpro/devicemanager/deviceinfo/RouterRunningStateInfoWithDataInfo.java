/*
 * Pairs a running-state record with a data-plan record, both created at construction so neither
 * starts null.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * description: 查询路由器信息的结构体
 */
public class RouterRunningStateInfoWithDataInfo {
    public RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();

    public DataPlanInfo dataPlanInfo = new DataPlanInfo();
}
