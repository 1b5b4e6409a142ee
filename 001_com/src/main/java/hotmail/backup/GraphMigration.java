/*
 * Lists a mailbox's folders through the Graph API into a Swing table model, then exports one
 * chosen folder to a file format or to another mail server by building a GraphBackup and calling
 * run(). getAllFolders reads root folders page by page and calls processFolderWithChildren for any
 * folder that has children, which recurses depth first; each folder goes to the table through
 * addFolderToTable with a serial number from the shared static count. Page failures wait for
 * ImapEmailBackUp.checkInternet() to succeed, rebuild the client from the stored refresh token and
 * repeat the request at the current skip offset. downloadGraphClient reads many static fields of
 * EmailWizardApplication (outputSource, pst, pstfolderInfo, the checkboxes) and writes
 * pstfolderInfo and foldernamecsv.
 */
package hotmail.backup;

import welvevo.backup.WelveVo;

import com.TallaVo.auth.Credentials;
import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.Office365Auth;
import com.TallaVo.auth.SqLiteConnect;
import com.aspose.cells.Workbook;
import com.aspose.email.FolderInfo;
import com.aspose.email.ImapClient;
import com.aspose.email.MboxrdStorageWriter;
import com.download.email.ImapEmailBackUp;
import com.exceptions.ExceptionHandler;
import com.main.EmailWizardApplication;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import okhttp3.Request;

/**
 * Holds only static members, so all callers share count, checkDefaultFolder and existfolder.
 */
public class GraphMigration {

	/**
	 * Serial number for the next table row; reset to 1 by getAllFolders and raised only after
	 * addRow succeeds, so a failed add does not use up a number.
	 */
	static int count = 1;
	/**
	 * Used both as the top() page size and as the step added to the skip offsets, so the next
	 * request starts right after the rows already read.
	 */
	public static int FOLDERS_PER_PAGE = 100;
	/**
	 * Reset to false at the start of each downloadGraphClient call.
	 */
	public static boolean checkDefaultFolder;

	/**
	 * Removes characters that cannot appear in file names, then turns each run of whitespace into
	 * "-"; for example "Re: A.B" loses ":" to give "Re A.B", "." becomes "-" to give "Re A-B", and
	 * the space becomes "-" to give "Re-A-B". The \p{So} and \p{Cs} classes drop symbols such as
	 * emoji and any lone surrogates. A null input throws NullPointerException on the first
	 * replace.
	 */
	public static String modifyString(String input) {
		// Remove invalid characters using the provided regex
		String sanitized = input.replace(":", "").replace("?", "").replace("|", "").replace("*", "").replace("<", "")
				.replace(">", "").replace("\t", "").replace("\"", "").replace("/", "").replace("\\", "")
				.replace("!", "").replace("%", "").replace("^", "").replace("&", "").replace("$", "")
				.replace("\\s", "-").replace(".", "-").replaceAll("[”’=]", "") // Remove additional characters
				.replaceAll("[\\p{So}\\p{Cs}]", "") // Remove symbols like 👍
				.replaceAll("\\s+", "-"); // Replace spaces with `-`

		// Round-trip through UTF-16BE
		byte[] utf16beBytes = sanitized.getBytes(StandardCharsets.UTF_16BE);
		return new String(utf16beBytes, StandardCharsets.UTF_16BE);
	}

