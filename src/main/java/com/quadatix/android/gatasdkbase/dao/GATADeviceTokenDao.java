/*
 * Records a device token registration and the receipt or opening of a push message, all without an
 * action; push records store the given value under the GATAAgent.GAEALOG key.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAAgent;
import com.quadatix.android.gatasdkbase.GATAConstant;

public class GATADeviceTokenDao extends GATABaseDao {
	public void registDeviceToken(Context ctx, String deviceToken) {
		save(ctx, GATAConstant.DEVICE_TOKEN, -1, "deviceToken", deviceToken);
	}

	public void openPushMessage(Context ctx, String gaealog) {
		save(ctx, GATAConstant.PUSH_MESSAGE_OPEN, -1, GATAAgent.GAEALOG, gaealog);
	}

	public void receivePushMessage(Context ctx, String gaealog) {
		save(ctx, GATAConstant.PUSH_MESSAGE_RECEIVE, -1, GATAAgent.GAEALOG, gaealog);
	}
}
