package com.aspose.note.internal.xml;

/**
 * An iterator that walks by moving one navigator, starting at the node where the source iterator
 * stands (its first node when it has not moved yet). With no such node it yields nothing.
 */
abstract class NavigatorIterator extends BaseIterator {
    protected Navigator navigator;

    protected NavigatorIterator(BaseIterator source) {
        super(source.context());
        Navigator start = source.current();
        // At position 0 the source's current is null, so a clone is moved once to find the first
        // node, leaving the source unmoved.
        if (source.currentPosition() == 0) {
            NodeIterator ahead = source.cloneIterator();
            start = ahead.moveNext() ? ahead.current() : null;
        }
        navigator = start == null ? null : start.copy();
    }

    /** A copy of the other; with clone the navigator is copied too, else it is shared. */
    protected NavigatorIterator(NavigatorIterator other, boolean clone) {
        super(other);
        // Without clone both iterators move one navigator, so stepping one shifts the other's
        // current node.
        navigator = clone && other.navigator != null ? other.navigator.copy() : other.navigator;
    }

    @Override
    public boolean moveNext() {
        // With no start node this is false from the first call and the position stays 0.
        return navigator != null && super.moveNext();
    }

    @Override
    public Navigator current() {
        return currentPosition() == 0 ? null : navigator;
    }
}
