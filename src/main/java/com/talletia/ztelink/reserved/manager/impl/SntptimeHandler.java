/*
 * Third step of the chain: an SNTP reply marked manual lets the stored light settings be sent,
 * while any other reply moves on to asking whether time sync is done, through SyntimeDoneHandler.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

class SntptimeHandler extends RespHandler<SntptimeMode> {

	final NitztimeHandler nitztimeHandler;

	public SntptimeHandler(NitztimeHandler nitztimeHandler, CallbackInterface callback) {
		super(callback);
		this.nitztimeHandler = nitztimeHandler;
	}

	@Override
	public void onSuccess(SntptimeMode date) {
		boolean issntpmanual = date.isSNTPmanual();
		if (issntpmanual) {
			// The original bean and handler are reached through two back-references, first
			// nitztimeHandler and then systimeHandler.
			RespHandler resphandler = nitztimeHandler.systimeHandler.handler;
			IndicateLightBean mode = nitztimeHandler.systimeHandler.bean;
			HttpApiDevice.getInstance().setIndicateLightInfo(mode, resphandler, false);
		} else {
			// The callback handed to the next step is the one first passed to SystimeHandler as
			// its callback argument.
			RespHandler<SyntimeDone> handler = new SyntimeDoneHandler(this, nitztimeHandler.systimeHandler.callback);
			HttpApiWlan.getInstance().getSynDoneMode(handler);
		}
	}
}
