package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.DataKey;

/**
 * The checks of a OneNote file: the CRC of the transaction log and of the file name (which CRC
 * depends on the file type), and the MD5 hashes of stored property sets. It also keeps blobs
 * computed while writing, by key.
 */
public interface DigestProvider
{
	/**
	 * Checksums travel as long values. This overload checks only the length bytes that start at
	 * offset.
	 */
	boolean verifyChecksum(byte[] data, int offset, int length, long digest);

	boolean verifyChecksum(byte[] data, long digest);

	long computeChecksum(byte[] data, int offset, int length);

	long computeChecksum(byte[] data);

	/**
	 * Checks data against the hash stored for a property set. computeHash gives the value to
	 * store.
	 */
	boolean verifyHash(byte[] data, byte[] hash);

	byte[] computeHash(byte[] data);

	void putData(DataKey id, byte[] data);

	byte[] getData(DataKey id);
}
