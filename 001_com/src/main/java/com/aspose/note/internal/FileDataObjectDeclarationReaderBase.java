/*
 * Parses a file data object declaration node from the shared ParseContext, reading in this order:
 * id, object header, a 32-bit count, then two storage strings. The fileChunk argument is unused.
 */
package com.aspose.note.internal;

class FileDataObjectDeclarationReaderBase extends HeaderedNodeBase
{
    public FileDataObjectDeclarationReaderBase(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readFileDataObjectDeclaration(ParseContext context, FileChunkReference fileChunk)
    {
        CompactId oid = context.getNodeId().copy();
        ObjectHeader jcid = context.getObjectHeader();
        long size = context.readUInt32();
        StringInStorage name = context.getStorage();
        StringInStorage type = context.getStorage();

        return new FileDataObjectDeclaration(getHeader(), oid.copy(), jcid, size, name, type);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference fileChunk) {
        return this.readFileDataObjectDeclaration(context, fileChunk);
    }
}
