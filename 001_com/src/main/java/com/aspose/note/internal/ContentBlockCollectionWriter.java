/*
 * Writes a ContentBlockCollection as a record of type 393276 with a child-handle list, and writes
 * each child block as it goes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class ContentBlockCollectionWriter extends HierarchyNodeWriter<ContentBlockCollection>
{
    public ContentBlockCollectionWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }

    @Override
    public void build(ContentBlockCollection element)
    {
        List<Property> properties = new List<Property>();
        List<ObjectHandle> list = new List<ObjectHandle>();
        writeChildren(properties, list, element.getBlocks());
        getBuilder().writeShapeWithList(new RecordList(properties), element.getNodeKey(), 393276L, list);
    }

    private void writeChildren(List<Property> properties, List<ObjectHandle> list, IGenericList<ParagraphListBlock> blocks)
    {
        // An empty collection writes no 7200 count and no child handles, so the record has no
        // properties and a reader adds no children.
        if (blocks.size() == 0)
        {
            return;
        }

        properties.addItem(RecordFactory2.int32Property(7200, Casts.convert(Integer.valueOf(blocks.size()), Casts.INT32)));
        for (ParagraphListBlock block : blocks)
        {
            // Handles are listed in block order, matching the count in 7200, so the reader
            // resolves them in the same order.
            list.addItem(block.getNodeKey());
            new PictureWriter(getBuilder()).build(block);
        }
    }

}
