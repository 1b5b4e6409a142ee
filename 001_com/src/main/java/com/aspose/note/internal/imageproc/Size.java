package com.aspose.note.internal.imageproc;

/**
 * A width and height in whole numbers (pixels). A mutable value: callers copy() before they keep
 * or change one.
 */
public class Size implements Cloneable {
    /** One shared instance; callers take copy() of it. */
    public static final Size EMPTY = new Size();

    /**
     * Fields start at 0, so a Size made with no arguments is empty.
     */
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size(Point2 point) {
        this(point.getX(), point.getY());
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * Empty only when both sides are zero; a size of 0 by 5 is not empty.
     */
    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    /**
     * Overwrites target in place, so whoever holds that instance keeps the same object.
     */
    public void copyTo(Size target) {
        target.width = width;
        target.height = height;
    }

    public Size copy() {
        return new Size(width, height);
    }

    public Size Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Size)) {
            return false;
        }
        Size other = (Size) obj;
        return other.width == width && other.height == height;
    }

    @Override
    public int hashCode() {
        // The shift binds before the xor: width 3 and height 2 give 3 ^ 131072 = 131075.
        return width ^ height << 16;
    }

    /**
     * a must not be null; a null b gives false.
     */
    public static boolean areEqual(Size a, Size b) {
        return a.equals(b);
    }

    @Override
    public String toString() {
        return "{Width=" + width + ", Height=" + height + "}";
    }
}
