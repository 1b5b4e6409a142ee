package com.aspose.note.internal;

/**
 * Implements reader for container records.
 */
class ContainerRecordFactory extends HeaderedNodeBase {
	/** The data store */
	private HashStore context;

	/**
	 * Initializes a new instance of the {@link ContainerRecordFactory} class with specified owner,
	 * header and data store.
	 * 
	 * @param readerFactory the factory responsible for readers creation.
	 * @param header the record header.
	 * @param context the data store used to verify checksums.
	 */
	public ContainerRecordFactory(IRecordReaderFactory readerFactory, FileNodeHeader header,
			HashStore context) {
		super(readerFactory, header);
		this.setContext(context);
	}

	/**
	 * Gets the data store.
	 *
	 * @return the data store
	 */
	protected HashStore getContext() {
		return this.context;
	}

	private void setContext(HashStore value) {
		this.context = value;
	}

	/**
	 * Creates record based on specified input parameters.
	 * 
	 * @param context the context
	 * @param range the range
	 * @return the file node
	 */
	public FileNode createRecord(ParseContext context, FileChunkReference range) {
		// The block reference is read using the offset and length formats given in this record's
		// header.
		NodePair np;
		FileNodeList fileNodes;

		// Get block from stream where separate nested records are stored.
		np = context.getRange(this.getHeader().getStpFormat(),
				this.getHeader().getCbFormat());

		// Each container gets a fresh EncryptedRecordFactory from getEncryptedRecordFactory, so encryption state
		// found in one nested list does not carry into another.
		fileNodes = new ConditionalReader<FileNodeList>(
				this.getOwner().getEncryptedRecordFactory(), 2)
						.create(context, np);

		// Verify checksum for nested nodes.
		ChecksumVerifier crcValidationHelper = new ChecksumVerifier(this.getContext());

		// The ContainerRecord is built only after checkFileNodeList returns for the parsed nodes.
		crcValidationHelper.checkFileNodeList(fileNodes);
		return new ContainerRecord(this.getHeader(), np, fileNodes);
	}

	/**
	 * Creates instance of the {@link com.aspose.note.internal.ContainerRecord} class.
	 * 
	 * @param context the context to parse data from.
	 * @param ctx the range if provided.
	 * @return the parsed object.
	 */
	@Override
	public FileNode create(ParseContext context, FileChunkReference ctx) {
		return this.createRecord(context, ctx);
	}
} // end class ContainerRecordFactory
