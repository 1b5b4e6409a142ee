// Stand-in for the outside email library's SaveOptions: which form MailMessage.save writes
// (EML, EMLX, MSG, HTML or MHTML).
package com.aspose.email;

public class SaveOptions {
	static final int EML = 0, EMLX = 1, MSG = 2, HTML = 3, MHTML = 4;
	final int kind;

	SaveOptions(int kind) {
		this.kind = kind;
	}

	public static SaveOptions getDefaultEml() {
		return new SaveOptions(EML);
	}

	public static SaveOptions getDefaultMsgUnicode() {
		return new SaveOptions(MSG);
	}

	public static HtmlSaveOptions getDefaultHtml() {
		return new HtmlSaveOptions();
	}

	public static SaveOptions getDefaultMhtml() {
		return new SaveOptions(MHTML);
	}

	public static SaveOptions createSaveOptions(MailMessageSaveType type) {
		return type.kind == HTML ? new HtmlSaveOptions() : new SaveOptions(type.kind);
	}
}
