package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;

/**
 * Reads the hashed chunk list, whose entries (node id 0xC2) give the hash of each stored
 * property set.
 */
class ExtendedNodeListParser extends NodeListParser
{
	public ExtendedNodeListParser(NodeParserFactory factory, ChunkTable table)
	{
		super(factory, table);
	}

	@Override
	protected NodeParser<VisitableNode> getParser(RecordHeader header)
	{
		// Only 0xC2 is added here. Every other id, the terminator included, falls back to the base
		// list's parsers.
		if (header.getNodeId() == 0xC2)
		{
			return getContext().createHashedStructNode(header);
		}
		return super.getParser(header);
	}
}
