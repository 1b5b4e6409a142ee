package com.aspose.note.internal;

/** 
 Parser of <see cref="FileDataStoreObjectReference"/> chunk.
 */
class FileDataStoreObjectReferenceParser extends HeaderedNodeBase
{
	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObjectReferenceParser"/> class.
	  
	 @param factory The reader factory.
	 @param header The base header.
	 */
	public FileDataStoreObjectReferenceParser(IRecordReaderFactory factory, FileNodeHeader header)
	{
		super(factory, header);
	}

	/** 
	 Parse file data store object reference FND.
	  
	 @param context The read context.
	 @param chunkRef The file chunk reference.
	 @return FileDataStoreObjectReference item.
	 */
	public FileNode parseReference(ParseContext context, FileChunkReference chunkRef)
	{
		// The range must be read first; the guid follows it directly in the stream.
		NodePair reference = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
		ByteArrayWrapper2 guid = context.getStream().copy();

		// The data object is read from the referenced range, not from the current position after
		// the guid.
		FileDataStoreObject data = new ConditionalReader<FileDataStoreObject>(getOwner().getFileDataStoreObjectParser(), 1).create(context, reference);

		// The chunkRef argument is not used; only the range read above locates the data.
		return new FileDataStoreObjectReference(getHeader(), reference, guid.copy(), data);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.note.internal.ObjectFactory#create(com.aspose.note.internal
	 * .ParseContext, com.aspose.note.internal.FileChunkReference)
	 */
	@Override
	public FileNode create(ParseContext context, FileChunkReference chunkRef)
	{
		return parseReference(context, chunkRef);
	}
}
