package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.FileDataStoreObject;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * Reference to one file data store object (node id 0x94): the chunk holding the object and the
 * guid that names it.
 */
public final class FileDataRecord extends Record<FileDataRecord> implements WritableNode
{
	private final FileChunkReference reference;

	private final Guid guid;

	private final FileDataStoreObject data;

	public FileDataRecord(RecordHeader header, FileChunkReference reference, Guid guid, FileDataStoreObject data)
	{
		super(header);
		this.reference = reference;
		this.guid = guid;
		this.data = data;
	}

	public FileChunkReference getReference()
	{
		return reference;
	}

	public Guid getGuid()
	{
		return guid;
	}

	public FileDataStoreObject getData()
	{
		return data;
	}

	@Override
	public long computeSize()
	{
		// 4-byte header, the reference, then the 16-byte guid. For example, a 12-byte reference
		// gives 4 + 12 + 16 = 32.
		return getHeader().getSize() + reference.getSize() + 16;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// The store object's bytes go to the referenced position, not into the node itself.
		writer.writeBytesAt(data.toBytes(), reference.getStp().getPosition());
	}

	@Override
	public byte[] toBytes()
	{
		byte[] header = getHeader().toBytes();
		byte[] ref = reference.toBytes();
		byte[] result = new byte[header.length + ref.length + 16];
		System.arraycopy(header, 0, result, 0, header.length);
		System.arraycopy(ref, 0, result, header.length, ref.length);
		// The guid always fills exactly 16 bytes, which matches computeSize.
		System.arraycopy(guid.toByteArray(), 0, result, header.length + ref.length, 16);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileDataRecord))
		{
			return false;
		}
		FileDataRecord other = (FileDataRecord) obj;
		// data is not compared. Nodes with the same header, reference and guid are equal.
		return getHeader().isEqualTo(other.getHeader()) && reference.isEqualTo(other.reference) && guid.equals(other.guid);
	}

	@Override
	public int hashCode()
	{
		// Hashes only the guid. Equal nodes have equal guids, so this stays consistent with
		// equals.
		return guid.hashCode();
	}
}
