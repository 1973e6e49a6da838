/*
 * Logs under one tag; debug messages depend on a switch that starts on, while errors always print.
 */
package com.quadatix.android.gatasdkbase.util;

import android.util.Log;

public class GATALogUtil {
	private static final String TAG = "GATASDK";
	private static boolean debug = true;

	public static void debug(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
