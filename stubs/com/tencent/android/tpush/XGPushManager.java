// Stand-in for XG push registration: one token per install, kept in SharedPreferences and handed to the
// callback on the main looper, as the real service answers later rather than at once.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
	public static void registerPush(Context context, final XGIOperateCallback callback) {
		String token = XGPushConfig.getToken(context);
		if (token == null) {
			// The token is made locally here, while the real XG service issues it from its
			// servers.
			token = UUID.randomUUID().toString().replace("-", "");
			context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE).edit().putString("token", token).commit();
		}
		final String registered = token;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(registered, 0);
			}
		});
	}
}
