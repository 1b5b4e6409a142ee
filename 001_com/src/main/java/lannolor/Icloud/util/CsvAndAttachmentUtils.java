/*
 * Helper routines for moving mail over IMAP: they turn Chilkat messages into spreadsheet rows,
 * clean strings for use as file or mailbox names, build dated folder trees on the destination
 * server, turn chosen calendar dates into day strings, and save attachments to disk through either
 * Aspose or Chilkat. Folder creation reads shared static state on EmailWizardApplication (admin
 * mode, date folder name, input user name, the live connections). When the output connection is
 * missing or down it calls LoginIcloud.ConnectionHandle and then rereads output_Con. Attachments
 * go to path/Attachments/count_subject, one directory per message.
 */
package lannolor.Icloud.util;

import com.aspose.cells.Workbook;
import com.aspose.email.Attachment;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;
import com.aspose.words.Document;
import com.aspose.words.LoadOptions;
import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;
import com.chilkatsoft.CkMessageSet;
import com.main.EmailWizardApplication;
import com.tool.info.ToolDetails;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileAlreadyExistsException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;

public interface CsvAndAttachmentUtils {

	/**
	 * Writes one message into row cellNo of the first worksheet: date in A, subject in B,
	 * plain-text body in C, sender in D, and the To, CC and BCC lists in E to G. Commas become
	 * hyphens so that, once saved as CSV, each value stays in its own column.
	 */
	static Workbook saveCSVEmailandTask(Workbook workbook, int cellNo, CkEmail email) {
		String body = html2text(email.body());
		// A body over 32000 characters is cut to its first 31000, which keeps it below the
		// spreadsheet limit of 32767 characters per cell.
		if (body != null && body.length() > 32000) {
			body = body.substring(0, 31000);
		}

		workbook.getWorksheets().get(0).getCells().get("A" + cellNo).putValue(email.emailDateStr());
		workbook.getWorksheets().get(0).getCells().get("B" + cellNo).putValue(email.subject().replace(",", "-"));
		workbook.getWorksheets().get(0).getCells().get("C" + cellNo).putValue(body.replace(",", "-"));
		workbook.getWorksheets().get(0).getCells().get("D" + cellNo)
				.putValue(email.fromAddress().replace(",", "-"));
		workbook.getWorksheets().get(0).getCells().get("E" + cellNo).putValue(ckImapTo(email).replace(",", "-"));
		workbook.getWorksheets().get(0).getCells().get("F" + cellNo).putValue(ckImapCC(email).replace(",", "-"));
		workbook.getWorksheets().get(0).getCells().get("G" + cellNo).putValue(ckImapBCC(email).replace(",", "-"));
		return workbook;
	}

	// convert html to text
	public static String html2text(String html) {
		// Jsoup parses the string as a whole document, and text() returns only the visible text
		// with whitespace collapsed, so tags and entities are gone.
		return Jsoup.parse(html).text();
	}

	// remove tags from string
	public static String removeTags(String string) {
		// The reluctant match ends each tag at its nearest '>', so "a<b>c</b>" becomes "ac".
		// Because ".+" needs at least one character and '.' skips line breaks, "<>" and tags that
		// span lines are left as they are.
		final Pattern REMOVE_TAGS = Pattern.compile("<.+?>");
		if (string == null || string.length() == 0) {
			return string;
		}
		Matcher m = REMOVE_TAGS.matcher(string);
		return m.replaceAll("");
	}

	// To address in message
	static String ckImapTo(CkEmail email) {
		int numTo = email.get_NumTo();
		String to = "";
		if (numTo > 0) { // There are recipients in the "To:" header. Let's see
							// who they are..
			for (int i = 0; i < numTo; i++) { // Let's get each email address.
				// Every address gets a leading comma. With two recipients "a@x" and "b@y" this
				// builds ",a@x,b@y", and substring(1) then yields "a@x,b@y". No recipients gives
				// an empty string.
				to = to + "," + email.getToAddr(i);
			}
			return to.substring(1, to.length());
		} else {
			return to;
		}

	}

