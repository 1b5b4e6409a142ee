package com.aspose.note.internal.nodes;

import com.aspose.note.internal.records.KeyRecord;

/**
 * A parser that keeps the node it read last, so later nodes of the same list can use it.
 */
interface ValueHolder
{
	/**
	 * In ReferencedDataNode this is null until parse has run.
	 */
	KeyRecord getValue();
}
