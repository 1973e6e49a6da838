/*
 * Names the outcomes a wrapper reports back, each with readable text.
 */
package com.soltaza.wrapper;

public enum HJResultCode {
	INIT_SUCCESS("Init succeeded"), INIT_FAILED("Init failed"), LOGIN_SUCCESS("Login succeeded"),
	LOGIN_FAILED("Login failed"), LOGIN_CANCEL("Login cancelled"), LOGOUT_SUCCESS("Logout succeeded"),
	PAY_SUCCESS("Pay succeeded"), PAY_FAILURE("Pay failed"), PAY_CANCEL("Pay cancelled"),
	HJ_NOT_LOGIN("Not logged in"), EXIT_GAME("Exit game");

	private final String message;

	HJResultCode(String message) {
		this.message = message;
	}

	/** The message handed on with the code. */
	@Override
	public String toString() {
		return message;
	}
}
