/*
 * Extends the binary-record contract with a getter for a child CbChunkReference.
 */
package com.aspose.note.internal.binformat;

public interface ExtendedRecord extends BinaryRecord {
	CbChunkReference getChild();
}
