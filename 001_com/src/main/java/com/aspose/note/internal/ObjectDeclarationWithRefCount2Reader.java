/*
 * Parses a reference-counted object declaration node from the shared ParseContext, taking in turn
 * the block reference range, the packed body, the reference count and then the property set.
 */
package com.aspose.note.internal;

class ObjectDeclarationWithRefCount2Reader extends HeaderedNodeBase
{

    public ObjectDeclarationWithRefCount2Reader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readObjectDeclarationWithRefCount2(ParseContext parseContext, FileChunkReference fileChunk)
    {
        // Reads the range in the stp and cb formats that the node header specifies. The same range
        // later serves as the chunk for the property set.
        NodePair reference = parseContext.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        final int size = 8 + 2;
        // readUInt64 runs before the body reader, so eight bytes are consumed as the chunk's
        // offset ahead of the body itself.
        ObjectDeclarationWithRefCountBody body = getOwner().getObjectDeclarationWithRefCountBodyReader().create(parseContext, new FileChunkReferenceSmall(parseContext.readUInt64(), size));
        long countReferences = parseContext.readInt64Le();

        // The property set is read through a ConditionalReader over getPropertyListReader() with argument 1,
        // passing the reference as the chunk.
        ConditionalReader<ObjectSpaceObjectPropSet> factory = new ConditionalReader<ObjectSpaceObjectPropSet>(getOwner().getPropertyListReader(), 1);
        ObjectSpaceObjectPropSet propSet = factory.create(parseContext, reference);

        ObjectDeclarationWithRefCount2 result = new ObjectDeclarationWithRefCount2(getHeader(), reference, body, countReferences, propSet);
        return result;
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference fileChunk) {
        return this.readObjectDeclarationWithRefCount2(context, fileChunk);
    }

}
