package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * Reference to the file data store list (node id 0x90): the chunk of the list and the list read
 * from it. The list's nodes are visited after this node.
 */
public class ListReferenceRecord extends Record<ListReferenceRecord> implements WritableNode
{
	private final FileChunkReference reference;

	private final RecordSet children;

	public ListReferenceRecord(RecordHeader header, FileChunkReference reference, RecordSet children)
	{
		super(header);
		this.reference = reference;
		this.children = children;
	}

	public FileChunkReference getReference()
	{
		return reference;
	}

	public RecordSet getChildren()
	{
		return children;
	}

	@Override
	public long computeSize()
	{
		return getHeader().getSize() + reference.getSize();
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		// The node is visited before its children, in the same order the list follows it.
		visitor.visit(this);
		// When no list was read, children is null; the node then visits and writes nothing beyond
		// itself.
		if (children != null)
		{
			for (VisitableNode child : children)
			{
				child.accept(visitor);
			}
		}
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		if (children != null)
		{
			// The children are written at the referenced chunk, not inline.
			writer.writeItems(children, reference);
		}
	}

	@Override
	public byte[] toBytes()
	{
		byte[] header = getHeader().toBytes();
		byte[] ref = reference.toBytes();
		byte[] result = new byte[header.length + ref.length];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(ref, 0, result, header.length, ref.length);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ListReferenceRecord))
		{
			return false;
		}
		ListReferenceRecord other = (ListReferenceRecord) obj;
		// Two null child lists count as equal; otherwise the lists are compared fragment by
		// fragment.
		return getHeader().isEqualTo(other.getHeader()) && reference.isEqualTo(other.reference)
			&& (children == null ? other.children == null : children.isEqualTo(other.children));
	}

	@Override
	public int hashCode()
	{
		// Children are left out of the hash. Equal nodes still get equal hashes.
		return getHeader().hashCode() * 31 + reference.hashCode();
	}
}
