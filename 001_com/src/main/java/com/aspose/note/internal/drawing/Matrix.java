package com.aspose.note.internal.drawing;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * Represents a 3-by-3 geometric transform.
 */
public final class Matrix implements Disposable {
    /**
     * This is one shared mutable instance. Calling reset, rotate, scale or any other mutator on it
     * changes it for every holder.
     */
    public static final Matrix IDENTITY = new Matrix();
    final AffineTransform transform;

    /**
     * The given transform is wrapped without copying. Every mutating method changes it in place,
     * so the caller's AffineTransform and this Matrix always stay in step.
     */
    Matrix(AffineTransform transform) {
        this.transform = transform;
    }

    /**
     * Creates a new instance of Matrix class from identity matrix.
     */
    public Matrix() {
        this(new AffineTransform());
    }

    /**
     * Initializes a new instance of the class to the geometric transform defined by the specified rectangle and array of points.
     *
     * @param rect   The rectangle that represents the source of the geometric transform.
     * @param plgpts The array of points that represents the destination of the geometric transform.
     */
    public Matrix(Rectangle2 rect, Point2[] plgpts) {
        if (plgpts == null)
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        if (plgpts.length != 3)
            throw new ArgumentException("Value of 'plgpts' is invalid");
        // The derivation uses plgpts[0] as the image of the rectangle's top-left corner, plgpts[1]
        // as the image of its top-right corner and plgpts[2] as the image of its bottom-left
        // corner. A zero width or height does not throw here. It yields infinite or NaN entries
        // instead. Example: rect (10, 20, 100, 50) with points (0,0), (200,0), (0,100) gives a
        // scale of 2 on both axes.
        double m00 = (plgpts[1].getX() - plgpts[0].getX()) / (double) rect.getWidth();
        double m01 = (plgpts[1].getY() - plgpts[0].getY()) / (double) rect.getWidth();
        double m10 = (plgpts[2].getX() - plgpts[0].getX()) / (double) rect.getHeight();
        double m11 = (plgpts[2].getY() - plgpts[0].getY()) / (double) rect.getHeight();
        transform = new AffineTransform(m00, m01, m10, m11, plgpts[0].getX(), plgpts[0].getY());
        // The translation is concatenated, so it applies to points before the mapping above.
        // (10,20) first becomes (0,0) and ends at plgpts[0], and (110,20) ends at plgpts[1], which
        // is (200,0) in the example.
        transform.translate(-rect.getX(), -rect.getY());
    }

    /**
     * Initializes a new instance of the class to the geometric transform defined by the specified rectangle and array of points.
     *
     * @param rect   The rectangle that represents the source of the geometric transform.
     * @param plgpts The array of points that represents the destination of the geometric transform.
     */
    public Matrix(RectF rect, PointF[] plgpts) {
        if (plgpts == null)
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        if (plgpts.length != 3)
            throw new ArgumentException("Value of 'plgpts' is invalid");
        // This uses the same corner-to-point derivation and zero-size behaviour as the integer
        // constructor.
        double m00 = (plgpts[1].getX() - plgpts[0].getX()) / (double) rect.getWidth();
        double m01 = (plgpts[1].getY() - plgpts[0].getY()) / (double) rect.getWidth();
        double m10 = (plgpts[2].getX() - plgpts[0].getX()) / (double) rect.getHeight();
        double m11 = (plgpts[2].getY() - plgpts[0].getY()) / (double) rect.getHeight();
        transform = new AffineTransform(m00, m01, m10, m11, plgpts[0].getX(), plgpts[0].getY());
        transform.translate(-rect.getX(), -rect.getY());
    }

