package com.aspose.note.internal.htmltext;

/**
 * An HTML element kind, identified by its tag key (e.g. 4 is head, 9 link, 24 meta).
 */
public class TagInfo
{
	/**
	 * Indexed by tag key, and the constants below must match these positions. New names therefore
	 * go at the end, never in between.
	 */
	private static final String[] NAMES = {
		"html", "a", "b", "body", "head", "br", "div", "h1", "img", "link",
		"p", "span", "style", "title", "i", "table", "tr", "td", "ul", "ol",
		"li", "h2", "h3", "script", "meta", "u", "sub", "sup", "pre", "hr"};

	public static final int HTML = 0;
	public static final int BODY = 3;
	public static final int HEAD = 4;
	public static final int DIV = 6;
	public static final int IMG = 8;
	public static final int LINK = 9;
	public static final int P = 10;
	public static final int SPAN = 11;
	public static final int STYLE = 12;
	public static final int TITLE = 13;
	public static final int META = 24;

	private final int tagKey;

	public TagInfo(int tagKey)
	{
		this.tagKey = tagKey;
	}

	public int getTagKey()
	{
		return tagKey;
	}

	/**
	 * The element name, or null for an unknown key.
	 */
	public String getName()
	{
		// A key outside 0..29 gives null instead of throwing.
		return tagKey >= 0 && tagKey < NAMES.length ? NAMES[tagKey] : null;
	}
}
