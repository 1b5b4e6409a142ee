package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;

/**
 * A node whose geometry can be mapped through a matrix in place.
 */
public interface TransformableNode {
    /**
     * Changes the node itself; a caller that needs the old geometry has to copy it first.
     */
    void transform(Matrix m);
}
