/*
 * Keeps a node's named string attributes in a list in insertion order, found by a linear name scan
 * in indexOf that compares with StringHelper.areEqualUsing in mode 5. Setting a name that already
 * matches overwrites its value in place, so names added through setAttribute or putAttribute are
 * never duplicated. Reading a missing name throws, while removing one does nothing.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.IndexOutOfRangeException;

public class AttributeCollection implements IGenericEnumerable<Attribute> {

    private GeometryNode owner;

    private List<Attribute> items;

    public AttributeCollection(GeometryNode owner) {
        this.owner = owner;
        this.items = new List<Attribute>();
    }

    public boolean hasAttribute(String name) {
        return indexOf(name) != -1;
    }

    public void setAttribute(String name, String value) {
        int pos = indexOf(name);

        if (pos == -1) {
            items.addItem(new Attribute(name, value));
        } else {
            items.get_Item(pos).setValue(value);
        }
    }

    public String getAttribute(String name) {
        int pos = indexOf(name);

        // A missing name throws IndexOutOfRangeException rather than returning null, so callers
        // unsure of a name test hasAttribute first.
        if (pos == -1)
            throw new IndexOutOfRangeException(name);

        return items.get_Item(pos).getValue();
    }

    public void putAttribute(String name, String value) {
        setAttribute(name, value);
    }

    public void removeAttribute(String name) {
        int pos = indexOf(name);

        if (pos != -1)
            items.removeAt(pos);
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public IGenericEnumerator<Attribute> iterator() {
        return items.iterator();
    }

    public IEnumerator getEnumerator() {
        return iterator();
    }

    /**
     * Returns the first matching position or -1, and its cost grows with the attribute count.
     */
    private int indexOf(String name) {
        int count = getCount();

        for (int i = 0; i < count; i++) {
            if (StringHelper.areEqualUsing(items.get_Item(i).getName(), name, (short) 5))
                return i;
        }

        return -1;
    }
}
