/*
 * Recomputes the cached object order so each object comes after every handle reached by repeatedly
 * resolving it through the shared disjoint-set graph. rebuild first gathers that chain of resolved
 * handles for every cached key. It then assigns tree depths from the graph's default value.
 * Finally it sorts the order list by chain membership first, depth second and cache insertion
 * index last.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.system.collections.Generic.Dictionary;

import java.util.Comparator;

class DependencyOrderSorter extends SectionIndex {
    /**
     * Stores dependencies to be resolved between objects.
     */
    private final DisjointSet<ObjectHandle> graph;

    /**
     * Constructs <see cref="DependencyOrderSorter"/> instance.
     *
     * @param graph Stores dependencies to be resolved between objects.
     */
    public DependencyOrderSorter(DisjointSet<ObjectHandle> graph) {
        this.graph = graph;
    }

    /**
     * Rebuilds object order cache.
     */
    @Override
    protected void rebuild() {
        final Dictionary<ObjectHandle, Dictionary<ObjectHandle, Object>> dependents = new Dictionary<ObjectHandle, Dictionary<ObjectHandle, Object>>();
        for (ObjectHandle id : this.cache.getKeys()) {
            dependents.addItem(id, new Dictionary<ObjectHandle, Object>());

            // Each find call moves one step, and the loop stops once find yields EMPTY, so every
            // handle along the chain except id itself is recorded; for example, if find(A) is B
            // and find(B) is EMPTY, A's set holds only B.
            for (ObjectHandle key = id; ObjectHandle.areNotEqual(key = this.graph.find(key), ObjectHandle.EMPTY); ) {
                dependents.get_Item(id).addItem(key, null);
            }
        }

        final Dictionary<ObjectHandle, Integer> depths = new Dictionary<ObjectHandle, Integer>();
        // Depths start at 0 for the graph's default value and grow by one per getGroup level; the
        // comparator looks up a depth for every sorted key.
        assignDepth(this.graph.getDefaultValue(), 0, depths);
        // Clearing before refilling from the cache keys keeps entries from an earlier rebuild out
        // of the new order.
        this.order.clear();
        this.order.addRange(this.cache.getKeys());
        final OrderedMap map = this.cache;
        // Dependents go after the objects they depend on, then shallower objects first, then insertion order.
        this.order.sort(new Comparator<ObjectHandle>() {
            private int compareNodes(ObjectHandle item1, ObjectHandle item2) {
                // With A depending on B as in the example above, compare(A,B) returns 1 and
                // compare(B,A) returns -1, so B is placed first.
                if (dependents.get_Item(item1).containsKey(item2))
                    return 1;
                if (dependents.get_Item(item2).containsKey(item1))
                    return -1;
                final int depthDiff = IntegerParser.compare(depths.get_Item(item1).intValue(), depths.get_Item(item2).intValue());
                // Equal depths fall back to each key's index in the cache, keeping insertion order
                // among unrelated objects at the same level.
                return depthDiff == 0 ? IntegerParser.compare(map.indexOfKey(item1), map.indexOfKey(item2)) : depthDiff;
            }

            @Override
            public int compare(ObjectHandle item1, ObjectHandle item2) {
                return this.compareNodes(item1, item2);
            }
        });
    }

    /**
     * Depth-first walk that records the depth of id and of every handle grouped beneath it;
     * set_Item overwrites, so a handle reached twice keeps the last depth written.
     */
    private void assignDepth(ObjectHandle id, int depth, Dictionary<ObjectHandle, Integer> depths) {
        depths.set_Item(id, depth);
        for (ObjectHandle childId : this.graph.getGroup(id)) {
            assignDepth(childId, depth + 1, depths);
        }
    }
}
