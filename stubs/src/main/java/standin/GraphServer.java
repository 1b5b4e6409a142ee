package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import jakarta.activation.DataHandler;
import jakarta.mail.Address;
import jakarta.mail.Message.RecipientType;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stands in for Microsoft Graph v1.0 (graph.microsoft.com): users, mail folders with child folders
 * and counts, messages (paging with $top/$skip, $filter, MIME through $value, create as JSON or as
 * MIME, delete, attachments), calendars and events, contact folders, contacts and their photos, and
 * OneNote notebooks, sections and pages. Everything is kept in memory and comes from what callers
 * put in through the same API (POST /users, POST .../mailFolders, POST .../messages, ...) or from
 * a seed folder of .eml files: seed/&lt;user&gt;/&lt;folder&gt;/&lt;subfolder&gt;/*.eml (seeding again adds the
 * files to the folders of the same names). /me is the account that
 * the bearer token (from the sign-in stand-in) names.
 *
 * <pre>
 * java -cp ... standin.GraphServer 8081 [seedDir]     service root http://127.0.0.1:8081/v1.0
 * POST /admin/throttle {"count":2,"method":"POST","path":"/attachments"}  answers the next 2 matching calls with 429
 * </pre>
 */
public class GraphServer extends StandIn {

	static final int DEFAULT_TOP = 10;
	static final Map<String, String> KIND = Map.ofEntries(Map.entry("mailFolders", "mailFolder"),
			Map.entry("childFolders", "folder"), Map.entry("messages", "message"),
			Map.entry("attachments", "attachment"), Map.entry("calendars", "calendar"), Map.entry("events", "event"),
			Map.entry("contactFolders", "contactFolder"), Map.entry("contacts", "contact"),
			Map.entry("notebooks", "notebook"), Map.entry("sections", "section"), Map.entry("pages", "page"));
	static final Map<String, String> WELL_KNOWN = Map.of("inbox", "Inbox", "drafts", "Drafts", "sentitems",
			"Sent Items", "deleteditems", "Deleted Items", "junkemail", "Junk Email", "outbox", "Outbox", "archive",
			"Archive");

	/** One stored object: its Graph JSON, its child lists and its binary content (MIME, photo, page). */
	static final class Node {
		final String kind;
		final ObjectNode json;
		final Map<String, List<Node>> lists = new LinkedHashMap<>();
		Node parent;
		String listName;
		byte[] content;
		String contentType;

		Node(String kind, ObjectNode json) {
			this.kind = kind;
			this.json = json;
		}

		List<Node> list(String name) {
			return lists.computeIfAbsent(name, k -> new ArrayList<>());
		}

		String id() {
			return json.path("id").asText();
		}
	}

	private final List<Node> users = new ArrayList<>();
	/** Every node by id, users included. */
	private final Map<String, Node> byId = new LinkedHashMap<>();
	private final Session mail = Session.getInstance(new Properties());
	private final AtomicInteger throttleCount = new AtomicInteger();
	private volatile String throttleMethod, throttlePath;

	public static GraphServer start(int port, Path seed) throws Exception {
		GraphServer s = new GraphServer();
		if (seed != null)
			s.seed(seed);
		s.listen(port, false);
		return s;
	}

	public static void main(String[] args) throws Exception {
		GraphServer s = start(portArg(args), args.length > 1 ? Path.of(args[1]) : null);
		waitForever(s, "Graph stand-in (service root " + s.serviceRoot() + ")");
	}

	/** The value for the graph.url setting. */
	public String serviceRoot() {
		return url() + "/v1.0";
	}

	/** seed/&lt;user&gt;/&lt;folder path&gt;/*.eml: a user per folder at the top, mail folders below, a message per file. */
	public synchronized void seed(Path dir) throws Exception {
		try (Stream<Path> tops = Files.list(dir)) {
			for (Path top : tops.sorted().collect(Collectors.toList())) {
				if (!Files.isDirectory(top))
					continue;
				Node user = user(top.getFileName().toString(), true);
				seedFolder(user, "mailFolders", top);
			}
		}
	}

