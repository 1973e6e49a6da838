/*
 * Runs one daemon Timer that reports the time since its last tick to GATAUserDao.onlineTime each
 * heartbeat interval; that call drops the report when no role is logged in.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAAgent;
import com.quadatix.android.gatasdkbase.dao.GATAUserDao;

import java.util.Timer;
import java.util.TimerTask;

/** While a role is logged in, records its online time (GATA_TIME) every heartbeat interval. */
public class GATAHeartBeatUtil {
	private static final GATAHeartBeatUtil instance = new GATAHeartBeatUtil();
	private Timer timer;

	public static GATAHeartBeatUtil getInstance() {
		return instance;
	}

	public synchronized void startCreateHeartBeat(Context ctx) {
		if (timer != null) {
			return;
		}
		// The interval is read once per start; 60 s gives a 60000 ms period, with the first tick
		// one period after the start.
		long period = GATAConfigUtil.getHeartBeatInterval(ctx) * 1000L;
		timer = new Timer("GATAHeartBeat", true);
		timer.schedule(new TimerTask() {
			private long last = System.currentTimeMillis();

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				try {
					new GATAUserDao().onlineTime(GATAAgent.getCurrentContext(), now - last);
				} catch (Exception e) {
					GATALogUtil.e("heartbeat: " + e);
				}
				last = now;
			}
		}, period, period);
	}

	public synchronized void stopCreateHeartBeat() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
