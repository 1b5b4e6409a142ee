package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds a GuidNode from the entity identifier property (7216).
 */
class GuidNodeReader extends RecordHandler
{
	public GuidNodeReader(ContentNodeInfo context, INodeSource source, ObjectId revisionId)
	{
		super(context, source, revisionId);
	}

	public GuidNode readGuid()
	{
		GuidNode result = new GuidNode(getContext().getPrimaryHandle());
		for (Property property : getContext().getOwner().getProperties())
		{
			if (property.getPropertyType().getId() == 7216)
			{
				// A repeated 7216 overwrites the earlier value. All other ids go to
				// processRecordFor with this node.
				result.setGuid(PropertyValueReader.readBytes(property));
			}
			else
			{
				processRecordFor(result, property);
			}
		}
		return result;
	}

	@Override
	public Drawable build()
	{
		return readGuid();
	}
}
