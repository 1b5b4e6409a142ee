package com.aspose.note.internal.store;

/**
 * A stored blob: its identity and its bytes.
 */
public interface Block
{
	/**
	 * The identity of the blob.
	 */
	ObjectSpaceStreamBase getKind();

	byte[] getData();
}
