package com.aspose.note.internal.convert;

import com.aspose.note.internal.drawing.Matrix;

/**
 * Conversions between the transforms of the content model, the painter and the region code. They
 * are all drawing.Matrix now, so each conversion gives an independent copy (null stays null).
 */
public class MatrixConverter {
    private MatrixConverter() {
    }

    public static Matrix toMatrix(Matrix matrix) {
        // Returns a copy, so the caller can change the result without touching the source matrix.
        return matrix == null ? null : matrix.copy();
    }

    public static Matrix toPaintMatrix(Matrix matrix) {
        // These other names give the same copy as toMatrix.
        return toMatrix(matrix);
    }

    public static Matrix toTransform(Matrix matrix) {
        return toMatrix(matrix);
    }

    public static Matrix toDrawingMatrix(Matrix matrix) {
        return toMatrix(matrix);
    }
}
