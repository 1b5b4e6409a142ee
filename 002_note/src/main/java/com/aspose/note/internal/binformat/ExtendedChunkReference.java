/*
 * Builds references with position format 0x01 and length format 0x00, plus factories for a zero
 * reference and one with position 0xFFFFFFFF and zero length.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Operators;

public class ExtendedChunkReference extends FileChunkReference
{
	public ExtendedChunkReference(long stp, long cb)
	{

		                                               super(PositionFormat.StpFormatFactory.createWithPosition(STP_EXTENDED, Operators.convertToLong(stp, 10)), CbFormat.CbFormatFactory.createWithLength(CB_UNKNOWN, Operators.convertToLong(cb, 10)));
	}

	public static ExtendedChunkReference createMax()
	{
		// A nonzero position with zero length, so isStpOnly is true for it.
		return new ExtendedChunkReference(0xFFFFFFFFl, 0);
	}

	public static ExtendedChunkReference createZero()
	{
		return new ExtendedChunkReference(0, 0);
	}

	private static final byte STP_EXTENDED = 0x01;

	private static final byte CB_UNKNOWN = 0x00;

}
