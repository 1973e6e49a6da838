/*
 * Bridges a Unity game to three Android SDKs: XGPushManager for push registration, GATAAgent for
 * analytics, and HJWrapper for account, payment, exit and user-center flows. Unity calls the
 * public methods, and most HJWrapper calls are posted to the UI thread. Login, logout and exit
 * results from the HJWrapper listener set up in onCreate go back to Unity as JSON through
 * UnityPlayer.UnitySendMessage. The target object and method are whatever HJLogin last stored. The
 * device helpers (token, IMEI, MAC, IP, version, app id) feed the login JSON. They log their
 * result and turn a null value into "". Lifecycle callbacks are forwarded to HJWrapper, and most
 * are also forwarded to GATAAgent.
 */
package com.sylarel.soulsplityu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quadatix.android.gatasdkbase.GATAAgent;
import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.bean.GATAEventBean;
import com.quadatix.android.gatasdkbase.bean.LoginBean;
import com.quadatix.android.gatasdkbase.bean.RechargeBean;
import com.quadatix.android.gatasdkbase.db.DBEventDao;
import com.quadatix.android.gatasdkbase.util.GATALogUtil;
import com.soltaza.wrapper.bean.HJOrderInfo;
import com.soltaza.wrapper.bean.HJPayInfo;
import com.soltaza.wrapper.bean.HJUserInfo;
import com.soltaza.wrapper.imp.HJWrapper;
import com.soltaza.wrapper.listener.HJResultDispatchListener;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public methods are the entry points reached from the Unity side, and their names and
 * parameter lists form that contract, so renaming or reordering them breaks those callers.
 */
public class MainActivity extends UnityPlayerActivity {

	/**
	 * Static reference to the running activity, set first thing in onCreate. HJUserCenter,
	 * HJantiAddictionQuery and HJSubmitExtendData pass it to HJWrapper, so they rely on onCreate
	 * having run.
	 */
	public static Activity mid;
	
	//回调返回状态码
	//登录
	public final String Login_Successful = "1";//成功
	public final String Login_Failed = "2";//失败
	public final String Login_Cancel = "3";//取消
	//登出
	public final String Logout_Successful = "4";//成功
	public final String Logout_Failed = "5";//失败
	public final String Logout_Cancel = "6";//取消
	//退出游戏
	public final String Exit_Success = "7";//成功
	public final String Exit_Failed = "8";//失败
	public final String Exit_Cancel = "9";//取消
	//支付
	public final String Pay_Success = "10";//成功
	public final String Pay_Failed = "11";//失败
	public final String Pay_Cancel = "12";//取消

    /**
     * Unity object and method that receive every result sent from the HJWrapper init listener.
     * Only HJLogin sets them, so a result arriving before any HJLogin call is sent with null
     * target names.
     */
    String unityGameObject;
    String methodName;
	
	/**
	 * Checked inside the posted runnable in Log, so clearing it silences every Log.i call in this
	 * class, including those from helper methods.
	 */
	boolean isDebug = true;// 是否打印日志

	/**
	 * The payment is kept in a field, and the pay callback clears it. The UI-thread runnable
	 * reads a final copy taken in HJPay, so a second HJPay before that runnable runs doesn't
	 * change the first payment.
	 */
	HJPayInfo pInfo = null;
	
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
		// Assigned before any SDK is started, so callbacks and later calls that read mid see this
		// activity.
		mid = this;

