/*
 * Static facade through which a host app reports analytics: lifecycle hooks, account login and
 * logout, profile fields, custom events, recharges, tasks, coin and item changes, and push-token
 * events. Each method passes its data to a freshly built DAO along with the shared static context.
 * Some methods then ask GATAUploadUtil to send that record type at once, while others only record
 * it. The stored context is the only shared state, so initApplication or initContext must run
 * before any other call. Most methods catch every exception and print it, so a failure does not
 * reach the caller.
 */
package com.quadatix.android.gatasdkbase;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant.GATAGender;
import com.quadatix.android.gatasdkbase.GATAConstant.GATAOrderResult;
import com.quadatix.android.gatasdkbase.GATAConstant.GATATaskResult;
import com.quadatix.android.gatasdkbase.dao.GATACoinDao;
import com.quadatix.android.gatasdkbase.dao.GATADeviceTokenDao;
import com.quadatix.android.gatasdkbase.dao.GATAItemDao;
import com.quadatix.android.gatasdkbase.dao.GATALifecycleDao;
import com.quadatix.android.gatasdkbase.dao.GATAMyEventDao;
import com.quadatix.android.gatasdkbase.dao.GATATaskDao;
import com.quadatix.android.gatasdkbase.dao.GATAUserDao;
import com.quadatix.android.gatasdkbase.dao.GATAVirtualCurrencyDao;
import com.quadatix.android.gatasdkbase.enums.GATATaskType;
import com.quadatix.android.gatasdkbase.util.FileUploadCallback;
import com.quadatix.android.gatasdkbase.util.GATAConfigUtil;
import com.quadatix.android.gatasdkbase.util.GATAGameTimeUtil;
import com.quadatix.android.gatasdkbase.util.GATAHeartBeatUtil;
import com.quadatix.android.gatasdkbase.util.GATALogUtil;
import com.quadatix.android.gatasdkbase.util.GATANetWorkUtil;
import com.quadatix.android.gatasdkbase.util.GATASessionUtil;
import com.quadatix.android.gatasdkbase.util.GATASharedPreferenceHelper;
import com.quadatix.android.gatasdkbase.util.GATAStrUtil;
import com.quadatix.android.gatasdkbase.util.GATAUploadUtil;
import com.quadatix.android.gatasdkbase.util.GATAUserUtil;

import java.io.File;

