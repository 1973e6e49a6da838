/*
 * A Runnable that asks the HJ server for an order id for one payment and reports the outcome by
 * sending one Message to the given Handler, so the Handler's thread receives it. A refusal text is
 * also kept in the shared HJApi.payClosedMsg.
 */
package com.soltaza.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.soltaza.HJApi;
import com.soltaza.wrapper.bean.HJInitInfo;
import com.soltaza.wrapper.bean.HJPayInfo;

import org.json.JSONObject;

/**
 * Asks the HJ server for an order id. The handler's message data holds "orderId", or
 * "payClosedMsg" when the server refuses, or nothing when it can't be reached.
 */
public class GetOrderIdThread implements Runnable {
	private final HJPayInfo payInfo;
	private final HJInitInfo initInfo;
	private final String channel;
	private final Handler handler;

	public GetOrderIdThread(HJPayInfo payInfo, HJInitInfo initInfo, String channel, Handler handler) {
		this.payInfo = payInfo;
		this.initInfo = initInfo;
		this.channel = channel;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The message is obtained before the request so that exactly one is sent on every path.
		// When the request throws, its data bundle stays empty.
		Message m = handler.obtainMessage();
		try {
			// toPlainString keeps the amount out of exponent form, so a BigDecimal of 1E+1 is sent
			// as "10". A null amount throws here and ends in the catch.
			JSONObject answer = HJApi.request("order", "gameId", initInfo.getGameId(), "channel", channel,
					"userId", payInfo.getChannelUserId(), "amount", payInfo.getMoneyAmount().toPlainString(),
					"productId", payInfo.getProductId(), "productName", payInfo.getProductName(),
					"serverId", payInfo.getServerId(), "appUserId", payInfo.getAppUserId(),
					"cpInfo", payInfo.getCpInfo(), "payExt", payInfo.getPayExt());
			if (answer.has("orderId")) {
				m.getData().putString("orderId", answer.getString("orderId"));
			} else {
				// Without "orderId" the answer counts as a refusal. If "msg" is also missing,
				// getString throws, the catch runs and the message goes out empty.
				HJApi.payClosedMsg = answer.getString("msg");
				m.getData().putString("payClosedMsg", HJApi.payClosedMsg);
			}
		} catch (Exception e) {
			Log.w("GetOrderIdThread", e);
		}
		m.sendToTarget();
	}
}
