/*
 * Exposes a stored recharge record's content string unchanged, with no action or time added.
 */
package com.quadatix.android.gatasdkbase.bean;

/**
 * A stored recharge record as ShowRechargeStart lists it: its content already holds the transaction,
 * item, amount, currency, payment type and result.
 */
public class RechargeBean {
	private String json;

	public void initBean(GATAEventBean bean) {
		json = bean.getContent();
	}

	public String getjson() {
		return json;
	}
}
