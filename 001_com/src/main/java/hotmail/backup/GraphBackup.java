/*
 * Copies the messages of one mailbox folder, read through a Microsoft Graph client, into the
 * output chosen in the UI: the current PST store, an mbox writer, a CSV/XLSX workbook, one
 * document file per message, an IMAP destination or another Graph mailbox. run calls
 * downloadGraphClient, which resolves the separator-delimited folder path to a MailFolder with
 * findFolderByPath; downloadAllPages then pulls messages in pages of 100, and downlaodEachPage
 * fetches each message's MIME content and passes it to savingFormats. Counters, duplicate hashes
 * and the demo stop flag live in static fields, and options and the PST output are read from
 * static members of EmailWizardApplication. On throttling, lost connection or expired tokens the
 * code waits, rebuilds the Graph client from stored credentials and retries the same folder page,
 * message page or message.
 */
package hotmail.backup;

import welvevo.backup.WelveVo;

import com.TallaVo.auth.Credentials;
import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.Office365Auth;
import com.TallaVo.auth.SqLiteConnect;
import com.aspose.cells.Workbook;
import com.aspose.email.Attachment;
import com.aspose.email.FolderInfo;
import com.aspose.email.ImapException;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.word.DownloadWordFormat;
import com.download.email.ImapEmailBackUp;
import com.exceptions.ExceptionHandler;
import com.main.AuthenticationUsingClientIdAndSecreat;
import com.main.EmailWizardApplication;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;
import com.microsoft.graph.requests.MessageCollectionPage;
import com.tool.info.ToolDetails;
import com.util.CSVUtils;
import com.util.FileNamingUtils;
import com.util.RemoveDuplicateEmails;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.file.FileAlreadyExistsException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import okhttp3.Request;

import org.apache.commons.io.FileUtils;

/**
 * Each instance backs up one selected folder path, and the constructor used decides which output
 * object it holds; as a Runnable it can run the whole backup on its own thread.
 */
public class GraphBackup implements Runnable {
	/**
	 * Source mailbox client; connectionHandle, refreshConnection and the retry path in
	 * downlaodEachPage replace it with a freshly built client, so code must read the field again
	 * rather than keep an earlier reference.
	 */
	public GraphServiceClient<Request> graphClientInput;
	/**
	 * Folder path split on File.separator into display-name components for findFolderByPath; it is
	 * also the last part of tableName.
	 */
	public String selectedPath;
	public File pstSplitFile;
	/**
	 * Reset to false at the start of each downloadGraphClient, so the first PST split of a run
	 * looks up the last stored PST path; pstSplit sets it true once that lookup has been used.
	 */
	public static boolean pstNumberingResumed = false;
	/**
	 * Cleared before each message and set true by savingFormats only when every IMAP re-append
	 * attempt has failed; the catch in downlaodEachPage then counts the message as failed and
	 * moves on instead of reconnecting and retrying it.
	 */
	public boolean messageFailed = false;
	/**
	 * Makes the resume index inside a page apply to the first page this instance handles and to no
	 * later page.
	 */
	boolean checkPre = false;
	/**
	 * Hashes of messages already saved in this run, shared by all instances; cleared at the start
	 * of each downloadGraphClient, and a hash is removed again when saving its message throws, so
	 * a retry of that message is not mistaken for a duplicate.
	 */
	public static List<String> duplicateEmailsList = new ArrayList<>();
	/**
	 * Ids already migrated for tableName, loaded only when a skip-migrated checkbox is selected;
	 * every read of it sits inside a try whose catch ignores the failure.
	 */
	private HashSet<String> messagesSet;
	/**
	 * checkStopAndDemo sets this to 50 when the demo limit is reached, and the page loop in
	 * downloadAllPages stops when it is 50 while demo mode is on.
	 */
	public static int gmailStop = 0;
	public int splitCount = 0;
	/**
	 * Lets the "No space left on device" dialog appear once per run; reset at the start of
	 * downloadGraphClient.
	 */
	public boolean checkStorage = false;
	/**
	 * Per-folder totals reset at the start of downloadGraphClient and written to columns 2 and 1
	 * of the progress table row; mailCount also prefixes document file names, and because it is
	 * raised after saving, the first file of a folder gets the prefix 0_.
	 */
	public static int mailCount = 0, failedMailCount = 0;
// Page size constant
	public static final int MESSAGE_PER_PAGE = 100;
	private MboxrdStorageWriter mbox;
	private Workbook workbook;
	/**
	 * Next workbook row to write; createCSVStructure puts the header in row 1 and leaves this at
	 * 2.
	 */
	public int cellNo;
	/**
	 * Set false when a CSV instance is built and true once downlaodEachPage receives a page
	 * holding at least one message.
	 */
	public static boolean csvf;
	public File destinationPath;
	/**
	 * Key under which migrated message ids and PST paths are stored; for example output "PST" with
	 * path "Inbox" gives "PST_Inbox", while a non-file output "Gmail" for user u gives
	 * "Gmail_u_Inbox".
	 */
	public String tableName;
	/**
	 * Directory holding the attachments of messages too large for the IMAP destination; created on
	 * first need and reused for later oversized messages.
	 */
	public String attSave;
	/**
	 * Static, so the value given by the most recently built IMAP-format instance is what
	 * savingFormats uses to look up the destination Graph folder id.
	 */
	public static String imapFolderPath;
	/**
	 * Seconds slept when a single message is throttled; it grows by one after each throttle and is
	 * never lowered, so successive throttles wait 2, 3, 4 seconds and so on.
	 */
	int delay = 2;

	/*
	 * Pst Format file
	 */
	public GraphBackup(GraphServiceClient<Request> graphClientInput2, String selectedPath, PersonalStorage pst,
			FolderInfo pstfolderInfo) {
		// savingFormats writes PST output through EmailWizardApplication.pstfolderInfo, which
		// pstSplit replaces whenever the current PST file passes the size limit.
		this.graphClientInput = graphClientInput2;
		this.selectedPath = selectedPath;
	}

	/*
	 * Mbox Format file
	 */
	public GraphBackup(GraphServiceClient<Request> graphClient, String selectedPath, MboxrdStorageWriter mbox) {
		this.graphClientInput = graphClient;
		this.selectedPath = selectedPath;
		this.mbox = mbox;
	}

	/*
	 * CSV Format file
	 */
	public GraphBackup(GraphServiceClient<Request> graphClient, String selectedPath, Workbook workbook) {
		this.graphClientInput = graphClient;
		this.selectedPath = selectedPath;
		this.workbook = workbook;
		csvf = false;
		// The workbook argument is replaced by the one CSVUtils builds with the header row, so
		// rows written later go to that new workbook starting at row 2.
		createCSVStructure();
	}

