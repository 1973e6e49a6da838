/*
 * Process-wide holder of two timestamps, shared through its single instance; the setters only
 * store values, without synchronization, and loginTime stays -1 until setLoginTime runs.
 */
package com.quadatix.android.gatasdkbase.util;

/** When the game began and when it first started (-1 until then). */
public class GATAGameTimeUtil {
	private static final GATAGameTimeUtil instance = new GATAGameTimeUtil();
	private long beginTime;
	private long loginTime = -1;

	public static GATAGameTimeUtil getGameTimeInstance() {
		return instance;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}
}
