package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.core.Guid;

/**
 * An entry of the hashed chunk list (node id 0xC2): the chunk of a stored property set and the
 * 16-byte hash of its data.
 */
public final class GuidNode extends Record<GuidNode>
{
	private final FileChunkReference chunk;

	private final Guid guid;

	public GuidNode(RecordHeader header, FileChunkReference chunk, Guid guid)
	{
		super(header);
		this.chunk = chunk;
		this.guid = guid;
	}

	public FileChunkReference getChunk()
	{
		return chunk;
	}

	public Guid getGuid()
	{
		return guid;
	}

	@Override
	public long computeSize()
	{
		// 4-byte header, the reference, then the 16-byte hash. For example, 4 + 12 + 16 = 32 for a
		// 12-byte reference.
		return getHeader().getSize() + chunk.getSize() + 16;
	}

	/**
	 * The hashed chunk list is checked while it is read; visitors have nothing to do with it.
	 */
	@Override
	public void accept(NodeVisitor visitor)
	{
	}

	@Override
	public byte[] toBytes()
	{
		// Same order as computeSize counts: header, chunk, then hash.
		return RecordBytes.concat(getHeader().toBytes(), chunk.toBytes(), guid.toByteArray());
	}
}
