// Small working replacement of the HJ server: issues order ids, answers the newest version, checks activation codes.
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * GET /order (userId, amount, …) answers {"orderId"} or {"msg": reason}; GET /version answers {"version"};
 * GET /active (code) answers {"ok"}.
 */
public class HJServer {
	private final HttpServer server;
	private final List<String> received = new CopyOnWriteArrayList<>();
	private final AtomicInteger orders = new AtomicInteger();

	private HJServer(String newestVersion, List<String> codes) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
			Map<String, String> q = new HashMap<>();
			for (String kv : query == null ? new String[0] : query.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
			}
			JSONObject out = new JSONObject();
			try {
				if (path.equals("/order")) {
					String user = q.get("userId");
					if (user == null || user.isEmpty()) {
						out.put("msg", "no user");
					} else if (new BigDecimal(q.getOrDefault("amount", "0")).signum() <= 0) {
						out.put("msg", "amount must be positive");
					} else {
						out.put("orderId", "HJ" + System.currentTimeMillis() + "-" + orders.incrementAndGet());
					}
				} else if (path.equals("/version")) {
					out.put("version", newestVersion);
				} else if (path.equals("/active")) {
					out.put("ok", codes.contains(q.get("code")));
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			received.add(path + " " + q + " -> " + out);
			byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(out.length() == 0 ? 404 : 200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
	}

	public static HJServer start(String newestVersion, String... activationCodes) {
		try {
			return new HJServer(newestVersion, Arrays.asList(activationCodes));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** One line per request: path, parameters, answer. */
	public List<String> received() {
		return received;
	}
}
