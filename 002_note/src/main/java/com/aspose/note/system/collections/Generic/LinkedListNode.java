package com.aspose.note.system.collections.Generic;

/**
 * A node of a LinkedList: its value and its neighbours (null at the ends or once removed).
 */
public class LinkedListNode<T> {
    /**
     * Package-private so only LinkedList links nodes; a node made by the caller has a null list
     * and cannot be removed.
     */
    LinkedList<T> list;
    LinkedListNode<T> next;
    LinkedListNode<T> previous;
    private T value;

    public LinkedListNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public LinkedListNode<T> getNext() {
        return next;
    }

    public LinkedListNode<T> getPrevious() {
        return previous;
    }

    public LinkedList<T> getList() {
        return list;
    }
}
