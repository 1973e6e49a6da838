/*
 * Connects the Baidu game SDK (BDGameSDK) to WrapperBaseInterface behind one lazily created
 * instance. init must run first: it stores the activity and the result listener, loads initInfo,
 * starts the SDK and registers account-switch and session listeners, and login, pay and exitGame
 * all read that state. The handler built in the constructor is given to HJApi.checkUpdate,
 * checkActive and handleMsg. It turns some message codes into init and login results, which are
 * posted to the UI thread through callBack. Pay first gets an order id from GetOrderIdThread on a
 * background thread, then calls the Baidu pay with amounts in cents and reports the result to its
 * own listener.
 */
package com.soltaza.wrapper.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.soltaza.HJApi;
import com.soltaza.thread.GetOrderIdThread;
import com.soltaza.wrapper.HJChannel;
import com.soltaza.wrapper.HJResultCode;
import com.soltaza.wrapper.base.dao.WrapperBaseInterface;
import com.soltaza.wrapper.bean.HJInitInfo;
import com.soltaza.wrapper.bean.HJOrderInfo;
import com.soltaza.wrapper.bean.HJPayInfo;
import com.soltaza.wrapper.bean.HJShareParams;
import com.soltaza.wrapper.bean.HJUserInfo;
import com.soltaza.wrapper.listener.HJResultDispatchListener;
import com.soltaza.wrapper.util.HJInitUtil;
import com.soltaza.wrapper.util.HJPreferenceHelper;

import java.math.BigDecimal;

import org.json.JSONObject;

public class HJWrapper implements WrapperBaseInterface {
	protected static final String TAG = HJWrapper.class.getName();
	/**
	 * Created once by getInstance with double-checked locking.
	 */
	private static HJWrapper HJWrapperInstance = null;
	/**
	 * Null until initBDGameSDK loads it from HJInitUtil.getGlobalConfig; login, pay and the
	 * handler all read it.
	 */
	private HJInitInfo initInfo = null;
	private HJResultDispatchListener<HJUserInfo> hjResultDispatchListener = null;
	/**
	 * The activity given to init. It is used for the float view, for runOnUiThread in callBack and
	 * for the exit dialog.
	 */
	private Activity context = null;
	/**
	 * A copy of the latest pay request. The order handler reads this field when the order-id reply
	 * comes back, not the argument that was passed to pay.
	 */
	private HJPayInfo payInfo;
	private ActivityAdPage mActivityAdPage = null;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that calls it. The
	 * first getInstance call must therefore happen on a thread that has a Looper, normally the
	 * main thread.
	 */
	private Handler handler = null;

	public static HJWrapper getInstance() {
		if (HJWrapperInstance == null) {
			synchronized (HJWrapper.class) {
				if (HJWrapperInstance == null) {
					HJWrapperInstance = new HJWrapper();
				}
			}
		}
		return HJWrapperInstance;
	}

