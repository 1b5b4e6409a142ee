package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.geometry.Bounds;

/**
 * Binary tree node holding bounds, two children and a link to its parent.
 */
public class LayoutNode {
    public Bounds state = new Bounds();
    LayoutNode parent;
    public LayoutNode left;
    public LayoutNode right;

    LayoutNode(LayoutNode parent, Bounds opnd) {
        this.parent = parent;
        opnd.copyTo(state);
    }
}