	// this method fetches all the folders in a hierarchy and their item count
	public static void getAllFolders(GraphServiceClient<Request> graphClient, DefaultTableModel model)
			throws Exception {
		// Restarts numbering so that a fresh listing, including the retry after the table is
		// cleared below, starts again at row 1.
		count = 1;
		int offSets = 0;
		// Passed by value, so each processFolderWithChildren call pages with its own copy and this
		// variable stays 0.
		int offSetsChild = 0;
		// Fetch all root-level folders with their childFolderCount field
		try {

			// Only root-level folders are fetched here; subfolders are fetched
			// recursively per root folder.

			EmailWizardApplication.btnBack_p2.setEnabled(false);

			// Back and Next stay disabled while the listing runs and are enabled again only after
			// the paging loop ends normally; when the error path rethrows, they remain disabled.
			EmailWizardApplication.btnNext_p2.setEnabled(false);
			// me().mailFolders() returns only root-level folders; subfolders come from
			// processFolderWithChildren.
			MailFolderCollectionPage page = graphClient.me().mailFolders().buildRequest().top(FOLDERS_PER_PAGE).get();

			while (page != null) {
				try {
					List<MailFolder> rootFolders = page.getCurrentPage();

					int size = rootFolders.size();

					for (int i = 0; i < size; i++) {

						try {
							MailFolder folder = rootFolders.get(i);

							// A null childFolderCount counts as no children. The parent row is
							// added before its subtree is walked, so the table is in pre-order:
							// "Inbox" at row 1 is followed directly by "Inbox" + File.separator +
							// "Work" at row 2.
							if (folder.childFolderCount != null && folder.childFolderCount > 0) {
								String folderPath = modifyString(folder.displayName);
								addFolderToTable(modifyString(folder.displayName), folder.totalItemCount, model);
								processFolderWithChildren(graphClient, folder.id, folderPath, model, offSetsChild);
							} else {
								addFolderToTable(modifyString(folder.displayName), folder.totalItemCount, model);
							}
						} catch (Exception e) {

							// A failure on one folder, including one rethrown from its subtree, is
							// printed and the loop moves on to the next folder.
							e.printStackTrace();
						}

					}
					// Pages are read again with skip instead of through the next-page request;
					// with 100 per page, the second request uses skip 100 and the third uses skip
					// 200.
					if (page.getNextPage() != null) {
						offSets += FOLDERS_PER_PAGE;
						page = graphClient.me().mailFolders().buildRequest().top(FOLDERS_PER_PAGE).skip(offSets).get();
					} else {
						break;
					}
				} catch (Exception e) {
					// A failure in reading or requesting a page shows the offline label, blocks
					// until checkInternet() returns true, then logs the exception text to both
					// loggers.
					e.printStackTrace();
					EmailWizardApplication.lblNoInternetConnection.setVisible(true);
					// code to check internet connection
					while (ImapEmailBackUp.checkInternet() != true) {

					}
					ExceptionHandler eh = new ExceptionHandler(e);
					String exstr = eh.exceptionToString(e);
					EmailWizardApplication.logger1.warning("Exception : " + exstr);
					ImapEmailBackUp.logger.error("Connection break while processing emails.", exstr);

					// The page is requested again at the unchanged offSets only when
					// uploadOneDriveFiles() returns true; otherwise the exception goes to the
					// outer catch below.
					if (eh.uploadOneDriveFiles()) {
						Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
						String ref = cre.getRefreshToken();
						// rdbnmail picks the HotmailAuth singleton or a new Office365Auth. The
						// refresh token stored for input_userName goes to
						// getAccessTokenUsingRefreshToken, and the returned client replaces
						// graphClient for the rest of this call.
						if (EmailWizardApplication.rdbnmail.isSelected()) {
							HotmailAuth ins = HotmailAuth.getInstance();

							String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
							graphClient = ins.getGraphClient(accessToken);
							EmailWizardApplication.lblNoInternetConnection.setVisible(false);
							page = graphClient.me().mailFolders().buildRequest().top(FOLDERS_PER_PAGE).skip(offSets)
									.get();
						} else {
							Office365Auth ins = new Office365Auth();

							String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
							graphClient = ins.getGraphClient(accessToken);
							EmailWizardApplication.lblNoInternetConnection.setVisible(false);
							page = graphClient.me().mailFolders().buildRequest().top(FOLDERS_PER_PAGE).skip(offSets)
									.get();

						}

					} else {
						throw e;
					}
				}

			}
			EmailWizardApplication.btnBack_p2.setEnabled(true);

			EmailWizardApplication.btnNext_p2.setEnabled(true);

			return;
		} catch (Exception e) {
			// The outer catch restarts the whole listing. When uploadOneDriveFiles() is true, or
			// the message is the NullPointerException text for a null graphClient, it builds a new
			// client, clears the table and calls getAllFolders again. Otherwise the exception is
			// rethrown to the caller.
			e.printStackTrace();
			EmailWizardApplication.lblNoInternetConnection.setVisible(true);
			// code to check internet connection
			while (ImapEmailBackUp.checkInternet() != true) {

			}
			ExceptionHandler eh = new ExceptionHandler(e);
			String exstr = eh.exceptionToString(e);
			EmailWizardApplication.logger1.warning(exstr);
			ImapEmailBackUp.logger.error("Connection break while processing emails.", exstr);
			if (eh.uploadOneDriveFiles() || e.getMessage().contains(
					"Cannot invoke \"com.microsoft.graph.requests.GraphServiceClient.me()\" because \"graphClient\" is null")) {
				Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
				String ref = cre.getRefreshToken();
				if (EmailWizardApplication.rdbnmail.isSelected()) {
					HotmailAuth ins = HotmailAuth.getInstance();

					String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					graphClient = ins.getGraphClient(accessToken);
				} else {
					Office365Auth ins = new Office365Auth();

					String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					graphClient = ins.getGraphClient(accessToken);
				}
				EmailWizardApplication.lblNoInternetConnection.setVisible(false);
				// Rows must be cleared before the new listing, because count restarts at 1 and the
				// old rows would otherwise stay next to rows with the same numbers.
				model.setRowCount(0);
				getAllFolders(graphClient, model);
			} else {
				throw e;
			}

		}

	}

