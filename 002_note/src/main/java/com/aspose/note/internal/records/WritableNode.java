package com.aspose.note.internal.records;

import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * A node whose referenced data (a property set or a child list) is written apart from the node,
 * at the chunk the node refers to.
 */
public interface WritableNode
{
	/**
	 * Only the referenced data goes out here, at the node's chunk.
	 */
	void write(StreamRecordWriter writer);
}
