/*
 * Carries an order's id and amount as the result handed to a pay listener.
 */
package com.soltaza.wrapper.bean;

public class HJOrderInfo {
	private String orderId;
	private float orderAmount;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}
}
