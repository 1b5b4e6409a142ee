/*
 * Serialises ListProperties by collecting property records and linked object ids in two lists,
 * then hands both to putEntry in a single call.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes a ListProperties node as an entry of kind 393241.
 */
class ListPropertiesWriter extends BlockWriter<ListProperties>
{
	public ListPropertiesWriter(ObjectWriter writer)
	{
		super(writer);
	}

    @Override
	public void write(ListProperties node)
	{
		List<ObjectId> links = new List<ObjectId>();
		List<Property> parts = new List<Property>();

		// The transform goes out first, under 7546, the id the reader passes to readNumber.
		parts.addItem(PropertyFactory.createDouble(7546, node.getTransform()));
		// Both lists are passed in, so the children written here can add records and referenced
		// ids.
		writeTextRuns(parts, links, node.getItems());

		parts.addItem(PropertyFactory.createByte(7171, node.getLevel()));
		writeProperty(parts, 7574, node.isNumbered());
		writeProperty(parts, 7643, node.isRestart());

		// The entry is stored under the node's own id with the links in the order they were
		// gathered.
		getWriter().putEntry(new PropertyList(parts), node.getNodeId(), NodeTypeIds.OUTLINE_GROUP, links);
	}

}
