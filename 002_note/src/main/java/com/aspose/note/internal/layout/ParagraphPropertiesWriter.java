/*
 * Serialises ParagraphProperties as an OUTLINE_NODE entry. The transform goes under 7546 and the
 * children are written through writeTextRuns. Each value is then written under the id the reader
 * takes it from. Records gather in parts and referenced ids in links, and both are passed once to
 * putEntry.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class ParagraphPropertiesWriter extends BlockWriter<ParagraphProperties>
{
	public ParagraphPropertiesWriter(ObjectWriter writer)
	{
		super(writer);
	}

    @Override
	public void write(ParagraphProperties node)
	{
		List<ObjectId> links = new List<ObjectId>();
		List<Property> parts = new List<Property>();

		parts.addItem(PropertyFactory.createDouble(7546, node.getTransform()));
		writeTextRuns(parts, links, node.getItems());

		// With a null bullet no 7186 record is written, so reading the entry back leaves the
		// bullet null.
		if (node.getBullet() != null)
			parts.addItem(PropertyFactory.createFloatRecord(7186, node.getBullet()));

		// The two byte fields use createByte, and the other values go through writeProperty.
		parts.addItem(PropertyFactory.createByte(7187, node.getLineBreak()));
		parts.addItem(PropertyFactory.createByte(7171, node.getAlignment()));

		writeProperty(parts, 7357, node.isRtl());
		writeProperty(parts, 7196, node.getIndent());
		writeProperty(parts, 7195, node.getTabOffset());

		// 7188 and 7189 carry rightIndent and firstLineIndent, the values getX and getY read.
		writeProperty(parts, 7188, node.getRightIndent());
		writeProperty(parts, 7189, node.getFirstLineIndent());
		writeProperty(parts, 7404, node.getLeftIndent());

		writeProperty(parts, 7387, node.getSpaceBefore());
		writeProperty(parts, 7417, node.isOverflowPunct());

		writeProperty(parts, 7346, node.isNoWrap());
		writeProperty(parts, 7313, node.isBulleted());
		writeProperty(parts, 7168, node.isKinsoku());
		writeProperty(parts, 7423, node.isHidden());
		writeProperty(parts, 7348, node.isBidi());

		writeProperty(parts, 7349, node.isAutoHyphen());
		writeProperty(parts, 7390, node.isCollapsed());
		writeProperty(parts, 7436, node.isWidowControl());

		// The LineSpacing objects are passed as they are and may be null.
		writeProperty(parts, 7230, node.getLineSpacing());
		writeProperty(parts, 7300, node.getLineSpacingAfter());

		getWriter().putEntry(new PropertyList(parts), node.getNodeId(), NodeTypeIds.OUTLINE_NODE, links);
	}
}