    /**
     * Creates a new instance of Matrix class.
     *
     * @param m11 The value in the first row and first column of the new {@link Matrix}.
     * @param m12 The value in the first row and second column of the new {@link Matrix}.
     * @param m21 The value in the second row and first column of the new {@link Matrix}.
     * @param m22 The value in the second row and second column of the new {@link Matrix}.
     * @param dx  The value in the third row and first column of the new {@link Matrix}.
     * @param dy  The value in the third row and second column of the new {@link Matrix}.
     */
    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        // The arguments follow AffineTransform's (m00, m10, m01, m11, m02, m12) order. So m12
        // becomes shearY, m21 becomes shearX, and dx/dy become the translation.
        this(new AffineTransform(m11, m12, m21, m22, dx, dy));
    }

    /**
     * Gets the elements of the transformation matrix.
     */
    public float[] getElements() {
        // The element order matches the float constructor's argument order, so feeding these six
        // values back rebuilds the matrix, rounded to float.
        return new float[]{(float) getTransform().getScaleX(), (float) getTransform().getShearY(), (float) getTransform().getShearX(), (float) getTransform().getScaleY(), (float) getTransform().getTranslateX(), (float) getTransform().getTranslateY()};
    }

        /**
         * Gets a value indicating whether this {@link Matrix } is the identity matrix.
         */
    public float getM11() {
        return (float) getTransform().getScaleX();
    }

    public float getM12() {
        return (float) getTransform().getShearY();
    }

    public float getM21() {
        return (float) getTransform().getShearX();
    }

    public float getM22() {
        return (float) getTransform().getScaleY();
    }

    public float getOffsetX() {
        return getDx();
    }

    public float getOffsetY() {
        return getDy();
    }

    /** The elements under their PDF names: a b c d e f = m11 m12 m21 m22 dx dy. */
    public float getA() {
        return getM11();
    }

    public float getB() {
        return getM12();
    }

    public float getC() {
        return getM21();
    }

    public float getD() {
        return getM22();
    }

    public float getE() {
        return getDx();
    }

    public float getF() {
        return getDy();
    }

    public float getDx() {
        return (float) getTransform().getTranslateX();
    }

    public float getDy() {
        return (float) getTransform().getTranslateY();
    }

    /** The bounding box of the rectangle's corners mapped through the matrix. */
    public RectF transformRect(RectF rect) {
        return RectF.fromRectangle2D(getTransform().createTransformedShape(rect.toRectangle2D()).getBounds2D());
    }

    public void translate(float offsetX, float offsetY) {
        translate3(offsetX, offsetY);
    }

    public void translate(float offsetX, float offsetY, int order) {
        translate2(offsetX, offsetY, order);
    }

    public void rotate(float angle) {
        rotate5(angle);
    }

    public void rotate(float angle, int order) {
        rotate4(angle, order);
    }

    public boolean isIdentity() {
        return MatrixUtil.isIdentity(this);
    }

        /**
         * Gets a value indicating whether this Matrix is invertible.
         */
    public boolean isInvertible() {
        // This is an exact comparison with zero. A nearly singular matrix counts as invertible,
        // and its inverse can hold very large entries.
        return getTransform().getDeterminant() != 0;
    }

        /**
         * Gets the x translation value of this {@link Matrix }.
         */
    public float getTranslateX() {
        return (float) getTransform().getTranslateX();
    }

        /**
         * Gets the y translation value of this {@link Matrix }.
         */
    public float getTranslateY() {
        return (float) getTransform().getTranslateY();
    }

    /**
     * Creates an exact copy of this {@link Matrix}.
     */
    public Matrix copy() {
        // clone gives the copy its own transform, so later changes to either matrix do not affect
        // the other.
        return new Matrix((AffineTransform) getTransform().clone());
    }

    /**
     * Releases all resources used by this {@link Matrix }.
     */
    @Override
    public void dispose() {
    }

    /**
     * Copies elements of this matrix to specified one.
     *
     * @param matrix the matrix to which the elements are copied.
     */
    public void copyTo(Matrix matrix) {
        // The target keeps its own AffineTransform object, and only the values are overwritten.
        matrix.getTransform().setTransform(getTransform());
    }

    /**
     * Determines whether the specified {@link Object} is a Matrix object and is identical to this Matrix object.
     *
     * @param obj The {@link Object} to compare.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality compares the six elements after rounding to float. A null or non-Matrix
        // argument gives false.
        Matrix matrix = Casts.tryCast(obj, Matrix.class);
        if (matrix == null)
            return false;
        float[] elements = matrix.getElements();
        float[] thisElements = getElements();
        boolean result = true;
        for (int i = 0; i < elements.length; i++)
            result &= elements[i] == thisElements[i];
        return result;
    }

    /**
     * Returns a hash value based on the elements of this {@link Matrix}.
     */
    @Override
    public int hashCode() {
        return getTransform().hashCode();
    }

    /**
     * Converts this matrix into an inverted matrix.
     */
    public void invert() {
        try {
            // setTransform is reached only after createInverse succeeds. A non-invertible matrix
            // is therefore left unchanged and reported as ArgumentException.
            transform.setTransform(transform.createInverse());
        } catch (NoninvertibleTransformException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Multiplies the specified matrix by this matrix by prepending the specified matrix.
     *
     * @param matrix The matrix by which this matrix is multiplied.
     */
    public void append(Matrix matrix) {
        // Order 0: the argument is applied to points before this matrix.
        multiply(matrix, 0);
    }

    /**
     * Multiplies the specified matrix by this matrix in the specified order.
     *
     * @param matrix The matrix by which this matrix is multiplied.
     * @param order  The order in which to multiply the two matrices.
     */
    public void multiply(Matrix matrix, int order) {
        if (matrix == null)
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        // A singular argument, such as one with a zero scale, is rejected before this matrix is
        // touched.
        if (!matrix.isInvertible())
            throw new ArgumentException("Value of 'matrix' is invalid");
        concatenate(matrix.getTransform(), order);
    }

    /**
     * Resets this matrix to identity matrix.
     */
    public void reset() {
        getTransform().setToIdentity();
    }

    /**
     * Applies a clockwise rotation around the origin to this Matrix.
     *
     * @param angle The angle of the rotation, measured in degrees.
     */
    public void rotate5(float angle) {
        // Java rotates positive x toward positive y, which appears clockwise when y points down.
        // The rotation is appended the same way as order 0.
        getTransform().rotate(Math.toRadians(angle));
    }

    /**
     * Applies a clockwise rotation around the origin to this Matrix by prepending the rotation.
     *
     * @param angle The angle of the rotation, measured in degrees (clockwise).
     * @param order Matrix order.
     */
    public void rotate4(float angle, int order) {
        concatenate(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    /**
     * Applies a clockwise rotation around the specified {@link Point} to this {@link Matrix} by prepending the rotation.
     *
     * @param angle The angle of the rotation, measured in degrees (clockwise).
     */
    public void rotateAt(float angle, PointF point) {
        // The rotation is appended as with order 0, turning about the given point instead of the
        // origin.
        getTransform().rotate(Math.toRadians(angle), point.getX(), point.getY());
    }

    /**
     * Applies a clockwise rotation around the specified {@link Point} to this {@link Matrix} by prepending the rotation.
     *
     * @param angle The angle of the rotation, measured in degrees (clockwise).
     * @param point The center {@link Point} of the rotation.
     * @param order Matrix order.
     */
    public void rotateAt(float angle, PointF point, int order) {
        concatenate(AffineTransform.getRotateInstance(Math.toRadians(angle), point.getX(), point.getY()), order);
    }

    /**
     * Applies the specified scale vector to this matrix.
     *
     * @param scaleX Amount by which to scale this matrix in the x-axis direction.
     * @param scaleY Amount by which to scale this matrix in the y-axis direction.
     */
    public void scale(float scaleX, float scaleY) {
        // This uses order 0, so the scale acts on points before the existing transform.
        scale(scaleX, scaleY, 0);
    }

    /**
     * Applies the specified scale vector to this matrix.
     *
     * @param scaleX Amount by which to scale this matrix in the x-axis direction.
     * @param scaleY Amount by which to scale this matrix in the y-axis direction.
     * @param order  Matrix order.
     */
    public void scale(float scaleX, float scaleY, int order) {
        concatenate(AffineTransform.getScaleInstance(scaleX, scaleY), order);
    }

    /**
     * Applies the specified shear vector to this matrix.
     *
     * @param scaleX The x-coordinate of the shear vector.
     * @param scaleY The y-coordinate of the shear vector.
     */
    public void shear(float scaleX, float scaleY) {
        // The first argument multiplies y into x, and the second multiplies x into y. The shear is
        // appended as with order 0.
        getTransform().shear(scaleX, scaleY);
    }

    /**
     * Applies the specified shear vector to this matrix by prepending it.
     *
     * @param scaleX The x-coordinate of the shear vector.
     * @param scaleY The y-coordinate of the shear vector.
     * @param order  Matrix order.
     */
    public void shear(float scaleX, float scaleY, int order) {
        concatenate(AffineTransform.getShearInstance(scaleX, scaleY), order);
    }

    /**
     * Applies this transform to the array of points.
     *
     * @param points An array of {@link Point } that represents the points to transform.
     */
    public void transformPoints(Point2[] points) {
        // The points are modified in place. An empty array is rejected, and a null element causes
        // a NullPointerException.
        if (points == null)
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        if (points.length < 1)
            throw new ArgumentException("Argument 'pts' is invalid");
        Point2D.Float point = new Point2D.Float();
        for (int i = 0; i < points.length; i++) {
            point.setLocation(points[i].getX(), points[i].getY());
            getTransform().transform(point, point);
            // Math.round rounds half toward positive infinity, so 2.5 becomes 3 and -2.5 becomes
            // -2. Coordinates pass through Point2D.Float, so integers above 2^24 in magnitude may
            // lose precision.
            points[i].setX((int) Math.round(point.getX()));
            points[i].setY((int) Math.round(point.getY()));
        }
    }

    /**
     * Applies this transform to the array of points.
     *
     * @param points An array of {@link PointF } that represents the points to transform.
     */
    public void transformPoints(PointF[] points) {
        if (points == null)
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        if (points.length < 1)
            throw new ArgumentException("Argument 'pts' is invalid");
        Point2D.Float point = new Point2D.Float();
        for (int i = 0; i < points.length; i++) {
            point.setLocation(points[i].getX(), points[i].getY());
            getTransform().transform(point, point);
            points[i].setX((float) point.getX());
            points[i].setY((float) point.getY());
        }
    }

    /**
     * Applies only the scale and rotate components of this transform to the array of points.
     *
     * @param points An array of {@link Point} that represents the points to transform.
     */
    public void transformVectors(Point2[] points) {
        if (points == null)
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        if (points.length < 1)
            throw new ArgumentException("Argument 'pts' is invalid");
        Point2D.Float point = new Point2D.Float();
        for (int i = 0; i < points.length; i++) {
            point.setLocation(points[i].getX(), points[i].getY());
            // deltaTransform ignores the translation part, so only the linear part is applied.
            getTransform().deltaTransform(point, point);
            // Unlike transformPoints, the cast truncates toward zero, so 2.7 becomes 2 and -2.7
            // becomes -2.
            points[i].setX((int) point.getX());
            points[i].setY((int) point.getY());
        }
    }

    /**
     * Applies only the scale and rotate components of this transform to the array of points.
     *
     * @param points An array of {@link PointF} that represents the points to transform.
     */
    public void transformVectors(PointF[] points) {
        if (points == null)
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        if (points.length < 1)
            throw new ArgumentException("Argument 'pts' is invalid");
        Point2D.Float point = new Point2D.Float();
        for (int i = 0; i < points.length; i++) {
            point.setLocation(points[i].getX(), points[i].getY());
            getTransform().deltaTransform(point, point);
            points[i].setX((float) point.getX());
            points[i].setY((float) point.getY());
        }
    }

    /**
     * Applies the specified translation vector to this matrix.
     *
     * @param offsetX The x value by which to translate this matrix.
     * @param offsetY The y value by which to translate this matrix.
     */
    public void translate3(float offsetX, float offsetY) {
        // The translation is appended, so the offset is expressed in the matrix's local
        // coordinates.
        getTransform().translate(offsetX, offsetY);
    }

    /**
     * Applies the specified translation vector to this matrix by prepending the translation vector.
     *
     * @param offsetX The x value by which to translate this matrix.
     * @param offsetY The y value by which to translate this matrix.
     * @param order   Matrix order (prepend or append).
     */
    public void translate2(float offsetX, float offsetY, int order) {
        concatenate(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
    }

    /**
     * Apply only the scale and rotate components of this transform to the array of points.
     *
     * @param pts Array of points to transform.
     */
    public void transformVectors2(Point2[] pts) {
        transformVectors(pts);
    }

    public AffineTransform getTransform() {
        return transform;
    }

    private void concatenate(AffineTransform t, int order) {
        combine(getTransform(), t, order);
    }

    /**
     * Order 0 concatenates, so concatT acts on points first. Order 1 pre-concatenates, so concatT
     * acts last. Example: with at = translate(10,0) and concatT = scale(2,2), order 0 maps (1,0)
     * to (12,0) and order 1 maps it to (22,0). Any other order throws and leaves at unchanged.
     */
    public static void combine(AffineTransform at, AffineTransform concatT, int order) {
        switch (order) {
            case 0:
                at.concatenate(concatT);
                break;
            case 1:
                at.preConcatenate(concatT);
                break;
            default:
                throw new ArgumentException("Value of 'order' is invalid");
        }
    }

    /**
     * This returns the live backing transform, not a copy. A null matrix gives null.
     */
    public static AffineTransform toTransform(Matrix matrix) {
        if (matrix == null)
            return null;
        return matrix.getTransform();
    }

    /**
     * The transform is wrapped without copying. A null transform gives null.
     */
    public static Matrix fromTransform(AffineTransform transform) {
        if (transform == null)
            return null;
        return new Matrix(transform);
    }
}
