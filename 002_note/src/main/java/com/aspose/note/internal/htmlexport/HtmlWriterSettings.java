package com.aspose.note.internal.htmlexport;

import com.aspose.note.internal.content.TrackerSet;
import com.aspose.note.internal.output.DocumentOptions;

import java.io.OutputStream;

/**
 * What an HtmlPageWriter writes and where: the save options, the output stream or file, the prefix
 * of the ids it makes and the charset (UTF-8).
 */
public class HtmlWriterSettings
{
	private final DocumentOptions options;
	private final OutputStream outputStream;
	private final String fileName;
	/**
	 * Never null: setIdPrefix turns null into the empty string, so callers can prepend it to an id
	 * without a check.
	 */
	private String idPrefix = "";
	/**
	 * Null until setTrackerSet is called, since the constructor does not set it.
	 */
	private TrackerSet trackerSet;

	public HtmlWriterSettings(DocumentOptions options, OutputStream outputStream, String fileName)
	{
		this.options = options;
		this.outputStream = outputStream;
		this.fileName = fileName;
	}

	public DocumentOptions getOptions()
	{
		return options;
	}

	/**
	 * The stream the document goes to, or null when it goes to getFileName().
	 */
	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getIdPrefix()
	{
		return idPrefix;
	}

	public void setIdPrefix(String value)
	{
		idPrefix = value == null ? "" : value;
	}

	public TrackerSet getTrackerSet()
	{
		return trackerSet;
	}

	public void setTrackerSet(TrackerSet value)
	{
		trackerSet = value;
	}

	public String getCharset()
	{
		return "utf-8";
	}
}
