/*
 * Records a recharge order as a VIRTUALCURRENCY record without an action; amount stays a string
 * and the result is stored as its GATAOrderResult ordinal, giving the content that RechargeBean
 * shows.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.GATAConstant.GATAOrderResult;

public class GATAVirtualCurrencyDao extends GATABaseDao {
	public void onRecharge(Context ctx, String transactionId, String itemId, String amount, String currencyType,
			String paymentType, GATAOrderResult result) {
		save(ctx, GATAConstant.VIRTUALCURRENCY, -1, "transactionId", transactionId, "itemId", itemId, "amount", amount,
				"currencyType", currencyType, "paymentType", paymentType, "result", result.ordinal());
	}
}
