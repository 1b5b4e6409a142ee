// Stand-in for the outside email library's Attachment: one attached file (or inline part) of a
// MailMessage, held as its decoded bytes.
package com.aspose.email;

import jakarta.activation.DataHandler;
import jakarta.mail.MessagingException;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Attachment {
	final String name;
	final String type;
	final byte[] data;
	final String contentId;

	Attachment(String name, String type, byte[] data, String contentId) {
		this.name = name;
		this.type = type;
		this.data = data;
		this.contentId = contentId;
	}

	public String getName() {
		return name;
	}

	public InputStream getContentStream() {
		return new ByteArrayInputStream(data);
	}

	public void save(OutputStream out) throws IOException {
		out.write(data);
	}

	/** The Content-ID without its angle brackets, as an HTML body names it after "cid:". */
	String cid() {
		return contentId.replaceAll("^<|>$", "");
	}

	MimeBodyPart toPart() throws MessagingException {
		MimeBodyPart p = new MimeBodyPart();
		p.setDataHandler(new DataHandler(new ByteArrayDataSource(data, type)));
		if (name != null) {
			p.setFileName(name);
		}
		p.setDisposition(contentId != null ? Part.INLINE : Part.ATTACHMENT);
		if (contentId != null) {
			p.setContentID(contentId);
		}
		return p;
	}
}
