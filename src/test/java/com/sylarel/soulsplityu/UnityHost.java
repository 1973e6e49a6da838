/*
 * Test harness shared by all the Robolectric tests. It owns the local servers as static fields
 * that live for the whole JVM, and launch builds a fresh MainActivity wired to them. settle and
 * await are the only ways tests wait; both run the main looper so Handler messages posted by
 * background work get handled. The run test turns each line of the calls file into a reflective
 * call, and convert builds each argument from its text.
 */
package com.sylarel.soulsplityu;

import static org.junit.Assert.fail;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.util.GATAConfigUtil;
import com.quadatix.android.gatasdkbase.util.GATASharedPreferenceHelper;
import com.soltaza.HJApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.HJServer;
import localserver.StatsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the engine's part and no more. It starts the local stats and HJ servers, launches
 * MainActivity, points GATA and HJ at the servers, then runs the calls file named by -Dcalls (one call a
 * line: "Method arg…" on the activity or "full.Class.method arg…" for a static; "null" for null) and
 * prints what each call returned, what Unity and the log heard, and what the servers received.
 * Run: mvn -q test -Dtest=UnityHost -Dcalls=calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	/**
	 * Started by the first launch and reused by every later test in the JVM, so their received
	 * lists keep growing across tests and tests match on distinct ids.
	 */
	public static StatsServer stats;
	public static HJServer hj;
	/**
	 * The controller of the latest launch; lifecycle steps act on that activity only.
	 */
	static ActivityController<MainActivity> controller;
	static final List<String> LOG_TAGS = Arrays.asList("HJ", "GATA", "XG", "Other");
	/**
	 * Index of the next ShadowLog item to print, so printLogs shows each line once.
	 */
	static int logsShown;

	/** Starts the servers (once), creates MainActivity, points the SDKs at the servers (GATA's initContext in onCreate
	 * has set its own host), then starts and resumes it. */
	public static MainActivity launch() {
		if (stats == null) {
			stats = StatsServer.start(5, 10);
			hj = HJServer.start("2", "ACT-2024");
		}
		// Set again on every launch, undoing any test that pointed it elsewhere.
		HJApi.HOST_PATH = hj.url();
		controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// Placed between create and start, so onCreate's own host setting is overwritten and start
		// already sees the stats server.
		GATAConstant.setHOST_PATH(stats.url());
		GATASharedPreferenceHelper.setHost(activity, stats.url());
		GATAConstant.UPLOADFILE = stats.uploadFileUrl();
		GATAConfigUtil.initConfig(activity);
		controller.start().postCreate(null).resume().visible();
		// Lets start-up work finish before the test's first call.
		settle();
		return activity;
	}

	/** Runs what the main looper holds and lets background work go on for about a second. */
	public static void settle() {
		// Ten rounds of running queued main-looper work and sleeping 100 ms, about one second in
		// all.
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			sleep(100);
		}
		// Runs anything posted during the last sleep.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Checks done every 20 ms, running the main looper first so Handler callbacks can make it
	 * true. It fails the test after 10 seconds.
	 */
	public static void await(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the interrupt stays visible to the caller.
			Thread.currentThread().interrupt();
		}
	}

	@Test
	public void run() throws Exception {
		MainActivity activity = launch();
		printLogs();
		// Without -Dcalls, the file is calls.txt in the working directory.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
			String[] words = line.trim().split("\\s+");
			// A blank line splits into one empty word, so blank lines and lines starting with #
			// are skipped.
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			// With no dot the name is an activity method. Otherwise the text before the last dot
			// is the class: "a.b.C.go 1" calls C.go with 1.
			int dot = words[0].lastIndexOf('.');
			Class<?> type = dot < 0 ? MainActivity.class : Class.forName(words[0].substring(0, dot));
			// Overloads are told apart only by argument count; the first method found with that
			// count is used.
			Method method = find(type, words[0].substring(dot + 1), words.length - 1);
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = convert(method.getParameterTypes()[i], words[i + 1], activity);
			}
			// Static calls get a null receiver.
			Object result = method.invoke(dot < 0 ? activity : null, args);
			// Each call is followed by settle so its logs and uploads show up before the next line
			// runs.
			settle();
			printLogs();
			// void methods print no "=" line.
			if (method.getReturnType() != void.class) {
				System.out.println("= " + result);
			}
		}
		// Ends the activity so its shutdown records reach the servers before their lists are
		// printed.
		controller.pause().stop().destroy();
		settle();
		printLogs();
		System.out.println("stats server received:");
		for (String request : stats.received()) {
			System.out.println("  " + request);
		}
		System.out.println("HJ server received:");
		for (String request : hj.received()) {
			System.out.println("  " + request);
		}
	}

	/**
	 * Searches public methods, inherited ones included, by name and parameter count only;
	 * parameter types are not compared.
	 */
	static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
		for (Method m : type.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == count) {
				return m;
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " arguments");
	}

	/** An interface (a callback) becomes a proxy that prints each call, a Context the activity. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object convert(Class<?> type, final String word, MainActivity activity) {
		// Checked first, so an interface parameter always gets a printing proxy whatever the word
		// is. Every proxied call returns null, as void callbacks expect.
		if (type.isInterface()) {
			return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method m, Object[] args) {
					System.out.println(word + "." + m.getName() + (args == null ? "()" : Arrays.toString(args)));
					return null;
				}
			});
		}
		// Any parameter the activity fits, such as Context or Activity, receives it.
		if (type.isInstance(activity)) {
			return activity;
		}
		if (word.equals("null")) {
			return null;
		}
		// "6" becomes 6; a word that is not a number throws NumberFormatException.
		if (type == int.class) {
			return Integer.parseInt(word);
		}
		if (type == long.class) {
			return Long.parseLong(word);
		}
		// The word must match a constant name exactly, such as GATA_Daily.
		if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, word);
		}
		// Any other parameter gets the word's text as a String.
		return word;
	}

	/**
	 * Prints only lines not shown before, and only those with a tag in LOG_TAGS.
	 */
	static void printLogs() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (LOG_TAGS.contains(item.tag)) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
	}
}
