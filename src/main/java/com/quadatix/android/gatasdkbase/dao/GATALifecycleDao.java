/*
 * Records a GAME_START and whether it is the install's first: a stored flag is read before it is
 * set, so only the first call finds it missing.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.GATAConstant.GATAFirstOpen;
import com.quadatix.android.gatasdkbase.util.GATASharedPreferenceHelper;

public class GATALifecycleDao extends GATABaseDao {
	/** Records a game start, flagged YES on the first open of the install and NO after. */
	public void onCreate(Context ctx) {
		SharedPreferences sp = GATASharedPreferenceHelper.prefs(ctx);
		GATAFirstOpen open = sp.getBoolean("opened", false) ? GATAFirstOpen.NO : GATAFirstOpen.YES;
		// apply updates the in-memory preferences at once, so a second call in the same run
		// already sees the flag.
		sp.edit().putBoolean("opened", true).apply();
		save(ctx, GATAConstant.GAME_START, -1, "firstOpen", open.getFlag());
	}
}
