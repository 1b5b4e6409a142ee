package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * The data encryption key of a revision manifest list (node id 0x7C): a reference to the
 * encryption data, and the data read from it.
 */
public final class KeyRecord extends Record<KeyRecord> implements WritableNode
{
	private final FileChunkReference reference;

	private final byte[] data;

	public KeyRecord(RecordHeader header, FileChunkReference reference, byte[] data)
	{
		super(header);
		this.reference = reference;
		this.data = data;
	}

	public FileChunkReference getReference()
	{
		return reference;
	}

	public byte[] getData()
	{
		return data;
	}

	@Override
	public long computeSize()
	{
		// Only the header and the reference are inside the node; the key data lives at the chunk.
		return getHeader().getSize() + reference.getSize();
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// Writes the held key bytes back at the referenced position.
		writer.writeBytesAt(data, reference.getStp().getPosition());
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
}
