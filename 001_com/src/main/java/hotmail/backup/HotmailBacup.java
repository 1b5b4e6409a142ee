/*
 * Copies mail into an Outlook or Hotmail mailbox through Microsoft Graph. createFolderHotmail
 * makes sure each segment of a slash-separated folder path exists and caches the path-to-id
 * mappings. convertMapiMessageToGraphMessage turns an Aspose MailMessage into a Graph Message, and
 * appendMessageGraphClient or appendGraphMessage posts it to a folder id, with attachments
 * uploaded afterwards against the new message id. The static foldercheck flag links these steps:
 * createFolderHotmail sets it for the current path and the converter reads it, so folder creation
 * for a path must run before its messages are converted. Throttled requests sleep and retry, and
 * token failures rebuild the Graph client from stored credentials.
 */
package hotmail.backup;

import com.TallaVo.auth.Credentials;
import com.TallaVo.auth.HotmailAuth;
import com.TallaVo.auth.Office365Auth;
import com.TallaVo.auth.SqLiteConnect;
import com.aspose.email.Attachment;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipient;
import com.download.email.ImapEmailBackUp;
import com.exceptions.ExceptionHandler;
import com.main.AuthenticationUsingClientIdAndSecreat;
import com.main.EmailWizardApplication;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.BodyType;
import com.microsoft.graph.models.EmailAddress;
import com.microsoft.graph.models.FileAttachment;
import com.microsoft.graph.models.ItemBody;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.Recipient;
import com.microsoft.graph.models.SingleValueLegacyExtendedProperty;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.SingleValueLegacyExtendedPropertyCollectionPage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public class HotmailBacup {

	/**
	 * Returns the text after the last '/', e.g. "Inbox/Work" gives "Work" and "Inbox" gives
	 * itself; because split drops trailing empty strings, "Inbox/Work/" also gives "Work".
	 */
	public static String getLastFolder(String str) {
		String[] source = str.split("/");
		return source[source.length-1];
	}

	// Set when the target path contains a Drafts folder; messages there keep their draft state
	public static boolean foldercheck = false;

	/**
	 * Walks the path one segment at a time, building keys such as "Inbox", then "Inbox/Work", and
	 * looks each key up in folderMapGraph. A cached id becomes the next parent; otherwise the
	 * segment is created under the previous segment's id, or at the mailbox root for the first
	 * segment, and its new id is cached. Keying by full path lets folders with the same name under
	 * different parents coexist.
	 */
	public static void createFolderHotmail(GraphServiceClient<Request> graphClient, String folderPath) {
		try {
			// Reset on each call so the flag describes only this path; a segment named Drafts in
			// any case sets it, even when nested.
			foldercheck = false;
			String[] folderNames = folderPath.split("/");
			String currentParentFolderId = null;
			StringBuilder fullPath = new StringBuilder();
			// This value is never changed below, so each throttled wait is 2^2 = 4 seconds rather
			// than growing.
			int retryCount = 2;
			for (int i = 0; i < folderNames.length; i++) {
				String folderName = folderNames[i];
				if ("Drafts".equalsIgnoreCase(folderName)) {
					foldercheck = true;				
				}
				if (fullPath.length() > 0) {
					fullPath.append("/");
				}
				fullPath.append(folderName);
				String fullPathKey = fullPath.toString();
				System.out.println("Folder Path : " + fullPathKey);

				if (!EmailWizardApplication.folderMapGraph.containsKey(fullPathKey)) {
					MailFolder mailFolder = new MailFolder();
					mailFolder.displayName = folderName;

					MailFolder createdFolder = null;
					// Only a successful post or an exception that escapes the catch leaves this
					// loop.
					while (true) {
						try {
							if (currentParentFolderId == null) {
								createdFolder = graphClient.users(EmailWizardApplication.output_userName).mailFolders()
										.buildRequest().post(mailFolder);
							} else {
								createdFolder = graphClient.users(EmailWizardApplication.output_userName)
										.mailFolders(currentParentFolderId).childFolders().buildRequest()
										.post(mailFolder);
							}
							break;

						} catch (com.microsoft.graph.http.GraphServiceException e) {
							ExceptionHandler eh = new ExceptionHandler(e);
							String exceStr = eh.exceptionToString(e);
							EmailWizardApplication.logger1.warning("Exception : " + exceStr);
							ImapEmailBackUp.logger.error("Connection break while processing emails.", exceStr);
							int waitTimeInSeconds = (int) Math.pow(2, retryCount);
							if (e.getResponseCode() == 429 || eh.tooManyRequestGraph()) {
								// Throttled: wait and retry
								EmailWizardApplication.lblNoInternetConnection.setVisible(true);
								Thread.sleep(waitTimeInSeconds * 1000L);
								EmailWizardApplication.lblNoInternetConnection.setVisible(false);
							} else {
								// Non-throttling errors wait 10 seconds and go through the
								// reauthentication path; the same post is tried again with the
								// rebuilt client only when one was built, otherwise creation ends.
								Thread.sleep(10000L);
								// May store a client built from fresh credentials in
								// EmailWizardApplication.graphClientDestination; that method's
								// change to its own parameter is not seen here, which is why the
								// shared field is read back below.
								handleFolderCreationError(e, folderName,graphClient);
								if (!eh.uploadOneDriveFiles() && !eh.tokenExpired()) {
									// The rethrown exception reaches the outer catch, so the
									// remaining segments are not created and the cache is not
									// saved in this call.
									throw e;
								}
								graphClient = EmailWizardApplication.graphClientDestination;
							}
						}
					}
					// createdFolder is read only after a successful post, since every other exit
					// from the loop is a throw.
					String createdFolderid = createdFolder.id;
					System.out.println("Folder created: " + fullPathKey);
					EmailWizardApplication.folderMapGraph.put(fullPathKey, createdFolderid);
					currentParentFolderId = createdFolderid;

				} else {
					currentParentFolderId = EmailWizardApplication.folderMapGraph.get(fullPathKey);
					System.out.println("Folder already exists: " + fullPathKey);
				}
			}
			// Persists the whole path cache once, after all segments succeed, for the graph table
			// and target user.
			SkipMigratedPreviously.save(EmailWizardApplication.folderMapGraph, EmailWizardApplication.graphTableName,
					EmailWizardApplication.output_userName);

		} catch (Exception e) {
			System.err.println("Unexpected error: " + e.getMessage());
		}
	}

	/**
	 * Builds a new Graph client only when the error is classified as an upload or expired-token
	 * failure; other errors are just logged. The new client is assigned to the local parameter and
	 * then stored in EmailWizardApplication.graphClientDestination, which is how callers receive
	 * it.
	 */
	private static void handleFolderCreationError(Exception e, String folderName, GraphServiceClient<Request> graphClient)
			throws Exception {
		
		System.err.println("Error creating folder: " + folderName);
		e.printStackTrace();
		ExceptionHandler eh = new ExceptionHandler(e);
		String exceStr = eh.exceptionToString(e);
		EmailWizardApplication.logger1.warning("Exception: " + exceStr);
		ImapEmailBackUp.logger.error("Connection break creating a folder.", exceStr);
		if (eh.uploadOneDriveFiles() || eh.tokenExpired()) {
			// Spins without sleeping until checkInternet reports a connection.
			while (true) {
				if (ImapEmailBackUp.checkInternet()) {
					break;
				}
			}

			Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.output_userName);
			Object authInstance = null;
			String value = cre.getExpire();
			if (value == null) {
				throw new NullPointerException("Expire is null");
			}
			// The stored expiry is in seconds; e.g. "1000" becomes 1,000,000 ms, and the token is
			// refreshed once the current time passes 1,000,000 − 300,000 = 700,000 ms.
			long expire = Long.parseLong(value) * 1000;

			if (EmailWizardApplication.outputSource.equalsIgnoreCase("Office365")) {
				authInstance = Office365Auth.getInstance();

				// Tenant login uses the client id, secret and tenant id and does not read the
				// stored tokens.
				if (AuthenticationUsingClientIdAndSecreat.isOfficeLoginWithTenant) {
					graphClient = ((Office365Auth) authInstance).loginGraphWithOffice365(
							AuthenticationUsingClientIdAndSecreat.clientid1,
							AuthenticationUsingClientIdAndSecreat.secreteValue1,
							AuthenticationUsingClientIdAndSecreat.tenateId1);

				} else {
					String accessToken = null;
					// Refresh the token if it expires within five minutes
					if (System.currentTimeMillis() > expire - (5 * 60 * 1000)) {
						String refreshToken = cre.getRefreshToken();
						accessToken = ((Office365Auth) authInstance).getAccessTokenUsingRefreshToken(refreshToken);

					} else {
						accessToken = cre.getAccessToken();
					}

					graphClient = ((Office365Auth) authInstance).getGraphClient(accessToken);
				}
			} else {
				// For any other output source no client is built, and the unchanged client passed
				// in is stored back below.
				if (EmailWizardApplication.outputSource.equalsIgnoreCase("Hotmail")) {
					authInstance = HotmailAuth.getInstance();

					String accessToken = null;
					if (System.currentTimeMillis() > expire - (5 * 60 * 1000)) {
						String refreshToken = cre.getRefreshToken();
						accessToken = ((HotmailAuth) authInstance).getAccessTokenUsingRefreshToken(refreshToken);
					} else {
						accessToken = cre.getAccessToken();
					}

					graphClient = ((HotmailAuth) authInstance).getGraphClient(accessToken);
				}
			}
			EmailWizardApplication.graphClientDestination = graphClient;
		}
	}

	/**
	 * Reads each Aspose attachment fully into memory and posts it as a Graph file attachment to a
	 * message that already exists. Failures are handled per attachment: an upload-classified error
	 * rebuilds a client and retries the same index, while any other error skips that attachment
	 * and moves on.
	 */
	public static void appendAttachmentsToGraphMessage(GraphServiceClient<Request> graphClient, String messageId,
			AttachmentCollection attachments) {
		try {
			// Size is read once; a retry resets the index with i--, so this bound stays valid.
			int size = attachments.size();
			for (int i = 0; i < size; i++) {
				try {
					Attachment attachment = attachments.get_Item(i);

					FileAttachment graphAttachment = new FileAttachment();
					graphAttachment.name = attachment.getName();
					try (InputStream inputStream = attachment.getContentStream();
							ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
						// Copies in 1 KB chunks; e.g. a 2,500-byte attachment takes reads of 1024,
						// 1024 and 452 bytes before -1.
						byte[] buffer = new byte[1024];
						int bytesRead;

						// If reading fails, the catch below rethrows, so nothing is posted and the
						// failure goes to this attachment's catch.
						while ((bytesRead = inputStream.read(buffer)) != -1) {
							byteArrayOutputStream.write(buffer, 0, bytesRead);
						}

						graphAttachment.contentBytes = byteArrayOutputStream.toByteArray();
					} catch (IOException e) {
						e.printStackTrace();
						throw e;
					}

					// The @odata.type value tells Graph which attachment subtype is being posted.
					graphAttachment.oDataType = "#microsoft.graph.fileAttachment";
					// Throttle waits grow as 2^retry seconds (4, 8, 16 and so on), with no limit
					// on attempts.
					int retry=2;
					while (true)
						try {
							graphClient.users(EmailWizardApplication.output_userName).messages(messageId).attachments()
									.buildRequest().post(graphAttachment);
							break;
						} catch (com.microsoft.graph.http.GraphServiceException e) {
							if (e.getResponseCode() == 429) {
								// Throttled: back off exponentially and retry
								EmailWizardApplication.lblNoInternetConnection.setVisible(true);
								int waitTimeInSeconds = (int) Math.pow(2, retry);
								Thread.sleep(waitTimeInSeconds * 1000L); 
								retry++;
								EmailWizardApplication.lblNoInternetConnection.setVisible(false);
							} else {
								// Other Graph errors end the retry and go to this attachment's
								// catch, so the attachment is not reported as added.
								throw e;
							}
						}
					System.out.println("Attachment added: " + graphAttachment.name);
					// The label shows the zero-based index, so the first file appears as "Saving
					// Attachment 0_" followed by its name.
					EmailWizardApplication.downloadingFileName.setText("Saving Attachment "+i+"_"+attachment.getName());

				} catch (Exception e) {
					e.printStackTrace();
					ExceptionHandler eh = new ExceptionHandler(e);
					// Only upload-classified errors trigger a reconnect and retry; other failures
					// fall through, leaving this attachment out.
					if (eh.uploadOneDriveFiles()) {
						while (true) {
							if (ImapEmailBackUp.checkInternet()) {
								break;
							}
						}

						Object ins = null;
						String value = null;
						String accessToken = null;
						Credentials cre = SqLiteConnect.getCredentials(EmailWizardApplication.output_userName);
						value = cre.getExpire();
						if (value == null) {
							// Thrown from inside the catch, this reaches the outer catch below and
							// ends the whole attachment loop.
							throw new NullPointerException("Value is null");
						}

						long expire = Long.parseLong(value) * 1000;

						if (EmailWizardApplication.outputSource.equalsIgnoreCase("Office365")) {
							ins = Office365Auth.getInstance();
							if (AuthenticationUsingClientIdAndSecreat.isOfficeLoginWithTenant) {
								graphClient = ((Office365Auth) ins).loginGraphWithOffice365(
										AuthenticationUsingClientIdAndSecreat.clientid1,
										AuthenticationUsingClientIdAndSecreat.secreteValue1,
										AuthenticationUsingClientIdAndSecreat.tenateId1);
							} else {
								if (System.currentTimeMillis() > expire - (5 * 60 * 1000)) {
									String ref = cre.getRefreshToken();
									accessToken = ((Office365Auth) ins).getAccessTokenUsingRefreshToken(ref);
								} else {
									accessToken = cre.getAccessToken();
								}

								graphClient = ((Office365Auth) ins).getGraphClient(accessToken);
							}
						} else {
							// Any source other than Office365 is treated as Hotmail here, whereas
							// handleFolderCreationError checks for Hotmail explicitly.
							ins = HotmailAuth.getInstance();
							if (System.currentTimeMillis() > expire - (5 * 60 * 1000)) {
								String ref = cre.getRefreshToken();
								accessToken = ((HotmailAuth) ins).getAccessTokenUsingRefreshToken(ref);
							} else {
								accessToken = cre.getAccessToken();
							}

							// The rebuilt client is local to this call; callers keep the client
							// they passed in.
							graphClient = ((HotmailAuth) ins).getGraphClient(accessToken);
						}
						// Retry the same attachment with the refreshed client
						i--;
					}

				}
			}
		} catch (Exception e) {
			System.err.println("Error adding attachments: " + e.getMessage());
		}
	}

	/**
	 * Saves the whole attachment into memory and wraps the bytes in a new stream; returns null on
	 * any failure, so callers need a null check.
	 */
	public static InputStream convertAsposeAttachmentToStream(Attachment attachment) {
		try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
			attachment.save(outputStream);

			return new ByteArrayInputStream(outputStream.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error converting attachment to stream: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Posts the message to the folder, then uploads the Aspose attachments against the returned
	 * message id, since attachments are added to a message that already exists. A null folder id
	 * only logs and posts nothing.
	 */
	public static void appendMessageGraphClient(String folderId, MailMessage mailMessage, Message msg,
			GraphServiceClient<Request> graphClient) throws Exception {
		if (folderId != null) {

			Message ms = null;
			int retry = 2; 
			while (true) {
				try {
					ms = graphClient.users(EmailWizardApplication.output_userName).mailFolders(folderId).messages()
							.buildRequest().post(msg);
					break;

				} catch (com.microsoft.graph.http.GraphServiceException e) {
					e.printStackTrace();
					ExceptionHandler eh = new ExceptionHandler(e);

					// Throttled posts wait 4, 8, 16 and more seconds with no attempt limit; any
					// other Graph error stops retrying.
					if (e.getResponseCode() == 429 || eh.tooManyRequestGraph()) {
						EmailWizardApplication.lblNoInternetConnection.setVisible(true);
						int waitTimeInSeconds = (int) Math.pow(2, retry);
						Thread.sleep(waitTimeInSeconds * 1000L); 
						retry++;
						EmailWizardApplication.lblNoInternetConnection.setVisible(false);
					} else {
						break;
					}
				}

			}
			AttachmentCollection attachments = mailMessage.getAttachments();
			String messageId = ms.id;
			if (mailMessage.getAttachments().size() > 0) {
				// Passes the same client; any client that method rebuilds does not come back to
				// this caller.
				appendAttachmentsToGraphMessage(graphClient, messageId, attachments);
			}
			
			System.out.println("Message appended to the folder with ID: " + folderId);
		} else {
			System.out.println("Folder ID not found or folder creation failed.");
		}

	}

	/**
	 * Posts through the shared EmailWizardApplication.graphClientDestination rather than a passed
	 * client and returns true on success. Only ErrorQuotaExceeded is retried: up to five attempts,
	 * with waits of 5, 10, 20, 40 and 80 seconds, and after the fifth failure the loop ends once
	 * its wait is done and false is returned. Any other Graph error, or an interrupt, returns
	 * false at once.
	 */
	public static boolean appendGraphMessage(String folderId, Message message) throws Exception {
		int maxRetries = 5;
		int retryDelay = 5;
		int attempt = 1;

		while (attempt <= maxRetries) {
			try {
				EmailWizardApplication.graphClientDestination.users(EmailWizardApplication.output_userName)
						.mailFolders(folderId).messages().buildRequest().post(message);

				System.out.println("Message uploaded successfully.");
				return true;

			} catch (com.microsoft.graph.http.GraphServiceException e) {
				if (e.getServiceError() != null && e.getServiceError().code.equals("ErrorQuotaExceeded")) {
					System.out.println("Quota exceeded. Retrying in " + retryDelay + " seconds...");
					try {
						TimeUnit.SECONDS.sleep(retryDelay);
						retryDelay *= 2;
						attempt++;
					} catch (InterruptedException ie) {
						// Restores the interrupt flag so code further up the thread still sees the
						// interrupt.
						Thread.currentThread().interrupt();
						break;
					}
				} else {
					e.printStackTrace();
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Goes through MapiMessage to read the subject, body, sender, typed recipients and delivery
	 * time, and copies them into a new Graph Message. Whether the MAPI flag and time properties
	 * are attached depends on the static foldercheck set by the last createFolderHotmail call.
	 */
	public static Message convertMapiMessageToGraphMessage(MailMessage msg) {
		final MapiMessage mapiMessage = MapiMessage.fromMailMessage(msg);
		Message graphMessage = new Message();

		graphMessage.subject = mapiMessage.getSubject();

		ItemBody body = new ItemBody();
		body.contentType = BodyType.HTML;
		// Uses the HTML body when present, otherwise the plain body under the same HTML content
		// type.
		body.content = mapiMessage.getBodyHtml() != null ? mapiMessage.getBodyHtml() : mapiMessage.getBody();
		graphMessage.body = body;

		Recipient fromRecipient = new Recipient();
		EmailAddress fromEmail = new EmailAddress();
		fromEmail.address = mapiMessage.getSenderEmailAddress();
		fromRecipient.emailAddress = fromEmail;
		graphMessage.from = fromRecipient;

		// Recipient types: 1 = To, 2 = Cc, 3 = Bcc
		graphMessage.toRecipients = new ArrayList<>();
		// Each recipient lands in at most one of the three lists by its type; recipients of any
		// other type are not copied.
		for (MapiRecipient recipient : mapiMessage.getRecipients()) {
			if (recipient.getRecipientType() == 1) {
				Recipient toRecipient = new Recipient();
				EmailAddress toEmail = new EmailAddress();
				toEmail.address = recipient.getEmailAddress();
				toRecipient.emailAddress = toEmail;
				graphMessage.toRecipients.add(toRecipient);
			}
		}

		graphMessage.ccRecipients = new ArrayList<>();
		for (MapiRecipient recipient : mapiMessage.getRecipients()) {
			if (recipient.getRecipientType() == 2) {
				Recipient ccRecipient = new Recipient();
				EmailAddress ccEmail = new EmailAddress();
				ccEmail.address = recipient.getEmailAddress();
				ccRecipient.emailAddress = ccEmail;
				graphMessage.ccRecipients.add(ccRecipient);
			}
		}

		graphMessage.bccRecipients = new ArrayList<>();
		for (MapiRecipient recipient : mapiMessage.getRecipients()) {
			if (recipient.getRecipientType() == 3) {
				Recipient bccRecipient = new Recipient();
				EmailAddress bccEmail = new EmailAddress();
				bccEmail.address = recipient.getEmailAddress();
				bccRecipient.emailAddress = bccEmail;
				graphMessage.bccRecipients.add(bccRecipient);
			}
		}

		// The received time is the delivery time at UTC offset; without a delivery time it stays
		// unset.
		if (mapiMessage.getDeliveryTime() != null) {
			Instant deliveryInstant = mapiMessage.getDeliveryTime().toInstant();
			OffsetDateTime receivedDateTime = deliveryInstant.atOffset(ZoneOffset.UTC);
			graphMessage.receivedDateTime = receivedDateTime;
		}
		
		// Outside Drafts, set the message flags and submit/delivery times so the item is stored as a sent/received message
		if (!foldercheck) {
			Date deliveryTime = null;

			if (mapiMessage.getDeliveryTime() != null) {
				deliveryTime = mapiMessage.getDeliveryTime();
			}
		
			// Without a delivery time both time properties are skipped and only the flag property
			// is sent.
			String iso8601Date = deliveryTime != null ? formatDateToIso8601(deliveryTime) : null;

			List<SingleValueLegacyExtendedProperty> extendedProperties = new ArrayList<>();

			SingleValueLegacyExtendedProperty prop1 = new SingleValueLegacyExtendedProperty();
			prop1.id = "Integer 0x0E07";
			prop1.value = "1";
			extendedProperties.add(prop1);

			SingleValueLegacyExtendedProperty prop2 = new SingleValueLegacyExtendedProperty();
			prop2.id = "SystemTime 0x0039";
			prop2.value = iso8601Date;
			if (iso8601Date != null) {
				extendedProperties.add(prop2);
			}

			SingleValueLegacyExtendedProperty prop3 = new SingleValueLegacyExtendedProperty();
			prop3.id = "SystemTime 0x0E06";
			prop3.value = iso8601Date;
			if (iso8601Date != null) {
				extendedProperties.add(prop3);
			}

			// Wraps the list as a single-page collection with no next-page request.
			graphMessage.singleValueExtendedProperties = new SingleValueLegacyExtendedPropertyCollectionPage(
					extendedProperties, null);
		}
		// Logs the source message's draft flag only; it does not affect the returned message.
		System.out.println("msg.isDraft() : " + msg.isDraft());

		return graphMessage;
	}

	/**
	 * Formats in UTC with millisecond precision; with a zero offset the XXX pattern prints "Z"
	 * rather than "+00:00". Each call builds a new formatter, so no formatter state is shared
	 * between threads.
	 */
	public static String formatDateToIso8601(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(date);
	}

}
