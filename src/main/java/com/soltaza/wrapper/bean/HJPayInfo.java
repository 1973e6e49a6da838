/*
 * Gathers what one payment request needs: the amount, the product, the game's user and server, and
 * extras passed through. GetOrderIdThread reads the product, user, server, cpInfo, payExt and
 * channel user fields and sends them as order request parameters.
 */
package com.soltaza.wrapper.bean;

import java.math.BigDecimal;

public class HJPayInfo {
	/**
	 * BigDecimal keeps the amount exact; the order request sends it with toPlainString.
	 */
	private BigDecimal moneyAmount;
	private String productId, productName, appName, appUserId, appUserName, cpInfo, appUserLevel, serverId, payExt,
			channelUserId;

	public HJPayInfo() {
	}

	/**
	 * Copies field by field, so both objects share the same BigDecimal and String values. Those
	 * are immutable and the setters replace references, so setting a field on one object
	 * afterwards leaves the other unchanged.
	 */
	public HJPayInfo(HJPayInfo o) {
		moneyAmount = o.moneyAmount;
		productId = o.productId;
		productName = o.productName;
		appName = o.appName;
		appUserId = o.appUserId;
		appUserName = o.appUserName;
		cpInfo = o.cpInfo;
		appUserLevel = o.appUserLevel;
		serverId = o.serverId;
		payExt = o.payExt;
		channelUserId = o.channelUserId;
	}

	public BigDecimal getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(BigDecimal moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public String getCpInfo() {
		return cpInfo;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}

	public void setAppUserLevel(String appUserLevel) {
		this.appUserLevel = appUserLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getPayExt() {
		return payExt;
	}

	public void setPayExt(String payExt) {
		this.payExt = payExt;
	}

	/**
	 * The channel's own user id, sent as userId in the order request.
	 */
	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}
}
