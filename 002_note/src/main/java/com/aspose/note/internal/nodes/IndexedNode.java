package com.aspose.note.internal.nodes;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount2;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads an object declaration with a 32-bit reference count (node id 0x2E): the chunk of the
 * property set, the 10-byte declaration body and the count.
 */
class IndexedNode extends RecordParserBase
{
	public IndexedNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		// The chunk reference precedes the body, and its widths come from the record header.
		FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
		// This body is a 10-byte chunk, one byte longer than the 9-byte body of the other
		// declarations. It is parsed at the current position, so the count follows it directly.
		ObjectDeclarationWithRefCount body = getContext().createPropertyRecordReader().parse(reader,
			new ChunkLocation(reader.getPosition(), Casts.fromByte((byte) 10, Casts.BYTE)));
		// The count is read after the body and before the property set.
		long countReferences = reader.readUInt64();
		// The property set comes from the chunk chunkRef names, not from this record's bytes.
		ObjectSpaceObjectPropSet propSet = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().createPropertySetReader(), 1).parse(reader, chunkRef);
		return new ObjectDeclarationWithRefCount2(getRecord(), chunkRef, body, countReferences, propSet);
	}
}
