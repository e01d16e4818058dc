package app.remote;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Reads send a cmd field list to goform_get_cmd_process; writes send a goformId to
 * goform_set_cmd_process.
 */
public class DataUsageRemoteApi extends AbstractRemoteRequest{
	
	/**
	 * 重置流量计数器
	 * @param host
	 * @param cookie
	 * @param option
	 * @param handler
	 * @return
	 */
	public RequestHandle resetDataCounter(String host, String cookie, String option, RespHandler<CommonResult> handler) {
		RequestParams params = new RequestParams();
		params.add("goformId", "RESET_DATA_COUNTER");
		params.add("option", option);
		return sendRequest(host, cookie, "/goform/goform_set_cmd_process", params,handler);
	}
	
	/**
	 * 获取 APN 设置
	 * @param host
	 * @param cookie
	 * @param handler
	 * @return
	 */
	public RequestHandle getApnSettings(String host, String cookie, int spId /*Unused*/, RespHandler<ApnSetting> handler) {
		RequestParams params = new RequestParams();
		// spId is not sent; every call uses this same fixed field list.
		params.add("cmd", "APN_config0,APN_config1,APN_config2,APN_config3,APN_config4,APN_config5,APN_config6,APN_config7,"
				            + "APN_config8,APN_config9,ipv6_APN_config0,ipv6_APN_config1,ipv6_APN_config2,ipv6_APN_config3,ipv6_APN_config4,"
				            + "ipv6_APN_config5,ipv6_APN_config6,ipv6_APN_config7,ipv6_APN_config8,ipv6_APN_config9,APN_config10,APN_config11,"
				            + "APN_config12,APN_config13,APN_config14,APN_config15,APN_config16,APN_config17,APN_config18,APN_config19,ipv6_APN_config10,"
				            + "ipv6_APN_config11,ipv6_APN_config12,ipv6_APN_config13,ipv6_APN_config14,ipv6_APN_config15,ipv6_APN_config16,ipv6_APN_config17,"
				            + "ipv6_APN_config18,ipv6_APN_config19,apn_mode,m_profile_name,wan_apn,pdp_type,Current_index, ipv6_wan_apn,ipv6_pdp_type,apn_auto_config,ipv6_apn_auto_config,modem_main_state");
		
		// multi_data=1 goes with the multi-field cmd list above.
		params.add("multi_data", "1");
		return sendRequest(host, cookie, "/goform/goform_get_cmd_process", params, handler);
	}
		
	/**
	 * 获取日流量统计数据(31天)
	 * @param host
	 * @param cookie
	 * @param handler
	 */
	public RequestHandle getDailyFlowList(String host, String cookie, RespHandler<DailyFlowList> handler) {
		RequestParams params = new RequestParams();
		params.add("cmd", "daily_flow_information_within31_list_get");
		
		// A single page of 31 entries in descending order, so no later page is requested.
		params.add("page", "0");
		params.add("data_per_page", "31");
		params.add("order_by", "desc");//desc降序
		return sendRequest(host, cookie, "/goform/goform_get_cmd_process", params, handler);
	}

	/**
	 * 获取漫游数据开关
	 * @param host
	 * @param cookie
	 * @param handler
	 * @return
	 */
	public RequestHandle getDataRoamSwitch(String host, String cookie, RespHandler<DataRoamSwitch> handler) {
		// The fields queried come from the DataRoamSwitch type argument of the handler's
		// superclass.
		return queryBean(host, cookie, handler);
	}
	
	/**
	 * 获取连接模式状态
	 * @param host
	 * @param cookie
	 * @param handler
	 * @return
	 */
	public RequestHandle getConnectionMode(String host, String cookie, RespHandler<ConnectionMode_get> handler) {
		// Fields come from the ConnectionMode_get type argument of the handler's superclass, as
		// above.
		return queryBean(host, cookie, handler);
	}
	
	/**
	 * 获取数据连接状态
	 * @param host
	 * @param cookie
	 * @return
	 */
	public RequestHandle getMobileDataSwitch(String host, String cookie, RespHandler<MobileDataSwitch> handler) {
		RequestParams params = new RequestParams();
		params.add("cmd", "mobile_data_switch");
		
		// mobile_data_switch is a single field, so multi_data is not added.
		return sendRequest(host, cookie, "/goform/goform_get_cmd_process", params, handler);
	}
	
	/**
	 * 获取流量统计数据
	 * @param host
	 * @param cookie
	 * @param hadler
	 * @return
	 */
	public RequestHandle getTrafficInfo(String host, String cookie, RespHandler<TrafficInfo> hadler) {
		RequestParams params = new RequestParams();
		// multi_data=1 goes with the multi-field cmd list below.
		params.add("multi_data", "1");
		params.add("cmd", "total_tx_bytes,total_rx_bytes,total_time,monthly_tx_bytes,monthly_rx_bytes,"
						  + "monthly_time,realtime_tx_bytes,realtime_rx_bytes,realtime_time,"
						  + "realtime_tx_thrpt,realtime_rx_thrpt,traffic_clear_date,wan_auto_clear_flow_data_switch");
		
		return sendRequest(host, cookie, "/goform/goform_get_cmd_process", params, hadler);
	}
	
