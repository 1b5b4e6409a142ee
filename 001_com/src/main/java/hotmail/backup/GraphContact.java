/*
 * Backs up a mailbox's contacts through the Microsoft Graph client into vCard files on disk.
 * getContactFolders pages through top-level contact folders and mirrors each one as a directory.
 * It then either saves the folder's contacts with getDefaultContacts or descends with
 * getChildFolder. Contacts are fetched 100 at a time with top and skip, and saveContactAsVCard
 * maps each one to an Aspose MapiContact and writes a .vcf file. The static limitContact and the
 * application's demo and stop flags end every loop. On errors, ExceptionHandler decides whether
 * GraphBackup supplies a new client and the step is retried.
 */
package hotmail.backup;

import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactElectronicAddress;
import com.aspose.email.MapiContactPhoto;
import com.aspose.email.MapiContactPhysicalAddress;
import com.exceptions.ExceptionHandler;
import com.main.EmailWizardApplication;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.Contact;
import com.microsoft.graph.models.ContactFolder;
import com.microsoft.graph.models.EmailAddress;
import com.microsoft.graph.models.PhysicalAddress;
import com.microsoft.graph.requests.ContactCollectionPage;
import com.microsoft.graph.requests.ContactFolderCollectionPage;
import com.microsoft.graph.requests.GraphServiceClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class GraphContact {

	/**
	 * Static, so it is shared by all instances and by all three traversal methods. The value 15
	 * makes each while loop stop when the demo flag is set. It is cleared at the start of
	 * getContactFolders and of every getDefaultContacts call.
	 */
	public static int limitContact = 0;
	/**
	 * Page size passed to top(). It is also the step for every skip offset, so a short page still
	 * moves the offset by 100.
	 */
	public final int ITEM_PER_PAGE = 100;
	/**
	 * Skip position inside the folder being listed by getDefaultContacts. Each call to that method
	 * restarts it at zero.
	 */
	public int offsets = 0;

	public void getDefaultContacts(GraphServiceClient<Request> client, String folderId, String folderPath) {

		try {
			// Both counters restart for each folder. Because limitContact is static, this also
			// clears a demo limit reached in an earlier folder.
			offsets = 0;
			limitContact =0;
			// Creates the target directory and any missing parents before the first vCard is
			// written.
			new File(folderPath).mkdirs();
			ContactCollectionPage contactPage = null;

			// A null folderId reads the default contacts list instead of a named folder.
			if (folderId != null) {

				contactPage = client.me().contactFolders(folderId).contacts().buildRequest().top(ITEM_PER_PAGE).get();

			} else {

				contactPage = client.me().contacts().buildRequest().top(ITEM_PER_PAGE).get();
			}

			while (contactPage != null) {

				// && binds tighter than ||, so this reads (demo limit reached) or (stop
				// requested). The stop flag ends the loop even when demo is off.
				if (limitContact == 15 && EmailWizardApplication.demo || EmailWizardApplication.stop) {
					break;
				}
				try {

					List<Contact> contacts = contactPage.getCurrentPage();

					for (int i = 0; i < contacts.size(); i++) {

						// In demo mode this ends the page at index 15, so indices 0 to 14 (15
						// contacts) are saved. limitContact then becomes 15, which the while check
						// sees.
						if (checkStopAndDemo(i, 15)) {
							break;
						}

						Contact contact = null;

						try {

							contact = contacts.get(i);

							// offsets + i is the contact's position across pages. For example, the
							// fourth contact of the second page gets 100 + 3 = 103, which becomes
							// the file name suffix.
							saveContactAsVCard(contact, client, offsets + i, folderPath);
						} catch (Exception e) {
							e.printStackTrace();

							ExceptionHandler eh = new ExceptionHandler(e);

							// The client is replaced only when the handler accepts the error;
							// otherwise this contact is skipped and the loop goes on.
							if (eh.uploadOneDriveFiles()) {

								GraphBackup gp = new GraphBackup();
								gp.connectionHandle(e);
								client = gp.graphClientInput;
								// Steps the index back so the same contact is tried again with the
								// new client.
								i--;
							}
						}
					}
					offsets = offsets + ITEM_PER_PAGE;

					// getNextPage only signals that more data exists. The next request is rebuilt
					// with skip(offsets), so it can be issued on whichever client is current after
					// a reconnect.
					if (contactPage.getNextPage() != null) {

						if (folderId != null) {

							contactPage = client.me().contactFolders(folderId).contacts().buildRequest()
									.top(ITEM_PER_PAGE).skip(offsets).get();

						} else {

							contactPage = client.me().contacts().buildRequest().top(ITEM_PER_PAGE).skip(offsets).get();
						}
					} else {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();

					// Errors reaching here come from reading the page or fetching the next one,
					// and reconnection happens without consulting ExceptionHandler. The refetch
					// uses the current offsets, so a failed next-page fetch is repeated rather
					// than the finished page.
					GraphBackup gp = new GraphBackup();
					gp.connectionHandle(e);
					client = gp.graphClientInput;

					if (folderId != null) {

						contactPage = client.me().contactFolders(folderId).contacts().buildRequest().top(ITEM_PER_PAGE)
								.skip(offsets).get();

					} else {

						contactPage = client.me().contacts().buildRequest().top(ITEM_PER_PAGE).skip(offsets).get();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			ExceptionHandler eh = new ExceptionHandler(e);

			if (eh.uploadOneDriveFiles()) {

				GraphBackup gp = new GraphBackup();
				gp.connectionHandle(e);
				client = gp.graphClientInput;

				// The retry restarts this folder from its first page, because offsets is reset at
				// the top of the method.
				getDefaultContacts(client, folderId, folderPath);
			}
		}
	}

	public void getContactFolders(GraphServiceClient<Request> client, String path) {

		// Local skip counter for the folder listing, kept apart from the field that
		// getDefaultContacts resets.
		int offset = 0;
		limitContact = 0;

		try {

			ContactFolderCollectionPage contctFolderPages = client.me().contactFolders().buildRequest()
					.top(ITEM_PER_PAGE).get();
			File saveFolder = null;

			String savePath = "";

			while (contctFolderPages != null) {

				// A demo limit reached while saving one folder's contacts also ends the whole
				// folder walk here.
				if (limitContact == 15 && EmailWizardApplication.demo || EmailWizardApplication.stop) {
					break;
				}

				List<ContactFolder> folders = contctFolderPages.getCurrentPage();

				for (int i = 0; i < folders.size(); i++) {

					try {

						// Here the index counts folders, so in demo mode at most 15 folders per
						// page are visited.
						if (checkStopAndDemo(i, 15)) {
							break;
						}

						ContactFolder contactFolder = folders.get(i);
						System.out.println(contactFolder.displayName);

						// When childFolders is null, the folder's contacts are saved into its
						// directory. Otherwise only getChildFolder runs, which walks the
						// subfolders and does not fetch this folder's own contacts.
						if (contactFolder.childFolders == null) {

							// folderName keeps a display name from adding path levels; for example
							// "Work/Old" becomes "Work_Old".
							savePath = path + File.separator + folderName(contactFolder.displayName);
							saveFolder = new File(savePath);

							if (!saveFolder.exists()) {
								saveFolder.mkdirs();
							}

							String folderId = contactFolder.id;

							getDefaultContacts(client, folderId, saveFolder.getAbsolutePath());
						} else {

							savePath = path + File.separator + folderName(contactFolder.displayName);
							saveFolder = new File(savePath);

							if (!saveFolder.exists()) {
								saveFolder.mkdirs();
							}

							getChildFolder(client, contactFolder.id, saveFolder.getAbsolutePath());
						}

					} catch (Exception e) {
						e.printStackTrace();

						ExceptionHandler eh = new ExceptionHandler(e);

						if (eh.uploadOneDriveFiles()) {

							GraphBackup gp = new GraphBackup();
							gp.connectionHandle(e);
							client = gp.graphClientInput;
							// Retries the same folder with the new client.
							i--;
						}
					}
				}

				offset = offset + ITEM_PER_PAGE;

				if (contctFolderPages.getNextPage() != null) {

					try {

						contctFolderPages = client.me().contactFolders().buildRequest().top(ITEM_PER_PAGE).skip(offset)
								.get();
					} catch (Exception e) {
						e.printStackTrace();

						ExceptionHandler eh = new ExceptionHandler(e);

						// If the handler rejects the error, the walk ends after the folders
						// already processed.
						if (eh.uploadOneDriveFiles()) {

							GraphBackup gp = new GraphBackup();
							gp.connectionHandle(e);
							client = gp.graphClientInput;

							contctFolderPages = client.me().contactFolders().buildRequest().top(ITEM_PER_PAGE)
									.skip(offset).get();
						} else {
							break;
						}
					}
				} else {
					break;
				}
			}
		} catch (ClientException e) {
			e.printStackTrace();

			ExceptionHandler eh = new ExceptionHandler(e);

			// Only ClientException is caught at this level. The retry restarts the whole walk from
			// the first folder page, so folders already visited are saved again.
			if (eh.uploadOneDriveFiles()) {

				GraphBackup gp = new GraphBackup();
				gp.connectionHandle(e);
				client = gp.graphClientInput;

				getContactFolders(client, path);
			}
		}
	}

	/**
	 * Pages through the subfolders of folderId and creates a directory for each one under path. It
	 * saves the contacts of leaf folders and recurses into folders that have children, the same
	 * way getContactFolders treats top-level folders.
	 */
	private void getChildFolder(GraphServiceClient<Request> client, String folderId, String path) {

		try {
			File saveFolder = null;
			String savePath = "";
			// This local offsets shadows the field, which every getDefaultContacts call resets to
			// zero. Using the field would lose the subfolder position.
			int offsets = 0;

			ContactFolderCollectionPage contctFolderPages = client.me().contactFolders(folderId).childFolders()
					.buildRequest().top(ITEM_PER_PAGE).get();

			while (contctFolderPages != null) {

				if (limitContact == 15 && EmailWizardApplication.demo || EmailWizardApplication.stop) {
					break;
				}

				List<ContactFolder> folders = contctFolderPages.getCurrentPage();

				for (int i = 0; i < folders.size(); i++) {

					if (checkStopAndDemo(i, 15)) {
						break;
					}

					ContactFolder childfolder = folders.get(i);

					if (childfolder.childFolders == null) {

						savePath = path + File.separator + folderName(childfolder.displayName);
						saveFolder = new File(savePath);

						if (!saveFolder.exists()) {
							saveFolder.mkdirs();
						}

						String childId = childfolder.id;

						getDefaultContacts(client, childId, saveFolder.getAbsolutePath());

					} else {

						savePath = path + File.separator + folderName(childfolder.displayName);
						saveFolder = new File(savePath);

						if (!saveFolder.exists()) {
							saveFolder.mkdirs();
						}

						String childId = childfolder.id;

						// Recursion depth follows the nesting depth of the folders.
						getChildFolder(client, childId, saveFolder.getAbsolutePath());
					}
				}

				offsets = offsets + ITEM_PER_PAGE;

				if (contctFolderPages.getNextPage() != null) {
					contctFolderPages = client.me().contactFolders(folderId).childFolders().buildRequest()
							.top(ITEM_PER_PAGE).skip(offsets).get();
				} else {
					break;
				}
			}
		} catch (ClientException e) {
			// Only ClientException is handled, by printing it and ending this subtree. Other
			// exceptions propagate up to the per-folder catch in getContactFolders.
			e.printStackTrace();
		}
	}

	/**
	 * count is the contact's index across the folder's pages. It is appended to the file name so
	 * contacts with the same name get separate files.
	 */
	private void saveContactAsVCard(Contact contact, GraphServiceClient<Request> client, int count, String savedpath) {

		// A null entry is skipped, but the caller's index still advances, so the file numbering
		// leaves a gap.
		if (contact == null) {
			System.out.println("❌ Contact object is null, skipping processing.");
			return;
		}

		MapiContact mapiContact = new MapiContact();

		// Each setter runs inside a lambda, so a null Graph field leaves the MAPI field unset
		// instead of calling the setter with null.
		setIfNotNull(() -> mapiContact.getNameInfo().setDisplayName(contact.displayName), contact.displayName);
		setIfNotNull(() -> mapiContact.getNameInfo().setInitials(contact.initials), contact.initials);
		setIfNotNull(() -> mapiContact.getNameInfo().setNickname(contact.nickName), contact.nickName);
		setIfNotNull(() -> mapiContact.getNameInfo().setGivenName(contact.givenName), contact.givenName);
		setIfNotNull(() -> mapiContact.getNameInfo().setMiddleName(contact.middleName), contact.middleName);
		setIfNotNull(() -> mapiContact.getNameInfo().setSurname(contact.surname), contact.surname);

		if (contact.emailAddresses != null && !contact.emailAddresses.isEmpty()) {
			// index counts only non-null addresses, so null entries leave no gap. For [null, a, b,
			// c, d], a goes to Email1, b to Email2, c to Email3, and d is dropped.
			int index = 1;

			for (EmailAddress email : contact.emailAddresses) {
				if (email != null && email.address != null) {
					if (index == 1) {
						mapiContact.getElectronicAddresses().setEmail1(new MapiContactElectronicAddress(email.address));
					} else if (index == 2) {
						mapiContact.getElectronicAddresses().setEmail2(new MapiContactElectronicAddress(email.address));
					} else if (index == 3) {
						mapiContact.getElectronicAddresses().setEmail3(new MapiContactElectronicAddress(email.address));
					}
					index++;
				}

			}
		}

		setIfNotNull(() -> mapiContact.getTelephones().setMobileTelephoneNumber(contact.mobilePhone),
				contact.mobilePhone);
		// Only the first business and first home number are kept. setIfNotEmpty keeps get(0) from
		// running on a null or empty list.
		setIfNotEmpty(() -> mapiContact.getTelephones().setBusinessTelephoneNumber(contact.businessPhones.get(0)),
				contact.businessPhones);
		setIfNotEmpty(() -> mapiContact.getTelephones().setHomeTelephoneNumber(contact.homePhones.get(0)),
				contact.homePhones);

		setIfNotNull(() -> mapiContact.getPhysicalAddresses().setHomeAddress(addAddress(contact.homeAddress)),
				contact.homeAddress);
		setIfNotNull(() -> mapiContact.getPhysicalAddresses().setWorkAddress(addAddress(contact.businessAddress)),
				contact.businessAddress);
		setIfNotNull(() -> mapiContact.getPhysicalAddresses().setOtherAddress(addAddress(contact.otherAddress)),
				contact.otherAddress);

		setIfNotNull(() -> mapiContact.getProfessionalInfo().setTitle(contact.jobTitle), contact.jobTitle);
		setIfNotNull(() -> mapiContact.getProfessionalInfo().setCompanyName(contact.companyName), contact.companyName);
		setIfNotNull(() -> mapiContact.getProfessionalInfo().setDepartmentName(contact.department),
				contact.department);
		setIfNotNull(() -> mapiContact.getProfessionalInfo().setProfession(contact.profession), contact.profession);
		setIfNotNull(() -> mapiContact.getProfessionalInfo().setManagerName(contact.manager), contact.manager);

		setIfNotNull(() -> mapiContact.getPersonalInfo().setNotes(contact.personalNotes), contact.personalNotes);
		setIfNotNull(() -> mapiContact.getPersonalInfo().setSpouseName(contact.spouseName), contact.spouseName);

		if (contact.children != null && !contact.children.isEmpty()) {
			mapiContact.getPersonalInfo().setChildren(contact.children.toArray(new String[0]));
		}

		if (contact.birthday != null) {
			// Graph gives the birthday as an OffsetDateTime; going through its Instant produces
			// the java.util.Date the event setter takes.
			Date utilDate = Date.from(contact.birthday.toInstant());

			mapiContact.getEvents().setBirthday(utilDate);
		}

		try {
			if (contact.id != null && client != null) {
				// The photo needs a separate request per contact. Any failure here,
				// GraphServiceException included, is swallowed and the contact is saved without a
				// photo.
				InputStream photoStream = client.me().contacts(contact.id).photo().content().buildRequest().get();

				if (photoStream != null) {
					byte[] photoData = toByteArray(photoStream);

					if (photoData != null && photoData.length > 0) {
						MapiContactPhoto photo = new MapiContactPhoto(photoData, 0);

						mapiContact.setPhoto(photo);
					}
				}
			}
		} catch (GraphServiceException e) {
			int statusCode = e.getResponseCode();
		} catch (Exception e) {
		}

		try {
			// Every character outside ASCII letters and digits becomes "_". Example: "Ann
			// Lee-Smith" with count 4 gives "Ann_Lee_Smith_4.vcf". A null displayName becomes
			// "null", as in folderName.
			String safeName = String.valueOf(contact.displayName).replaceAll("[^a-zA-Z0-9]", "_");
			String filename = savedpath + File.separator + safeName + "_" + count + ".vcf";
			File saveFile = new File(filename);

			// A failure while saving is printed here, so it never reaches the caller's
			// reconnect-and-retry logic.
			mapiContact.save(saveFile.getAbsolutePath(), 0);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * True only for a non-null, non-empty list.
	 */
	private static <T> boolean isNotEmpty(List<T> list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * The value is passed separately because the lambda only captures the field; the setter runs
	 * only when that value is non-null.
	 */
	private static void setIfNotNull(Runnable setter, Object value) {
		if (value != null)
			setter.run();
	}

	private static void setIfNotEmpty(Runnable setter, List<?> list) {
		if (isNotEmpty(list))
			setter.run();
	}

	/**
	 * Copies whichever of the five Graph address fields are set. A null address maps to null.
	 */
	private static MapiContactPhysicalAddress addAddress(PhysicalAddress address) {
		if (address == null)
			return null;
		MapiContactPhysicalAddress mapiAddress = new MapiContactPhysicalAddress();
		setIfNotNull(() -> mapiAddress.setStreet(address.street), address.street);
		setIfNotNull(() -> mapiAddress.setCity(address.city), address.city);
		setIfNotNull(() -> mapiAddress.setStateOrProvince(address.state), address.state);
		setIfNotNull(() -> mapiAddress.setCountry(address.countryOrRegion), address.countryOrRegion);
		setIfNotNull(() -> mapiAddress.setPostalCode(address.postalCode), address.postalCode);
		return mapiAddress;
	}

	/**
	 * String.valueOf turns a null name into "null". Slashes and backslashes become "_", and "." or
	 * ".." becomes "_" or "__", so the name cannot point at the current or parent directory.
	 */
	private static String folderName(String displayName) {
		String name = String.valueOf(displayName).replaceAll("[\\\\/]", "_");
		if (name.equals(".") || name.equals("..")) {
			name = name.replace('.', '_');
		}
		return name;
	}

	/**
	 * Reads the whole stream into memory in 1024-byte chunks until read returns -1; an empty
	 * stream yields a zero-length array.
	 */
	public static byte[] toByteArray(InputStream inputStream) throws IOException {
		try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[1024];
			int bytesRead;

			while ((bytesRead = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, bytesRead);
			}

			return byteArrayOutputStream.toByteArray();
		}
	}

	/**
	 * Returns true at any index when stop is set, or in demo mode when count equals maxLimit
	 * exactly. The demo case also sets limitContact to 15 regardless of maxLimit, which ends each
	 * caller's while loop.
	 */
	public static boolean checkStopAndDemo(int count, int maxLimit) {
		if (EmailWizardApplication.demo && count == maxLimit) {
			limitContact = 15;
			return true;
		}
		if (EmailWizardApplication.stop) {
			return true;
		}
		return false;
	}
}
