/*
 * Last step of the chain: if the reply reports sync done, the stored light settings are sent with
 * the original response handler; otherwise that handler gets onFailure with -501 and no request is
 * made.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

class SyntimeDoneHandler extends RespHandler<SyntimeDone> {

	final SntptimeHandler sntptimeHandler;

	public SyntimeDoneHandler(SntptimeHandler sntptimeHandler, CallbackInterface callback) {
		super(callback);
		this.sntptimeHandler = sntptimeHandler;
	}

	@Override
	public void onSuccess(SyntimeDone date) {
		boolean isSyndone = date.isSyndone();
		if (isSyndone) {
			// Three back-references lead to the SystimeHandler fields that were set at the start
			// of the chain.
			RespHandler resphandler = sntptimeHandler.nitztimeHandler.systimeHandler.handler;
			IndicateLightBean mode = sntptimeHandler.nitztimeHandler.systimeHandler.bean;
			HttpApiDevice.getInstance().setIndicateLightInfo(mode, resphandler, false);
		} else {
			RespHandler resphandler = sntptimeHandler.nitztimeHandler.systimeHandler.handler;
			resphandler.onFailure(-501);
		}
	}
}
