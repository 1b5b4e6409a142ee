package com.util;

import com.aspose.cells.Workbook;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.main.EmailWizardApplication;

import java.io.File;

import lannolor.Icloud.util.CsvAndAttachmentUtils;

/**
 * The CSV/XLSX sheet of a mail backup: a header row, then one row per message with the columns of
 * CsvAndAttachmentUtils.saveCSVEmailandTask (date, subject, body, from, to, cc, bcc).
 */
public interface CSVUtils {

	/**
	 * Column letters in the order of the header and row arrays; both hold seven entries.
	 */
	String[] COLUMNS = { "A", "B", "C", "D", "E", "F", "G" };

	static Workbook createCSVStructure(int cellNo) {
		Workbook workbook = new Workbook();
		String[] header = { "Date", "Subject", "Body", "From", "To", "CC", "BCC" };
		for (int i = 0; i < header.length; i++) {
			// cellNo is the sheet row, so cellNo 1 fills A1 to G1.
			workbook.getWorksheets().get(0).getCells().get(COLUMNS[i] + cellNo).putValue(header[i]);
		}
		return workbook;
	}

	/**
	 * The body as text; commas become hyphens and bodies keep their first 31000 characters, as for
	 * CkEmail rows.
	 */
	static Workbook saveCSVEmailandTask(Workbook workbook, int cellNo, MailMessage msg) {
		String html = msg.getHtmlBody() != null ? msg.getHtmlBody() : msg.getBody();
		String body = CsvAndAttachmentUtils.html2text(html != null ? html : "");
		// Only bodies over 32000 characters are cut, and then to 31000: 32500 becomes 31000, while
		// 31500 stays whole.
		if (body.length() > 32000) {
			body = body.substring(0, 31000);
		}
		String[] row = { String.valueOf(msg.getDate()), String.valueOf(msg.getSubject()), body,
				msg.getFrom() != null ? msg.getFrom().getAddress() : "", addresses(msg.getTo()),
				addresses(msg.getCC()), addresses(msg.getBcc()) };
		for (int i = 0; i < row.length; i++) {
			// The replace runs after the address lists are joined, so "a@x,b@y" is written as
			// "a@x-b@y".
			workbook.getWorksheets().get(0).getCells().get(COLUMNS[i] + cellNo)
					.putValue(String.valueOf(row[i]).replace(",", "-"));
		}
		return workbook;
	}

	static String addresses(MailAddressCollection collection) {
		String text = "";
		if (collection != null) {
			for (MailAddress address : collection) {
				text = text + "," + address.getAddress();
			}
		}
		// Drops the leading comma; a null or empty collection gives "".
		return text.isEmpty() ? text : text.substring(1);
	}

	/**
	 * Saves beside the given path with the output's extension, so ".../Inbox" gives
	 * ".../Inbox.csv" (or ".xlsx").
	 */
	static Workbook saveCSV(Workbook workbook, File finalDestination) {
		// Any outputSource other than XLSX, in any case, gives ".csv".
		String extension = "XLSX".equalsIgnoreCase(EmailWizardApplication.outputSource) ? ".xlsx" : ".csv";
		try {
			workbook.save(finalDestination.getAbsolutePath() + extension);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return workbook;
	}

	static Workbook saveCSVStr(Workbook workbook, String path) {
		return saveCSV(workbook, new File(path));
	}
}
