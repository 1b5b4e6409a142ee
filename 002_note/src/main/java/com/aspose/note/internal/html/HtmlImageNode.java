package com.aspose.note.internal.html;

/**
 * The output of one page of an HTML save (what the page saving callback is asked for): its
 * stream, name and page index.
 */
public class HtmlImageNode extends OutputTarget
{
	private int pageIndex;

	public final int getPageIndex()
	{
		return pageIndex;
	}

	public final void setPageIndex(int value)
	{
		pageIndex = value;
	}

	/**
	 * The file name of the page document (its output name).
	 */
	public final void setSource(String value)
	{
		// A page has no source of its own; the name given here becomes its output name.
		setOutputName(value);
	}

	/**
	 * Whether finish only flushes the stream and leaves it open (the flush flag).
	 */
	public final boolean isAutoFlush()
	{
		// The constructor of HtmlPageWriter sets the flag when the stream came from its caller.
		return isFlush();
	}
}
