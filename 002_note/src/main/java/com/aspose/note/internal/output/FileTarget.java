package com.aspose.note.internal.output;

/**
 * Writer settings for an HTML file at the given path.
 */
public class FileTarget extends WriterOptions
{
	/**
	 * The target has no output stream; output goes to the named file.
	 */
	public FileTarget(DocumentOptions options, String fileName)
	{
		super(options, fileName);
	}
}
