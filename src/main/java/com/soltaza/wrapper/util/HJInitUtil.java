/*
 * Loads hj_config.properties from the app assets and copies its values into the shared HJInitInfo,
 * which it returns. Each call overwrites that same instance, so anyone already holding it sees the
 * new values.
 */
package com.soltaza.wrapper.util;

import android.content.Context;

import com.soltaza.wrapper.bean.HJInitInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HJInitUtil {
	/** Fills the shared HJInitInfo from the asset hj_config.properties. */
	public static HJInitInfo getGlobalConfig(Context context) {
		Properties p = new Properties();
		try {
			// A missing or unreadable asset is rethrown unchecked, so start-up fails instead of
			// running with no config.
			InputStream in = context.getAssets().open("hj_config.properties");
			p.load(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		HJInitInfo info = HJInitInfo.getInstance();
		// getProperty gives null for a missing key, and that null is stored unchanged.
		info.setAppId(p.getProperty("appId"));
		info.setAppKey(p.getProperty("appKey"));
		info.setGameId(p.getProperty("gameId"));
		info.setVersionCode(p.getProperty("versionCode"));
		// parseBoolean is true only for "true", in any case. A missing key or any other text gives
		// false.
		info.setDebug(Boolean.parseBoolean(p.getProperty("debug")));
		info.setLandScape(Boolean.parseBoolean(p.getProperty("landScape")));
		info.setNeedActiveCode(Boolean.parseBoolean(p.getProperty("needActiveCode")));
		info.setCheckUpdate(Boolean.parseBoolean(p.getProperty("checkUpdate")));
		return info;
	}
}
