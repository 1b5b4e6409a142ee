// Stand-in for the outside email library's HtmlSaveOptions: saving a message as an HTML page;
// the format options are flags: 1 writes the header table, 2 writes names with the addresses.
package com.aspose.email;

public class HtmlSaveOptions extends SaveOptions {
	static final int WRITE_HEADER = 1, WRITE_COMPLETE_EMAIL_ADDRESS = 2;
	int htmlFormatOptions;

	HtmlSaveOptions() {
		super(HTML);
	}

	public void setHtmlFormatOptions(int options) {
		htmlFormatOptions = options;
	}
}
