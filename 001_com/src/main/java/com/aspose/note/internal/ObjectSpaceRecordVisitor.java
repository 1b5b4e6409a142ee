/*
 * Translates each visited record into one call on a StorageWriter, so the writer's state follows
 * the order of records in the file. Revision starts set the current object, id-pairing records
 * link handles, index records fill the id table and delegating records clear it. Declarations with
 * property sets become context entries, file-data declarations become named references and store
 * objects become blobs. Record types not overridden here fall back to RecordVisitor.
 */
package com.aspose.note.internal;

class ObjectSpaceRecordVisitor extends RecordVisitor {
    private final StorageWriter sink;

    public ObjectSpaceRecordVisitor(StorageWriter sink) {
        this.sink = sink;
    }

    @Override
    public void visit(RevisionManifestListStartRecord record) {
        // Sets the current object for later declarations; the builder in this package also clears
        // its registry on this call.
        sink.removeObject(record.getReference());
    }

    @Override
    public void visit(PairedRefRecord record) {
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visit(PairedRefIntRecord record) {
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visit(RefIntRefRecord record) {
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visit(EndOfRevisionRecord record) {
        sink.close();
    }

    @Override
    public void visit(DelegatingRecord r) {
        sink.flush();
    }

    @Override
    public void visit(LongRefRecord record) {
        sink.writeAt(record.getSequence(), record.getRef().copy());
    }

    @Override
    public void visit(ObjectDeclaration2RefCount record) {
        // Declarations without a property set produce no entry.
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visit(ObjectDeclarationWithPropSet record) {
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visit(ObjectDeclaration2 record) {
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visit(ObjectDeclarationFileDataRefCount record) {
        // The extension data becomes the tag, and the file data reference becomes the text that
        // the writer checks for its prefix.
        sink.writeNamed(record.getOid().copy(), record.getExtension().getData(), record.getFileDataReference().getData(), record.getJcid().getObjectId());
    }

    @Override
    public void visit(FileDataObjectDeclaration record) {
        sink.writeNamed(record.getOid().copy(), record.getExtension().getData(), record.getFileDataReference().getData(), record.getJcid().getObjectId());
    }

    @Override
    public void visit(MetadataRecord record) {
        sink.writeNamedWith(record.getOid().copy(), record.getExtension().getData(), record.getFileDataReference().getData(), record.getJcid().getObjectId(), record.getContext());
    }

    @Override
    public void visit(RootObjectReferenceRecord r) {
        sink.writeObject(r.getRevision());
    }

    @Override
    public void visit(ObjectSpaceRecord r) {
        // The id is resolved through the id table, so an earlier index record must have filled
        // that index.
        sink.writeStream(r.getObjectSpace().copy());
    }

    @Override
    public void visit(FileDataStoreObjectReference record) {
        // Store references without loaded data are skipped, so no blob is kept for them.
        if (record.getData() != null) {
            sink.writeBytes(record.getGuid().copy(), record.getData().getFileData());
        }
    }
}
