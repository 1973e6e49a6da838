/*
 * Robolectric tests of MainActivity itself. Start-up must initialise HJ and hand the XGPushConfig
 * token to GATA. Pausing, stopping and destroying must leave the expected lifecycle records and
 * upload a logout. The device-info getters must return the configured values.
 */
package com.sylarel.soulsplityu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.bean.GATAEventBean;
import com.quadatix.android.gatasdkbase.db.DBEventDao;
import com.quadatix.android.gatasdkbase.util.GATASharedPreferenceHelper;
import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startInitsHJAndRegistersThePushTokenWithGATA() {
		final MainActivity activity = UnityHost.launch();
		// Polls the HJ log for the init-success line, since that line appears only once init's
		// answer comes back.
		UnityHost.await("HJ init success", () -> ShadowLog.getLogsForTag("HJ").stream()
				.anyMatch(item -> item.msg.equals("好接初始化成功")));
		String token = XGPushConfig.getToken(activity);
		// GATA must have saved the same token XGPushConfig reports and stored a DEVICE_TOKEN
		// record containing it.
		assertEquals(token, GATASharedPreferenceHelper.getDeviceToken(activity));
		boolean recorded = false;
		for (GATAEventBean bean : DBEventDao.getInstance(activity).SelectAllData()) {
			recorded |= bean.getDataType() == GATAConstant.DEVICE_TOKEN && bean.getContent().contains(token);
		}
		assertTrue(recorded);
	}

	@Test
	public void lifecycleRecordsPingSessionOnlineTimeAndLogoutOnDestroy() {
		MainActivity activity = UnityHost.launch();
		activity.RoleLogin("life-acc", "s1", 1);
		// Pause, stop and destroy run in the order Android calls them; the wait below checks what
		// they left behind.
		UnityHost.controller.pause().stop().destroy();
		final DBEventDao dao = DBEventDao.getInstance(activity);
		UnityHost.await("lifecycle records uploaded", () -> {
			// Builds "type/action " for every stored record so the checks are substring tests; a
			// login record of action GATA_TIME adds LOGIN_TYPE, "/" and that ordinal.
			String stored = "";
			for (GATAEventBean bean : dao.SelectAllData()) {
				stored += bean.getDataType() + "/" + bean.getAction() + " ";
			}
			boolean loggedOut = false;
			for (JSONObject record : UnityHost.stats.records()) {
				loggedOut |= record.optInt("action") == GATAConstant.GATAAction.GATA_LOGOUT.ordinal()
						&& record.optJSONObject("content").optString("accountId").equals("life-acc");
			}
			// The wait ends only when a GATA_LOGOUT for life-acc has reached the server, ping,
			// cycle and GATA_TIME login records are stored, and selectUnsent(-1, -1) returns
			// nothing.
			return loggedOut && stored.contains(GATAConstant.PING_TYPE + "/") && stored.contains(GATAConstant.CYCLE_TYPE + "/")
					&& stored.contains(GATAConstant.LOGIN_TYPE + "/" + GATAConstant.GATAAction.GATA_TIME.ordinal())
					&& dao.selectUnsent(-1, -1).isEmpty();
		});
	}

	@Test
	public void deviceInfo() {
		MainActivity activity = UnityHost.launch();
		assertEquals("1.0.0", activity.GetVersion());
		assertEquals("1", activity.GetServerId());
		assertEquals("yszz_baidu", activity.GetGaeaAppId());
		// The argument becomes the code value; null becomes an empty string.
		assertEquals("{\"code\":\"2\"}", activity.GetCodeFromJson("2"));
		assertEquals("{\"code\":\"\"}", activity.GetCodeFromJson(null));
		// Registers /data with 100 blocks, 20 free and 10 available. The expected result is 10
		// available blocks times BLOCK_SIZE.
		ShadowStatFs.registerStats("/data", 100, 20, 10);
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, activity.GetFreeMemory("/data"));
		// A null path gives -1.
		assertEquals(-1, activity.GetFreeMemory(null));
		assertEquals(0, activity.GetAppInstallLocation());
	}
}
