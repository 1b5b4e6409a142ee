// Stand-in for the outside email library's AttachmentCollection: the attachments of a MailMessage;
// clearing it removes them from the message.
package com.aspose.email;

import java.util.ArrayList;

public class AttachmentCollection extends ArrayList<Attachment> {
	private static final long serialVersionUID = 1L;

	public Attachment get_Item(int index) {
		return get(index);
	}
}
