package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;

/**
 * An element that can be drawn with a matrix of its own (its "background" transform, mapped onto
 * the page before the element is drawn) and clipped by a frame (a group of paths).
 */
public interface Decoratable {
    /** The element's matrix; null or the identity when it has none. */
    Matrix getBackground();

    /** The clipping frame; null when the element is not clipped. */
    PathGroup getFrame();

    /** The group the element belongs to; null at the top. */
    PathGroup getParentGroup();
}
