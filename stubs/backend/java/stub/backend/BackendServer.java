/*
 * Stand-in for the app's server (which cannot be had): runs on loopback (127.0.0.1, default port 9001).
 * POST /api with form fields appver, action, data (JSON) -> JSON reply {"code":"0",...}; the session is the
 * JSESSIONID cookie set by login/register. Same host: web pages (/portal/..., /ebao123/...), images (/img/<id>,
 * /thumb/<id>), the update check (/update/check) and the package (/update/apk/<name>.apk).
 * Every reply is computed from the request and the store (backend-data.json + what was submitted).
 * SMS codes are not sent anywhere: they are printed to the log and read with lastSmsCode(phone).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class BackendServer {

	public static final int DEFAULT_PORT = 9001;
	public static final String COOKIE = "JSESSIONID";

	/** One action: computes the reply from the request and the store. */
	interface Action {
		JsonObject run(Req r);
	}

	/** A parsed /api request. */
	static class Req {
		String action;
		JsonObject data;
		JsonObject user;      // logged-in user or null
		String session;       // cookie value or null
		String newSession;    // set by login/register: sent as Set-Cookie

		String s(String key) {
			return J.s(data, key);
		}

		/** First non-empty of the given data fields. */
		String any(String... keys) {
			for (String k : keys) {
				String v = s(k);
				if (!v.isEmpty()) return v;
			}
			return "";
		}
	}

	/** Actions that may run without a session. */
	static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList(
			"4101", "4102", "4103", "4104", "4201", "4403", "15101", "15303", "15102",
			"11101", "13101", "9000", "9601", "9602", "9603", "9604", "9605", "16101", "16102"));

	private final int port;
	private HttpServer http;
	final Store store;
	private final Map<String, Action> actions = new HashMap<>();
	private final WebArea web;
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	public BackendServer(int port) {
		this.port = port;
		this.store = new Store();
		store.base = "http://127.0.0.1:" + port;
		new UserArea(store).register(actions);
		new QueryArea(store).register(actions);
		new FindArea(store).register(actions);
		new HallArea(store).register(actions);
		this.web = new WebArea(store, port);
	}

	public synchronized void start() throws IOException {
		if (http != null) return;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api", this::handleApi);
		http.createContext("/", web::handle);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-stub");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		log("listening on http://127.0.0.1:" + port);
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
			log("stopped");
		}
	}

	/** The last SMS code made for this phone (null if none): the stand-in has no SMS gateway. */
	public String lastSmsCode(String phone) {
		synchronized (store) {
			Store.Sms sms = store.sms.get(phone);
			return sms == null ? null : sms.code;
		}
	}

	/** Back to the shipped data: drops users registered, sessions, codes and submissions. */
	public void reset() {
		synchronized (store) {
			store.load();
		}
	}

	/** The store, for tests that check what was submitted. */
	public Store getStore() {
		return store;
	}

	static void log(String msg) {
		System.out.println("[backend-stub] " + msg);
	}

	// ---- /api ----

	private void handleApi(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>(query(ex.getRequestURI().getRawQuery()));
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			try (InputStream in = ex.getRequestBody()) {
				form.putAll(query(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		}
		Req r = new Req();
		r.action = form.getOrDefault("action", "");
		r.session = cookie(ex.getRequestHeaders().getFirst("Cookie"));
		JsonObject reply;
		try {
			String d = form.getOrDefault("data", "");
			r.data = d.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(d).getAsJsonObject();
			reply = dispatch(r);
		} catch (RuntimeException e) {
			log("bad request " + r.action + ": " + e);
			reply = J.err("1070", "访问参数有误");
		}
		log("action " + r.action + " " + form.getOrDefault("data", "") + " -> " + J.s(reply, "code"));
		if (r.newSession != null) {
			ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.newSession + "; Path=/");
		}
		send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	JsonObject dispatch(Req r) {
		synchronized (store) {
			Action a = actions.get(r.action);
			if (a == null) return J.err("1070", "未知的交易码 " + r.action);
			r.user = store.sessionUser(r.session);
			if (r.user == null && !OPEN.contains(r.action)) return J.err("1000", "未登录或会话已超时");
			return a.run(r);
		}
	}

	// ---- HTTP helpers ----

	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null || raw.isEmpty()) return m;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	static String cookie(String header) {
		if (header == null) return null;
		for (String part : header.split(";")) {
			String p = part.trim();
			if (p.startsWith(COOKIE + "=")) return p.substring(COOKIE.length() + 1);
		}
		return null;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the stand-in until the process is killed: java stub.backend.BackendServer [port]. */
	public static void main(String[] args) throws IOException {
		new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
	}
}
