package standin;

import com.sun.net.httpserver.HttpExchange;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stands in for Exchange Web Services (outlook.office365.com/EWS/Exchange.asmx): the SOAP
 * operations FindFolder, GetFolder, CreateFolder, CreateItem (with MIME content), FindItem, GetItem
 * and DeleteItem on in-memory mailboxes. The mailbox is the impersonated SMTP address, else the
 * X-AnchorMailbox header, else the account that the bearer token names. Mailboxes come from a
 * seed folder (seed/&lt;smtp address&gt;/&lt;folder&gt;/&lt;subfolder&gt;/*.eml) or POST /admin/mailboxes
 * {"smtp":"ann@contoso.com"}; a signed-in account's own mailbox is made on first use.
 *
 * <pre>
 * java -cp ... standin.EwsServer 8082 [seedDir]     EWS address http://127.0.0.1:8082/EWS/Exchange.asmx
 * GET /admin/mailboxes/{smtp}   the folder tree with each item's subject, as text
 * </pre>
 */
public class EwsServer extends StandIn {

	static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
	static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";
	static final Map<String, String> WELL_KNOWN = Map.of("inbox", "Inbox", "drafts", "Drafts", "sentitems",
			"Sent Items", "deleteditems", "Deleted Items", "junkemail", "Junk Email", "outbox", "Outbox");

	static final class Folder {
		final String id = UUID.randomUUID().toString();
		String name;
		Folder parent;
		final List<Folder> children = new ArrayList<>();
		final List<Item> items = new ArrayList<>();
	}

	static final class Item {
		final String id = UUID.randomUUID().toString();
		byte[] mime;
		String subject;
		String received;
		boolean read;
		Folder folder;
	}

	/** smtp address (lower case) to its root folder ("Top of Information Store", msgfolderroot). */
	private final Map<String, Folder> mailboxes = new ConcurrentHashMap<>();
	private final Map<String, Folder> folders = new ConcurrentHashMap<>();
	private final Map<String, Item> items = new ConcurrentHashMap<>();
	private final Session session = Session.getInstance(new Properties());

	public static EwsServer start(int port, Path seed) throws Exception {
		EwsServer s = new EwsServer();
		if (seed != null)
			try (Stream<Path> tops = Files.list(seed)) {
				for (Path top : tops.filter(Files::isDirectory).sorted().collect(Collectors.toList()))
					s.seedFolder(s.mailbox(top.getFileName().toString(), true), top);
			}
		s.listen(port, false);
		return s;
	}

	public static void main(String[] args) throws Exception {
		EwsServer s = start(portArg(args), args.length > 1 ? Path.of(args[1]) : null);
		waitForever(s, "EWS stand-in (address " + s.ewsUrl() + ")");
	}

	/** The value for the ews.url setting. */
	public String ewsUrl() {
		return url() + "/EWS/Exchange.asmx";
	}

	private void seedFolder(Folder parent, Path dir) throws Exception {
		try (Stream<Path> entries = Files.list(dir)) {
			for (Path p : entries.sorted().collect(Collectors.toList())) {
				if (Files.isDirectory(p))
					seedFolder(child(parent, p.getFileName().toString()), p);
				else if (p.toString().toLowerCase().endsWith(".eml"))
					addItem(parent, Files.readAllBytes(p), true);
			}
		}
	}

	public synchronized Folder mailbox(String smtp, boolean create) {
		Folder root = mailboxes.get(smtp.toLowerCase());
		if (root == null && create) {
			root = new Folder();
			root.name = "Top of Information Store";
			folders.put(root.id, root);
			mailboxes.put(smtp.toLowerCase(), root);
		}
		return root;
	}

	private Folder child(Folder parent, String name) {
		for (Folder f : parent.children)
			if (f.name.equalsIgnoreCase(name))
				return f;
		Folder f = new Folder();
		f.name = name;
		f.parent = parent;
		parent.children.add(f);
		folders.put(f.id, f);
		return f;
	}

	private Item addItem(Folder folder, byte[] mime, boolean read) throws Exception {
		MimeMessage m = new MimeMessage(session, new ByteArrayInputStream(mime));
		Item it = new Item();
		it.mime = mime;
		it.subject = m.getSubject();
		// DateTimeReceived is taken from the MIME Date header, or from the time of storing when
		// there is none. Exchange instead records when the store received the item.
		it.received = (m.getSentDate() != null ? m.getSentDate().toInstant() : Instant.now())
				.truncatedTo(ChronoUnit.SECONDS).toString();
		it.read = read;
		it.folder = folder;
		folder.items.add(it);
		items.put(it.id, it);
		return it;
	}

	// ---- HTTP ----

	@Override
	protected synchronized void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/admin/mailboxes")) {
			if (ex.getRequestMethod().equals("POST")) {
				mailbox(jsonBody(ex).path("smtp").asText(), true);
				send(ex, 204, null, null);
			} else {
				Folder root = mailbox(path.substring("/admin/mailboxes/".length()), false);
				StringBuilder sb = new StringBuilder();
				if (root != null)
					dump(root, "", sb);
				send(ex, root == null ? 404 : 200, "text/plain", sb.toString());
			}
			return;
		}
		com.fasterxml.jackson.databind.JsonNode token = bearer(ex);
		if (token == null) {
			send(ex, 401, "text/plain", "401 Unauthorized: a bearer token from the sign-in stand-in is needed");
			return;
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body(ex)));
		Element body = first(doc.getDocumentElement(), "http://schemas.xmlsoap.org/soap/envelope/", "Body");
		Element op = firstElement(body);
		Element smtp = first(doc.getDocumentElement(), T, "SmtpAddress");
		String mailboxName = smtp != null ? smtp.getTextContent().trim()
				: ex.getRequestHeaders().getFirst("X-AnchorMailbox") != null ? ex.getRequestHeaders().getFirst("X-AnchorMailbox")
						: account(token);
		Folder root = mailboxName == null ? null
				: mailbox(mailboxName, smtp == null && mailboxName.equalsIgnoreCase(account(token)));
		String name = op.getLocalName();
		StringBuilder out = new StringBuilder();
		if (root == null) {
			out.append(error(name, "ErrorNonExistentMailbox", "The SMTP address has no mailbox associated with it."));
		} else {
			switch (name) {
			case "FindFolder" -> findFolder(op, root, out);
			case "GetFolder" -> getFolder(op, root, out);
			case "CreateFolder" -> createFolder(op, root, out);
			case "CreateItem" -> createItem(op, root, out);
			case "FindItem" -> findItem(op, root, out);
			case "GetItem" -> getItem(op, root, out);
			case "DeleteItem" -> deleteItem(op, root, out);
			default -> out.append(error(name, "ErrorInvalidOperation", name + " is not served by the stand-in."));
			}
		}
		send(ex, 200, "text/xml; charset=utf-8", envelope(name, out.toString()));
	}

	private void dump(Folder f, String indent, StringBuilder sb) {
		sb.append(indent).append(f.name).append(" (").append(f.items.size()).append(")\n");
		for (Item it : f.items)
			sb.append(indent).append("  - ").append(it.subject).append('\n');
		for (Folder c : f.children)
			dump(c, indent + "  ", sb);
	}

	// ---- operations ----

	private void findFolder(Element op, Folder root, StringBuilder out) {
		List<Folder> parents = folderIds(first(op, M, "ParentFolderIds"), root);
		if (parents.contains(null)) {
			out.append(error("FindFolder", "ErrorFolderNotFound", "The specified folder could not be found in the store."));
			return;
		}
		boolean deep = "Deep".equals(op.getAttribute("Traversal"));
		// Only an IsEqualTo restriction on folder:DisplayName is honoured. Any other restriction
		// is ignored and every folder comes back, where EWS applies it.
		String wanted = displayNameRestriction(op);
		for (Folder parent : parents) {
			List<Folder> found = new ArrayList<>();
			collect(parent, deep, found);
			if (wanted != null)
				found.removeIf(x -> !x.name.equalsIgnoreCase(wanted));
			int[] page = page(op, "IndexedPageFolderView", found.size());
			out.append("<m:FindFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
					.append("<m:RootFolder IndexedPagingOffset=\"").append(page[1]).append("\" TotalItemsInView=\"")
					.append(found.size()).append("\" IncludesLastItemInRange=\"").append(page[1] >= found.size())
					.append("\"><t:Folders>");
			for (Folder x : found.subList(page[0], page[1]))
				out.append(folderXml(x));
			out.append("</t:Folders></m:RootFolder></m:FindFolderResponseMessage>");
		}
	}

	private void collect(Folder f, boolean deep, List<Folder> out) {
		for (Folder c : f.children) {
			out.add(c);
			if (deep)
				collect(c, true, out);
		}
	}

	/** The DisplayName that an IsEqualTo restriction asks for, or null when there is none. */
	private static String displayNameRestriction(Element op) {
		Element eq = first(op, T, "IsEqualTo");
		if (eq == null)
			return null;
		Element field = first(eq, T, "FieldURI");
		Element constant = first(eq, T, "Constant");
		if (field == null || constant == null || !field.getAttribute("FieldURI").equals("folder:DisplayName"))
			return null;
		return constant.getAttribute("Value");
	}

	/** {from, to} of the view's page over count entries. */
	private static int[] page(Element op, String view, int count) {
		Element v = first(op, M, view);
		int offset = v == null || v.getAttribute("Offset").isEmpty() ? 0 : Integer.parseInt(v.getAttribute("Offset"));
		int max = v == null || v.getAttribute("MaxEntriesReturned").isEmpty() ? Integer.MAX_VALUE
				: Integer.parseInt(v.getAttribute("MaxEntriesReturned"));
		int from = Math.min(offset, count);
		return new int[] { from, (int) Math.min((long) from + max, count) };
	}

	private void getFolder(Element op, Folder root, StringBuilder out) {
		for (Folder f : folderIds(first(op, M, "FolderIds"), root)) {
			if (f == null) {
				out.append(message("GetFolder", "ErrorFolderNotFound", "The specified folder could not be found in the store.", ""));
			} else {
				out.append(message("GetFolder", null, null, "<m:Folders>" + folderXml(f) + "</m:Folders>"));
			}
		}
	}

	private void createFolder(Element op, Folder root, StringBuilder out) {
		List<Folder> parents = folderIds(first(op, M, "ParentFolderId"), root);
		Folder parent = parents.isEmpty() ? null : parents.get(0);
		NodeList names = first(op, M, "Folders").getElementsByTagNameNS(T, "DisplayName");
		for (int i = 0; i < names.getLength(); i++) {
			String name = names.item(i).getTextContent();
			if (parent == null) {
				out.append(message("CreateFolder", "ErrorParentFolderNotFound", "Parent folder not found.", ""));
			} else if (parent.children.stream().anyMatch(c -> c.name.equalsIgnoreCase(name))) {
				out.append(message("CreateFolder", "ErrorFolderExists", "A folder with the specified name already exists.", ""));
			} else {
				Folder f = child(parent, name);
				out.append(message("CreateFolder", null, null, "<m:Folders><t:Folder><t:FolderId Id=\"" + f.id
						+ "\" ChangeKey=\"" + f.id + "\"/></t:Folder></m:Folders>"));
			}
		}
	}

	/**
	 * MessageDisposition is not read, so a message is only saved and never sent, even where EWS
	 * would send it for SendAndSaveCopy or SendOnly.
	 */
	private void createItem(Element op, Folder root, StringBuilder out) throws Exception {
		Element saved = first(op, M, "SavedItemFolderId");
		Folder folder = saved == null ? wellKnown(root, "drafts") : folderIds(saved, root).get(0);
		NodeList mimes = first(op, M, "Items").getElementsByTagNameNS(T, "MimeContent");
		for (int i = 0; i < mimes.getLength(); i++) {
			if (folder == null) {
				out.append(message("CreateItem", "ErrorFolderNotFound", "The specified folder could not be found in the store.", ""));
				continue;
			}
			Element msg = (Element) mimes.item(i).getParentNode();
			boolean read = false;
			NodeList props = msg.getElementsByTagNameNS(T, "ExtendedProperty");
			for (int p = 0; p < props.getLength(); p++) {
				Element uri = first((Element) props.item(p), T, "ExtendedFieldURI");
				Element value = first((Element) props.item(p), T, "Value");
				if (uri != null && value != null && uri.getAttribute("PropertyTag").equalsIgnoreCase("0xe07"))
					read = (Integer.parseInt(value.getTextContent().trim()) & 1) != 0;
			}
			Item it = addItem(folder, Base64.getMimeDecoder().decode(mimes.item(i).getTextContent().trim()), read);
			out.append(message("CreateItem", null, null, "<m:Items><t:Message><t:ItemId Id=\"" + it.id + "\" ChangeKey=\""
					+ it.id + "\"/></t:Message></m:Items>"));
		}
	}

	private void findItem(Element op, Folder root, StringBuilder out) {
		for (Folder f : folderIds(first(op, M, "ParentFolderIds"), root)) {
			if (f == null) {
				out.append(error("FindItem", "ErrorFolderNotFound", "The specified folder could not be found in the store."));
				continue;
			}
			// Restriction, SortOrder and Traversal are ignored, so items come in the order they
			// were stored, where EWS filters and sorts them.
			int[] page = page(op, "IndexedPageItemView", f.items.size());
			out.append("<m:FindItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
					.append("<m:RootFolder IndexedPagingOffset=\"").append(page[1]).append("\" TotalItemsInView=\"")
					.append(f.items.size()).append("\" IncludesLastItemInRange=\"").append(page[1] >= f.items.size())
					.append("\"><t:Items>");
			for (Item it : f.items.subList(page[0], page[1]))
				out.append(itemXml(it, false));
			out.append("</t:Items></m:RootFolder></m:FindItemResponseMessage>");
		}
	}

	private void getItem(Element op, Folder root, StringBuilder out) {
		// The item shape is ignored apart from IncludeMimeContent, so every item carries the same
		// fixed properties, where EWS returns those the shape asks for.
		boolean mime = "true".equals(textOf(op, T, "IncludeMimeContent"));
		NodeList ids = first(op, M, "ItemIds").getElementsByTagNameNS(T, "ItemId");
		for (int i = 0; i < ids.getLength(); i++) {
			Item it = items.get(((Element) ids.item(i)).getAttribute("Id"));
			if (it == null || owner(it.folder) != root)
				out.append(message("GetItem", "ErrorItemNotFound", "The specified object was not found in the store.", ""));
			else
				out.append(message("GetItem", null, null, "<m:Items>" + itemXml(it, mime) + "</m:Items>"));
		}
	}

	private void deleteItem(Element op, Folder root, StringBuilder out) {
		NodeList ids = first(op, M, "ItemIds").getElementsByTagNameNS(T, "ItemId");
		for (int i = 0; i < ids.getLength(); i++) {
			Item it = items.get(((Element) ids.item(i)).getAttribute("Id"));
			if (it == null || owner(it.folder) != root) {
				out.append(message("DeleteItem", "ErrorItemNotFound", "The specified object was not found in the store.", ""));
			} else {
				// DeleteType is not read, so the item is always removed outright, where EWS with
				// MoveToDeletedItems moves it to Deleted Items.
				it.folder.items.remove(it);
				items.remove(it.id);
				out.append(message("DeleteItem", null, null, ""));
			}
		}
	}

	// ---- folders and XML ----

	private Folder owner(Folder f) {
		while (f.parent != null)
			f = f.parent;
		return f;
	}

	/** The folders that FolderId / DistinguishedFolderId children name (null for one not in this mailbox). */
	private List<Folder> folderIds(Element parent, Folder root) {
		List<Folder> out = new ArrayList<>();
		if (parent == null)
			return out;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			String id = e.getAttribute("Id");
			if (e.getLocalName().equals("DistinguishedFolderId")) {
				out.add(id.equals("msgfolderroot") || id.equals("root") ? root : wellKnown(root, id));
			} else if (e.getLocalName().equals("FolderId")) {
				Folder f = folders.get(id);
				out.add(f != null && owner(f) == root ? f : null);
			}
		}
		return out;
	}

	private Folder wellKnown(Folder root, String id) {
		String name = WELL_KNOWN.get(id.toLowerCase());
		return name == null ? null : child(root, name);
	}

	private String folderXml(Folder f) {
		long unread = f.items.stream().filter(i -> !i.read).count();
		return "<t:Folder><t:FolderId Id=\"" + f.id + "\" ChangeKey=\"" + f.id + "\"/>"
				+ (f.parent != null ? "<t:ParentFolderId Id=\"" + f.parent.id + "\" ChangeKey=\"" + f.parent.id + "\"/>" : "")
				+ "<t:FolderClass>IPF.Note</t:FolderClass><t:DisplayName>" + esc(f.name) + "</t:DisplayName><t:TotalCount>"
				+ f.items.size() + "</t:TotalCount><t:ChildFolderCount>" + f.children.size()
				+ "</t:ChildFolderCount><t:UnreadCount>" + unread + "</t:UnreadCount></t:Folder>";
	}

	private String itemXml(Item it, boolean mime) {
		// ChangeKey is always the item id and never changes, where Exchange gives a new change key
		// with each change.
		return "<t:Message><t:ItemId Id=\"" + it.id + "\" ChangeKey=\"" + it.id + "\"/>"
				+ (mime ? "<t:MimeContent CharacterSet=\"UTF-8\">" + Base64.getEncoder().encodeToString(it.mime) + "</t:MimeContent>" : "")
				+ "<t:ParentFolderId Id=\"" + it.folder.id + "\" ChangeKey=\"" + it.folder.id + "\"/><t:ItemClass>IPM.Note</t:ItemClass>"
				+ "<t:Subject>" + esc(it.subject == null ? "" : it.subject) + "</t:Subject><t:DateTimeReceived>" + it.received
				+ "</t:DateTimeReceived><t:IsRead>" + it.read + "</t:IsRead></t:Message>";
	}

	private static String message(String op, String code, String text, String inner) {
		return "<m:" + op + "ResponseMessage ResponseClass=\"" + (code == null ? "Success" : "Error") + "\">"
				+ (code == null ? "" : "<m:MessageText>" + esc(text) + "</m:MessageText>") + "<m:ResponseCode>"
				+ (code == null ? "NoError" : code) + "</m:ResponseCode>" + (code == null ? "" : "<m:DescriptiveLinkKey>0</m:DescriptiveLinkKey>")
				+ inner + "</m:" + op + "ResponseMessage>";
	}

	private static String error(String op, String code, String text) {
		return message(op, code, text, "");
	}

	private static String envelope(String op, String messages) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<s:Header><h:ServerVersionInfo MajorVersion=\"15\" MinorVersion=\"20\" MajorBuildNumber=\"0\" MinorBuildNumber=\"0\""
				+ " Version=\"V2018_01_08\" xmlns:h=\"" + T + "\" xmlns=\"" + T + "\"/></s:Header><s:Body><m:" + op
				+ "Response xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>" + messages
				+ "</m:ResponseMessages></m:" + op + "Response></s:Body></s:Envelope>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Element first(Element e, String ns, String name) {
		NodeList l = e.getElementsByTagNameNS(ns, name);
		return l.getLength() == 0 ? null : (Element) l.item(0);
	}

	private static Element firstElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	private static String textOf(Element e, String ns, String name) {
		Element x = first(e, ns, name);
		return x == null ? null : x.getTextContent().trim();
	}
}
