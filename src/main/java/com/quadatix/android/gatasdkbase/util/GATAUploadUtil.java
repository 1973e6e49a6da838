/*
 * A single daemon thread runs every network job here: the once-a-second check of the periodic
 * timer, immediate uploads and file uploads, so they queue behind each other. An upload reads the
 * matching unsent rows and sends them as one JSON array. It flags them sent only when the server
 * answers with code 0. resume and pause switch periodic uploads on and off without stopping the
 * thread.
 */
package com.quadatix.android.gatasdkbase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quadatix.android.gatasdkbase.GATAAgent;
import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.bean.GATAEventBean;
import com.quadatix.android.gatasdkbase.db.DBEventDao;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Uploads the unsent records to GATAConstant.HOST. Every upload runs on one background thread, one at a
 * time, so that no record is sent twice; a record stays unsent until the server accepts it.
 */
public class GATAUploadUtil {
	private static final GATAUploadUtil instance = new GATAUploadUtil();
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "GATAUpload");
			thread.setDaemon(true);
			return thread;
		}
	});
	private boolean started;
	/**
	 * Volatile because the lifecycle thread writes it and the upload thread reads it.
	 */
	private volatile boolean resumed;

	public static GATAUploadUtil getInstance() {
		return instance;
	}

	/** Starts (once) the timer that uploads all unsent records every upload interval while resumed. */
	public synchronized void startUploadServer(Context ctx) {
		if (started) {
			return;
		}
		started = true;
		executor.scheduleWithFixedDelay(new Runnable() {
			private long last = System.currentTimeMillis();

			@Override
			public void run() {
				Context current = GATAAgent.getCurrentContext();
				long now = System.currentTimeMillis();
				// The interval is reread on every tick, so a new config value applies at once.
				// Example: 30 s means an upload on the first tick at least 30000 ms after the last
				// one.
				if (resumed && now - last >= GATAConfigUtil.getUploadInterval(current) * 1000L) {
					// last moves only when an upload runs, so time spent paused counts toward the
					// next interval.
					last = now;
					upload(current, -1, -1);
				}
			}
		}, 1, 1, TimeUnit.SECONDS);
	}

	public void resume() {
		resumed = true;
	}

	public void pause() {
		resumed = false;
	}

	public void uploadImmediately(Context ctx, int dataType) {
		uploadImmediately(ctx, dataType, -1);
	}

	/**
	 * Runs after any job already queued, never in parallel with another upload.
	 */
	public void uploadImmediately(final Context ctx, final int dataType, final int action) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				upload(ctx, dataType, action);
			}
		});
	}

	public void uploadAll() {
		uploadImmediately(GATAAgent.getCurrentContext(), -1, -1);
	}

	public void uploadFileToServer(final String filePath, final String fileExt, final FileUploadCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				try {
					answer = GATANetWorkUtil.request(GATAConstant.UPLOADFILE + "?ext=" + fileExt,
							Files.readAllBytes(Paths.get(filePath)));
				} catch (Exception e) {
					GATALogUtil.e(filePath + ": " + e);
				}
				// No answer, or a failed read of the file, ends in onFailure; the callback reaches
				// the main thread through a Handler.
				final String url = answer == null ? null : answer.optString("url");
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (url == null) {
							callback.onFailure("upload of " + filePath + " failed");
						} else {
							callback.onSuccess(url);
						}
					}
				});
			}
		});
	}

	private void upload(Context ctx, int dataType, int action) {
		try {
			DBEventDao dao = DBEventDao.getInstance(ctx);
			List<GATAEventBean> beans = dao.selectUnsent(dataType, action);
			if (beans.isEmpty()) {
				return;
			}
			JSONArray records = new JSONArray();
			for (GATAEventBean bean : beans) {
				records.put(new JSONObject().put("dataType", bean.getDataType()).put("action", bean.getAction())
						.put("time", bean.getTime()).put("content", new JSONObject(bean.getContent())));
			}
			// A refused or failed request leaves the rows unsent, so the next upload sends them
			// again.
			if (GATANetWorkUtil.request(GATAConstant.HOST, records.toString().getBytes("UTF-8")) != null) {
				dao.markSent(beans);
			}
		} catch (Exception e) {
			GATALogUtil.e("upload: " + e);
		}
	}
}
