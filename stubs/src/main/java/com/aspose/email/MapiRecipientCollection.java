// Stand-in for the outside email library's MapiRecipientCollection: the recipients of a message
// or the attendees of a meeting.
package com.aspose.email;

import java.util.ArrayList;

public class MapiRecipientCollection extends ArrayList<MapiRecipient> {
	private static final long serialVersionUID = 1L;

	public MapiRecipient add(String emailAddress, String displayName, int recipientType) {
		MapiRecipient r = new MapiRecipient(emailAddress, displayName, recipientType);
		add(r);
		return r;
	}
}
