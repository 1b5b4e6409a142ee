/*
 * Records child-to-parent links between elements and keeps, per parent, its children in insertion
 * order without duplicates. link also tracks which elements have ever been a parent (roots) and
 * which have appeared only as children (nodes), moving an element out of nodes once it becomes a
 * parent. find returns only the direct parent from the latest link, not a transitive root, and
 * getGroup returns an empty list for an element with no children.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

// Disjoint Set Data Structure
public class DisjointSet<T>
{
    private final T defaultValue;
    /**
     * One parent per child; a later link for the same child replaces the earlier parent.
     */
    private final Dictionary<T, T> parents = new Dictionary<T, T>();
    /**
     * Children of each parent, in the order they were first linked.
     */
    private final Dictionary<T, OrderedMap<T, T>> groups = new Dictionary<T, OrderedMap<T, T>>();
    /**
     * Elements seen only as children so far; an element leaves once it is used as a parent.
     */
    private final OrderedMap<T, T> nodes = new OrderedMap<T, T>();
    /**
     * Every element ever used as a parent; only the keys matter.
     */
    private final Dictionary<T, Object> roots = new Dictionary<T, Object>();

    public DisjointSet(T defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public OrderedMap<T, T> getNodes()
    {
        return nodes;
    }

	// Linking the parent and child
    public void link(T child, T parent)
    {
        // Overwrites any earlier parent of this child.
        parents.set_Item(child, parent);

        if (!groups.containsKey(parent))
        {
            groups.addItem(parent, new OrderedMap<T, T>());
        }

        if (!groups.get_Item(parent).containsKey(child))
        {
            groups.get_Item(parent).add(child, child);
        }

		// Update the set of elements
		if (nodes.containsKey(parent))
		{
            // A former leaf that now has children stops being listed in nodes.
            nodes.removeByKey(parent);
	    }

		if (!roots.containsKey(parent))
		{
            roots.addItem(parent, null);
		}

		// A child already known as a parent is not added back to nodes.
		if (!roots.containsKey(child) && !nodes.containsKey(child))
		{
            nodes.add(child, child);
        }
    }

	// Determine the parent node of the specified element
    public T find(T child)
    {
        T[] outValue = (T[]) new Object[] { null };
        if (parents.tryGetValue(child, outValue))
            return outValue[0];

        // An element that was never linked as a child gets the default value.
        return this.defaultValue;
    }

	// Get the result of the lookup result of the linked nodes
    public IGenericEnumerable<T> getGroup(T parent)
    {
        OrderedMap[] outValue = { null };
        if (groups.tryGetValue(parent, outValue))
        {
            return outValue[0].getValues();
        }

        // A fresh empty list, not a stored group.
        return new List<T>();
    }
}
