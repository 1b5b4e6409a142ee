package com.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.aspose.cells.Workbook;
import com.aspose.email.MailMessage;
import com.main.EmailWizardApplication;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The per-message rules of the Graph mail backup: duplicate key, file name, CSV row. */
class MailMessageRulesTest {

	/**
	 * A plain-text message with a fixed date, so only the given fields differ between messages.
	 */
	static MailMessage mail(String from, String to, String subject, String body) {
		String eml = "From: " + from + "\r\nTo: " + to + "\r\nSubject: " + subject
				+ "\r\nDate: Fri, 5 Mar 2021 10:00:00 +0000\r\nContent-Type: text/plain\r\n\r\n" + body + "\r\n";
		return MailMessage.load(new ByteArrayInputStream(eml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void duplicateKeyUsesOnlyTheTickedFields() {
		// The duplicate key reads the main window's static checkboxes, which other tests share, so
		// all four are set.
		EmailWizardApplication.next = false;
		EmailWizardApplication.chckbxSkip_Sub.setSelected(true);
		EmailWizardApplication.chckbxSkip_From.setSelected(true);
		EmailWizardApplication.chckbxSkip_To.setSelected(false);
		EmailWizardApplication.chckbxSkip_Body.setSelected(false);
		RemoveDuplicateEmails duplicate = RemoveDuplicateEmails.getInstance();
		duplicate.setMailMessage(mail("a@x.com", "b@x.com", "Report", "one"));
		String first = duplicate.getHashString();
		// Only To and the body change, and neither is ticked, so the key must not change.
		duplicate.setMailMessage(mail("a@x.com", "c@x.com", "Report", "two"));
		assertEquals(first, duplicate.getHashString());
		// A new sender changes a ticked field, so the key must differ.
		duplicate.setMailMessage(mail("z@x.com", "b@x.com", "Report", "one"));
		assertNotEquals(first, duplicate.getHashString());
	}

	@Test
	void fileNameFollowsTheChosenPartsAndDateLayout() {
		EmailWizardApplication.textField_1.setText("Date,From,Subject");
		EmailWizardApplication.comboBoxDate.setSelectedItem("YYYY-MM-DD");
		// Months are zero-based: 2 is March, giving 2021-03-05.
		long noon = new GregorianCalendar(2021, 2, 5, 12, 0).getTimeInMillis();
		// The parts are joined after a leading underscore, and 'Q1/report?' loses '/' and '?' to
		// become 'Q1report'.
		assertEquals("_2021-03-05_a@x.com_Q1report",
				FileNamingUtils.buildFileName(mail("a@x.com", "b@x.com", "Q1/report?", "x"), noon));
	}

	@Test
	void csvHasAHeaderAndARowPerMessageWithoutCommas(@TempDir Path dir) throws Exception {
		EmailWizardApplication.outputSource = "CSV";
		Workbook workbook = CSVUtils.createCSVStructure(1);
		CSVUtils.saveCSVEmailandTask(workbook, 2, mail("a@x.com", "b@x.com, c@x.com", "Hi, there", "body"));
		CSVUtils.saveCSV(workbook, dir.resolve("Inbox").toFile());
		List<String> lines = Files.readAllLines(dir.resolve("Inbox.csv"));
		assertEquals(2, lines.size());
		assertEquals("Date,Subject,Body,From,To,CC,BCC", lines.get(0));
		// Commas inside fields turn into hyphens, so each row splits into seven columns; -1 keeps
		// the empty CC and BCC. Column 0, the date, is skipped.
		assertEquals(List.of("Hi- there", "body", "a@x.com", "b@x.com-c@x.com", "", ""),
				List.of(lines.get(1).split(",", -1)).subList(1, 7));
	}
}