	/**
	 * 数据上网设置
	 * @param host
	 * @param cookie
	 * @param dataLimitON   数据限制开关
	 * @param dataLimitUnit 数据单位
	 * @param dataLmitSize  流量限制大小
	 * @param percent       警告流量大小的百分比
	 * @param trafficClear  每月的清零日
	 * @param wanAoto       是否自动清零
	 * @param hander
	 * @return
	 */
	public RequestHandle setDataLimit(String host, String cookie, int dataLimitON, String dataLimitUnit, String dataLmitSize, long percent,
			int trafficClear, boolean wanAoto, RespHandler<CommonResult> hander) {

		RequestParams params = new RequestParams();
		params.add("goformId", "DATA_LIMIT_SETTING");
		// Numbers go out as decimal strings and the auto-clear flag as "on"/"off"; all six fields
		// are always sent.
		params.add("data_volume_limit_switch", String.valueOf(dataLimitON));
		params.add("data_volume_limit_unit", dataLimitUnit);
		params.add("data_volume_limit_size", dataLmitSize);
		params.add("data_volume_alert_percent", String.valueOf(percent));
		params.add("traffic_clear_date", String.valueOf(trafficClear));
		params.add("wan_auto_clear_flow_data_switch", wanAoto ? "on" : "off");
		return sendRequest(host, cookie, "/goform/goform_set_cmd_process", params, hander);
	}
	
	/**
	 * 数据上网设置
	 * @param host
	 * @param cookie
	 * @param dataLimitON   数据限制开关
	 * @param dataLimitUnit 数据单位
	 * @param dataLmitSize  流量限制大小
	 * @param percent       警告流量大小的百分比
	 * @param trafficClear  每月的清零日
	 * @param wanAoto       是否自动清零
	 * @param partialFlag   位域，决定哪些字段被提交
	 * @param hander
	 * @return
	 */
	public RequestHandle setDataLimitPartial(String host, String cookie, int dataLimitON, String dataLimitUnit, String dataLmitSize, long percent,
			int trafficClear, boolean wanAoto, RespHandler<CommonResult> hander, int partialFlag) {

		RequestParams params = new RequestParams();
		// With partialFlag 0 only goformId is sent.
		params.add("goformId", "DATA_LIMIT_SETTING");
		// 位：1 告警百分比，2 限制单位，4 自动清零，8 清零日，0x10 限制大小，0x20 限制开关
		if((partialFlag&2)==2
		 ||(partialFlag&0x10)==16){
			params.add("data_volume_limit_unit", dataLimitUnit);
			params.add("data_volume_limit_size", dataLmitSize);
		}
		if((partialFlag&1)==1){
			params.add("data_volume_alert_percent", String.valueOf(percent));
		}
		if((partialFlag&4)==4){
			params.add("wan_auto_clear_flow_data_switch", wanAoto ? "on" : "off");
		}
		if((partialFlag&8)==8){
			params.add("traffic_clear_date", String.valueOf(trafficClear));
		}
		// The switch goes out for bit 0x20, or when all five lower bits are set: 0x1f sends every
		// field, while 0x0f sends everything but the switch.
		if((partialFlag&0x20)==32
		|| (partialFlag&0x1f)==31){
			params.add("data_volume_limit_switch", String.valueOf(dataLimitON));
		}
		
		return sendRequest(host, cookie, "/goform/goform_set_cmd_process", params, hander);
	}
	
	/**
	 * 手动流量校准
	 * @param host
	 * @param cookie
	 * @param type
	 * @param hours
	 * @param dataSize
	 * @param handler
	 * @return
	 */
	public RequestHandle calibrateFlow(String host, String cookie, String type, int hours, long dataSize, RespHandler<CommonResult> handler) {
		RequestParams params = new RequestParams();
		params.add("goformId", "FLOW_CALIBRATION_MANUAL");
		params.add("calibration_way", type);
		// hours and dataSize go out as decimal strings; type is sent unchanged as calibration_way.
		params.add("time", String.valueOf(hours));
		params.add("data", String.valueOf(dataSize));
		return sendRequest(host, cookie, "/goform/goform_set_cmd_process", params, handler);
	}
	
	/**
	 * 发送 GuestActiveTimeDelay 命令
	 * @param host
	 * @param cookie
	 * @param handler
	 * @return
	 */
	public RequestHandle setGuestActiveTimeDelay(String host, String cookie, RespHandler<CommonResult> handler){
		RequestParams params = new RequestParams();
		// No parameter besides goformId is sent.
		params.add("goformId", "GuestActiveTimeDelay");
		return sendRequest(host, cookie, "/goform/goform_set_cmd_process", params, handler);
	}
}
