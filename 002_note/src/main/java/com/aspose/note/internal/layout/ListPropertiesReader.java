/*
 * Builds ListProperties from the owner's records. A 7200 record gives a count of child nodes,
 * which are read from the object reference queue. Level, the two flags and the transform each come
 * from their own id, and any other id goes to processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class ListPropertiesReader extends RecordHandler
{
	public ListPropertiesReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public ListProperties readListProperties()
	{
		ListProperties result = new ListProperties(getContext().getPrimaryHandle());

		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 7200:
					// The integer value is the number of nodes to read, taken in order from the
					// object reference queue and limited to the OUTLINE_GROUP and
					// OUTLINE_ELEMENT_NODE kinds.
					IGenericList items = getSource().readNodes(getObjectRefs(), getRevisionId(), property.getIntegerValue(),
							NodeTypeIds.OUTLINE_GROUP, NodeTypeIds.OUTLINE_ELEMENT_NODE);
					// addAll appends, so a second 7200 record adds more children instead of
					// replacing the first set.
					result.getItems().addAll(items);
					break;

				case 7171:
					// When a record is repeated, the last one wins for level, numbered, restart
					// and transform.
					result.setLevel(PropertyValueReader.readByte(property));
					break;
				case 7574:
					result.setNumbered(PropertyValueReader.readBoolean(property));
					break;
				case 7643:
					result.setRestart(PropertyValueReader.readBoolean(property));
					break;
				case 7546:
					result.setTransform(PropertyValueReader.readNumber(property).copy());
					break;

				default:
					processRecordFor(result, property);
					break;
			}
		}
		return result;
	}
    @Override
	public Drawable build()
	{
		return readListProperties();
	}
}
