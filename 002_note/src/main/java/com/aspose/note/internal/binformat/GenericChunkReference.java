/*
 * Wraps position and length formats chosen by the caller. Its factories build, for any pair of
 * format bytes, a reference at position -1 or at 0, each with zero length.
 */
package com.aspose.note.internal.binformat;

public class GenericChunkReference extends FileChunkReference
{
	public GenericChunkReference(PositionFormat stp, CbFormat cb)
	{

		super(stp, cb);

	}

	public static GenericChunkReference createInvalidStp(byte stpFormat, byte cbFormat)
	{
		return new GenericChunkReference(PositionFormat.StpFormatFactory.createWithPosition(stpFormat, -1L), CbFormat.CbFormatFactory.createWithLength(cbFormat, 0L));
	}

	public static GenericChunkReference createZero(byte stpFormat, byte cbFormat)
	{
		return new GenericChunkReference(PositionFormat.StpFormatFactory.createWithPosition(stpFormat, 0L), CbFormat.CbFormatFactory.createWithLength(cbFormat, 0L));
	}
}
