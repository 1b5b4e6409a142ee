/*
 * Maps each visited record type onto one call on the context: the TextRunHandler given to the
 * constructor is passed to the DefaultVisitor base, and each visit reaches it through
 * getContext(). Revision-style records become RevisionInfo entries. Declaration records become
 * object, file-data or extended-object declarations. Reference records become long references,
 * keyed references or reference counts. The handler keeps no state of its own, so the context
 * receives these calls in the order the records are visited.
 */
package com.aspose.note.internal.filerefs;

import com.aspose.note.internal.records.ExtendedObjectDeclaration;
import com.aspose.note.internal.records.ExtendedRecord;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.LongRefRecord;
import com.aspose.note.internal.records.ObjectDataNode;
import com.aspose.note.internal.records.ObjectDeclarationNode;
import com.aspose.note.internal.records.ObjectDeclarationWithData;
import com.aspose.note.internal.records.ObjectNode;
import com.aspose.note.internal.records.ObjectReferenceRecord;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.records.ReferenceCountRecord;
import com.aspose.note.internal.revision.RevisionInfo;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.visit.DefaultVisitor;

/**
 * Visitor that forwards each record to the text run handler.
 */
public class PathRecordHandler extends DefaultVisitor {

    public PathRecordHandler(TextRunHandler vContext) {
        super(vContext);
    }

    @Override
    public void visit(RectRecord vRecord) {
        // Rect records carry no extra value, so StoreConstants.NIL_ID fills the fourth
        // RevisionInfo slot, which ExtendedRecord fills from getExtra().
        getContext().addRevision(new RevisionInfo(vRecord.getSource(), vRecord.getTarget(), vRecord.getWidth(), StoreConstants.NIL_ID));
    }

    @Override
    public void visit(ExtendedRecord vRecord) {
        getContext().addRevision(new RevisionInfo(vRecord.getSource(), vRecord.getTarget(), vRecord.getWidth(), vRecord.getExtra()));
    }

    @Override
    public void visit(ProxyRecord vRecord) {
        getContext().handleProxy();
    }

    @Override
    public void visit(ObjectDeclarationNode vRecord) {
        getContext().declareObject(vRecord.getReference(), vRecord.getPropSet());
    }

    @Override
    public void visit(ObjectDataNode vRecord) {
        getContext().declareObject(vRecord.getReference(), vRecord.getBody());
    }

    @Override
    public void visit(ReadOnlyObjectDeclaration2RefCount vRecord) {
        getContext().declareObject(vRecord.getTable(), vRecord.getReference());
    }

    @Override
    public void visit(ObjectDeclarationWithData vRecord) {
        getContext().declareObject(vRecord.getTable(), vRecord.getReference());
    }

    @Override
    public void visit(FileData3RefCountObjectDeclaration vRecord) {
        getContext().declareFileDataObject(vRecord.getOid().copy(), vRecord.getExtension().getValue(), vRecord.getFileDataReference().getValue(), vRecord.getJcid().getValue());
    }

    @Override
    public void visit(ObjectNode vRecord) {
        // ObjectNode fills the same slots as FileData3RefCountObjectDeclaration above: getSecond()
        // takes the extension position, getFirst() the file data reference and getDescriptor() the
        // jcid.
        getContext().declareFileDataObject(vRecord.getKey().copy(), vRecord.getSecond().getValue(), vRecord.getFirst().getValue(), vRecord.getDescriptor().getValue());
    }

    @Override
    public void visit(ExtendedObjectDeclaration vRecord) {
        // Same argument order as declareFileDataObject, with the record's extra value added at the
        // end.
        getContext().declareExtendedObject(vRecord.getOid().copy(), vRecord.getExtension().getValue(), vRecord.getFileDataReference().getValue(), vRecord.getJcid().getValue(), vRecord.getExtra());
    }

    @Override
    public void visit(LongRefRecord vRecord) {
        getContext().addLongReference(vRecord.getReference());
    }

    @Override
    public void visit(ObjectReferenceRecord vRecord) {
        // Records whose target is null add no reference; otherwise the key is paired with the
        // target's id.
        if (vRecord.getTarget() != null) {
            getContext().addReference(vRecord.getKey(), vRecord.getTarget().getId());
        }
    }

    @Override
    public void visit(ReferenceCountRecord vRecord) {
        getContext().setReferenceCount(vRecord.getSource(), vRecord.getTarget(), vRecord.getCount());
    }
}
