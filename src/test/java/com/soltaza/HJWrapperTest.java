/*
 * Robolectric tests of the HJ wrapper through MainActivity's Unity-facing calls. BDGameSDK is
 * steered from the test, and UnityHost's local HJ server answers orders and activation. Results
 * are read three ways: the next message sent to UnityPlayer, lines logged under the "HJ" tag, and
 * the requests the HJ server received. The tests cover login, account switch, logout, the SDK's
 * session listeners, payment with and without a signed-in user, and the activation-code dialog.
 */
package com.soltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.baidu.gamesdk.BDGameSDK;
import com.soltaza.wrapper.HJChannel;
import com.soltaza.wrapper.HJResultCode;
import com.soltaza.wrapper.bean.HJInitInfo;
import com.soltaza.wrapper.bean.HJPayInfo;
import com.soltaza.wrapper.bean.HJUserInfo;
import com.soltaza.wrapper.imp.HJWrapper;
import com.sylarel.soulsplityu.MainActivity;
import com.sylarel.soulsplityu.UnityHost;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HJWrapperTest {
	/** Runs call and returns the next message Unity gets. */
	static String unity(Runnable call) {
		// The count is taken before the call, so the message returned is the first one after it
		// even if several arrive. The wait fails after ten seconds.
		int n = UnityPlayer.messages.size();
		call.run();
		UnityHost.await("message to Unity", () -> UnityPlayer.messages.size() > n);
		return UnityPlayer.messages.get(n);
	}

	/**
	 * Counts HJ-tagged log lines containing the text, so a test can wait for a count to rise.
	 */
	static long logs(String part) {
		return ShadowLog.getLogsForTag("HJ").stream().filter(l -> l.msg.contains(part)).count();
	}

	/**
	 * Returns "" when no request matches, which lets a test assert that no request was made.
	 */
	static String hjReceived(String part) {
		return UnityHost.hj.received().stream().filter(l -> l.contains(part)).findFirst().orElse("");
	}

	@Test
	public void loginSwitchLogoutExit() throws Exception {
		MainActivity a = UnityHost.launch();
		JSONObject login = new JSONObject(unity(() -> a.HJLogin("go", "cb")));
		assertEquals("1", login.getString("code"));
		// The expected userId is the channel code, a "|" and the BDGameSDK uid.
		String user = HJChannel.CHANNEL_BAIDU.getCode() + "|" + BDGameSDK.getLoginUid();
		assertEquals(user, login.getString("userId"));
		assertEquals(BDGameSDK.getLoginAccessToken(), login.getString("loginToken"));
		assertEquals("6358888", login.getString("channelAppId"));
		assertTrue(BDGameSDK.isFloatViewShown());

		assertNotEquals(user, new JSONObject(unity(() -> a.HJSwitchAccount())).getString("userId"));
		assertEquals("{\"code\":\"4\"}", unity(() -> a.HJLogout()));
		// Makes the next SDK login answer -20, which must reach Unity as code 3.
		BDGameSDK.setLoginResult(-20);
		assertEquals("{\"code\":\"3\"}", unity(() -> a.HJLogin("go", "cb")));

		List<Integer> codes = new ArrayList<>();
		// Calls init directly with a listener that collects codes, so exitGame's result can be
		// seen there.
		HJWrapper.getInstance().init(a, (code, msg, u) -> codes.add(code));
		UnityHost.settle(); // init's update check answers before the test ends
		HJWrapper.getInstance().exitGame();
		assertTrue(codes.contains(7));
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void sdkAccountSwitchAndSessionListeners() {
		MainActivity a = UnityHost.launch();
		unity(() -> a.HJLogin("go", "cb"));
		// changeAccount drives the SDK's account-change listener: results 0, -20 and -21 must
		// reach Unity as codes 4, 3 and 2. A session-invalid event must reach it as 4.
		assertEquals("{\"code\":\"4\"}", unity(() -> BDGameSDK.changeAccount(0)));
		assertEquals("{\"code\":\"3\"}", unity(() -> BDGameSDK.changeAccount(-20)));
		assertEquals("{\"code\":\"2\"}", unity(() -> BDGameSDK.changeAccount(-21)));
		assertEquals("{\"code\":\"4\"}", unity(() -> BDGameSDK.sessionInvalid()));
	}

	@Test
	public void pay() throws Exception {
		MainActivity a = UnityHost.launch();
		// A null token makes isValid false, so HJPay must stop before any order request. The
		// checks expect one not-logged-in log line and no request at the HJ server.
		HJUserInfo.getInstance().setToken(null);
		a.HJPay(6, "hjt-nl", "Gem", "yszz", "r1", "n", "cp", "1", "s1", "x");
		assertEquals(1, logs("支付未完成，Msg : " + HJResultCode.HJ_NOT_LOGIN));
		assertEquals("", hjReceived("hjt-nl"));
		List<Integer> codes = new ArrayList<>();
		// A direct pay with an empty HJPayInfo must answer -2 at once and must not leave HJApi in
		// its loading state.
		HJWrapper.getInstance().pay(a, new HJPayInfo(), (code, msg, o) -> codes.add(code));
		assertEquals(List.of(-2), codes);
		assertFalse(HJApi.IsLoading());

		unity(() -> a.HJLogin("go", "cb"));
		// Sets the SDK's payment answer to 0 for the next pay. The order id logged on success must
		// match the one in the HJ server request carrying hjt-ok.
		BDGameSDK.setPayResult(0);
		a.HJPay(6, "hjt-ok", "Gem", "yszz", "r1", "n", "cp", "1", "s1", "x");
		UnityHost.await("paid", () -> logs("支付成功，orderId:") > 0);
		String orderId = ShadowLog.getLogsForTag("HJ").stream().filter(l -> l.msg.contains("orderId:"))
				.findFirst().get().msg.split("orderId:")[1];
		assertTrue(hjReceived("hjt-ok").contains("\"orderId\":\"" + orderId + "\""));

		String failed = "支付未完成，Msg : " + HJResultCode.PAY_FAILURE;
		// This pay must log PAY_FAILURE, while its order request still went out with an orderId.
		a.HJPay(6, "hjt-unpaid", "Gem", "yszz", "r1", "n", "cp", "1", "s1", "x");
		UnityHost.await("unpaid", () -> logs(failed) == 1);
		assertTrue(hjReceived("hjt-unpaid").contains("orderId"));

		// The HJ server refuses amount 0 with the msg checked below. The wrapper logs the same
		// PAY_FAILURE text, so that line's count reaches 2.
		a.HJPay(0, "hjt-zero", "Gem", "yszz", "r1", "n", "cp", "1", "s1", "x");
		UnityHost.await("refused", () -> logs(failed) == 2);
		assertTrue(hjReceived("hjt-zero").contains("\"msg\":\"amount must be positive\""));
	}

	/**
	 * Types the code into the newest dialog's text field and presses its positive button, as a
	 * user would.
	 */
	static void activate(String code) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(android.R.id.edit)).setText(code);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void activation() throws Exception {
		MainActivity a = UnityHost.launch();
		// Turns the activation dialog on for this test only. The finally turns it off again
		// because HJInitInfo is shared with later tests.
		HJInitInfo.getInstance().setNeedActiveCode(true);
		try {
			// A wrong code ends the login with code 2; the code the HJ server was started with
			// lets login succeed.
			assertEquals("{\"code\":\"2\"}", unity(() -> {
				a.HJLogin("go", "cb");
				activate("WRONG");
			}));
			assertEquals("1", new JSONObject(unity(() -> {
				a.HJLogin("go", "cb");
				activate("ACT-2024");
			})).getString("code"));
		} finally {
			HJInitInfo.getInstance().setNeedActiveCode(false);
		}
	}
}
