/*
 * Static wrapper that copies a range of bytes between arrays with System.arraycopy.
 */
package com.aspose.note.internal.jpeg2;

public class ByteArrayCopier
{
	public static void copy(byte[] sourceArray, int sourceIndex, byte[] destinationArray, int destinationIndex, int length)
	{
		System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
	}
}
