// Stand-in for the outside email library's MapiContact: one contact with its name, addresses,
// phones, work and personal details, birthday and photo, saved as a vCard 3.0 (.vcf) file.
package com.aspose.email;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

public class MapiContact {
	private final NameInfo nameInfo = new NameInfo();
	private final ElectronicAddresses electronicAddresses = new ElectronicAddresses();
	private final Telephones telephones = new Telephones();
	private final PhysicalAddresses physicalAddresses = new PhysicalAddresses();
	private final ProfessionalInfo professionalInfo = new ProfessionalInfo();
	private final PersonalInfo personalInfo = new PersonalInfo();
	private final Events events = new Events();
	private MapiContactPhoto photo;

	public NameInfo getNameInfo() {
		return nameInfo;
	}

	public ElectronicAddresses getElectronicAddresses() {
		return electronicAddresses;
	}

	public Telephones getTelephones() {
		return telephones;
	}

	public PhysicalAddresses getPhysicalAddresses() {
		return physicalAddresses;
	}

	public ProfessionalInfo getProfessionalInfo() {
		return professionalInfo;
	}

	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public Events getEvents() {
		return events;
	}

	public void setPhoto(MapiContactPhoto photo) {
		this.photo = photo;
	}

	/** Writes the contact as a vCard; format 0 is the only one. */
	public void save(String path, int format) throws IOException {
		if (format != 0) {
			throw new IllegalArgumentException("Unsupported contact format " + format);
		}
		NameInfo n = nameInfo;
		StringBuilder b = new StringBuilder();
		MapiCalendar.line(b, "BEGIN:VCARD");
		MapiCalendar.line(b, "VERSION:3.0");
		String fn = n.displayName != null ? n.displayName : join(" ", n.givenName, n.middleName, n.surname);
		MapiCalendar.line(b, "FN:" + MapiCalendar.escape(fn));
		MapiCalendar.line(b, "N:" + parts(n.surname, n.givenName, n.middleName, "", ""));
		text(b, "NICKNAME", n.nickname);
		text(b, "X-INITIALS", n.initials);
		for (MapiContactElectronicAddress e : new MapiContactElectronicAddress[] { electronicAddresses.email1,
				electronicAddresses.email2, electronicAddresses.email3 }) {
			if (e != null) {
				text(b, "EMAIL;TYPE=INTERNET", e.emailAddress);
			}
		}
		text(b, "TEL;TYPE=CELL", telephones.mobile);
		text(b, "TEL;TYPE=WORK,VOICE", telephones.business);
		text(b, "TEL;TYPE=HOME,VOICE", telephones.home);
		address(b, "HOME", physicalAddresses.home);
		address(b, "WORK", physicalAddresses.work);
		address(b, "OTHER", physicalAddresses.other);
		ProfessionalInfo p = professionalInfo;
		if (p.companyName != null || p.departmentName != null) {
			MapiCalendar.line(b, "ORG:" + parts(p.companyName, p.departmentName));
		}
		text(b, "TITLE", p.title);
		text(b, "ROLE", p.profession);
		text(b, "X-MANAGER", p.managerName);
		text(b, "NOTE", personalInfo.notes);
		text(b, "X-SPOUSE", personalInfo.spouseName);
		text(b, "URL", personalInfo.homePage);
		text(b, "X-GENDER", personalInfo.gender == 1 ? "Female" : personalInfo.gender == 2 ? "Male" : null);
		text(b, "X-HOBBIES", personalInfo.hobbies);
		if (personalInfo.children != null) {
			for (String child : personalInfo.children) {
				text(b, "X-CHILD", child);
			}
		}
		if (events.birthday != null) {
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			day.setTimeZone(TimeZone.getTimeZone("UTC"));
			MapiCalendar.line(b, "BDAY:" + day.format(events.birthday));
		}
		if (photo != null && photo.data.length > 0) {
			MapiCalendar.line(b, "PHOTO;ENCODING=b;TYPE=" + photo.type() + ":" + Base64.getEncoder().encodeToString(photo.data));
		}
		MapiCalendar.line(b, "END:VCARD");
		Files.write(Paths.get(path), b.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void address(StringBuilder b, String type, MapiContactPhysicalAddress a) {
		if (a != null) {
			MapiCalendar.line(b, "ADR;TYPE=" + type + ":" + parts("", "", a.street, a.city, a.stateOrProvince, a.postalCode, a.country));
		}
	}

	private static void text(StringBuilder b, String name, String value) {
		if (value != null && !value.isEmpty()) {
			MapiCalendar.line(b, name + ":" + MapiCalendar.escape(value));
		}
	}

	private static String parts(String... values) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			b.append(i > 0 ? ";" : "").append(values[i] == null ? "" : MapiCalendar.escape(values[i]));
		}
		return b.toString();
	}

	private static String join(String separator, String... values) {
		StringBuilder b = new StringBuilder();
		for (String v : values) {
			if (v != null && !v.isEmpty()) {
				b.append(b.length() > 0 ? separator : "").append(v);
			}
		}
		return b.toString();
	}

	public static class NameInfo {
		String displayName, initials, nickname, givenName, middleName, surname;

		public void setDisplayName(String v) {
			displayName = v;
		}

		public void setInitials(String v) {
			initials = v;
		}

		public void setNickname(String v) {
			nickname = v;
		}

		public void setGivenName(String v) {
			givenName = v;
		}

		public void setMiddleName(String v) {
			middleName = v;
		}

		public void setSurname(String v) {
			surname = v;
		}
	}

	public static class ElectronicAddresses {
		MapiContactElectronicAddress email1, email2, email3;

		public void setEmail1(MapiContactElectronicAddress v) {
			email1 = v;
		}

		public void setEmail2(MapiContactElectronicAddress v) {
			email2 = v;
		}

		public void setEmail3(MapiContactElectronicAddress v) {
			email3 = v;
		}
	}

	public static class Telephones {
		String mobile, business, home;

		public void setMobileTelephoneNumber(String v) {
			mobile = v;
		}

		public void setBusinessTelephoneNumber(String v) {
			business = v;
		}

		public void setHomeTelephoneNumber(String v) {
			home = v;
		}
	}

	public static class PhysicalAddresses {
		MapiContactPhysicalAddress home, work, other;

		public void setHomeAddress(MapiContactPhysicalAddress v) {
			home = v;
		}

		public void setWorkAddress(MapiContactPhysicalAddress v) {
			work = v;
		}

		public void setOtherAddress(MapiContactPhysicalAddress v) {
			other = v;
		}
	}

	public static class ProfessionalInfo {
		String title, companyName, departmentName, profession, managerName;

		public void setTitle(String v) {
			title = v;
		}

		public void setCompanyName(String v) {
			companyName = v;
		}

		public void setDepartmentName(String v) {
			departmentName = v;
		}

		public void setProfession(String v) {
			profession = v;
		}

		public void setManagerName(String v) {
			managerName = v;
		}
	}

	public static class PersonalInfo {
		String notes, spouseName, homePage, hobbies;
		String[] children;
		int gender;

		public void setPersonalHomePage(String v) {
			homePage = v;
		}

		/** 1 female, 2 male, 0 not given. */
		public void setGender(int v) {
			gender = v;
		}

		public void setHobbies(String v) {
			hobbies = v;
		}

		public void setNotes(String v) {
			notes = v;
		}

		public void setSpouseName(String v) {
			spouseName = v;
		}

		public void setChildren(String[] v) {
			children = v;
		}
	}

	public static class Events {
		Date birthday;

		public void setBirthday(Date v) {
			birthday = v;
		}
	}
}
