package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.KeyRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads the data encryption key node (id 0x7C): a reference to the encryption data, which is
 * read and kept for the encrypted nodes that follow.
 */
class ReferencedDataNode extends RecordParserBase implements ValueHolder
{
	/**
	 * This is null until parse runs. Each parse replaces it, so only the latest key node is held.
	 */
	private KeyRecord value;

	public ReferencedDataNode(NodeParserFactory factory, RecordHeader record)
	{
		super(factory, record);
	}

	@Override
	public KeyRecord getValue()
	{
		return value;
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		FileChunkReference reference = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
		// The encryption data is read from the referenced chunk, not from inside this node.
		byte[] data = new ChunkReferenceReader<byte[]>(getContext().createByteArrayParser(), 1).parse(reader, reference);
		value = new KeyRecord(getRecord(), reference, data);
		// The node that is kept is the same one returned, so getValue yields exactly the node just
		// added to the list.
		return value;
	}
}
