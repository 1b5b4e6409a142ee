package com.aspose.note.internal.store;

/**
 * A blob held in memory under its identity.
 */
public class StoredBlock implements Block
{
	private final ObjectSpaceStreamBase kind;

	private final byte[] data;

	/**
	 * The array is kept, not copied, so later changes by the caller show through getData.
	 */
	public StoredBlock(ObjectSpaceStreamBase kind, byte[] data)
	{
		this.kind = kind;
		this.data = data;
	}

	@Override
	public ObjectSpaceStreamBase getKind()
	{
		return kind;
	}

	@Override
	public byte[] getData()
	{
		return data;
	}
}
