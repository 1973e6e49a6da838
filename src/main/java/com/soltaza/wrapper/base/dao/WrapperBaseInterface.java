/*
 * Declares what a channel wrapper must provide: start-up, sign-in and account changes, payment,
 * lifecycle forwarding and optional extras. Results come back through HJResultDispatchListener
 * callbacks, not return values. Each has-method tells a caller whether the matching optional call
 * is supported.
 */
package com.soltaza.wrapper.base.dao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltaza.wrapper.bean.HJOrderInfo;
import com.soltaza.wrapper.bean.HJPayInfo;
import com.soltaza.wrapper.bean.HJShareParams;
import com.soltaza.wrapper.bean.HJUserInfo;
import com.soltaza.wrapper.listener.HJResultDispatchListener;

import org.json.JSONObject;

/** What a channel wrapper offers the game. */
public interface WrapperBaseInterface {
	/**
	 * login, switchAccount, logout and exitGame take no listener. The wrapper test sees exitGame's
	 * code arrive at the listener passed here, so init is to be called before them.
	 */
	void init(Activity context, HJResultDispatchListener<HJUserInfo> listener);

	void login();

	void switchAccount();

	/**
	 * The listener gets the order outcome. The wrapper test sees it called with -2 when no user is
	 * signed in.
	 */
	void pay(Activity context, HJPayInfo payInfo, HJResultDispatchListener<HJOrderInfo> listener);

	void onResume(Activity context);

	void onPause(Activity context);

	void onDestroy(Activity context);

	void onNewIntent(Intent intent);

	void onStart(Activity context);

	void onStop(Activity context);

	void onRestart(Activity context);

	/**
	 * The wrapper test sees the float view shown after a sign-in and gone after exitGame.
	 */
	void createFlowView(Activity context);

	void removeFlowView(Activity context);

	void onConfigurationChanged(Activity context);

	String getChannel();

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void setChannelUserId(String channelUserId);

	void onSaveInstanceState(Bundle outState);

	void antiAddictionQuery(Activity activity, HJResultDispatchListener<String> listener);

	void hjRealNameRegister(Activity activity, String extension, HJResultDispatchListener<String> listener);

	boolean hasSwitchAccount();

	boolean hasLogout();

	boolean hasAntiAddictionQuery();

	boolean hasHjRealNameRegister();

	boolean isShowUserCenter();

	void logout();

	void exitGame();

	void enterUserCenter(Activity activity, HJResultDispatchListener<String> listener);

	boolean hasGaeaSubmitExtendData();

	void gaeaSubmitExtendData(Activity activity, String extendType, JSONObject extendData);

	boolean hasHjShare();

	void hjShare(Activity activity, HJShareParams shareParams, HJResultDispatchListener<String> listener);

	boolean hasHjSocialContact();

	void hjSocialContact(Activity activity);

	void other(Activity activity);
}
