package standin;

import com.icegreen.greenmail.imap.ImapConstants;
import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stands in for an IMAP mail server (Gmail, iCloud, any IMAP host) by starting GreenMail, a real
 * IMAP server, on 127.0.0.1, with accounts and mail from a seed folder:
 * seed/&lt;address&gt;/.password holds the account's password, seed/&lt;address&gt;/&lt;folder&gt;/&lt;subfolder&gt;/*.eml
 * its mail (a top folder named INBOX is the inbox).
 *
 * <pre>
 * java -cp ... standin.ImapServer 3143 [seedDir]
 * </pre>
 */
public final class ImapServer {

	private ImapServer() {
	}

	/** Starts GreenMail's IMAP server on port (0 picks a free one) and loads the seed folder. */
	public static GreenMail start(int port, Path seed) throws Exception {
		// Plain IMAP with no TLS, unlike Gmail and iCloud, which take only TLS connections, so
		// clients must be set to a non-SSL port.
		ServerSetup setup = new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_IMAP);
		GreenMail mail = new GreenMail(port == 0 ? setup.dynamicPort() : setup);
		mail.start();
		if (seed != null)
			try (Stream<Path> tops = Files.list(seed)) {
				for (Path top : tops.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
					Path pw = top.resolve(".password");
					if (!Files.isRegularFile(pw))
						continue;
					String address = top.getFileName().toString();
					GreenMailUser user = mail.setUser(address, address, Files.readString(pw).trim());
					load(mail.getManagers().getImapHostManager(), user, top, "");
				}
			}
		return mail;
	}

	private static void load(ImapHostManager host, GreenMailUser user, Path dir, String prefix) throws Exception {
		List<Path> entries;
		try (Stream<Path> s = Files.list(dir)) {
			entries = s.sorted().collect(Collectors.toList());
		}
		for (Path p : entries) {
			if (!Files.isDirectory(p))
				continue;
			String name = prefix + p.getFileName();
			MailFolder folder = name.equalsIgnoreCase("INBOX") ? host.getInbox(user)
					: host.getFolder(user, name) != null ? host.getFolder(user, name) : host.createMailbox(user, name);
			try (Stream<Path> files = Files.list(p)) {
				for (Path f : files.filter(x -> x.toString().toLowerCase().endsWith(".eml")).sorted()
						.collect(Collectors.toList()))
					try (InputStream in = Files.newInputStream(f)) {
						folder.store(new MimeMessage(Session.getInstance(new Properties()), in));
					}
			}
			load(host, user, p, name + ImapConstants.HIERARCHY_DELIMITER);
		}
	}

	public static void main(String[] args) throws Exception {
		GreenMail mail = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Path.of(args[1]) : null);
		System.out.println("IMAP stand-in (GreenMail) listening on 127.0.0.1:" + mail.getImap().getPort());
		Runtime.getRuntime().addShutdownHook(new Thread(mail::stop));
		Thread.currentThread().join();
	}
}
