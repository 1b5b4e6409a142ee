package lannolor.Icloud.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;
import com.ixdavik.InputSource;
import com.main.EmailWizardApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PST split: CkImapMigration.pstSplit starts a new PST only once the file is over the limit. */
class PstSplitTest {

	@Test
	void rollsOverAboveTheLimitKeepingNameAndFolder(@TempDir Path dir) throws Exception {
		File first = dir.resolve("Backup.pst").toFile();
		EmailWizardApplication.pst = PersonalStorage.create(first.getPath(), 0);
		EmailWizardApplication.pstSplitFile = first;
		EmailWizardApplication.pst.getStore().changeDisplayName("Mailbox");
		EmailWizardApplication.selectedInput = InputSource.iCloud.getValue();
		// With "MB" and 1 the limit is 1 MB, and each message carries a 600,000-character body, so
		// one copy stays under it and two go over.
		EmailWizardApplication.comboBox.setSelectedItem("MB");
		EmailWizardApplication.spinner_GB.setValue(1);
		CkImapMigration.splitCount = 0;
		CkImapMigration.pstFolderInfo = EmailWizardApplication.pst.getRootFolder().addSubFolder("INBOX", true);
		String body = "x".repeat(600_000);
		MapiMessage message = MapiMessage.fromMailMessage(MailMessage.load(new ByteArrayInputStream(
				("Subject: big\r\nFrom: a@x.com\r\n\r\n" + body).getBytes())));

		// About 0.6 MB in the file, under the limit, so the same file stays in use.
		CkImapMigration.pstFolderInfo.addMessage(message);
		CkImapMigration.pstSplit("INBOX");
		assertEquals(first, EmailWizardApplication.pstSplitFile);

		// About 1.2 MB now, over the limit, so a new file starts.
		CkImapMigration.pstFolderInfo.addMessage(message);
		CkImapMigration.pstSplit("INBOX");
		File next = EmailWizardApplication.pstSplitFile;
		assertNotEquals(first, next);
		// The name starts with the split count before it is raised, "(0) ", and ends with the
		// store display name, "-Mailbox.pst".
		assertTrue(next.getName().startsWith("(0) ") && next.getName().endsWith("-Mailbox.pst"), next.getName());
		assertEquals(1, CkImapMigration.splitCount);
		// pstFolderInfo now points at INBOX in the new file, so adding to it writes there.
		CkImapMigration.pstFolderInfo.addMessage(message);
		EmailWizardApplication.pst.close();
		PersonalStorage reopened = PersonalStorage.fromFile(next.getPath());
		assertEquals("Mailbox", reopened.getStore().getDisplayName());
		assertNotNull(reopened.getRootFolder().getSubFolder("INBOX", true));
		reopened.close();
	}
}
