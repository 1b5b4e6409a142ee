/*
 * Iterator that merges two child iterators into one sequence. Each side keeps at most one pending
 * item, flagged by firstReady and secondReady. Every step refills whichever side has none, then
 * emits from the only side left or, when both are pending, chooses by comparePosition. The emitted
 * node is held as a navigator copy.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.system.exceptions.InvalidOperationException;

class MergeSequence extends BaseIterator {
    private BaseIterator first;

    private BaseIterator second;

    private boolean firstReady;

    private boolean secondReady;

    private Navigator current;

    /**
     * The source only supplies the context. Both flags start false, so the first step pulls from
     * both children.
     */
    public MergeSequence(BaseIterator source, BaseIterator first, BaseIterator second) {
        super(source.context());
        this.first = first;
        this.second = second;
    }

    /**
     * Clones both children and copies the flags and the navigator, so the clone resumes with the
     * same pending items.
     */
    private MergeSequence(MergeSequence other) {
        super(other);
        this.first = (BaseIterator) other.first.cloneIterator();
        this.second = (BaseIterator) other.second.cloneIterator();
        this.firstReady = other.firstReady;
        this.secondReady = other.secondReady;
        if (other.current != null) {
            this.current = other.current.copy();
        }
    }

    @Override
    public NodeIterator cloneIterator() {
        return new MergeSequence(this);
    }

    @Override
    public boolean moveNextCore() {
        if (!firstReady) {
            firstReady = first.moveNext();
        }
        if (!secondReady) {
            secondReady = second.moveNext();
        }
        if (!firstReady && !secondReady) {
            return false;
        }

        if (!secondReady) {
            firstReady = false;
            updateCurrent(first);
            return true;
        }
        if (!firstReady) {
            secondReady = false;
            updateCurrent(second);
            return true;
        }

        // Results 0 and 3 emit the first side and keep the second pending, and 1 does the reverse.
        // Result 2 consumes both and emits the second's node once, and any other value throws.
        switch (first.current().comparePosition(second.current())) {
            case 0:
            case 3:
                firstReady = false;
                updateCurrent(first);
                return true;
            case 1:
                secondReady = false;
                updateCurrent(second);
                return true;
            case 2:
                secondReady = false;
                firstReady = false;
                updateCurrent(second);
                return true;
            default:
                throw new InvalidOperationException("Should not happen.");
        }
    }

    /**
     * Copies only when the candidate's position differs from the held navigator and reuses the
     * existing copy otherwise.
     */
    private void updateCurrent(NodeIterator candidate) {
        if (current == null) {
            current = candidate.current().copy();
        } else if (!current.isSamePosition(candidate.current())) {
            current = candidate.current().copy();
        }
    }

    @Override
    public Navigator current() {
        // Returns null while the position is 0.
        return currentPosition() > 0 ? current : null;
    }

    @Override
    public Object deepClone() {
        return cloneIterator();
    }
}
