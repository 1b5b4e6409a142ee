package com.aspose.note.internal.xml;

/**
 * A cursor over the nodes of an XML document (XPathNavigator in .NET).
 */
public interface Navigator {
    String getBaseUri();

    /**
     * NavigatorIterator copies through this so that moving its cursor never moves the source's.
     */
    Navigator copy();

    boolean isSamePosition(Navigator other);

    /** Moves to the first sibling of the current node; false (and no move) when there is none. */
    boolean moveToFirst();

    /** Moves to the next sibling; false (and no move) when there is none. */
    boolean moveToNext();

    /**
     * Where this position stands against the other in document order: 0 before, 1 after, 2 the
     * same node, 3 unknown (the two are in different documents).
     */
    int comparePosition(Navigator other);
}
