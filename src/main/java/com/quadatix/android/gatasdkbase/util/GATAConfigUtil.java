/*
 * Fetches the intervals on a new thread each time initConfig runs and stores them in preferences;
 * the getters read preferences on every call and fall back to 30 and 60 seconds.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;

import org.json.JSONObject;

/** The upload and heartbeat intervals (seconds) from GETCONFIG, kept for the next start. */
public class GATAConfigUtil {
	private static final String UPLOAD = "uploadInterval";
	private static final String HEART_BEAT = "heartBeatInterval";

	public static void initConfig(final Context ctx) {
		new Thread() {
			@Override
			public void run() {
				JSONObject config = GATANetWorkUtil.request(GATAConstant.GETCONFIG, null);
				// A failed or refused request keeps the values stored before; a key missing from
				// the answer stores its default.
				if (config != null) {
					GATASharedPreferenceHelper.prefs(ctx).edit().putInt(UPLOAD, config.optInt(UPLOAD, 30))
							.putInt(HEART_BEAT, config.optInt(HEART_BEAT, 60)).commit();
				}
			}
		}.start();
	}

	public static int getUploadInterval(Context ctx) {
		return GATASharedPreferenceHelper.prefs(ctx).getInt(UPLOAD, 30);
	}

	public static int getHeartBeatInterval(Context ctx) {
		return GATASharedPreferenceHelper.prefs(ctx).getInt(HEART_BEAT, 60);
	}
}
