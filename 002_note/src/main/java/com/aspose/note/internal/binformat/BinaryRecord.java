/*
 * Contract for records that report a byte size and can serialize themselves into a byte array.
 */
package com.aspose.note.internal.binformat;

public interface BinaryRecord {
	long getSize();

	byte[] toBytes();
}
