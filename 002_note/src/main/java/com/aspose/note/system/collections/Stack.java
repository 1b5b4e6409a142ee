package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;

/**
 * Untyped last-in first-out stack; pop and peek on an empty stack fail.
 */
public class Stack implements ICollection {
    private final com.aspose.note.system.collections.Generic.Stack<Object> items = new com.aspose.note.system.collections.Generic.Stack<Object>();

    public void push(Object item) {
        items.push(item);
    }

    public Object pop() {
        return items.pop();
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
