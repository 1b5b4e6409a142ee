/*
 * Holds an ordered list of SizeProvider nodes and exposes it for appending, indexed access and
 * enumeration. Equality requires the same runtime type and the same nodes in the same order, using
 * the default equality comparer.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class NodeCollection implements IGenericEnumerable<SizeProvider> {
    private List<SizeProvider> m_nodes = new List<>();

    public void add(SizeProvider node) {
        m_nodes.addItem(node);
    }

    public int getCount() {
        return m_nodes.size();
    }

    public SizeProvider getItem(int index) {
        return m_nodes.get_Item(index);
    }

    public IEnumerator getEnumerator() {
        return iterator();
    }

    @Override
    public IGenericEnumerator<SizeProvider> iterator() {
        // Enumeration runs over a fresh copy of the list, so nodes added during a walk do not
        // appear in that walk.
        List<SizeProvider> result = new List<>();


        for (int i = 0; i < m_nodes.size(); i++)
            result.addItem(m_nodes.get_Item(i));

        return result.iterator();
    }

    protected boolean contentEquals(NodeCollection other) {
        return CollectionHelper.equalsCollections(m_nodes, other.m_nodes);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;

        if (ObjectUtil.referenceEquals(this, obj))
            return true;

        // The runtime types must match exactly, so an instance of a subclass never equals a plain
        // NodeCollection with the same nodes.
        if (!ObjectUtil.getType(obj).typeEquals(ObjectUtil.getType(this)))
            return false;

        // Nodes are compared pairwise in order through CollectionHelper.equalsCollections, after a
        // size check.
        return contentEquals((NodeCollection) obj);
    }

    @Override
    public int hashCode() {
        // The hash comes from the backing list's own hashCode.
        return m_nodes != null ? m_nodes.hashCode() : 0;
    }

    public static boolean areEqual(NodeCollection obj1, NodeCollection obj2) {
        return ObjectUtil.areEqual(obj1, obj2);
    }

    public static boolean areNotEqual(NodeCollection obj1, NodeCollection obj2) {
        return !ObjectUtil.areEqual(obj1, obj2);
    }
}
