package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;

/**
 * Builds a RunProperties (number list) from the owner's properties.
 */
class RunPropertiesReader extends RecordHandler
{
	public RunPropertiesReader(ContentNodeInfo context, INodeSource source)
	{
		super(context, source);
	}

	/**
	 * Properties that are absent leave their defaults: null strings, false flags, zero numbers, an
	 * empty Buffer and Color2.EMPTY. When an id repeats, the later value overwrites the earlier
	 * one.
	 */
	public RunProperties readNumberList()
	{
		RunProperties result = new RunProperties(getContext().getPrimaryHandle());
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case NumberListProperties.FORMAT:
					// read whole: the number format after U+FFFD may be a NUL character (decimal numbers)
					result.setText(com.aspose.note.internal.text.Encoding.getUnicode().getString(property.getLengthPrefixedValue().getData()));
					break;
				case NumberListProperties.FONT:
					result.setFontName(PropertyValueReader.readString(property));
					break;
				case NumberListProperties.LIST_FONT:
					result.setLanguage(PropertyValueReader.readString(property));
					break;
				case NumberListProperties.LAST_MODIFIED:
					result.setData(PropertyValueReader.readNumber(property));
					break;
				case NumberListProperties.BOLD:
					result.setUnderline(PropertyValueReader.readBoolean(property));
					break;
				case NumberListProperties.ITALIC:
					result.setStrike(PropertyValueReader.readBoolean(property));
					break;
				case NumberListProperties.COLOR:
					result.setHighlight(PropertyValueReader.readColor(property, Color2.EMPTY));
					break;
				case NumberListProperties.SIZE:
					// A 16-bit read widened into an int. The writer stores it back with
					// createShort.
					result.setScript(PropertyValueReader.readInt16(property));
					break;
				case NumberListProperties.RESTART:
					result.setBold(PropertyValueReader.readInt32(property));
					break;
				case NumberListProperties.KIND:
					result.setColor(PropertyValueReader.readInt16(property));
					break;
				case NumberListProperties.LANGUAGE:
					// LANGUAGE is read as a 32-bit int into spacing, while setLanguage above holds
					// the LIST_FONT string.
					result.setSpacing(PropertyValueReader.readInt32(property));
					break;
				default:
					// Ids not listed here go to processRecordFor together with the node being
					// built.
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readNumberList();
	}
}
