package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.records.GuidNode;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads an entry of the hashed chunk list (node id 0xC2): the chunk of a stored property set and
 * the 16-byte hash of its data.
 */
class HashedStructNode extends RecordParserBase
{
	private final DigestProvider checksum;

	public HashedStructNode(NodeParserFactory factory, RecordHeader record, DigestProvider checksum)
	{
		super(factory, record);
		this.checksum = checksum;
	}

	protected DigestProvider getChecksum()
	{
		return checksum;
	}

	@Override
	public VisitableNode parse(TypedReader reader, ParseContext context)
	{
		// The widths of the chunk reference follow the offset and size formats in this record's
		// header.
		FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
		// The 16 hash bytes are only held in a Guid. Nothing here treats them as an identifier.
		Guid hash = new Guid(reader.readGuidBytes());
		// The hash is stored as read, without comparing it with the chunk's data.
		return new GuidNode(getRecord(), chunkRef, hash);
	}
}
