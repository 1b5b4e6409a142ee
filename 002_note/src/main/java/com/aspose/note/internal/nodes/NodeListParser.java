package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.records.ObjectHeader;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.system.collections.Generic.List;

/**
 * Reads a file node list: its fragments one after another, each a header (signature, list id,
 * fragment number), the nodes, padding, the reference to the next fragment and a footer. A list
 * ends when the transaction log's node count for it is reached, at a chunk terminator node, or
 * when a fragment has no next one. Subclasses choose the parser of each node id; this base knows
 * the nodes every list may hold (the global id table, data signatures and the terminator).
 */
abstract class NodeListParser extends AbstractPropertyReader<RecordList>
{
	/**
	 * The reference to the next fragment and the footer, at the end of each fragment.
	 */
	private static final int FRAGMENT_TAIL = 20;

	private final ChunkTable table;

	protected NodeListParser(NodeParserFactory factory, ChunkTable table)
	{
		super(factory);
		this.table = table;
	}

	protected ChunkTable getTable()
	{
		return table;
	}

	/**
	 * Returns null for ids this list does not parse. parse then skips such a node by its record
	 * size and keeps nothing for it.
	 */
	protected NodeParser<VisitableNode> getParser(RecordHeader header)
	{
		switch ((int) header.getNodeId())
		{
			case 0x21:
				return getContext().createByteFlagParser(header);
			case 0x22:
				return getContext().createEmptyFlagParser(header);
			case 0x24:
				return getContext().createLongRefParser(header);
			case 0x25:
				return getContext().createTwoLongParser(header);
			case 0x26:
				return getContext().createThreeLongParser(header);
			case 0x28:
				return getContext().createNullRecordParser(header);
			case 0x8C:
				return getContext().createKeyedRecordParser(header);
			case 0xFF:
				return getContext().createEmptyRecordParser(header);
			default:
				// Nodes this list does not know are skipped by their size.
				return null;
		}
	}

	@Override
	public RecordList parse(TypedReader reader, ParseContext context)
	{
		RecordList result = new RecordList();
		// A nil or zero-length reference means there is no list. An empty result is returned
		// without moving the reader.
		if (context.isNil() || context.isZero())
		{
			return result;
		}

		long offset = context.getLocation().getOffset();
		long length = context.getRange().getLength();
		// -1 means no node count is known. Only the first fragment whose list id is in the table
		// sets it. read is never reset, so the count spans all fragments.
		long expected = -1;
		long read = 0;
		boolean terminated = false;
		while (true)
		{
			reader.seekRelative(offset, 0);
			// Every fragment, not only the first, must begin with the header signature; otherwise
			// the file is reported corrupted.
			if (reader.readLong() != ObjectHeader.signature)
			{
				throw ExceptionFactory.newFileCorrupted("The file node list header is not correct.");
			}
			long listId = reader.readUInt64();
			long sequence = reader.readUInt64();
			if (expected < 0 && table != null && table.containsKey(listId))
			{
				expected = table.valueFor(listId);
			}

			// Nodes stop FRAGMENT_TAIL bytes before the fragment's end. For example, offset 0x1000
			// with length 0x200 gives end 0x11EC.
			long end = offset + length - FRAGMENT_TAIL;
			List<VisitableNode> nodes = new List<VisitableNode>();
			// At least 4 bytes must remain before end to start another node, and no further node
			// is read once the expected count is reached.
			while (reader.getPosition() + 4 <= end && (expected < 0 || read < expected))
			{
				long start = reader.getPosition();
				RecordHeader header = RecordHeader.fromValue(reader.readUInt64());
				// A zero id or a size under 4 ends the nodes of this fragment. A size of 0 would
				// otherwise seek back to start and loop forever.
				if (header.getNodeId() == 0 || header.getRecordSize() < 4)
				{
					break;
				}
				NodeParser<VisitableNode> parser = getParser(header);
				// The parser gets the bytes after the header, recordSize - 4 of them; a record
				// size of 24 gives a 20-byte chunk.
				VisitableNode node = parser == null ? null
					: parser.parse(reader, new ChunkLocation(reader.getPosition(), header.getRecordSize() - 4));
				// The terminator's parser has already run. The terminator ends the whole list
				// without being kept or counted.
				if (header.getNodeId() == 0xFF)
				{
					terminated = true;
					break;
				}
				if (node != null)
				{
					nodes.addItem(node);
				}
				read++;
				// Seeking to start plus the record size lands on the next node however much the
				// parser read, including when there is no parser.
				reader.seekRelative(start + header.getRecordSize(), 0);
			}

			// Padding is whatever lies between the last node and end. It is 0 when the nodes ran
			// past end.
			long padding = Math.max(0, end - reader.getPosition());
			reader.seekRelative(end, 0);
			CbChunkReference next = reader.readFileChunk();
			if (reader.readLong() != ObjectList.signature)
			{
				throw ExceptionFactory.newFileCorrupted("The file node list footer is not correct.");
			}
			result.getLists().addItem(new ObjectList(new ObjectHeader(listId, sequence), nodes, padding, next, terminated));

			// The list ends at a terminator, at a nil or zero next reference, or once the expected
			// count is reached. Otherwise the next fragment's offset and length are used.
			if (terminated || next.isNil() || next.isZero() || (expected >= 0 && read >= expected))
			{
				return result;
			}
			offset = next.getStp().getPosition();
			length = next.getCb().getLength();
		}
	}
}
