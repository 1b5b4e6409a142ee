package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Typed last-in first-out stack; pop and peek on an empty stack fail. Enumerates from the top.
 */
public class Stack<T> implements IGenericEnumerable<T> {
    private final ArrayList<T> items = new ArrayList<T>();

    public Stack() {
    }

    public Stack(int capacity) {
        items.ensureCapacity(capacity);
    }

    public Stack(Iterable<? extends T> collection) {
        for (T item : collection) {
            items.add(item);
        }
    }

    public void push(T item) {
        items.add(item);
    }

    public T pop() {
        if (items.isEmpty()) {
            throw new InvalidOperationException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    public T peek() {
        if (items.isEmpty()) {
            throw new InvalidOperationException("Stack empty.");
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public IGenericEnumerator<T> iterator() {
        ArrayList<T> topFirst = new ArrayList<T>(items);
        Collections.reverse(topFirst);
        return CollectionView.enumerate(topFirst.iterator());
    }
}
