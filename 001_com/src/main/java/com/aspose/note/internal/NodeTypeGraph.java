/*
 * Supplies the fixed type rules that GraphBase.remapPair follows. A static table maps each parent
 * type id to the set of type ids allowed directly under it, and the reverse table is derived from
 * it once. Both tables are built in the static initializer and shared by every instance, and the
 * getters return them as they are. Changing which types may nest means editing the table, and the
 * reverse map then follows without further changes.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class NodeTypeGraph extends GraphBase {
    /**
     * Keys are parent type ids, and each value lists the type ids remapPair may step to from that
     * parent; 22 entries are registered below.
     */
    private static final IGenericDictionary<Long, TypedCollection<Long>> childrenByType;
    private static final IGenericDictionary<Long, TypedCollection<Long>> parentsByType;

    static {
        childrenByType = new Dictionary<>();

        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393230L);
            childrenByType.addItem(1179725L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393229L);
            // With this entry and the one before it, a search from type 393230 for type 393228
            // steps through an object of type 393229, whose set includes 393228, and returns the
            // first such object it finds.
            childrenByType.addItem(393230L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393228L);
            c.addItem(393229L);
            c.addItem(393252L);
            // 393229 lists itself, so a search may pass through several nested objects of that
            // type before reaching 393228 or 393252.
            childrenByType.addItem(393229L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393227L);
            c.addItem(393260L);
            childrenByType.addItem(393228L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393227L);
            childrenByType.addItem(393260L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393271L);
            childrenByType.addItem(393227L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393251L);
            childrenByType.addItem(393252L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393250L);
            childrenByType.addItem(393251L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393229L);
            // 393250 leads back to 393229, which closes the type chain 393229, 393252, 393251,
            // 393250, 393229.
            childrenByType.addItem(393250L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393228L);
            c.addItem(393229L);
            childrenByType.addItem(393241L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393227L);
            c.addItem(393229L);
            childrenByType.addItem(393233L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393227L);
            c.addItem(393229L);
            childrenByType.addItem(393269L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393229L);
            childrenByType.addItem(393234L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393229L);
            c.addItem(393277L);
            c.addItem(131140L);
            // This key and 1179729 below allow the same three child types, each with its own
            // separate set.
            childrenByType.addItem(1179649L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393229L);
            c.addItem(393277L);
            c.addItem(131140L);
            childrenByType.addItem(1179729L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393224L);
            childrenByType.addItem(131120L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393223L);
            childrenByType.addItem(393224L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393276L);
            childrenByType.addItem(393277L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393233L);
            c.addItem(393230L);
            c.addItem(393250L);
            c.addItem(393269L);
            childrenByType.addItem(1179715L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393233L);
            c.addItem(393269L);
            childrenByType.addItem(524345L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393269L);
            childrenByType.addItem(524342L, c);
        }
        {
            HashSetCollection<Long> c = new HashSetCollection<>();
            c.addItem(393269L);
            childrenByType.addItem(524346L, c);
        }

        // Must run after every entry is added, because invert reads the table as it stands at that
        // moment. For example, parentsByType then maps 393227 to {393228, 393260, 393233, 393269}.
        parentsByType = GraphBase.invert(childrenByType);
    }

    @Override
    public IGenericDictionary<Long, TypedCollection<Long>> getForwardMap() {
        return childrenByType;
    }

    @Override
    public IGenericDictionary<Long, TypedCollection<Long>> getReverseMap() {
        // Returns the shared static table itself, so a caller that modifies it changes it for
        // every instance.
        return parentsByType;
    }
}
