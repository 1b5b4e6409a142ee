package lannolor.Icloud.util;

import com.aspose.cells.Workbook;
import com.aspose.email.FolderInfo;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;
import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkImap;
import com.ixdavik.InputSource;
import com.main.EmailWizardApplication;
import com.util.CSVUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.MapiPropertyType;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.exception.service.remote.ServiceRequestException;
import microsoft.exchange.webservices.data.core.service.item.EmailMessage;
import microsoft.exchange.webservices.data.property.complex.MimeContent;
import microsoft.exchange.webservices.data.property.definition.ExtendedPropertyDefinition;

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

	public void backupMails() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tevviLix cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n\tdoesTbExisted cannot be resolved or is not a field\n\tdoesFolderExisted cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n\tevviLix cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n\tThe field EmailWizardApplication.admin_mode is not visible\n\ttotalCount cannot be resolved or is not a field\n");
	}

	public void backupCkImapToImap() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tevviLix cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n\tdoesTbExisted cannot be resolved or is not a field\n\tdoesFolderExisted cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n\tckmsFolder cannot be resolved or is not a field\n\tThe field EmailWizardApplication.admin_mode is not visible\n\ttotalCount cannot be resolved or is not a field\n\tevviLix cannot be resolved or is not a field\n\tTableName cannot be resolved or is not a field\n");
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
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ServiceRequestException e) {
			// On EWS request or local errors, the output connection is reopened and the conversion
			// is run again.
			try {
				EmailWizardApplication.outputImapConnection();
				cKmailToEwsEmailConverter(msg);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (ServiceLocalException e2) {
			try {
				EmailWizardApplication.outputImapConnection();
				cKmailToEwsEmailConverter(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		// On any caught exception, the caller gets emailMessage as it stood. This is null if the
		// EmailMessage constructor failed.
		return emailMessage;
	}
}
