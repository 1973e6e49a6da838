// Small working replacement of the stats server: keeps the records and files it accepts, answers the
// intervals it was started with and lists its own address for the ping.
package localserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatsServer {
	private final List<JSONObject> records = new CopyOnWriteArrayList<>();
	private final List<String> received = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final Path files;

	private StatsServer(int uploadInterval, int heartBeatInterval) throws IOException {
		files = Files.createTempDirectory("stats-files");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			byte[] body = exchange.getRequestBody().readAllBytes();
			String line = exchange.getRequestMethod() + " " + path;
			int status = 200;
			JSONObject answer = new JSONObject();
			try {
				answer.put("code", 0);
				if (path.equals("/apimob/upload")) {
					JSONArray list = new JSONArray(new String(body, StandardCharsets.UTF_8));
					List<JSONObject> accepted = new ArrayList<>();
					List<Integer> types = new ArrayList<>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject record = list.getJSONObject(i);
						accepted.add(record);
						types.add(record.getInt("dataType"));
					}
					records.addAll(accepted);
					line += " " + accepted.size() + " records of types " + types;
				} else if (path.equals("/apimob/config")) {
					answer.put("uploadInterval", uploadInterval).put("heartBeatInterval", heartBeatInterval);
				} else if (path.equals("/apimob/detectIpList")) {
					answer.put("ipList", new JSONArray().put("127.0.0.1:" + server.getAddress().getPort()));
				} else if (path.equals("/apimob/uploadFile")) {
					Path file = Files.createTempFile(files, "file", query == null ? "" : "." + query.replaceFirst("^ext=", ""));
					Files.write(file, body);
					answer.put("url", file.toUri().toString());
					line += " " + body.length + " bytes -> " + file;
				} else {
					status = 404;
				}
			} catch (Exception e) {
				status = 400;
				line += " refused: " + e;
			}
			received.add(line);
			byte[] out = (status == 200 ? answer.toString() : "{}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
	}

	public static StatsServer start(int uploadIntervalSeconds, int heartBeatIntervalSeconds) {
		try {
			return new StatsServer(uploadIntervalSeconds, heartBeatIntervalSeconds);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The value for GATAConstant.setHOST_PATH. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public String uploadFileUrl() {
		return url() + "apimob/uploadFile";
	}

	/** The records accepted, in order: dataType, action, time and content (a JSON object). */
	public List<JSONObject> records() {
		return records;
	}

	/** One short line per request. */
	public List<String> received() {
		return received;
	}
}
