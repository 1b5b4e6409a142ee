package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.Generic.List;

/**
 * A list of child nodes of one kind, as the tree nodes hold them.
 */
public abstract class TypedNodeBase<TSelf extends TypedNodeBase<TSelf, TItem>, TItem> extends List<TItem>
{
	/**
	 * Appends every item of the given sequence, in order.
	 */
	public void addAll(Iterable<? extends TItem> items)
	{
		// Each item goes through add, one at a time, in iteration order.
		for (TItem item : items)
		{
			add(item);
		}
	}

	/**
	 * Appends one item.
	 */
	public void append(TItem item)
	{
		add(item);
	}
}
