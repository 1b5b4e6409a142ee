package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;

/**
 * A shape whose points can be mapped through a matrix in place.
 */
public interface Transformable {
    void transform(Matrix transform);
}
