/*
 * Reads an ObjectDeclarationRef from a ParseContext and keeps the payload it read, which
 * getTypeInfo then returns. Each createDeclaration call overwrites that field, so getTypeInfo
 * reflects the latest read and is null before the first one.
 */
package com.aspose.note.internal;

class ObjectDeclarationRefFactory extends HeaderedNodeBase implements TypeInfoProvider
{
	/** 
	 Initializes a new instance of the  ObjectDeclarationRefFactory class.
	 
	 @param factory  Records reader factory.
	 @param header File node header.
	*/
	public ObjectDeclarationRefFactory(IRecordReaderFactory factory, FileNodeHeader header)
	{
		super(factory, header);
	}


	private ByteArrayWrapper value;

	@Override
	public ByteArrayWrapper getTypeInfo()
	{
		return value;
	}

	private void setValue(ByteArrayWrapper value)
	{
		this.value = value;
	}

	public FileNode createDeclaration(ParseContext context, FileChunkReference chunkRef)
	{
		NodePair nodePair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
		// The payload is read over the node pair located from the header's stp and cb formats.
		this.setValue(new ConditionalReader<ByteArrayWrapper>(
			this.getOwner().getByteArrayWrapperReader()).create(context, nodePair));

		return new ObjectDeclarationRef(getHeader(), nodePair, this.getTypeInfo());
	}

	@Override
	public FileNode create(ParseContext parseContext, FileChunkReference chunkRef) {
		return createDeclaration(parseContext, chunkRef);
	}
}
