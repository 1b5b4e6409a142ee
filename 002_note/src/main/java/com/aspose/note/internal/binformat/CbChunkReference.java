/*
 * Builds file chunk references whose position and length both use format byte 0x00, with factories
 * for a reference at position -1 and one at zero.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.runtime.Operators;

public class CbChunkReference extends FileChunkReference
{
	public CbChunkReference(long stp, long cb)
	{

		                                       super(PositionFormat.StpFormatFactory.createWithPosition(STP_4BYTES, stp), CbFormat.CbFormatFactory.createWithLength(CB_4BYTES, Operators.convertToLong(cb, 10)));
	}

	public static CbChunkReference createInvalid()
	{
		// Position -1 with zero length, which FileChunkReference.isNil also accepts as nil.
		return new CbChunkReference(-1, 0);
	}

	public static CbChunkReference createZero()
	{
		return new CbChunkReference(0, 0);
	}

	private static final byte STP_4BYTES = 0x00;

	private static final byte CB_4BYTES = 0x00;

}
