/*
 * Binary tree node that holds its own copy of a rectangle, along with a parent link and left and
 * right children.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.drawing.RectF;

public class LayoutNode {
    public RectF state = new RectF();
    LayoutNode parent;
    public LayoutNode left;
    public LayoutNode right;

    LayoutNode(LayoutNode parent, RectF opnd) {
        this.parent = parent;
        opnd.copyTo(state);
    }
}
