package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds a NamedValue (a Loop component) with its link and last modification time.
 */
class NamedValueParser extends RecordHandler
{
	public NamedValueParser(ContentNodeInfo context, INodeSource source, ObjectId revisionId)
	{
		super(context, source, revisionId);
	}

	public NamedValue readValue()
	{
		// The node's id is the context's primary handle.
		NamedValue result = new NamedValue(getContext().getPrimaryHandle());
		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				// 7546 holds the last modification time, read as a number buffer.
				case 7546:
					result.setLastModifiedTime(PropertyValueReader.readNumber(property));
					break;
				// 7712 holds the link.
				case 7712:
					result.setValue(PropertyValueReader.readString(property));
					break;
				default:
					// Ids with no case here go to the shared record handling together with the
					// node.
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readValue();
	}
}
