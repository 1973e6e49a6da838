/*
 * Holds the current role and the login flag for the whole process; logout clears only the flag, so
 * the last role stays readable, and neither field is synchronized.
 */
package com.quadatix.android.gatasdkbase.util;

import com.quadatix.android.gatasdkbase.bean.GATAUserBean;

/** The user of this run and whether a role is logged in. */
public class GATAUserUtil {
	private static final GATAUserUtil instance = new GATAUserUtil();
	private GATAUserBean userBean;
	private boolean login;

	public static GATAUserUtil getUserInstance() {
		return instance;
	}

	public GATAUserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(GATAUserBean userBean) {
		this.userBean = userBean;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
