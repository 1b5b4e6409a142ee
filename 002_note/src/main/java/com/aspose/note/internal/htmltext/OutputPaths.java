package com.aspose.note.internal.htmltext;

import com.aspose.note.internal.io.Path;

/**
 * Where an HtmlTextWriter made from a path writes: a path ending in .htm or .html is the document
 * itself, any other path is a directory that gets index.html.
 */
public final class OutputPaths
{
	private OutputPaths()
	{
	}

	public static String getHtmlPath(String output)
	{
		// The extension test ignores case, so out/Page.HTML is kept as it is, while out/notes
		// becomes out/notes/index.html.
		String lower = output.toLowerCase();
		if (lower.endsWith(".html") || lower.endsWith(".htm"))
		{
			return output;
		}
		return Path.combine(output, "index.html");
	}

	/**
	 * The directory of the document (where style.css goes).
	 */
	public static String getDirectory(String output)
	{
		String directory = Path.getDirectoryName(getHtmlPath(output));
		// A null directory part becomes the empty string, so callers can combine it with a file
		// name without a check.
		return directory == null ? "" : directory;
	}
}
