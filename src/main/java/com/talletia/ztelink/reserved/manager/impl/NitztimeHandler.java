package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Second step of the time-source check that comes before setting the indicate light. When the NITZ
 * reply says automatic, it sends the light settings held by the SystimeHandler; otherwise it
 * queries the SNTP mode and hands on to SntptimeHandler.
 */
class NitztimeHandler extends RespHandler<NitztimeMode> {

	/**
	 * Kept so that later steps can reach the original bean, response handler and callback.
	 */
	final SystimeHandler systimeHandler;

	public NitztimeHandler(SystimeHandler systimeHandler, CallbackInterface callback) {
		super(callback);
		this.systimeHandler = systimeHandler;
	}

	@Override
	public void onSuccess(NitztimeMode date) {
		boolean isNITZauto = date.isNITZauto();
		if (isNITZauto) {
			RespHandler resphandler = systimeHandler.handler;
			IndicateLightBean mode = systimeHandler.bean;
			HttpApiDevice.getInstance().setIndicateLightInfo(mode, resphandler, false);
		} else {
			RespHandler<SntptimeMode> handler = new SntptimeHandler(this, systimeHandler.callback);
			HttpApiWlan.getInstance().getSntptimeMode(handler);
		}
	}
}
