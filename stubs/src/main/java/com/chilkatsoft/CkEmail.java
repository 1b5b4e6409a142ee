// Stand-in for Chilkat's CkEmail: one e-mail (MIME read and written through Jakarta Mail, by way
// of the MailMessage stand-in). Like Chilkat, methods report failure by returning false and keep
// the reason in lastErrorText(); missing text comes back empty, a missing address as null.
package com.chilkatsoft;

import com.aspose.email.Attachment;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CkEmail {
	MailMessage msg;
	private String lastError = "";

	public CkEmail() {
		msg = MailMessage.load(new ByteArrayInputStream(new byte[0]));
	}

	CkEmail(MailMessage msg) {
		this.msg = msg;
	}

	public boolean LoadEml(String path) {
		try (InputStream in = new FileInputStream(path)) {
			msg = MailMessage.load(in);
			return true;
		} catch (IOException | RuntimeException e) {
			lastError = "LoadEml: " + e.getMessage();
			return false;
		}
	}

	public String subject() {
		return msg.getSubject() == null ? "" : msg.getSubject();
	}

	public String fromAddress() {
		return msg.getFrom() == null ? "" : msg.getFrom().getAddress();
	}

	private static String at(MailAddressCollection c, int index, boolean full) {
		return index < 0 || index >= c.size() ? null : full ? c.get(index).toString() : c.get(index).getAddress();
	}

	public String toAddr(int index) {
		return at(msg.getTo(), index, false);
	}

	public String getToAddr(int index) {
		return toAddr(index);
	}

	public String getCcAddr(int index) {
		return at(msg.getCC(), index, false);
	}

	/** The whole Bcc entry, name and address. */
	public String getBcc(int index) {
		return at(msg.getBcc(), index, true);
	}

	public int get_NumTo() {
		return msg.getTo().size();
	}

	public int get_NumCC() {
		return msg.getCC().size();
	}

	public int get_NumBcc() {
		return msg.getBcc().size();
	}

	public int get_NumAttachments() {
		return msg.getAttachments().size();
	}

	/** The text body, or the text of the HTML body where there is no text part; null for neither. */
	public String getPlainTextBody() {
		String body = msg.getBody();
		return body.isEmpty() && msg.getHtmlBody() == null ? null : body;
	}

	/** The HTML body where there is one, else the text body. */
	public String body() {
		return msg.getHtmlBody() != null ? msg.getHtmlBody() : msg.getBody();
	}

	public String emailDateStr() {
		return msg.getDate() == null ? "" : new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(msg.getDate());
	}

	public boolean SaveEml(String path) {
		try {
			msg.save(path, SaveOptions.getDefaultEml());
			return true;
		} catch (RuntimeException e) {
			lastError = "SaveEml: " + e.getMessage();
			return false;
		}
	}

	/** Saves each attachment under its own name in the folder (made when missing). */
	public boolean SaveAllAttachments(String dirPath) {
		try {
			File dir = new File(dirPath);
			Files.createDirectories(dir.toPath());
			int i = 0;
			for (Attachment a : msg.getAttachments()) {
				String name = a.getName() == null ? "attachment" + i : new File(a.getName()).getName();
				try (InputStream in = a.getContentStream()) {
					Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				i++;
			}
			return true;
		} catch (IOException | RuntimeException e) {
			lastError = "SaveAllAttachments: " + e.getMessage();
			return false;
		}
	}

	public void DropAttachments() {
		msg.getAttachments().clear();
	}

	public CkEmail Clone() {
		return new CkEmail(msg.deepClone());
	}

	public String lastErrorText() {
		// Set only on failure and never cleared, so after a success it still holds the last
		// failure; Chilkat's text describes the last call made.
		return lastError;
	}
}
