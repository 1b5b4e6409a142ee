package com.aspose.note.internal.xml;

/**
 * Base of the query iterators: keeps the namespace context and the position; subclasses give the
 * step (moveNextCore), and the position counts the steps that succeeded.
 */
abstract class BaseIterator extends NodeIterator {
    private final NamespaceResolver context;

    private int position;

    protected BaseIterator(NamespaceResolver context) {
        this.context = context;
    }

    /** A copy of the other iterator's context and position. */
    protected BaseIterator(BaseIterator other) {
        this.context = other.context;
        // The copy resumes counting from the same position, so both report the same position until
        // one moves.
        this.position = other.position;
    }

    public NamespaceResolver context() {
        return context;
    }

    @Override
    public int currentPosition() {
        return position;
    }

    @Override
    public boolean moveNext() {
        if (!moveNextCore()) {
            return false;
        }
        // A failed step leaves the position unchanged; the first successful step makes it 1.
        position++;
        return true;
    }

    public abstract boolean moveNextCore();
}
