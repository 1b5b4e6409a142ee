/*
 * Iterator that moves its navigator one step per call: moveToFirst on the first call, moveToNext
 * after that, and it stops when a move fails.
 */
package com.aspose.note.internal.xml;

class CheckNode extends NavigatorIterator {
    public CheckNode(BaseIterator source) {
        super(source);
    }

    private CheckNode(CheckNode other) {
        super(other, true);
    }

    @Override
    public NodeIterator cloneIterator() {
        return new CheckNode(this);
    }

    @Override
    public boolean moveNextCore() {
        // A position of zero means no step has been taken yet, so this call starts the walk
        // instead of advancing it.
        if (currentPosition() == 0) {
            if (navigator.moveToFirst()) {
                return true;
            }
        } else {
            if (navigator.moveToNext()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Object deepClone() {
        return cloneIterator();
    }
}
