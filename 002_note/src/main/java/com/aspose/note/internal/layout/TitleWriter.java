package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes a TitleNode (0x6002C) with its outlines, in the form TitleReader reads.
 */
class TitleWriter extends BlockWriter<TitleNode>
{
	public TitleWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(TitleNode title)
	{
		List<ObjectId> refs = new List<ObjectId>();
		List<Property> properties = new List<Property>();
		properties.addItem(PropertyFactory.createDateValue(7546, title.getOrigin()));
		// Without outlines 7199 is left out, and the reader then gives an empty children list.
		if (title.getChildren().size() > 0)
		{
			properties.addItem(PropertyFactory.createTimestamp(7199, title.getChildren().size()));
			for (ParagraphProperties outline : title.getChildren())
			{
				refs.addItem(outline.getNodeId());
				// Each outline's entry is put before the title's; refs keeps the outline ids in
				// list order.
				new ParagraphPropertiesWriter(getWriter()).write(outline);
			}
		}
		addValue(properties, 7230, title.getFillStyle());
		addValue(properties, 7300, title.getLineStyle());
		writeFloat(properties, 7188, title.getWidth());
		writeFloat(properties, 7189, title.getHeight());
		getWriter().putEntry(new PropertyList(properties), title.getNodeId(), NodeTypeIds.TITLE_NODE, refs);
	}
}
