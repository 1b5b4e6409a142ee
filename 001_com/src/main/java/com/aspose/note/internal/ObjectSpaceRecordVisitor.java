package com.aspose.note.internal;

/**
 * Maps each visited record kind to a single StorageWriter call. Record kinds not overridden here
 * fall to the base visitor.
 */
class ObjectSpaceRecordVisitor extends FileNodeVisitorBase {
    private final StorageWriter sink;

    public ObjectSpaceRecordVisitor(StorageWriter sink) {
        this.sink = sink;
    }

    @Override
    public void visitObjectBegin(ObjectBeginRecord record) {
        // Starts a new object: sets the current id that later property contexts use.
        sink.removeObject(record.getReference());
    }

    @Override
    public void visitProperty(PropertyRecord record) {
        // All three property record kinds map to the same source-to-target link.
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visitStringProperty(StringPropertyRecord record) {
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visitNumberProperty(NumberPropertyRecord record) {
        sink.replaceObject(record.getSource(), record.getTarget());
    }

    @Override
    public void visitEnd(EndRecord record) {
        // An end record resets the builder's output registry.
        sink.close();
    }

    @Override
    public void visitClear(ClearRecord r) {
        // A clear record empties the global id table.
        sink.flush();
    }

    @Override
    public void visitRelation(RelationRecord record) {
        // Fills the global id table that later oid-based calls resolve against.
        sink.writeAt(record.getSequence(), record.getRef().copy());
    }

    @Override
    public void visitOptionalProperty(OptionalPropertyRecord record) {
        // Records without a property set are skipped.
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visitOptionalRef(OptionalRefRecord record) {
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visitOptionalString(OptionalStringRecord record) {
        if (record != null && record.getPropertySet() != null) {
            sink.writeContext(record.getBody(), record.getPropertySet());
        }
    }

    @Override
    public void visitOptionalData(OptionalDataRecord record) {
        // Data records without bytes are skipped.
        if (record != null && record.getData() != null) {
            sink.writeBytes(record.getReference(), record.getData());
        }
    }

    @Override
    public void visitFullProperty(FullPropertyRecord record) {
        // The extension is passed as the tag and the file data reference as the data. Only data
        // with the "<ifndf>" prefix is kept.
        sink.writeNamed(record.getOid().copy(), record.getExtension().getValue(), record.getFileDataReference().getValue(), record.getJcid().getValue());
    }

    @Override
    public void visitCompositeProperty(CompositePropertyRecord record) {
        sink.writeNamed(record.getOid().copy(), record.getExtension().getValue(), record.getFileDataReference().getValue(), record.getJcid().getValue());
    }

    @Override
    public void visitExtendedProperty(ExtendedPropertyRecord record) {
        sink.writeNamedWith(record.getOid().copy(), record.getExtension().getValue(), record.getFileDataReference().getValue(), record.getJcid().getValue(), record.getContext());
    }

    @Override
    public void visitBlobRef(BlobRefRecord r) {
        sink.writeObject(r.getRevision());
    }

    @Override
    public void visitBlobId(BlobIdRecord r) {
        // The id is resolved through the global id table, so its index must already be present.
        sink.writeStream(r.getObjectSpace().copy());
    }

    @Override
    public void visitStreamRef(StreamRefRecord record) {
        // Stream references without data are skipped.
        if (record.getData() != null) {
            sink.writeBytes(record.getGuid().copy(), record.getData().getData());
        }
    }
}
