// Stand-in for the Baidu game SDK (sign-in, billing, float view, exit dialog): answers at once, no UI, no server.
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static String uid, token;
	private static int loginResult, payResult = -31;
	private static boolean floatView;
	private static IResponse<Void> changeAccountListener, sessionInvalidListener;

	/** Test hook: the next login answers this code (-20 cancel, other non-zero failure) instead of 0. */
	public static void setLoginResult(int code) {
		loginResult = code;
	}

	/** Test hook: the next pay answers this code (0 paid, -30 cancelled) instead of -31 unpaid. */
	public static void setPayResult(int code) {
		payResult = code;
	}

	/** Test hook. */
	public static boolean isFloatViewShown() {
		return floatView;
	}

	public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> listener) {
		boolean given = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
		listener.onResponse(given ? 0 : -10, given ? "ok" : "no app id or key", null);
	}

	public static void login(IResponse<Void> listener) {
		int code = loginResult;
		loginResult = 0;
		if (code == 0) {
			// The uid is a random number made here on each successful login, while the real SDK
			// returns the signed-in Baidu account's id.
			uid = String.valueOf(100000 + (long) (Math.random() * 900000000));
			token = UUID.randomUUID().toString();
		}
		listener.onResponse(code, code == 0 ? "ok" : "login failed", null);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static void logout() {
		uid = null;
		token = null;
	}

	public static void pay(PayOrderInfo order, String callbackUrl, IResponse<PayOrderInfo> listener) {
		int code = payResult;
		payResult = -31;
		listener.onResponse(code, "pay " + code, order);
	}

	public static void showFloatView(Activity activity) {
		floatView = true;
	}

	public static void closeFloatView(Activity activity) {
		floatView = false;
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void getAnnouncementInfo(Context context) {
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	/** Test hook: the float view's account switch ends with this code (0 logged out, -20 cancelled, -21 failed). */
	public static void changeAccount(int code) {
		changeAccountListener.onResponse(code, "change account " + code, null);
	}

	/** Test hook: the session ran out. */
	public static void sessionInvalid() {
		sessionInvalidListener.onResponse(0, "session invalid", null);
	}

	public static void destroy() {
	}
}
