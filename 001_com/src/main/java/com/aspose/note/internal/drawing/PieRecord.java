package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws and fills a pie: an elliptical arc closed by the two radii.
 */
public final class PieRecord extends ArcShapeRecord {
    PieRecord() {
    }

    public PieRecord(Rectangle bounds, Point start, Point end) {
        super(bounds, start, end);
    }

    @Override
    public int getType() {
        return 0x081A;
    }

    @Override
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException {
        // The target's current arc direction decides which way the arc runs from start to end.
        java.awt.geom.Arc2D.Float pie = createArc(target.state.arcDirection, java.awt.geom.Arc2D.PIE);
        // The fill goes first so the outline is drawn over it. The outline is drawn only when a
        // pen is selected.
        target.fillShape(pie);
        if (target.hasPen()) {
            target.drawShape(pie);
        }
        super.render(target, context, level);
    }
}