public class GATAAgent {
	public static final String GAEALOG = "gaealog";
	private static final String sdkVersion = "3.3.2.6180";
	/**
	 * Set only by initApplication and initContext and read by every other method; it stays null
	 * until one of them runs, and getCurrentContext returns it unchanged.
	 */
	private static Context mContext;
	public static void initApplication(Context ctx){
		// Stores only the context and starts the crash handler; the host and config are left to
		// initContext.
		mContext = ctx;
		//initialization Crash Handler
		 GATACrashHandler.getInstance().init(ctx);
	}
	/**
	 * foreground Init
	 * @param context
	 */
	public static void initContext(Context context,GATAConstant.GATACountry country) {
		GATALogUtil.d("initContext");
		mContext = context;
		// The country's toString yields its base address. It is saved in preferences so that
		// receivePushMessage can reload it, and setHOST_PATH then rebuilds the endpoint strings
		// from it.
		GATASharedPreferenceHelper.setHost(mContext,country.toString());
		GATAConstant.setHOST_PATH(country.toString());
		GATAConfigUtil.initConfig(context);
		try {
			// The begin time is set before the lifecycle create record is written.
			GATAGameTimeUtil.getGameTimeInstance().setBeginTime(System.currentTimeMillis());
			GATALifecycleDao createDAO = new GATALifecycleDao();
			createDAO.onCreate(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * into application
	 */
	public static void onStart(){
		GATALogUtil.d("onStart");
		GATASessionUtil.getSessionInstance().onResume();
		GATAUserDao userDao = new GATAUserDao();
		userDao.userIntoForeground(mContext);

		// A value of -1 means no login time has been recorded, so only the first onStart after
		// that stamps the time and writes the onCreate lifecycle record; later calls skip both.
		if(GATAGameTimeUtil.getGameTimeInstance().getLoginTime() == -1){
			GATAGameTimeUtil.getGameTimeInstance().setLoginTime(System.currentTimeMillis());
			// first login
			try {
				GATALifecycleDao dao = new GATALifecycleDao();
				dao.onCreate(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void onResume(){
		try{
			GATALogUtil.d("onResume");
			// Undoes the pause applied in onPause, then starts the upload and ping servers again.
			GATAUploadUtil.getInstance().resume();
			GATAUploadUtil.getInstance().startUploadServer(mContext);
			GATANetWorkUtil.getInstance().startPingServer(mContext);

			//log in start HeartBeat
			if(GATAUserUtil.getUserInstance().isLogin()){
				// The heartbeat starts here only for a logged-in user; roleCreate and roleLogin
				// start it themselves at login.
				GATAHeartBeatUtil.getInstance().startCreateHeartBeat(mContext);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onPause(){
		try{
			GATALogUtil.d("onPause");
			// All three services stop together, and the heartbeat stops whether or not a user is
			// logged in.
			GATAUploadUtil.getInstance().pause();
			GATANetWorkUtil.getInstance().PausePingServer();
			//log out stop HeartBeat
			GATAHeartBeatUtil.getInstance().stopCreateHeartBeat();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * into background
	 */
	public static void onStop(){
		GATALogUtil.d("onStop");
		GATASessionUtil.getSessionInstance().doingback(mContext);
		GATAUserDao userDao = new GATAUserDao();
		// With no user bean the account id passed is null rather than the call being skipped.
		userDao.userIntoBackground(mContext,GATAUserUtil.getUserInstance().getUserBean() != null ? GATAUserUtil.getUserInstance().getUserBean().getAccountId(): null);
	}

	/**
	 * app exit
	 */
	public static void onDestroy(){
		GATALogUtil.d("onDestroy");
		// Exit is treated as a logout, so it flushes all uploads and clears the user info.
		GATAAgent.roleLogout();
	}

	/**
	 * Create account
	 * @param accountId account id
	 * @param serverId server id
	 */
	public static void roleCreate(String accountId,String serverId){
		try{
			GATAUserDao userDao = new GATAUserDao();
			userDao.regist(mContext,accountId,serverId);
			//regist start HeartBeat
			GATAHeartBeatUtil.getInstance().startCreateHeartBeat(mContext);
			//add login upload
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.LOGIN_TYPE,GATAConstant.GATAAction.GATA_REGIST.ordinal());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void gaeaLogin(String gaeaId,String loginPlatform){
		try{
			GATAUserDao userDao = new GATAUserDao();
			// Unlike roleLogin, this does not start the heartbeat. It sends a GAEA_LOGIN record
			// with no action code.
			userDao.gaeaLogin(mContext, gaeaId, loginPlatform);
			//add login upload
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.GAEA_LOGIN);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 登录
	 * @param accountId account id
	 * @param serverId server id
	 * @param level user level
	 */
	public static void roleLogin(String accountId,String serverId,int level){
		try{
			GATAUserDao userDao = new GATAUserDao();
			// Records the login and starts the heartbeat, then sends a LOGIN_TYPE record carrying
			// action code 1.
			userDao.login(mContext,accountId,serverId,level);
			//log in start HeartBeat
			GATAHeartBeatUtil.getInstance().startCreateHeartBeat(mContext);
			//add login upload
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.LOGIN_TYPE,GATAConstant.GATAAction.GATA_LOGIN.ordinal());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void roleLogout(){
		try{
			GATAUserDao userDao = new GATAUserDao();
			userDao.logout(mContext);
			//add logout upload
			GATAUploadUtil.getInstance().uploadAll();
			if(GATAUserUtil.getUserInstance().getUserBean() != null){
				GATAUserUtil.getUserInstance().getUserBean().clearUserInfo();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void setLevel(int level){
		try{
			GATAUserDao userDao = new GATAUserDao();
			userDao.setLevel(mContext,level);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void setAge(int age){
		try{
			GATAUserDao userDao = new GATAUserDao();
			userDao.setAge(mContext,age);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * set gender
	 * @param gender boy 0,girl 1
	 */
	public static void setGender(int gender){
		try{
			GATAUserDao userDao = new GATAUserDao();
			// Only 0 maps to male; any other value, such as 2 or -1, maps to female.
			userDao.setGender(mContext,gender == 0? GATAGender.GATA_Male:GATAGender.GATA_Female);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void setEvent(String identifier){
		try{
			GATAMyEventDao eventDao = new GATAMyEventDao();
			eventDao.event(mContext,identifier);
			//add event upload
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.MY_EVENT);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void onRecharge(String transactionID,String itemID,String amount, String currencyType, String paymentType,  int result){
		try{
			GATAVirtualCurrencyDao  vc = new GATAVirtualCurrencyDao();
		  // Only 0 counts as success, so a result of 1 or -1 is recorded as GATA_Fail. The record
		  // is sent right away.
		  vc.onRecharge(mContext,transactionID, itemID, amount, currencyType, paymentType,result == 0 ? GATAOrderResult.GATA_Succ:GATAOrderResult.GATA_Fail);
			//add recharge upload
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.VIRTUALCURRENCY);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void onTaskBegin(String taskID, GATATaskType taskType){
		try{
			GATATaskDao taskDao = new GATATaskDao();
			// The task type is stored by ordinal, so its numeric code depends on the declaration
			// order of GATATaskType.
			taskDao.onTaskBegin(mContext,taskID,taskType.ordinal());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void onTaskComplete(String taskID, String taskDesc, int result){
		try{
			GATATaskDao taskDao = new GATATaskDao();
			// As with recharges, only 0 is success; any other result is GATA_Fail.
			taskDao.onTaskComplete(mContext, taskID, taskDesc, result == 0 ? GATATaskResult.GATA_Succ:GATATaskResult.GATA_Fail);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void lost(String reason, String coinType, long lost, long left){
		try{
			// Coin and item records below are only written and never sent here; they go out with
			// whatever upload runs next.
			GATACoinDao coin = new GATACoinDao();
			coin.lost(mContext, reason, coinType, lost, left);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void gain(String reason, String coinType, long gain, long left){
		try{
			GATACoinDao coin = new GATACoinDao();
			coin.gain(mContext, reason, coinType, gain, left);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void purchaseItem(String itemType, String itemId, int itemNum, int itemUnionPrice, String currencyType, String transactionId, int coinNum){
		try{
			GATAItemDao item = new GATAItemDao();
			// The arguments are passed in the same order, with context first.
			item.purchase(mContext,itemType,itemId,itemNum,itemUnionPrice,currencyType, transactionId, coinNum);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void consumeItem(String itemType, String itemId, int itemNum, String reason, int coinNum){
		try{
			GATAItemDao item = new GATAItemDao();
			item.consume(mContext, itemType, itemId, itemNum, reason, coinNum);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void getItem(String itemType,String itemId,int itemNum,String reason,int coinNum){
		try{
			GATAItemDao item = new GATAItemDao();
			item.get(mContext, itemType, itemId, itemNum, reason, coinNum);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获取DeviceToken 用来发送推送
	 * @param deviceToken
	 */
	public static void registDeviceToken(String deviceToken){
		try{
			// The stored token is compared so that repeating the same token does nothing. A null
			// stored token, as on the first call, always registers.
			String token = GATASharedPreferenceHelper.getDeviceToken(mContext);
			if (token==null||!token.equals(deviceToken)) {
				// Saves the new token before registering it, so a retry with the same value is
				// skipped even if a later step throws.
				GATASharedPreferenceHelper.setDeviceToken(mContext, deviceToken);
				GATADeviceTokenDao dao = new GATADeviceTokenDao();
				dao.registDeviceToken(mContext, deviceToken);
				GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.DEVICE_TOKEN);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void openPushMessage(String gaealog){
		try{
			GATADeviceTokenDao dao = new GATADeviceTokenDao();
			dao.openPushMessage(mContext, gaealog);
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.PUSH_MESSAGE_OPEN);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void receivePushMessage(String gaealog) {
		try{
			// Restores the host saved by initContext because a push can arrive before initContext
			// has run; if nothing is saved, the current HOST_PATH is kept.
			if (!GATAStrUtil.isEmpty(GATASharedPreferenceHelper.getHost(mContext))) {
				GATAConstant.setHOST_PATH(GATASharedPreferenceHelper.getHost(mContext));
			}
			GATADeviceTokenDao dao = new GATADeviceTokenDao();
			dao.receivePushMessage(mContext, gaealog);
			GATAUploadUtil.getInstance().uploadImmediately(mContext,GATAConstant.PUSH_MESSAGE_RECEIVE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件到服务器
	 * @param filePath 本地文件路径
	 * @param fileExt 文件后缀名
	 * @param callback 上传结果回调
	 */
	public static void uploadFile(String filePath, String fileExt, FileUploadCallback callback) {
		// An empty path or a missing file ends here without an upload. The callback gets
		// fileNotFound, or an error is logged when there is no callback. An existing file with a
		// null callback is still uploaded.
		if(GATAStrUtil.isEmpty(filePath) || !new File(filePath).exists()){
			if(callback != null){
				callback.fileNotFound();
			}else{
				GATALogUtil.e("File path is null or callback is null");
			}
			return;
		}
		GATAUploadUtil.getInstance().uploadFileToServer(filePath, fileExt, callback);
	}

	/**
	 * get Version
	 */
	public static String getVersionCode(){
		// Returns the fixed SDK version string, not the app's version.
		return sdkVersion;
	}
	/**
	 * get Context
	 */
	public static Context getCurrentContext(){
		return mContext;
	}
}
