/*
 * Records item purchase, consumption and gain as three record types without an action; each method
 * only packs its arguments under same-named keys, in argument order.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;

public class GATAItemDao extends GATABaseDao {
	public void purchase(Context ctx, String itemType, String itemId, int itemNum, int itemUnionPrice,
			String currencyType, String transactionId, int coinNum) {
		// Numeric arguments are stored as JSON numbers and strings as JSON strings, so the
		// uploaded content keeps these types.
		save(ctx, GATAConstant.ITEM_PURCHASE, -1, "itemType", itemType, "itemId", itemId, "itemNum", itemNum,
				"itemUnionPrice", itemUnionPrice, "currencyType", currencyType, "transactionId", transactionId,
				"coinNum", coinNum);
	}

	public void consume(Context ctx, String itemType, String itemId, int itemNum, String reason, int coinNum) {
		save(ctx, GATAConstant.ITEM_CONSUME, -1, "itemType", itemType, "itemId", itemId, "itemNum", itemNum,
				"reason", reason, "coinNum", coinNum);
	}

	public void get(Context ctx, String itemType, String itemId, int itemNum, String reason, int coinNum) {
		save(ctx, GATAConstant.ITEM_GET, -1, "itemType", itemType, "itemId", itemId, "itemNum", itemNum,
				"reason", reason, "coinNum", coinNum);
	}
}
