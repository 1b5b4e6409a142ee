/*
 * Builds references with position format 0x00 and length format 0x01, with factories for position
 * -1 or zero, each with zero length.
 */
package com.aspose.note.internal.binformat;

public class StpChunkReference extends FileChunkReference
{
	public StpChunkReference(long stp, long cb)
	{

		                                        super(PositionFormat.StpFormatFactory.createWithPosition(STP_4BYTES, stp), CbFormat.CbFormatFactory.createWithLength(CB_8BYTES, cb));
	}

	public static StpChunkReference createInvalid()
	{
		return new StpChunkReference(-1, 0);
	}

	public static StpChunkReference createZero()
	{
		return new StpChunkReference(0, 0);
	}

	private static final byte STP_4BYTES = 0x00;

	private static final byte CB_8BYTES = 0x01;

}
