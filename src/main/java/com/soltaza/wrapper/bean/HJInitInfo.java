/*
 * Holds the game and channel configuration read by the wrapper code (ids, keys, server and payment
 * values, and behaviour flags), with one shared instance from getInstance. Every member besides
 * getInstance is a plain getter or setter with no checks, so values stay exactly as the caller
 * stored them and come back null or false until set. Nothing here loads the values; callers fill
 * them and later read them, so reads made before the setters run see the defaults.
 */
package com.soltaza.wrapper.bean;

public class HJInitInfo {
	/**
	 * Null until the first getInstance call, then the single shared instance for the process.
	 */
	private static HJInitInfo hJInitInfo=null; 

	/**
	 * Each string defaults to null and is returned unchanged, so a reader must handle a value that
	 * was never set.
	 */
	private String  pay_rsa_public,
					appSecret,
					env,
					loginId,
					loginKey,
					GameCurrencyUnit,
					
					appId, 
					appKey,
					cpId,
					gameId,
					gameName,//游戏名称
					gameVersion,//游戏版本号
					versionCode,//游戏版本数字号  
					wxAppId,
					wxAppKey,
					qqAppId,
					qqAppKey,
					packageId,
					goodsId,
					cpKey,
					signKey,
					serverName,
					serverSeqNum,
					hjPublicKey,
					hjCallbackUrl,
					offerId,
					merchantId;
					
	/**
	 * Booleans default to false; the explicit false initializers below give the same value.
	 */
	private boolean landScape, isDebug,Is37WanForSBK,IsHJDoGAEAPaycall;
	private boolean needActiveCode = false;//是否需要激活码
	private boolean isCheckUpdate = false;//是否检测更新
	private boolean isGet37WanUid = false;//是否从37玩获取uid
	
	/**
	 * Creates the instance on the first call while the field is null and returns that same object
	 * after that. No constructor is declared, so the default public constructor also exists and
	 * `new HJInitInfo()` gives a separate instance that does not share these values.
	 */
	public static HJInitInfo getInstance(){
		if(hJInitInfo==null){
			synchronized(HJInitInfo.class ){
				hJInitInfo=new HJInitInfo();
			}
		}
		return hJInitInfo;
	}

	public String getPay_rsa_public() {
		return pay_rsa_public;
	}

	public void setPay_rsa_public(String pay_rsa_public) {
		this.pay_rsa_public = pay_rsa_public;
	}

	/**
	 * HJWrapper uses this to choose the Baidu SDK DEBUG or RELEASE domain and to decide whether to
	 * pass a debug callback URL to the pay call.
	 */
	public boolean isDebug() {
		return isDebug;
	}

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public String getHjPublicKey() {
		return hjPublicKey;
	}

	public void setHjPublicKey(String hjPublicKey) {
		this.hjPublicKey = hjPublicKey;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	/**
	 * HJWrapper passes this to Integer.parseInt when it sets up the Baidu SDK, so it must be a
	 * decimal integer string there; null or non-numeric text throws NumberFormatException during
	 * init.
	 */
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * HJWrapper turns this into its default orientation value when none is stored in preferences:
	 * true gives 0 (landscape) and false gives 1 (portrait).
	 */
	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public void setQqAppId(String qqAppId) {
		this.qqAppId = qqAppId;
	}

	public String getQqAppKey() {
		return qqAppKey;
	}

	public void setQqAppKey(String qqAppKey) {
		this.qqAppKey = qqAppKey;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getWxAppKey() {
		return wxAppKey;
	}

	public void setWxAppKey(String wxAppKey) {
		this.wxAppKey = wxAppKey;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getServerSeqNum() {
		return serverSeqNum;
	}

	public void setServerSeqNum(String serverSeqNum) {
		this.serverSeqNum = serverSeqNum;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getHjCallbackUrl() {
		return hjCallbackUrl;
	}

	public void setHjCallbackUrl(String hjCallbackUrl) {
		this.hjCallbackUrl = hjCallbackUrl;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getCpKey() {
		return cpKey;
	}

	public void setCpKey(String cpKey) {
		this.cpKey = cpKey;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginKey() {
		return loginKey;
	}

	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public boolean isNeedActiveCode() {
		return needActiveCode;
	}

	public void setNeedActiveCode(boolean needActiveCode) {
		this.needActiveCode = needActiveCode;
	}

	public boolean isCheckUpdate() {
		return isCheckUpdate;
	}

	public void setCheckUpdate(boolean isCheckUpdate) {
		this.isCheckUpdate = isCheckUpdate;
	}

	/**
	 * Kept as a String even though the field comment calls it a numeric version; nothing here
	 * parses or checks it.
	 */
	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public boolean isGet37WanUid() {
		return isGet37WanUid;
	}

	public void setGet37WanUid(boolean isGet37WanUid) {
		this.isGet37WanUid = isGet37WanUid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGameCurrencyUnit() {
		return GameCurrencyUnit;
	}

	/**
	 * The field name starts with a capital letter and differs from the parameter name, so the
	 * plain assignment reaches the field without `this.`.
	 */
	public void setGameCurrencyUnit(String gameCurrencyUnit) {
		GameCurrencyUnit = gameCurrencyUnit;
	}

	public boolean isIs37WanForSBK() {
		return Is37WanForSBK;
	}

	/**
	 * Same pattern as setGameCurrencyUnit: the capitalized field differs from the lower-case
	 * parameter, so no `this.` is needed.
	 */
	public void setIs37WanForSBK(boolean is37WanForSBK) {
		Is37WanForSBK = is37WanForSBK;
	}

	public boolean isIsHJDoGAEAPaycall() {
		return IsHJDoGAEAPaycall;
	}

	/**
	 * Writes the capitalized field directly; the parameter differs only in the case of its first
	 * letter.
	 */
	public void setIsHJDoGAEAPaycall(boolean isHJDoGAEAPaycall) {
		IsHJDoGAEAPaycall = isHJDoGAEAPaycall;
	}

}
