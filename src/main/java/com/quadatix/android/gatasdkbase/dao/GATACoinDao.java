/*
 * Records coin losses and gains as COIN_LOST or COIN_GAIN records without an action; each stores
 * the reason, coin type, amount moved and the left value as given.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;

public class GATACoinDao extends GATABaseDao {
	public void lost(Context ctx, String reason, String coinType, long lost, long left) {
		save(ctx, GATAConstant.COIN_LOST, -1, "reason", reason, "coinType", coinType, "lost", lost, "left", left);
	}

	public void gain(Context ctx, String reason, String coinType, long gain, long left) {
		save(ctx, GATAConstant.COIN_GAIN, -1, "reason", reason, "coinType", coinType, "gain", gain, "left", left);
	}
}
