package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.RectF;

/**
 * The place of one drawn character: the box its outline takes on the page.
 */
public class Glyph extends GeometryNode {
    private final RectF bounds;

    public Glyph(RectF bounds) {
        // Copied, so later changes to the caller's rectangle do not move the glyph. getBounds,
        // however, hands out the stored rectangle itself.
        this.bounds = bounds.copy();
    }

    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitGlyph(this);
    }
}
