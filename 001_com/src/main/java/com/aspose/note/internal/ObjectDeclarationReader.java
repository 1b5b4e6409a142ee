package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/**
 * Reads an ObjectDeclarationWithRefCount node: the body and flags inline, the property set from
 * the referenced range.
 */
class ObjectDeclarationReader extends HeaderedNodeBase {
    /**
     * Initializes a new instance of <see cref="ObjectDeclarationReader"/> class.
     *
     * @param owner  Service provider.
     * @param header File node header.
     */
    public ObjectDeclarationReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    /**
     * Allows to parse body of file node.
     *
     * @param context A parsing context for streams.
     * @param chunk   A chunk containing data.
     * @return File node data.
     */
    public FileNode read(ParseContext context, FileChunkReference chunk) {
        // The range is taken from the header's format fields before anything else is read.
        final NodePair pair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        // The body is read as a 10-byte chunk starting at the current position, before the flags
        // byte.
        final ObjectDeclarationWithRefCountBody header = getOwner().getObjectDeclarationWithRefCountBodyReader().create(
                context, new FileChunkReferenceSmall(context.readUInt64(), Casts.truncate((byte) 10, Casts.BYTE)));
        // The flags byte comes right after the body, matching the order in toBytes.
        final byte flags = context.readByte();
        // The property set is read from the range found above, through a reader keyed on VERSION.
        final ObjectSpaceObjectPropSet propSet = new ConditionalReader<ObjectSpaceObjectPropSet>(
                getOwner().getPropertyListReader(), ObjectDeclarationWithRefCount.VERSION)
                .create(context, pair);
        return new ObjectDeclarationWithRefCount(getHeader(), pair, header, flags, propSet);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        return read(context, chunk);
    }
}
