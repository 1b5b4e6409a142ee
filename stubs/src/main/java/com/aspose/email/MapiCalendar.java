// Stand-in for the outside email library's MapiCalendar: one calendar item, saved as an iCalendar
// (.ics) file holding its fields. Sensitivity 0-3: normal, personal, private, confidential; busy
// status 0-3: free, tentative, busy, out of office; body content type 1 is HTML.
package com.aspose.email;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class MapiCalendar {
	private static final String[] CLASS = { "PUBLIC", "PRIVATE", "PRIVATE", "CONFIDENTIAL" };
	private static final String[] BUSY = { "FREE", "TENTATIVE", "BUSY", "OOF" };
	private String location, summary, description, bodyContent, reminderText;
	private final Date start, end;
	private int bodyType;
	private String[] categories;
	private MapiCalendarAttendees attendees;
	private Integer sensitivity, busyStatus;
	private boolean reminderSet;
	private MapiElectronicAddress organizer;

	public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
		this.location = location;
		this.summary = summary;
		this.description = description;
		this.start = startDate;
		this.end = endDate;
	}

	public void setBodyContent(String content, int contentType) {
		bodyContent = content;
		bodyType = contentType;
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	public void setAttendees(MapiCalendarAttendees attendees) {
		this.attendees = attendees;
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setReminderSet(boolean reminderSet) {
		this.reminderSet = reminderSet;
	}

	public void setReminderFileParameter(String parameter) {
		reminderText = parameter;
	}

	public void setBusyStatus(int busyStatus) {
		this.busyStatus = busyStatus;
	}

	public void setOrganizer(MapiElectronicAddress organizer) {
		this.organizer = organizer;
	}

	/** Writes the item as iCalendar; format 0 is the only one. */
	public void save(String path, int format) throws IOException {
		if (format != 0) {
			throw new IllegalArgumentException("Unsupported calendar format " + format);
		}
		SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		StringBuilder b = new StringBuilder();
		line(b, "BEGIN:VCALENDAR");
		line(b, "VERSION:2.0");
		line(b, "PRODID:-//Email Wizard//Calendar backup//EN");
		line(b, "METHOD:PUBLISH");
		line(b, "BEGIN:VEVENT");
		line(b, "UID:" + UUID.nameUUIDFromBytes((summary + "|" + start + "|" + end + "|" + location).getBytes(StandardCharsets.UTF_8)));
		line(b, "DTSTAMP:" + utc.format(new Date()));
		if (start != null) {
			line(b, "DTSTART:" + utc.format(start));
		}
		if (end != null) {
			line(b, "DTEND:" + utc.format(end));
		}
		text(b, "SUMMARY", summary);
		text(b, "LOCATION", location);
		text(b, "DESCRIPTION", description);
		if (bodyContent != null && bodyType == 1) {
			text(b, "X-ALT-DESC;FMTTYPE=text/html", bodyContent);
		}
		if (categories != null && categories.length > 0) {
			StringBuilder c = new StringBuilder();
			for (String category : categories) {
				c.append(c.length() > 0 ? "," : "").append(escape(category));
			}
			line(b, "CATEGORIES:" + c);
		}
		if (sensitivity != null && sensitivity >= 0 && sensitivity < CLASS.length) {
			line(b, "CLASS:" + CLASS[sensitivity]);
		}
		if (busyStatus != null && busyStatus >= 0 && busyStatus < BUSY.length) {
			line(b, "X-MICROSOFT-CDO-BUSYSTATUS:" + BUSY[busyStatus]);
			line(b, "TRANSP:" + (busyStatus == 0 ? "TRANSPARENT" : "OPAQUE"));
		}
		if (organizer != null && organizer.emailAddress != null) {
			line(b, "ORGANIZER" + cn(organizer.displayName) + ":mailto:" + organizer.emailAddress);
		}
		if (attendees != null) {
			for (MapiRecipient r : attendees.recipients) {
				String role = r.recipientType == 2 ? "OPT-PARTICIPANT" : r.recipientType == 3 ? "NON-PARTICIPANT" : "REQ-PARTICIPANT";
				line(b, "ATTENDEE" + cn(r.displayName) + ";ROLE=" + role + ":mailto:" + r.emailAddress);
			}
		}
		if (reminderSet) {
			line(b, "BEGIN:VALARM");
			line(b, "ACTION:DISPLAY");
			text(b, "DESCRIPTION", reminderText != null ? reminderText : summary);
			// No lead time is given to this item, so the usual default of 15 minutes applies.
			line(b, "TRIGGER:-PT15M");
			line(b, "END:VALARM");
		}
		line(b, "END:VEVENT");
		line(b, "END:VCALENDAR");
		Files.write(Paths.get(path), b.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String cn(String name) {
		return name == null || name.isEmpty() ? "" : ";CN=\"" + name.replace("\"", "'") + "\"";
	}

	private static void text(StringBuilder b, String name, String value) {
		if (value != null && !value.isEmpty()) {
			line(b, name + ":" + escape(value));
		}
	}

	static String escape(String s) {
		return s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
	}

	/** Appends a content line folded at 75 characters, as RFC 5545 asks. */
	static void line(StringBuilder b, String line) {
		while (line.length() > 75) {
			int cut = Character.isHighSurrogate(line.charAt(74)) ? 74 : 75;
			b.append(line, 0, cut).append("\r\n ");
			line = line.substring(cut);
		}
		b.append(line).append("\r\n");
	}
}
