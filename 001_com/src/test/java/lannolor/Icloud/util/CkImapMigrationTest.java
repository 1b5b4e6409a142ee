package lannolor.Icloud.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.chilkatsoft.CkImap;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ixdavik.InputSource;
import com.main.EmailWizardApplication;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** An IMAP/iCloud mailbox of 60 messages backed up and migrated in demo mode stops at 50. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CkImapMigrationTest {

	/**
	 * Dynamic ports let the server start on free ports instead of the fixed test ones.
	 */
	GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
	int port;

	@AfterEach
	void stopServer() {
		greenMail.stop();
		// mailbox sets this property before every test, so it is cleared after each one.
		System.clearProperty("graph.url");
	}

	@BeforeEach
	void mailbox() throws Exception {
		greenMail.start();
		port = greenMail.getImap().getPort();
		// The main window's internet check connects to this address.
		System.setProperty("graph.url", "http://127.0.0.1:" + port);
		GreenMailUser source = greenMail.setUser("src@x.com", "src@x.com", "pw");
		greenMail.setUser("dst@x.com", "dst@x.com", "pw");
		// 60 messages is ten past the limit of 50 asserted in both tests, so a cut-off shows as a
		// count below 60.
		for (int i = 0; i < 60; i++) {
			source.deliver(GreenMailUtil.createTextEmail("src@x.com", "a@x.com", "Mail " + i, "body " + i,
					greenMail.getSmtp().getServerSetup()));
		}
		// These are static fields shared by every test, so each one is set again before every
		// test; the demo flag decides the cut-off.
		EmailWizardApplication.demo = true;
		EmailWizardApplication.stop = false;
		EmailWizardApplication.selectedInput = InputSource.iCloud.getValue();
		EmailWizardApplication.input_userName = "src@x.com";
		// One progress row, addressed by row index 0.
		EmailWizardApplication.modelDownloading.setRowCount(1);
		EmailWizardApplication.rownCount = 0;
		EmailWizardApplication.input_Con = LoginIcloud.connect(false, "127.0.0.1", port, "src@x.com", "pw");
	}

	@Test
	void backupToFilesStopsAtTheDemoLimit(@TempDir Path dir) throws Exception {
		// next and outputSource persist in static fields, so each test sets the values it needs.
		EmailWizardApplication.next = false;
		EmailWizardApplication.outputSource = "EML";
		EmailWizardApplication.fileFormat.setSelectedItem("EML");
		File dest = dir.resolve("INBOX").toFile(), temp = dir.resolve("temp").toFile();
		dest.mkdirs();
		temp.mkdirs();
		new CkImapMigration(EmailWizardApplication.input_Con, "INBOX", dest, temp).backupMails();
		assertEquals(50, dest.list((d, name) -> name.endsWith(".eml")).length);
	}

	@Test
	void migrationToImapStopsAtTheDemoLimit() throws Exception {
		EmailWizardApplication.next = true;
		EmailWizardApplication.outputSource = "IMAP";
		// The migrated messages land under this folder plus the source folder name, which is why
		// INBOX is selected under it below.
		EmailWizardApplication.Date_folder = "Backup 01-01-24 10-00-00";
		CkImap output = LoginIcloud.connect(true, "127.0.0.1", port, "dst@x.com", "pw");
		EmailWizardApplication.output_Con = output;
		// The output account holds only INBOX.
		new CkImapMigration(EmailWizardApplication.input_Con, output, "INBOX").backupCkImapToImap();
		output.SelectMailbox("Backup 01-01-24 10-00-00/INBOX");
		assertEquals(50, output.Search("ALL", true).get_Count());
	}
}
