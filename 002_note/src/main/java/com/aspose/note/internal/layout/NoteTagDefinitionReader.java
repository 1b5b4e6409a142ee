package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;

/**
 * Builds a note tag definition (NoteTagDefinition).
 */
class NoteTagDefinitionReader extends RecordHandler
{
	public NoteTagDefinitionReader(ContentNodeInfo context, INodeSource source)
	{
		super(context, source);
	}

	public NoteTagDefinition readDefinition()
	{
		NoteTagDefinition result = new NoteTagDefinition(getContext().getPrimaryHandle());
		// Properties are applied in file order. Every case overwrites its field, so if an id
		// repeats, the last value wins.
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case TagProperties.LABEL:
					result.setStyleName(PropertyValueReader.readString(property));
					break;
				case TagProperties.SHAPE:
					result.setType(PropertyValueReader.readInt16(property));
					break;
				case TagProperties.TEXT_COLOR:
					// Color2.EMPTY is the fallback colour, which matches the field's starting
					// value.
					result.setAfter(PropertyValueReader.readColor(property, Color2.EMPTY));
					break;
				case TagProperties.HIGHLIGHT_COLOR:
					result.setBefore(PropertyValueReader.readColor(property, Color2.EMPTY));
					break;
				case TagProperties.ACTION_TYPE:
					result.setLevel(PropertyValueReader.readInt16(property));
					break;
				case TagProperties.STATUS:
					// The status bytes are decoded into a new NoteTagStatus that replaces the
					// default one.
					result.setAuthor(NoteTagStatus.fromProperty(property));
					break;
				default:
					// Ids with no case here are handed to the shared record handling together with
					// the definition.
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readDefinition();
	}
}
