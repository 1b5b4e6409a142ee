package com.aspose.note.internal;

/**
 * Reads an ObjectSpaceObjectRef from the parse context.
 */
class ObjectSpaceObjectRefFactory extends HeaderedNodeBase {
    /**
     * Initializes a new instance of the {@link ObjectSpaceObjectRefFactory} class.
     *
     * @param factory the factory
     * @param header  the header
     */
    public ObjectSpaceObjectRefFactory(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    /**
     * Creates a new instance of file object using values, read from the given reader specified.
     *
     * @param reader The reader to read from.
     * @return Created file object.
     */
    public FileNode createObject(ParseContext reader, FileChunkReference hint) {
        // The pair is read first, from the header's getStpFormat and getCbFormat values, because
        // the list read below takes it as input.
        NodePair pair = reader.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        // The global id comes from reader.getRoot(), not from the node body.
        ObjectHandle globalId = reader.getRoot();
        // The list is read through a ConditionalReader built with 2, using the pair just read. The
        // cast assumes the result is a FileNodeList.
        FileNodeList objectId = new ConditionalReader<>(getOwner().getObjectSpaceRecordResolver(), 2).create(reader, pair);
        return new ObjectSpaceObjectRef(getHeader(), pair, globalId, objectId);
    }

    @Override
    public FileNode create(ParseContext reader, FileChunkReference hint) {
    	// The untyped entry point delegates here so both return the same node.
    	return createObject(reader, hint);
    }
}
