/*
 * Address link action: write emits an /A dictionary with /S /URI and the address as a string
 * entry, passing true as the last argument of writeStringEntry.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**

 URI based hyperlink action. 
*/
public class UriAction extends PdfAction {
	private final String uri;

	public UriAction(String uri) {
		this.uri = uri;
	}

	@Override
	public void write(PdfPrimitiveWriter writer) {
		writer.writeRaw("/A");
		writer.beginDictionary();
		writer.writeKeyValue("/Type", "/Action");
		writer.writeKeyValue("/S", "/URI");
		writer.writeStringEntry("/URI", this.uri, true);
		writer.endDictionary();
	}
}
