package com.aspose.note.internal.binformat;

/**
 * A reference to a chunk whose place in the file is fixed later, when the file is laid out. Its
 * formats (8-byte position, 4-byte length) are fixed from the start, so the size of the nodes
 * holding it is known before the layout.
 */
public class ChunkInfo extends FileChunkReference
{
	public ChunkInfo()
	{
		super(new PositionUncompressed8Format(), new Uncompressed4Format());
	}

	public PositionFormat getPositionFormat()
	{
		return getStp();
	}

	public CbFormat getLengthFormat()
	{
		return getCb();
	}

	/**
	 * Places the chunk at the position with the length.
	 */
	public void place(long position, long length)
	{
		// Position and length go through the formats fixed in the constructor, so node sizes
		// computed before the layout stay valid.
		getStp().setPositionChecked(position);
		getCb().setLengthChecked(length);
	}
}
