package com.aspose.note.internal.drawing;

import java.awt.geom.AffineTransform;

/**
 * Tests and measures on matrices.
 */
public final class MatrixUtil {
    /**
     * Absolute tolerance shared by the degenerate and identity tests, not scaled to the matrix. A
     * scale(0.001, 0.0001) has determinant 1e-7 and so counts as degenerate.
     */
    private static final double EPSILON = 1e-6;

    private MatrixUtil() {
    }

    public static boolean isIdentity(Matrix matrix) {
        return matrix.getTransform().isIdentity();
    }

    /**
     * The lengths of the images of the unit x and unit y vectors, so a rotation keeps 1 and 1 and
     * scale(2, 3) gives 2 and 3.
     */
    public static float[] getScales(Matrix matrix) {
        AffineTransform t = matrix.getTransform();
        // The first column (scaleX, shearY) is the image of unit x. A 90 degree rotation gives (0,
        // 1), so length 1.
        float sx = (float) Math.hypot(t.getScaleX(), t.getShearY());
        float sy = (float) Math.hypot(t.getShearX(), t.getScaleY());
        return new float[] { sx, sy };
    }

    /** A matrix that collapses the plane onto a line or a point: its determinant is (nearly) 0. */
    public static boolean isDegenerate(Matrix matrix) {
        // The determinant is scaleX * scaleY - shearX * shearY.
        return Math.abs(matrix.getTransform().getDeterminant()) < EPSILON;
    }

    /** A matrix that changes nothing worth drawing: the identity up to rounding. */
    public static boolean isNegligible(Matrix matrix) {
        AffineTransform t = matrix.getTransform();
        return Math.abs(t.getScaleX() - 1) < EPSILON && Math.abs(t.getScaleY() - 1) < EPSILON
                && Math.abs(t.getShearX()) < EPSILON && Math.abs(t.getShearY()) < EPSILON
                && Math.abs(t.getTranslateX()) < EPSILON && Math.abs(t.getTranslateY()) < EPSILON;
    }
}
