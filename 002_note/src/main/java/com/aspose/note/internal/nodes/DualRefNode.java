package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.records.ObjectNode;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads a file data object declaration with a 32-bit reference count (node id 0x73).
 */
class DualRefNode extends RecordParserBase
{
	public DualRefNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		ObjectId oid = reader.readFileNode();
		ObjectHeader jcid = reader.readObjectInfo();
		// This is the same layout as the one-byte variant except that the count is read with
		// readUInt64. That moves both strings further into the record.
		long countRef = reader.readUInt64();
		StringInStorageBuffer fileDataReference = reader.readNamedString();
		StringInStorageBuffer extension = reader.readNamedString();
		// The count is kept as a long, so very large values stored in it read as negative.
		return new ObjectNode(getRecord(), oid, jcid, countRef, fileDataReference, extension);
	}
}
