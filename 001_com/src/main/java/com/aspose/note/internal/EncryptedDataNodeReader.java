/*
 * Reads one file node that points at a referenced range. It fetches the range from the header's
 * formats, reads a compact id and one packed byte, and then a property set. All of these are
 * wrapped in a FlagsPropertyBlock.
 */
package com.aspose.note.internal;

class EncryptedDataNodeReader extends HeaderedNodeBase
{
	public EncryptedDataNodeReader(IRecordReaderFactory owner, FileNodeHeader header)
    	{super(owner, header);}

	public FileNode readEncryptedNode(ParseContext context, FileChunkReference current)
	{
		NodePair pair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
			    CompactId id = context.getNodeId();
                // The three reads below all take bits from this single byte, in this order: a
                // flag, the compression flag, then a six-bit type code. Reordering them would
                // assign the bits to the wrong fields.
                BitReader reader = new BitReader(context.readByte());
                boolean flag = reader.readFlag();
                boolean hasCompression = reader.readFlag();
                byte typeCode = reader.readByteBits(6);

                // The property set is read through the owner's property-list reader over the range
                // pair obtained above.
                ObjectSpaceObjectPropSet propSet = new ConditionalReader<ObjectSpaceObjectPropSet>(getOwner().getPropertyListReader(), 1).create(context, pair);
				
				
                return new FlagsPropertyBlock(getHeader(), pair, id.copy(), flag, hasCompression, typeCode, propSet);
	}
	
	@Override
	public FileNode create(ParseContext context, FileChunkReference current)
	{
		return readEncryptedNode(context, current);
	}
}
