// Stand-in for XG push's settings: the token that XGPushManager.registerPush stored, or null before it.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	static final String PREFS = "xg_push";

	/**
	 * Ignored here; XG push would turn on its debug logging.
	 */
	public static void enableDebug(Context context, boolean debug) {
	}

	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
	}
}
