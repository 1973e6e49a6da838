/*
 * Reads an int from the private "hj" SharedPreferences file, or the default when the key is
 * absent.
 */
package com.soltaza.wrapper.util;

import android.content.Context;

public class HJPreferenceHelper {
	public static int getIntValue(Context context, String key, int defValue) {
		return context.getSharedPreferences("hj", Context.MODE_PRIVATE).getInt(key, defValue);
	}
}
