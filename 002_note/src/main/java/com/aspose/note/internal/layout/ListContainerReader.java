/*
 * Builds a ListContainer from the owner's property list, choosing by property type id. Id 7503
 * sets the kind from the first byte, 7546 sets the transform, and 7199 reads referenced child
 * nodes into the container's list. Any other id goes to processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

import java.util.Iterator;

class ListContainerReader extends RecordHandler
{
	public ListContainerReader(ContentNodeInfo context, INodeSource source, ObjectId objectId)
	{
		super(context, source, objectId);
	}

	public ListContainer readContainer()
	{
		ListContainer container = new ListContainer(getContext().getPrimaryHandle());
		IGenericList nodes;

		Iterator iterator = getContext().getOwner().getProperties().iterator();
		while (iterator.hasNext())
		{
			Property property = (Property) iterator.next();
			switch (property.getPropertyType().getId())
			{
			case 7503:
				// Masking with 0xff keeps the kind in the range 0 to 255; for example, byte 0x90
				// gives 144, not -112.
				container.setType(property.getBytes()[0] & 0xff);
				break;
			case 7546:
				container.setTransform(PropertyValueReader.readNumber(property).copy());
				break;
			case 7199:
				// The property's integer value, with the object refs and revision id, selects
				// which nodes are read.
				nodes = getSource().readNodes(getObjectRefs(), getRevisionId(), property.getIntegerValue(),
						NodeTypeIds.INK_DRAWING_OR_PARAGRAPH);

				// The nodes are cast to LineEndProperties before being appended to the container's
				// ParagraphList.
				container.getProperties().addRange(CollectionHelper.cast(LineEndProperties.class, nodes));
				break;
			default:
				processRecordFor(container, property);
				break;
			}
		}

		return container;
	}

	@Override
	public Drawable build()
	{
		return readContainer();
	}

}
