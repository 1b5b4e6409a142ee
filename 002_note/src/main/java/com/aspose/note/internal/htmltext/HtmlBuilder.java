package com.aspose.note.internal.htmltext;

/**
 * Small chained helper over an HtmlTextWriter: one element with attributes, and the space entity
 * that keeps runs of spaces visible.
 */
public class HtmlBuilder
{
	private final HtmlTextWriter writer;

	public HtmlBuilder(HtmlTextWriter writer)
	{
		this.writer = writer;
	}

	/**
	 * Each call returns this, so an element is written as one chain: beginTag, then its
	 * addAttribute calls, then endTag.
	 */
	public HtmlBuilder beginTag(int tagKey)
	{
		writer.beginTag(tagKey);
		return this;
	}

	public HtmlBuilder addAttribute(int key, String value)
	{
		writer.addAttribute(key, value);
		return this;
	}

	/**
	 * Closes the element begun last as an empty element.
	 */
	public HtmlBuilder endTag()
	{
		// Only the empty-element form is offered here.
		writer.writeSelfClosingTag();
		return this;
	}

	/**
	 * One non-breaking space, so a space of a run is not collapsed by the browser.
	 */
	public void writeIndent()
	{
		writer.getHtmlWriter().write("&#160;");
	}
}
