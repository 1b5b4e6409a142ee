/*
 * Builds an ObjectDeclarationBody from a ParseContext. The oid and JCID come from the context's
 * current node id and object header. One byte read from the context supplies the two flags and six
 * reserved bits.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.BitArray;

class ObjectDeclarationBodyReader extends AbstractReader
{

	public ObjectDeclarationBodyReader(IRecordReaderFactory factory)
	{
		super(factory);
	}

	public ObjectDeclarationBody readBody(ParseContext context, FileChunkReference chunkRef)
	{
		/* read OID */
		CompactId oid = context.getNodeId().copy();

		/* read JCID */
		ObjectHeader jcid = context.getObjectHeader();

		/* read flags */
		BitReader reader = new BitReader(context.readByte());

		// BitReader hands out bits in order: first hasOidReferences, then hasOsidReferences, then
		// the remaining six bits.
		boolean fHasOidReferences = reader.readFlag();
		boolean fHasOsidReferences = reader.readFlag();
		BitArray reserved2 = reader.readBitArray(6);

		return new ObjectDeclarationBody(oid.copy(), jcid,
			fHasOidReferences, fHasOsidReferences, reserved2);
	}

	@Override
	public Object create(ParseContext parseContext, FileChunkReference chunkRef) {
		return readBody(parseContext, chunkRef);
	}
}
