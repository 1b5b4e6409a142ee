/*
 * Produces a ChunkId from the header given at construction; the parse context and chunk reference
 * passed to create are not read.
 */
package com.aspose.note.internal;

class ChunkIdReader extends HeaderedNodeBase {

    public ChunkIdReader(IRecordReaderFactory context, FileNodeHeader header) {
        super(context, header);
    }

    public FileNode createChunkKey(ParseContext context, FileChunkReference objectRef) {
        return new ChunkId(getHeader());
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference objectRef) {
        return createChunkKey(context, objectRef);
    }
}
