package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes a paragraph style (ParagraphStyleObject) as a style object (0x12004D), in the form
 * ParagraphStyleObjectReader reads.
 */
class ParagraphStyleObjectWriter extends BlockWriter<ParagraphStyleObject>
{
	public ParagraphStyleObjectWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(ParagraphStyleObject style)
	{
		List<Property> properties = new List<Property>();
		writeFormatting(properties, style);
		getWriter().putEntry(new PropertyList(properties), style.getNodeId(), NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT);
	}

	/**
	 * This is shared with the text run writer, which appends its run-only properties after these.
	 */
	protected void writeFormatting(List<Property> properties, ParagraphStyleObject style)
	{
		addBoolean(properties, StylePropertyIds.BOLD, style.isBold());
		addBoolean(properties, StylePropertyIds.ITALIC, style.isItalic());
		addBoolean(properties, StylePropertyIds.UNDERLINE, style.isUnderline());
		addBoolean(properties, StylePropertyIds.STRIKETHROUGH, style.isStrikethrough());
		addBoolean(properties, StylePropertyIds.SUPERSCRIPT, style.isSuperscript());
		addBoolean(properties, StylePropertyIds.SUBSCRIPT, style.isSubscript());
		addString(properties, StylePropertyIds.FONT, style.getFontName());
		// A null size is left out, so reading it back keeps it null; the check also avoids
		// unboxing null.
		if (style.getFontSize() != null)
		{
			properties.addItem(PropertyFactory.createShort(StylePropertyIds.FONT_SIZE, style.getFontSize()));
		}
		// An EMPTY colour is omitted, and the reader's fallback is EMPTY, so both cases read back
		// the same.
		if (!Color2.areEqual(style.getFontColor(), Color2.EMPTY))
		{
			properties.addItem(PropertyFactory.createColor(StylePropertyIds.FONT_COLOR, style.getFontColor(), Color2.EMPTY));
		}
		if (!Color2.areEqual(style.getHighlight(), Color2.EMPTY))
		{
			properties.addItem(PropertyFactory.createColor(StylePropertyIds.HIGHLIGHT, style.getHighlight(), Color2.EMPTY));
		}
		addString(properties, StylePropertyIds.STYLE_ID, style.getStyleName());
	}
}
