/*
 * Robolectric tests that drive the GATA statistics calls, through MainActivity's game-facing
 * methods and through GATAAgent directly, against the local stats server that UnityHost starts.
 * Each test checks the records kept in GATA's local event database, the records the stats server
 * received, or both. The two helpers filter those by data type and by substring, so the assertions
 * compare the exact JSON stored for one type.
 */
package com.quadatix.android.gatasdkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quadatix.android.gatasdkbase.bean.GATAEventBean;
import com.quadatix.android.gatasdkbase.db.DBEventDao;
import com.quadatix.android.gatasdkbase.enums.GATATaskType;
import com.sylarel.soulsplityu.MainActivity;
import com.sylarel.soulsplityu.UnityHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GATARecordTest {
	/**
	 * Returns the stored content strings of one data type, in the order SelectAllData gives them.
	 * With none, the list is empty and prints as "[]".
	 */
	static List<String> stored(Context ctx, int type) {
		List<String> list = new ArrayList<String>();
		for (GATAEventBean b : DBEventDao.getInstance(ctx).SelectAllData()) {
			if (b.getDataType() == type) {
				list.add(b.getContent());
			}
		}
		return list;
	}

	/**
	 * True when one single received record contains every value given. Values spread over
	 * different records don't count, and with no values any record matches.
	 */
	static boolean uploaded(String... values) {
		for (Object r : UnityHost.stats.records()) {
			boolean all = true;
			for (String v : values) {
				all &= r.toString().contains(v);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void roleRechargeAndEventReachServerAndAreListed() {
		MainActivity a = UnityHost.launch();
		a.RoleRegist("reg-g1", "srv-g1");
		a.RoleLogin("log-g1", "srv-g2", 7);
		a.OnRecharge("tx-g1", "gem-g1", "6", "CNY", "alipay", 0);
		a.SetEvent("ev-g1");
		a.GaeaLogin("gaea-g1", "phone");
		a.SetLevel(8, "log-g1");
		// Uploads finish after the calls return, so this polls until each call's record has
		// reached the server, failing after ten seconds.
		UnityHost.await("uploads", () -> uploaded("reg-g1", "srv-g1") && uploaded("log-g1", "srv-g2")
				&& uploaded("tx-g1", "gem-g1", "alipay") && uploaded("ev-g1") && uploaded("gaea-g1", "phone"));
		// Exactly one USER_LEVEL record must be stored, holding the account and the level 8 passed
		// to SetLevel.
		assertEquals("[{\"accountId\":\"log-g1\",\"level\":8}]", stored(a, GATAConstant.USER_LEVEL).toString());
		// (?s) lets .* span newlines. The listing must start with a newline and hold the RoleLogin
		// record with level 7 and action 1.
		assertTrue(a.ShowReg(1).matches("(?s)\n.*\"accountId\":\"log-g1\",\"serverId\":\"srv-g2\",\"level\":7,\"action\":1.*"));
		// The recharge record must appear on its own line, with the amount kept as the string "6".
		assertTrue(a.ShowRechargeStart().contains("\n{\"transactionId\":\"tx-g1\",\"itemId\":\"gem-g1\",\"amount\":\"6\""));
	}

	@Test
	public void agentRecordsTasksCoinsItemsAndPushes() {
		MainActivity a = UnityHost.launch();
		GATAAgent.onTaskBegin("task-g1", GATATaskType.GATA_Daily);
		GATAAgent.onTaskComplete("task-g1", "boss", 1);
		GATAAgent.gain("quest", "gold-g1", 50, 150);
		GATAAgent.lost("shop", "gold-g1", 20, 130);
		GATAAgent.purchaseItem("potion", "item-g1", 2, 10, "gold", "tx-item-g1", 20);
		GATAAgent.openPushMessage("open-g1");
		// Points HOST_PATH at port 1 of localhost before the receive call, yet the receive record
		// is still expected at the stats server. The next launch sets HOST_PATH back.
		GATAConstant.setHOST_PATH("http://127.0.0.1:1/");
		GATAAgent.receivePushMessage("recv-g1");
		UnityHost.await("push receive upload", () -> uploaded("recv-g1"));
		assertEquals("[{\"taskId\":\"task-g1\",\"taskType\":3}]", stored(a, GATAConstant.TASK_START).toString());
		assertEquals("[{\"taskId\":\"task-g1\",\"taskDesc\":\"boss\",\"result\":1}]", stored(a, GATAConstant.TASK_COMPLETE).toString());
		assertEquals("[{\"reason\":\"quest\",\"coinType\":\"gold-g1\",\"gain\":50,\"left\":150}]", stored(a, GATAConstant.COIN_GAIN).toString());
		assertEquals("[{\"reason\":\"shop\",\"coinType\":\"gold-g1\",\"lost\":20,\"left\":130}]", stored(a, GATAConstant.COIN_LOST).toString());
		assertEquals("[{\"itemType\":\"potion\",\"itemId\":\"item-g1\",\"itemNum\":2,\"itemUnionPrice\":10,\"currencyType\":\"gold\","
				+ "\"transactionId\":\"tx-item-g1\",\"coinNum\":20}]", stored(a, GATAConstant.ITEM_PURCHASE).toString());
		assertEquals("[{\"gaealog\":\"open-g1\"}]", stored(a, GATAConstant.PUSH_MESSAGE_OPEN).toString());
		assertEquals("[{\"gaealog\":\"recv-g1\"}]", stored(a, GATAConstant.PUSH_MESSAGE_RECEIVE).toString());
	}

	@Test
	public void uncaughtExceptionIsRecordedWithItsStackTrace() throws Exception {
		MainActivity a = UnityHost.launch();
		// The default handler is saved so the finally can restore it. Otherwise the handler in
		// place after initApplication would keep recording crashes in later tests.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			GATAAgent.initApplication(a.getApplicationContext());
			// The thread dies of an uncaught exception. join returns only after the handler has
			// run in that thread, so the record is stored before it is read.
			Thread t = new Thread(() -> {
				throw new IllegalStateException("crash-g1");
			});
			t.start();
			t.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		String err = stored(a, GATAConstant.ERR_TYPE).toString();
		// The test class name in the stored text shows the stack trace was kept, since the
		// lambda's frame belongs to this class.
		assertTrue(err, err.contains("IllegalStateException: crash-g1") && err.contains("GATARecordTest"));
	}

	@Test
	public void firstOpenIsYesThenNo() {
		MainActivity a = UnityHost.launch();
		// A second launch in the same test is the second open; GAME_START records from both
		// launches collect in the database.
		UnityHost.launch();
		List<String> starts = stored(a, GATAConstant.GAME_START);
		// The first stored record has "0" and the latest has "1"; a single "0" overall means only
		// the first open is marked that way.
		assertEquals("{\"firstOpen\":\"0\"}", starts.get(0));
		assertEquals("{\"firstOpen\":\"1\"}", starts.get(starts.size() - 1));
		assertEquals(1, starts.stream().filter(s -> s.contains("\"0\"")).count());
	}
}
