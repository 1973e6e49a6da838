// Stand-in for the Baidu game SDK's pay order (the SDK is not rebuilt).
package com.baidu.platformsdk;

public class PayOrderInfo {
	String cooperatorOrderSerial, productName;
	long totalPriceCent;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}
}
