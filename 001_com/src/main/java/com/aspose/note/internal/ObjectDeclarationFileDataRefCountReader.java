/*
 * Parses an object declaration node that carries a one-byte reference count, reading from the
 * shared ParseContext in this order: id, object header, the count byte, then two storage strings.
 * The fileChunk argument is unused.
 */
package com.aspose.note.internal;

class ObjectDeclarationFileDataRefCountReader extends HeaderedNodeBase
{
    public ObjectDeclarationFileDataRefCountReader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readObjectDeclaration(ParseContext context, FileChunkReference fileChunk)
    {
        CompactId oid = context.getNodeId().copy();
        ObjectHeader jcid = context.getObjectHeader();
        byte refCount = context.readByte();
        StringInStorage name = context.getStorage();
        StringInStorage type = context.getStorage();

        return new ObjectDeclarationFileDataRefCount(getHeader(), oid.copy(), jcid, refCount, name, type);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference fileChunk) {
        return this.readObjectDeclaration(context, fileChunk);
    }

}
