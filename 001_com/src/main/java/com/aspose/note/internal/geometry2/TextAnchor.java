/*
 * A leaf geometry node that holds an origin point, an index and a label; visitors get only
 * visitTextAnchor, with no leave call, since it has no children.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imageproc.PointF;

public class TextAnchor extends GeometryNode {
    /**
     * getOrigin hands out this instance, which applyOrigin overwrites in place.
     */
    private PointF origin = PointF.EMPTY.copy();
    private final int index;
    private final String label;

    public TextAnchor(PointF origin, int index, String label) {
        origin.copyTo(this.origin);
        this.index = index;
        this.label = label;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitTextAnchor(this);
    }

    public PointF getOrigin() {
        return origin;
    }

    public void applyOrigin(PointF origin) {
        origin.copyTo(this.origin);
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

}
