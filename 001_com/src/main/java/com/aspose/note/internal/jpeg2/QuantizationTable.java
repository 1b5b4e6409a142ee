/*
 * Holds the coefficients of one quantization table, one short per block position, which start as
 * BLOCK_AREA zeros.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.jpegcore.JpegConstants;

/**
 Quantization table
 */
public class QuantizationTable
{
	private short[] values = new short[JpegConstants.BLOCK_AREA];

	public short[] getValues()
	{
		return values;
	}

	/**
	 * Replaces the array reference itself, so later setValue calls write into the given array.
	 */
	public void setValues(short[] value)
	{
		values = value;
	}

	public short getValue(int index)
	{
		return values[index];
	}

	public void setValue(int index, short value)
	{
		values[index] = value;
	}
}
