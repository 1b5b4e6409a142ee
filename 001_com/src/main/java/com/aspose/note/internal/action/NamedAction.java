/*
 * Named page-navigation action: write emits an /A dictionary with /S /Named and /N set to the
 * stored name behind a slash, and the static factories supply the five names that PdfAction maps
 * descriptors and links to.
 */
package com.aspose.note.internal.action;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**

 Simple named action (page navigation, go back, etc.). 
*/
public class NamedAction extends PdfAction {
	private final String name;

	public NamedAction(String name){
		this.name = name;
	}

	@Override
	public void write(PdfPrimitiveWriter writer) {
		writer.writeRaw("/A");
		writer.beginDictionary();
		writer.writeKeyValue("/Type", "/Action");
		writer.writeKeyValue("/S", "/Named");
		// The name is joined as it is, with no escaping, e.g. "NextPage" becomes /NextPage.
		writer.writeKeyValue("/N", StringHelper.concat(new String[]{"/", this.name}));
		writer.endDictionary();
	}

	public static NamedAction nextPage() {
		return new NamedAction("NextPage");
	}

	public static NamedAction prevPage() {
		return new NamedAction("PrevPage");
	}

	public static NamedAction firstPage() {
		return new NamedAction("FirstPage");
	}

	public static NamedAction lastPage() {
		return new NamedAction("LastPage");
	}

	public static NamedAction goBack() {
		return new NamedAction("GoBack");
	}
}
