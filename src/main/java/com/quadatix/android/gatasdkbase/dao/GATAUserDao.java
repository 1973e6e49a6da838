/*
 * Records login-related events: registration, login, logout and online time are LOGIN_TYPE records
 * told apart by their GATAAction ordinal, while level, age and gender each have their own type.
 * The login flag and the current role live in the shared GATAUserUtil singleton. The foreground
 * start time is static. Every instance therefore sees the same state, including the new one the
 * heartbeat creates on each tick.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.GATAConstant.GATAAction;
import com.quadatix.android.gatasdkbase.GATAConstant.GATAGender;
import com.quadatix.android.gatasdkbase.bean.GATAUserBean;
import com.quadatix.android.gatasdkbase.util.GATAUserUtil;

public class GATAUserDao extends GATABaseDao {
	private static final GATAUserUtil users = GATAUserUtil.getUserInstance();
	/** Since when the logged-in user has been in the foreground. */
	private static long since;

	public void regist(Context ctx, String accountId, String serverId) {
		login(ctx, accountId, serverId, 0, GATAAction.GATA_REGIST);
	}

	public void login(Context ctx, String accountId, String serverId, int level) {
		login(ctx, accountId, serverId, level, GATAAction.GATA_LOGIN);
	}

	private void login(Context ctx, String accountId, String serverId, int level, GATAAction action) {
		// The role is stored before the record is written because record reads it back from
		// GATAUserUtil.
		users.setUserBean(new GATAUserBean(accountId, serverId, level));
		users.setLogin(true);
		// Login restarts the foreground clock, so the first online time counts from here.
		since = System.currentTimeMillis();
		record(ctx, action);
	}

	public void logout(Context ctx) {
		// Only the first logout after a login is recorded; the role stays stored, so later level,
		// age and gender records still name it.
		if (users.isLogin()) {
			record(ctx, GATAAction.GATA_LOGOUT);
			users.setLogin(false);
		}
	}

	private void record(Context ctx, GATAAction action) {
		GATAUserBean u = users.getUserBean();
		save(ctx, GATAConstant.LOGIN_TYPE, action.ordinal(), "accountId", u.getAccountId(), "serverId", u.getServerId(),
				"level", u.getLevel());
	}

	public void gaeaLogin(Context ctx, String gaeaId, String loginPlatform) {
		save(ctx, GATAConstant.GAEA_LOGIN, -1, "gaeaId", gaeaId, "loginPlatform", loginPlatform);
	}

	public void setLevel(Context ctx, int level) {
		// With no role yet, the level is still recorded, under a null accountId.
		if (users.getUserBean() != null) {
			users.getUserBean().setLevel(level);
		}
		userRecord(ctx, GATAConstant.USER_LEVEL, "level", level);
	}

	public void setAge(Context ctx, int age) {
		userRecord(ctx, GATAConstant.USER_AGE, "age", age);
	}

	public void setGender(Context ctx, GATAGender gender) {
		userRecord(ctx, GATAConstant.USER_GENDER, "gender", gender.ordinal());
	}

	private void userRecord(Context ctx, int type, String key, int value) {
		GATAUserBean u = users.getUserBean();
		save(ctx, type, -1, "accountId", u == null ? null : u.getAccountId(), key, value);
	}

	public void userIntoForeground(Context ctx) {
		since = System.currentTimeMillis();
	}

	/** Records the logged-in user's time in the foreground. */
	public void userIntoBackground(Context ctx, String accountId) {
		// Example: foreground at 1000 ms and background at 61000 ms give 60000 ms of online time;
		// onlineTime stores nothing unless someone is logged in.
		onlineTime(ctx, System.currentTimeMillis() - since);
	}

	/** Records the logged-in user's online time (a GATA_TIME login record); nothing when no one is logged in. */
	public void onlineTime(Context ctx, long onlineTime) {
		GATAUserBean u = users.getUserBean();
		if (users.isLogin()) {
			save(ctx, GATAConstant.LOGIN_TYPE, GATAAction.GATA_TIME.ordinal(), "accountId", u.getAccountId(), "serverId",
					u.getServerId(), "level", u.getLevel(), "onlineTime", onlineTime);
		}
	}
}
