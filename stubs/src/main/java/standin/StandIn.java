package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for nothing itself: the shared part of the local servers in this package (a JDK HTTP or
 * HTTPS server on 127.0.0.1, request helpers, and the unsigned JWTs that the sign-in stand-in issues
 * and the others read to know whose mailbox or contacts a call means).
 */
public abstract class StandIn implements AutoCloseable {

	static final ObjectMapper JSON = new ObjectMapper();
	static final String KEYSTORE_PASSWORD = "changeit";

	protected HttpServer server;

	/** Starts listening on 127.0.0.1:port (0 picks a free port); https serves TLS with the key store below. */
	protected void listen(int port, boolean https) throws Exception {
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		if (https) {
			HttpsServer s = HttpsServer.create(address, 0);
			s.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
			server = s;
		} else {
			server = HttpServer.create(address, 0);
		}
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					send(exchange, 500, "application/json", error("InternalServerError", String.valueOf(e)));
				} catch (Exception ignored) {
				}
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, getClass().getSimpleName());
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	protected abstract void handle(HttpExchange exchange) throws Exception;

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:port or https://127.0.0.1:port, no trailing slash. */
	public String url() {
		return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + port();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	// ---- TLS: a self-signed key for 127.0.0.1/localhost, made once with the JDK's keytool ----

	/** The PKCS12 key store (password changeit) that the HTTPS stand-in serves and a client trusts. */
	public static File keyStoreFile() {
		return new File(System.getProperty("standin.keystore",
				System.getProperty("java.io.tmpdir") + File.separator + "standin-tls.p12"));
	}

	static synchronized SSLContext tlsContext() throws Exception {
		File ks = keyStoreFile();
		if (!ks.isFile()) {
			String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize",
					"2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
					"-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", KEYSTORE_PASSWORD,
					"-keypass", KEYSTORE_PASSWORD).inheritIO().start();
			if (p.waitFor() != 0)
				throw new IOException("keytool failed to make " + ks);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ks)) {
			store.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(store);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return ctx;
	}

	/**
	 * Makes this JVM trust the stand-in's key (what -Djavax.net.ssl.trustStore does for a program
	 * started by hand), for a test that starts the HTTPS stand-in in its own process.
	 */
	public static void trustInThisJvm() throws Exception {
		SSLContext ctx = tlsContext();
		SSLContext.setDefault(ctx);
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
	}

	// ---- request and response helpers ----

	static Map<String, String> query(String raw) {
		Map<String, String> map = new LinkedHashMap<>();
		if (raw == null || raw.isEmpty())
			return map;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return map;
	}

	static byte[] body(HttpExchange ex) throws IOException {
		if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")))
			return new GZIPInputStream(ex.getRequestBody()).readAllBytes();
		return ex.getRequestBody().readAllBytes();
	}

	static JsonNode jsonBody(HttpExchange ex) throws IOException {
		byte[] b = body(ex);
		return b.length == 0 ? JSON.createObjectNode() : JSON.readTree(b);
	}

	static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
		byte[] bytes = body == null ? new byte[0]
				: body instanceof byte[] ? (byte[]) body
						: body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8)
								: JSON.writeValueAsBytes(body);
		if (type != null)
			ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
	}

	static ObjectNode error(String code, String message) {
		ObjectNode root = JSON.createObjectNode();
		root.putObject("error").put("code", code).put("message", message);
		return root;
	}

	// ---- tokens: header.payload. with alg none; the payload names the account ----

	static String jwt(ObjectNode claims) {
		Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
		return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
	}

	/** The claims of a token made by {@link #jwt}, or null when the text is no such token. */
	static JsonNode claims(String token) {
		try {
			String[] parts = token.split("\\.");
			// Only the payload part is decoded. The signature part is never checked, so any
			// readable token is accepted.
			JsonNode node = JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
			return node.isObject() ? node : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** The claims of the request's bearer token (null when there is none or it can't be read). */
	static JsonNode bearer(HttpExchange ex) {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !auth.startsWith("Bearer "))
			return null;
		JsonNode c = claims(auth.substring(7).trim());
		if (c == null || c.path("exp").asLong(Long.MAX_VALUE) < System.currentTimeMillis() / 1000)
			return null;
		return c;
	}

	/** The account a token names: preferred_username, else upn, else email. */
	static String account(JsonNode claims) {
		if (claims == null)
			return null;
		for (String k : new String[] { "preferred_username", "upn", "email" })
			if (claims.hasNonNull(k))
				return claims.get(k).asText().toLowerCase();
		return null;
	}

	static int portArg(String[] args) {
		return args.length > 0 ? Integer.parseInt(args[0]) : 0;
	}

	static void waitForever(StandIn s, String name) throws InterruptedException {
		System.out.println(name + " listening on " + s.url());
		Runtime.getRuntime().addShutdownHook(new Thread(s::close));
		Thread.currentThread().join();
	}
}
