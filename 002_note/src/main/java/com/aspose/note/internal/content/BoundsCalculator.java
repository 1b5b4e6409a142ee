package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.RectF;

/**
 * The bounds of an item on its page: its own bounds, or for a container those of its children,
 * each through the transforms of the paragraphs it lies in.
 */
public class BoundsCalculator {
    public RectF calculate(Item item) {
        RectF bounds = boundsOf(item);
        // An item without bounds, such as an empty container or an unhandled item type, gives an
        // empty rectangle rather than null.
        return bounds == null ? new RectF() : bounds;
    }

    private static RectF boundsOf(Item item) {
        RectF bounds = null;
        if (item instanceof TextItem) {
            bounds = ((TextItem) item).getBounds();
        } else if (item instanceof Picture) {
            bounds = ((Picture) item).getBounds();
        } else if (item instanceof ObjectRef) {
            // Tested before ContainerNode because ObjectRef is itself a container and must use its
            // own bounds.
            bounds = ((ObjectRef) item).getBounds();
        } else if (item instanceof ContainerNode) {
            ContainerNode container = (ContainerNode) item;
            for (int i = 0; i < container.getChildCount(); i++) {
                RectF child = boundsOf(container.getChild(i));
                // Children with null or empty bounds are skipped, so they cannot widen the union.
                if (child != null && !child.isEmpty()) {
                    bounds = bounds == null ? child : RectF.union(bounds, child);
                }
            }
        }
        // Only a Paragraph's transform is applied, after its children are combined. Nested
        // paragraphs therefore apply inner transforms first, then outer ones.
        if (bounds != null && item instanceof Paragraph && ((Paragraph) item).getTransform() != null) {
            bounds = ((Paragraph) item).getTransform().transformRect(bounds);
        }
        return bounds;
    }
}
