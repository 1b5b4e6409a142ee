// Stand-in for the outside email library's ImapClient: folders and appends on an IMAP server
// through Jakarta Mail. Each createConnection() logs in anew; folder calls act on the connection
// they are given, and appendMessage adds to the folder selected on it.
package com.aspose.email;

import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.angus.mail.imap.IMAPFolder;

public class ImapClient {
	private final String host, username, password;
	private final int port, security;
	private final List<IConnection> connections = new ArrayList<>();
	private IConnection own;

	public ImapClient(String host, int port, String username, String password, int securityOptions) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.security = securityOptions;
	}

	public synchronized IConnection createConnection() {
		boolean implicit = security == SecurityOptions.SSLImplicit || (security == SecurityOptions.Auto && port == 993);
		String protocol = implicit ? "imaps" : "imap";
		Properties p = new Properties();
		p.put("mail." + protocol + ".starttls.enable", String.valueOf(security != SecurityOptions.None && !implicit));
		p.put("mail." + protocol + ".starttls.required", String.valueOf(security == SecurityOptions.SSLExplicit));
		p.put("mail." + protocol + ".connectiontimeout", "60000");
		p.put("mail." + protocol + ".timeout", "120000");
		try {
			Store store = Session.getInstance(p).getStore(protocol);
			store.connect(host, port, username, password);
			IConnection c = new IConnection(store);
			connections.add(c);
			return c;
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	private synchronized IConnection own() {
		if (own == null || own.isDisposed() || !own.store.isConnected()) {
			own = createConnection();
		}
		return own;
	}

	public String getDelimiter() {
		try {
			return String.valueOf(own().store.getDefaultFolder().getSeparator());
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	public void selectFolder(IConnection c, String folderName) {
		try {
			if (c.selected != null && c.selected.isOpen()) {
				c.selected.close(false);
			}
			Folder f = c.store.getFolder(folderName);
			f.open(Folder.READ_WRITE);
			c.selected = f;
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	public void subscribeFolder(IConnection c, String folderName) {
		try {
			c.store.getFolder(folderName).setSubscribed(true);
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	public boolean existFolder(IConnection c, String folderName) {
		try {
			return c.store.getFolder(folderName).exists();
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	/** Sends CREATE; a refusal raises ImapException with the server's answer. */
	public void createFolder(IConnection c, String folderName) {
		try {
			IMAPFolder f = (IMAPFolder) c.store.getFolder(folderName);
			f.doCommand(protocol -> {
				protocol.create(f.getFullName());
				return null;
			});
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	public void appendMessage(IConnection c, MailMessage message) {
		if (c.selected == null) {
			throw new ImapException("No folder is selected", null);
		}
		try {
			c.selected.appendMessages(new Message[] { message.toMime() });
		} catch (MessagingException e) {
			throw new ImapException(e.getMessage(), e);
		}
	}

	public synchronized void close() {
		if (own != null) {
			own.dispose();
			own = null;
		}
	}

	/** Closes every connection this client made. */
	public synchronized void dispose() {
		close();
		for (IConnection c : connections) {
			c.dispose();
		}
		connections.clear();
	}
}