	private HJWrapper() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.i(TAG, "msg.what:" + msg.what);
				// Codes 1001, 1003, 1004, 1005 and 1011 become callBack codes 0, 1, 2, 2 and 2.
				// Any other code goes to HJApi.handleMsg along with this handler.
				switch (msg.what) {
				case 1001:
					/************* sdk 初始化成功 ***********************/
					callBack(0, HJResultCode.INIT_SUCCESS.toString(), null);
					break;
				case 1003:
					HJApi.hideActive();
					Log.i(TAG, "登陆成功：uid" + HJUserInfo.getInstance().getUserId() + ",token:" + HJUserInfo.getInstance().getToken());
					// Shows the Baidu float view only after login succeeds.
					createFlowView(context);// 创建悬浮窗
					callBack(1, HJResultCode.LOGIN_SUCCESS.toString(), HJUserInfo.getInstance());
					break;
				case 1004:
				case 1005:
				case 1011:
					/******************登陆失败 或者 请求登陆失败*****************/ 
					callBack(2, HJResultCode.LOGIN_FAILED.toString(), null);
					break;
				default:
					HJApi.handleMsg(msg.what, msg.getData(), context, initInfo, getChannel(), handler);
				}
			}
		};
	}

	@Override
	public void init(Activity context, HJResultDispatchListener<HJUserInfo> hjResultDispatchListener) {
		this.context = context;
		this.hjResultDispatchListener = hjResultDispatchListener;

		// 百度活动广告页
		mActivityAdPage = new ActivityAdPage(context, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
				Log.i(TAG, "mActivityAdPage onClose");
			}
		});
		initBDGameSDK(context, hjResultDispatchListener);

		/** *****************设置切换账号事件监听************************************* */
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.d(TAG, "设置切换账号事件监听 ---登陆返回码：" + resultCode + ",描述：" + resultDesc);
				// -21 gives 2 with LOGIN_CANCEL, -20 gives 3 with LOGIN_CANCEL, 0 gives 4 with
				// LOGOUT_SUCCESS, and other codes are ignored. These dispatch directly, without
				// callBack's UI-thread posting.
				switch (resultCode) {
				case -21:
					if (hjResultDispatchListener != null) {
						hjResultDispatchListener.dispatchResult(2, HJResultCode.LOGIN_CANCEL.toString(), null);
					}
					break;
				case -20:
					if (hjResultDispatchListener != null) {
						hjResultDispatchListener.dispatchResult(3, HJResultCode.LOGIN_CANCEL.toString(), null);
					}
					break;
				case 0:
					if (hjResultDispatchListener != null) {
						hjResultDispatchListener.dispatchResult(4, HJResultCode.LOGOUT_SUCCESS.toString(), null);
					}
					break;
				default:
					break;
				}
			}
		});
		// 设置监听session 失效
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only result code 0 is reported, as the same logout code 4 that logout() sends.
				if (resultCode == 0) {
					Log.d(TAG, "监听session失效,重登陆！");
					if (hjResultDispatchListener != null) {
						hjResultDispatchListener.dispatchResult(4, HJResultCode.LOGOUT_SUCCESS.toString(), null);
					}
				}
			}
		});
	}

	@Override
	public void login() {
		doSdkLogin(context, hjResultDispatchListener);
	}

	@Override
	public void switchAccount() {
		doSdkSwitchAccount(context, hjResultDispatchListener);
	}

	@Override
	public void pay(Activity context, final HJPayInfo newpayInfo, final HJResultDispatchListener<HJOrderInfo> hjResultDispatchListener) {
		// While HJApi reports loading, the call returns without a callback, so a second pay call
		// made during that time gets no result.
		if (HJApi.IsLoading()) {
		} else {
			this.payInfo = new HJPayInfo(newpayInfo);
			Log.e(TAG, "pay begin");
			// The loading indicator is hidden on each path below: a null amount, no valid user,
			// and the first line of payHandler.
			HJApi.showLoading(context);// 显示进度条
			BigDecimal amount = this.payInfo.getMoneyAmount();
			if (amount == null) {
				HJApi.hideLoading();
				if (hjResultDispatchListener != null) {
					hjResultDispatchListener.dispatchResult(-2, HJResultCode.PAY_FAILURE.toString(), null);
				}
			} else {
				// 金额四舍五入保留两位小数
				this.payInfo.setMoneyAmount(amount.setScale(2, BigDecimal.ROUND_HALF_UP));
				Log.i(TAG, this.payInfo.getMoneyAmount().toString());
				// The user id was set by doSdkLogin as channel code, "|", Baidu uid, and it is
				// passed on as the channel user id.
				if (HJUserInfo.getInstance() != null && HJUserInfo.getInstance().isValid()) {
					this.payInfo.setChannelUserId(HJUserInfo.getInstance().getUserId());
					final Handler payHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							HJApi.hideLoading();
							Bundle data = msg.getData();

							// A non-null "orderId" in the reply Bundle from GetOrderIdThread means
							// an order was created.
							if (data.getString("orderId") != null) {// 成功从服务器上获取订单号
								final HJOrderInfo hjOrderInfo = new HJOrderInfo();
								hjOrderInfo.setOrderAmount(HJWrapper.this.payInfo.getMoneyAmount().floatValue());
								hjOrderInfo.setOrderId(data.getString("orderId"));
								final PayOrderInfo mPayOrderInfo = new PayOrderInfo();
								mPayOrderInfo.setCooperatorOrderSerial(data.getString("orderId"));
								mPayOrderInfo.setProductName(HJWrapper.this.payInfo.getProductName());
								// 以分为单位
								mPayOrderInfo.setTotalPriceCent(HJWrapper.this.payInfo.getMoneyAmount().movePointRight(2).longValue());
								// 调试模式下的支付回调URL
								String debugCallbackUrl = null;
								// Outside debug mode the callback URL stays null when it is passed
								// to BDGameSDK.pay.
								if (initInfo.isDebug()) {
									debugCallbackUrl = "http://pay-callback.example/pay_baidu.php";
								}
								BDGameSDK.pay(mPayOrderInfo, debugCallbackUrl, new IResponse<PayOrderInfo>() {// 调用,传入回调监听
									@Override
									public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
										/**
										 * 状态码：
										 * 0 ：支付成功，注意：后续等待服务器最终支付成功回调
										 * -30,//支付取消
										 * -31,//支付失败
										 * -32,//支付进行中，查询订单以及最终支付结果 出现在用户支付过程中关闭了支付页
										 */
										switch (resultCode) {
										// 0 maps to 10, -30 to 12, and both -31 and -32 to 11. Any
										// other code dispatches nothing.
										case 0:
											hjResultDispatchListener.dispatchResult(10, HJResultCode.PAY_SUCCESS.toString(), hjOrderInfo);
											break;
										case -30:
											hjResultDispatchListener.dispatchResult(12, HJResultCode.PAY_CANCEL.toString(), hjOrderInfo);
											break;

										case -31:
											hjResultDispatchListener.dispatchResult(11, HJResultCode.PAY_FAILURE.toString(), hjOrderInfo);
											break;
										case -32:
											hjResultDispatchListener.dispatchResult(11, HJResultCode.PAY_FAILURE.toString(), hjOrderInfo);
											break;
										}
									}
								});
							} else {
								// With no order id the result is failure code 11. The message
								// dialog is shown first only if "payClosedMsg" is present.
								if (data.getString("payClosedMsg") != null) {// 支付出错
									HJApi.showMsgDialog(context);
								}
								if (hjResultDispatchListener != null) {// 订单号获取失败
									hjResultDispatchListener.dispatchResult(11, HJResultCode.PAY_FAILURE.toString(), null);
								}
							}
						}
					};
					// 从服务器上获取订单号
					new Thread(new GetOrderIdThread(this.payInfo, this.initInfo, getChannel(), payHandler)).start();
				} else {
					HJApi.hideLoading();
					if (hjResultDispatchListener != null) {
						hjResultDispatchListener.dispatchResult(-2, HJResultCode.HJ_NOT_LOGIN.toString(), null);
					}
				}
			}

		}
	}

	/**
	 * A stored "ORIENTATION" preference takes priority. The isLandScape value only supplies its
	 * default. For example, with landScape false and nothing stored, the default is 1, which gives
	 * PORTRAIT. A stored 0 or any value other than 1 gives LANDSCAPE.
	 */
	public static BDGameSDKSetting.Orientation getOrientation(Context mContext, HJInitInfo initInfo) {
		BDGameSDKSetting.Orientation mOrientation = BDGameSDKSetting.Orientation.LANDSCAPE;
		// 0：横屏，1：竖屏
		int landOri  = 0;
		if (!initInfo.isLandScape()) {
			landOri = 1;
		}
		int ori = HJPreferenceHelper.getIntValue(mContext, "ORIENTATION", landOri);
		switch (ori) {
		case 1:
			mOrientation = BDGameSDKSetting.Orientation.PORTRAIT;
			break;
		default:
			mOrientation = BDGameSDKSetting.Orientation.LANDSCAPE;
			break;
		}
		return mOrientation;
	}

	/**
	 * 初始化百度SDK
	 */
	private void initBDGameSDK(final Activity context, final HJResultDispatchListener<HJUserInfo> hjResultDispatchListener) {
		// initInfo is loaded here, before the settings are built, because appId, appKey, the debug
		// flag and the orientation all come from it.
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// 初始化百度CP appId
		initInfo = HJInitUtil.getGlobalConfig(context);
		mBDGameSDKSetting.setAppID(Integer.parseInt(initInfo.getAppId()));
		// 初始化百度CP appKey
		mBDGameSDKSetting.setAppKey(initInfo.getAppKey());
		// 初始化服务器正式或开发环境、
		mBDGameSDKSetting.setDomain(initInfo.isDebug() ? BDGameSDKSetting.Domain.DEBUG : BDGameSDKSetting.Domain.RELEASE);
		// 设置横竖屏的代码
		mBDGameSDKSetting.setOrientation(getOrientation(context, initInfo));
		BDGameSDK.init(context, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// On success nothing is dispatched here. Code 0 (INIT_SUCCESS) comes only from the
				// handler's 1001 case. Failure sends -1 directly, with no null check on the
				// listener.
				switch (resultCode) {
				case 0:// 初始化成功
					// 初始化成功之后获取公告信息
					BDGameSDK.getAnnouncementInfo(context);
					// 检测更新
					HJApi.checkUpdate(initInfo, getChannel(), handler);
					break;
				default:// 初始化失败
					hjResultDispatchListener.dispatchResult(-1, HJResultCode.INIT_FAILED.toString(), null);
					break;
				}
			}

		});
	}

	/** *****************登陆************************************* */
	private void doSdkLogin(Activity context, final HJResultDispatchListener<HJUserInfo> res) {
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.d("login", "this resultCode is " + resultCode);
				HJUserInfo mHJUserInfo = HJUserInfo.getInstance();
				// On success the token and a user id such as "C|123" (channel code C, uid 123) are
				// stored, then HJApi.checkActive runs with the handler. LOGIN_SUCCESS is sent
				// later, from the handler's 1003 case. -20 dispatches 3 and any other code
				// dispatches 2, each with the shared user info.
				switch (resultCode) {
				case 0:
					/************************ sdk 登陆成功 ********************************/
					Log.d(TAG, "登陆成功!Token:" + BDGameSDK.getLoginAccessToken() + ",uid:" + BDGameSDK.getLoginUid());
					mHJUserInfo.setToken(BDGameSDK.getLoginAccessToken());
					mHJUserInfo.setUserId(getChannel() + "|" + BDGameSDK.getLoginUid());
					mHJUserInfo.setChannel(getChannel());
					mHJUserInfo.setAppId(initInfo.getAppId());
					HJApi.checkActive(context, initInfo, getChannel(), handler);
					break;
				case -20:
					res.dispatchResult(3, HJResultCode.LOGIN_CANCEL.toString(), mHJUserInfo);
					break;
				default:
					res.dispatchResult(2, HJResultCode.LOGIN_FAILED.toString(), mHJUserInfo);
					break;
				}
			}
		});
	}

	/** *****************切换账号************************************* */
	private void doSdkSwitchAccount(Activity context, final HJResultDispatchListener<HJUserInfo> hjResultDispatchListener) {
		// Logs out of Baidu and starts a new login without sending the logout code 4 that logout()
		// sends.
		BDGameSDK.logout();
		doSdkLogin(context, hjResultDispatchListener);
	}

	@Override
	public void onResume(Activity context) {
		if (mActivityAdPage != null) {
			mActivityAdPage.onResume();
		}
	}

	@Override
	public void onPause(Activity context) {
		if (mActivityAdPage != null) {
			mActivityAdPage.onPause();
		}
	}

	@Override
	public void onDestroy(Activity context) {
		if (mActivityAdPage != null) {
			// The ad page is torn down before BDGameSDK.destroy.
			mActivityAdPage.onDestroy();
		}
		// 销毁百度sdk
		BDGameSDK.destroy();
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStart(Activity context) {

	}

	@Override
	public void onStop(Activity context) {
		if (mActivityAdPage != null) {
			mActivityAdPage.onStop();
		}
	}

	@Override
	public void onRestart(Activity context) {

	}

	@Override
	public void createFlowView(final Activity context) {
		// 创建应显示浮点（百度）
		BDGameSDK.showFloatView(context);
	}

	@Override
	public void removeFlowView(final Activity context) {
		// 删除应显示浮点（百度）
		BDGameSDK.closeFloatView(context);
	}

	@Override
	public void onConfigurationChanged(Activity context) {
	}

	@Override
	public String getChannel() {
		// This channel code prefixes user ids and is passed to HJApi and GetOrderIdThread.
		return HJChannel.CHANNEL_BAIDU.getCode();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void setChannelUserId(String channelUserId) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void antiAddictionQuery(Activity activity, HJResultDispatchListener<String> listener) {

	}

	@Override
	public void hjRealNameRegister(Activity activity, String extension, HJResultDispatchListener<String> listener) {

	}

	@Override
	public boolean hasSwitchAccount() {
		// Only switching accounts and logout are reported as supported. The other has* methods
		// return false and their matching methods have empty bodies.
		return true;
	}

	@Override
	public boolean hasLogout() {
		return true;
	}

	@Override
	public boolean hasAntiAddictionQuery() {
		return false;
	}

	@Override
	public boolean hasHjRealNameRegister() {
		return false;
	}

	@Override
	public boolean isShowUserCenter() {
		return false;
	}

	@Override
	public void logout() {
		// Code 4 is dispatched right after the SDK logout call, without waiting for any SDK
		// result.
		BDGameSDK.logout();
		if (hjResultDispatchListener != null) {
			hjResultDispatchListener.dispatchResult(4, HJResultCode.LOGOUT_SUCCESS.toString(), null);
		}
	}

	@Override
	public void exitGame() {
		// Runs only when the player confirms exit in the Baidu dialog: it removes the float view,
		// then dispatches 7 (EXIT_GAME).
		BDGameSDK.gameExit(context, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				removeFlowView(context);
				hjResultDispatchListener.dispatchResult(7, HJResultCode.EXIT_GAME.toString(), null);
			}
		});
	}

	/**
	 * 回调结果的主线程封装
	 */
	private void callBack(final int code, final String msg, final HJUserInfo u) {
		Log.i(TAG, "dispatchResult" + " code:" + code + "\t msg:" + msg);
		// Does nothing if init has not stored a listener and context. A listener exception is
		// logged on the UI thread and not passed on to the caller.
		if (hjResultDispatchListener != null && context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						hjResultDispatchListener.dispatchResult(code, msg, u);
					} catch (Exception e) {
						Log.e(TAG, e.toString(), e);
					}
				}
			});
		}
	}

	@Override
	public void enterUserCenter(Activity activity, HJResultDispatchListener<String> listener) {

	}

	@Override
	public boolean hasGaeaSubmitExtendData() {
		return false;
	}

	@Override
	public void gaeaSubmitExtendData(Activity activity, String extendType, JSONObject extendData) {

	}

	@Override
	public boolean hasHjShare() {
		return false;
	}

	@Override
	public void hjShare(Activity activity, HJShareParams shareParams, HJResultDispatchListener<String> listener) {

	}

	@Override
	public boolean hasHjSocialContact() {
		return false;
	}

	@Override
	public void hjSocialContact(Activity activity) {

	}

	@Override
	public void other(Activity activity) {

	}

}
