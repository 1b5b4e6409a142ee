package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;

/**
 * Typed first-in first-out queue; dequeue and peek on an empty queue fail.
 */
public class Queue<T> implements IGenericEnumerable<T> {
    /**
     * The front of the list is the head of the queue.
     */
    private final LinkedList<T> items = new LinkedList<T>();

    public Queue() {
    }

    public Queue(int capacity) {
        // Only the sign is checked; the linked storage grows per item.
        if (capacity < 0) {
            throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
    }

    public Queue(Iterable<? extends T> collection) {
        if (collection == null) {
            throw new com.aspose.note.system.exceptions.ArgumentNullException("collection");
        }
        for (T item : collection) {
            // Items are queued in the sequence's order, and the first one read is dequeued first.
            items.add(item);
        }
    }

    public void enqueue(T item) {
        items.addLast(item);
    }

    public T dequeue() {
        if (items.isEmpty()) {
            throw new InvalidOperationException("Queue empty.");
        }
        return items.removeFirst();
    }

    public T peek() {
        if (items.isEmpty()) {
            throw new InvalidOperationException("Queue empty.");
        }
        return items.getFirst();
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
        // Walks front to back; enqueueing or dequeueing meanwhile fails on the next step with
        // InvalidOperationException.
        return CollectionView.enumerate(items.iterator());
    }
}
