package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;

/**
 * An element that can carry decoration: a style transform and a transform group.
 */
public interface Decoratable {
    Matrix getStyle();

    GroupNode2 getTransform();

    /** The background transform of the element: its style. */
    default Matrix getBackground() {
        return getStyle();
    }
}
