package com.aspose.note.internal.measure;

import com.aspose.note.internal.drawing.RectF;

/**
 * Collects the union of the bounds handed to it.
 */
public class BoundsCollector {
    private RectF bounds = new RectF();
    private boolean any;

    /**
     * Null rectangles are ignored. The first rectangle is copied, so the initial empty bounds
     * never take part in a union.
     */
    public void add(RectF rect) {
        if (rect == null) {
            return;
        }
        bounds = any ? RectF.union(bounds, rect) : rect.copy();
        any = true;
    }

    public RectF getBounds() {
        // With nothing added, this is an empty RectF. A copy is returned, so callers cannot change
        // the stored bounds.
        return bounds.copy();
    }
}
