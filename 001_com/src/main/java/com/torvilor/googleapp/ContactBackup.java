package com.torvilor.googleapp;

import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactElectronicAddress;
import com.aspose.email.MapiContactPhysicalAddress;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleServiceScopes;
import com.google.api.services.people.v1.model.Address;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Organization;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.api.services.people.v1.model.Skill;
import com.main.EmailWizardApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.PeopleService;

/**
 * Backs up the contacts of a G Suite or Gmail account through the People API, one vCard per
 * contact in savePath. In demo mode only the first 15 contacts are saved.
 */
public class ContactBackup {

	  JsonFactory JSON_FACTORY;


	private static final String APPLICATION_NAME = "Gmail Backup";
	private static final String PERSON_FIELDS = "names,emailAddresses,phoneNumbers,addresses,birthdays,organizations,occupations,urls,genders,skills";
	private static final int DEMO_LIMIT = 15;
	/**
	 * Static, so a single credential is shared by all instances and by the static methods. Set by
	 * downloadGsuiteContact.
	 */
	static GoogleCredential gSuiteAppCredential;
	/**
	 * Shared the same way as gSuiteAppCredential; set by both download methods.
	 */
	static PeopleService contactService;
	/**
	 * The folder the vCards go to; the main window sets it before a backup starts.
	 */
	public static String savePath;
	/**
	 * Contacts saved so far in the current backup; the demo limit counts these.
	 */
	static int contactCount;


	public ContactBackup() {
		JSON_FACTORY = JacksonFactory.getDefaultInstance();
	}

