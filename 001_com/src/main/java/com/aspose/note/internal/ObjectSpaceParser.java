package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/** 
 Parser of the Object data storage.
 */
class ObjectSpaceParser extends KeyHolderBlock
{
	/** 
	 Initializes a new instance of the <see cref="ObjectSpaceParser"/> class.
	  
	 @param factory The data reader factory.
	 @param header The node header.
	 @param context The file context.
	 */
	public ObjectSpaceParser(IRecordReaderFactory factory, FileNodeHeader header, FileContext context)
	{
		super(factory, header, context);
	}

	/** 
	 Parses the node.
	  
	 @param context The read context.
	 @param chunkRef The file chunk reference.
	 @return The FileBlock item.
	 */
	public FileNode parseNode(ParseContext context, FileChunkReference chunkRef)
	{
		// The range is read before the body; the reference is reused for the property set and raw
		// data below.
		NodePair reference = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
		final int size=9;
		// The body is read from the current position through a small chunk reference with a fixed
		// length of 9.
		ObjectDeclarationBody body = this.getOwner().getObjectDeclarationBodyReader().create(context, new FileChunkReferenceSmall(context.readUInt64(), Casts.toLong((byte)size, Casts.BYTE)));
		// The value read right after the body is stored unchanged in the resulting KeyedDataBlock.
		long ukn = context.readInt64Le();
		// reading propertySet for object
		ObjectSpaceObjectPropSet prop = new ConditionalReader<ObjectSpaceObjectPropSet>(this.getOwner().getHeaderStreamReader(getKey()), 1).create(context, reference);
		// reading raw data
		byte[] data = new ConditionalReader<byte[]>(this.getOwner().getByteArrayReader(), 1).create(context, reference);
		// The block keeps the same key used to pick the property-set reader above.
		return new KeyedDataBlock(getHeader(), reference, body, ukn, prop, data, this.getKey());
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
		return parseNode(context, chunkRef);
	}
}
