package com.aspose.note.internal.records;

/**
 * Start of a global id table written with a reserved byte (node id 0x21); the table that follows
 * belongs to the current revision.
 */
public final class RevisionNode extends Record<RevisionNode>
{
	private final byte reserved;

	public RevisionNode(RecordHeader header, byte reserved)
	{
		super(header);
		this.reserved = reserved;
	}

	public byte getReserved()
	{
		return reserved;
	}

	@Override
	public long computeSize()
	{
		// The header plus the reserved byte, 5 bytes in all.
		return getHeader().getSize() + 1;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes()
	{
		byte[] header = getHeader().toBytes();
		byte[] result = new byte[header.length + 1];
		System.arraycopy(header, 0, result, 0, header.length);
		result[header.length] = reserved;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof RevisionNode && getHeader().isEqualTo(((RevisionNode) obj).getHeader())
			&& ((RevisionNode) obj).reserved == reserved;
	}

	@Override
	public int hashCode()
	{
		// reserved is a signed byte, so values above 0x7F lower the hash.
		return getHeader().hashCode() * 31 + reserved;
	}
}