		// 启动信鸽
		XGPushConfig.enableDebug(this, true);
		Context context = getApplicationContext();
		// On success the push token is handed to GATAAgent.registDeviceToken.
		// GaeaRegistDeviceToken can repeat this later with the token read back from XGPushConfig.
		XGPushManager.registerPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				GATAAgent.registDeviceToken(data.toString());
				Log("XG", "信鸽注册成功，设备token为：" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log("XG", "信鸽注册失败，错误码:" + errCode + ",错误信息:" + msg);
			}
		});
		
		// 启动盖娅
		GATALogUtil.debug(false);
		// The analytics agent is initialised here, before the HJWrapper init below, and the
		// lifecycle overrides further down forward onStart, onResume, onPause, onStop and
		// onDestroy to it.
		GATAAgent.initContext(this, GATAConstant.GATACountry.GATA_CHINA);
		
		// 启动好接
		HJWrapper.getInstance().init(this, new HJResultDispatchListener<HJUserInfo>() {
			@Override
			public void dispatchResult(int code, String message, HJUserInfo hjUserInfo) {
				// Maps the listener's integer codes to the string constants above. Code 1 sends
				// the full login JSON, codes 2 to 6, 8 and 9 send {"code":"N"} through
				// GetCodeFromJson, and code 0 only logs. Code 7 ends the process without messaging
				// Unity, and any other code is ignored.
				switch (code) {
					case 0:
						// 初始化成功
						Log("HJ", "好接初始化成功");
						break;
					
					case 1:
						// 登陆成功
						JSONObject jsonObject = new JSONObject();
						// If a put throws, the exception is printed and the partly filled object
						// is still sent below, so Unity may receive a login message with some keys
						// absent.
						try {
							jsonObject.put("code", Login_Successful);
							jsonObject.put("userId", hjUserInfo.getUserId());
							// Each helper called here logs its own value and returns "" in place
							// of null, so these keys are never set to JSON null by a null helper
							// result.
							jsonObject.put("deviceToken", getDeviceToken());
							jsonObject.put("channelName", hjUserInfo.getChannel());
							jsonObject.put("gaeaAppId", GetGaeaAppId());
							jsonObject.put("IMEI", getIMEI());
							jsonObject.put("Mac", getLocalMacAddress());
							jsonObject.put("Ip", getLocalIpAddress());
							jsonObject.put("appVersion", GetVersion());
							jsonObject.put("loginToken", hjUserInfo.getToken());
							jsonObject.put("channelAppId", hjUserInfo.getAppId());
							String ext = hjUserInfo.getExt();
							// A null or empty ext is sent as "nil", so the "ext" key always carries
							// a value.
							if(ext == null || ext.isEmpty()){
								ext = "nil";
							}
							jsonObject.put("ext", ext);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// 不在日志中输出登录令牌
						Log("HJ", "登陆成功 : userId:" + hjUserInfo.getUserId());
						// Sends the login JSON as one string to the object and method stored by
						// the last HJLogin call.
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, jsonObject.toString());
						break;
					
					case 2:
						// 登陆失败
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Login_Failed));
						Log("HJ", "登陆失败 : " + message);
						break;
					
					case 3:
						// 登陆取消
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Login_Cancel));
						Log("HJ", "登陆取消 : " + message);
						break;
					
					case 4:
						// 登出账号成功
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Logout_Successful));
						Log("HJ", "登出账号成功，  " + message);
						break;
					
					case 5:
						// 登出账号失败
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Logout_Failed));
						Log("HJ", "登出账号失败，  " + message);
						break;
					
					case 6:
						// 登出账号取消
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Logout_Cancel));
						Log("HJ", "登出账号取消，  " + message);
						break;
						
					case 7:
						// 退出游戏
						Log("HJ", "退出游戏成功，" + message);
						// finish() and then System.exit(0) end the process on a successful exit,
						// so Unity never gets Exit_Success.
						finish();
						System.exit(0);
						break;
					
					case 8:
						// 游戏退出失败
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Exit_Failed));
						Log("HJ", "退出游戏失败，  " + message);
						break;
					
					case 9:
						// 游戏退出取消
						UnityPlayer.UnitySendMessage(unityGameObject, methodName, GetCodeFromJson(Exit_Cancel));
						Log("HJ", "退出游戏取消，  " + message);
						break;
						
					default:
						break;
				}
			}
		});
    }

	// 登陆
    public void HJLogin(String _unityGameObject, String _methodName) {
		// The target names are stored before the login call is posted, because the result comes
		// back later through the listener registered in onCreate, which reads these fields.
		unityGameObject = _unityGameObject;
		methodName = _methodName;
        // Only the SDK login call and its log run on the UI thread, and the method returns to the
        // caller at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HJWrapper.getInstance().login();
				Log("HJ", "登陆接口，unityGameObject:" + unityGameObject + ", methodName:" + methodName);
            }
        });
    }
    
    // 切换账号
    public void HJSwitchAccount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HJWrapper.getInstance().switchAccount();
				Log("HJ", "切换账号");
            }
        });
    }

    // 登出
    public void HJLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HJWrapper.getInstance().logout();
				Log("HJ", "登出接口");
            }
        });
    }
    
    // 退出游戏
    public void HJExitGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("HJ", "退出游戏");
				HJWrapper.getInstance().exitGame();
			}
		});
	}
    
    // 支付
    public void HJPay(int money, String productId, String productName, String appName, String userId, String userName, String cpInfo, String userLevel, String serverId, String payExt) 
	{
        // Built on the calling thread, and the UI-thread runnable reads the final copy taken
        // below.
        pInfo = new HJPayInfo();
        // The int is wrapped exactly, so 6 becomes a BigDecimal of 6 with scale 0. The unit of
        // money is whatever the caller and HJWrapper agree on.
        pInfo.setMoneyAmount(new BigDecimal(money)); 
        pInfo.setProductId(productId);
        pInfo.setProductName(productName);
        pInfo.setAppName(appName);
        pInfo.setAppUserId(userId);
        pInfo.setAppUserName(userName);
        pInfo.setCpInfo(cpInfo);
        pInfo.setAppUserLevel(userLevel);
        pInfo.setServerId(serverId);
        pInfo.setPayExt(payExt);
        final HJPayInfo payInfo = pInfo;
         
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HJWrapper.getInstance().pay(MainActivity.this, payInfo, new HJResultDispatchListener<HJOrderInfo>() {
                    @Override
                    public void dispatchResult(int code, String message, HJOrderInfo orderInfo) {
                    	
                        // Pay results are compared with the int literals 10 and 12, which match
                        // the Pay_Success and Pay_Cancel strings. They are only logged and never
                        // sent to Unity, and orderInfo is read only in the success branch.
                        if (code == 10) {
                            Log("HJ", "支付成功，orderId:" + orderInfo.getOrderId());
                        } else if (code == 12) {
                            Log("HJ", "支付取消，Msg : " + message);
                        } else {
                            Log("HJ", "支付未完成，Msg : " + message);
                        }
                        
                        pInfo = null;
                    }
                });                
            }
        });
        
		// Runs on the calling thread right after the runnable is posted, so this log can appear
		// before the pay call itself runs.
		Log("HJ", "支付接口，money:" + money + ", productId:" + productId + ", productName:" + productName 
				+ ", appName:" + appName + ", userId:" + userId + ", userName:" + userName 
				+ ", cpInfo:" + cpInfo + ", userLevel:" + userLevel + ", serverId:" + serverId + ", payExt:" + payExt);
	}
    
    // 用户中心
    public void HJUserCenter() {
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			HJWrapper.getInstance().enterUserCenter(mid, new HJResultDispatchListener<String>() {
					@Override
					public void dispatchResult(int hjResultCode, String successMessage, String errorMessage) {
						
					}
				});
    			Log("HJ", "用户中心");
    		}
    	});
    }
    
    // 防沉迷
    public void HJantiAddictionQuery() {
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
				HJWrapper.getInstance().antiAddictionQuery(mid, new HJResultDispatchListener<String>() {
					@Override
					public void dispatchResult(int hjResultCode, String successMessage, String errorMessage) {
						
					}
				});      
				Log("HJ", "防沉迷");
			}
		});
    }
    
    // 上报游戏相关信息
    public void HJSubmitExtendData(final String roleId, final String roleName, final String roleLevel, final String serverId,
								   final String serverName, final long createTime, final long levelChangeTime, final String ext) {
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
				// Role data is renamed for HJWrapper: serverId goes under "zoneId", serverName
				// under "zoneName", and the two times under "roleCTime" and "roleLevelMTime".
				JSONObject jsonExData = new JSONObject();
				try {
					jsonExData.put("roleId", roleId);
					jsonExData.put("roleName", roleName);
					jsonExData.put("roleLevel", roleLevel);
					jsonExData.put("zoneId", serverId);
					jsonExData.put("zoneName", serverName);
					jsonExData.put("roleCTime", createTime);
					jsonExData.put("roleLevelMTime", levelChangeTime);
					jsonExData.put("roleExt", ext); //用户ext字段透传
					// Submitted under the fixed event name "loginRole" whatever the call site, and
					// only if every put before it succeeded.
					HJWrapper.getInstance().gaeaSubmitExtendData(mid, "loginRole", jsonExData);
					Log("HJ", "roleId:" + roleId + " roleName:" + roleName + " roleLevel:" + roleLevel
							+ " serverId:" + serverId + " serverName:" + serverName + " createTime:" + createTime
							+ " levelChangeTime:" + levelChangeTime + " ext:" + ext);
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    	});
    }

	// 获取信鸽设备唯一标识码
	public String getDeviceToken(){
		// Reads the token cached by XGPushConfig, so before push registration succeeds the result
		// can be null, which this method returns as "".
		String deviceToken = XGPushConfig.getToken(this);
		Log("Other", "获取设备唯一标识接口，deviceToken:" + deviceToken);
		if(deviceToken == null || deviceToken == ""){
			deviceToken = "";
		}
		return deviceToken;
	}

	/************ 盖娅接口 ************/
	
	// 注册设备token
	public void GaeaRegistDeviceToken() {
		// getDeviceToken is called twice, once for the registration and once for the log, so each
		// call produces two token log lines.
		GATAAgent.registDeviceToken(getDeviceToken());
		Log("GATA", "注册deviceToken接口，deviceToken:" + getDeviceToken());
	}

	// 平台登陆接口
	public void GaeaLogin(String gaeaId, String loginType) {
		GATAAgent.gaeaLogin(gaeaId, loginType);
		Log("GATA", "平台登陆接口，accountId:" + gaeaId + "  loginType:" + loginType);
	}

	// 游戏注册接口
	public void RoleRegist(String accountId, String serverId) {
		GATAAgent.roleCreate(accountId, serverId);
		Log("GATA", "游戏角色注册接口，accountId:" + accountId + "  serverId:" + serverId);
	}

	// 游戏登陆接口
	public void RoleLogin(String accountId, String serverId, int levelId) {
		GATAAgent.roleLogin(accountId, serverId, levelId);
		Log("GATA", "游戏角色登陆接口，accountId:" + accountId + "  serverId:" + serverId + "  level:" + levelId);
	}

	// 游戏登出接口
	public void RoleLogout(String accountId) {
		// The account id is used only in the log. GATAAgent.roleLogout takes no arguments.
		GATAAgent.roleLogout();
		Log("GATA", "游戏角色登出接口，accountId:" + accountId);
	}

	// 游戏升级接口
	public void SetLevel(int level, String accountId) {
		GATAAgent.setLevel(level);
		Log("GATA", "游戏角色升级接口，accountId:" + accountId + "  lv:" + level);
	}

	// 设置年龄
	public void SetAge(String accountId, int age) {
		GATAAgent.setAge(age);
	}

	// 游戏充值
	public void OnRecharge(String transactionId, String goodsId, String amount, String currency, String payChannel, int status) {
		// All six values are passed to GATAAgent unchanged. Amount stays a string and status an
		// int.
		GATAAgent.onRecharge(transactionId, goodsId, amount, currency, payChannel, status);
		Log("GATA", "游戏充值接口");
	}
	
	// 自定义事件
	public void SetEvent(String identifier) {
		GATAAgent.setEvent(identifier);
		Log("GATA", "自定义接口，identifier : " + identifier);
	}

	// 展示登陆数据
	public String ShowReg(int id) {

		// Ids 0, 1 and 2 select regist, login and logout. Any other id leaves -1, which no ordinal
		// can equal, so no row matches and the result is "".
		int action = -1;
		switch (id) {
			case 0:
				action = GATAConstant.GATAAction.GATA_REGIST.ordinal();
				break;
			case 1:
				action = GATAConstant.GATAAction.GATA_LOGIN.ordinal();
				break;
			case 2:
				action = GATAConstant.GATAAction.GATA_LOGOUT.ordinal();
				break;
		}

		StringBuffer buffer = new StringBuffer();
		DBEventDao dao = DBEventDao.getInstance(this);
		// Every stored event is loaded and then filtered here in memory, so the cost grows with
		// the size of the event table.
		for (GATAEventBean eventBean : dao.SelectAllData()) {

			// Only rows of type LOGIN_TYPE are read as login records. Each match is prefixed with
			// "\n", so a non-empty result starts with a newline, and no match gives "".
			if (eventBean.getDataType() == GATAConstant.LOGIN_TYPE 
					&& eventBean.getAction() == action) {

				LoginBean bean = new LoginBean();
				bean.initBean(eventBean);
				buffer.append("\n").append(bean.getjson());
			}
		}

		return buffer.toString();
	}

	// 展示充值数据
	public String ShowRechargeStart() {

		StringBuffer buffer = new StringBuffer();
		DBEventDao dao = DBEventDao.getInstance(this);
		for (GATAEventBean eventBean : dao.SelectAllData()) {

			// Rows of type VIRTUALCURRENCY are read as recharge records, and the output uses the
			// same newline-prefixed format as ShowReg.
			if (eventBean.getDataType() == GATAConstant.VIRTUALCURRENCY) {

				RechargeBean bean = new RechargeBean();
				bean.initBean(eventBean);
				buffer.append("\n").append(bean.getjson());
			}
		}

		return buffer.toString();
	}

	
	/************ 其它接口 ************/
	
    // 获取IMEI
    public String getIMEI() {
		// Requires the phone-state permission. Like the other helpers, it turns a null id into "".
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		Log("Other", "获取设备IMEI接口，IMEI:" + imei);
		if(imei == null || imei == ""){
			imei = "";
		}
		return imei;
    }
    
    // 获取Mac
    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macStr = info.getMacAddress();
		Log("Other", "获取设备MAC接口，MAC:" + macStr);
		if(macStr == null || macStr == ""){
			macStr = "";
		}
        return macStr;
    }
    
    // 获取Android ID
    public String getAndroidId() {
    	// ANDROID_ID read through the content resolver. Nothing in this class calls this method.
    	String id = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
    	Log("Other", "获取ANDROID ID接口，id:" + id);
		if(id == null || id == ""){
			id = "";
		}
    	return id;
    }
    
    // 获取Ip
    public String getLocalIpAddress() {
		try { 
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
					en.hasMoreElements();) { 
				NetworkInterface intf = en.nextElement(); 
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); 
						enumIpAddr.hasMoreElements();) { 
					InetAddress inetAddress = enumIpAddr.nextElement(); 
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
						String ipStr = inetAddress.getHostAddress();
						Log("Other", "获取IP地址接口，IP:" + ipStr);
						return ipStr;
					} 
				} 
			} 
		} catch (SocketException ex) { 
			Log("Other", "获取IP地址失败"); 
		} 
		return "";
    }
    
    // 获取软件版本号 
    public String GetVersion() {
    	String appVer = "";
		try {
			// Reads versionName from the manifest. If the package lookup fails, the initial "" is
			// returned.
			PackageInfo pkg = this.getPackageManager().getPackageInfo(this.getApplication().getPackageName(), 0);
			appVer = pkg.versionName;
			Log("Other", "获取软件版本号接口，appVer:" + appVer);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return appVer;
    }
    
    // 获取服务器ID
    public String GetServerId() {
    	String serverId = "";
        try {  
            // 读取assets下的文件
            InputStream is = getAssets().open("ServerId.txt");  
            int size = is.available();  
            byte[] buffer = new byte[size];  
            is.read(buffer);  
            is.close();  
            serverId = new String(buffer, "GB2312");  
            Log("Other", "游戏服务器标识为 : " + serverId);
          
        } catch (IOException e) {    
            throw new RuntimeException(e);    
        }  
        
		if(serverId == "" || serverId == null){
			serverId = "";
		}
        return serverId;
    }

	// 获取盖娅AppId
	public String GetGaeaAppId() {
		ApplicationInfo appInfo = null;
		try {
			// GET_META_DATA is needed, or metaData is not filled in and the "my_appId" lookup
			// below has no bundle to read.
			appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String app_id = appInfo.metaData.getString("my_appId");
		Log("Other", "获取盖娅AppId：" + app_id);
		if (app_id == null || app_id == "") {
			app_id = "";
		}
		return app_id;
	}

	// 获取设备存储路径内存
	public long GetFreeMemory(String path) {
		// A null or empty path returns -1 before StatFs is built.
		if (path == null || path.isEmpty()) {
			return -1;
		}

		StatFs sf = new StatFs(path);
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getAvailableBlocks();
		// Free bytes are block size times available blocks. For example, 4096 × 262144 =
		// 1073741824 bytes, logged as 1.0GB.
		long FreeMemory = blockSize * blockCount;
		Log("Other", "路径：" + path);
		Log("Other", "内存剩余：" + FreeMemory / 1024f / 1024f / 1024f + "GB");
		return FreeMemory;
	}

	// 获取应用是安装在内存还是SD卡
	public int GetAppInstallLocation() {

		try {
			String sPackageName = this.getPackageName();
			PackageManager pm = this.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(sPackageName, 0);
			// Returns 1 only when FLAG_EXTERNAL_STORAGE is set. A failed package lookup falls
			// through to 0, the same as internal storage.
			if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				Log("Other", "软件安装在SD卡");
				return 1;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Log("Other", "软件安装在内部存储");
		return 0;
	}

	// 封装code返回json
	public String GetCodeFromJson(String code) {
		// A null code is stored as "", so the result always has a "code" key. For example, "2"
		// gives {"code":"2"} and null gives {"code":""}.
		if(code == null){
			code = "";
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
    
	
	/************ 生命周期 ************/
	
    @Override
    protected void onResume() {
        super.onResume(); // Always call the superclass method first
        // Each lifecycle override calls super first and then forwards to HJWrapper. onRestart,
        // onNewIntent, onSaveInstanceState, onActivityResult and onConfigurationChanged forward
        // only to HJWrapper, not to GATAAgent.
        HJWrapper.getInstance().onResume(this);
		GATAAgent.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause(); // Always call the superclass method first
        HJWrapper.getInstance().onPause(this);
		GATAAgent.onPause();
    }
    
    @Override
    protected void onStart() {
        super.onStart(); // Always call the superclass method first
        HJWrapper.getInstance().onStart(this);
		GATAAgent.onStart();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart(); // Always call the superclass method first  
        HJWrapper.getInstance().onRestart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop(); // Always call the superclass method first   
        HJWrapper.getInstance().onStop(this);
		GATAAgent.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy(); // Always call the superclass method first  
        HJWrapper.getInstance().onDestroy(this);
		GATAAgent.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent); // Always call the superclass method first  
        HJWrapper.getInstance().onNewIntent(intent);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState); // Always call the superclass method first  
        HJWrapper.getInstance().onSaveInstanceState(outState);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        HJWrapper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);  
    	HJWrapper.getInstance().onConfigurationChanged(this);
    }
    
	
	/************ 自定义 ************/

    // 打印信息
	String Tag = "";
	/**
	 * Tag and Msg hold the last values passed to Log. Nothing else in this class reads them.
	 */
	String Msg = "";
	/**
	 * Callable from any thread. The Log.i call is posted to the UI thread, so lines appear in
	 * posting order, and the isDebug check happens when the runnable runs.
	 */
	public void Log(final String tag, final String msg) {
		this.Tag = tag;
		this.Msg = msg;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isDebug) {
					Log.i(tag, msg);
				}
			}
		});
	}
    
    // 按下返回键接口
    @Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not close the activity directly.
		// It asks HJWrapper to exit, and the result arrives as code 7, 8 or 9 in the onCreate
		// listener.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("Other", "按下返回键");
				HJWrapper.getInstance().exitGame();
			}
		});
	}
}