	private void seedFolder(Node parent, String listName, Path dir) throws Exception {
		try (Stream<Path> entries = Files.list(dir)) {
			for (Path p : entries.sorted().collect(Collectors.toList())) {
				if (Files.isDirectory(p)) {
					String name = p.getFileName().toString();
					Node f = parent.list(listName).stream().filter(c -> name.equals(c.json.path("displayName").asText()))
							.findFirst().orElseGet(() -> add(parent, listName, "mailFolder",
									JSON.createObjectNode().put("displayName", name)));
					seedFolder(f, "childFolders", p);
				} else if (p.toString().toLowerCase().endsWith(".eml") && parent.kind.equals("mailFolder")) {
					addMime(parent, Files.readAllBytes(p));
				}
			}
		}
	}

	// ---- routing ----

	@Override
	protected synchronized void handle(HttpExchange ex) throws Exception {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/admin/throttle")) {
			JsonNode b = jsonBody(ex);
			throttleMethod = b.path("method").asText(null);
			throttlePath = b.path("path").asText(null);
			throttleCount.set(b.path("count").asInt(1));
			send(ex, 204, null, null);
			return;
		}
		if (throttleCount.get() > 0 && (throttleMethod == null || throttleMethod.equalsIgnoreCase(method))
				&& (throttlePath == null || path.contains(throttlePath)) && throttleCount.getAndDecrement() > 0) {
			ex.getResponseHeaders().set("Retry-After", "1");
			send(ex, 429, "application/json", error("TooManyRequests", "Too many requests, retry after 1 second."));
			return;
		}
		if (path.startsWith("/v1.0"))
			path = path.substring(5);
		List<String> seg = new ArrayList<>();
		for (String s : path.split("/"))
			if (!s.isEmpty())
				seg.add(java.net.URLDecoder.decode(s, StandardCharsets.UTF_8));
		JsonNode token = bearer(ex);
		if (token == null) {
			send(ex, 401, "application/json", error("InvalidAuthenticationToken", "Access token is empty or not valid."));
			return;
		}
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		Node user;
		int i;
		if (seg.isEmpty()) {
			// A request for the service root itself gets 404 here, where Graph returns its service
			// document.
			send(ex, 404, "application/json", error("BadRequest", "Invalid request"));
			return;
		} else if (seg.get(0).equals("me")) {
			String account = account(token);
			if (account == null) {
				send(ex, 400, "application/json", error("BadRequest",
						"/me request is only valid with delegated authentication flow."));
				return;
			}
			user = user(account, true);
			i = 1;
		} else if (seg.get(0).equals("users")) {
			if (seg.size() == 1) {
				if (method.equals("POST")) {
					ObjectNode b = (ObjectNode) jsonBody(ex);
					// Only userPrincipalName or mail is needed here, while Graph also requires
					// accountEnabled, displayName, mailNickname and passwordProfile to create a
					// user.
					Node u = user(b.path("userPrincipalName").asText(b.path("mail").asText()), true);
					b.fields().forEachRemaining(e -> {
						if (!e.getKey().equals("id"))
							u.json.set(e.getKey(), e.getValue());
					});
					send(ex, 201, "application/json", u.json);
				} else {
					page(ex, q, new ArrayList<>(users));
				}
				return;
			}
			user = user(seg.get(1), false);
			if (user == null) {
				send(ex, 404, "application/json", error("Request_ResourceNotFound",
						"Resource '" + seg.get(1) + "' does not exist or one of its queried reference-property objects are not present."));
				return;
			}
			i = 2;
		} else {
			send(ex, 400, "application/json", error("BadRequest", "Resource not found for the segment '" + seg.get(0) + "'."));
			return;
		}
		Node cur = user;
		for (; i < seg.size(); i++) {
			String s = seg.get(i);
			if (KIND.containsKey(s)) {
				if (i + 1 < seg.size()) {
					Node next = find(user, cur, s, seg.get(i + 1));
					if (next == null) {
						send(ex, 404, "application/json", error("ErrorItemNotFound",
								"The specified object was not found in the store."));
						return;
					}
					cur = next;
					i++;
					continue;
				}
				collection(ex, method, q, user, cur, s);
				return;
			} else if (s.equals("onenote")) {
				cur = onenote(user);
			} else if (s.equals("photo") && cur.kind.equals("contact")) {
				photo(ex, method, cur);
				return;
			} else if (s.equals("$value") || s.equals("content")) {
				content(ex, method, cur);
				return;
			} else {
				send(ex, 400, "application/json", error("BadRequest", "Resource not found for the segment '" + s + "'."));
				return;
			}
		}
		item(ex, method, cur);
	}

	private Node user(String key, boolean create) {
		String k = key.toLowerCase();
		Node n = byId.get(key);
		if (n != null && n.kind.equals("user"))
			return n;
		for (Node u : users)
			if (u.json.path("userPrincipalName").asText().equalsIgnoreCase(k))
				return u;
		if (!create)
			return null;
		ObjectNode json = JSON.createObjectNode();
		json.put("id", UUID.nameUUIDFromBytes(k.getBytes(StandardCharsets.UTF_8)).toString())
				.put("userPrincipalName", k).put("mail", k).put("displayName", k.substring(0, Math.max(0, k.indexOf('@'))));
		Node u = new Node("user", json);
		users.add(u);
		byId.put(u.id(), u);
		return u;
	}

	private Node onenote(Node user) {
		List<Node> l = user.list("onenote");
		if (l.isEmpty()) {
			Node n = new Node("onenote", JSON.createObjectNode());
			n.parent = user;
			l.add(n);
		}
		return l.get(0);
	}

	/** The child named id of cur's list, or any node of that kind with that id in the user's store. */
	private Node find(Node user, Node cur, String list, String id) {
		Node n = byId.get(id);
		if (n != null && owner(n) == user && (kindOf(list).equals(n.kind)
				|| list.equals("childFolders") && n.kind.equals("contactFolder")))
			return n;
		if (list.equals("mailFolders") || list.equals("childFolders")) {
			String name = WELL_KNOWN.getOrDefault(id.toLowerCase(), null);
			for (Node f : allOf(user, "mailFolder"))
				if (id.equalsIgnoreCase(f.json.path("wellKnownName").asText())
						|| (name != null && name.equalsIgnoreCase(f.json.path("displayName").asText())))
					return f;
			if (list.equals("mailFolders") && id.equalsIgnoreCase("msgfolderroot"))
				return user;
		}
		return null;
	}

	private static String kindOf(String list) {
		String k = KIND.get(list);
		return k.equals("folder") ? "mailFolder" : k;
	}

	private Node owner(Node n) {
		while (n != null && !n.kind.equals("user"))
			n = n.parent;
		return n;
	}

	private List<Node> allOf(Node user, String kind) {
		List<Node> out = new ArrayList<>();
		collect(user, kind, out);
		return out;
	}

	private void collect(Node n, String kind, List<Node> out) {
		for (List<Node> l : n.lists.values())
			for (Node c : l) {
				if (c.kind.equals(kind))
					out.add(c);
				collect(c, kind, out);
			}
	}

	// ---- collections ----

	private void collection(HttpExchange ex, String method, Map<String, String> q, Node user, Node cur, String list)
			throws Exception {
		if (cur == user && list.equals("childFolders"))
			list = "mailFolders";
		String kind = kindOf(list);
		if (list.equals("childFolders") && !cur.kind.equals("mailFolder") && !cur.kind.equals("contactFolder")) {
			send(ex, 400, "application/json", error("BadRequest", "childFolders of a " + cur.kind));
			return;
		}
		if (list.equals("childFolders") && cur.kind.equals("contactFolder"))
			kind = "contactFolder";
		// Lists that Graph serves across the user's store.
		boolean acrossStore = cur == user && (list.equals("messages") || list.equals("events"))
				|| cur.kind.equals("onenote") && (list.equals("sections") || list.equals("pages"));
		if (method.equals("GET")) {
			page(ex, q, acrossStore ? allOf(user, kind) : cur.list(list));
			return;
		}
		if (!method.equals("POST")) {
			send(ex, 405, "application/json", error("BadRequest", method + " on a collection"));
			return;
		}
		Node target = cur;
		if (cur == user && list.equals("messages"))
			target = wellKnown(user, "drafts");
		// Graph puts a page posted to /onenote/pages into the default section, but this stub
		// answers 400 instead.
		if (cur.kind.equals("onenote") && list.equals("pages")) {
			send(ex, 400, "application/json", error("BadRequest", "POST pages to a section"));
			return;
		}
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		Node created;
		if (kind.equals("message") && type.startsWith("text/plain")) {
			created = addMime(target, Base64.getMimeDecoder().decode(body(ex)));
		} else if (kind.equals("page")) {
			byte[] html = body(ex);
			Matcher m = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE)
					.matcher(new String(html, StandardCharsets.UTF_8));
			ObjectNode json = JSON.createObjectNode().put("title", m.find() ? m.group(1).trim() : "");
			created = add(target, list, kind, json);
			created.content = html;
			created.contentType = "text/html";
			created.json.put("contentUrl", serviceRoot() + "/users/" + user.id() + "/onenote/pages/" + created.id() + "/content");
		} else {
			created = add(target, list, kind, (ObjectNode) jsonBody(ex));
		}
		send(ex, 201, "application/json", view(created, q));
	}

	/** Adds a node with a new id and the defaults Graph gives that kind. */
	private Node add(Node parent, String list, String kind, ObjectNode json) {
		json.put("id", UUID.randomUUID().toString());
		String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
		json.put("createdDateTime", now).put("lastModifiedDateTime", now);
		Node n = new Node(kind, json);
		switch (kind) {
		case "message": {
			boolean unsent = true, read = json.path("isRead").asBoolean(false);
			String received = null;
			for (JsonNode p : json.path("singleValueExtendedProperties")) {
				String id = p.path("id").asText().toLowerCase();
				if (id.endsWith("0x0e07")) {
					int flags = p.path("value").asInt();
					unsent = (flags & 8) != 0;
					read = (flags & 1) != 0;
				} else if (id.endsWith("0x0e06")) {
					received = instant(p.path("value").asText());
				}
			}
			if (!json.has("isDraft"))
				json.put("isDraft", unsent);
			json.put("isRead", read);
			if (!json.has("receivedDateTime"))
				json.put("receivedDateTime", received != null ? received : now);
			if (!json.has("sentDateTime"))
				json.put("sentDateTime", json.get("receivedDateTime").asText());
			json.put("hasAttachments", json.path("attachments").size() > 0);
			json.remove("singleValueExtendedProperties");
			if (json.has("attachments")) {
				for (JsonNode a : json.remove("attachments"))
					add(n, "attachments", "attachment", (ObjectNode) a);
			}
			break;
		}
		case "attachment":
			if (!json.has("@odata.type"))
				json.put("@odata.type", "#microsoft.graph.fileAttachment");
			json.put("size", json.has("contentBytes") ? Base64.getDecoder().decode(json.get("contentBytes").asText()).length : 0);
			if (!json.has("contentType"))
				json.put("contentType", "application/octet-stream");
			json.put("isInline", json.path("isInline").asBoolean(false));
			if (parent.kind.equals("message"))
				parent.json.put("hasAttachments", true);
			break;
		case "event":
			for (String f : new String[] { "isDraft", "isCancelled", "isAllDay" })
				if (!json.has(f))
					json.put(f, false);
			if (!json.has("isReminderOn"))
				json.put("isReminderOn", true);
			if (!json.has("reminderMinutesBeforeStart"))
				json.put("reminderMinutesBeforeStart", 15);
			if (!json.has("sensitivity"))
				json.put("sensitivity", "normal");
			if (!json.has("showAs"))
				json.put("showAs", "busy");
			if (!json.has("organizer")) {
				Node u = owner(parent);
				if (u != null)
					json.putObject("organizer").putObject("emailAddress").put("name", u.json.path("displayName").asText())
							.put("address", u.json.path("mail").asText());
			}
			json.put("hasAttachments", false);
			break;
		case "mailFolder":
			json.put("isHidden", json.path("isHidden").asBoolean(false));
			String wk = json.path("displayName").asText().toLowerCase().replace(" ", "");
			if (parent.kind.equals("user") && WELL_KNOWN.containsKey(wk))
				json.put("wellKnownName", wk);
			break;
		default:
		}
		if (parent.kind.equals("mailFolder") || parent.kind.equals("contactFolder"))
			json.put("parentFolderId", parent.id());
		n.parent = parent;
		n.listName = list;
		parent.list(list).add(n);
		byId.put(n.id(), n);
		return n;
	}

	private Node wellKnown(Node user, String name) {
		Node f = find(user, user, "mailFolders", name);
		return f != null && f != user ? f
				: add(user, "mailFolders", "mailFolder", JSON.createObjectNode().put("displayName", WELL_KNOWN.get(name)));
	}

	private static String instant(String text) {
		try {
			return Instant.parse(text).truncatedTo(ChronoUnit.SECONDS).toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** One page of a list: $filter, $skip and $top (default 10), with @odata.nextLink while more remain. */
	private void page(HttpExchange ex, Map<String, String> q, List<Node> all) throws IOException {
		List<Node> items = all;
		if (q.containsKey("$filter")) {
			String filter = q.get("$filter");
			items = new ArrayList<>();
			for (Node n : all)
				if (matches(n.json, filter))
					items.add(n);
		}
		// $select and $orderby are not applied, only copied into the next link, while Graph
		// returns just the selected properties in the requested order.
		int skip = Integer.parseInt(q.getOrDefault("$skip", "0"));
		int top = Integer.parseInt(q.getOrDefault("$top", String.valueOf(DEFAULT_TOP)));
		ObjectNode root = JSON.createObjectNode();
		ArrayNode value = root.putArray("value");
		for (int i = skip; i < Math.min(items.size(), skip + top); i++)
			value.add(view(items.get(i), q));
		// Any $count parameter adds the count, even $count=false, which Graph answers without one.
		if (q.containsKey("$count"))
			root.put("@odata.count", items.size());
		if (skip + top < items.size()) {
			Map<String, String> next = new LinkedHashMap<>(q);
			next.put("$skip", String.valueOf(skip + top));
			next.put("$top", String.valueOf(top));
			root.put("@odata.nextLink", url() + ex.getRequestURI().getRawPath() + "?" + next.entrySet().stream()
					.map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&")));
		}
		send(ex, 200, "application/json", root);
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("%24", "$");
	}

	/** $filter clauses joined by "and": field eq|ne|ge|gt|le|lt value, values quoted or dates. */
	static boolean matches(JsonNode json, String filter) {
		// Only comparisons joined by and are understood. A clause with or, not or a function such
		// as startswith or any() makes the item not match, where Graph applies it or answers 400.
		for (String clause : filter.split("(?i)\\s+and\\s+")) {
			Matcher m = Pattern.compile("\\s*([\\w/]+)\\s+(eq|ne|ge|gt|le|lt)\\s+(.+?)\\s*").matcher(clause);
			if (!m.matches())
				return false;
			JsonNode field = json.at("/" + m.group(1));
			String want = m.group(3);
			if (want.startsWith("'") && want.endsWith("'"))
				want = want.substring(1, want.length() - 1).replace("''", "'");
			String have = field.isMissingNode() || field.isNull() ? null : field.asText();
			int cmp;
			String hi = have == null ? null : instant(have), wi = instant(want);
			if (have == null)
				cmp = want.equals("null") ? 0 : -1;
			else if (hi != null && wi != null)
				cmp = Instant.parse(hi).compareTo(Instant.parse(wi));
			else if (field.isNumber())
				cmp = Double.compare(field.asDouble(), Double.parseDouble(want));
			else
				cmp = have.equalsIgnoreCase(want) ? 0 : have.compareToIgnoreCase(want);
			boolean ok = switch (m.group(2)) {
			case "eq" -> cmp == 0;
			case "ne" -> cmp != 0;
			case "ge" -> cmp >= 0;
			case "gt" -> cmp > 0;
			case "le" -> cmp <= 0;
			default -> cmp < 0;
			};
			if (!ok)
				return false;
		}
		return true;
	}

	/** The JSON a node is served as: folders with their counts, events with attachments when expanded. */
	private ObjectNode view(Node n, Map<String, String> q) {
		ObjectNode out = n.json.deepCopy();
		if (n.kind.equals("mailFolder")) {
			List<Node> msgs = n.list("messages");
			out.put("childFolderCount", n.list("childFolders").size()).put("totalItemCount", msgs.size())
					.put("unreadItemCount", msgs.stream().filter(m -> !m.json.path("isRead").asBoolean()).count());
		} else if (n.kind.equals("event")) {
			out.put("hasAttachments", !n.list("attachments").isEmpty());
			// Attachments are expanded for events only, while Graph also expands them for
			// messages.
			if (q.getOrDefault("$expand", "").contains("attachments")) {
				ArrayNode a = out.putArray("attachments");
				n.list("attachments").forEach(x -> a.add(x.json));
			}
		}
		return out;
	}

	// ---- single items ----

	private void item(HttpExchange ex, String method, Node n) throws Exception {
		switch (method) {
		case "GET":
			send(ex, 200, "application/json", view(n, query(ex.getRequestURI().getRawQuery())));
			return;
		case "PATCH": {
			JsonNode b = jsonBody(ex);
			b.fields().forEachRemaining(e -> {
				if (!e.getKey().equals("id"))
					n.json.set(e.getKey(), e.getValue());
			});
			if (n.kind.equals("message"))
				n.content = null;
			send(ex, 200, "application/json", view(n, Map.of()));
			return;
		}
		case "DELETE":
			if (n.kind.equals("user")) {
				users.remove(n);
			} else if (n.parent != null) {
				n.parent.list(n.listName).remove(n);
			}
			forget(n);
			send(ex, 204, null, null);
			return;
		default:
			send(ex, 405, "application/json", error("BadRequest", method + " is not served here"));
		}
	}

	private void forget(Node n) {
		byId.remove(n.id());
		for (List<Node> l : n.lists.values())
			for (Node c : l)
				forget(c);
	}

	private void photo(HttpExchange ex, String method, Node contact) throws IOException {
		if (method.equals("PUT") || method.equals("PATCH")) {
			byte[] b = body(ex);
			Node p = new Node("photo", JSON.createObjectNode().put("id", "default"));
			p.content = b;
			p.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			contact.lists.put("photo", new ArrayList<>(List.of(p)));
			send(ex, 200, null, null);
			return;
		}
		List<Node> l = contact.list("photo");
		if (l.isEmpty()) {
			send(ex, 404, "application/json", error("ErrorItemNotFound", "The photo wasn't found."));
			return;
		}
		send(ex, 200, l.get(0).contentType, l.get(0).content);
	}

	/** $value of a message (its MIME) or content of a OneNote page. */
	private void content(HttpExchange ex, String method, Node n) throws Exception {
		if (n.kind.equals("message")) {
			send(ex, 200, "text/plain", mime(n));
		} else if (n.content != null) {
			send(ex, 200, n.contentType, n.content);
		} else {
			send(ex, 404, "application/json", error("ErrorItemNotFound", "No content for this " + n.kind));
		}
	}

	// ---- MIME ----

	/** Stores a MIME message in a folder, with the Graph fields and attachments read from it. */
	Node addMime(Node folder, byte[] raw) throws Exception {
		MimeMessage m = new MimeMessage(mail, new ByteArrayInputStream(raw));
		ObjectNode json = JSON.createObjectNode();
		json.put("subject", m.getSubject());
		Date sent = m.getSentDate() != null ? m.getSentDate() : new Date();
		json.put("sentDateTime", sent.toInstant().truncatedTo(ChronoUnit.SECONDS).toString());
		// receivedDateTime copies the Date header, where Graph gives the time of delivery into the
		// mailbox.
		json.put("receivedDateTime", json.get("sentDateTime").asText());
		json.put("internetMessageId", m.getMessageID());
		json.put("isRead", m.getFlags().contains(jakarta.mail.Flags.Flag.SEEN));
		json.put("isDraft", false);
		Address[] from = m.getFrom();
		if (from != null && from.length > 0)
			json.set("from", recipient(from[0]));
		json.set("toRecipients", recipients(m.getRecipients(RecipientType.TO)));
		json.set("ccRecipients", recipients(m.getRecipients(RecipientType.CC)));
		json.set("bccRecipients", recipients(m.getRecipients(RecipientType.BCC)));
		List<ObjectNode> attachments = new ArrayList<>();
		String[] body = new String[2];
		walk(m, body, attachments);
		json.putObject("body").put("contentType", body[0] != null ? "html" : "text")
				.put("content", body[0] != null ? body[0] : body[1] != null ? body[1] : "");
		String text = body[1] != null ? body[1] : body[0] != null ? body[0].replaceAll("<[^>]*>", " ") : "";
		json.put("bodyPreview", text.strip().substring(0, Math.min(255, text.strip().length())));
		Node n = add(folder, "messages", "message", json);
		for (ObjectNode a : attachments)
			add(n, "attachments", "attachment", a);
		n.content = raw;
		return n;
	}

	private void walk(Part p, String[] body, List<ObjectNode> attachments) throws Exception {
		if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++)
				walk(mp.getBodyPart(i), body, attachments);
		} else if (Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition()) || p.getFileName() != null) {
			ObjectNode a = JSON.createObjectNode();
			a.put("name", p.getFileName()).put("contentType", p.getContentType().split(";")[0].trim())
					.put("contentBytes", Base64.getEncoder().encodeToString(p.getInputStream().readAllBytes()));
			attachments.add(a);
		} else if (p.isMimeType("text/html") && body[0] == null) {
			body[0] = String.valueOf(p.getContent());
		} else if (p.isMimeType("text/plain") && body[1] == null) {
			body[1] = String.valueOf(p.getContent());
		}
	}

	private static ObjectNode recipient(Address a) {
		ObjectNode r = JSON.createObjectNode();
		ObjectNode e = r.putObject("emailAddress");
		if (a instanceof InternetAddress) {
			InternetAddress ia = (InternetAddress) a;
			e.put("name", ia.getPersonal() != null ? ia.getPersonal() : ia.getAddress()).put("address", ia.getAddress());
		} else {
			e.put("name", a.toString()).put("address", a.toString());
		}
		return r;
	}

	private static ArrayNode recipients(Address[] list) {
		ArrayNode arr = JSON.createArrayNode();
		if (list != null)
			for (Address a : list)
				arr.add(recipient(a));
		return arr;
	}

	/** The message's MIME: as stored when it came as MIME, else built from its JSON and attachments. */
	private byte[] mime(Node n) throws Exception {
		if (n.content != null)
			return n.content;
		JsonNode j = n.json;
		MimeMessage m = new MimeMessage(mail);
		m.setSubject(j.path("subject").asText(""), "UTF-8");
		if (j.has("from"))
			m.setFrom(address(j.get("from")));
		for (JsonNode r : j.path("toRecipients"))
			m.addRecipient(RecipientType.TO, address(r));
		for (JsonNode r : j.path("ccRecipients"))
			m.addRecipient(RecipientType.CC, address(r));
		for (JsonNode r : j.path("bccRecipients"))
			m.addRecipient(RecipientType.BCC, address(r));
		m.setSentDate(Date.from(Instant.parse(j.path("sentDateTime").asText(j.path("receivedDateTime").asText()))));
		String content = j.path("body").path("content").asText("");
		boolean html = j.path("body").path("contentType").asText("text").equalsIgnoreCase("html");
		List<Node> atts = n.list("attachments");
		if (atts.isEmpty()) {
			m.setText(content, "UTF-8", html ? "html" : "plain");
		} else {
			MimeMultipart mp = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(content, "UTF-8", html ? "html" : "plain");
			mp.addBodyPart(text);
			for (Node a : atts) {
				MimeBodyPart part = new MimeBodyPart();
				byte[] bytes = Base64.getDecoder().decode(a.json.path("contentBytes").asText(""));
				part.setDataHandler(new DataHandler(new ByteArrayDataSource(bytes,
						a.json.path("contentType").asText("application/octet-stream"))));
				part.setFileName(a.json.path("name").asText("attachment"));
				part.setDisposition(Part.ATTACHMENT);
				mp.addBodyPart(part);
			}
			m.setContent(mp);
		}
		m.saveChanges();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m.writeTo(out);
		return out.toByteArray();
	}

	private static InternetAddress address(JsonNode recipient) throws Exception {
		JsonNode e = recipient.path("emailAddress");
		return new InternetAddress(e.path("address").asText(), e.path("name").asText(null), "UTF-8");
	}

}
