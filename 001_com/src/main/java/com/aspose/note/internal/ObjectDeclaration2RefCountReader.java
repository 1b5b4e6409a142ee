/*
 * Reads an ObjectDeclaration2RefCount from a ParseContext. The node pair is located from the
 * header's stp and cb formats. The body comes from the owner's body reader, followed by one
 * reference-count byte. The property set is read last, through a ConditionalReader over that node
 * pair. All of these read the context in sequence, so their order must not change.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class ObjectDeclaration2RefCountReader extends HeaderedNodeBase
{
	/** 
	 Initializes a new instance of the  ObjectDeclaration2RefCountReader class.
	 
	 @param factory  Records reader factory.
	 @param header File node header.
	*/
	public ObjectDeclaration2RefCountReader(IRecordReaderFactory factory, FileNodeHeader header)
	{
		super(factory, header);
	}

	public FileNode readObject(ParseContext context, FileChunkReference chunkRef)
	{
		NodePair nodePair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

		// the declaration body takes 9 bytes
		ObjectDeclarationBody body = this.getOwner().getObjectDeclarationBodyReader().create(context,
			new FileChunkReferenceSmall(context.readUInt64(), Casts.castToInt64((byte) 9, Casts.BYTE)));

		byte countReferences = context.readByte();

		ObjectSpaceObjectPropSet propertySet = (
			new ConditionalReader<ObjectSpaceObjectPropSet>(this.getOwner().getPropertyListReader(), 1)).create(context, nodePair);

		return new ObjectDeclaration2RefCount(getHeader(), nodePair,
			body, countReferences, propertySet);
	}

	@Override
	public FileNode create(ParseContext parseContext, FileChunkReference chunkRef) {
		return readObject(parseContext, chunkRef);
	}
}
