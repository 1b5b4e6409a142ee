package com.aspose.note.internal.css;

import com.aspose.note.internal.html.CssClassName;

import java.io.OutputStream;

/**
 * A CSS file of an export: the stream its text goes to, the class-name settings its rules use,
 * the uri pages link it by and its file name.
 */
public class StyleSheet
{
	private final OutputStream stream;
	private final CssClassName settings;
	private final String uri;
	private String fileName;

	public StyleSheet(OutputStream stream, CssClassName settings, String uri)
	{
		// The stream is only held here, neither opened nor closed.
		this.stream = stream;
		this.settings = settings;
		this.uri = uri;
	}

	public void setFileName(String value)
	{
		// The file name stays null until this is called.
		this.fileName = value;
	}
}
