/*
 * Abstract base for ink nodes, holding a layout size and a sequence of stroke data; the stored
 * size is also reported as the node's inner size for layout.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Represents an abstract InkNode element.
 */
public abstract class InkNode extends Node {
    private LayoutSize size = new LayoutSize();
    /**
     * The strokes are kept as given and stay null until they are set.
     */
    private IGenericEnumerable<InkStrokeData> strokes;

    protected InkNode(int nodeType) {
        super(nodeType);
    }

    final LayoutSize getSize() {
        return size.copy();
    }

    final void setSize(LayoutSize value) {
        size = value.copy();
    }

    final IGenericEnumerable<InkStrokeData> getStrokes() {
        return strokes;
    }

    final void setStrokes(IGenericEnumerable<InkStrokeData> value) {
        strokes = value;
    }

    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        // The parent's inner size is ignored, so an ink node is never stretched or shrunk by its
        // container.
        return getSize();
    }
}
