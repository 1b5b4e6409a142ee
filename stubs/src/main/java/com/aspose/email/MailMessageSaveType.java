// Stand-in for the outside email library's MailMessageSaveType: names a save form for
// SaveOptions.createSaveOptions.
package com.aspose.email;

public final class MailMessageSaveType {
	final int kind;

	private MailMessageSaveType(int kind) {
		this.kind = kind;
	}

	public static MailMessageSaveType getEmlFormat() {
		return new MailMessageSaveType(SaveOptions.EML);
	}

	public static MailMessageSaveType getEmlxFormat() {
		return new MailMessageSaveType(SaveOptions.EMLX);
	}

	public static MailMessageSaveType getOutlookMessageFormatUnicode() {
		return new MailMessageSaveType(SaveOptions.MSG);
	}

	public static MailMessageSaveType getHtmlFormat() {
		return new MailMessageSaveType(SaveOptions.HTML);
	}

	public static MailMessageSaveType getMHtmlFormat() {
		return new MailMessageSaveType(SaveOptions.MHTML);
	}
}
