package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stands in for the sign-in services: the Microsoft identity platform's OAuth 2.0 endpoints
 * (login.microsoftonline.com: /{tenant}/oauth2/v2.0/authorize and /token, which MSAL and the
 * Chilkat refresh call) and Google's token endpoint (oauth2.googleapis.com/token). It issues
 * tokens for the accounts and applications put into it (seed file or /admin calls); the tokens
 * are unsigned JWTs whose claims name the account, which the Graph, EWS and People stand-ins read.
 * Serves HTTPS, as MSAL accepts no other scheme.
 *
 * <pre>
 * java -cp ... standin.LoginServer 8443 [seed.json]
 * seed.json: {"accounts":[{"username":"ann@contoso.com","password":"pw"}],
 *             "apps":[{"clientId":"id","secret":"s","tenant":"contoso"}]}
 * POST /admin/accounts {"username":..,"password":..}  adds an account, answers with a refresh token for it
 * DELETE /admin/accounts/{username}                    removes it (its refresh tokens stop working)
 * POST /admin/apps {"clientId":..,"secret":..,"tenant":..} registers a confidential client
 * </pre>
 * The authorize endpoint signs in at once, as the login_hint account or else the last account
 * added, and hands a code back to redirect_uri.
 */
public class LoginServer extends StandIn {

	/** username (lower case) to password (may be empty); insertion order kept for "last added". */
	private final Map<String, String> accounts = new ConcurrentHashMap<>();
	private volatile String lastAccount;
	/** clientId to {secret, tenant}. */
	private final Map<String, String[]> apps = new ConcurrentHashMap<>();
	/** authorization code to {account, clientId}. */
	private final Map<String, String[]> codes = new ConcurrentHashMap<>();

	public static LoginServer start(int port, Path seed) throws Exception {
		LoginServer s = new LoginServer();
		if (seed != null) {
			JsonNode root = JSON.readTree(Files.readAllBytes(seed));
			for (JsonNode a : root.path("accounts"))
				s.addAccount(a.path("username").asText(), a.path("password").asText(""));
			for (JsonNode a : root.path("apps"))
				s.addApp(a.path("clientId").asText(), a.path("secret").asText(), a.path("tenant").asText("common"));
		}
		s.listen(port, true);
		return s;
	}

	public static void main(String[] args) throws Exception {
		LoginServer s = start(portArg(args), args.length > 1 ? Path.of(args[1]) : null);
		System.out.println("key store: " + keyStoreFile() + " (start the program with -Djavax.net.ssl.trustStore="
				+ keyStoreFile() + " -Djavax.net.ssl.trustStorePassword=" + KEYSTORE_PASSWORD + ")");
		waitForever(s, "sign-in stand-in");
	}

	/** Adds an account and returns a refresh token for it, as if it had signed in once. */
	public String addAccount(String username, String password) {
		String u = username.toLowerCase();
		accounts.put(u, password == null ? "" : password);
		lastAccount = u;
		return refreshToken(u, "any");
	}

	public void removeAccount(String username) {
		accounts.remove(username.toLowerCase());
	}

	public void addApp(String clientId, String secret, String tenant) {
		apps.put(clientId, new String[] { secret, tenant == null ? "common" : tenant });
	}

