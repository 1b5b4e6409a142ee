package com.aspose.note.internal.nodes;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDataNode;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads an object declaration with a 32-bit reference count (node id 0xA5).
 */
class SizedDataNode extends RecordParserBase
{
	public SizedDataNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
		// Uses the same 9-byte body as the one-byte-count declaration, parsed at the current
		// position.
		ObjectDeclaration2 declaration = getContext().createFlagsNode().parse(reader,
			new ChunkLocation(reader.getPosition(), Casts.fromByte((byte) 9, Casts.BYTE)));
		// This is the only difference from the one-byte variant: the count is read with readUInt64
		// instead of a single byte.
		long countRef = reader.readUInt64();
		// The property set is read last, from the chunk named by chunkRef.
		ObjectSpaceObjectPropSet propSet = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().createPropertySetReader(), 1).parse(reader, chunkRef);
		return new ObjectDataNode(getRecord(), chunkRef, declaration, countRef, propSet);
	}
}
