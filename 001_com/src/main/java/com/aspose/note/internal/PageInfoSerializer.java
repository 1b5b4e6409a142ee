/*
 * Writes one ItemNode as a property record list: a color property only when the node's color
 * differs from Color2.Empty, then its index, name and reference blob. The list goes to the
 * builder's writeShape with the node key and type 131073.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.List;

class PageInfoSerializer extends NodeWriterBase<ItemNode, RecordWriter> {
    public PageInfoSerializer(RecordWriter builder)
    {
        super(builder);
    }

    @Override
    public void visit(ItemNode value)
    {
        List records = new List<>();
        // A default color produces no record at all; the other three records are always written,
        // in this order.
        if (Color2.notEquals(value.getProperties(), Color2.Empty))
            records.addItem(RecordFactory2.colorProperty(7358, value.getProperties().copy(), Color2.Empty.copy()));

        records.addItem(RecordFactory2.int32Property(7353, value.getIndex()));
        records.addItem(RecordFactory2.unicodeStringProperty(7531, value.getName()));
        records.addItem(RecordFactory2.blobProperty(7572, value.getReference().getValue()));

        getBuilder().writeShape(new RecordList(records), value.getNodeKey(), 131073L);
    }
}
