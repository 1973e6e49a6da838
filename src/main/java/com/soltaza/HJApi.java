/*
 * Static helpers for a remote game server. request builds a GET URL and parses the JSON reply.
 * checkUpdate and checkActive do their network work on new threads and report through Message
 * codes to the caller's Handler. The loading and activation dialogs are kept in static fields so
 * they can be closed later, one of each at a time.
 */
package com.soltaza;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.soltaza.wrapper.bean.HJInitInfo;
import com.soltaza.wrapper.bean.HJUserInfo;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Talks to the HJ server. Answers reach the caller's handler: 1001 update check done, 1002 newer
 * version (data "version"), 1003 activated, 1004 activation cancelled, 1005 server not reached,
 * 1011 code refused.
 */
public class HJApi {
	/** The HJ server's address, ending in "/". */
	public static String HOST_PATH = "http://hj.server.example/";
	/** The HJ server's reason for the last refused order, set by GetOrderIdThread. */
	public static String payClosedMsg;
	private static ProgressDialog loading;
	private static AlertDialog activeDialog;

	/** GETs HOST_PATH + path with the name/value pairs as query and reads the JSON answer. */
	public static JSONObject request(String path, String... params) throws Exception {
		// Example: request("version", "gameId", "g", "channel", "c") reads HOST_PATH +
		// "version?gameId=g&channel=c&". Only values are URL-encoded, null values become empty,
		// and an odd number of params throws.
		StringBuilder url = new StringBuilder(HOST_PATH).append(path).append('?');
		for (int i = 0; i < params.length; i += 2) {
			url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8")).append('&');
		}
		Scanner in = new Scanner(new URL(url.toString()).openStream(), "UTF-8");
		try {
			// The whole body is read as one token; a reply that isn't a JSON object throws to the
			// caller.
			return new JSONObject(in.useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}

	public static void showLoading(Activity activity) {
		loading = ProgressDialog.show(activity, null, "Loading...");
	}

	public static void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	public static boolean IsLoading() {
		return loading != null;
	}

	public static void showMsgDialog(Activity activity) {
		notice(activity, payClosedMsg);
	}

	private static void notice(Activity activity, String msg) {
		new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void checkUpdate(final HJInitInfo initInfo, final String channel, final Handler handler) {
		// Skipping the check still reports 1001, so the caller's flow goes on the same way.
		if (!initInfo.isCheckUpdate()) {
			handler.sendEmptyMessage(1001);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String v = request("version", "gameId", initInfo.getGameId(), "channel", channel).getString("version");
					// Example: server "12" and local "10" send 1002 with version "12". Non-numeric
					// versions throw and are logged, and then only 1001 follows.
					if (Integer.parseInt(v) > Integer.parseInt(initInfo.getVersionCode())) {
						Message m = handler.obtainMessage(1002);
						m.getData().putString("version", v);
						m.sendToTarget();
					}
				} catch (Exception e) {
					Log.w("HJApi", e);
				}
				// 1001 is sent after any 1002 and even after a failure, so it always ends the
				// check.
				handler.sendEmptyMessage(1001);
			}
		}).start();
	}

	/** The EditText of the dialog has the id android.R.id.edit. */
	public static void checkActive(Activity activity, final HJInitInfo initInfo, final String channel, final Handler handler) {
		if (!initInfo.isNeedActiveCode()) {
			handler.sendEmptyMessage(1003);
			return;
		}
		final EditText edit = new EditText(activity);
		edit.setId(android.R.id.edit);
		// Back and outside taps don't close the dialog; the user answers with one of its two
		// buttons.
		activeDialog = new AlertDialog.Builder(activity).setTitle("Activation code").setView(edit).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String code = edit.getText().toString();
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Starts as 1005, so any failure, including a reply without "ok",
								// reports the server as not reached.
								int what = 1005;
								try {
									what = request("active", "gameId", initInfo.getGameId(), "channel", channel, "userId",
											HJUserInfo.getInstance().getUserId(), "code", code).getBoolean("ok") ? 1003 : 1011;
								} catch (Exception e) {
									Log.w("HJApi", e);
								}
								handler.sendEmptyMessage(what);
							}
						}).start();
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(1004);
					}
				}).show();
	}

	public static void hideActive() {
		if (activeDialog != null) {
			activeDialog.dismiss();
			activeDialog = null;
		}
	}

	/** Shows the update notice (1002); HJWrapper passes here every code it doesn't handle. */
	public static void handleMsg(int what, Bundle data, Activity activity, HJInitInfo initInfo, String channel, Handler handler) {
		if (what == 1002) {
			notice(activity, "Version " + data.getString("version") + " is available");
		}
	}
}