	/**
	 * Adds every child of parentFolderId as parentPath + File.separator + sanitized name, then
	 * recurses into each child that has its own children. For example, parentPath "Inbox" and
	 * child "Work: 2024" give "Inbox" + separator + "Work-2024".
	 */
	private static void processFolderWithChildren(GraphServiceClient<Request> graphClient, String parentFolderId,
			String parentPath, DefaultTableModel model, int offSetsChild) throws Exception {

		// Fetch all child folders for the given parent folder
		try {
			// A ClientException from this first request goes to the outer catch, which may repeat
			// this parent's listing from the start.
			MailFolderCollectionPage page = graphClient.me().mailFolders(parentFolderId).childFolders().buildRequest()
					.top(FOLDERS_PER_PAGE).get();
			// Holds the folder ids already seen in this parent's listing; an id that comes back on
			// a later page is skipped, not added twice. Each call gets its own set.
			Set<String> processedFolders = new HashSet<>();

			while (page != null) {

				try {
					List<MailFolder> subFolders = page.getCurrentPage();

					int size = subFolders.size();

					for (int i = 0; i < size; i++) {

						MailFolder folder = subFolders.get(i);

						if (!processedFolders.contains(folder.id)) {
							processedFolders.add(folder.id);
						} else
							continue;

						try {
							StringBuilder currentFolderPath = new StringBuilder(parentPath);

							currentFolderPath.append(File.separator).append(modifyString(folder.displayName));

							if (folder.childFolderCount != null && folder.childFolderCount > 0) {

								// Add this folder to the table

								addFolderToTable(currentFolderPath.toString(), folder.totalItemCount, model);

								processFolderWithChildren(graphClient, folder.id, currentFolderPath.toString(), model,
										offSetsChild); // Recursive call
							} else {
								addFolderToTable(currentFolderPath.toString(), folder.totalItemCount, model);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (page.getNextPage() != null) {
						// Only this call's copy of the offset changes; the caller's value stays
						// the same.
						offSetsChild += FOLDERS_PER_PAGE;
						page = graphClient.me().mailFolders(parentFolderId).childFolders().buildRequest()
								.top(FOLDERS_PER_PAGE).skip(offSetsChild).get();
					} else {
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
					EmailWizardApplication.lblNoInternetConnection.setVisible(true);
					// code to check internet connection
					while (ImapEmailBackUp.checkInternet() != true) {

					}
					ExceptionHandler eh = new ExceptionHandler(e);
					String exstr = eh.exceptionToString(e);
					EmailWizardApplication.logger1.warning("Exception : " + exstr);
					ImapEmailBackUp.logger.error("Connection break while processing emails.", exstr);

					// When uploadOneDriveFiles() is false, nothing is rethrown and the loop
					// continues with the current page.
					if (eh.uploadOneDriveFiles()) {
						Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
						String ref = cre.getRefreshToken();
						if (EmailWizardApplication.rdbnmail.isSelected()) {
							HotmailAuth ins = HotmailAuth.getInstance();

							String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
							graphClient = ins.getGraphClient(accessToken);
							EmailWizardApplication.lblNoInternetConnection.setVisible(false);
						} else {
							Office365Auth ins = new Office365Auth();

							String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
							graphClient = ins.getGraphClient(accessToken);
							EmailWizardApplication.lblNoInternetConnection.setVisible(false);
						}
						// Repeats the failed page at the current offSetsChild, using the rebuilt
						// client.
						page = graphClient.me().mailFolders(parentFolderId).childFolders().buildRequest()
								.top(FOLDERS_PER_PAGE).skip(offSetsChild).get();
					}
				}

			}

			return;
		} catch (ClientException e) {
			e.printStackTrace();
			EmailWizardApplication.lblNoInternetConnection.setVisible(true);
			// code to check internet connection
			while (ImapEmailBackUp.checkInternet() != true) {

			}
			ExceptionHandler eh = new ExceptionHandler(e);
			String exstr = eh.exceptionToString(e);
			EmailWizardApplication.logger1.warning("Exception : " + exstr);
			ImapEmailBackUp.logger.error("Connection break while processing emails.", exstr);
			if (eh.uploadOneDriveFiles()) {
				Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.input_userName);
				String ref = cre.getRefreshToken();
				if (EmailWizardApplication.rdbnmail.isSelected()) {
					HotmailAuth ins = HotmailAuth.getInstance();

					String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					graphClient = ins.getGraphClient(accessToken);
				} else {
					Office365Auth ins = new Office365Auth();

					String accessToken = ins.getAccessTokenUsingRefreshToken(ref);
					graphClient = ins.getGraphClient(accessToken);
				}
				EmailWizardApplication.lblNoInternetConnection.setVisible(false);
				// The retry starts with a new processedFolders set and with the offset this call
				// received.
				processFolderWithChildren(graphClient, parentFolderId, parentPath, model, offSetsChild);
			}
		}

	}

	/**
	 * Each row has the columns serial number, path, item count and true, so every folder starts
	 * with its fourth column set to true.
	 */
	private static void addFolderToTable(String folderPath, int itemCount, DefaultTableModel model) {
		// Add the folder to the table with a serial number
		try {
			model.addRow(new Object[] { count, folderPath, itemCount, true });
			count++;
			System.out.println(folderPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static int existfolder = 0;

	/**
	 * Exports one folder, in the path form built by the listing methods. rdbtn_file_Panel chooses
	 * file output over server output, and outputSource then chooses the format or the server type.
	 */
	public static void downloadGraphClient(GraphServiceClient<Request> graphClient, String selectedFolder,
			File downloadGraphFile) {

		checkDefaultFolder = false;
		if (EmailWizardApplication.rdbtn_file_Panel.isSelected()) {
			String labelBackwordSlash = "";

			// The path is sanitized, then its "/" are turned into backslashes: replace works
			// literally, and in replaceAll the replacement "\\\\" stands for one backslash, so
			// both branches turn "Inbox/Work" into "Inbox\Work".
			if (EmailWizardApplication.outputSource.equalsIgnoreCase("PST")) {

				if (System.getProperty("os.name").toLowerCase().contains("windows"))
					labelBackwordSlash = (validFileNameForWindows(selectedFolder)).replace("/", "\\");
				else
					labelBackwordSlash = (validFileNameForWindows(selectedFolder)).replaceAll("/", "\\\\");

				// The string given here has no "/", so findOrCreateFolder takes its single-name
				// branch. The result is stored in the shared pstfolderInfo and passed with pst to
				// GraphBackup.
				EmailWizardApplication.pstfolderInfo = findOrCreateFolder(labelBackwordSlash);

				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, EmailWizardApplication.pst,
						EmailWizardApplication.pstfolderInfo);
				gp.run();

			} else if (EmailWizardApplication.outputSource.equalsIgnoreCase("MBOX")) {

				// The output directory is downloadGraphFile plus the sanitized folder path,
				// created with any missing parents.
				File destinationPath = new File(
						downloadGraphFile.getAbsolutePath().trim() + File.separator + validFileNameForWindows(selectedFolder));
				if (!destinationPath.exists()) {
					destinationPath.mkdirs();
				}

				// Picks a .mbx name that does not exist yet, so an earlier export is not
				// overwritten.
				File mboxFile = getUniqueMboxFile(destinationPath);

				MboxrdStorageWriter mbox = new MboxrdStorageWriter(mboxFile.getAbsolutePath(), false);
				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, mbox);
				gp.run();
				mbox.close();

			} else if (EmailWizardApplication.outputSource.equalsIgnoreCase("CSV")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("XLSX")) {

				File destinationPath = new File(
						downloadGraphFile.getAbsolutePath().trim() + File.separator + validFileNameForWindows(selectedFolder));
				if (!destinationPath.exists()) {
					destinationPath.mkdirs();

				}
				// foldernamecsv is set before run() so that it holds this export's directory.
				EmailWizardApplication.foldernamecsv = destinationPath.getAbsolutePath();

				Workbook workbook = null;

				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, workbook);
				try {
					// On any Throwable from run(), the rows collected so far are saved when
					// GraphBackup.csvf is true, and the error is then rethrown.
					gp.run();
				} catch (Throwable e) {
					// Save what was collected before the failure, then rethrow
					if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()) {
						// The directory normally exists by now, so the name changes at least once.
						// Prefixes build up on each pass: "Inbox" becomes "0_Inbox", and if that
						// exists too it becomes "1_0_Inbox".
						File savedFile = new File(destinationPath.getAbsolutePath());
						int count = 0;
						while (savedFile.exists()) {
							savedFile = new File(savedFile.getParent() + File.separator + count + "_" + savedFile.getName());
							count++;
						}
						if (GraphBackup.csvf) {
							workbook = gp.saveCSV(savedFile);
						}
					} else {
						if (GraphBackup.csvf) {
							workbook = gp.saveCSV(destinationPath);
						}
					}
					throw e;
				}
				if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()) {

					File savedFile = new File(destinationPath.getAbsolutePath());

					int count = 0;
					while (savedFile.exists()) {
						savedFile = new File(savedFile.getParent() + File.separator + count + "_" + savedFile.getName());
						count++;
					}
					if (GraphBackup.csvf) {
						workbook = gp.saveCSV(savedFile);
					}
					// Returns here so that the save into destinationPath below does not run as
					// well.
					return;
				}
				if (GraphBackup.csvf) {
					workbook = gp.saveCSV(destinationPath);
				}
			}

			else {

				File destinationPath = new File(
						downloadGraphFile.getAbsolutePath().trim() + File.separator + validFileNameForWindows(selectedFolder));
				if (!destinationPath.exists()) {
					destinationPath.mkdirs();

				}

				// Any other file format gets only the destination directory.
				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, destinationPath);
				gp.run();

			}
		} else {

			String folderPath = null;
			String imapFolderPath = null;

			// IMAP-style servers: with hierarchy kept, the path is placed under imapFolderPath.
			// Both kinds of separator become the server delimiter, so with "." the path
			// "Root\Inbox/Work" becomes "Root.Inbox.Work". The path returned by createImapFolders
			// becomes the GraphBackup destination.
			if (EmailWizardApplication.outputSource.equalsIgnoreCase("AOL")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("AWS")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("Gmail")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("YAHOO")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("Yandex_Mail")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("Zoho_Mail")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("iCloud_Mail")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("IMAP")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("Hostgator")) {
				System.out.println("EmailWizardApplication.imapFolderPath :: " + EmailWizardApplication.imapFolderPath);

				WelveVo ai = new WelveVo();

				if (EmailWizardApplication.chckbxMaintainFolderHierarchy.isSelected()) {

					folderPath = EmailWizardApplication.imapFolderPath + File.separator + selectedFolder;
				} else {
					folderPath = selectedFolder;

				}

				String delimiter = null;
				try {
					delimiter = EmailWizardApplication.clientforimap_Output.getDelimiter();

					folderPath = folderPath.replace("\\", delimiter).replace("/", delimiter);

					imapFolderPath = ai.createImapFolders(folderPath, delimiter);
				} catch (Exception e) {
					// When folder creation fails, the method waits for the network, reconnects
					// once and then keeps retrying the connection, the delimiter lookup and the
					// folder creation until one attempt completes.
					e.printStackTrace();
					ExceptionHandler eh = new ExceptionHandler(e);
					String exceStr = eh.exceptionToString(e);
					EmailWizardApplication.logger1.warning("Exception : " + exceStr);
					ImapEmailBackUp.logger.error("Connection break creating a folder .", exceStr);

					EmailWizardApplication.lblNoInternetConnection.setVisible(true);
					// code to check internet connection
					while (ImapEmailBackUp.checkInternet() != true) {

					}
					try {
						EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication
								.outputImapConnection();
						EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output
								.createConnection();

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					EmailWizardApplication.lblNoInternetConnection.setVisible(false);
					boolean check = true;
					while (check) {
						try {
							EmailWizardApplication.clientforimap_Output = (ImapClient) EmailWizardApplication
									.outputImapConnection();
							EmailWizardApplication.iconnforimap_Output = EmailWizardApplication.clientforimap_Output
									.createConnection();
							delimiter = EmailWizardApplication.clientforimap_Output.getDelimiter();
							folderPath = folderPath.replace("\\", delimiter).replace("/", delimiter);
							imapFolderPath = ai.createImapFolders(folderPath, delimiter);
							check = false;
						} catch (Exception e1) {

							e1.printStackTrace();
						}
					}
				}

				folderPath = imapFolderPath;

				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, folderPath);
				gp.run();

			}

			// outputSource can match at most one of the two groups, so at most one server branch
			// runs; if it matches neither, server mode does nothing.
			if (EmailWizardApplication.outputSource.equalsIgnoreCase("Hotmail")
					|| EmailWizardApplication.outputSource.equalsIgnoreCase("Office365")) {
				if (EmailWizardApplication.chckbxMaintainFolderHierarchy.isSelected()) {

					folderPath = EmailWizardApplication.imapFolderPath + File.separator + selectedFolder;
				} else {
					folderPath = selectedFolder;

				}
				// The path uses "/" between levels, so "Root\Inbox" becomes "Root/Inbox" before
				// createFolderHotmail creates it in the destination mailbox.
				folderPath = folderPath.replace("\\", "/");

				HotmailBacup.createFolderHotmail(EmailWizardApplication.graphClientDestination, folderPath);

				GraphBackup gp = new GraphBackup(graphClient, selectedFolder, folderPath);
				gp.run();

			}

		}

	}

