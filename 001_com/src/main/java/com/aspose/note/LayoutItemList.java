/*
 * Keeps layout items in insertion order and merges colliding items into groups. add removes every
 * entry the new item collides with, flattens any groups among them, and appends one new group
 * holding those items plus the new one; an item that hits nothing is appended on its own.
 * getSortedItems orders entries by bottom edge, and overlaps treats a zero-height item as touching
 * another when it lies on that item's top or bottom.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.LinkedList;
import com.aspose.note.system.collections.Generic.LinkedListNode;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.SortedList;

class LayoutItemList {
    private final LinkedList<ILayoutItem> items = new LinkedList();

    public void add(ILayoutItem item) {
        LinkedListNode<ILayoutItem> node = items.getFirst();
        List<ILayoutItem> merged = new List<ILayoutItem>();

        while (node != null)
        {
            ILayoutItem existing = node.getValue();
            // An entry collides when this span test holds or overlaps reports a touching
            // zero-height item.
            if ((existing.getTop() > item.getBottom() + Float.MIN_VALUE &&
                existing.getBottom() < item.getTop() - Float.MIN_VALUE) ||
                overlaps(existing, item))
            {
                // Collided groups are flattened, so their members join the new group directly
                // rather than as a nested group.
                LayoutItemGroup group = Casts.as(existing, LayoutItemGroup.class);
                if (group != null)
                {
                    for (ILayoutItem child : group.getItems())
                    {
                        merged.addItem(child);
                    }
                }
                else
                {
                    merged.addItem(existing);
                }

                // The next node is fetched before removal so the walk continues past the unlinked
                // node.
                LinkedListNode<ILayoutItem> nodeToRemove = node;
                node = node.getNext();
                items.remove(nodeToRemove);
            }
            else
            {
                node = node.getNext();
            }
        }

        // Nothing collided: items spanning 0 to 10 and 20 to 30 stay separate entries.
        if (merged.size() == 0)
        {
            items.addLast(item);
        }
        else
        {
            LayoutItemGroup group = new LayoutItemGroup();
            for (ILayoutItem m : merged)
            {
                group.add(m);
            }
            group.add(item);
            items.addLast(group);
        }
    }

    public IGenericEnumerable<ILayoutItem> getSortedItems() {
        SortedList<Float, ILayoutItem> list = new SortedList<Float, ILayoutItem>();
        for (ILayoutItem x : items) {
            // Entries come out ordered by bottom edge, smallest first.
            list.addItem(x.getBottom(), x);
        }
        return list.getValues();
    }

    private boolean overlaps(ILayoutItem item1, ILayoutItem item2) {
        // Float.MIN_VALUE is the smallest positive float, so the edges must be practically equal:
        // a zero-height line at 50 overlaps an item spanning 50 to 80.
        if (IntMath.abs(item1.getBottom() - item1.getTop()) < Float.MIN_VALUE) {
            boolean bottomCoincide = (IntMath.abs(item1.getBottom() - item2.getBottom()) < Float.MIN_VALUE);
            boolean topCoincide = (IntMath.abs(item1.getBottom() - item2.getTop()) < Float.MIN_VALUE);
            if (bottomCoincide || topCoincide) return true;
        }
        if (IntMath.abs(item2.getBottom() - item2.getTop()) < Float.MIN_VALUE) {
            boolean bottomCoincide = (IntMath.abs(item2.getBottom() - item1.getBottom()) < Float.MIN_VALUE);
            boolean topCoincide = (IntMath.abs(item2.getBottom() - item1.getTop()) < Float.MIN_VALUE);
            if (bottomCoincide || topCoincide) return true;
        }
        return false;
    }
}
