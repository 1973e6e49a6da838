/*
 * Installs one process-wide default uncaught-exception handler that stores each crash's stack
 * trace as an ERR_TYPE record. It then passes the crash to the default handler that was set before
 * it, when there was one, so that earlier handling still runs.
 */
package com.quadatix.android.gatasdkbase;

import android.content.Context;

import com.quadatix.android.gatasdkbase.dao.GATABaseDao;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Records an uncaught exception (ERR_TYPE, with its stack trace), then hands it to the handler it replaced. */
public class GATACrashHandler implements Thread.UncaughtExceptionHandler {
	private static final GATACrashHandler instance = new GATACrashHandler();
	private Thread.UncaughtExceptionHandler previous;
	private Context context;

	public static GATACrashHandler getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		context = ctx;
		// The check keeps a second init from saving this handler as its own previous one, which
		// would make it call itself forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		try {
			GATABaseDao.save(context, GATAConstant.ERR_TYPE, -1, "stackTrace", trace.toString());
		} finally {
			if (previous != null) {
				previous.uncaughtException(thread, ex);
			}
		}
	}
}
