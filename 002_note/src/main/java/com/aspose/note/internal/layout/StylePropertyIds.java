package com.aspose.note.internal.layout;

/**
 * Property ids of a style object (0x12004D).
 */
final class StylePropertyIds
{
	/**
	 * These numbers are matched against stored property ids. Changing a value changes which stored
	 * property a style field reads or writes.
	 */
	static final int BOLD = 7172;
	static final int ITALIC = 7173;
	static final int UNDERLINE = 7174;
	static final int STRIKETHROUGH = 7175;
	static final int SUPERSCRIPT = 7176;
	static final int SUBSCRIPT = 7177;
	static final int FONT = 7178;
	static final int FONT_SIZE = 7179;
	static final int FONT_COLOR = 7180;
	static final int HIGHLIGHT = 7181;
	static final int STYLE_ID = 13402;
	static final int HIDDEN = 7702;
	static final int HYPERLINK = 7700;
	static final int HYPERLINK_PROTECTED = 7705;
	static final int MATH = 13313;
	static final int LANGUAGE = 7227;

	private StylePropertyIds()
	{
	}
}
