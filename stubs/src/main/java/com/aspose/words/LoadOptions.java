// Stand-in for the outside word-processing library's LoadOptions: the form of the document that
// Document reads (51 = MHTML, a web page as MIME).
package com.aspose.words;

public class LoadOptions {
	int loadFormat;

	public void setLoadFormat(int loadFormat) {
		this.loadFormat = loadFormat;
	}
}
