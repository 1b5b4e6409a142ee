package com.aspose.note.internal;

/** 
 Parser of <see cref="FileDataStoreListReference"/> nodes.
 */
class FileDataStoreListReferenceParser extends HeaderedNodeBase
{
	/** 
	 Initializes a new instance of the <see cref="FileDataStoreListReferenceParser"/> class.
	  
	 @param factory The data reader factory.
	 @param header The base header.
	 */
	public FileDataStoreListReferenceParser(IRecordReaderFactory factory, FileNodeHeader header)
	{
		super(factory, header);
	}

	/** 
	 Parses the node.
	  
	 @param context The read context.
	 @param chunkRef The file chunk reference.
	 @return FileDataStoreListReference item.
	 */
	public FileNode parseList(ParseContext context, FileChunkReference chunkRef)
	{
		// The header's position and length formats decide how many bytes this range read takes
		// from the stream.
		NodePair reference = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

		// The node list is read through the owner's list reader for the range just parsed. The
		// chunkRef argument plays no part in this.
		FileNodeList data = new ConditionalReader<FileNodeList>(getOwner().getDataStoreVisitor(), 2).create(context, reference);
		return new FileDataStoreListReference(getHeader(), reference, data);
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
		// Delegates to parseList, so both entry points produce the same node.
		return parseList(context, chunkRef);
	}
}
