/*
 * First step of a chain that decides whether to send indicate-light settings. A reply with SNTP
 * auto sends them at once; otherwise the NITZ mode is fetched and NitztimeHandler continues. Each
 * later step keeps a reference to the step before it.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

class SystimeHandler extends RespHandler<SystimeMode> {

	final CallbackInterface callback;
	final IndicateLightBean bean;
	final RespHandler handler;
    final DeviceManagerImplement outer;

	/**
	 * superCallback goes to this handler's own base class, while callback is stored and handed to
	 * the base class of each later step.
	 */
	public SystimeHandler(DeviceManagerImplement outer, CallbackInterface superCallback, IndicateLightBean bean, RespHandler handler, CallbackInterface callback) {
		super(superCallback);
        this.outer = outer;
		this.bean = bean;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void onSuccess(SystimeMode date) {
		boolean isNTPauto = date.isSNTPAuto();
		if (isNTPauto) {
			HttpApiDevice.getInstance().setIndicateLightInfo(bean, handler, false);
		} else {
			// This local handler shadows the field only within this branch; the if branch sends
			// the request with the field passed in at construction.
			RespHandler<NitztimeMode> handler = new NitztimeHandler(this, callback);
			HttpApiWlan.getInstance().getNitztimeMode(handler);
		}
	}
}
