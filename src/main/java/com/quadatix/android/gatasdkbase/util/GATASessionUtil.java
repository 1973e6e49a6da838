/*
 * Stores a CYCLE_TYPE record each time the app goes to the background, and keeps the session start
 * across short stays there.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.dao.GATABaseDao;

/** A session: from a start in the foreground until the app has been in the background for more than 30 s. */
public class GATASessionUtil {
	private static final GATASessionUtil instance = new GATASessionUtil();
	private long start;
	private long back;

	public static GATASessionUtil getSessionInstance() {
		return instance;
	}

	public void onResume() {
		long now = System.currentTimeMillis();
		// back starts at 0, so the first resume opens a session. Example: with the background at
		// 100000, a resume at 120000 keeps the start, and a resume at 140000 opens a new session.
		if (now - back > 30000) {
			start = now;
		}
	}

	/** Records the session so far: its start and length in milliseconds. */
	public void doingback(Context ctx) {
		back = System.currentTimeMillis();
		GATABaseDao.save(ctx, GATAConstant.CYCLE_TYPE, -1, "startTime", start, "length", back - start);
	}
}