	/**
	 * A path with "/" is rebuilt with backslashes and each part sanitized, so "Inbox/Work Items"
	 * becomes "Inbox\Work-Items". Exceptions in that branch are swallowed, and pstfolderInfo then
	 * keeps its earlier value.
	 */
	private static FolderInfo findOrCreateFolder(String folderPath) {
		String pstfoldername = "";

		if (folderPath.contains("/")) {
			String[] parts = folderPath.split("/");
			for (int i = 0; i < parts.length; i++) {
				if (i == 0) {
					pstfoldername = validFileNameForWindows(parts[i]);
				} else {
					pstfoldername += "\\" + validFileNameForWindows(parts[i]);
				}
			}

			if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()) {
				boolean checkFolders = false;
				try {
					if (checkFolders == false) {
						// In both branches getDisplayName() is called on the lookup result. A null
						// result throws NullPointerException, which sets checkFolders, while a
						// found folder is reused as it is.
						if (EmailWizardApplication.pst.getRootFolder().getSubFolder(pstfoldername, true) != null) {

							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.getSubFolder(pstfoldername, true);
							EmailWizardApplication.pstfolderInfo.getDisplayName();
						} else {
							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.getSubFolder(pstfoldername, true);
							EmailWizardApplication.pstfolderInfo.getDisplayName();
						}

					}
				} catch (Exception e) {
					checkFolders = true;
				}
				if (checkFolders) {
					try {
						if (EmailWizardApplication.pst.getRootFolder().getSubFolder(pstfoldername, true) != null) {
							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.getSubFolder(pstfoldername, true);
							// If the found folder's display name is not exactly pstfoldername, a
							// new subfolder is added and used instead.
							if (!EmailWizardApplication.pstfolderInfo.getDisplayName().equals(pstfoldername)) {

								EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
										.addSubFolder(pstfoldername, true);
							}

						} else {

							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.addSubFolder(pstfoldername, true);

						}

					} catch (Exception e) {
					}
				}
			} else {

				// Without skip-previously, an existing folder with the exact display name is
				// reused; otherwise a new one is added.
				try {
					if (EmailWizardApplication.pst.getRootFolder().getSubFolder(pstfoldername, true) != null) {
						EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
								.getSubFolder(pstfoldername, true);
						if (!EmailWizardApplication.pstfolderInfo.getDisplayName().equals(pstfoldername)) {

							EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
									.addSubFolder(pstfoldername, true);
						}

					} else {

						EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
								.addSubFolder(pstfoldername, true);

					}

				} catch (Exception e) {
				}

			}
		} else {
			if (EmailWizardApplication.chckbxSkipMigratedPreviously.isSelected()) {
				boolean checkFolders = false;
				try {
					if (checkFolders == false) {

						// A missing folder makes getDisplayName() throw on null, which leads to
						// addSubFolder below.
						EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
								.getSubFolder(folderPath, true);
						EmailWizardApplication.pstfolderInfo.getDisplayName();
						System.out.println(EmailWizardApplication.pstfolderInfo.getDisplayName());

					}
				} catch (Exception e) {
					checkFolders = true;
				}
				if (checkFolders) {
					EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
							.addSubFolder(folderPath, true);
				}
			} else {

				// Without skip-previously, a single-name path always adds a subfolder. Any
				// exception here goes to the caller.
				EmailWizardApplication.pstfolderInfo = EmailWizardApplication.pst.getRootFolder()
						.addSubFolder(folderPath, true);
				System.out.println(EmailWizardApplication.pstfolderInfo.getDisplayName());
			}

		}
		// Returns the same shared field that this method has just set.
		return EmailWizardApplication.pstfolderInfo;
	}

	/**
	 * Returns the text before the last backslash: "A\B\C" gives "A\B", "A\" gives "A", and a path
	 * with no backslash is returned unchanged.
	 */
	public static String getInitialFolder(String path) {
		int index = path.lastIndexOf('\\');
		if (index == -1) {
			return path;
		}
		return path.substring(0, index);
	}

	/**
	 * Returns the text after the last "/": "A/B" gives "B", while a path with no "/" or ending in
	 * "/" gives "".
	 */
	public static String remainingPart(String path) {
		int index = path.lastIndexOf('/');
		if (index == -1 || index == path.length() - 1) {
			return "";
		}
		return path.substring(index + 1);
	}

	/**
	 * Replaces each of : * ? " < > | and each whitespace run with "-", so " Sent Items?" becomes
	 * "-Sent-Items-". Slashes and backslashes are kept, so a path keeps its levels.
	 */
	public static String validFileNameForWindows(String strName) {
		// Handle restricted characters for Windows
		String strLegalName = strName.replaceAll("[:*?\"<>|]", "-").replaceAll("\\s+", "-"); // Replace spaces with `-`

		// Trim spaces from the beginning and end
		strLegalName = strLegalName.trim();

		return strLegalName;
	}

	/**
	 * Tries "<dir>/<dir>.mbx" first, then "_1", "_2" and so on; for a directory "Inbox" where
	 * Inbox.mbx exists, the result is Inbox_1.mbx.
	 */
	private static File getUniqueMboxFile(File destinationPath) {
		String baseName = destinationPath.getName(); // Extract folder name
		File mboxFile = new File(destinationPath, baseName + ".mbx"); // Initial file name

		// Check for existing files and increment the name if needed
		int count = 1;
		while (mboxFile.exists()) {
			mboxFile = new File(destinationPath, baseName + "_" + count + ".mbx");
			count++;
		}

		return mboxFile;
	}
}
