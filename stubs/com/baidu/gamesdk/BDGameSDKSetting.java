// Stand-in for the Baidu game SDK's init settings (the SDK is not rebuilt).
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Domain {
		DEBUG, RELEASE
	}

	public enum Orientation {
		LANDSCAPE, PORTRAIT
	}

	int appId;
	String appKey;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * Ignored here; the real SDK picks debug or release by it.
	 */
	public void setDomain(Domain domain) {
	}

	public void setOrientation(Orientation orientation) {
	}
}
