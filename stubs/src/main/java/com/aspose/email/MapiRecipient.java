// Stand-in for the outside email library's MapiRecipient: one recipient of an Outlook item, typed
// 1 = To, 2 = Cc, 3 = Bcc (0 for a meeting attendee without a role).
package com.aspose.email;

public class MapiRecipient {
	final String emailAddress, displayName;
	final int recipientType;

	MapiRecipient(String emailAddress, String displayName, int recipientType) {
		this.emailAddress = emailAddress;
		this.displayName = displayName;
		this.recipientType = recipientType;
	}

	public int getRecipientType() {
		return recipientType;
	}

	public String getEmailAddress() {
		return emailAddress;
	}
}