	/*
	 * File format backup
	 */
	public GraphBackup(GraphServiceClient<Request> graphClient, String selectedPath, File destinationPath) {
		this.graphClientInput = graphClient;
		this.selectedPath = selectedPath;
		this.destinationPath = destinationPath;
	}

	/*
	 * IMAP Format backup
	 */
	public GraphBackup(GraphServiceClient<Request> graphClient, String selectedFolder, String imapFolderPath) {
		// Assigning through this still sets the static field, so every instance sees this path.
		this.imapFolderPath = imapFolderPath;
		this.graphClientInput = graphClient;
		this.selectedPath = selectedFolder;
	}

	/**
	 * Resets the per-run state, finds the target folder, loads the already-migrated ids when
	 * resuming, then downloads every page. A throttling error anywhere in the outer try sleeps 3
	 * seconds and runs the whole method again recursively; a connection or token error first
	 * rebuilds the client through connectionHandle and then runs it again.
	 */
	public void downloadGraphClient() {

		// Makes the first PST split of this run resume numbering from the last stored PST path.
		pstNumberingResumed = false;
		if (EmailWizardApplication.rdbtn_file_Panel.isSelected()) {
			this.tableName = EmailWizardApplication.outputSource + "_" + this.selectedPath;
		} else {
			this.tableName = EmailWizardApplication.outputSource + "_" + EmailWizardApplication.output_userName + "_"
					+ this.selectedPath;
		}
		try {
			if (duplicateEmailsList.size() > 0) {
				duplicateEmailsList.clear();
			}

			checkStorage = false;
			mailCount = 0;
			gmailStop = 0;
			failedMailCount = 0;
			// The separator is quoted because on Windows it is a backslash, which is special in a
			// regex; "Inbox\Work" splits into ["Inbox", "Work"].
			String[] pathComponents = selectedPath.split(Pattern.quote(File.separator));
			// Skip count for the root-folder paging; it grows by 100 for each page searched
			// without a match.
			int offsetsFolder = 0;

			// Retrieve the root mail folders
			MailFolderCollectionPage page = graphClientInput.me().mailFolders().buildRequest().top(MESSAGE_PER_PAGE)
					.get();
			MailFolder targetFolder = null;
			// Searches one page of root folders at a time: a miss with another page available
			// refetches with a larger skip, while a hit or a miss on the last page ends the loop,
			// the latter leaving targetFolder null.
			while (page != null) {
				try {
					List<MailFolder> rootFolders = page.getCurrentPage();

					// Search for the target folder through the hierarchy
					targetFolder = findFolderByPath(rootFolders, pathComponents, 0);
					if (targetFolder == null) {
						offsetsFolder = offsetsFolder + MESSAGE_PER_PAGE;
						if (page.getNextPage() != null) {
							page = graphClientInput.me().mailFolders().buildRequest().top(MESSAGE_PER_PAGE)
									.skip(offsetsFolder).get();
							continue;
						}
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
					ExceptionHandler eh = new ExceptionHandler(e);
					if (eh.tooManyRequestGraph()) {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						page = graphClientInput.me().mailFolders().buildRequest().top(MESSAGE_PER_PAGE)
								.skip(offsetsFolder).get();
					}
					if (eh.uploadOneDriveFiles()) {
						connectionHandle(e);
						page = graphClientInput.me().mailFolders().buildRequest().top(MESSAGE_PER_PAGE)
								.skip(offsetsFolder).get();
					}
				}
			}
			if (targetFolder != null) {
				System.out.println(targetFolder.displayName);
			}
			// Loads the ids recorded for tableName so downlaodEachPage can skip them and
			// downloadAllPages can compute a resume offset; a failure here is ignored and the
			// previous set is kept.
			if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()
					|| EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected()) {
				try {
					System.out.println(tableName);
					messagesSet = SkipMigratedPreviously.fetchingDataFromDateBase(tableName);
					System.out.println(messagesSet.size());
				} catch (Exception e) {
				}
			}
			if (targetFolder != null) {
				System.out.println("Found folder: " + targetFolder.displayName);
				System.out.println("Fetching messages...");
				EmailWizardApplication.logger1.info("Migrating the folder : " + targetFolder.displayName);
				EmailWizardApplication.logger.info("Migrating the folder : " + targetFolder.displayName);
				// Only reached when every path component matched; otherwise the folder is reported
				// as not found and nothing is downloaded.
				downloadAllPages(targetFolder);
			} else {
				System.out.println("Folder not found for path: " + selectedPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ExceptionHandler eh = new ExceptionHandler(e);
			if (eh.tooManyRequestGraph()) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				downloadGraphClient();
			}
			if (eh.uploadOneDriveFiles() || eh.tokenExpired()) {
				connectionHandle(e);
				downloadGraphClient();
			}
		}
	}

	public GraphBackup() {
	}

	/**
	 * Blocks until ImapEmailBackUp.checkInternet reports a connection, logs the exception, and for
	 * connection or token errors rebuilds graphClientInput from the credentials stored for the
	 * input user. The no-connection label is hidden only when that rebuild succeeds; for any other
	 * exception it stays visible.
	 */
	public void connectionHandle(Exception exception) {
		EmailWizardApplication.lblNoInternetConnection.setVisible(true);
		while (!ImapEmailBackUp.checkInternet()) {

		}
		ExceptionHandler eh = new ExceptionHandler(exception);
		String exceStr = eh.exceptionToString(exception);
		EmailWizardApplication.logger1.warning("Exception : " + exceStr);
		ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
		if (eh.uploadOneDriveFiles() || eh.tokenExpired()) {
			String accessToken = null;
			Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
			String ref = cre.getRefreshToken();
			String valuein = cre.getExpire();
			// The stored expiry is in seconds and is turned into milliseconds; a new token is
			// requested once the current time is within 5 minutes of it, so a token expiring at
			// 10:00 is refreshed from 9:55 on, and before that the stored access token is reused.
			long expire = Long.parseLong(valuein) * 1000;

			try {
				// The Hotmail radio button selects the HotmailAuth singleton; otherwise a new
				// Office365Auth builds the client.
				if (EmailWizardApplication.rdbnmail.isSelected()) {
					HotmailAuth ins = HotmailAuth.getInstance();
					if (System.currentTimeMillis() > expire - 5 * 60 * 1000) {
						accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					} else {
						accessToken = cre.getAccessToken();
					}
					this.graphClientInput = ins.getGraphClient(accessToken);

				} else {
					Office365Auth ins = new Office365Auth();
					if (System.currentTimeMillis() > expire - 5 * 60 * 1000) {
						accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					} else {
						accessToken = cre.getAccessToken();
					}
					this.graphClientInput = ins.getGraphClient(accessToken);
				}

				EmailWizardApplication.lblNoInternetConnection.setVisible(false);
			} catch (Exception e1) {
				e1.printStackTrace();
				exceStr = eh.exceptionToString(e1);
				EmailWizardApplication.logger1.warning("Exception : " + exceStr);
				ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
			}
		}

	}

	/**
	 * Requests the folder's messages 100 at a time, with the date filter when a date range is
	 * chosen and with a skip offset that starts past the already-migrated messages when resuming.
	 * The loop ends when there is no next page, when the demo limit has set gmailStop, or when the
	 * stop flag is raised.
	 */
	public void downloadAllPages(MailFolder targetFolder) {
		MessageCollectionPage page = null;
		int offset = 0;
		if ((EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected())
				|| (EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected())) {
			// Resume offset derived from the count of migrated ids by SkipMigratedPreviously; if
			// that lookup throws, the download starts at offset 0.
			int n = 0;
			try {
				n = messagesSet.size();
				offset = SkipMigratedPreviously.getMigratedLastPageOffsets(n);

			} catch (Exception e) {
			}
			System.out.println("Offsets :: " + offset);

		}
		try {
			String query = null;
			if (EmailWizardApplication.rdbtnDateFilter.isSelected() || (EmailWizardApplication.rdbtnDateFilter_1.isSelected())) {
				query = queryDateRangeMessage();
				if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()
						|| (EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected())) {
					page = graphClientInput.me()
							.mailFolders(targetFolder.id).messages().buildRequest().filter(query).top(MESSAGE_PER_PAGE)
							.skip(offset).get();
				} else {
					page = graphClientInput.me().mailFolders(targetFolder.id).messages().buildRequest().filter(query)
							.top(MESSAGE_PER_PAGE).get();
				}

			} else {
				if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()
						|| (EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected())) {
					page = graphClientInput.me()
							.mailFolders(targetFolder.id).messages().buildRequest().top(MESSAGE_PER_PAGE).skip(offset)
							.get();
				} else {
					page = graphClientInput.me().mailFolders(targetFolder.id).messages().buildRequest()
							.top(MESSAGE_PER_PAGE).get();
				}
			}

			// gmailStop reaches 50 only through checkStopAndDemo, so in demo mode the loop stops
			// after the page on which the limit was hit.
			while (page != null && !(gmailStop == 50 && EmailWizardApplication.demo)
					&& !(EmailWizardApplication.stop)) {
				List<com.microsoft.graph.models.Message> messages = page.getCurrentPage();
				try {
					downlaodEachPage(messages);
					// Returning here avoids a request past the last page; the next request uses
					// the same filter as the first, so the skip counts positions within the
					// filtered list.
					if (page.getNextPage() == null) {
						return;
					}

					offset = offset + MESSAGE_PER_PAGE;
					System.out.println("Offsets : " + offset);
					if (EmailWizardApplication.rdbtnDateFilter.isSelected()
							|| (EmailWizardApplication.rdbtnDateFilter_1.isSelected())) {
						page = graphClientInput.me()
								.mailFolders(targetFolder.id).messages().buildRequest().filter(query)
								.top(MESSAGE_PER_PAGE).skip(offset).get();
					} else {
						page = graphClientInput.me()
								.mailFolders(targetFolder.id).messages().buildRequest().top(MESSAGE_PER_PAGE)
								.skip(offset).get();
					}
				} catch (Exception e) {
					ExceptionHandler eh = new ExceptionHandler(e);
					if (eh.tooManyRequestGraph()) {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

					}
					e.printStackTrace();
					connectionHandle(e);
					if (EmailWizardApplication.rdbtnDateFilter.isSelected()
							|| (EmailWizardApplication.rdbtnDateFilter_1.isSelected())) {
						page = graphClientInput.me()
								.mailFolders(targetFolder.id).messages().buildRequest().filter(query)
								.top(MESSAGE_PER_PAGE).skip(offset).get();
					} else {
						page = graphClientInput.me()
								.mailFolders(targetFolder.id).messages().buildRequest().top(MESSAGE_PER_PAGE)
								.skip(offset).get();
					}
				}

			}
		} catch (Exception e) {
			// A throttling, connection or token failure outside the page loop reconnects and
			// restarts from the resume offset.
			e.printStackTrace();
			ExceptionHandler eh = new ExceptionHandler(e);
			if (eh.tooManyRequestGraph() || eh.uploadOneDriveFiles() || eh.tokenExpired()) {
				connectionHandle(e);
				// The restart computes its offset again from the migrated-id count, so without a
				// skip-migrated option it begins from the folder's first page.
				downloadAllPages(targetFolder);
			}
		}

	}

	/**
	 * Retries until a Hotmail client is built from the stored credentials, using the same 5-minute
	 * expiry rule as connectionHandle; each failure is logged and the next attempt starts at once.
	 */
	public void refreshConnection() {
		while (true) {
			try {
				Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
				String value = cre.getExpire();
				long expire = Long.parseLong(value) * 1000;
				HotmailAuth ins = HotmailAuth.getInstance();
				String accessToken = null;
				if (System.currentTimeMillis() > expire - 5 * 60 * 1000) {
					String ref = cre.getRefreshToken();
					accessToken = ins.getAccessTokenUsingRefreshToken(ref);
				} else {
					accessToken = cre.getAccessToken();
				}
				this.graphClientInput = ins.getGraphClient(accessToken);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				ExceptionHandler eh = new ExceptionHandler(e);
				String exceStr = eh.exceptionToString(e);
				EmailWizardApplication.logger1.warning("Exception : " + exceStr);
				ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
			}

		}

	}

	/**
	 * Returns true when the caller must stop; in demo mode reaching index j also sets gmailStop to
	 * 50 so downloadAllPages stops requesting pages. downlaodEachPage passes j = 50, so in demo
	 * mode indexes 0 to 49 of a page are processed and index 50 stops it.
	 */
	public static boolean checkStopAndDemo(int i, int j) {
		if (EmailWizardApplication.demo && i == j) {
			gmailStop = 50;
			return true;
		} else if (EmailWizardApplication.stop) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Processes one page of messages in order: fetch the MIME content, drop duplicates, optionally
	 * remove attachments, split the PST, skip already-migrated ids, save, record the id,
	 * optionally delete the source message, then update the counters and progress bar. On failure,
	 * throttling, reconnection and a full disk retry the same index by decrementing i; a message
	 * whose IMAP re-append failed is counted as failed and skipped.
	 */
	public void downlaodEachPage(List<com.microsoft.graph.models.Message> messages) {
		int n=0;
		int size = messages.size();
		// On the first page only, resume from two positions before the last recorded message; for
		// example a recorded index of 37 starts the loop at 35, and a negative result is clamped
		// to 0. Messages in that overlap that were already recorded are dropped by the migrated-id
		// check below.
		if ((EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()) || (EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected())) {
			if(!checkPre)
			{
			try {
				int migratedmessage = messagesSet.size();
				int lastmessages = SkipMigratedPreviously.getLastMessage(migratedmessage - 1);
				n=lastmessages-2;
			} catch (Exception e) {
			}
			System.out.println("message where tool was stop last time: "+n);
			if (n < 0) {
				n = 0;
			}
			checkPre=true;
			}
		}
		// The bar shows progress within the current page, from 0 to 100, and is reset for every
		// page.
		EmailWizardApplication.progressBar_Downloading.setValue(0);
		EmailWizardApplication.progressBar_Downloading.setVisible(true);
		EmailWizardApplication.progressBar_Downloading.setMaximum(100);
		EmailWizardApplication.progressBar_Downloading.setStringPainted(true);

		EmailWizardApplication.lblDownloading.setVisible(true);

		if (size > 0) {
			csvf = true;
		}

		for (int i = n; i <size; i++) {
			if(checkStopAndDemo(i, 50))
			{
				break;
			}
			String duplicateHash = null;
			try {
				// Reset before each message so the catch sees only this message's IMAP failure.
				messageFailed = false;
				com.microsoft.graph.models.Message message = messages.get(i);
				String messageId = message.id;
				System.err.println(messageId);
				// getMailMessage sleeps one second before each content request, which spaces out
				// the Graph calls.
				MailMessage msg = getMailMessage(message);

				System.out.println("Count :" + i + " : " + msg.getSubject());

				// The hash is recorded before saving; the catch removes it again when saving
				// fails, so a retried message is not counted as its own duplicate.
				if ((EmailWizardApplication.chckbxSkipDuplicate.isSelected())
						|| (EmailWizardApplication.chckbxSkipDuplicate_1.isSelected())) {
					RemoveDuplicateEmails removeDuplicate = RemoveDuplicateEmails.getInstance();
					removeDuplicate.setMailMessage(msg);
					if (duplicateEmailsList.contains(removeDuplicate.getHashString())) {
						continue;
					} else {
						duplicateEmailsList.add(removeDuplicate.getHashString());
						duplicateHash = removeDuplicate.getHashString();
					}
				}

				// Attachments are cleared on the loaded message itself, so every output format
				// receives it without them.
				if (EmailWizardApplication.chckbxRemove_Attachment_1.isSelected()
						|| EmailWizardApplication.chckbxRemove_Attachment.isSelected()) {
					msg.getAttachments().clear();
				}

				// The size check runs before each save, so once the limit is passed the message
				// goes into the newly created PST file.
				if (EmailWizardApplication.checkBoxSplitPst.isSelected()) {
					pstSplit(selectedPath);
				}
				System.out.println("checked");

				if ((EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected())
						|| (EmailWizardApplication.chckbxSkipMigratedPreviously1.isSelected())) {

					try {
						// A failing lookup is ignored and the message is treated as not yet
						// migrated.
						boolean checked = SkipMigratedPreviously.findEachMessaseIfExist(messageId, messagesSet);
						System.out.println("checked : " + checked);

						if (checked) {
							continue;
						}
					} catch (Exception e) {
					}
				}

				savingFormats(msg);
				

				// Recorded only after the save returned, so a message whose save threw is fetched
				// again on a resumed run.
				SkipMigratedPreviously.insertMessageData(tableName, messageId);

				// The source copy is deleted only after it has been saved and recorded.
				if (EmailWizardApplication.freeserverspace.isSelected()
						|| EmailWizardApplication.freeserverspace1.isSelected()) {
					graphClientInput.me().messages(messageId).buildRequest().delete();
					System.out.println("Email deleted successfully.");
				}

				mailCount++;
				EmailWizardApplication.downloadingFileName
						.setText(String.valueOf(mailCount) + "_" + message.subject);
				EmailWizardApplication.modelDownloading.setValueAt(mailCount, EmailWizardApplication.rownCount, 2);

				// Percent of the page done; for example index 49 of a 100-message page gives (49 +
				// 1) * 100 / 100 = 50.
				int prog = (i + 1) * 100 / messages.size();
				EmailWizardApplication.progressBar_Downloading.setValue(prog);

			} catch (Exception e) {
				e.printStackTrace();
				ExceptionHandler eh = new ExceptionHandler(e);
				if (duplicateHash != null) {
					duplicateEmailsList.remove(duplicateHash);
				}
				// Throttling waits delay seconds, raises delay for the next throttle, and
				// decrements i so the loop retries the same message.
				if (eh.tooManyRequestGraph()) {
					try {
						Thread.sleep(delay * 1000L);
						delay = delay + 1;
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					i--;
				}
				String exceStr = eh.exceptionToString(e);
				EmailWizardApplication.logger1.warning("Exception : " + exceStr);
				ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
				EmailWizardApplication.lblNoInternetConnection.setVisible(true);
				// Blocks until the connection check passes before deciding how to handle the
				// failure.
				while (!ImapEmailBackUp.checkInternet()) {

				}
				if (messageFailed) {
					failedMailCount++;
					EmailWizardApplication.modelDownloading.setValueAt(failedMailCount,
							EmailWizardApplication.rownCount, 1);
					EmailWizardApplication.lblNoInternetConnection.setVisible(false);

				}
				// An IMAP "literal size is too large" error counts the message as failed.
				if (exceStr.contains("BYE command or literal size is too large")) {
					failedMailCount++;
					EmailWizardApplication.modelDownloading.setValueAt(failedMailCount,
							EmailWizardApplication.rownCount, 1);
					EmailWizardApplication.lblNoInternetConnection.setVisible(false);

				}
				// When the failure was not an exhausted IMAP retry, connection, migration and
				// token errors rebuild the source client and, for an email-client output, the
				// destination client as well, then decrement i to retry the same message.
				if (!messageFailed) {

					if (eh.uploadOneDriveFiles() || eh.migrationExceptionHandler() || eh.tokenExpired()) {

						Object ins = null;
						String accessToken = null;
						Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
						String ref = cre.getRefreshToken();
						String valuein = cre.getExpire();
						long expire = Long.parseLong(valuein) * 1000;
						ins = HotmailAuth.getInstance();

						try {
							if (EmailWizardApplication.rdbnmail.isSelected()) {
								if (System.currentTimeMillis() > expire - 5 * 60 * 1000) {
									accessToken = ((HotmailAuth) ins).getAccessTokenUsingRefreshToken(ref);
								} else {
									accessToken = cre.getAccessToken();
								}

								this.graphClientInput = ((HotmailAuth) ins).getGraphClient(accessToken);
							} else {
								ins = Office365Auth.getInstance();
								if (System.currentTimeMillis() > expire - 5 * 60 * 1000) {
									accessToken = ((Office365Auth) ins).getAccessTokenUsingRefreshToken(ref);
								} else {
									accessToken = cre.getAccessToken();
								}

								this.graphClientInput = ((Office365Auth) ins).getGraphClient(accessToken);
							}

							// Rebuilds the destination: Office365 logs in again with the client
							// id, secret and tenant when the tenant login was used, and otherwise
							// uses the output user's stored tokens with the same 5-minute rule;
							// any other email destination reconnects its IMAP server.
							if (EmailWizardApplication.rdbtn_Email_cl.isSelected()) {

								if (EmailWizardApplication.outputSource.equalsIgnoreCase("Office365")
										|| EmailWizardApplication.outputSource.equalsIgnoreCase("Hotmail")) {
									if (EmailWizardApplication.outputSource.equalsIgnoreCase("Office365")) {
										ins = Office365Auth.getInstance();
										if (AuthenticationUsingClientIdAndSecreat.isOfficeLoginWithTenant) {

											EmailWizardApplication.graphClientDestination = ((Office365Auth) ins)
													.loginGraphWithOffice365(
															AuthenticationUsingClientIdAndSecreat.clientid1,
															AuthenticationUsingClientIdAndSecreat.secreteValue1,
															AuthenticationUsingClientIdAndSecreat.tenateId1);

										} else {
											Credentials cre1 = SqLiteConnect
													.getCredentials(EmailWizardApplication.output_userName);
											String refOut = cre1.getRefreshToken();
											String valueout = cre1.getExpire();
											long expire1 = Long.parseLong(valueout) * 1000;
											String accessToken1 = null;
											if (System.currentTimeMillis() > expire1 - 5 * 60 * 1000) {
												accessToken1 = ((Office365Auth) ins)
														.getAccessTokenUsingRefreshToken(refOut);
											} else {
												accessToken1 = cre1.getAccessToken();
											}
											EmailWizardApplication.graphClientDestination = ((Office365Auth) ins)
													.getGraphClient(accessToken1);
										}

									} else {
										Credentials cre2 = SqLiteConnect
												.getCredentials(EmailWizardApplication.output_userName);
										String refOut = cre2.getRefreshToken();
										String value2 = cre2.getExpire();
										long expire2 = Long.parseLong(value2) * 1000;
										String accessTokenOut = null;
										if (System.currentTimeMillis() > expire2 - 5 * 60 * 1000) {
											accessTokenOut = ((HotmailAuth) ins).getAccessTokenUsingRefreshToken(refOut);
										} else {
											accessTokenOut = cre2.getAccessToken();
										}
										EmailWizardApplication.graphClientDestination = ((HotmailAuth) ins)
												.getGraphClient(accessTokenOut);
									}
								} else {
									WelveVo.outputImapServerReconnction();
								}

							}

							EmailWizardApplication.lblNoInternetConnection.setVisible(false);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						i--;
					}

					// A full disk shows its dialog once per run, and the message is retried after
					// every such failure.
					if (exceStr.contains("java.io.IOException: No space left on device")) {
						if (!checkStorage) {
							JOptionPane.showMessageDialog(null, "No space left on device." + "", ToolDetails.messageboxtitle,
									JOptionPane.INFORMATION_MESSAGE, new ImageIcon(
											EmailWizardApplication.class.getResource("/information.png")));

						}

						checkStorage = true;
						i--;
					}
					EmailWizardApplication.lblNoInternetConnection.setVisible(false);
				}

			}
		}
	}

	/**
	 * Splits the PST output when the current file is strictly larger than the limit chosen in GB
	 * or MB: closes the store, creates "DisplayName(n).pst" in the same directory, adds a
	 * subfolder named after the folder path, and stores the new path for the input user. For
	 * example, a 2.5 GB file with a 2 GB limit raises splitCount from 1 to 2 and creates
	 * "Name(2).pst". It is synchronized because it replaces the shared EmailWizardApplication.pst,
	 * pstSplitFile and pstfolderInfo.
	 */
	public static synchronized void pstSplit(String folderPath) throws SQLException {
		boolean checkSize = false;
		// The length is divided by 1024 three times; each quotient is a terminating decimal, so
		// BigDecimal.divide without a scale gives an exact result here.
		BigDecimal kilobytes = BigDecimal.valueOf(EmailWizardApplication.pstSplitFile.length())
				.divide(BigDecimal.valueOf(1024));
		BigDecimal megabytes = kilobytes.divide(BigDecimal.valueOf(1024));
		BigDecimal gigabytes = megabytes.divide(BigDecimal.valueOf(1024));
		BigDecimal Value = null;

		if (EmailWizardApplication.comboBox.getSelectedItem() == "GB") {
			Value = BigDecimal.valueOf((int) EmailWizardApplication.spinner_GB.getValue());
			if (gigabytes.compareTo(Value) == 1) {
				System.out.println("Size exceed----- " + megabytes + "GB");
				checkSize = true;
			}
		} else if (EmailWizardApplication.comboBox.getSelectedItem() == "MB") {
			Value = BigDecimal.valueOf((int) EmailWizardApplication.spinner_GB.getValue());
			if (megabytes.compareTo(Value) == 1) {
				System.out.println("Size exceed----- " + megabytes + "MB");
				checkSize = true;
			}
		}
		if (checkSize) {
			EmailWizardApplication.splitCount++;
			String pstFileName = EmailWizardApplication.pst.getStore().getDisplayName();
			EmailWizardApplication.pst.close();
			System.out.println(EmailWizardApplication.pstSplitFile.getAbsolutePath());
			System.out.println(EmailWizardApplication.pstSplitFile.getParent());
			System.out.println(EmailWizardApplication.splitCount);
			String labelBackwordSlash = "";
			// Both branches turn each "/" into a single backslash; the replaceAll replacement
			// needs "\\\\" because a lone backslash is special in regex replacement text.
			if (System.getProperty("os.name").toLowerCase().contains("windows")) {
				labelBackwordSlash = GraphMigration.validFileNameForWindows(folderPath).replace("/", "\\");

			} else {
				labelBackwordSlash = GraphMigration.validFileNameForWindows(folderPath).replaceAll("/", "\\\\");

			}

			// To resume numbering, the first split of this run (pstNumberingResumed false) reads the last PST path
			// stored for this user. The number in its last parentheses plus one becomes
			// splitCount. For example, a stored "Backup(3).pst" gives "Backup(4).pst" in the same
			// directory. A stored name without parentheses keeps the current splitCount. After
			// that, pstNumberingResumed is true and later splits follow the normal naming.
			if ((EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected())) {
				if (!pstNumberingResumed) {
					String path = SkipMigratedPreviously.getPathByUsername(EmailWizardApplication.tableName,
							EmailWizardApplication.input_userName);
					System.out.println(path);
					// With no stored path for this user, the new file uses the current splitCount
					// in the current file's directory.
					if (path == null) {
						EmailWizardApplication.pst = PersonalStorage
								.create(EmailWizardApplication.pstSplitFile.getParent() + File.separator + pstFileName
										+ "(" + EmailWizardApplication.splitCount + ")" + ".pst", 0);
						EmailWizardApplication.pstSplitFile = new File(EmailWizardApplication.pstSplitFile.getParent()
								+ File.separator + pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst");
						EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
						EmailWizardApplication.pstfolderInfo = new FolderInfo();
						EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
								.addSubFolder(labelBackwordSlash, true);
					} else {
						if (checkSize) {
							boolean checkFirstTime = false;
							if (!checkFirstTime) {
								if (!pstNumberingResumed) {
									File lastPstFile = new File(path);
									String fname = lastPstFile.getName();
									String splitNumber = null;
									if (fname.contains("(") && fname.contains(")")) {
										splitNumber = fname.substring(fname.lastIndexOf("(") + 1, fname.lastIndexOf(")"));
										EmailWizardApplication.splitCount = Integer.parseInt(splitNumber) + 1;
										String npath = lastPstFile.getParent();
										path = npath + File.separator + pstFileName + "("
												+ EmailWizardApplication.splitCount + ")" + ".pst";

									} else {
										String npath = lastPstFile.getParent();
										path = npath + File.separator + pstFileName + "("
												+ EmailWizardApplication.splitCount + ")" + ".pst";
									}
									pstNumberingResumed = true;
								}
								EmailWizardApplication.pst = PersonalStorage.create(path, 0);
								EmailWizardApplication.pstSplitFile = new File(path);
								System.out.println("path :: 1545" + path);
								EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
								EmailWizardApplication.pstfolderInfo = new FolderInfo();
								EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
										.addSubFolder(labelBackwordSlash, true);
								checkFirstTime = true;

							} else {
								System.out.println(EmailWizardApplication.splitCount);
								EmailWizardApplication.pst = PersonalStorage
										.create(EmailWizardApplication.pstSplitFile.getParent() + File.separator
												+ pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst",
												0);
								EmailWizardApplication.pstSplitFile = new File(
										EmailWizardApplication.pstSplitFile.getParent() + File.separator + pstFileName
												+ "(" + EmailWizardApplication.splitCount + ")" + ".pst");
								EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
								EmailWizardApplication.pstfolderInfo = new FolderInfo();
								EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
										.addSubFolder(labelBackwordSlash, true);
							}
						} else {
							EmailWizardApplication.pst = PersonalStorage.fromFile(path);
							EmailWizardApplication.pstSplitFile = new File(path);
							System.out.println("Path false : " + path);
							EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
							EmailWizardApplication.pstfolderInfo = new FolderInfo();
							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.getSubFolder(labelBackwordSlash, true);

						}
					}
				} else {
					// Once numbering has resumed, later splits number on from the current
					// splitCount in the current file's directory.
					EmailWizardApplication.pst = PersonalStorage.create(EmailWizardApplication.pstSplitFile.getParent()
							+ File.separator + pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst", 0);
					EmailWizardApplication.pstSplitFile = new File(EmailWizardApplication.pstSplitFile.getParent()
							+ File.separator + pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst");
					EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
					EmailWizardApplication.pstfolderInfo = new FolderInfo();
					EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
							.addSubFolder(labelBackwordSlash, true);
				}
			} else {
				EmailWizardApplication.pst = PersonalStorage.create(EmailWizardApplication.pstSplitFile.getParent()
						+ File.separator + pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst", 0);
				EmailWizardApplication.pstSplitFile = new File(EmailWizardApplication.pstSplitFile.getParent()
						+ File.separator + pstFileName + "(" + EmailWizardApplication.splitCount + ")" + ".pst");
				EmailWizardApplication.pst.getStore().changeDisplayName(pstFileName);
				EmailWizardApplication.pstfolderInfo = new FolderInfo();
				EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
						.addSubFolder(labelBackwordSlash, true);
			}

			// Stores the new file's path so the next resumed run can read its number and continue
			// after it.
			SkipMigratedPreviously.insertUsernameAndPath(EmailWizardApplication.tableName,
					EmailWizardApplication.pstSplitFile.getAbsolutePath(), EmailWizardApplication.input_userName);

		}

	}

	/**
	 * Recursively find the folder with the given path.
	 */
	private MailFolder findFolderByPath(List<MailFolder> folders, String[] pathComponents, int level) {
		// Compares each folder's display name, after GraphMigration.modifyString,
		// case-insensitively with the component at this level. A match on the last component is
		// returned; a match on an earlier one fetches up to 100 of its child folders and returns
		// the result of searching them, even when that result is null. For ["Inbox", "Work"],
		// "Inbox" matches at level 0, its children are fetched, and "Work" is returned at level 1.
		// A failure reconnects and retries the same folder through i--.
		int size = folders.size();
		for (int i = 0; i < size; i++) {
			try {
				MailFolder folder = folders.get(i);
				String foldername = GraphMigration.modifyString(folder.displayName);
				String sub = pathComponents[level];
				if (!foldername.equalsIgnoreCase(sub)) {
					continue;
				}

				// If this is the last component, return the folder
				if (level == pathComponents.length - 1) {
					return folder;
				}

				// Otherwise, continue searching in the child folders
				List<MailFolder> childFolders = graphClientInput.me().mailFolders(folder.id).childFolders().buildRequest()
						.top(MESSAGE_PER_PAGE).get().getCurrentPage();
				return findFolderByPath(childFolders, pathComponents, level + 1);
			} catch (Exception e) {
				e.printStackTrace();
				connectionHandle(e);
				i--;
			}
		}

		return null; // Folder not found
	}

	// Method to fetch MailMessage using Graph API
	public MailMessage getMailMessage(com.microsoft.graph.models.Message message) throws Exception {
		// Loads the full MIME content of the message into an Aspose MailMessage; the one-second
		// sleep comes before every content request.
		Thread.sleep(1000);
		InputStream emailStream = graphClientInput.me().messages().byId(message.id).content().buildRequest().get();
		return MailMessage.load(emailStream);
	}

	// Method to fetch MimeMessage using Graph API
	public MimeMessage getJavaMailMessage(com.microsoft.graph.models.Message message) throws MessagingException {

		// Parses the same MIME content into a jakarta MimeMessage using the JVM-wide default mail
		// session.
		InputStream emailStream = graphClientInput.me().messages().byId(message.id).content().buildRequest().get();
		Properties props = new Properties();
		Session session = Session.getDefaultInstance(props);
		// Create a new MimeMessage instance
		MimeMessage mimemessage = new MimeMessage(session, emailStream);

		return mimemessage;
	}

	// Messages buffered until a full batch is appended
	List<jakarta.mail.Message> messageBuffer = new ArrayList<>();
	/**
	 * Messages are appended to the folder only in groups of exactly this size.
	 */
	int BATCH_SIZE = 5;

	/**
	 * Buffers the message and appends all buffered messages in one call once five are held; with
	 * fewer than five, nothing is appended yet.
	 */
	public void appendJavaMail(MimeMessage msg, Folder folder) throws MessagingException {
		// Add the message to the buffer
		messageBuffer.add(msg);

		// If the buffer size reaches the batch size, append all messages
		if (messageBuffer.size() == BATCH_SIZE) {
			folder.appendMessages(messageBuffer.toArray(new jakarta.mail.Message[0]));
			messageBuffer.clear(); // Empty the buffer
		}
	}

	/**
	 * Always requests a new token with the stored refresh token through HotmailAuth, without
	 * checking expiry; returns null when that fails.
	 */
	public String getAccessTokenRef() {
		String accessToken = null;

		try {
			Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
			HotmailAuth ins = HotmailAuth.getInstance();
			String ref = cre.getRefreshToken();
			accessToken = ins.getAccessTokenUsingRefreshToken(ref);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}

	/**
	 * Writes one message to the output chosen by the file-panel radio button and the outputSource
	 * name, compared case-insensitively. Exceptions propagate to downlaodEachPage, so a failed
	 * save neither records the message id nor raises mailCount.
	 */
	public void savingFormats(MailMessage msg) throws Exception {
		if (EmailWizardApplication.rdbtn_file_Panel.isSelected()) {
			if (EmailWizardApplication.outputSource.equalsIgnoreCase("PST")) {
				MapiMessage mapiMessage = null;
				try {
					// Converted to MAPI form and added to whichever folder pstSplit last set, so
					// it lands in the newest PST file.
					mapiMessage = MapiMessage.fromMailMessage(msg);
					EmailWizardApplication.pstfolderInfo.addMessage(mapiMessage);
					System.out.println("Document saved successfully: " + msg.getSubject());
				} catch (ArgumentOutOfRangeException e) {
					System.err.println("ArgumentOutOfRangeException while processing message: " + msg.getSubject());
					throw e; // Rethrowing to handle it at a higher level if needed
				} catch (Exception e) {
					System.err.println("Unexpected error while processing message: " + msg.getSubject());
					throw e; // Rethrowing to handle it at a higher level if needed
				}

			} else if (EmailWizardApplication.outputSource.equalsIgnoreCase("MBOX")) {
				// When getBodyType returns 1 the body is emptied before the mbox write.
				if (msg.getBodyType() == 1) {
					msg.setBody("");
				}
				mbox.writeMessage(msg);
			} else if ((EmailWizardApplication.outputSource.equalsIgnoreCase("CSV"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("XLSX"))) {
				saveCSVEmailandTask(msg);
			} else {

				// File Naming Convention
				String filename = null;
				if (EmailWizardApplication.chckbxNamingconvention.isSelected()) {
					// For example, with mailCount 7 and subject "Report", the document is written
					// to destinationPath as "7_Report", the name passed through
					// validFileNameForWindows.
					filename = GraphMigration
							.validFileNameForWindows(FileNamingUtils.buildFileName(msg, msg.getDate().getTime()))
							.trim();
				} else {
					filename = GraphMigration.validFileNameForWindows(msg.getSubject()).trim();
				}
				String savingPath = destinationPath.getAbsolutePath() + File.separator + mailCount + "_" + filename;
				DownloadWordFormat dwf = new DownloadWordFormat(msg, savingPath);
				dwf.run();
			}
		} else {
			if ((EmailWizardApplication.outputSource.equalsIgnoreCase("AOL"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("AWS"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("Gmail"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("YAHOO"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("Yandex_Mail"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("Zoho_Mail"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("iCloud_Mail"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("IMAP"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("Hostgator"))) {

				try {
					messageFailed = false;
					WelveVo.appendImapMessage(msg);

				} catch (ImapException e) {

					StringWriter sw = new StringWriter();

					PrintWriter pw = new PrintWriter(sw);

					e.printStackTrace(pw);

					String excStr = sw.toString();

					// A message rejected as too large has its attachments saved to disk and
					// removed, then is appended again without them.
					if (excStr.contains("Message too large")
							|| (excStr.contains("BAD Cannot upload message, TOOBIG"))) {
						String folderPath = null;
						File attachmentFolder = null;
						// The dated attachment folder on the Desktop is made once per run; the
						// time pattern uses hyphens because colons are not allowed in Windows file
						// names.
						if (!EmailWizardApplication.checkFile || attSave == null) {
							Calendar calendar = Calendar.getInstance();
							java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH-mm-ss");

							folderPath = System.getProperty("user.home") + File.separator + "Desktop" + File.separator
									+ dateFormat.format(calendar.getTime());

							attachmentFolder = new File(folderPath);
							attachmentFolder.mkdir();
							attSave = attachmentFolder.getAbsolutePath();

							JOptionPane.showMessageDialog(null,
									"Message too large, Your Attachment Saved on this path : " + attachmentFolder.getAbsolutePath(),
									ToolDetails.messageboxtitle, JOptionPane.INFORMATION_MESSAGE,
									new ImageIcon(EmailWizardApplication.class.getResource("/information.png")));
							EmailWizardApplication.checkFile = true;

						}

						// Each message gets its own subfolder: "Subject_" first, then "Subject_0",
						// "Subject_1" and so on when earlier names already exist.
						String path = attSave + File.separator + GraphMigration.modifyString(msg.getSubject()) + "_";
						File f = new File(path);
						int c = 0;
						while (f.exists()) {
							f = new File(attSave + File.separator + GraphMigration.modifyString(msg.getSubject()) + "_"
									+ c);
							c++;
						}
						f.mkdirs();

						if (msg.getAttachments().size() > 0) {
							seperateAttachments(msg, f);
							while (msg.getAttachments().size() > 0) {
								msg.getAttachments().clear();
							}
						}

						int delay = 100; // delay in milliseconds
						int retry = 5; // retry count

						// Up to five reconnect-and-append attempts, sleeping 200, 400, 800, 1600
						// and 3200 ms after the failures; after the fifth failure messageFailed is
						// set and the exception is rethrown.
						while (retry > 0) {
							try {
								// Attempt to reconnect and append the message
								WelveVo.outputImapServerReconnction();
								WelveVo.appendImapMessage(msg);
								break; // Exit loop if successful
							} catch (ImapException e2) {
								while (!ImapEmailBackUp.checkInternet()) {
									// Wait for internet connection if necessary
								}
								e2.printStackTrace();
								delay *= 2; // Exponential backoff
								Thread.sleep(delay);
								retry--;

								if (retry == 0) {
									// After retries, set status as failed and rethrow exception
									messageFailed = true;
									throw e2; // Rethrow to allow calling method to handle the failure
								}
							}
						}
					} else {
						throw e;
					}

				}

			} else if ((EmailWizardApplication.outputSource.equalsIgnoreCase("Hotmail"))
					|| (EmailWizardApplication.outputSource.equalsIgnoreCase("Office365"))) {
				System.out.println("imapFolderPath :: " + imapFolderPath);
				// The destination folder id is looked up by the static imapFolderPath, set by the
				// IMAP-format constructor.
				String folderId = EmailWizardApplication.folderMapGraph.get(imapFolderPath);
				System.err.println("folderId : " + folderId);
				com.microsoft.graph.models.Message message = HotmailBacup.convertMapiMessageToGraphMessage(msg);
				HotmailBacup.appendMessageGraphClient(folderId, msg, message,
						EmailWizardApplication.graphClientDestination);

			}
		}
	}

	/**
	 * Builds a new workbook with the header in row 1 and leaves cellNo at 2, ready for the first
	 * message row.
	 */
	public Workbook createCSVStructure() {
		cellNo = 1;
		workbook = CSVUtils.createCSVStructure(cellNo);
		cellNo = cellNo + 1;
		return workbook;
	}

	/**
	 * Writes the message at row cellNo and advances it, so rows follow the order in which messages
	 * are saved.
	 */
	public void saveCSVEmailandTask(MailMessage msg) {
		workbook = CSVUtils.saveCSVEmailandTask(workbook, cellNo, msg);
		cellNo = cellNo + 1;
	}

	public Workbook saveCSV(File finalDestination) {
		return CSVUtils.saveCSV(workbook, finalDestination);
	}

	public Workbook saveCSVString(String path) {
		return CSVUtils.saveCSVStr(workbook, path);
	}

	/**
	 * Builds a Graph filter that keeps messages received from the start of the start day to the
	 * end of the end day, both bounds inclusive. The times are set in the calendars' own time zone
	 * and then formatted in UTC, so local midnight at UTC+2 appears in the query as 22:00:00 on
	 * the previous day.
	 */
	public String queryDateRangeMessage() {

		Calendar calendarStartDate;
		Calendar calendarEndDate;
		// The next flag chooses which pair of date choosers supplies the range.
		if (EmailWizardApplication.next) {
			calendarStartDate = EmailWizardApplication.start_dateChooser_1.getCalendar();
			calendarEndDate = EmailWizardApplication.end_dateChooser_1.getCalendar();
		} else {
			calendarStartDate = EmailWizardApplication.start_dateChooser.getCalendar();
			calendarEndDate = EmailWizardApplication.end_dateChooser.getCalendar();
		}

        calendarStartDate.set(Calendar.HOUR_OF_DAY, 0);  // Start from midnight
        calendarStartDate.set(Calendar.MINUTE, 0);
        calendarStartDate.set(Calendar.SECOND, 0);

        calendarEndDate.set(Calendar.HOUR_OF_DAY, 23);  // End at 11:59:59 PM
        calendarEndDate.set(Calendar.MINUTE, 59);
        calendarEndDate.set(Calendar.SECOND, 59);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String startDate = dateFormat.format(calendarStartDate.getTime());

		String endDate = dateFormat.format(calendarEndDate.getTime());

		// Prepare the filter query on the received date range
		String filterQuery = "receivedDateTime ge " + startDate + " and " + "receivedDateTime le " + endDate;

		return filterQuery;

	}

	/**
	 * Saves the attachments from a deep clone, which is then closed; it returns true whenever no
	 * exception is thrown.
	 */
	public Boolean seperateAttachments(MailMessage msg, File destinationPath) throws Exception {

		MailMessage msgAttachment = msg.deepClone();
		String savedPath = destinationPath.getAbsolutePath(); // folder where attachments
		// will be saved
		saveAttachments(msgAttachment, savedPath);
		msgAttachment.close();
		return true;
	}

	/**
	 * Names each file index-name, with "_" plus the index used when the attachment has no name and
	 * any path removed up to the last slash or backslash; for example "docs/a.pdf" at index 2
	 * becomes "2-a.pdf". A file that cannot be written is reported, and the next attachment is
	 * still saved.
	 */
	public void saveAttachments(MailMessage msg, String destinationPath) throws Exception {
		int attachmentCount = 0;
		for (Attachment a : msg.getAttachments()) {
			String attachmentName = (a.getName() == null) ? "_" + attachmentCount : a.getName();
			attachmentName = attachmentName.substring(
					Math.max(attachmentName.lastIndexOf('/'), attachmentName.lastIndexOf('\\')) + 1);

			final File attachmnetTargetLocation = new File(
					destinationPath + File.separator + attachmentCount + "-" + attachmentName);

			try (InputStream in = a.getContentStream()) {
				FileUtils.copyInputStreamToFile(in, attachmnetTargetLocation);
			} catch (final FileAlreadyExistsException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			attachmentCount += 1;
		}
	}

	@Override
	public void run() {
		// Runs the whole folder backup on the calling thread.
		downloadGraphClient();
	}
}