	/**
	 * The credential comes from the key file, or from its backup copy when the first cannot be
	 * read; a service-account key acts for user.
	 */
	public void downloadGsuiteContact(String jsonPath,String jsonPath_Backup,String user) {
		try {
			try (InputStream in = new FileInputStream(jsonPath)) {
				gSuiteAppCredential = GoogleCredential.fromStream(in);
			} catch (IOException e) {
				try (InputStream in = new FileInputStream(jsonPath_Backup)) {
					gSuiteAppCredential = GoogleCredential.fromStream(in);
				}
			}
			gSuiteAppCredential = gSuiteAppCredential
					.createScoped(Collections.singleton(PeopleServiceScopes.CONTACTS_READONLY)).createDelegated(user);
			contactService = new PeopleService.Builder(new NetHttpTransport(), JSON_FACTORY,
					setHttpTimeout(gSuiteAppCredential)).setApplicationName(APPLICATION_NAME)
					.setRootUrl(System.getProperty("people.url", PeopleService.DEFAULT_ROOT_URL)).build();
			downoadContacts();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void downloadGMailContact(Credential credential) {
		contactService = new PeopleService.Builder(new NetHttpTransport(), JSON_FACTORY, setHttpTimeout(credential))
				.setApplicationName(APPLICATION_NAME)
				.setRootUrl(System.getProperty("people.url", PeopleService.DEFAULT_ROOT_URL)).build();
		downoadContacts();
	}

	/**
	 * True once Stop is pressed, or in demo mode once flag contacts have been saved.
	 */
	static boolean checkStopAndDemo(int flag) {
		return (EmailWizardApplication.demo && flag >= DEMO_LIMIT) || EmailWizardApplication.stop;
	}

	/**
	 * Pages through the connections 100 at a time. A page that fails while the internet is down is
	 * fetched again once it is back; any other failure ends the backup.
	 */
	public void downoadContacts() {
		contactCount = 0;
		new File(savePath).mkdirs();
		String pageToken = null;
		boolean more = true;
		while (more && !checkStopAndDemo(contactCount)) {
			try {
				ListConnectionsResponse response = contactService.people().connections().list("people/me")
						.setPersonFields(PERSON_FIELDS).setPageSize(100).setPageToken(pageToken).execute();
				contactCount = contactCount + saveContact(response, 0);
				pageToken = response.getNextPageToken();
				more = pageToken != null;
			} catch (IOException e) {
				e.printStackTrace();
				if (checkInternet()) {
					break;
				}
				while (!checkInternet()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						return;
					}
				}
			}
		}
	}

	/**
	 * Every request waits up to 3 minutes to connect and 3 minutes to read.
	 */
	private static HttpRequestInitializer setHttpTimeout(
			final HttpRequestInitializer requestInitializer) {
		return new HttpRequestInitializer() {
			@Override
			public void initialize(HttpRequest httpRequest) throws IOException {
				requestInitializer.initialize(httpRequest);
				httpRequest.setConnectTimeout(3 * 60000);
				httpRequest.setReadTimeout(3 * 60000);
			}
		};
	}

	private static void set(Consumer<String> setter, String value) {
		if (value != null)
			setter.accept(value);
	}

	private static <T> T first(List<T> list) {
		return list != null && !list.isEmpty() ? list.get(0) : null;
	}

	/**
	 * Saves each person of the page into savePath as "<name>_<n>.vcf", n counting the contacts of
	 * the whole backup; type is the MapiContact save format (0, vCard, as in GraphContact). Returns
	 * the number saved from this page.
	 */
	public static int saveContact(ListConnectionsResponse contactlist,int type)
			throws IOException {
		int saved = 0;
		if (contactlist.getConnections() == null) {
			return 0;
		}
		for (Person person : contactlist.getConnections()) {
			if (checkStopAndDemo(contactCount + saved)) {
				break;
			}
			MapiContact contact = new MapiContact();
			String displayName = "contact";
			Name name = first(person.getNames());
			if (name != null) {
				displayName = name.getDisplayName() != null ? name.getDisplayName() : displayName;
				set(contact.getNameInfo()::setDisplayName, name.getDisplayName());
				set(contact.getNameInfo()::setGivenName, name.getGivenName());
				set(contact.getNameInfo()::setMiddleName, name.getMiddleName());
				set(contact.getNameInfo()::setSurname, name.getFamilyName());
			}
			List<EmailAddress> emails = person.getEmailAddresses();
			for (int i = 0; emails != null && i < emails.size() && i < 3; i++) {
				MapiContactElectronicAddress address = new MapiContactElectronicAddress(emails.get(i).getValue());
				if (i == 0) {
					contact.getElectronicAddresses().setEmail1(address);
				} else if (i == 1) {
					contact.getElectronicAddresses().setEmail2(address);
				} else {
					contact.getElectronicAddresses().setEmail3(address);
				}
			}
			if (person.getPhoneNumbers() != null) {
				for (PhoneNumber phone : person.getPhoneNumbers()) {
					if ("work".equals(phone.getType())) {
						set(contact.getTelephones()::setBusinessTelephoneNumber, phone.getValue());
					} else if ("home".equals(phone.getType())) {
						set(contact.getTelephones()::setHomeTelephoneNumber, phone.getValue());
					} else {
						set(contact.getTelephones()::setMobileTelephoneNumber, phone.getValue());
					}
				}
			}
			if (person.getAddresses() != null) {
				for (Address address : person.getAddresses()) {
					MapiContactPhysicalAddress physical = new MapiContactPhysicalAddress();
					set(physical::setStreet, address.getStreetAddress());
					set(physical::setCity, address.getCity());
					set(physical::setStateOrProvince, address.getRegion());
					set(physical::setCountry, address.getCountry());
					set(physical::setPostalCode, address.getPostalCode());
					if ("work".equals(address.getType())) {
						contact.getPhysicalAddresses().setWorkAddress(physical);
					} else if ("home".equals(address.getType())) {
						contact.getPhysicalAddresses().setHomeAddress(physical);
					} else {
						contact.getPhysicalAddresses().setOtherAddress(physical);
					}
				}
			}
			Birthday birthday = first(person.getBirthdays());
			if (birthday != null && birthday.getDate() != null) {
				com.google.api.services.people.v1.model.Date date = birthday.getDate();
				if (date.getYear() != null && date.getMonth() != null && date.getDay() != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.clear();
					calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
					contact.getEvents().setBirthday(calendar.getTime());
				}
			}
			Organization organization = first(person.getOrganizations());
			if (organization != null) {
				set(contact.getProfessionalInfo()::setCompanyName, organization.getName());
				set(contact.getProfessionalInfo()::setTitle, organization.getTitle());
				set(contact.getProfessionalInfo()::setDepartmentName, organization.getDepartment());
			}
			if (first(person.getOccupations()) != null) {
				set(contact.getProfessionalInfo()::setProfession, person.getOccupations().get(0).getValue());
			}
			if (first(person.getUrls()) != null) {
				set(contact.getPersonalInfo()::setPersonalHomePage, person.getUrls().get(0).getValue());
			}
			if (first(person.getGenders()) != null) {
				String gender = person.getGenders().get(0).getValue();
				contact.getPersonalInfo().setGender("female".equals(gender) ? 1 : "male".equals(gender) ? 2 : 0);
			}
			if (person.getSkills() != null) {
				StringBuilder skills = new StringBuilder();
				for (Skill skill : person.getSkills()) {
					skills.append(skills.length() > 0 ? ", " : "").append(skill.getValue());
				}
				contact.getPersonalInfo().setHobbies(skills.toString());
			}
			String fileName = displayName.replaceAll("[^a-zA-Z0-9]", "_") + "_" + (contactCount + saved)
					+ (type == 0 ? ".vcf" : ".msg");
			contact.save(savePath + File.separator + fileName, type);
			saved++;
		}
		return saved;
	}
	
	/**
	 * The main window's connection check.
	 */
	public static boolean checkInternet() {
		return EmailWizardApplication.checkInternet();
	}
}
