/*
 * Runs the Graph backup and migration jobs against local sign-in and Graph servers that are
 * started once for the whole class. The setup signs one account in through a refresh token and
 * keeps a single Graph client that every test shares. Tests load data either by posting it through
 * that client or by seeding .eml files on disk. They set the main window's static check boxes,
 * fields and tables, run a job, then inspect table models or the files written. The mailbox and
 * those static fields last across tests, so the tests that change them reset them in finally
 * blocks and delete the folders they made.
 */
package hotmail.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.Office365Auth;
import com.aspose.email.MailMessage;
import com.main.EmailWizardApplication;
import com.main.Office365UserMapping;
import com.microsoft.graph.models.Calendar;
import com.microsoft.graph.models.Contact;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.DateTimeTimeZone;
import com.microsoft.graph.models.EmailAddress;
import com.microsoft.graph.models.Event;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.User;
import com.microsoft.graph.requests.GraphServiceClient;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import okhttp3.Request;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.GraphServer;
import standin.LoginServer;
import standin.StandIn;

/** The Graph jobs against the sign-in and Graph stand-ins, signed in through HotmailAuth or as an application. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GraphJobsTest {

	/**
	 * Set once in signIn and shared by every test, so data one test posts stays visible to the
	 * tests that run after it.
	 */
	static LoginServer login;
	static GraphServer graph;
	static GraphServiceClient<Request> client;

	@BeforeAll
	static void signIn() throws Exception {
		// Points the home directory at a fresh temporary directory, so anything read or written
		// under it during the run stays out of the real one.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// Port 0 asks for any free port, which is why the URLs are read back from the servers
		// afterwards rather than fixed.
		login = LoginServer.start(0, null);
		graph = GraphServer.start(0, null);
		StandIn.trustInThisJvm();
		System.setProperty("login.url", login.url());
		System.setProperty("graph.url", graph.serviceRoot());
		// A static field, so every HotmailAuth created afterwards asks this server for tokens.
		HotmailAuth.authority = login.url() + "/common/oauth2/v2.0/token";
		// addAccount returns the account's refresh token, which is exchanged for an access token
		// two lines down.
		String refresh = login.addAccount("ann@contoso.com", "pw");
		HotmailAuth auth = HotmailAuth.getInstance();
		client = auth.getGraphClient(auth.getAccessTokenUsingRefreshToken(refresh));
		// Clears the static stop flag before any job runs, so a true value left elsewhere in the
		// JVM does not affect the jobs.
		EmailWizardApplication.stop = false;
	}

	@AfterAll
	static void stop() {
		// The properties are JVM-wide, so they are cleared to stop later test classes from
		// reaching servers that are about to close.
		System.clearProperty("graph.url");
		System.clearProperty("login.url");
		login.close();
		graph.close();
	}

	/**
	 * A null parent makes a top-level folder, otherwise a child of that folder. The folder the
	 * server returns is used because it carries the new id.
	 */
	static MailFolder folder(String name, String parentId) {
		MailFolder f = new MailFolder();
		f.displayName = name;
		return parentId == null ? client.me().mailFolders().buildRequest().post(f)
				: client.me().mailFolders(parentId).childFolders().buildRequest().post(f);
	}

	/**
	 * Posts a message that has only a subject, which is enough for the item counts.
	 */
	static void message(String folderId, String subject) {
		Message m = new Message();
		m.subject = subject;
		client.me().mailFolders(folderId).messages().buildRequest().post(m);
	}

	@Test
	void folderTreeListsEveryFolderWithItsItemCount() throws Exception {
		MailFolder inbox = folder("Inbox", null);
		MailFolder work = folder("Work", inbox.id);
		// The dot and the space in this name come back as hyphens in the listed path.
		folder("Q.1 Plans", work.id);
		folder("Archive", null);
		message(inbox.id, "a");
		message(inbox.id, "b");
		message(work.id, "c");
		// getAllFolders writes the folder path into column 1 and the item count into column 2.
		DefaultTableModel model = new DefaultTableModel(new Object[] { "No", "Folder", "Items", "Select" }, 0);
		GraphMigration.getAllFolders(client, model);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < model.getRowCount(); i++)
			rows.add(model.getValueAt(i, 1) + "=" + model.getValueAt(i, 2));
		// The rows list each parent before its children, joined by "/". Counts take only a
		// folder's own messages: Inbox shows 2, not 3, although Work below it holds one more.
		assertEquals(List.of("Inbox=2", "Inbox/Work=1", "Inbox/Work/Q-1-Plans=0", "Archive=0"), rows);
	}

	@Test
	void officeSourceSignedInAsAnApplicationListsTheMailboxFolders() throws Exception {
		login.addApp("app-id", "s3cret", "contoso");
		User carl = new User();
		carl.userPrincipalName = "carl@contoso.com";
		// The user is created first so that a mailbox exists to post the folder into.
		client.users().buildRequest().post(carl);
		MailFolder ledger = new MailFolder();
		ledger.displayName = "Ledger";
		client.users("carl@contoso.com").mailFolders().buildRequest().post(ledger);
		// With application sign-in there is no signed-in user, so this static name selects the
		// mailbox whose folders get listed.
		EmailWizardApplication.input_userName = "carl@contoso.com";
		DefaultTableModel model = new DefaultTableModel(new Object[] { "No", "Folder", "Items", "Select" }, 0);
		GraphMigration.getAllFolders(new Office365Auth().loginGraphWithOffice365("app-id", "s3cret", "contoso"), model);
		assertEquals("Ledger", model.getValueAt(0, 1));
	}

	@Test
	void tenantUsersArePagedIntoTheMappingTable() {
		// Both the first and the last of these 104 users must appear, so a job that stops after a
		// first page shorter than 104 fails the check below.
		for (int i = 0; i < 104; i++) {
			User u = new User();
			u.userPrincipalName = "user" + i + "@contoso.com";
			client.users().buildRequest().post(u);
		}
		// getUsers fills this static table. A fresh two-column model keeps rows from earlier runs
		// out of the check.
		Office365UserMapping.table = new JTable(new DefaultTableModel(new Object[] { "S.No", "Mail" }, 0));
		new GetUsersListGraph().getUsers(client);
		DefaultTableModel model = (DefaultTableModel) Office365UserMapping.table.getModel();
		List<Object> mails = new ArrayList<>();
		for (int i = 0; i < model.getRowCount(); i++)
			mails.add(model.getValueAt(i, 1));
		assertTrue(mails.contains("user0@contoso.com") && mails.contains("user103@contoso.com"), "rows: " + mails.size());
	}

	@Test
	void calendarEventsAreSavedAsIcsUpToTheDemoLimit(@TempDir Path dir) throws Exception {
		for (String name : new String[] { "Calendar", "Birthdays" }) {
			Calendar c = new Calendar();
			c.name = name;
			c = client.me().calendars().buildRequest().post(c);
			// Posts 17 events to one calendar and 2 to the other, 19 in all, so the cap of 15
			// checked below is reached.
			for (int i = 0; i < (name.equals("Calendar") ? 17 : 2); i++) {
				Event e = new Event();
				e.subject = name + " meeting " + i;
				e.start = new DateTimeTimeZone();
				// Day i + 1, zero-padded, gives each event its own date.
				e.start.dateTime = String.format("2024-05-%02dT09:00:00.0000000", i + 1);
				e.start.timeZone = "UTC";
				e.end = new DateTimeTimeZone();
				e.end.dateTime = String.format("2024-05-%02dT10:00:00.0000000", i + 1);
				e.end.timeZone = "UTC";
				client.me().calendars(c.id).events().buildRequest().post(e);
			}
		}
		new GraphCalendar().getCalendars(client, dir.resolve("Calendars").toString());
		// walk is recursive because the job may place its files in per-calendar folders under the
		// output directory.
		try (var files = Files.walk(dir)) {
			List<Path> ics = files.filter(p -> p.toString().endsWith(".ics")).toList();
			assertEquals(15, ics.size(), "demo mode stops after 15 events");
			assertTrue(Files.readString(ics.get(0)).contains("BEGIN:VEVENT"));
		}
	}

	@Test
	void contactsAreSavedAsVcfWithTheirPhoto(@TempDir Path dir) throws Exception {
		ContactFolder folder = new ContactFolder();
		folder.displayName = "Friends";
		folder = client.me().contactFolders().buildRequest().post(folder);
		for (String name : new String[] { "Bob", "Carol", "Dave" }) {
			Contact c = new Contact();
			c.givenName = name;
			// Dave has no display name: his card is saved all the same.
			c.displayName = name.equals("Dave") ? null : name + " Smith";
			EmailAddress mail = new EmailAddress();
			mail.address = name.toLowerCase() + "@example.com";
			c.emailAddresses = List.of(mail);
			c = (name.equals("Dave") ? client.me().contacts() : client.me().contactFolders(folder.id).contacts()).buildRequest().post(c);
			// Each of the three contacts gets a photo, so whichever card is read first below
			// should hold a PHOTO entry.
			client.me().contacts(c.id).photo().content().buildRequest().put(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2 });
		}
		// As the window hands them on: the default folder, then the contact folders, into a new folder.
		GraphContact contacts = new GraphContact();
		// A null folder takes the default contacts, where the third contact was posted. The next
		// call covers the two contacts in the folder.
		contacts.getDefaultContacts(client, null, dir.resolve("Contacts").toString());
		contacts.getContactFolders(client, dir.resolve("Contacts").toString());
		try (var files = Files.walk(dir)) {
			List<Path> vcf = files.filter(p -> p.toString().endsWith(".vcf")).toList();
			// Three cards are expected: one from the default contacts and two from the folder.
			assertEquals(3, vcf.size(), vcf.toString());
			String card = Files.readString(vcf.get(0));
			assertTrue(card.contains("@example.com") && card.contains("PHOTO"), card);
		}
	}

	@Test
	void migrationRetriesAThrottledPostAndKeepsTheFolderPath() throws Exception {
		User bob = new User();
		bob.userPrincipalName = "bob@contoso.com";
		client.users().buildRequest().post(bob);
		EmailWizardApplication.output_userName = "bob@contoso.com";
		EmailWizardApplication.graphTableName = "bob_map";
		// Creates Inbox and then Projects under it, and records the new ids in the static
		// folderMapGraph.
		HotmailBacup.createFolderHotmail(client, "Inbox/Projects");
		// The map's keys are not used here. Each mapped id is looked up on the server until one
		// names Projects.
		String folderId = EmailWizardApplication.folderMapGraph.values().stream()
				.filter(id -> "Projects".equals(client.users("bob@contoso.com").mailFolders(id).buildRequest().get().displayName))
				.findFirst().orElseThrow();
		MailMessage mail = MailMessage.load(new ByteArrayInputStream(eml("throttled", "Mon, 01 Apr 2024 10:00:00 +0000")
				.getBytes(StandardCharsets.UTF_8)));
		// Tells the Graph server to refuse the next POST to a messages path. Finding exactly one
		// message afterwards shows the job retried it.
		HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(graph.url() + "/admin/throttle"))
				.POST(HttpRequest.BodyPublishers.ofString("{\"count\":1,\"method\":\"POST\",\"path\":\"/messages\"}")).build(),
				HttpResponse.BodyHandlers.discarding());
		HotmailBacup.appendMessageGraphClient(folderId, mail, HotmailBacup.convertMapiMessageToGraphMessage(mail), client);
		List<Message> moved = client.users("bob@contoso.com").mailFolders(folderId).messages().buildRequest().get()
				.getCurrentPage();
		assertEquals(1, moved.size());
		assertEquals("throttled", moved.get(0).subject);
	}

	@Test
	void backupToEmlKeepsOnlyMessagesInTheDateRange(@TempDir Path seed, @TempDir Path out) throws Exception {
		// Seed files are laid out as account/folder/message.eml. graph.seed then loads them into
		// that account's mailbox.
		Path folder = Files.createDirectories(seed.resolve("ann@contoso.com/Dated"));
		// Only the first of these three dates falls outside the filter range set below.
		String[] dates = { "Thu, 01 Jun 2023 10:00:00 +0000", "Fri, 01 Mar 2024 10:00:00 +0000", "Wed, 01 May 2024 10:00:00 +0000" };
		for (int i = 0; i < dates.length; i++)
			Files.writeString(folder.resolve(i + ".eml"), eml("report " + i, dates[i]));
		graph.seed(seed);
		EmailWizardApplication.rdbtnDateFilter.setSelected(true);
		// Calendar.set changes only the date fields, so both ends keep the current time of day.
		java.util.Calendar from = java.util.Calendar.getInstance(), to = java.util.Calendar.getInstance();
		from.set(2024, java.util.Calendar.JANUARY, 1);
		to.set(2024, java.util.Calendar.DECEMBER, 31);
		EmailWizardApplication.start_dateChooser.setCalendar(from);
		EmailWizardApplication.end_dateChooser.setCalendar(to);
		try {
			List<String> saved = emlBackup("Dated", out);
			// Two of the three seeded messages fall in the range, so two files are expected.
			assertEquals(2, saved.size(), saved.toString());
			// Either spelling is checked because the file name may keep the subject's space or
			// turn it into a hyphen.
			assertTrue(saved.stream().noneMatch(n -> n.contains("report 0") || n.contains("report-0")), saved.toString());
			// Column 2 of the row emlBackup added must show the 2 saved messages.
			assertEquals(2, EmailWizardApplication.modelDownloading.getValueAt(EmailWizardApplication.rownCount, 2));
		} finally {
			EmailWizardApplication.rdbtnDateFilter.setSelected(false);
			dropFolder("Dated");
		}
	}

	@Test
	void resumedBackupSavesOnlyMessagesNotMigratedBefore(@TempDir Path seed, @TempDir Path out) throws Exception {
		Path folder = Files.createDirectories(seed.resolve("ann@contoso.com/Resume"));
		for (int i = 0; i < 2; i++)
			Files.writeString(folder.resolve(i + ".eml"), eml("first " + i, "Mon, 01 Apr 2024 10:00:00 +0000"));
		graph.seed(seed);
		EmailWizardApplication.chckbxSkipMigratedPreviously.setSelected(true);
		try {
			// The first run saves both seeded messages and records them as migrated.
			assertEquals(2, emlBackup("Resume", out.resolve("run1")).size());
			// The old files are removed and one new message is seeded, so the second run sees a
			// single unmigrated message.
			Files.delete(folder.resolve("0.eml"));
			Files.delete(folder.resolve("1.eml"));
			Files.writeString(folder.resolve("2.eml"), eml("later", "Tue, 02 Apr 2024 10:00:00 +0000"));
			graph.seed(seed);
			// A separate output directory makes the count reflect only what the second run wrote.
			List<String> second = emlBackup("Resume", out.resolve("run2"));
			assertEquals(1, second.size(), second.toString());
			assertTrue(second.get(0).contains("later"), second.toString());
		} finally {
			EmailWizardApplication.chckbxSkipMigratedPreviously.setSelected(false);
			dropFolder("Resume");
		}
	}

	@Test
	void backupSkipsDuplicatesAndNamesFilesByTheConvention(@TempDir Path seed, @TempDir Path out) throws Exception {
		Path folder = Files.createDirectories(seed.resolve("ann@contoso.com/Dupes"));
		// These first two messages are identical, so with the skip options set only one of them is
		// saved.
		Files.writeString(folder.resolve("0.eml"), eml("plan", "Mon, 01 Apr 2024 10:00:00 +0000"));
		Files.writeString(folder.resolve("1.eml"), eml("plan", "Mon, 01 Apr 2024 10:00:00 +0000"));
		Files.writeString(folder.resolve("2.eml"), eml("budget", "Mon, 01 Apr 2024 10:00:00 +0000"));
		graph.seed(seed);
		EmailWizardApplication.next = false;
		for (javax.swing.JCheckBox box : new javax.swing.JCheckBox[] { EmailWizardApplication.chckbxSkipDuplicate,
				EmailWizardApplication.chckbxSkip_Sub, EmailWizardApplication.chckbxSkip_Body, EmailWizardApplication.chckbxNamingconvention })
			box.setSelected(true);
		// With the naming convention on, these fields make up the file name: a running index,
		// "__", the sender, "_" and the subject.
		EmailWizardApplication.textField_1.setText("From,Subject");
		try {
			// The duplicate is skipped without using up an index, so the second saved file gets
			// index 1, not 2.
			assertEquals(List.of("0__dan@x.com_plan.eml", "1__dan@x.com_budget.eml"), emlBackup("Dupes", out));
		} finally {
			EmailWizardApplication.chckbxSkipDuplicate.setSelected(false);
			EmailWizardApplication.chckbxNamingconvention.setSelected(false);
			dropFolder("Dupes");
		}
	}

	@Test
	void backupThatFreesServerSpaceRetriesThrottledDeletesAfterShortPauses(@TempDir Path seed, @TempDir Path out)
			throws Exception {
		Path folder = Files.createDirectories(seed.resolve("ann@contoso.com/Freed"));
		Files.writeString(folder.resolve("0.eml"), eml("alpha", "Mon, 01 Apr 2024 10:00:00 +0000"));
		Files.writeString(folder.resolve("1.eml"), eml("beta", "Mon, 01 Apr 2024 10:00:00 +0000"));
		graph.seed(seed);
		EmailWizardApplication.chckbxSkipDuplicate.setSelected(true);
		EmailWizardApplication.chckbxSkip_Sub.setSelected(true);
		EmailWizardApplication.freeserverspace.setSelected(true);
		// Refuses the next two DELETE requests on a messages path, so both deletes of the server
		// copies must be retried.
		HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(graph.url() + "/admin/throttle"))
				.POST(HttpRequest.BodyPublishers.ofString("{\"count\":2,\"method\":\"DELETE\",\"path\":\"/messages\"}")).build(),
				HttpResponse.BodyHandlers.discarding());
		try {
			// A retried message is not skipped as its own duplicate, and the second pause is seconds, not half an hour.
			assertEquals(2, emlBackup("Freed", out).size());
			String id = client.me().mailFolders().buildRequest().get().getCurrentPage().stream()
					.filter(f -> f.displayName.equals("Freed")).findFirst().orElseThrow().id;
			// An empty folder on the server shows every throttled delete went through in the end.
			assertEquals(0, client.me().mailFolders(id).messages().buildRequest().get().getCurrentPage().size());
		} finally {
			EmailWizardApplication.chckbxSkipDuplicate.setSelected(false);
			EmailWizardApplication.freeserverspace.setSelected(false);
			dropFolder("Freed");
		}
	}

	@Test
	void calendarEventsKeepTheirUtcTimesAndEveryAttendee(@TempDir Path dir) throws Exception {
		// An account of its own, so the demo cap spent by the other calendar test leaves this event in.
		GraphServiceClient<Request> carol = HotmailAuth.getInstance()
				.getGraphClient(HotmailAuth.getInstance().getAccessTokenUsingRefreshToken(login.addAccount("carol@contoso.com", "pw")));
		Calendar c = new Calendar();
		c.name = "Team";
		c = carol.me().calendars().buildRequest().post(c);
		Event e = new Event();
		e.subject = "Q1/Q2 sync";
		e.start = new DateTimeTimeZone();
		e.start.dateTime = "2024-06-03T09:00:00.0000000";
		e.start.timeZone = "UTC";
		e.end = new DateTimeTimeZone();
		e.end.dateTime = "2024-06-03T10:00:00.0000000";
		e.end.timeZone = "UTC";
		e.attendees = new ArrayList<>();
		for (String name : new String[] { "bob", "eve" }) {
			com.microsoft.graph.models.Attendee a = new com.microsoft.graph.models.Attendee();
			a.emailAddress = new EmailAddress();
			a.emailAddress.address = name + "@example.com";
			a.emailAddress.name = name;
			e.attendees.add(a);
		}
		carol.me().calendars(c.id).events().buildRequest().post(e);
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// The default zone is JVM-wide. A non-UTC zone shows whether the times are written in UTC,
		// and the finally block restores the old zone for the other tests.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
		try {
			new GraphCalendar().getCalendars(carol, dir.toString());
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
		try (var files = Files.list(dir)) {
			Path file = files.filter(p -> p.toString().endsWith(".ics")).findFirst().orElseThrow();
			// The slash in the subject becomes "_" in the file name.
			assertTrue(file.getFileName().toString().startsWith("Q1_Q2 sync_"), file.toString());
			String ics = Files.readString(file);
			// The event was posted as 09:00 UTC, and it must appear with a Z suffix and with both
			// attendees as mailto entries.
			assertTrue(ics.contains("DTSTART:20240603T090000Z") && ics.contains("mailto:bob@example.com")
					&& ics.contains("mailto:eve@example.com"), ics);
		}
	}

	@Test
	void migrationToHotmailConvertsAnUndatedMessageAndEndsOnARefusedFolder() throws Exception {
		// Clears a static HotmailBacup flag before the conversion and folder calls that follow.
		HotmailBacup.foldercheck = false;
		// The message has no Date header, yet it must still convert with its subject.
		Message undated = HotmailBacup.convertMapiMessageToGraphMessage(MailMessage.load(new ByteArrayInputStream(
				"From: Dan <dan@x.com>\r\nSubject: undated\r\n\r\nbody\r\n".getBytes(StandardCharsets.UTF_8))));
		assertEquals("undated", undated.subject);
		// A mailbox the service doesn't know refuses every folder post: creation ends instead of retrying for ever.
		EmailWizardApplication.output_userName = "nobody@contoso.com";
		HotmailBacup.createFolderHotmail(client, "Refused");
		assertFalse(EmailWizardApplication.folderMapGraph.containsKey("Refused"));
	}

	@Test
	void migrationToHotmailReportsNoAttachmentTheServiceRefused() throws Exception {
		MailMessage mail = MailMessage.load(new ByteArrayInputStream(("From: Dan <dan@x.com>\r\nSubject: file\r\nMIME-Version: 1.0\r\n"
				+ "Content-Type: multipart/mixed; boundary=b\r\n\r\n--b\r\nContent-Type: text/plain\r\n\r\nbody\r\n--b\r\n"
				+ "Content-Type: text/plain\r\nContent-Disposition: attachment; filename=notes.txt\r\n\r\nnotes\r\n--b--\r\n")
				.getBytes(StandardCharsets.UTF_8)));
		EmailWizardApplication.output_userName = "ann@contoso.com";
		// The label is cleared first, so any text found afterwards would mean an attachment was
		// reported as saved.
		EmailWizardApplication.downloadingFileName.setText("");
		// The message is gone, so the service refuses the attachment: it is not shown as saved.
		HotmailBacup.appendAttachmentsToGraphMessage(client, "no-such-message", mail.getAttachments());
		assertEquals("", EmailWizardApplication.downloadingFileName.getText());
	}

	@Test
	void contactsOfAFolderThatCannotBeReadEndTheWalk(@TempDir Path dir) throws Exception {
		// An id the server cannot read must end the walk without writing any file.
		new GraphContact().getDefaultContacts(client, "no-such-folder", dir.toString());
		try (var files = Files.list(dir)) {
			assertEquals(0, files.count());
		}
	}

	/** Backs the folder up as one .eml per message, as the main window starts it, and lists the files. */
	static List<String> emlBackup(String folder, Path out) throws Exception {
		// Selects file output and the EML format, as the main window does before starting a
		// backup.
		EmailWizardApplication.rdbtn_file_Panel.setSelected(true);
		EmailWizardApplication.outputSource = "EML";
		// Adds a progress row whose saved count starts at 0. rownCount then points at that row, so
		// the job writes its counts there.
		EmailWizardApplication.modelDownloading.addRow(new Object[] { folder, 0, 0 });
		EmailWizardApplication.rownCount = EmailWizardApplication.modelDownloading.getRowCount() - 1;
		GraphMigration.downloadGraphClient(client, folder, out.toFile());
		try (var files = Files.walk(out)) {
			// Sorted names let callers compare the list in a fixed order.
			return files.filter(p -> p.toString().endsWith(".eml")).map(p -> p.getFileName().toString()).sorted().toList();
		}
	}

	static String eml(String subject, String date) {
		// A minimal message with CRLF line endings and a blank line between the headers and the
		// body.
		return "From: Dan <dan@x.com>\r\nTo: ann@contoso.com\r\nSubject: " + subject + "\r\nDate: " + date + "\r\n\r\nbody\r\n";
	}

	@Test
	void migrationToImapRecreatesTheFolderAndItsMessages(@TempDir Path seed) throws Exception {
		Path folder = Files.createDirectories(seed.resolve("ann@contoso.com/Moving"));
		for (int i = 0; i < 2; i++)
			Files.writeString(folder.resolve(i + ".eml"), eml("move " + i, "Mon, 01 Apr 2024 10:00:00 +0000"));
		graph.seed(seed);
		// The IMAP server takes its users from folders under the root two levels up, with each
		// user's password in a .password file.
		Path imapSeed = Files.createDirectories(seed.resolve("imap/bob@example.com/INBOX"));
		Files.writeString(imapSeed.getParent().resolve(".password"), "pw");
		com.icegreen.greenmail.util.GreenMail imap = standin.ImapServer.start(0, imapSeed.getParent().getParent());
		try {
			EmailWizardApplication.clientforimap_Output = new com.aspose.email.ImapClient("127.0.0.1",
					imap.getImap().getPort(), "bob@example.com", "pw", com.aspose.email.SecurityOptions.Auto);
			EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output.createConnection();
			EmailWizardApplication.rdbtn_Email_cl.setSelected(true);
			EmailWizardApplication.rdbtn_file_Panel.setSelected(false);
			EmailWizardApplication.outputSource = "IMAP";
			// With the folder hierarchy kept, migrated folders go under this prefix. The IMAP
			// server joins the levels with ".", which gives FromHotmail.Moving below.
			EmailWizardApplication.imapFolderPath = "FromHotmail";
			EmailWizardApplication.modelDownloading.addRow(new Object[] { "Moving", 0, 0 });
			EmailWizardApplication.rownCount = EmailWizardApplication.modelDownloading.getRowCount() - 1;
			// Passing null for the output directory is fine here because output goes to IMAP, not
			// to files.
			GraphMigration.downloadGraphClient(client, "Moving", null);
			var user = imap.getManagers().getUserManager().getUser("bob@example.com");
			var moved = imap.getManagers().getImapHostManager().getFolder(user, "FromHotmail.Moving");
			assertEquals(2, moved.getMessageCount());
			// Without the hierarchy the top-level folder is made as it stands.
			EmailWizardApplication.chckbxMaintainFolderHierarchy.setSelected(false);
			GraphMigration.downloadGraphClient(client, "Moving", null);
			assertEquals(2, imap.getManagers().getImapHostManager().getFolder(user, "Moving").getMessageCount());
		} finally {
			// Restores the window settings that the other tests rely on, and stops the IMAP server
			// even when an assertion fails.
			EmailWizardApplication.chckbxMaintainFolderHierarchy.setSelected(true);
			EmailWizardApplication.rdbtn_file_Panel.setSelected(true);
			dropFolder("Moving");
			imap.stop();
		}
	}

	/** Keeps the shared mailbox as the folder-tree test expects it. */
	static void dropFolder(String name) {
		// Looks only at the top-level folders on the first page the server returns.
		for (MailFolder f : client.me().mailFolders().buildRequest().get().getCurrentPage())
			if (f.displayName.equals(name))
				client.me().mailFolders(f.id).buildRequest().delete();
	}
}
