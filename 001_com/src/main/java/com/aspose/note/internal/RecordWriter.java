/*
 * Adds serialized records to a shared RecordTables. The writeShape overloads pass null for each
 * list a caller omits and end in writeShapeWithThreeLists, which stores a RevisionEntry under the
 * handle and raises the count of each handle in refs. writeOffset records an offset and raises the
 * handle's own count. DrawingStateWriter calls writeShapeWithList and then writeOffset for the
 * same key.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

class RecordWriter {
    private final RecordTables tables;
    private FileIdentity writer;

    public RecordWriter(RecordTables store, FileIdentity writer) {
        this.tables = store;
        setWriter(writer);
    }

    public FileIdentity getWriter() {
        return writer;
    }

    private void setWriter(FileIdentity value) {
        writer = value;
    }

    public void writeShape(RecordList properties, ObjectHandle id, long flags) {
        writeShapeWithList(properties, id, flags, null);
    }

    public void writeShapeWithList(RecordList properties, ObjectHandle id, long flags,
                                   IGenericList<ObjectHandle> refs) {
        writeShapeWithTwoLists(properties, id, flags, refs, null);
    }

    public void writeShapeWithTwoLists(RecordList properties, ObjectHandle id, long flags,
                                       IGenericList<ObjectHandle> refs,
                                       IGenericList<ObjectHandle> extra) {
        writeShapeWithThreeLists(properties, id, flags, refs, extra, null);
    }

    public void writeShapeWithThreeLists(RecordList properties, ObjectHandle id, long flags,
                                         IGenericList<ObjectHandle> refs,
                                         IGenericList<ObjectHandle> extra,
                                         IGenericList<ObjectHandle> extraInfo) {

        final RevisionEntry shape = new RevisionEntry(id, properties, flags, null, refs, extra, extraInfo);

        // Keyed by id, so writing the same id twice keeps only the later entry, while the counts
        // added by both calls remain.
        tables.getValueMap().set_Item(id, shape);
        tables.getIndex().incrementAll(refs);
    }

    public void writeNamedBlob(ObjectHandle root, long size, String name, byte[] data) {
        // Each blob gets a fresh identifier, which links the StoreReferenceInfo stored under root
        // to the FileDataBlock that holds the bytes.
        final ByteArrayWrapper2 source = ByteArrayWrapper2.newGuid();
        // copy() is called separately for the stored reference and for the blob's chunk
        // reference, rather than reusing one result.
        tables.getFormatMap().set_Item(root, new StoreReferenceInfo(root, size, source.copy(), name));
        final FileDataBlock blob = new FileDataBlock();
        blob.setChunkRef(source.copy());
        blob.setData(data);
        tables.getBlobs().addItem(blob);
    }

    public void writeOffset(ObjectHandle id, long offset) {
        tables.getOffsetMap().set_Item(id, offset);
        // Each call adds one to the id's count, so two offsets written for one id count twice.
        tables.getIndex().increment(id);
    }
}
