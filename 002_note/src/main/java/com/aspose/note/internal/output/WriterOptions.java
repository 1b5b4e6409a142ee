package com.aspose.note.internal.output;

import com.aspose.note.internal.htmlexport.HtmlWriterSettings;

import java.io.OutputStream;

/**
 * The settings of one HTML writer: the save options and the target (a stream or a file).
 */
public class WriterOptions extends HtmlWriterSettings
{
	public WriterOptions(DocumentOptions options, OutputStream stream)
	{
		// Stream target: the file name is passed as null.
		super(options, stream, null);
	}

	public WriterOptions(DocumentOptions options, String fileName)
	{
		// File target: the stream is passed as null, so each constructor sets exactly one of the
		// two.
		super(options, null, fileName);
	}

	public int getDocumentType()
	{
		// Read from the save options on each call, not stored here.
		return getOptions().getDocumentType();
	}
}
