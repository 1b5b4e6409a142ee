/*
 * Reads a PageRecord in a fixed order: object id, jcid, a 64-bit little-endian size, and two
 * storage strings for the file data reference and the extension. It differs from
 * MetadataRecordReader only in reading a size instead of a one-byte reference count.
 */
package com.aspose.note.internal;

class PageRecordReader extends KeyHolderBlock {

    public PageRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        CompactId objectId = parser.getNodeId().copy();
        ObjectHeader jcid = parser.getObjectHeader();
        long size = parser.readInt64Le();
        StringInStorage fileDataReference = parser.getStorage();
        StringInStorage extension = parser.getStorage();
        return new PageRecord(getHeader(), objectId.copy(), jcid, size, fileDataReference, extension, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
