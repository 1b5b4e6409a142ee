package com.aspose.note.internal.records;

import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * Base of the file nodes: the header plus the fields of one node type. A subclass gives its size
 * and bytes either as computeSize/toBytes or as getSize/serialize; the other pair follows.
 */
public abstract class Record<T> implements VisitableNode
{
	private final RecordHeader header;

	protected Record(RecordHeader header)
	{
		this.header = header;
	}

	public RecordHeader getHeader()
	{
		return header;
	}

	@Override
	public long getSize()
	{
		return computeSize();
	}

	public long computeSize()
	{
		// The default size is the length of the serialized bytes. Overriding computeSize avoids
		// building the array.
		return toBytes().length;
	}

	@Override
	public byte[] toBytes()
	{
		// toBytes and serialize call each other. A subclass must override one of them, otherwise
		// the calls recurse until the stack overflows.
		return serialize();
	}

	public byte[] serialize()
	{
		return toBytes();
	}

	/**
	 * Whether the other node has the same fields; by default as equals decides.
	 */
	public boolean isEqualTo(T other)
	{
		// With only equals to rely on, nodes that do not override equals compare by identity.
		return equals(other);
	}

	/**
	 * A hash of the node's fields; by default the header's.
	 */
	public long checksum()
	{
		return header.getChecksum();
	}

	/**
	 * Writes the referenced data of the node; a node without such data writes nothing.
	 */
	public void write(StreamRecordWriter writer)
	{
	}

	@Override
	public abstract void accept(NodeVisitor visitor);
}
