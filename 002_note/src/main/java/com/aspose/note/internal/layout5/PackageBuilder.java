/*
 * Top-level record builder: creates one new object id, emits the ContentItemsBuilder's records
 * under it, then appends a declaration record for that id.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.ValueDeclarationAlt;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.RecordEmitter;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class PackageBuilder extends AbstractRevisionBuilder<DocumentContext>
{
    public PackageBuilder(DocumentContext context)
    {
        super(context);
    }

    @Override
    protected void populate(List<VisitableNode> list)
    {
        addPackageItems(list);
    }

    private void addPackageItems(List<VisitableNode> list)
    {
        // This one id goes to RecordEmitter, to the content builder as its options id, and to the
        // declaration, which ties all three together.
        ObjectId id = ObjectId.create();
        RecordEmitter.emitRecord(context, list, id, new ContentItemsBuilder(context, id));
        // Appended after emitRecord, so the declaration follows the emitted records in the list.
        list.addItem(new ValueDeclarationAlt(new RecordHeader(4L, 24L, (byte) 1, (byte) 0, (byte) 0), id));
    }
}
