// Stand-in for the outside word-processing library's SaveFormat: the forms Document.save writes.
package com.aspose.words;

public final class SaveFormat {
	/**
	 * These values differ from Aspose.Words' own SaveFormat constants, where DOCX is 20 and PDF is
	 * 40.
	 */
	public static final int TEXT = 1, RTF = 2, PDF = 3, XPS = 4, EMF = 5, SVG = 6, PNG = 7, JPEG = 8, BMP = 9,
			GIF = 10, TIFF = 11, DOCX = 12, DOCM = 13, DOTM = 14, ODT = 15, OTT = 16, EPUB = 17, WORD_ML = 18;

	private SaveFormat() {
	}
}