	// CC address in message
	static String ckImapCC(CkEmail email) {
		int numCC = email.get_NumCC();
		String cc = "";
		if (numCC > 0) {
			for (int i = 0; i < numCC; i++) {
				// Same joining as the To list: comma before each address, first comma dropped,
				// empty string when there are none.
				cc = cc + "," + email.getCcAddr(i);
			}
			return cc.substring(1, cc.length());
		} else {
			return cc;
		}
	}

	// BCC address in message
	static String ckImapBCC(CkEmail email) {
		int numBCC = email.get_NumBcc();
		String bcc = "";
		if (numBCC > 0) {
			for (int i = 0; i < numBCC; i++) {
				// Same joining as the To list, built from the Bcc accessor.
				bcc = bcc + "," + email.getBcc(i);
			}
			return bcc.substring(1, bcc.length());
		} else {
			return bcc;
		}
	}

	/**
	 * Turns a colon into a space and deletes backslash, question mark, slash, bar, star, angle
	 * brackets, tab and double quote, so "Re: a/b?" becomes "Re  ab". The result is capped at
	 * 10000 characters. It names both the attachment directories and the mailboxes created on the
	 * destination.
	 */
	static String getRidOfIllegalFileNameCharacters(String strName) {
		String strLegalName = strName.replace(":", " ");
		strLegalName = strLegalName.replace("\\", "");
		strLegalName = strLegalName.replace("?", "");
		strLegalName = strLegalName.replace("/", "");
		strLegalName = strLegalName.replace("|", "");
		strLegalName = strLegalName.replace("*", "");
		strLegalName = strLegalName.replace("<", "");
		strLegalName = strLegalName.replace(">", "");
		strLegalName = strLegalName.replace("\t", "");
		strLegalName = strLegalName.replace("//s", "");
		strLegalName = strLegalName.replace("\"", "");
		if (strLegalName.length() >= 10000) // Truncate names of 10,000
											// characters or more
			strLegalName = strLegalName.substring(0, 10000);
		return strLegalName;
	}

	/****
	 * Method to get system date and time
	 ****/
	public static String timeAndDate() {
		Calendar calendar = Calendar.getInstance();
		// Hyphens stand in for colons so the text can go into a file name:
		// day-month-two-digit-year, a space, then hour-minute-second.
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
		return dateFormat.format(calendar.getTime());
	}

	/****
	 * Method to get total email count
	 ****/
	static int getTotalMessageCount(CkImap imap, int i, CkMailboxes mailbox) throws Exception {
		// The library is unlocked before any IMAP call. If selecting mailbox i fails, the error
		// text is only printed and the search still runs.
		LoginIcloud.unlockLib();
		boolean success = imap.SelectMailbox(mailbox.getName(i));
		if (!success) {
			System.out.println(imap.lastErrorText());
		}
		boolean fetchUids = true;
		CkMessageSet messageSet;
		// With UIDs requested, the size of the returned set counts the messages in the selected
		// mailbox; a null set counts as 0.
		messageSet = imap.Search("ALL", fetchUids);
		if (messageSet == null) {
			return 0;
		} else {
			return messageSet.get_Count();
		}
	}

