/*
 * Reads a MetadataRecord field by field in a fixed order: object id, jcid, an 8-bit reference
 * count, then the file data reference and the extension as two storage strings. The record
 * receives this reader's FileContext.
 */
package com.aspose.note.internal;

class MetadataRecordReader extends KeyHolderBlock {

    public MetadataRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context) {
        super(factory, fileNodeHeader, context);
    }

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        CompactId objectId = parser.getNodeId().copy();
        ObjectHeader jcid = parser.getObjectHeader();
        byte refCount = parser.readByte();
        StringInStorage fileDataReference = parser.getStorage();
        StringInStorage extension = parser.getStorage();
        return new MetadataRecord(getHeader(), objectId.copy(), jcid, refCount, fileDataReference, extension, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
