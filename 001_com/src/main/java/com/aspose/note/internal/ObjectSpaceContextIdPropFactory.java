package com.aspose.note.internal;

/**
 * Builds an ObjectSpaceContextIdProp from the context alone.
 */
class ObjectSpaceContextIdPropFactory extends HeaderedNodeBase {
    /**
     * Initializes a new instance of the {@link ObjectSpaceContextIdPropFactory} class.
     *
     * @param factory the factory
     * @param header  the header
     */
    public ObjectSpaceContextIdPropFactory(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }
    

    /**
     * Creates a new instance of file object using values, read from the given reader specified.
     *
     * @param reader The reader to read from.
     * @return Created file object.
     */
    public FileNode createObject(ParseContext reader, FileChunkReference hint) {
    	// The global id comes from reader.getRoot(), so it depends on the context at call time.
    	ObjectHandle h = reader.getRoot();
        return new ObjectSpaceContextIdProp(getHeader(), h);
    }


	@Override
	public FileNode create(ParseContext reader, FileChunkReference hint) {
		// The untyped entry point returns the same node as createObject.
		return createObject(reader, hint);
	}
}
