/*
 * Holds the SDK's enums, the mutable endpoint strings and the integer record-type codes used by
 * GATAAgent. setHOST_PATH is the only writer of the endpoints: it stores a base address and
 * rebuilds HOST, GETIPLIST and GETCONFIG from it. Until it runs, those three stay null even though
 * HOST_PATH has a default. GATAAgent calls it from initContext and receivePushMessage.
 */
package com.quadatix.android.gatasdkbase;

/**
 * interface & variable path class
 */
public class GATAConstant{
	public enum GATAGender{
		GATA_Male,
		GATA_Female
	}
	public enum GATATaskResult{
		GATA_Succ,
		GATA_Fail
	}
	public enum GATAOrderResult{
		GATA_Succ,
		GATA_Fail
	}
	/**
	 * toString is overridden to return the base address, and GATAAgent passes that to
	 * setHOST_PATH. Each text ends in a slash so that the endpoint paths can be appended directly.
	 */
	public enum GATACountry{
		GATA_CS("http://203.0.113.10/"),
		GATA_CHINA("http://cn.stats.example/"),
		GATA_JAPAN("http://jp.stats.example/"),
		GATA_KOREA("http://kr.stats.example/"),
		GATA_EUROPE("http://global.stats.example/");
		private String text;
		GATACountry(String text){
			this.text = text;
		}
		public String getText(){
			return text;
		}
		@Override
		public String toString(){
			return text;
		}
	}
	public enum GATAMobaResult{
		GATA_Succ,
		GATA_Fail
	}
	public enum GATAFirstOpen{
		YES("0"),
		NO("1");
		private String flag;
		public String getFlag(){
			return flag;
		}
		GATAFirstOpen(String flag){
			this.flag = flag;
		}
	}
	public static String getHOST_PATH() {
		return HOST_PATH;
	}
	public static void setHOST_PATH(String hOST_PATH) {
		HOST_PATH = hOST_PATH;
		// For a base B, HOST becomes B followed by apimob/upload, and the other two endpoints are
		// built the same way.
		HOST = HOST_PATH + "apimob/upload";
		GETIPLIST = HOST_PATH + "apimob/detectIpList";
		GETCONFIG = HOST_PATH + "apimob/config";
	}
	
	private static String HOST_PATH = "http://cn.stats.example/";
	public static String GETIPLIST;
	public static String HOST;
	public static String GETCONFIG;
	/**
	 * Fixed and not derived from HOST_PATH, so the country choice does not change the file upload
	 * address.
	 */
	public static String UPLOADFILE = "http://files.stats.example/upload";

	/**
	 * These codes name record types for uploadImmediately. Values from 100 cover push tokens and
	 * messages, and values from 400 cover errors.
	 */
	public static final int GAME_START = 0;
	public static final int LOGIN_TYPE = 1;
	public static final int VIRTUALCURRENCY = 3;
	public static final int TASK_START = 4;
	public static final int TASK_COMPLETE = 5;
	public static final int USER_LEVEL = 6;
	public static final int USER_GENDER = 7;
	public static final int USER_AGE = 8;
	public static final int USER_SERVER = 9;
	public static final int MY_EVENT = 10;
	public static final int MOBA_START = 11;
	public static final int MOBA_COMPLETE = 12;
	public static final int COIN_NUM = 13;
	public static final int COIN_LOST = 14;
	public static final int COIN_GAIN = 15;
	public static final int ITEM_PURCHASE = 16;
	public static final int ITEM_CONSUME = 17;
	public static final int ITEM_GET = 18;
	public static final int CYCLE_TYPE = 19;
	public static final int PING_TYPE = 20;
	public static final int GAEA_LOGIN = 21;

	public static final int DEVICE_TOKEN = 100;
	public static final int PUSH_MESSAGE_OPEN = 101;
	public static final int PUSH_MESSAGE_RECEIVE = 102;
	public static final int ERR_TYPE = 400;
	public static final int ERR_FILE_TYPE = 401;

	/**
	 * GATAAgent sends these by ordinal, so adding or reordering constants changes the codes on the
	 * wire.
	 */
	public enum GATAAction{
		GATA_REGIST,
		GATA_LOGIN,
		GATA_LOGOUT,
		GATA_TIME
	}
}