	/**
	 * Creates the date folder on the destination and returns its path. In admin mode several
	 * accounts go to one destination, so each also gets its user folder under the date folder, as
	 * in outputCkImapFolderCreationBatchBase.
	 */
	static String outputCkImapFolderCreation(CkImap imap) {
		if (EmailWizardApplication.admin_mode) {
			// In admin mode the batch variant builds the folders, including the per-user
			// subfolder.
			return outputCkImapFolderCreationBatchBase(imap);
		}
		// After reconnecting, the method uses the shared output connection and not the one passed
		// in; exceptions from the reconnect are only printed.
		if (imap == null || !imap.IsConnected()) {
			try {
				LoginIcloud.ConnectionHandle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			imap = EmailWizardApplication.output_Con;
		}
		// On servers whose names contain "INBOX.", the date folder is placed under "Inbox.".
		String path_outbox = getRidOfIllegalFileNameCharacters(EmailWizardApplication.Date_folder);
		// Only the second listed mailbox name (index 1) is checked to decide whether the server
		// nests folders under a dotted INBOX.
		CkMailboxes valor = imap.ListMailboxes("", "*");
		if (valor != null && valor.getName(1) != null && valor.getName(1).contains("INBOX.")) {
			path_outbox = "Inbox." + path_outbox;
		}
		// The skip variant creates each level of the path in turn and returns the path without a
		// trailing separator.
		return outputCkImapFolderCreationSkipBase(imap, path_outbox);
	}

	// Create the date folder and the user folder in the outbox
	static String outputCkImapFolderCreationBatchBase(CkImap imap_Output) {
		String path_outbox = null;
		String pathsep = "";

		// Wait until the internet is available
		while (!EmailWizardApplication.checkInternet()) {
		}
		// Reached only once the internet check passes. A null or disconnected connection is
		// replaced by the shared output connection after a reconnect.
		if (imap_Output == null || !imap_Output.IsConnected()) {
			try {
				LoginIcloud.ConnectionHandle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			imap_Output = EmailWizardApplication.output_Con;
		}

		// The separator that joins the date folder and the user folder is "." on dotted-INBOX
		// servers, "|" when the host name contains the given string, and "/" otherwise.
		CkMailboxes mailboxes = imap_Output.ListMailboxes("", "*");
		if (mailboxes != null && mailboxes.getName(1) != null && mailboxes.getName(1).contains("INBOX.")) {
			pathsep = ".";
		} else if (imap_Output.connectedToHost().contains("yandex")) {
			pathsep = "|";
		} else {
			pathsep = "/";
		}

		// A null listing means no "Inbox." prefix, the same result as a non-dotted server.
		CkMailboxes valor = imap_Output.ListMailboxes("", "*");
		if (valor == null) {
			path_outbox = getRidOfIllegalFileNameCharacters(EmailWizardApplication.Date_folder);
		}else if (valor.getName(1) != null && valor.getName(1).contains("INBOX.")) {
			path_outbox = "Inbox." + getRidOfIllegalFileNameCharacters(EmailWizardApplication.Date_folder);
		} else {
			path_outbox = getRidOfIllegalFileNameCharacters(EmailWizardApplication.Date_folder);
		}
		// On failure, a quota error shows a dialog and sets the shared stop flag. Any other
		// failure reconnects and retries once, but only if either connection fails its check.
		boolean success = imap_Output.CreateMailbox(path_outbox);
		if (!success) {
			System.out.println(imap_Output.lastErrorText());
			if (imap_Output.lastErrorText().contains("OVERQUOTA")) {
				JOptionPane.showMessageDialog(EmailWizardApplication.frame,"Your " + EmailWizardApplication.emailClient.getSelectedItem()+ " Storage is full ",ToolDetails.messageboxtitle, JOptionPane.ERROR_MESSAGE, new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));	
				EmailWizardApplication.stop = true;
			}else if (!EmailWizardApplication.output_Con.CheckConnection()
					|| !EmailWizardApplication.input_Con.CheckConnection()) {
				try {
					LoginIcloud.ConnectionHandle();
					imap_Output = EmailWizardApplication.output_Con;
					success = imap_Output.CreateMailbox(path_outbox);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// When the selected client matches either listed literal, dots in the user name become
		// hyphens, so "a.b" is created as "a-b". The returned path looks like
		// "Inbox.<date>.<user>" or "<date>/<user>".
		if (EmailWizardApplication.emailClient.getSelectedItem() != "IMAP"
				&& EmailWizardApplication.emailClient.getSelectedItem() != "HostGator") {
				path_outbox = path_outbox + pathsep
						+ getRidOfIllegalFileNameCharacters(EmailWizardApplication.input_userName);
				success = imap_Output.CreateMailbox(path_outbox);
				if(!success)
					System.out.println(imap_Output.lastErrorText());
		}else {
			path_outbox = path_outbox + pathsep+ getRidOfIllegalFileNameCharacters(EmailWizardApplication.input_userName.replace(".", "-"));
			success = imap_Output.CreateMailbox(path_outbox);
			if(!success)
			System.out.println(imap_Output.lastErrorText());
		}

		return path_outbox;
	}

	/***************** To create Outbox folder structure for SKIP ********************************/
	static String outputCkImapFolderCreationSkipBase(CkImap imap_Output, String path) {
		String pathsep = "";
		while (!EmailWizardApplication.checkInternet()){
		}

		if (imap_Output == null || !imap_Output.IsConnected()) {
			try {
				LoginIcloud.ConnectionHandle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			imap_Output = EmailWizardApplication.output_Con;
		}

		CkMailboxes mailboxes = imap_Output.ListMailboxes("", "*");
		if (mailboxes != null && mailboxes.getName(1) != null && mailboxes.getName(1).contains("INBOX.")) {
			pathsep = ".";
		} else if (imap_Output.connectedToHost().contains("yandex")) {
			pathsep = "|";
		} else {
			pathsep = "/";
		}

		// Pattern.quote is needed because "." and "|" are regex metacharacters; an unquoted "."
		// would match every character and leave no parts.
		String[] paths = path.split(Pattern.quote(pathsep));
		String recreatedPath = "";
		for (String singlePath : paths) {
			recreatedPath = recreatedPath + singlePath;
			boolean success = imap_Output.CreateMailbox(recreatedPath);

			if (!success) {
				if (!EmailWizardApplication.output_Con.CheckConnection()
						|| !EmailWizardApplication.input_Con.CheckConnection()) {
					try {
						LoginIcloud.ConnectionHandle();
						imap_Output = EmailWizardApplication.output_Con;
						success = imap_Output.CreateMailbox(recreatedPath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			recreatedPath = recreatedPath + pathsep;
		}
		// Each separator is one character, so removing the last character drops the separator
		// added after the final part.
		recreatedPath = recreatedPath.substring(0, recreatedPath.length() - 1);

		return recreatedPath;
	}

	/**************** To remove illegal characters *******************************/
	public static String removeIllegalCharacter(String str) {
		String newStr = str.replace(":", "");
		// "<>" becomes "-" before single brackets are removed, so "a<>b" gives "a-b"; in the other
		// order it would give "ab".
		newStr = newStr.replace("<>", "-");
		newStr = newStr.replace("<", "");
		newStr = newStr.replace(">", "");
		newStr = newStr.replace("*", "");
		newStr = newStr.replace("\"", "");
		newStr = newStr.replace("\t", "");
		newStr = newStr.replace("^", "");
		return newStr;
	}

	/********* To get end date *****************************/
	static String end_Date() {
		Calendar calendarenddate;
		// When the next flag is set, the second pair of date choosers supplies the calendar.
		if (EmailWizardApplication.next)
			calendarenddate = EmailWizardApplication.end_dateChooser_1.getCalendar();
		else
			calendarenddate = EmailWizardApplication.end_dateChooser.getCalendar();
		calendarenddate.set(Calendar.HOUR_OF_DAY, 23);
		calendarenddate.set(Calendar.MINUTE, 59);
		calendarenddate.set(Calendar.SECOND, 59);
		// Only the day, month and year of the chosen end date reach the returned string.
		return createDate(calendarenddate.getTime().toString());

	}

	/********* To get Start date *****************************/
	static String start_Date() {
		Calendar calendarstartdate;
		if (EmailWizardApplication.next)
			calendarstartdate = EmailWizardApplication.start_dateChooser_1.getCalendar();
		else
			calendarstartdate = EmailWizardApplication.start_dateChooser.getCalendar();
		calendarstartdate.set(Calendar.HOUR_OF_DAY, 0);
		calendarstartdate.set(Calendar.MINUTE, 0);
		calendarstartdate.set(Calendar.SECOND, 0);
		// As with the end date, only the day, month and year of the chosen start date appear in
		// the result.
		return createDate(calendarstartdate.getTime().toString());
	}

	/********* Convert date to necessary format *****************************/
	static String createDate(final String str) {
		// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy". After splitting on spaces,
		// index 2 is the day, index 1 the English month abbreviation and the last part the year,
		// giving "dd-MMM-yyyy".
		final String[] strArray = str.split(" ");
		return strArray[2] + "-" + strArray[1] + "-" + strArray[strArray.length - 1];
	}

	/**
	 * LOAD EML FILE AS MAILMESSAGE
	 ***/
	static MailMessage convertCkMsg_MailMessage(String filePath) {
		MailMessage msg = null;
		EmlLoadOptions x = new EmlLoadOptions();
		// Loads the EML file at filePath with default EML load options.
		msg = MailMessage.load(filePath, x);
		return msg;
	}

	/**
	 * CONVERT EMAIL TO WORDS DOCUMENT VIA MHTML
	 **/
	static Document convertMSGToDocument(MailMessage msg) throws Exception {

		LoadOptions lo = new LoadOptions();
		lo.setLoadFormat(51); // MHTML

		ByteArrayOutputStream emlStream = new ByteArrayOutputStream();
		// The message is written to MHTML in memory and read back as a Words document, so no
		// temporary file is needed. The stream is closed only after the Document has read all its
		// bytes.
		msg.save(emlStream, SaveOptions.getDefaultMhtml());

		Document document = new Document(new ByteArrayInputStream(emlStream.toByteArray()), lo);
		emlStream.close();
		return document;
	}

	/***
	 * SAVE ATTACHMENTS MANGAMENT TO DESTINATION FOLDER
	 **/
	static void saveMessageAttachment(MailMessage msg, int mailCount, String path) {
		// Only messages with attachments get a directory. mkdirs creates any missing parents,
		// String.valueOf turns a null subject into "null", and errors from saving are printed so
		// the caller goes on with the next message.
		if (msg.getAttachments().size() > 0) {
			String destinationPath = path + File.separator + "Attachments" + File.separator + mailCount + "_"
					+ getRidOfIllegalFileNameCharacters(String.valueOf(msg.getSubject()));
			File file = new File(destinationPath);
			file.mkdirs();
			try {
				saveAttachments(msg, file.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * SAVE ATTACHMENTS MANGAMENT TO DESTINATION FOLDER
	 **/
	static void saveAttachments(MailMessage msg, String destinationPath) throws Exception {
		int attachmentCount = 0;
		for (Attachment attachment : msg.getAttachments()) {

			// Each file gets a running index prefix ("0-", "1-", ...) so attachments with the same
			// name don't overwrite each other. The index advances only after a successful copy, so
			// a failed attachment's number is reused by the next one. Errors are printed and the
			// loop continues.
			String attachmentName = namingConvention(attachment.getName());

			File attachmnetTargetLocation = new File(
					destinationPath + File.separator + attachmentCount + "-" + attachmentName);

			try (InputStream in = attachment.getContentStream()) {
				FileUtils.copyInputStreamToFile(in, attachmnetTargetLocation);
				attachmentCount = attachmentCount + 1;
			} catch (FileAlreadyExistsException e) {
				System.out.println("File already exists exception...");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** TO CHECK THE ATTACHMENT NAME SIZE AND FORMAT **/
	static String namingConvention(String subject) {
		// The name is cut to 40 characters before it is cleaned, so the result can be shorter. A
		// trailing space, such as one left by a colon turned into a space, is trimmed.
		String subjectName = subject;
		if (subjectName.length() > 40) {
			subjectName = subject.substring(0, 40);
		}
		return getRidOfIllegalFileNameCharacters(subjectName).trim();
	}

	/***
	 * SAVE ATTACHMENT FOR CKEMAIL
	 **/
	static void saveCkEmailAttachment(CkImap imapInput, CkEmail email, String destinationPath, int mailCount) {
		// Uses the same per-message directory layout as the Aspose path. Chilkat writes every
		// attachment into that folder, and a failure is only logged.
		int numAttachment = imapInput.GetMailNumAttach(email);
		if (numAttachment > 0) {
			File attachmentSavePath = new File(destinationPath + File.separator + "Attachments" + File.separator
					+ mailCount + "_" + getRidOfIllegalFileNameCharacters(String.valueOf(email.subject())));
			attachmentSavePath.mkdirs();
			boolean success = email.SaveAllAttachments(attachmentSavePath.getAbsolutePath());
			if (!success) {
				System.out.println(email.lastErrorText());
			}
		}

	}
}
