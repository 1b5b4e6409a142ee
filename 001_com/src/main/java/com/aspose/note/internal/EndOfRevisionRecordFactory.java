package com.aspose.note.internal;

/**
 * Implements reader for end-of-revision records.
 */
class EndOfRevisionRecordFactory extends HeaderedNodeBase {
	/**
	 * Initializes a new instance of the {@link EndOfRevisionRecordFactory} class with specified
	 * owner and header.
	 * 
	 * @param readerFactory the record reader factory.
	 * @param header the record header.
	 */
	public EndOfRevisionRecordFactory(IRecordReaderFactory readerFactory, FileNodeHeader header) {
		super(readerFactory, header);
	}

	/**
	 * Creates instance of the record based on specified input data.
	 * 
	 * @param context the context
	 * @param range the range
	 * @return the file node
	 */
	public FileNode createRecord(ParseContext context, FileChunkReference range) {
		// Nothing is read from context or range. The record is built from the header alone,
		// matching the header-only bytes EndOfRevisionRecord writes.
		Object ctor = new EndOfRevisionRecord(getHeader());

		return (EndOfRevisionRecord)ctor;
	}

	/**
	 * Parses the provided header as the {@link com.aspose.note.internal.EndOfRevisionRecord}.
	 * 
	 * @param context the context
	 * @param range the range
	 * @return the file node
	 */
	@Override
	public FileNode create(ParseContext context, FileChunkReference range) {
		return createRecord(context, range);
	}
} // end class EndOfRevisionRecordFactory
