/*
 * Writes the body of the document header block: an object reference to the given section id,
 * followed by two linked blocks built from the root revision. The first block holds filtered
 * section nodes from FilteredShapeWriter, and the second holds page nodes from ShapeWriter.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.records.ObjectRefRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class SectionWriter extends AbstractRevisionBuilder<ExportContext>
{
    private final ObjectId sectionId;
    
    public SectionWriter(final ExportContext exportContext, final ObjectId sectionId) {
        super(exportContext);
        this.sectionId = sectionId;
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        list.addItem(new ObjectRefRecord(new RecordHeader(20L, 28L, (byte)1, (byte)0, (byte)0), this.sectionId, 0L));
        final ObjectId create = ObjectId.create();
        // Only the first block carries the root revision's sizes. Its id is kept so the second
        // block can name it as predecessor.
        this.context.getRecordSink().emit(list, create, ObjectId.EMPTY, 1, new FilteredShapeWriter(this.context), this.context.getContext().getRootRevision().getSizes());
        this.context.getRecordSink().emit(list, ObjectId.create(), create, 1, new ShapeWriter(this.context), null);
    }
}
