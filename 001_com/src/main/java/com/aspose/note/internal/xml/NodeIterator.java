package com.aspose.note.internal.xml;

/**
 * Iterates over a set of nodes, one navigator at a time (XPathNodeIterator in .NET). Positions
 * count from 1; position 0 means the iterator has not moved yet.
 */
public abstract class NodeIterator {
    /** An iterator in the same state that moves independently of this one. */
    public abstract NodeIterator cloneIterator();

    /** The navigator at the current node; null before the first move. */
    public abstract Navigator current();

    public abstract int currentPosition();

    /** Moves to the next node; false once none remains. */
    public abstract boolean moveNext();

    /**
     * Same as cloneIterator: the clone keeps the state but moves on its own.
     */
    public Object deepClone() {
        return cloneIterator();
    }
}
