/*
 * Gives the whole SDK one private preferences file, "gata"; host and device token are written
 * there with apply, which saves to disk asynchronously, and read back as null until set.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GATASharedPreferenceHelper {
	public static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("gata", Context.MODE_PRIVATE);
	}

	public static void setHost(Context ctx, String host) {
		prefs(ctx).edit().putString("host", host).apply();
	}

	public static String getHost(Context ctx) {
		return prefs(ctx).getString("host", null);
	}

	public static void setDeviceToken(Context ctx, String deviceToken) {
		prefs(ctx).edit().putString("deviceToken", deviceToken).apply();
	}

	public static String getDeviceToken(Context ctx) {
		return prefs(ctx).getString("deviceToken", null);
	}
}
