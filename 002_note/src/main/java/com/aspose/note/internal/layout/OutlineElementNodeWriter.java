/*
 * Writes a SectionProperties node as one OUTLINE_ELEMENT_NODE entry. Records are added to a parts
 * list in a fixed order, and every referenced node id goes into a links list. Both lists are then
 * passed once to putEntry. Runs are written as separate entries through a RunPropertiesWriter that
 * shares this writer.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class OutlineElementNodeWriter extends BlockWriter<SectionProperties>
{
	public OutlineElementNodeWriter(ObjectWriter writer)
	{
		super(writer);
	}

    @Override
	public void write(SectionProperties node)
	{
		List<ObjectId> links = new List<ObjectId>();
		List<Property> parts = new List<Property>();
		// 7546 is the same id the readers in this package use for the transform buffer.
		parts.addItem(PropertyFactory.createDouble(7546, node.getSource()));

		// The right node goes out before the left, under 7545 and 7544.
		writeNodeWithPrefix(parts, links, node.getRight(), 7545);
		writeNodeWithPrefix(parts, links, node.getLeft(), 7544);

		// A copy of the mark is passed, so the record does not share the node's value.
		parts.addItem(PropertyFactory.createDouble(7433, node.getMark().copy()));
		parts.addItem(PropertyFactory.createByte(7171, node.getFlags()));

		writeChildren(parts, links, node.getStyles());
		writeTableList(parts, links, node.getTables());

		appendElements(parts, links, node.getRuns());

		writeProperty(parts, 7346, node.isWrap());
		writeProperty(parts, 7348, node.isFixed());
		writeProperty(parts, 7436, node.isHidden());
		writeProperty(parts, 7220, node.isVisible());

		getWriter().putEntry(new PropertyList(parts), node.getNodeId(), NodeTypeIds.OUTLINE_ELEMENT_NODE, links);
	}
	
	
	private void appendElements(IGenericCollection<Property> parts, IGenericCollection<ObjectId> links, IGenericCollection<RunProperties> runs)
	{
		// With no runs, nothing is written: no count record and no links.
		if (runs.size() == 0)
			return;

		// element count record
		parts.addItem(PropertyFactory.createTimestamp(7206, ((Casts.convert(runs.size(), Casts.INT32)))));

		RunPropertiesWriter subWriter = new RunPropertiesWriter(getWriter());

		for (RunProperties run : runs)
		{
			// Each run's id is added to the links before its own entry is written, so the links
			// follow the run order.
			links.addItem(run.getNodeId());
			subWriter.write(run);
		}
	}
}
