/*
 * Stand-in for the app's backend server, which can't be had: a plain HTTP server on this machine
 * (JDK com.sun.net.httpserver + gson) that answers the paths of SystemDataInterface from state kept
 * in memory. Routing and the wire format are here; the work is split by area over Accounts,
 * Market, Trading and Funds. SMS codes are printed on the console in place of an SMS gateway.
 *
 * Wire format: parameters come from the query string and a JSON (or form) body, merged; the token
 * in the header "token"; every answer is HTTP 200 with {"success","code","message","response"}.
 * Start alone: main(args), port from args[0] (default 8086); the version it offers as appVersion says.
 */
package com.mitavo.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

	/** One endpoint: returns the payload of "response", or throws Fail. */
	interface Handler {
		Object handle(Req r);
	}

	/** A business error: success false with a message the app shows. */
	static class Fail extends RuntimeException {
		final String code;
		final Object response;

		Fail(String code, String message, Object response) {
			super(message);
			this.code = code;
			this.response = response;
		}
	}

	static Fail fail(String message) {
		return new Fail("ERROR", message, null);
	}

	static Fail fail(String code, String message) {
		return new Fail(code, message, null);
	}

	static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	static LocalDateTime now() {
		return LocalDateTime.now(ZONE);
	}

	/** A JSON object from key/value pairs, in order. */
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** {items, pager} for one page; pages are 1-based, 0 counts as 1. */
	static Map<String, Object> page(List<?> all, Req r) {
		int index = Math.max(1, r.paramInt("pageIndex"));
		int size = r.paramInt("pageSize") > 0 ? r.paramInt("pageSize") : 20;
		int from = Math.min(all.size(), (index - 1) * size);
		List<?> items = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
		return map("items", items, "pager", map("pageIndex", index, "pageSize", size, "totalCount", all.size(),
				"totalPage", (all.size() + size - 1) / size));
	}

	/** One request: merged parameters, the token, the parts that stood for placeholders. */
	static class Req {
		String method;
		String path;
		String token;
		String base;
		JsonObject params = new JsonObject();
		List<String> args = new ArrayList<>();

		String param(String k) {
			JsonElement e = params.get(k);
			return e == null || !e.isJsonPrimitive() ? null : e.getAsString().trim();
		}

		double paramDouble(String k) {
			try {
				return Double.parseDouble(param(k));
			} catch (Exception e) {
				return 0;
			}
		}

		long paramLong(String k) {
			return (long) paramDouble(k);
		}

		int paramInt(String k) {
			return (int) paramDouble(k);
		}

		JsonArray arr(String k) {
			JsonElement e = params.get(k);
			return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
		}

		/** The path part that stood for the n-th placeholder. */
		String arg(int n) {
			return args.get(n);
		}

		long argId(int n) {
			try {
				return Long.parseLong(arg(n));
			} catch (NumberFormatException e) {
				throw fail("订单不存在");
			}
		}
	}

	private final Gson gson = new Gson();
	private final HttpServer server;
	private final Map<String, Handler> exact = new HashMap<>();
	private final Map<Pattern, Handler> patterns = new LinkedHashMap<>();
	private final Map<String, String> lastSms = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	boolean log;
	/**
	 * The newest app version this server offers (CHECK_UPDATING_URL), its feature text and whether the
	 * update is enforced (1); set at start by -Dapp.version, -Dapp.feature and -Dapp.enforce. The default
	 * is the manifest's versionName, so the app is the latest.
	 */
	public volatile String appVersion = System.getProperty("app.version", "1.0");
	public volatile String appFeature = System.getProperty("app.feature", "");
	public volatile int appEnforce = Integer.getInteger("app.enforce", 0);

	final Accounts accounts = new Accounts(this);
	final Market market = new Market(this);
	final Trading trading = new Trading(this);
	final Funds funds = new Funds(this);

	public StubServer(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", this::serve);
		accounts.routes();
		market.routes();
		trading.routes();
		funds.routes();
	}

	/** Registers a path of SystemDataInterface; its placeholders match one path part each. */
	void route(String path, Handler h) {
		String rx = path.replaceAll("bankCardId|mainStockOrderId|mainOrderId|objectionId|orderId", "([^/]+)");
		if (rx.equals(path)) {
			exact.put(path, h);
		} else {
			patterns.put(Pattern.compile(rx), h);
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The last SMS code sent to this phone (registration, password, bank card or charge). */
	public synchronized String getLastSmsCode(String phone) {
		return lastSms.get(phone);
	}

	/** "Sends" an SMS: the console stands in for the gateway. */
	synchronized void sms(String phone, String code, String text) {
		lastSms.put(phone, code);
		System.out.println("[SMS " + phone + "] " + text);
	}

	/** Serves uploaded bytes (an avatar) under this path. */
	synchronized void publish(String path, byte[] bytes) {
		files.put(path, bytes);
	}

	private synchronized byte[] file(String path) {
		return files.get(path);
	}

	static String newCode() {
		return String.format("%06d", (int) (Math.random() * 1000000));
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			byte[] file = file(path);
			if (file != null) {
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
				out = file;
			} else if (path.startsWith("/img/")) {
				type = "image/png";
				out = png(path);
			} else if (path.startsWith("/html/")) {
				type = "text/html; charset=UTF-8";
				String title = path.substring(6);
				out = ("<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title
						+ "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
			} else {
				Req r = read(ex);
				Object res = dispatch(r);
				if (res == null) {
					status = 404;
					res = map("success", false, "code", "NOT_FOUND", "message", "接口不存在");
				}
				out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = ("{\"success\":false,\"code\":\"SERVER_ERROR\",\"message\":\"服务器错误\"}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized Object dispatch(Req r) {
		Handler h = exact.get(r.path);
		if (h == null) {
			for (Map.Entry<Pattern, Handler> e : patterns.entrySet()) {
				Matcher m = e.getKey().matcher(r.path);
				if (m.matches()) {
					for (int g = 1; g <= m.groupCount(); g++) {
						r.args.add(m.group(g));
					}
					h = e.getValue();
					break;
				}
			}
		}
		if (log) {
			System.out.println(r.method + " " + r.path + " " + r.params);
		}
		if (h == null) {
			return null;
		}
		try {
			Object payload = h.handle(r);
			return map("success", true, "code", "SUCCESS", "message", "", "response", payload == null ? map() : payload);
		} catch (Fail f) {
			return map("success", false, "code", f.code, "message", f.getMessage(), "response",
					f.response == null ? map() : f.response);
		}
	}

	private Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.method = ex.getRequestMethod();
		r.path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
		form(r.params, ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
				r.params.add(e.getKey(), e.getValue());
			}
		} else {
			form(r.params, body);
		}
		r.token = ex.getRequestHeaders().getFirst("token");
		if (r.token == null) {
			r.token = r.param("token");
		}
		return r;
	}

	private static void form(JsonObject into, String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A solid PNG for /img/NAME.png, its colour from the name. */
	private static byte[] png(String path) throws IOException {
		int w = 320, h = 120;
		int rgb = 0x20b1f2 ^ (path.hashCode() & 0x7f7f7f);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", raw.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(out, data.length);
		out.write(t, 0, t.length);
		out.write(data, 0, data.length);
		int32(out, crc.getValue());
	}

	private static void int32(ByteArrayOutputStream out, long v) {
		for (int shift = 24; shift >= 0; shift -= 8) {
			out.write((int) (v >> shift));
		}
	}

	public static void main(String[] args) {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
		s.log = true;
		s.start();
		System.out.println("Server stand-in at http://127.0.0.1:" + s.getPort() + " (Ctrl-C stops it)");
	}
}
