package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;

/**
 * Builds a paragraph style (ParagraphStyleObject) from a style object (0x12004D).
 */
class ParagraphStyleObjectReader extends RecordHandler
{
	public ParagraphStyleObjectReader(ContentNodeInfo context, INodeSource source)
	{
		super(context, source);
	}

	public ParagraphStyleObject parseStyle()
	{
		return readInto(new ParagraphStyleObject(getContext().getPrimaryHandle()));
	}

	/**
	 * Fills the style's character formatting; the properties only a run has are kept when the
	 * target is a ParagraphStyleObjectForText.
	 */
	protected <T extends ParagraphStyleObject> T readInto(T result)
	{
		// This is null for a plain style. The run-only cases below still match their ids but keep
		// no value, so they do not fall through to processRecordFor.
		ParagraphStyleObjectForText run = result instanceof ParagraphStyleObjectForText ? (ParagraphStyleObjectForText) result : null;
		// Properties are applied in stored order, so a repeated id overwrites the earlier value.
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case StylePropertyIds.BOLD:
					result.setBold(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.ITALIC:
					result.setItalic(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.UNDERLINE:
					result.setUnderline(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.STRIKETHROUGH:
					result.setStrikethrough(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.SUPERSCRIPT:
					result.setSuperscript(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.SUBSCRIPT:
					result.setSubscript(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.FONT:
					result.setFontName(PropertyValueReader.readString(property));
					break;
				case StylePropertyIds.FONT_SIZE:
					// The value is a 16-bit size in half points; for example, 24 gives a 12-point
					// font.
					result.setFontSize(PropertyValueReader.readInt16(property));
					break;
				case StylePropertyIds.FONT_COLOR:
					// EMPTY is the fallback, matching the field default, so a colour that cannot
					// be read looks unset to the writer.
					result.setFontColor(PropertyValueReader.readColor(property, Color2.EMPTY));
					break;
				case StylePropertyIds.HIGHLIGHT:
					result.setHighlight(PropertyValueReader.readColor(property, Color2.EMPTY));
					break;
				case StylePropertyIds.STYLE_ID:
					result.setStyleName(PropertyValueReader.readString(property));
					break;
				case StylePropertyIds.HIDDEN:
					if (run != null) run.setHidden(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.HYPERLINK:
					if (run != null) run.setHyperlink(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.HYPERLINK_PROTECTED:
					if (run != null) run.setHyperlinkField(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.MATH:
					if (run != null) run.setMathFormatting(PropertyValueReader.readBoolean(property));
					break;
				case StylePropertyIds.LANGUAGE:
					if (run != null) run.setLanguageId(PropertyValueReader.readInt32(property));
					break;
				default:
					// Ids not listed above go to the generic handler, which may consume references
					// for this node.
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return parseStyle();
	}
}
