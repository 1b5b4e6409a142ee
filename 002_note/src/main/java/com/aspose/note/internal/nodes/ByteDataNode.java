package com.aspose.note.internal.nodes;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclarationNode;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads an object declaration with a one-byte reference count (node id 0xA4): the chunk of the
 * property set, the 9-byte declaration body and the count.
 */
class ByteDataNode extends RecordParserBase
{
	public ByteDataNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		// The chunk reference comes first; its offset and size widths follow the formats given in
		// this record's header.
		FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
		// The declaration body is parsed at the reader's current position as a fixed 9-byte chunk,
		// so the count byte follows straight after it.
		ObjectDeclaration2 declaration = getContext().createFlagsNode().parse(reader,
			new ChunkLocation(reader.getPosition(), Casts.fromByte((byte) 9, Casts.BYTE)));
		byte countRef = reader.readByte();
		// The property set is read last, from the chunk named by chunkRef, once the record's own
		// fields have been consumed.
		ObjectSpaceObjectPropSet propSet = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().createPropertySetReader(), 1).parse(reader, chunkRef);
		return new ObjectDeclarationNode(getRecord(), chunkRef, declaration, countRef, propSet);
	}
}
