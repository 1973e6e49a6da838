/*
 * Sign-in code fills this process-wide object and other code reads it. isValid decides whether a
 * user counts as signed in; the wrapper test clears the token to make a payment stop as not logged
 * in.
 */
package com.soltaza.wrapper.bean;

/** The signed-in user, one shared instance. */
public class HJUserInfo {
	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares one
	 * mutable object. Nothing here synchronizes access to it.
	 */
	private static final HJUserInfo instance = new HJUserInfo();
	private String userId, token, channel, appId, ext;

	public static HJUserInfo getInstance() {
		return instance;
	}

	/** True when a user id and a token are set and not empty. */
	public boolean isValid() {
		return userId != null && !userId.isEmpty() && token != null && !token.isEmpty();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getExt() {
		return ext;
	}
}
