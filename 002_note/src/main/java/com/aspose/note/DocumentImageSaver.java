package com.aspose.note;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Adds nothing to ImageSaveOperation; it only passes the constructor arguments through.
 */
class DocumentImageSaver extends ImageSaveOperation {

	public DocumentImageSaver(Document document, OutputStream stream, ImageSaveOptions options) {
		super(document, stream, options);
	}

	public DocumentImageSaver(Document document, String fileName, ImageSaveOptions options)
			throws FileNotFoundException {
		super(document, fileName, options);
	}
}
