/*
 * Runs HTTP requests, which succeed only on status 200 with a JSON answer whose code is 0. A
 * background thread connects to each address in the server's list and stores how long each
 * connection took. The ping thread is kept in a field, so a start while it runs is ignored and a
 * pause can interrupt it.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.dao.GATABaseDao;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

/** Requests to the stats server, and the ping of the addresses it lists. */
public class GATANetWorkUtil {
	private static final GATANetWorkUtil instance = new GATANetWorkUtil();
	private Thread ping;

	public static GATANetWorkUtil getInstance() {
		return instance;
	}

	/** Times a TCP connection to each address of GETIPLIST and records it (PING_TYPE). */
	public synchronized void startPingServer(final Context ctx) {
		if (ping != null && ping.isAlive()) {
			return;
		}
		ping = new Thread() {
			@Override
			public void run() {
				JSONObject answer = request(GATAConstant.GETIPLIST, null);
				// No answer gives an empty list; an answer without ipList gives null, which the
				// loop condition also treats as empty.
				JSONArray list = answer == null ? new JSONArray() : answer.optJSONArray("ipList");
				// Interruption is checked between addresses, so a pause stops the loop before the
				// next one.
				for (int i = 0; list != null && i < list.length() && !isInterrupted(); i++) {
					String address = list.optString(i);
					// Splits at the last colon: "a:8080" connects to host a on port 8080; an
					// address without a colon throws and is only logged.
					int colon = address.lastIndexOf(':');
					long start = System.currentTimeMillis();
					try (Socket socket = new Socket()) {
						socket.connect(new InetSocketAddress(address.substring(0, colon),
								Integer.parseInt(address.substring(colon + 1))), 5000);
						GATABaseDao.save(ctx, GATAConstant.PING_TYPE, -1, "address", address, "ms",
								System.currentTimeMillis() - start);
					} catch (Exception e) {
						GATALogUtil.e("ping " + address + ": " + e);
					}
				}
			}
		};
		ping.start();
	}

	public synchronized void PausePingServer() {
		if (ping != null) {
			ping.interrupt();
		}
	}

	/**
	 * GETs url, or POSTs body to it; returns the JSON answer when the server accepted the request (code 0),
	 * else null.
	 */
	static JSONObject request(String url, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			if (body != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			if (conn.getResponseCode() == 200) {
				// The \A delimiter makes next return the whole body; an empty body throws, and the
				// method then returns null.
				JSONObject answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				if (answer.optInt("code", -1) == 0) {
					return answer;
				}
			}
			GATALogUtil.e(url + " refused");
		} catch (Exception e) {
			GATALogUtil.e(url + ": " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}
}
