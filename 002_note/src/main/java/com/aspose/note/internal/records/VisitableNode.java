package com.aspose.note.internal.records;

/**
 * A file node that a NodeVisitor can walk, and that serializes itself.
 */
public interface VisitableNode
{
	void accept(NodeVisitor visitor);

	/**
	 * Length in bytes of what toBytes produces.
	 */
	long getSize();

	/**
	 * Its length must equal getSize, which callers use without serializing.
	 */
	byte[] toBytes();
}
