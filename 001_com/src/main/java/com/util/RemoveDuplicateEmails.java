package com.util;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import lannolor.Icloud.util.CkRemoveDuplicate;

/**
 * The duplicate key of CkRemoveDuplicate for a MailMessage: the same fields, the same checkboxes,
 * the same MD5.
 */
public class RemoveDuplicateEmails extends CkRemoveDuplicate {

	private static RemoveDuplicateEmails removeDuplicateEmails = null;

	/**
	 * One shared instance, so setMailMessage and then getHashString must finish for one message
	 * before the next is set.
	 */
	public static RemoveDuplicateEmails getInstance() {
		if (removeDuplicateEmails == null)
			removeDuplicateEmails = new RemoveDuplicateEmails();
		return removeDuplicateEmails;
	}

	public void setMailMessage(MailMessage msg) {
		setSubject(msg.getSubject() != null ? msg.getSubject() : "");
		setFrom(msg.getFrom() != null && msg.getFrom().getAddress() != null ? msg.getFrom().getAddress() : "");
		String to = "";
		if (msg.getTo() != null) {
			for (MailAddress address : msg.getTo()) {
				// Recipients are joined in list order, so the same recipients in another order
				// give another key.
				to = to + "," + address.getAddress();
			}
		}
		setTo(to.isEmpty() ? "" : to.substring(1));
		// As for CkEmail: at most the first 100 characters of the trimmed text body.
		String body = msg.getBody() != null ? msg.getBody().replaceAll("\ufffd", " ").trim() : "";
		setBody(body.length() > 100 ? body.substring(0, 100) : body);
	}

	public String getHashString() {
		return getCkHashString();
	}
}
