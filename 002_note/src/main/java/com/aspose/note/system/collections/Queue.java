package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;

/**
 * Untyped first-in first-out queue; dequeue and peek on an empty queue fail.
 */
public class Queue implements ICollection {
    private final com.aspose.note.system.collections.Generic.Queue<Object> items = new com.aspose.note.system.collections.Generic.Queue<Object>();

    public void enqueue(Object item) {
        items.enqueue(item);
    }

    public Object dequeue() {
        return items.dequeue();
    }

    public Object peek() {
        return items.peek();
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public Object getSyncRoot() {
        return this;
    }

    public boolean isSynchronized() {
        return false;
    }

    public void copyTo(ArrayConverter array, int index) {
        for (Object item : items) {
            array.set(index++, item);
        }
    }

    public IGenericEnumerator<Object> iterator() {
        return items.iterator();
    }
}
