package com.aspose.note.internal.drawing;

/**
 * A brush whose pattern is mapped through a matrix of its own (the gradient brushes).
 */
public interface TransformableBrush {
    Matrix getTransform();

    /**
     * Replaces the matrix that maps the brush's pattern.
     */
    void setTransform(Matrix value);
}
