package com.aspose.note.internal;

/**
 * Builds an ObjectSpaceStreamIdProp. Nothing is read from a node body.
 */
class ObjectSpaceStreamIdPropFactory extends HeaderedNodeBase {
    /**
     * Initializes a new instance of the {@link ObjectSpaceStreamIdPropFactory} class.
     *
     * @param factory the factory
     * @param header  the header
     */
    public ObjectSpaceStreamIdPropFactory(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    /**
     * Creates a new instance of file object using values, read from the given reader specified.
     *
     * @param reader The reader to read from.
     * @return Created file object.
     */
    public FileNode createObject(ParseContext reader, FileChunkReference hint) {
    	// The id is taken from reader.getRoot(), so it reflects the context's state at this call
    	// rather than this node's bytes.
    	ObjectHandle globalId = reader.getRoot();
        return new ObjectSpaceStreamIdProp(getHeader(), globalId);
    }

    @Override
    public FileNode create(ParseContext reader, FileChunkReference hint) {
    	// The untyped entry point delegates so both return the same node.
    	return createObject(reader, hint);
    }

}
