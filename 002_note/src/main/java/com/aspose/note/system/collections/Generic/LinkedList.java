package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Typed doubly linked list whose nodes the caller can hold, move along and remove.
 */
public class LinkedList<T> implements IGenericEnumerable<T> {
    /**
     * Invariants: first.previous and last.next are null, every linked node has list == this, and
     * count is the number of linked nodes.
     */
    private LinkedListNode<T> first;
    private LinkedListNode<T> last;
    private int count;

    public LinkedListNode<T> getFirst() {
        return first;
    }

    public LinkedListNode<T> getLast() {
        return last;
    }

    public int size() {
        return count;
    }

    public int getCount() {
        return count;
    }

    public LinkedListNode<T> addLast(T value) {
        LinkedListNode<T> node = new LinkedListNode<T>(value);
        node.list = this;
        node.previous = last;
        if (last == null) {
            first = node;
        } else {
            last.next = node;
        }
        last = node;
        count++;
        return node;
    }

    public LinkedListNode<T> addFirst(T value) {
        LinkedListNode<T> node = new LinkedListNode<T>(value);
        node.list = this;
        node.next = first;
        if (first == null) {
            last = node;
        } else {
            first.previous = node;
        }
        first = node;
        count++;
        return node;
    }

    /** Removes the node, which must belong to this list. */
    public void remove(LinkedListNode<T> node) {
        // The ownership check also rejects a node already removed, since removal clears its list.
        if (node == null) {
            throw new ArgumentNullException("node");
        }
        if (node.list != this) {
            throw new InvalidOperationException("The LinkedList node does not belong to current LinkedList.");
        }
        if (node.previous == null) {
            first = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            last = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        node.list = null;
        node.next = null;
        node.previous = null;
        count--;
    }

    public void clear() {
        // Removes one node at a time, so every node the caller holds is detached too.
        while (first != null) {
            remove(first);
        }
    }

    public IGenericEnumerator<T> iterator() {
        return CollectionView.enumerate(new Iterator<T>() {
            // Not modification-checked; the cursor has already moved past each returned node, so
            // removing that node does not disturb the walk.
            private LinkedListNode<T> node = first;

            public boolean hasNext() {
                return node != null;
            }

            public T next() {
                if (node == null) {
                    throw new NoSuchElementException();
                }
                T value = node.getValue();
                node = node.next;
                return value;
            }
        });
    }
}
