/*
 * Serializes a ContentBlock as a shape record of type 393260 with a child-handle list. Each
 * ParagraphStyle child is written through ContentWriter while its key is collected. The property
 * ids are the same ones ContentBlockReader reads.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class ContentBlockWriter extends HierarchyNodeWriter<ContentBlock>
{
    public ContentBlockWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }

    @Override
    public void build(ContentBlock element)
    {
        List<ObjectHandle> list = new List<ObjectHandle>();
        List<Property> properties = new List<Property>();
        // Position, left, top and offset are always written. The anchors are written only when
        // non-null, and the hidden and locked flags only when set.
        properties.addItem(RecordFactory2.dateProperty(7546, element.getPosition().copy()));
        properties.addItem(RecordFactory2.singleProperty(7188, element.getLeft()));
        properties.addItem(RecordFactory2.singleProperty(7189, element.getTop()));
        if (element.getStartMark() != null)
        {
            properties.addItem(RecordFactory2.borderProperty(7230, element.getStartMark()));
        }

        if (element.getEndMark() != null)
        {
            properties.addItem(RecordFactory2.borderProperty(7300, element.getEndMark()));
        }

        properties.addItem(RecordFactory2.int32Property(7409, element.getOffset()));
        addBoolProperty(properties, 7574, element.isHidden());
        addBoolProperty(properties, 7643, element.isLocked());
        writeChildren(properties, list, element.getItems());
        // Both the property list and the key list are handed over here, so they must be complete
        // before this call.
        getBuilder().writeShapeWithList(new RecordList(properties), element.getNodeKey(), 393260L, list);
    }

    private void writeChildren(List<Property> properties, List<ObjectHandle> list, IGenericList<ParagraphStyle> items)
    {
        // Unlike the collection writer, this writes the 7200 count even for zero items, so an
        // empty block still carries a count of 0.
        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(items.size()), Casts.INT32)));
        for (ParagraphStyle item : items)
        {
            list.addItem(item.getNodeKey());
            new ContentWriter(getBuilder()).build(item);
        }
    }

}
