package com.aspose.note.internal.binformat;

/**
 * Where a parser reads from: a chunk of the file given by its offset and length. Nil and zero
 * chunks hold nothing to read.
 */
public interface ParseContext
{
	/**
	 * Nil and zero are separate tests; an implementation may answer false to both, as a plain
	 * location does.
	 */
	boolean isNil();

	boolean isZero();

	/**
	 * The chunk's position; getOffset is where reading starts.
	 */
	ChunkLocation getLocation();

	/**
	 * The chunk's extent; getLength is how many bytes it holds.
	 */
	ChunkLocation getRange();
}
