// Stand-in for the outside email library's MapiMessage: the Outlook-item view of a MailMessage
// (subject, bodies, sender, typed recipients, delivery time) that a PersonalStorage folder stores.
package com.aspose.email;

import java.util.Date;

public class MapiMessage {
	final byte[] mime;
	private final String subject, body, bodyHtml, sender;
	private final MapiRecipientCollection recipients = new MapiRecipientCollection();
	private final Date deliveryTime;

	private MapiMessage(MailMessage m) {
		mime = m.toBytes();
		subject = m.getSubject();
		body = m.getBody();
		bodyHtml = m.getHtmlBody();
		sender = m.getFrom() == null ? null : m.getFrom().getAddress();
		deliveryTime = m.getDate();
		String[] headers = { "To", "Cc", "Bcc" };
		for (int type = 1; type <= 3; type++) {
			for (MailAddress a : m.addresses(headers[type - 1])) {
				recipients.add(a.getAddress(), a.getDisplayName(), type);
			}
		}
	}

	public static MapiMessage fromMailMessage(MailMessage message) {
		return new MapiMessage(message);
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getBodyHtml() {
		return bodyHtml;
	}

	public String getSenderEmailAddress() {
		return sender;
	}

	public MapiRecipientCollection getRecipients() {
		return recipients;
	}

	public Date getDeliveryTime() {
		return deliveryTime;
	}
}
