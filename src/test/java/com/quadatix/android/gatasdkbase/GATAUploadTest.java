/*
 * Tests GATA's upload side against UnityHost's local stats server. A device token must go up once
 * per token. A file upload must answer through its callback. A record made while the server can't
 * be reached must wait in the database and be sent exactly once later. sent counts accepted
 * records by type and one content value, so a test can compare counts before and after a call.
 */
package com.quadatix.android.gatasdkbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.quadatix.android.gatasdkbase.db.DBEventDao;
import com.quadatix.android.gatasdkbase.util.FileUploadCallback;
import com.quadatix.android.gatasdkbase.util.GATASharedPreferenceHelper;
import com.sylarel.soulsplityu.MainActivity;
import com.sylarel.soulsplityu.UnityHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GATAUploadTest {
	/** Records of a type that the stats server accepted with this value under the key. */
	private static int sent(int type, String key, String value) {
		int n = 0;
		for (JSONObject r : UnityHost.stats.records()) {
			// The && order skips records of other types before their content is examined.
			if (r.optInt("dataType") == type && value.equals(r.optJSONObject("content").optString(key))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void deviceTokenUploadedOncePerToken() {
		MainActivity a = UnityHost.launch();
		String token = a.getDeviceToken();
		// Clearing the saved token lets the next register call treat the token as not yet sent.
		GATASharedPreferenceHelper.setDeviceToken(a, null);
		a.GaeaRegistDeviceToken();
		// Waits both for the server to hold the record and for no unsent DEVICE_TOKEN row to
		// remain, so the count taken next is final.
		UnityHost.await("token uploaded", () -> sent(GATAConstant.DEVICE_TOKEN, "deviceToken", token) > 0
				&& DBEventDao.getInstance(a).selectUnsent(GATAConstant.DEVICE_TOKEN, -1).isEmpty());
		int n = sent(GATAConstant.DEVICE_TOKEN, "deviceToken", token);
		a.GaeaRegistDeviceToken();
		// A second register with the same token must add nothing. settle allows about a second for
		// any upload to arrive before the counts are compared.
		UnityHost.settle();
		assertEquals(n, sent(GATAConstant.DEVICE_TOKEN, "deviceToken", token));
	}

	@Test
	public void uploadFile() throws Exception {
		UnityHost.launch();
		File file = File.createTempFile("gata", ".txt");
		// nanoTime makes the content differ on each run, so a file left from an earlier upload
		// can't pass the comparison.
		byte[] data = ("file " + System.nanoTime()).getBytes("UTF-8");
		Files.write(file.toPath(), data);
		String[] heard = new String[1];
		FileUploadCallback callback = new FileUploadCallback() {
			public void fileNotFound() {
				heard[0] = "not found";
			}

			public void onSuccess(String url) {
				heard[0] = url;
			}

			public void onFailure(String message) {
				heard[0] = "failed " + message;
			}
		};
		GATAAgent.uploadFile(file.getPath(), "txt", callback);
		UnityHost.await("file upload answered", () -> heard[0] != null);
		// The callback's URL must be a file URI written by the local server, holding exactly the
		// bytes sent.
		assertArrayEquals(data, Files.readAllBytes(new File(URI.create(heard[0])).toPath()));
		// The missing file must be reported through fileNotFound before uploadFile returns, since
		// the assertion follows with no wait.
		GATAAgent.uploadFile(file.getPath() + ".gone", "txt", callback);
		assertEquals("not found", heard[0]);
	}

	@Test
	public void offlineRecordGoesUpOnceBack() throws Exception {
		MainActivity a = UnityHost.launch();
		// Binding port 0 and then closing the socket yields a local port with nothing listening on
		// it.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String id = "offline" + System.nanoTime();
		try {
			GATAConstant.setHOST_PATH("http://127.0.0.1:" + closed.getLocalPort() + "/");
			a.SetEvent(id);
			UnityHost.settle();
			// The event is stored but unsent, and the server has none of it.
			assertEquals(1, DBEventDao.getInstance(a).selectUnsent(GATAConstant.MY_EVENT, -1).size());
			assertEquals(0, sent(GATAConstant.MY_EVENT, "identifier", id));
		} finally {
			// Restores the host even if the offline asserts fail, so the rest of the test and
			// other tests upload normally.
			GATAConstant.setHOST_PATH(UnityHost.stats.url());
		}
		// roleLogout is the call used here to trigger sending again; the wait then expects the
		// stored event exactly once.
		GATAAgent.roleLogout();
		UnityHost.await("sent when back", () -> sent(GATAConstant.MY_EVENT, "identifier", id) == 1);
		a.SetEvent(id + "b");
		UnityHost.await("next sent", () -> sent(GATAConstant.MY_EVENT, "identifier", id + "b") == 1);
		// After the next event goes up, the old one is still counted once, so sending again did
		// not duplicate it.
		assertEquals(1, sent(GATAConstant.MY_EVENT, "identifier", id));
	}
}
