package com.aspose.note.internal.jpeg2;

/**
 Frame length
 */
public class FrameLength
{
	private int length;

	public int getLength()
	{
		return length;
	}

	public void setLength(int value)
	{
		length = value;
	}

	/**
	 Reads Length of Frame segment data from the stream
	 @param reader The jpeg stream reader
	 */
	public static FrameLength read(JpegBitReader reader)
	{
		FrameLength result = new FrameLength();
		// Skips two bytes, then keeps the next 16-bit value masked to 0..65535.
		reader.skip(2);
		int[] temp = new int[]{0};
		reader.readUInt16(temp);
		result.setLength(temp[0] & 0xFFFF);
		return result;
	}
}
