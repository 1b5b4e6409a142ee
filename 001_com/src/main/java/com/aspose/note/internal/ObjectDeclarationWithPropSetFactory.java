/*
 * Reads an ObjectDeclarationWithPropSet from a ParseContext in the same sequence as
 * ObjectDeclaration2RefCountReader. The difference is that the reference count is read as a
 * little-endian 64-bit value instead of one byte. The body, count and property set must be read in
 * that order.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class ObjectDeclarationWithPropSetFactory extends HeaderedNodeBase
{
	/** 
	 Initializes a new instance of the  ObjectDeclarationWithPropSetFactory class.
	 
	 @param factory  Records reader factory.
	 @param header File node header.
	*/
	public ObjectDeclarationWithPropSetFactory(IRecordReaderFactory factory, FileNodeHeader header)
	{
		super(factory, header);
	}

	public FileNode readObject(ParseContext context, FileChunkReference chunkRef)
	{
		NodePair nodePair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

		// the declaration body takes 9 bytes
		ObjectDeclarationBody body = this.getOwner().getObjectDeclarationBodyReader().create(context, 
			new FileChunkReferenceSmall(context.readUInt64(), Casts.castToInt64((byte) 9, Casts.BYTE)));

		// This is read after the 9-byte body and before the property set.
		long countReferences = context.readInt64Le();

		ObjectSpaceObjectPropSet propertySet = (
			new ConditionalReader<ObjectSpaceObjectPropSet>(this.getOwner().getPropertyListReader(), 1)).create(context, nodePair);

		return new ObjectDeclarationWithPropSet(getHeader(), nodePair,
			body, countReferences, propertySet);
	}

	@Override
	public FileNode create(ParseContext parseContext, FileChunkReference chunkRef) {
		return readObject(parseContext, chunkRef);
	}
}
