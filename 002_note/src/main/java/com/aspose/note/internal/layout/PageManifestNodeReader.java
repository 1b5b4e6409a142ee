/*
 * Builds a GroupContainer whose owner is the secondary handle. Its three lists are filled from
 * three separate queues: object refs for leading, space refs for middle and context refs for
 * trailing. The count for each list comes from the integer value of record 7199, 7523 or 13435.
 * 13378 goes to processRecord, and any other id goes to processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;

class PageManifestNodeReader extends RecordHandler
{
	public PageManifestNodeReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public GroupContainer readGroupContainer()
	{
		GroupContainer result = new GroupContainer(getContext().getPrimaryHandle());
		result.setOwner(getContext().getSecondaryHandle());

		for (Property property : getContext().getOwner().getProperties())
		{
			switch (property.getPropertyType().getId())
			{
				case 13378:
					processRecord(property);
					break;

				case 7199:
					// The count is compared as a signed int, so zero or a negative count adds
					// nothing.
					for (int i = 0; i < property.getIntegerValue(); i++)
					{
						result.getLeading().addItem(getObjectRefs().dequeue());
					}
					break;

				case 7523:
					// Here the count goes through Casts.convert as UINT32 before the comparison.
					for (int i = 0; i < Casts.convert(property.getIntegerValue(), Casts.UINT32); i++)
					{
						// The middle list comes from the space reference queue, not the object
						// reference queue.
						result.getMiddle().addItem(getSpaceRefs().dequeue());
					}
					break;

				case 13435:
					for (int i = 0; i < Casts.convert(property.getIntegerValue(), Casts.UINT32); i++)
					{
						// The trailing list comes from the context reference queue.
						result.getTrailing().addItem(getContextRefs().dequeue());
					}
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
		return readGroupContainer();
	}
}
