package com.aspose.note.internal.content;

import com.aspose.note.internal.imageproc.PointF;

/**
 * A named bookmark at a point of the page.
 */
public class Figure extends Item {
    private final PointF origin;
    private final String name;

    public Figure(PointF origin, String name) {
        // Stored as a copy of the given point. The getter returns that stored point, so changing
        // it moves the bookmark.
        this.origin = origin.copy();
        this.name = name;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitFigure(this);
    }

    public PointF getOrigin() {
        return origin;
    }

    public String getName() {
        return name;
    }
}
