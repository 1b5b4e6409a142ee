package com.aspose.word;

import com.aspose.email.Attachment;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.SaveOptions;
import com.aspose.pdf.facades.PdfContentEditor;
import com.aspose.words.Document;
import com.aspose.words.SaveFormat;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.main.EmailWizardApplication;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import lannolor.Icloud.util.CsvAndAttachmentUtils;

/**
 * Writes one message in the chosen per-message format, like CkImapWord.saveWordFiles does for a
 * CkEmail. The path has no extension; the format's extension is added, so ".../3_Report" gives
 * ".../3_Report.pdf".
 */
public class DownloadWordFormat implements Runnable {

	private final MailMessage msg;
	private final String path;

	public DownloadWordFormat(MailMessage msg, String path) {
		this.msg = msg;
		this.path = path;
	}

	/**
	 * Attachments are split off into Attachments/<file name> beside the file first when chosen. A
	 * failed save throws, so GraphBackup counts the message as failed and does not record it.
	 */
	@Override
	public void run() {
		// Upper-cased so a lower-case setting such as "pdf" still matches a case below; a null
		// setting becomes "NULL" and fails in saveDocument.
		String format = String.valueOf(EmailWizardApplication.outputSource).toUpperCase();
		try {
			// Only messages that have attachments get an Attachments folder.
			if (EmailWizardApplication.chckbxSaveSeperateAttachments.isSelected() && msg.getAttachments().size() > 0) {
				File file = new File(path);
				// For ".../3_Report" the attachments go to ".../Attachments/3_Report/".
				File folder = new File(file.getParent() + File.separator + "Attachments" + File.separator + file.getName());
				folder.mkdirs();
				CsvAndAttachmentUtils.saveAttachments(msg, folder.getAbsolutePath());
				// The attachments are cleared once saved apart, so the saved message, and a later
				// PDF, carries none of them.
				msg.getAttachments().clear();
			}
			switch (format) {
			case "EML":
				msg.save(path + ".eml", SaveOptions.getDefaultEml());
				break;
			case "EMLX":
				msg.save(path + ".emlx", SaveOptions.createSaveOptions(MailMessageSaveType.getEmlxFormat()));
				break;
			case "MSG":
				msg.save(path + ".msg", SaveOptions.getDefaultMsgUnicode());
				break;
			case "HTML":
				HtmlSaveOptions op = SaveOptions.getDefaultHtml();
				op.setHtmlFormatOptions(3);
				msg.save(path + ".html", op);
				break;
			case "JSON":
				// LinkedHashMap keeps the keys in this order in the written file.
				Map<String, Object> json = new LinkedHashMap<>();
				json.put("date", msg.getDate());
				json.put("subject", msg.getSubject());
				// A message without a sender gets a JSON null here.
				json.put("from", msg.getFrom() != null ? msg.getFrom().getAddress() : null);
				json.put("to", addresses(msg.getTo()));
				json.put("cc", addresses(msg.getCC()));
				json.put("body", msg.getBody());
				// The file is path plus ".json", written with indentation.
				new ObjectMapper().writerWithDefaultPrettyPrinter().writeValue(new File(path + ".json"), json);
				break;
			default:
				saveDocument(format);
			}
		} catch (Exception e) {
			// run() cannot throw checked exceptions, so the failure is wrapped; the caller sees a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	private static String addresses(MailAddressCollection collection) {
		StringBuilder sb = new StringBuilder();
		if (collection != null) {
			for (MailAddress address : collection) {
				sb.append(sb.length() > 0 ? "," : "").append(address.getAddress());
			}
		}
		return sb.toString();
	}

	/**
	 * The document formats go through the words library, with From and To reduced to bare
	 * addresses as in CkImapWord. A PDF also carries the message's attachments.
	 */
	private void saveDocument(String format) throws Exception {
		int saveFormat;
		// The extension is the lower-case format name, so "DOCX" gives ".docx"; only WORD_ML
		// differs.
		String extension = format.toLowerCase();
		switch (format) {
		case "RTF": saveFormat = SaveFormat.RTF; break;
		case "PDF": saveFormat = SaveFormat.PDF; break;
		case "XPS": saveFormat = SaveFormat.XPS; break;
		case "EMF": saveFormat = SaveFormat.EMF; break;
		case "DOCX": saveFormat = SaveFormat.DOCX; break;
		case "JPEG": saveFormat = SaveFormat.JPEG; break;
		case "DOCM": saveFormat = SaveFormat.DOCM; break;
		case "TEXT": saveFormat = SaveFormat.TEXT; break;
		case "PNG": saveFormat = SaveFormat.PNG; break;
		case "TIFF": saveFormat = SaveFormat.TIFF; break;
		case "SVG": saveFormat = SaveFormat.SVG; break;
		case "EPUB": saveFormat = SaveFormat.EPUB; break;
		case "DOTM": saveFormat = SaveFormat.DOTM; break;
		case "BMP": saveFormat = SaveFormat.BMP; break;
		case "GIF": saveFormat = SaveFormat.GIF; break;
		case "OTT": saveFormat = SaveFormat.OTT; break;
		// WORD_ML gets "wordml" rather than "word_ml".
		case "WORD_ML": saveFormat = SaveFormat.WORD_ML; extension = "wordml"; break;
		case "ODT": saveFormat = SaveFormat.ODT; break;
		default: throw new IllegalArgumentException("Unknown file format: " + format);
		}
		// If the message has no From, the NullPointerException is swallowed and the addresses stay
		// as they were; the save still goes on.
		try {
			msg.setFrom(new MailAddress(msg.getFrom().getAddress()));
			MailAddressCollection to = new MailAddressCollection();
			for (MailAddress address : msg.getTo()) {
				to.add(address.getAddress());
			}
			msg.setTo(to);
		} catch (Exception e) {
		}
		String file = path + "." + extension;
		Document doc = CsvAndAttachmentUtils.convertMSGToDocument(msg);
		doc.save(file, saveFormat);
		// Attachments are embedded only in PDFs, after the document itself has been written.
		if (saveFormat == SaveFormat.PDF) {
			for (Attachment attachment : msg.getAttachments()) {
				// Attachments without a name are not embedded.
				if (attachment != null && attachment.getName() != null && attachment.getName().length() > 0) {
					PdfContentEditor editor = new PdfContentEditor();
					// The file is reopened and saved once per attachment, so each save keeps the
					// ones added before it.
					editor.bindPdf(file);
					try (InputStream is = attachment.getContentStream()) {
						editor.addDocumentAttachment(is, attachment.getName(), "");
						editor.save(file);
					}
					editor.close();
				}
			}
		}
		doc.cleanup();
	}
}
