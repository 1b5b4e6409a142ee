package lannolor.Icloud.util;

import com.aspose.cells.Workbook;
import com.aspose.email.FolderInfo;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;
import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkImap;
import com.chilkatsoft.CkMailboxes;
import com.chilkatsoft.CkMessageSet;
import com.evvilix.SqlLite;
import com.exceptions.ExceptionHandler;
import com.ixdavik.InputSource;
import com.main.EmailWizardApplication;
import com.tool.info.ToolDetails;
import com.util.CSVUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jakarta.mail.internet.MailDateFormat;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.exception.service.remote.ServiceRequestException;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.core.service.schema.FolderSchema;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every field except currentRowId is static. Each constructor overwrites the shared connections,
 * paths, workbook and PST folder, so the static helpers always act on the most recently
 * constructed instance.
 */
public class CkImapMigration {
	private static List<String> duplicateEmailsList;
	public static String Folder;
	public static CkImap imap_Input;
	public static CkImap imap_Output;
	public static String folderPath;
	public static String pa;
	public static MboxrdStorageWriter mbox;
	public static File destinationFile, tempFile;
	public static String parentFolderPath;
	public static ArrayList<String> folderInfo;
	public static int cellNo, splitCount;
	public static Workbook workbook;
	public int currentRowId = 0;

	public static ExchangeService outputService;
	public static FolderInfo pstFolderInfo;
	public static Logger logger = LoggerFactory.getLogger(EmailWizardApplication.class);
	public static boolean csvf;

	public CkImapMigration(String path, File file) {
		folderPath = path;
		destinationFile = file;
	}

	public CkImapMigration(CkImap imap, ArrayList<String> list) {
		imap_Input = imap;
		folderInfo = list;
	}

	public CkImapMigration(CkImap imapSrc, CkImap imapDest) {
		imap_Input = imapSrc;
		imap_Output = imapDest;
	}

	public CkImapMigration(CkImap imapSrc) {
		imap_Input = imapSrc;

	}

	/**
	 * This constructor also starts a new CSV workbook and resets cellNo.
	 */
	public CkImapMigration(CkImap imapSrc, String folderpath, File destinationFile, Workbook workbook) {
		imap_Input = imapSrc;
		CkImapMigration.destinationFile = destinationFile;
		folderPath = folderpath;
		CkImapMigration.workbook = workbook;
		createCSVStructure();
	}

	public CkImapMigration(CkImap imapSrc, CkImap imapDest, String path) {
		imap_Input = imapSrc;
		imap_Output = imapDest;
		folderPath = path;
	}

	public CkImapMigration(CkImap imapSrc, ExchangeService outputService, String path) {
		imap_Input = imapSrc;
		CkImapMigration.outputService = outputService;
		folderPath = path;
	}

	public CkImapMigration(CkImap imapSrc, String folderPath, File destinationFile, File tempFile) {
		imap_Input = imapSrc;
		CkImapMigration.destinationFile = destinationFile;
		CkImapMigration.folderPath = folderPath;
		CkImapMigration.tempFile = tempFile;

	}

	public CkImapMigration(File destinationFile, File tempFile, CkImap input_Con, String folderPath, PersonalStorage pst,
			FolderInfo pstFolderInfo) {
		CkImapMigration.destinationFile = destinationFile;
		CkImapMigration.tempFile = tempFile;
		CkImapMigration.folderPath = folderPath;
		imap_Input = input_Con;
		CkImapMigration.pstFolderInfo = pstFolderInfo;
	}

	public CkImapMigration(File destinationFile, File tempFile, CkImap input_Con, String folderPath,
			MboxrdStorageWriter mbox) {
		CkImapMigration.destinationFile = destinationFile;
		CkImapMigration.tempFile = tempFile;
		CkImapMigration.folderPath = folderPath;
		imap_Input = input_Con;
		CkImapMigration.mbox = mbox;
	}
	
