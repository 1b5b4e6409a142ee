package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Size;

/**
 * A width and height in floating point (points or pixels, as the caller uses them). A mutable
 * value: callers copy() before they keep or change one.
 */
public class LayoutSize implements Cloneable {
    /** One shared instance; callers take copy() of it. */
    public static final LayoutSize EMPTY = new LayoutSize();

    private float width;
    private float height;

    public LayoutSize() {
    }

    public LayoutSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The size reaching from the origin to the point. */
    public LayoutSize(PointF point) {
        // The point's x becomes the width and its y becomes the height.
        this(point.getX(), point.getY());
    }

    public LayoutSize(LayoutSize size) {
        this(size.width, size.height);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public LayoutSize getSize() {
        return copy();
    }

    public boolean isEmpty() {
        // Both must be exactly zero. A size of 0 by 5 is not empty.
        return width == 0 && height == 0;
    }

    public static LayoutSize add(LayoutSize a, LayoutSize b) {
        return new LayoutSize(a.width + b.width, a.height + b.height);
    }

    public static LayoutSize offset(LayoutSize a, LayoutSize b) {
        // This is the same as add.
        return add(a, b);
    }

    public static LayoutSize subtract(LayoutSize a, LayoutSize b) {
        return new LayoutSize(a.width - b.width, a.height - b.height);
    }

    /** The larger width and the larger height of the two. */
    public LayoutSize max(LayoutSize other) {
        return new LayoutSize(Math.max(width, other.width), Math.max(height, other.height));
    }

    public PointF toPoint() {
        return new PointF(width, height);
    }

    public PointF toPointF() {
        return toPoint();
    }

    /** Whole-number size; the fractions are cut off. */
    public Size toSizeF() {
        // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return new Size((int) width, (int) height);
    }

    public Size toSize() {
        return toSizeF();
    }

    public static java.awt.geom.Dimension2D toDimension(LayoutSize size) {
        // FloatDimension keeps the values as fractions. java.awt.Dimension would round them to
        // int.
        return new FloatDimension(size.width, size.height);
    }

    public static LayoutSize fromDimension(java.awt.geom.Dimension2D dimension) {
        // The double values are narrowed to float.
        return new LayoutSize((float) dimension.getWidth(), (float) dimension.getHeight());
    }

    public void copyTo(LayoutSize target) {
        target.width = width;
        target.height = height;
    }

    public void copyFrom(LayoutSize source) {
        // The argument is read and this instance is written, the reverse of copyTo.
        source.copyTo(this);
    }

    public LayoutSize copy() {
        return new LayoutSize(width, height);
    }

    public LayoutSize cloneSize() {
        return copy();
    }

    public LayoutSize deepClone() {
        return copy();
    }

    public LayoutSize duplicate() {
        return copy();
    }

    public LayoutSize Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LayoutSize)) {
            return false;
        }
        LayoutSize other = (LayoutSize) obj;
        // This is an exact float comparison with no tolerance.
        return other.width == width && other.height == height;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than ^, so only the height bits are multiplied by 31.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height) * 31;
    }

    public static boolean op_Equality(LayoutSize a, LayoutSize b) {
        // A null first argument throws NullPointerException. A null second argument gives false.
        return a.equals(b);
    }

    public static boolean isEqual(LayoutSize a, LayoutSize b) {
        return a.equals(b);
    }

    public static boolean notEquals(LayoutSize a, LayoutSize b) {
        return !a.equals(b);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }

    /** A Dimension2D that keeps float precision. */
    private static final class FloatDimension extends java.awt.geom.Dimension2D {
        private double w;
        private double h;

        FloatDimension(double w, double h) {
            this.w = w;
            this.h = h;
        }

        @Override
        public double getWidth() {
            return w;
        }

        @Override
        public double getHeight() {
            return h;
        }

        @Override
        public void setSize(double width, double height) {
            w = width;
            h = height;
        }
    }
}
