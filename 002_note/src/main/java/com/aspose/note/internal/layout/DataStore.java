package com.aspose.note.internal.layout;

import com.aspose.note.internal.io.ReadableStream;

/**
 * Opens the stored (encoded) bytes of a file data object for reading its data.
 */
public interface DataStore
{
	/**
	 * The length is passed with the bytes rather than taken from the array.
	 */
	ReadableStream openStream(byte[] data, int length);
}
