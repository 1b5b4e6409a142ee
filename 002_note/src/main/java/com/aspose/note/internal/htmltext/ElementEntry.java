package com.aspose.note.internal.htmltext;

/**
 * An open element of an HtmlTextWriter and the element it is nested in.
 */
public class ElementEntry
{
	/**
	 * Both fields are fixed at construction, so an entry keeps the same nesting for as long as it
	 * exists.
	 */
	private final TagInfo tagInfo;
	private final TagInfo parentTagInfo;

	public ElementEntry(TagInfo tagInfo, TagInfo parentTagInfo)
	{
		this.tagInfo = tagInfo;
		this.parentTagInfo = parentTagInfo;
	}

	public TagInfo getTagInfo()
	{
		return tagInfo;
	}

	/**
	 * Null for the outermost element.
	 */
	public TagInfo getParentTagInfo()
	{
		return parentTagInfo;
	}
}
