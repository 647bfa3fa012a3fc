package gact;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the gact web service behind ProjectConstants.URL.URL_SERVICE, which can't be had: an
 * HTTP server on 127.0.0.1 that speaks the protocol RequestManager writes. Field "p" and the
 * User-Agent1 header are unwrapped (4 characters dropped, Base64, then JSON / the gactId query), and
 * each JSON reply is wrapped the same way. 1010 makes a 6-digit code for the mobile and prints it
 * in place of the SMS; 1001 checks that code and creates the account, whose password is that code,
 * and answers as 1002 does; 1002 checks phone and password against accounts.json and those signed
 * up. Refusals and other gact codes get an error reply (HTTP 400) with no token.
 * Start: mvn -q compile exec:java -Dexec.mainClass=gact.GactService -Dexec.args=8080
 */
public class GactService implements HttpHandler {
	private final Map<String, JsonObject> mAccounts = new ConcurrentHashMap<>();
	private final Map<String, String> mCodes = new ConcurrentHashMap<>();
	private final AtomicInteger mLastUserId = new AtomicInteger();
	private final Random mRandom = new Random();

	public GactService(String accountsFile) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(accountsFile), StandardCharsets.UTF_8)) {
			JsonArray accounts = JsonParser.parseReader(reader).getAsJsonArray();
			for (JsonElement account : accounts) {
				JsonObject object = account.getAsJsonObject();
				mAccounts.put(object.get("phone").getAsString(), object);
				mLastUserId.accumulateAndGet(object.get("userId").getAsInt(), Math::max);
			}
		}
	}

	public static HttpServer start(int port, String accountsFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new GactService(accountsFile));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port, args.length > 1 ? args[1] : "stubs/gact/accounts.json");
		System.out.println("gact service on http://127.0.0.1:" + port + "/gact/gact.aspx");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JsonObject reply;
		int status = 200;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int gact = Integer.parseInt(query(unwrap(exchange.getRequestHeaders().getFirst("User-Agent1"))).get("gactId"));
			JsonObject request = JsonParser.parseString(unwrap(query(body).get("p"))).getAsJsonObject();
			reply = answer(gact, request);
		} catch (RuntimeException e) {
			reply = error("bad request: " + e);
		}
		if (reply.get("result").getAsInt() != 0) {
			status = 400;
		}
		byte[] out = wrap(reply.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonObject answer(int gact, JsonObject request) {
		switch (gact) {
		case 1010: {
			String mobile = request.get("mobile").getAsString();
			String code = String.format("%06d", mRandom.nextInt(1000000));
			mCodes.put(mobile, code);
			System.out.println("verify code for " + mobile + ": " + code);
			return reply(0, "ok");
		}
		case 1001: {
			String phone = request.get("username").getAsString();
			String code = request.get("verificationCode").getAsString();
			if (!code.equals(mCodes.get(phone))) {
				return error("wrong verification code");
			}
			mCodes.remove(phone);
			JsonObject userInfo = new JsonObject();
			userInfo.addProperty("nickName", phone);
			JsonObject account = new JsonObject();
			account.addProperty("phone", phone);
			account.addProperty("password", code);
			account.addProperty("userId", mLastUserId.incrementAndGet());
			account.add("userInfo", userInfo);
			mAccounts.put(phone, account);
			return login(account);
		}
		case 1002: {
			JsonObject account = mAccounts.get(request.get("username").getAsString());
			if (account == null || !account.get("password").getAsString().equals(request.get("password").getAsString())) {
				return error("wrong phone or password");
			}
			return login(account);
		}
		default:
			return error("gact " + gact + " is not served");
		}
	}

	private JsonObject login(JsonObject account) {
		JsonObject reply = reply(0, "ok");
		reply.addProperty("token", UUID.randomUUID().toString());
		reply.add("userId", account.get("userId"));
		reply.add("userInfo", account.get("userInfo"));
		return reply;
	}

	private static JsonObject error(String desc) {
		return reply(1, desc);
	}

	private static JsonObject reply(int result, String desc) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", result);
		reply.addProperty("desc", desc);
		return reply;
	}

	private static String unwrap(String wrapped) {
		return new String(Base64.getDecoder().decode(wrapped.substring(4)), StandardCharsets.UTF_8);
	}

	private String wrap(String json) {
		return "0" + (100 + mRandom.nextInt(900)) + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	/** Splits a=b&c=d, URL-decoding the values. */
	private static Map<String, String> query(String text) {
		Map<String, String> map = new HashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
