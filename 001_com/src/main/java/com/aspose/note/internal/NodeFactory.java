/*
 * Contract for creating a chunk reader, a node header or a FileNode from a ParseContext.
 */
package com.aspose.note.internal;

interface NodeFactory {
    ChunkReader createChunkReader(ParseContext context);

    FileNodeHeader createType(ParseContext context);

    FileNode createNode(ParseContext context);
}
