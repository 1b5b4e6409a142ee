package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads a file data object declaration with a one-byte reference count (node id 0x72): object
 * id, type, count, then the reference to the file data and the extension as strings.
 */
class ByteRefNode extends RecordParserBase
{
	public ByteRefNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		// Fields are read in stream order: object id, type, count byte, then the two strings.
		// Reordering these reads shifts every later field.
		ObjectId oid = reader.readFileNode();
		ObjectHeader jcid = reader.readObjectInfo();
		// Java bytes are signed, so counts above 127 come out negative unless the record widens
		// them.
		byte countRef = reader.readByte();
		StringInStorageBuffer fileDataReference = reader.readNamedString();
		StringInStorageBuffer extension = reader.readNamedString();
		return new FileData3RefCountObjectDeclaration(getRecord(), oid, jcid, countRef, fileDataReference, extension);
	}
}
