/*
 * Holds the current role's identity; only the level changes in place, through setLevel, so later
 * login and online-time records carry the new level.
 */
package com.quadatix.android.gatasdkbase.bean;

/** The role that is logged in: account, server and level. */
public class GATAUserBean {
	private String accountId;
	private String serverId;
	private int level;

	public GATAUserBean(String accountId, String serverId, int level) {
		this.accountId = accountId;
		this.serverId = serverId;
		this.level = level;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getServerId() {
		return serverId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Leaves both ids null and the level at 0.
	 */
	public void clearUserInfo() {
		accountId = null;
		serverId = null;
		level = 0;
	}
}
