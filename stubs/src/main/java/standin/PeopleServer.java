package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stands in for the Google People API v1 (people.googleapis.com): each account's contacts, listed
 * by people/me/connections with personFields, pageSize and pageToken, and added by
 * people:createContact, as the real API does. The account is the one the bearer token (from the
 * sign-in stand-in's Google token endpoint) names. A seed file holds {"account":[person, ...]}.
 *
 * <pre>
 * java -cp ... standin.PeopleServer 8083 [seed.json]     root URL http://127.0.0.1:8083/
 * </pre>
 */
public class PeopleServer extends StandIn {

	private final Map<String, List<ObjectNode>> contacts = new ConcurrentHashMap<>();

	public static PeopleServer start(int port, Path seed) throws Exception {
		PeopleServer s = new PeopleServer();
		if (seed != null) {
			Iterator<Map.Entry<String, JsonNode>> it = JSON.readTree(Files.readAllBytes(seed)).fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> e = it.next();
				for (JsonNode p : e.getValue())
					s.add(e.getKey(), (ObjectNode) p);
			}
		}
		s.listen(port, false);
		return s;
	}

	public static void main(String[] args) throws Exception {
		PeopleServer s = start(portArg(args), args.length > 1 ? Path.of(args[1]) : null);
		waitForever(s, "People API stand-in (root URL " + s.url() + "/)");
	}

	private synchronized ObjectNode add(String account, ObjectNode person) {
		person.put("resourceName", "people/c" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		person.put("etag", "%" + UUID.randomUUID().toString().replace("-", ""));
		contacts.computeIfAbsent(account.toLowerCase(), k -> new ArrayList<>()).add(person);
		return person;
	}

	@Override
	protected void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		// The account comes from the claims of an unsigned token. The real API instead accepts
		// only an OAuth access token that Google has issued and validates.
		String account = account(bearer(ex));
		if (account == null) {
			send(ex, 401, "application/json", googleError(401, "UNAUTHENTICATED",
					"Request had invalid authentication credentials."));
			return;
		}
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		if (path.equals("/v1/people:createContact") && ex.getRequestMethod().equals("POST")) {
			send(ex, 200, "application/json", add(account, (ObjectNode) jsonBody(ex)));
		} else if (path.equals("/v1/people/me/connections") && ex.getRequestMethod().equals("GET")) {
			String fields = q.get("personFields");
			if (fields == null || fields.isBlank()) {
				send(ex, 400, "application/json", googleError(400, "INVALID_ARGUMENT", "personFields mask is required."));
				return;
			}
			Set<String> keep = Arrays.stream(fields.split(",")).map(String::trim).collect(Collectors.toSet());
			List<ObjectNode> all;
			synchronized (this) {
				all = new ArrayList<>(contacts.getOrDefault(account, List.of()));
			}
			// Here pageToken is a decimal offset into the account's list. The real API's page
			// tokens are opaque strings.
			int from = q.containsKey("pageToken") ? Integer.parseInt(q.get("pageToken")) : 0;
			int size = Math.min(1000, Integer.parseInt(q.getOrDefault("pageSize", "100")));
			ObjectNode root = JSON.createObjectNode();
			ArrayNode list = root.putArray("connections");
			for (ObjectNode p : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
				ObjectNode out = JSON.createObjectNode();
				p.fields().forEachRemaining(e -> {
					if (keep.contains(e.getKey()) || e.getKey().equals("resourceName") || e.getKey().equals("etag"))
						out.set(e.getKey(), e.getValue());
				});
				list.add(out);
			}
			if (from + size < all.size())
				root.put("nextPageToken", String.valueOf(from + size));
			root.put("totalPeople", all.size()).put("totalItems", all.size());
			send(ex, 200, "application/json", root);
		} else {
			send(ex, 404, "application/json", googleError(404, "NOT_FOUND", "No such method: " + path));
		}
	}

	private static ObjectNode googleError(int code, String status, String message) {
		ObjectNode root = JSON.createObjectNode();
		root.putObject("error").put("code", code).put("message", message).put("status", status);
		return root;
	}
}
