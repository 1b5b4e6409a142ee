// Stand-in for the outside email library's MapiCalendarAttendees: the people invited to a meeting.
package com.aspose.email;

public class MapiCalendarAttendees {
	MapiRecipientCollection recipients = new MapiRecipientCollection();

	public void setAppointmentRecipients(MapiRecipientCollection recipients) {
		this.recipients = recipients;
	}
}