	/**
	 * Returns true when the user has pressed stop. In demo mode it also returns true once
	 * expectedCount equals demoCount exactly, so callers must check after every message.
	 */
	public static boolean checkStopAndDemo (int expectedCount, int demoCount) {

		if (EmailWizardApplication.demo && expectedCount == demoCount) {
			return true;
		} else if (EmailWizardApplication.stop) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Backs up folderPath of the source into the chosen file format: a CSV/XLSX row per message
	 * (the caller saves the sheet), the PST folder, the MBOX writer, or one file per message
	 * through CkImapWord.
	 */
	public void backupMails() throws Exception {
		String format = String.valueOf(EmailWizardApplication.fileFormat.getSelectedItem());
		copyMessages(startResume(), (email, count) -> {
			if (format.equals("CSV") || format.equals("XLSX")) {
				saveCSVEmailandTask(email);
				return;
			}
			String name = EmailWizardApplication.chckbxNamingconvention.isSelected()
					? CkFileNamingUtils.buildFileName(email, timeStamp(email))
					: CkFileNamingUtils.namingConvention(email.subject());
			if (format.equals("PST")) {
				if (EmailWizardApplication.checkBoxSplitPst.isSelected()) {
					pstSplit(folderPath);
				}
				new CkImapWord(destinationFile, tempFile, name, count, email, pstFolderInfo);
			} else if (format.equals("MBOX")) {
				new CkImapWord(destinationFile, tempFile, name, count, email, mbox);
			} else {
				new CkImapWord(destinationFile, tempFile, name, count, email);
			}
			CkImapWord.saveWordFiles();
		});
	}

	/**
	 * Copies folderPath of the source into the same folder under the destination's date folder:
	 * on the output IMAP account (outputCkImapFolderCreation), or for an Office 365 output through
	 * EWS under the mailbox root. With resume on, a later run reuses the date folder and the
	 * folder mapping kept in the resume table.
	 */
	public void backupCkImapToImap() throws Exception {
		boolean toEws = outputService != null && "Office365".equalsIgnoreCase(EmailWizardApplication.outputSource);
		String tableName = resumeTable();
		String rootFolder = null;
		if (resume() && SqlLite.doesTableExist(tableName)) {
			rootFolder = SqlLite.getRootFolder(tableName);
		}
		if (rootFolder == null) {
			rootFolder = toEws ? CsvAndAttachmentUtils.getRidOfIllegalFileNameCharacters(EmailWizardApplication.Date_folder)
					: CsvAndAttachmentUtils.outputCkImapFolderCreation(imap_Output);
			if (resume()) {
				// The root goes in first, so it takes row 1 of a new table.
				SqlLite.insertRootFolder(tableName, rootFolder);
			}
		}
		long lastUid = startResume();
		String ckmsFolder = resume() ? SqlLite.gettheDestinationFolder(tableName, folderPath) : null;
		if (ckmsFolder == null) {
			String pathsep = toEws ? "/" : outputSeparator(imap_Output);
			ckmsFolder = rootFolder + pathsep + validateImapFolderName(folderPath).replace("/", pathsep);
			if (!toEws) {
				ckmsFolder = CsvAndAttachmentUtils.outputCkImapFolderCreationSkipBase(imap_Output, ckmsFolder);
			}
			if (resume()) {
				SqlLite.insertDestFolder(tableName, folderPath, ckmsFolder);
			}
		}
		String destinationFolder = ckmsFolder;
		FolderId ewsFolderId = toEws ? ewsFolder(ckmsFolder) : null;
		copyMessages(lastUid, (email, count) -> {
			if (ewsFolderId != null) {
				cKmailToEwsEmailConverter(email).save(ewsFolderId);
			} else if (!imap_Output.AppendMail(destinationFolder, email)) {
				throw new Exception(imap_Output.lastErrorText());
			}
		});
	}

	/**
	 * Finds or creates each level of the "/" path under the EWS mailbox root and returns the id of
	 * the last.
	 */
	static FolderId ewsFolder(String path) throws Exception {
		FolderId parent = new FolderId(WellKnownFolderName.MsgFolderRoot);
		for (String name : path.split("/")) {
			FindFoldersResults found = outputService.findFolders(parent,
					new SearchFilter.IsEqualTo(FolderSchema.DisplayName, name), new FolderView(1));
			if (found.getTotalCount() > 0) {
				parent = found.getFolders().get(0).getId();
			} else {
				Folder folder = new Folder(outputService);
				folder.setDisplayName(name);
				folder.save(parent);
				parent = folder.getId();
			}
		}
		return parent;
	}

	/** What is done with each message copied by copyMessages; count is the number done before it. */
	interface MessageAction {
		void save(CkEmail email, int count) throws Exception;
	}

	/** "Skip previously migrated" on either page turns on resume. */
	static boolean resume() {
		return EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()
				|| EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected();
	}

	/** The resume table of this source and output, as a plain SQL name. */
	static String resumeTable() {
		String name = "ck_" + EmailWizardApplication.input_userName + "_" + EmailWizardApplication.outputSource;
		if (EmailWizardApplication.next) {
			name = name + "_" + EmailWizardApplication.output_userName;
		}
		return name.replaceAll("[^a-zA-Z0-9_]", "_");
	}

	/**
	 * With resume on, finds or adds the row of folderPath and returns the UID last done in it (0 for
	 * none); with resume off, 0.
	 */
	long startResume() throws Exception {
		if (!resume()) {
			return 0;
		}
		String tableName = resumeTable();
		boolean doesTbExisted = SqlLite.doesTableExist(tableName);
		boolean doesFolderExisted = doesTbExisted && SqlLite.doesCurrentSourceFolderExists(tableName, folderPath);
		if (!doesFolderExisted) {
			SqlLite.insertSourceFolder(tableName, folderPath);
		}
		currentRowId = SqlLite.getCurrentRowId(tableName, folderPath);
		String lastUid = SqlLite.getuniqueMessageId(tableName, currentRowId);
		return lastUid == null ? 0 : Long.parseLong(lastUid);
	}

	/**
	 * Runs action on each message of folderPath (within the date filter, when chosen) with a UID
	 * above lastUid, in UID order, skipping duplicates and dropping attachments as chosen. Stops at
	 * Stop or at the demo count. A message that fails on a lost connection is tried again after
	 * reconnecting (3 times at most); other failures are counted as failed. Returns the number done.
	 */
	int copyMessages(long lastUid, MessageAction action) throws Exception {
		if (duplicateEmailsList == null) {
			duplicateEmailsList = new ArrayList<>();
		}
		duplicateEmailsList.clear();
		String criteria = "ALL";
		if (EmailWizardApplication.rdbtnDateFilter.isSelected() || EmailWizardApplication.rdbtnDateFilter_1.isSelected()) {
			// BEFORE excludes its day, so it gets the day after the chosen end date.
			Calendar dayAfterEnd = (Calendar) (EmailWizardApplication.next ? EmailWizardApplication.end_dateChooser_1
					: EmailWizardApplication.end_dateChooser).getCalendar().clone();
			dayAfterEnd.add(Calendar.DATE, 1);
			criteria = "SINCE " + CsvAndAttachmentUtils.start_Date() + " BEFORE "
					+ CsvAndAttachmentUtils.createDate(dayAfterEnd.getTime().toString());
		}
		if (!imap_Input.SelectMailbox(folderPath)) {
			System.out.println(imap_Input.lastErrorText());
		}
		CkMessageSet messageSet = imap_Input.Search(criteria, true);
		int totalCount = messageSet == null ? 0 : messageSet.get_Count();
		int demoCount = Integer.parseInt(ToolDetails.demo_count);
		int count = 0, failed = 0, retry = 0;
		for (int i = 0; i < totalCount; i++) {
			if (checkStopAndDemo(count, demoCount)) {
				break;
			}
			int uid = messageSet.GetId(i);
			if (uid <= lastUid) {
				continue;
			}
			String duplicateHash = null;
			try {
				CkEmail email = imap_Input.FetchSingle(uid, true);
				if (email == null) {
					throw new Exception(imap_Input.lastErrorText());
				}
				if (EmailWizardApplication.chckbxSkipDuplicate.isSelected()
						|| EmailWizardApplication.chckbxSkipDuplicate_1.isSelected()) {
					CkRemoveDuplicate removeDuplicate = CkRemoveDuplicate.getInstance();
					removeDuplicate.setCkEmail(email);
					String hash = removeDuplicate.getCkHashString();
					if (duplicateEmailsList.contains(hash)) {
						continue;
					}
					duplicateEmailsList.add(hash);
					duplicateHash = hash;
				}
				if (EmailWizardApplication.chckbxRemove_Attachment.isSelected()
						|| EmailWizardApplication.chckbxRemove_Attachment_1.isSelected()) {
					email.DropAttachments();
				}
				action.save(email, count);
				if (resume()) {
					SqlLite.updateUniqueId(resumeTable(), currentRowId, String.valueOf(uid));
				}
				count++;
				retry = 0;
				EmailWizardApplication.downloadingFileName.setText(count + "_" + email.subject());
				EmailWizardApplication.modelDownloading.setValueAt(count, EmailWizardApplication.rownCount, 2);
				EmailWizardApplication.progressBar_Downloading.setValue((i + 1) * 100 / totalCount);
			} catch (Exception e) {
				e.printStackTrace();
				duplicateEmailsList.remove(duplicateHash);
				if (retry < 3 && (!EmailWizardApplication.checkInternet()
						|| new ExceptionHandler(e).migrationExceptionHandler())) {
					retry++;
					LoginIcloud.ConnectionHandle();
					imap_Input = EmailWizardApplication.input_Con;
					if (imap_Output != null) {
						imap_Output = EmailWizardApplication.output_Con;
					}
					imap_Input.SelectMailbox(folderPath);
					i--;
				} else {
					retry = 0;
					failed++;
					EmailWizardApplication.modelDownloading.setValueAt(failed, EmailWizardApplication.rownCount, 1);
				}
			}
		}
		return count;
	}

	/** The date of the message in milliseconds, or now when it has none that parses. */
	static long timeStamp(CkEmail email) {
		try {
			return new MailDateFormat().parse(email.emailDateStr()).getTime();
		} catch (Exception e) {
			return System.currentTimeMillis();
		}
	}

	/** The destination's folder separator, found the way CsvAndAttachmentUtils finds it. */
	static String outputSeparator(CkImap imap) {
		CkMailboxes mailboxes = imap.ListMailboxes("", "*");
		if (mailboxes != null && mailboxes.getName(1) != null && mailboxes.getName(1).contains("INBOX.")) {
			return ".";
		} else if (imap.connectedToHost().contains("yandex")) {
			return "|";
		}
		return "/";
	}

	/**
	 * cellNo 1 is passed to build the structure, then it is left at 2 for the first message row.
	 */
	public Workbook createCSVStructure() {
		cellNo = 1;
		workbook = CSVUtils.createCSVStructure(cellNo);
		cellNo++;
		return workbook;
	}

	/**
	 * Each call writes one row at cellNo and moves to the next, so rows follow call order.
	 */
	public static void saveCSVEmailandTask(CkEmail msg) {
		workbook = CsvAndAttachmentUtils.saveCSVEmailandTask(workbook, cellNo, msg);
		cellNo++;
	}

	public static Workbook saveCSV(File finalDestination) {
		return CSVUtils.saveCSV(workbook, finalDestination);
	}
	
	public static Workbook saveCSV(String path) {
		 return CSVUtils.saveCSVStr(workbook, path);
	}

	public static void pstSplit(String folderPath) {

		boolean checkSize = false;
		// Each division is by 1024, a power of two, so BigDecimal.divide without a MathContext
		// always gives an exact result and never throws. For example, 1,610,612,736 bytes is
		// 1,572,864 KB, 1,536 MB and 1.5 GB.
		BigDecimal kilobytes = (BigDecimal.valueOf(EmailWizardApplication.pstSplitFile.length())).divide(BigDecimal.valueOf(1024));
		BigDecimal megabytes = kilobytes.divide(BigDecimal.valueOf(1024));
		BigDecimal gigabytes = megabytes.divide(BigDecimal.valueOf(1024));
		BigDecimal value = null;
		// The limit is read from spinner_GB in both units. compareTo == 1 means the file must be
		// strictly larger than the limit before a split happens.
		if (EmailWizardApplication.comboBox.getSelectedItem() == "GB") {
			value = BigDecimal.valueOf((int) EmailWizardApplication.spinner_GB.getValue());
			if (gigabytes.compareTo(value) == 1) {

				System.out.println("Size exceed----- " + megabytes + "GB");
				checkSize = true;
			}
		} else if (EmailWizardApplication.comboBox.getSelectedItem() == "MB") {
			value = BigDecimal.valueOf((int) EmailWizardApplication.spinner_GB.getValue());
			if (megabytes.compareTo(value) == 1) {
				System.out.println("Size exceed----- " + megabytes + "MB");
				checkSize = true;
			}
		}

		// The current PST is closed before its replacement is created. The new file sits beside it
		// as "(splitCount) HH-mm-ss-name.pst" and keeps the old display name. pstSplitFile and
		// pstFolderInfo are repointed so that later size checks and writes use the new file.
		if (checkSize) {
			String pstFileName = EmailWizardApplication.pst.getStore().getDisplayName();
			EmailWizardApplication.pst.close();

			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH-mm-ss");
			LocalDateTime now = LocalDateTime.now();

			EmailWizardApplication.pst = PersonalStorage.create((EmailWizardApplication.pstSplitFile.getParent() + File.separator + "(" + splitCount + ") "
					+ dtf.format(now) + "-" + pstFileName + ".pst"), 0);
			EmailWizardApplication.pstSplitFile = new File(EmailWizardApplication.pstSplitFile.getParent() + File.separator + "(" + splitCount + ") "
					+ dtf.format(now) + "-" + pstFileName + ".pst");
			EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
			pstFolderInfo = new FolderInfo();
			// The IMAP folder path is normalised to '/' first, then turned into the '\' form used
			// for PST subfolders.
			String labelBackwordSlash = CkImapMigration.validateImapFolderName(folderPath).replace("/", "\\");
			pstFolderInfo = EmailWizardApplication.pst.getRootFolder().addSubFolder(labelBackwordSlash, true);
			splitCount = splitCount + 1;
		}

	}
	/**
	 * For IMAP and HostGator inputs, "INBOX." is removed and every '.' becomes '/'. For example,
	 * "INBOX.Work.2020" becomes "Work/2020", and dots inside a folder name are converted too.
	 */
	public static String validateImapFolderName(String folderPath) {
		if (EmailWizardApplication.selectedInput.equals(InputSource.IMAP.getValue())
				|| EmailWizardApplication.selectedInput.equals(InputSource.HostGator.getValue())) {
			folderPath = folderPath.replace("INBOX.", "").replace(".", "/");
		}
		return folderPath;
	}
	
	
	
	/**
	 * The message travels through the file 0.eml in the user's home directory, which each call
	 * overwrites. Its bytes become the MIME content of an EWS message bound to service_output.
	 */
	static EmailMessage cKmailToEwsEmailConverter(CkEmail msg) {
		EmailMessage emailMessage = null;
		

		try {

			emailMessage = new EmailMessage(EmailWizardApplication.service_output);
			
			msg.SaveEml(System.getProperty("user.home") + File.separator + "0.eml");
					
		
			FileInputStream fs = new FileInputStream(
					new File(System.getProperty("user.home") + File.separator + "0.eml"));

			byte[] bytes = new byte[fs.available()];
			int numBytesToRead = fs.available();

			int n;

			int numBytesRead = 0;
			// read may return fewer bytes than requested, so reading continues at numBytesRead
			// until the expected count has been read.
			while (numBytesToRead > 0) {
				n = fs.read(bytes, numBytesRead, numBytesToRead);
				if (n == 0)
					break;

				numBytesRead += n;
				numBytesToRead -= n;
			}

			fs.close();

			emailMessage.setMimeContent(new MimeContent("UTF-8", bytes));

			// 0x0E07 is the MAPI message flags property; the value 1 marks the message as read.
			ExtendedPropertyDefinition messageFlagsProperty = new ExtendedPropertyDefinition(0xE07,
					MapiPropertyType.Integer);
			
		
			emailMessage.setExtendedProperty(messageFlagsProperty, 1);

			return emailMessage;

		} 

		catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (ServiceRequestException e) {
			// On EWS request or local errors, the output connection is reopened and the conversion
			// is run again.
			try {
				EmailWizardApplication.outputImapConnection();
				return cKmailToEwsEmailConverter(msg);
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new RuntimeException(e1);
			}
		} catch (ServiceLocalException e2) {
			try {
				EmailWizardApplication.outputImapConnection();
				return cKmailToEwsEmailConverter(msg);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		// On any other caught exception, the caller gets emailMessage as it stood. This is null if the
		// EmailMessage constructor failed.
		return emailMessage;
	}
}
