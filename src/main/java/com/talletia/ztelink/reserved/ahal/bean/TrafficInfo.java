/*
 * Receives two parallel sets of traffic counters, a plain set and a flux_ set, through boxed
 * setters, and maps one set onto a new DataTrafficInfo. Most values are write-only. The five
 * getters cover the monthly counters and realtime throughput, and they read the plain set only.
 * toDataTrafficInfo chooses a whole set at once, so the totals, clear date and auto-clear switch
 * in its result never mix fields from both sets.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;

public class TrafficInfo extends BeanBase {
    /**
     * Counters are primitive longs, so any field whose setter is never called reads as 0.
     * toDataTrafficInfo treats 0 as "not filled" when it chooses a set.
     */
    private long total_tx_bytes;
    private long total_rx_bytes;
    private long total_time;
    private long monthly_tx_bytes;
    private long monthly_rx_bytes;
    private long monthly_time;
    private long realtime_tx_bytes;
    private long realtime_rx_bytes;
    private long realtime_time;
    private long realtime_tx_thrpt;
    private long realtime_rx_thrpt;
    private int traffic_clear_date;
    /**
     * Raw switch text, parsed later by SwitchStatus.fromStringValue. It starts as an empty string
     * rather than null.
     */
    private String wan_auto_clear_flow_data_switch = "";
    private long flux_total_tx_bytes;
    private long flux_total_rx_bytes;
    private long flux_total_time;
    private long flux_monthly_tx_bytes;
    private long flux_monthly_rx_bytes;
    private long flux_realtime_tx_bytes;
    private long flux_realtime_rx_bytes;
    private long flux_realtime_time;
    private long flux_realtime_tx_thrpt;
    private long flux_realtime_rx_thrpt;
    private int flux_clear_date;
    private String flux_auto_clear_flow_data_switch = "";

    /**
     * Like every boxed setter here, this unboxes its argument, so null throws NullPointerException
     * instead of leaving the field at 0.
     */
    public void setTotal_tx_bytes(Long total_tx_bytes) {
        this.total_tx_bytes = total_tx_bytes;
    }

    public void setTotal_rx_bytes(Long total_rx_bytes) {
        this.total_rx_bytes = total_rx_bytes;
    }

    public void setTotal_time(Long total_time) {
        this.total_time = total_time;
    }

    public long getMonthly_tx_bytes() {
        return monthly_tx_bytes;
    }

    public void setMonthly_tx_bytes(Long monthly_tx_bytes) {
        this.monthly_tx_bytes = monthly_tx_bytes;
    }

    public long getMonthly_rx_bytes() {
        return monthly_rx_bytes;
    }

    public void setMonthly_rx_bytes(Long monthly_rx_bytes) {
        this.monthly_rx_bytes = monthly_rx_bytes;
    }

    public long getMonthly_time() {
        return monthly_time;
    }

    public void setMonthly_time(Long monthly_time) {
        this.monthly_time = monthly_time;
    }

    public void setRealtime_tx_bytes(Long realtime_tx_bytes) {
        this.realtime_tx_bytes = realtime_tx_bytes;
    }

    public void setRealtime_rx_bytes(Long realtime_rx_bytes) {
        this.realtime_rx_bytes = realtime_rx_bytes;
    }

    public void setRealtime_time(Long realtime_time) {
        this.realtime_time = realtime_time;
    }

    public long getRealtime_tx_thrpt() {
        return realtime_tx_thrpt;
    }

    public void setRealtime_tx_thrpt(Long realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public long getRealtime_rx_thrpt() {
        return realtime_rx_thrpt;
    }

    public void setRealtime_rx_thrpt(Long realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public void setTraffic_clear_date(Integer traffic_clear_date) {
        this.traffic_clear_date = traffic_clear_date;
    }

    public void setWan_auto_clear_flow_data_switch(String wan_auto_clear_flow_data_switch) {
        this.wan_auto_clear_flow_data_switch = wan_auto_clear_flow_data_switch;
    }

    public void setFlux_total_tx_bytes(Long flux_total_tx_bytes) {
        this.flux_total_tx_bytes = flux_total_tx_bytes;
    }

    public void setFlux_total_rx_bytes(Long flux_total_rx_bytes) {
        this.flux_total_rx_bytes = flux_total_rx_bytes;
    }

    public void setFlux_total_time(Long flux_total_time) {
        this.flux_total_time = flux_total_time;
    }

    public void setFlux_monthly_tx_bytes(Long flux_monthly_tx_bytes) {
        this.flux_monthly_tx_bytes = flux_monthly_tx_bytes;
    }

    public void setFlux_monthly_rx_bytes(Long flux_monthly_rx_bytes) {
        this.flux_monthly_rx_bytes = flux_monthly_rx_bytes;
    }

    public void setFlux_realtime_tx_bytes(Long flux_realtime_tx_bytes) {
        this.flux_realtime_tx_bytes = flux_realtime_tx_bytes;
    }

    public void setFlux_realtime_rx_bytes(Long flux_realtime_rx_bytes) {
        this.flux_realtime_rx_bytes = flux_realtime_rx_bytes;
    }

    public void setFlux_realtime_time(Long flux_realtime_time) {
        this.flux_realtime_time = flux_realtime_time;
    }

    public void setFlux_realtime_tx_thrpt(Long flux_realtime_tx_thrpt) {
        this.flux_realtime_tx_thrpt = flux_realtime_tx_thrpt;
    }

    public void setFlux_realtime_rx_thrpt(Long flux_realtime_rx_thrpt) {
        this.flux_realtime_rx_thrpt = flux_realtime_rx_thrpt;
    }

    public void setFlux_clear_date(Integer flux_clear_date) {
        this.flux_clear_date = flux_clear_date;
    }

    public void setFlux_auto_clear_flow_data_switch(String flux_auto_clear_flow_data_switch) {
        this.flux_auto_clear_flow_data_switch = flux_auto_clear_flow_data_switch;
    }

    /**
     * Totals since the last reset; the flux_ values stand in when the router fills only those.
     */
    public DataTrafficInfo toDataTrafficInfo() {
        // The flux set is chosen only when all three plain totals are 0 and at least one flux
        // total is nonzero. Example: total_tx_bytes=0, total_rx_bytes=0, total_time=0 and
        // flux_total_rx_bytes=5000 give flux=true. If total_time were 12 instead, the plain set
        // would win even though both its byte counts are 0. When both sets are entirely zero, the
        // plain zeros are used.
        boolean flux = total_tx_bytes == 0 && total_rx_bytes == 0 && total_time == 0
                && (flux_total_tx_bytes != 0 || flux_total_rx_bytes != 0 || flux_total_time != 0);
        // A new DataTrafficInfo is built on each call. This bean is only read, never changed, so
        // repeated calls give equal results.
        DataTrafficInfo info = new DataTrafficInfo();
        info.setTotalDataSent(flux ? flux_total_tx_bytes : total_tx_bytes);
        info.setTotalDataReceived(flux ? flux_total_rx_bytes : total_rx_bytes);
        info.setTotalPppConnectedTime(flux ? flux_total_time : total_time);
        // The clear date follows the same choice as the totals, so a flux reading never takes
        // traffic_clear_date.
        info.setClearDate(flux ? flux_clear_date : traffic_clear_date);
        // The result compares enum identity: only a value that fromStringValue maps to SWITCH_ON
        // gives true, and any other result gives false.
        info.setClearSwitch(SwitchStatus.SWITCH_ON == SwitchStatus.fromStringValue(
                flux ? flux_auto_clear_flow_data_switch : wan_auto_clear_flow_data_switch));
        return info;
    }
}
