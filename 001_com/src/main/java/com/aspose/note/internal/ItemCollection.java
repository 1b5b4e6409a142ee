/*
 * Ordered list of TextFormatRecord items with value equality. add and getItem work on an internal
 * list, and equality compares the items of two collections of exactly the same runtime type.
 * Enumeration runs over a snapshot, so adding items while iterating does not disturb the
 * enumerator.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class ItemCollection implements IGenericEnumerable<TextFormatRecord> {
    private final List<TextFormatRecord> items = new List<>();

    public void add(TextFormatRecord item) {
        items.addItem(item);
    }

    public TextFormatRecord getItem(int index) {
        return items.get_Item(index);
    }

    public int getCount() {
        return items.size();
    }

    public IEnumerator enumerateItems() {
        return iterator();
    }

    @Override
    public IGenericEnumerator<TextFormatRecord> iterator() {
        // Copies the current items first; the returned enumerator sees only the items present at
        // this moment.
        List<TextFormatRecord> copy = new List<>();
        for (int i = 0; i < items.size(); i++) {
            copy.addItem(items.get_Item(i));
        }
        return copy.iterator();
    }

    protected boolean equalsItems(ItemCollection other) {
        return CollectionHelper.equalsCollections(items, other.items);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the same runtime type, so a subclass instance never equals a plain
        // ItemCollection.
        if (!ObjectUtil.getType(obj).isSameType(ObjectUtil.getType(this))) {
            return false;
        }
        return equalsItems((ItemCollection) obj);
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    public static boolean areEqual(ItemCollection a, ItemCollection b) {
        // Static form of equals; areNotEqual returns its negation.
        return ObjectUtil.areEqual(a, b);
    }

    public static boolean areNotEqual(ItemCollection a, ItemCollection b) {
        return !ObjectUtil.areEqual(a, b);
    }
}
