// Stand-in for the outside email library's MailMessage: one e-mail read from MIME through Jakarta
// Mail, taken apart into headers, text and HTML body, inline parts and attachments, and written
// back as EML, EMLX, MSG, HTML or MHTML.
package com.aspose.email;

import jakarta.mail.Header;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimePart;
import jakarta.mail.internet.MimeUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class MailMessage {
	static final Session SESSION = Session.getInstance(new Properties());

	/** Holds the header lines; the body is kept in the fields below and rebuilt on save. */
	final MimeMessage headers;
	String text, html;
	/** Inline parts that the HTML body names by Content-ID. */
	final List<Attachment> linked = new ArrayList<>();
	private final AttachmentCollection attachments = new AttachmentCollection();

	MailMessage(MimeMessage m) {
		headers = m;
		try {
			split(m);
		} catch (MessagingException | IOException e) {
			throw new IllegalArgumentException("Cannot read the message: " + e.getMessage(), e);
		}
	}

	public static MailMessage load(InputStream in) {
		try {
			return new MailMessage(new MimeMessage(SESSION, in));
		} catch (MessagingException e) {
			throw new IllegalArgumentException("Cannot read the message: " + e.getMessage(), e);
		}
	}

	/**
	 * The options argument is ignored in this stub and the file is read as plain MIME, unlike the
	 * email library, which applies its load options while loading.
	 */
	public static MailMessage load(String path, EmlLoadOptions options) {
		try (InputStream in = new FileInputStream(path)) {
			return load(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + path + ": " + e.getMessage(), e);
		}
	}

	private void split(Part p) throws MessagingException, IOException {
		if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				split(mp.getBodyPart(i));
			}
			return;
		}
		String disposition = p.getDisposition();
		String name = p.getFileName();
		String cid = p instanceof MimePart ? ((MimePart) p).getContentID() : null;
		boolean attached = Part.ATTACHMENT.equalsIgnoreCase(disposition)
				|| (name != null && disposition == null && cid == null);
		if (!attached && p.isMimeType("text/plain")) {
			text = text == null ? textOf(p) : text + "\r\n" + textOf(p);
		} else if (!attached && p.isMimeType("text/html") && html == null) {
			html = textOf(p);
		} else {
			byte[] data;
			try (InputStream in = p.getInputStream()) {
				data = in.readAllBytes();
			}
			Attachment a = new Attachment(name, baseType(p.getContentType()), data, attached ? null : cid);
			if (a.contentId != null) {
				linked.add(a);
			} else {
				attachments.add(a);
			}
		}
	}

	private static String textOf(Part p) throws MessagingException, IOException {
		try {
			Object c = p.getContent();
			if (c instanceof String) {
				return (String) c;
			}
		} catch (UnsupportedEncodingException e) {
			// unknown charset: read the bytes below
		}
		try (InputStream in = p.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String baseType(String type) {
		try {
			return new ContentType(type).getBaseType();
		} catch (Exception e) {
			return "application/octet-stream";
		}
	}

	public String getSubject() {
		try {
			return headers.getSubject();
		} catch (MessagingException e) {
			return raw("Subject");
		}
	}

	String raw(String name) {
		try {
			return headers.getHeader(name, null);
		} catch (MessagingException e) {
			return null;
		}
	}

	public Date getDate() {
		try {
			return headers.getSentDate();
		} catch (MessagingException e) {
			return null;
		}
	}

	/** 1 when the message has an HTML body, 0 when it is plain text. */
	public int getBodyType() {
		return html != null ? 1 : 0;
	}

	public String getBody() {
		return text != null ? text : html != null ? org.jsoup.Jsoup.parse(html).wholeText().trim() : "";
	}

	public String getHtmlBody() {
		return html;
	}

	/** Replaces the body (text and HTML alike) with the given plain text. */
	public void setBody(String body) {
		text = body;
		html = null;
		linked.clear();
	}

	public AttachmentCollection getAttachments() {
		return attachments;
	}

	/** An Outlook draft saved as MIME carries "X-Unsent: 1". */
	public boolean isDraft() {
		return "1".equals(raw("X-Unsent") == null ? null : raw("X-Unsent").trim());
	}

	public MailAddress getFrom() {
		MailAddressCollection from = addresses("From");
		return from.isEmpty() ? null : from.get(0);
	}

	public void setFrom(MailAddress address) {
		try {
			headers.setFrom(address.internet);
		} catch (MessagingException e) {
			throw new IllegalStateException(e);
		}
	}

	public MailAddressCollection getTo() {
		return addresses("To");
	}

	public MailAddressCollection getCC() {
		return addresses("Cc");
	}

	public MailAddressCollection getBcc() {
		return addresses("Bcc");
	}

	public void setTo(MailAddressCollection to) {
		try {
			headers.setRecipients(jakarta.mail.Message.RecipientType.TO, to.toInternet());
		} catch (MessagingException e) {
			throw new IllegalStateException(e);
		}
	}

	MailAddressCollection addresses(String header) {
		MailAddressCollection c = new MailAddressCollection();
		String value = raw(header);
		if (value != null) {
			try {
				for (InternetAddress a : InternetAddress.parseHeader(MimeUtility.unfold(value), false)) {
					c.add(new MailAddress(a));
				}
			} catch (MessagingException e) {
				throw new IllegalArgumentException("Bad " + header + " header: " + value, e);
			}
		}
		return c;
	}

	public MailMessage deepClone() {
		return load(new ByteArrayInputStream(toBytes()));
	}

	public void close() {
		attachments.clear();
		linked.clear();
		text = null;
		html = null;
	}

	public void save(String path, SaveOptions options) {
		try (OutputStream out = new FileOutputStream(path)) {
			save(out, options);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + path + ": " + e.getMessage(), e);
		}
	}

	public void save(OutputStream out, SaveOptions options) {
		try {
			switch (options.kind) {
			case SaveOptions.EMLX:
				byte[] mime = toBytes();
				out.write((mime.length + "\n").getBytes(StandardCharsets.US_ASCII));
				out.write(mime);
				out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n"
						+ "<key>date-sent</key><real>" + (getDate() == null ? 0 : getDate().getTime() / 1000)
						+ "</real>\n<key>flags</key><integer>" + (isDraft() ? 0 : 1) + "</integer>\n"
						+ "<key>subject</key><string>" + escape(String.valueOf(getSubject()))
						+ "</string>\n</dict>\n</plist>\n").getBytes(StandardCharsets.UTF_8));
				break;
			case SaveOptions.MSG:
				new MsgWriter(this).write(out);
				break;
			case SaveOptions.HTML:
				int flags = ((HtmlSaveOptions) options).htmlFormatOptions;
				String page = page((flags & HtmlSaveOptions.WRITE_HEADER) != 0,
						(flags & HtmlSaveOptions.WRITE_COMPLETE_EMAIL_ADDRESS) != 0);
				for (Attachment a : linked) {
					page = page.replace("cid:" + a.cid(), "data:" + a.type + ";base64,"
							+ Base64.getEncoder().encodeToString(a.data));
				}
				out.write(page.getBytes(StandardCharsets.UTF_8));
				break;
			case SaveOptions.MHTML:
				MimeMessage m = new MimeMessage(SESSION);
				for (String h : new String[] { "From", "To", "Cc", "Subject", "Date" }) {
					if (raw(h) != null) {
						m.setHeader(h, raw(h));
					}
				}
				MimeMultipart related = new MimeMultipart("related");
				MimeBodyPart root = new MimeBodyPart();
				root.setText(page(true, true), "UTF-8", "html");
				related.addBodyPart(root);
				for (Attachment a : linked) {
					related.addBodyPart(a.toPart());
				}
				m.setContent(related);
				m.saveChanges();
				m.writeTo(out);
				break;
			default:
				toMime().writeTo(out);
			}
		} catch (IOException | MessagingException e) {
			throw new IllegalStateException("Cannot save the message: " + e.getMessage(), e);
		}
	}

	byte[] toBytes() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			toMime().writeTo(out);
			return out.toByteArray();
		} catch (IOException | MessagingException e) {
			throw new IllegalStateException("Cannot write the message: " + e.getMessage(), e);
		}
	}

	/** Builds the MIME message anew from the headers, bodies, inline parts and attachments. */
	MimeMessage toMime() throws MessagingException {
		MimeMessage m = new MimeMessage(SESSION) {
			@Override
			protected void updateMessageID() throws MessagingException {
				if (getHeader("Message-ID") == null) {
					super.updateMessageID();
				}
			}

			@Override
			public Date getReceivedDate() throws MessagingException {
				return getSentDate();
			}
		};
		for (Enumeration<Header> e = headers.getAllHeaders(); e.hasMoreElements();) {
			Header h = e.nextElement();
			if (!h.getName().regionMatches(true, 0, "Content-", 0, 8) && !h.getName().equalsIgnoreCase("MIME-Version")) {
				m.addHeader(h.getName(), h.getValue());
			}
		}
		if (attachments.isEmpty()) {
			fillBody(m);
		} else {
			MimeMultipart mixed = new MimeMultipart("mixed");
			MimeBodyPart body = new MimeBodyPart();
			fillBody(body);
			mixed.addBodyPart(body);
			for (Attachment a : attachments) {
				mixed.addBodyPart(a.toPart());
			}
			m.setContent(mixed);
		}
		m.saveChanges();
		return m;
	}

	private void fillBody(MimePart p) throws MessagingException {
		if (html == null) {
			p.setText(text == null ? "" : text, "UTF-8");
			return;
		}
		MimePart htmlHolder = p;
		if (text != null) {
			MimeMultipart alternative = new MimeMultipart("alternative");
			MimeBodyPart plain = new MimeBodyPart();
			plain.setText(text, "UTF-8");
			alternative.addBodyPart(plain);
			MimeBodyPart rich = new MimeBodyPart();
			alternative.addBodyPart(rich);
			p.setContent(alternative);
			htmlHolder = rich;
		}
		if (linked.isEmpty()) {
			htmlHolder.setText(html, "UTF-8", "html");
			return;
		}
		MimeMultipart related = new MimeMultipart("related");
		MimeBodyPart rich = new MimeBodyPart();
		rich.setText(html, "UTF-8", "html");
		related.addBodyPart(rich);
		for (Attachment a : linked) {
			related.addBodyPart(a.toPart());
		}
		htmlHolder.setContent(related);
	}

	/** An HTML page of the message: an optional header table, then the body. */
	String page(boolean header, boolean fullAddresses) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(escape(String.valueOf(getSubject()))).append("</title></head><body>\n");
		if (header) {
			b.append("<table>\n");
			row(b, "From", addressText(addresses("From"), fullAddresses));
			row(b, "Sent", getDate() == null ? "" : new SimpleDateFormat("EEEE, MMMM d, yyyy h:mm a", Locale.ENGLISH).format(getDate()));
			row(b, "To", addressText(getTo(), fullAddresses));
			row(b, "Cc", addressText(getCC(), fullAddresses));
			row(b, "Subject", getSubject() == null ? "" : getSubject());
			b.append("</table>\n<hr>\n");
		}
		if (html != null) {
			b.append(org.jsoup.Jsoup.parse(html).body().html());
		} else {
			b.append("<div style=\"white-space:pre-wrap\">").append(escape(text == null ? "" : text)).append("</div>");
		}
		return b.append("\n</body></html>\n").toString();
	}

	private static void row(StringBuilder b, String label, String value) {
		if (!value.isEmpty()) {
			b.append("<tr><th align=\"left\">").append(label).append(":</th><td>").append(escape(value)).append("</td></tr>\n");
		}
	}

	private static String addressText(MailAddressCollection c, boolean full) {
		StringBuilder b = new StringBuilder();
		for (MailAddress a : c) {
			b.append(b.length() > 0 ? "; " : "").append(full ? a.toString() : a.getDisplayNameOrAddress());
		}
		return b.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
