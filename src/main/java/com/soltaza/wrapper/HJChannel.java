/*
 * Lists the channels a wrapper can report, each with its short code.
 */
package com.soltaza.wrapper;

public enum HJChannel {
	CHANNEL_BAIDU("baidu");

	private final String code;

	HJChannel(String code) {
		this.code = code;
	}

	/** Prefixes the user ids of this channel's sign-ins. */
	public String getCode() {
		return code;
	}
}
