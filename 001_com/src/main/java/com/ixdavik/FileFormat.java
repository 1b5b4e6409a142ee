/*
 * Exposes the file formats as two public static lists, built once during class initialization: the
 * constant identifiers and, at matching indexes, an image resource path. The lists are parallel,
 * so a caller finds the picture for the format at index i by reading index i of the second list.
 */
package com.ixdavik;

import java.util.ArrayList;

/**
 * Enum class containing list file format
 * 
 * 
 *
 */
public enum FileFormat {

	/**
	 * The lists below are driven by the add calls, not by declaration order. A constant added here
	 * appears in neither list until a name entry and an image entry are both appended at the same
	 * position.
	 */
	PST, MSG, MBOX, EML, EMLX, HTML, PDF, CSV, XLSX, RTF, XPS, EMF, DOCX, JPEG, DOCM, TEXT, PNG, TIFF, SVG, EPUB, DOTM,
	BMP, GIF, OTT, WORD_ML, ODT, JSON;

	public static ArrayList<String> fileFormatOutput = new ArrayList<>();

	public static ArrayList<String> fileFormatOutputImage = new ArrayList<String>();

	static {

		// Entries come from name(), so the stored text is the constant's identifier, for example
		// "WORD_ML", rather than a display label.
		fileFormatOutput.add(PST.name());
		fileFormatOutput.add(MSG.name());
		fileFormatOutput.add(MBOX.name());
		fileFormatOutput.add(EML.name());
		fileFormatOutput.add(EMLX.name());
		fileFormatOutput.add(HTML.name());
		fileFormatOutput.add(PDF.name());
		fileFormatOutput.add(CSV.name());
		fileFormatOutput.add(XLSX.name());
		fileFormatOutput.add(RTF.name());
		fileFormatOutput.add(XPS.name());
		fileFormatOutput.add(EMF.name());
		fileFormatOutput.add(DOCX.name());
		fileFormatOutput.add(JPEG.name());
		fileFormatOutput.add(DOCM.name());
		fileFormatOutput.add(TEXT.name());
		fileFormatOutput.add(PNG.name());
		fileFormatOutput.add(TIFF.name());
		fileFormatOutput.add(SVG.name());
		fileFormatOutput.add(EPUB.name());
		fileFormatOutput.add(DOTM.name());
		fileFormatOutput.add(BMP.name());
		fileFormatOutput.add(GIF.name());
		fileFormatOutput.add(OTT.name());
		fileFormatOutput.add(WORD_ML.name());
		fileFormatOutput.add(ODT.name());
		fileFormatOutput.add(JSON.name());

		// This order must track the name list entry for entry, 27 paths for 27 names. Inserting or
		// removing a line in only one list shifts every later pairing; for example, whatever path
		// sits at index 8 is the one read for XLSX.
		fileFormatOutputImage.add("/pst-cb.png");
		fileFormatOutputImage.add("/msg-cb.png");
		fileFormatOutputImage.add("/mbox-cb.png");
		fileFormatOutputImage.add("/eml-cb.png");
		fileFormatOutputImage.add("/emlx-cb.png");
		fileFormatOutputImage.add("/html-cb.png");
		fileFormatOutputImage.add("/pdf-cb.png");
		fileFormatOutputImage.add("/csv-cb.png");
		fileFormatOutputImage.add("/csv-cb.png");
		fileFormatOutputImage.add("/rtf-cb.png");
		fileFormatOutputImage.add("/xps-cb.png");
		fileFormatOutputImage.add("/emf-cb.png");
		fileFormatOutputImage.add("/docx-cb.png");
		fileFormatOutputImage.add("/jpg-cb.png");
		fileFormatOutputImage.add("/docm-cb.png");
		fileFormatOutputImage.add("/txt-cb.png");
		fileFormatOutputImage.add("/png-cb.png");
		fileFormatOutputImage.add("/tiff-cb.png");
		fileFormatOutputImage.add("/svg-cb.png");
		fileFormatOutputImage.add("/epub-cb.png");
		fileFormatOutputImage.add("/dotm-cb.png");
		fileFormatOutputImage.add("/bmp-cb.png");
		fileFormatOutputImage.add("/gif-cb.png");
		fileFormatOutputImage.add("/ott-cb.png");
		fileFormatOutputImage.add("/word_ml-cb.png");
		fileFormatOutputImage.add("/odt-cb.png");
		fileFormatOutputImage.add("/json-cb.png");


	}
}
