/*
 * Builds a LayoutProperties node from the owner's property list. Each property's type id selects a
 * setter. Id 7199 instead reads referenced child nodes and appends them to the outline as
 * ListContainer items, and ids without their own case go to processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

import java.util.Iterator;

class ContainerReader extends RecordHandler
{
	public ContainerReader(ContentNodeInfo context, INodeSource source, ObjectId objectId)
	{
		super(context, source, objectId);
	}

	public LayoutProperties readContainer()
	{
		LayoutProperties layout = new LayoutProperties(getContext().getPrimaryHandle());
		Iterator iterator = getContext().getOwner().getProperties().iterator();
		while (iterator.hasNext())
		{
			Property property = (Property) iterator.next();
			switch (property.getPropertyType().getId())
			{
			// Ids 7240 to 7243 are each read as a float.
			case 7240:
				layout.setScaleX(PropertyValueReader.readFloat(property));
				break;
			case 7241:
				layout.setScaleY(PropertyValueReader.readFloat(property));
				break;
			case 7242:
				layout.setSkewX(PropertyValueReader.readFloat(property));
				break;
			case 7243:
				layout.setSkewY(PropertyValueReader.readFloat(property));
				break;
			case 7546:
				layout.setTransform(PropertyValueReader.readNumber(property));
				break;
			case 7199:
				// The property's integer value, together with the object refs and revision id,
				// selects which nodes are read.
				IGenericList nodes = getSource().readNodes(getObjectRefs(), getRevisionId(),
						property.getIntegerValue(), NodeTypeIds.INK_DRAWING_OR_PARAGRAPH);
				layout.getOutline().addRange(CollectionHelper.cast(ListContainer.class, nodes));
				break;
			case 7503:
				// The first byte is taken signed here, so values 128 to 255 arrive negative;
				// ListContainerReader masks the same id with 0xff.
				layout.setType(property.getBytes()[0]);
				break;
			default:
				processRecordFor(layout, property);
				break;
			}
		}

		return layout;
	}

	@Override
	public Drawable build()
	{
		return readContainer();
	}

}