	@Override
	protected void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		String[] seg = path.substring(1).split("/");
		if (path.startsWith("/admin/")) {
			admin(ex, method, seg);
		} else if (path.equals("/token")) {
			google(ex, query(new String(body(ex), StandardCharsets.UTF_8)));
		} else if (path.endsWith("/oauth2/v2.0/authorize")) {
			authorize(ex, seg[0], query(ex.getRequestURI().getRawQuery()));
		} else if (path.endsWith("/oauth2/v2.0/token")) {
			Map<String, String> form = query(new String(body(ex), StandardCharsets.UTF_8));
			microsoft(ex, seg[0], form);
		} else if (path.endsWith("/discovery/instance")) {
			ObjectNode r = JSON.createObjectNode();
			r.put("tenant_discovery_endpoint", url() + "/common/v2.0/.well-known/openid-configuration");
			r.put("api-version", "1.1");
			ObjectNode m = r.putArray("metadata").addObject();
			String host = "127.0.0.1";
			m.put("preferred_network", host).put("preferred_cache", host).putArray("aliases").add(host);
			send(ex, 200, "application/json", r);
		} else if (path.endsWith("/.well-known/openid-configuration")) {
			String t = url() + "/" + seg[0];
			ObjectNode r = JSON.createObjectNode();
			r.put("issuer", t + "/v2.0").put("authorization_endpoint", t + "/oauth2/v2.0/authorize")
					.put("token_endpoint", t + "/oauth2/v2.0/token");
			send(ex, 200, "application/json", r);
		} else {
			send(ex, 404, "application/json", oauthError("invalid_request", "No such endpoint: " + path));
		}
	}

	private void admin(HttpExchange ex, String method, String[] seg) throws Exception {
		if (seg.length >= 2 && seg[1].equals("accounts")) {
			if (method.equals("POST")) {
				JsonNode b = jsonBody(ex);
				String rt = addAccount(b.path("username").asText(), b.path("password").asText(""));
				send(ex, 200, "application/json", JSON.createObjectNode().put("refresh_token", rt));
				return;
			}
			if (method.equals("DELETE") && seg.length > 2) {
				removeAccount(seg[2]);
				send(ex, 204, null, null);
				return;
			}
			send(ex, 200, "application/json", accounts.keySet());
			return;
		}
		if (seg.length >= 2 && seg[1].equals("apps") && method.equals("POST")) {
			JsonNode b = jsonBody(ex);
			addApp(b.path("clientId").asText(), b.path("secret").asText(), b.path("tenant").asText("common"));
			send(ex, 204, null, null);
			return;
		}
		send(ex, 404, "application/json", oauthError("invalid_request", "unknown admin call"));
	}

	/**
	 * Signs in at once and hands the code back to redirect_uri: with response_mode=form_post (what
	 * MSAL asks) the stand-in posts the form to a loopback redirect_uri itself, so any browser or a
	 * plain fetch of the address completes the sign-in; otherwise it redirects with the code in the query.
	 */
	private void authorize(HttpExchange ex, String tenant, Map<String, String> q) throws Exception {
		String redirect = q.get("redirect_uri");
		String hint = q.get("login_hint");
		String account = hint != null && accounts.containsKey(hint.toLowerCase()) ? hint.toLowerCase() : lastAccount;
		Map<String, String> reply = new LinkedHashMap<>();
		if (account == null || !accounts.containsKey(account)) {
			reply.put("error", "access_denied");
			reply.put("error_description", "No account has been added to the sign-in stand-in");
		} else {
			String code = UUID.randomUUID().toString();
			codes.put(code, new String[] { account, q.get("client_id") });
			reply.put("code", code);
		}
		if (q.containsKey("state"))
			reply.put("state", q.get("state"));
		String form = reply.entrySet().stream()
				.map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
		if (!"form_post".equals(q.get("response_mode"))) {
			ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + form);
			send(ex, 302, null, null);
			return;
		}
		String host = URI.create(redirect).getHost();
		if (host != null && (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]"))) {
			HttpURLConnection c = (HttpURLConnection) new URL(redirect).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			c.getInputStream().readAllBytes();
			c.disconnect();
			send(ex, 200, "text/html", "<html><body>Signed in" + (account == null ? " failed" : " as " + account)
					+ ". You can return to the application.</body></html>");
			return;
		}
		StringBuilder html = new StringBuilder("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"")
				.append(redirect).append("\">");
		reply.forEach((k, v) -> html.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"")
				.append(v.replace("\"", "&quot;")).append("\"/>"));
		send(ex, 200, "text/html", html.append("</form></body></html>").toString());
	}

	/** The Microsoft token endpoint: authorization_code, refresh_token, password and client_credentials grants. */
	private void microsoft(HttpExchange ex, String tenant, Map<String, String> f) throws Exception {
		String grant = f.getOrDefault("grant_type", "");
		String clientId = f.getOrDefault("client_id", "");
		String scope = f.getOrDefault("scope", "");
		String account;
		switch (grant) {
		case "authorization_code": {
			String[] c = codes.remove(f.getOrDefault("code", ""));
			if (c == null) {
				send(ex, 400, "application/json", oauthError("invalid_grant", "AADSTS70000: The code is unknown or was used."));
				return;
			}
			// The stored client_id is never compared and no PKCE code_verifier is checked, unlike
			// the Microsoft identity platform, which rejects a code redeemed by another client or
			// without the matching verifier.
			account = c[0];
			break;
		}
		case "refresh_token":
			account = refreshAccount(f.get("refresh_token"));
			if (account == null) {
				send(ex, 400, "application/json", oauthError("invalid_grant", "AADSTS70000: The refresh token is not valid."));
				return;
			}
			break;
		case "password":
			account = f.getOrDefault("username", "").toLowerCase();
			if (!accounts.containsKey(account) || !accounts.get(account).equals(f.getOrDefault("password", ""))) {
				send(ex, 400, "application/json", oauthError("invalid_grant", "AADSTS50126: Invalid username or password."));
				return;
			}
			break;
		case "client_credentials": {
			String[] app = apps.get(clientId);
			if (app == null) {
				send(ex, 400, "application/json", oauthError("unauthorized_client",
						"AADSTS700016: Application with identifier '" + clientId + "' was not found."));
				return;
			}
			if (!app[0].equals(f.getOrDefault("client_secret", ""))) {
				send(ex, 401, "application/json", oauthError("invalid_client", "AADSTS7000215: Invalid client secret provided."));
				return;
			}
			if (!app[1].equalsIgnoreCase("common") && !app[1].equalsIgnoreCase(tenant)) {
				send(ex, 400, "application/json", oauthError("invalid_request",
						"AADSTS90002: Tenant '" + tenant + "' not found for this application."));
				return;
			}
			ObjectNode claims = claimsFor(null, clientId, tenant);
			// This role is granted whatever scope was asked. The Microsoft identity platform puts
			// in roles only the application permissions that an admin has granted to the app.
			claims.putArray("roles").add("full_access_as_app");
			ObjectNode r = JSON.createObjectNode();
			r.put("token_type", "Bearer").put("expires_in", 3600).put("ext_expires_in", 3600).put("access_token", jwt(claims));
			send(ex, 200, "application/json", r);
			return;
		}
		default:
			send(ex, 400, "application/json", oauthError("unsupported_grant_type", "Grant '" + grant + "' is not served."));
			return;
		}
		ObjectNode claims = claimsFor(account, clientId, tenant);
		claims.put("scp", scope);
		ObjectNode id = claimsFor(account, clientId, tenant);
		id.put("aud", clientId).put("name", account).put("sub", id.get("oid").asText());
		ObjectNode r = JSON.createObjectNode();
		r.put("token_type", "Bearer").put("scope", scope).put("expires_in", 3600).put("ext_expires_in", 3600)
				.put("access_token", jwt(claims)).put("refresh_token", refreshToken(account, clientId))
				.put("id_token", jwt(id)).put("client_info", Base64.getUrlEncoder().withoutPadding().encodeToString(
						("{\"uid\":\"" + id.get("oid").asText() + "\",\"utid\":\"" + id.get("tid").asText() + "\"}")
								.getBytes(StandardCharsets.UTF_8)));
		send(ex, 200, "application/json", r);
	}

	/** Google's token endpoint: refresh_token and the service account's jwt-bearer grant. */
	private void google(HttpExchange ex, Map<String, String> f) throws Exception {
		String grant = f.getOrDefault("grant_type", "");
		String account;
		if (grant.equals("refresh_token")) {
			account = refreshAccount(f.get("refresh_token"));
		} else if (grant.equals("urn:ietf:params:oauth:grant-type:jwt-bearer")) {
			// A service account acting for the user named in sub (G Suite domain-wide delegation).
			JsonNode a = claims(f.getOrDefault("assertion", ""));
			account = a == null ? null : a.path("sub").asText(a.path("iss").asText()).toLowerCase();
			if (account != null && !accounts.containsKey(account))
				account = null;
		} else {
			send(ex, 400, "application/json", oauthError("unsupported_grant_type", "Grant '" + grant + "' is not served."));
			return;
		}
		if (account == null) {
			send(ex, 400, "application/json", oauthError("invalid_grant", "Token has been expired or revoked."));
			return;
		}
		ObjectNode claims = JSON.createObjectNode();
		long now = System.currentTimeMillis() / 1000;
		claims.put("iss", url()).put("email", account).put("sub", UUID.nameUUIDFromBytes(account.getBytes()).toString())
				.put("iat", now).put("exp", now + 3600);
		ObjectNode r = JSON.createObjectNode();
		r.put("access_token", jwt(claims)).put("expires_in", 3599).put("scope", f.getOrDefault("scope", ""))
				.put("token_type", "Bearer").put("id_token", jwt(claims));
		send(ex, 200, "application/json", r);
	}

	private ObjectNode claimsFor(String account, String clientId, String tenant) {
		long now = System.currentTimeMillis() / 1000;
		String tid = tenantId(account != null && (tenant.equals("common") || tenant.equals("organizations")
				|| tenant.equals("consumers")) ? account.substring(account.indexOf('@') + 1) : tenant);
		ObjectNode c = JSON.createObjectNode();
		c.put("iss", url() + "/" + tid + "/v2.0").put("aud", "https://graph.microsoft.com").put("tid", tid)
				.put("uti", UUID.randomUUID().toString())
				.put("appid", clientId).put("iat", now).put("nbf", now).put("exp", now + 3600);
		if (account != null)
			c.put("oid", UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString())
					.put("preferred_username", account).put("upn", account);
		return c;
	}

	private static String tenantId(String name) {
		try {
			return UUID.fromString(name).toString();
		} catch (IllegalArgumentException e) {
			return UUID.nameUUIDFromBytes(name.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
		}
	}

	private String refreshToken(String account, String clientId) {
		ObjectNode c = JSON.createObjectNode();
		c.put("rt", UUID.randomUUID().toString()).put("account", account).put("appid", clientId);
		return jwt(c);
	}

	/** The account a refresh token was issued to, or null when it is not one or the account is gone. */
	private String refreshAccount(String token) {
		JsonNode c = token == null ? null : claims(token);
		if (c == null || !c.has("rt"))
			return null;
		String account = c.path("account").asText();
		return accounts.containsKey(account) ? account : null;
	}

	private static ObjectNode oauthError(String error, String description) {
		ObjectNode r = JSON.createObjectNode();
		r.put("error", error).put("error_description", description);
		return r;
	}
}
