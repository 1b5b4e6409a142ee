package lannolor.Icloud.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.MailMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.chilkatsoft.CkEmail;
import com.main.EmailWizardApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Per-message formats: CkImapWord.saveWordFiles writes the fetched message in the chosen format. */
class CkImapWordTest {

	@TempDir
	Path dir;
	File dest, temp;
	CkEmail email;

	@BeforeEach
	void message() throws Exception {
		dest = dir.resolve("out").toFile();
		temp = dir.resolve("temp").toFile();
		dest.mkdirs();
		temp.mkdirs();
		Path eml = dir.resolve("in.eml");
		// A plain-text body and one text attachment named a.txt, so the tests can tell what came
		// from the body and what came from the attachment.
		Files.writeString(eml, "From: Ann <ann@x.com>\r\nTo: Bob <bob@x.com>\r\nSubject: Report\r\n"
				+ "Date: Tue, 2 Jan 2024 10:00:00 +0000\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"M\"\r\n\r\n"
				+ "--M\r\nContent-Type: text/plain\r\n\r\nQuarterly numbers inside\r\n"
				+ "--M\r\nContent-Type: text/plain; name=\"a.txt\"\r\nContent-Disposition: attachment; filename=\"a.txt\"\r\n\r\nfigures\r\n--M--\r\n");
		email = new CkEmail();
		assertTrue(email.LoadEml(eml.toString()));
		// The checkbox is static and one test turns it on, so it is reset before every test.
		EmailWizardApplication.chckbxSaveSeperateAttachments.setSelected(false);
	}

	@Test
	void pdfCarriesTheMessageAndItsAttachments() throws Exception {
		EmailWizardApplication.fileFormat.setSelectedItem("PDF");
		// The file name is the index, an underscore and the name: 7 and "Report" give
		// 7_Report.pdf.
		new CkImapWord(dest, temp, "Report", 7, email);
		CkImapWord.saveWordFiles();
		try (PDDocument pdf = Loader.loadPDF(new File(dest, "7_Report.pdf"))) {
			assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).contains("Quarterly numbers inside"));
			assertTrue(pdf.getDocumentCatalog().getNames().getEmbeddedFiles().getNames().containsKey("a.txt"));
		}
		// The PDF path leaves no intermediate EML in temp.
		assertFalse(new File(temp, "7_Report.eml").exists());
	}

	@Test
	void separateAttachmentsAreSavedAndLeftOutOfTheFile() throws Exception {
		EmailWizardApplication.fileFormat.setSelectedItem("EML");
		EmailWizardApplication.chckbxSaveSeperateAttachments.setSelected(true);
		// A slash in the name becomes an underscore, so "Re/port" gives 3_Re_port for both the
		// file and the attachment folder.
		new CkImapWord(dest, temp, "Re/port", 3, email);
		CkImapWord.saveWordFiles();
		assertEquals("figures", Files.readString(dest.toPath().resolve("Attachments/3_Re_port/a.txt")).trim());
		MailMessage saved = MailMessage.load(new File(dest, "3_Re_port.eml").getPath(), null);
		// The subject comes from the message itself, not from the name passed in.
		assertEquals("Report", saved.getSubject());
		assertEquals(0, saved.getAttachments().size());
	}

	@Test
	void mboxEntryKeepsTheHeadersButNotTheBody() throws Exception {
		EmailWizardApplication.fileFormat.setSelectedItem("MBOX");
		File mbx = new File(dest, "INBOX.mbx");
		MboxrdStorageWriter mbox = new MboxrdStorageWriter(mbx.getPath(), false);
		new CkImapWord(dest, temp, "Report", 1, email, mbox);
		CkImapWord.saveWordFiles();
		// The writer is closed before the file is read back, so the entry is all written out.
		mbox.close();
		String text = Files.readString(mbx.toPath());
		assertTrue(text.startsWith("From ann@x.com "));
		assertTrue(text.contains("Subject: Report"));
		assertTrue(text.contains("figures"));
		// An mbox entry keeps the headers and the attachment but leaves out the plain-text body.
		assertFalse(text.contains("Quarterly numbers inside"));
	}
}
