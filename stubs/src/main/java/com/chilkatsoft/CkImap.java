// Stand-in for Chilkat's CkImap: an IMAP session through Jakarta Mail (Connect, Login, select,
// search, fetch, list, create, append). Like Chilkat, calls return false or null on failure and
// keep the server's answer in lastErrorText().
package com.chilkatsoft;

import com.aspose.email.SaveOptions;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.angus.mail.iap.Response;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.protocol.IMAPResponse;

public class CkImap {
	private String host;
	private int port = 143;
	private boolean ssl;
	private Session session;
	private Store store;
	private IMAPFolder selected;
	private String lastError = "";

	public void put_Port(int port) {
		this.port = port;
	}

	public void put_Ssl(boolean ssl) {
		this.ssl = ssl;
	}

	private boolean fail(String call, Exception e) {
		lastError = call + ": " + e.getMessage();
		return false;
	}

	/** Checks that the server answers on its port; the IMAP session itself opens at Login. */
	public boolean Connect(String hostname) {
		// Only a bare socket is opened and closed, with no TLS handshake or greeting, even when
		// Ssl is set, so such failures show at Login; Chilkat's Connect does both.
		host = hostname;
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(hostname, port), 30000);
			return true;
		} catch (IOException e) {
			return fail("Connect", e);
		}
	}

	public boolean Login(String login, String password) {
		Properties p = new Properties();
		String protocol = ssl ? "imaps" : "imap";
		p.put("mail." + protocol + ".connectiontimeout", "60000");
		p.put("mail." + protocol + ".timeout", "120000");
		try {
			session = Session.getInstance(p);
			store = session.getStore(protocol);
			store.connect(host, port, login, password);
			return true;
		} catch (MessagingException e) {
			store = null;
			return fail("Login", e);
		}
	}

	public boolean Disconnect() {
		try {
			if (store != null) {
				store.close();
			}
			return true;
		} catch (MessagingException e) {
			return fail("Disconnect", e);
		} finally {
			store = null;
			selected = null;
		}
	}

	public boolean IsConnected() {
		return store != null && store.isConnected();
	}

	/** Asks the server (a NOOP) whether the session still stands. */
	public boolean CheckConnection() {
		return IsConnected();
	}

	public String connectedToHost() {
		return IsConnected() ? host : "";
	}

	public boolean SelectMailbox(String mailbox) {
		try {
			if (selected != null && selected.isOpen()) {
				selected.close(false);
			}
			selected = (IMAPFolder) store.getFolder(mailbox);
			selected.open(Folder.READ_WRITE);
			return true;
		} catch (MessagingException | RuntimeException e) {
			selected = null;
			return fail("SelectMailbox", e);
		}
	}

	/** Sends the criteria to the server as they stand (for example "ALL" or "SINCE 1-Jan-2024"). */
	public CkMessageSet Search(String criteria, boolean bUid) {
		try {
			@SuppressWarnings("unchecked")
			List<Long> ids = (List<Long>) selected.doCommand(protocol -> {
				Response[] r = protocol.command((bUid ? "UID SEARCH " : "SEARCH ") + criteria, null);
				List<Long> found = new ArrayList<>();
				for (Response x : r) {
					if (x instanceof IMAPResponse && ((IMAPResponse) x).keyEquals("SEARCH")) {
						for (long n; (n = x.readLong()) != -1;) {
							found.add(n);
						}
					}
				}
				protocol.notifyResponseHandlers(r);
				protocol.handleResult(r[r.length - 1]);
				return found;
			});
			return new CkMessageSet(ids, bUid);
		} catch (MessagingException | RuntimeException e) {
			fail("Search", e);
			return null;
		}
	}

	public CkEmail FetchSingle(int msgId, boolean bUid) {
		try {
			Message m = bUid ? selected.getMessageByUID(msgId) : selected.getMessage(msgId);
			if (m == null) {
				throw new MessagingException("No message " + msgId);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			m.writeTo(out);
			return new CkEmail(com.aspose.email.MailMessage.load(new ByteArrayInputStream(out.toByteArray())));
		} catch (MessagingException | IOException | RuntimeException e) {
			fail("FetchSingle", e);
			return null;
		}
	}

	public CkMailboxes ListMailboxes(String reference, String wildcardedMailbox) {
		try {
			Folder base = reference.isEmpty() ? store.getDefaultFolder() : store.getFolder(reference);
			List<String> names = new ArrayList<>();
			for (Folder f : base.list(wildcardedMailbox)) {
				names.add(f.getFullName());
			}
			return new CkMailboxes(names);
		} catch (MessagingException | RuntimeException e) {
			fail("ListMailboxes", e);
			return null;
		}
	}

	public boolean CreateMailbox(String mailbox) {
		try {
			IMAPFolder f = (IMAPFolder) store.getFolder(mailbox);
			f.doCommand(protocol -> {
				protocol.create(mailbox);
				return null;
			});
			return true;
		} catch (MessagingException | RuntimeException e) {
			return fail("CreateMailbox", e);
		}
	}

	public boolean AppendMail(String mailbox, CkEmail email) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			email.msg.save(out, SaveOptions.getDefaultEml());
			MimeMessage m = new MimeMessage(session, new ByteArrayInputStream(out.toByteArray()));
			store.getFolder(mailbox).appendMessages(new Message[] { m });
			return true;
		} catch (MessagingException | RuntimeException e) {
			return fail("AppendMail", e);
		}
	}

	public int GetMailNumAttach(CkEmail email) {
		return email.get_NumAttachments();
	}

	public String lastErrorText() {
		// Set only on failure and never cleared; Chilkat's text describes the last call, whether
		// it succeeded or not.
		return lastError;
	}
}
