package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.drawing.RectF;

/**
 * A rectangle in whole numbers (pixels): the top-left corner (x, y) and a width and height. Right
 * and bottom are x + width and y + height, outside the rectangle. A mutable value: callers copy()
 * before they keep one.
 */
public class Rectangle2 implements Cloneable {
    /** One shared instance; callers take copy() of it. */
    public static final Rectangle2 EMPTY = new Rectangle2();

    private int x;
    private int y;
    private int width;
    private int height;

    public Rectangle2() {
    }

    public Rectangle2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle2(Point2 location, Size size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public static Rectangle2 getEmpty() {
        // A new instance each call, so callers may change it without touching EMPTY.
        return new Rectangle2();
    }

    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom) {
        // Right and bottom are exclusive: fromLTRB(2, 3, 5, 7) gives width 3 and height 4.
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public static Rectangle2 fromLtrb(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static Rectangle2 of(int x, int y, int width, int height) {
        return new Rectangle2(x, y, width, height);
    }

    /** The fractions of the float rectangle are cut off. */
    public static Rectangle2 fromRectangleF(RectF rect) {
        // Each value is truncated toward zero separately. X 0.6 and width 1.6 become 0 and 1,
        // covering 0..1, while the float rectangle covers 0.6..2.2.
        return new Rectangle2((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
    }

    public static java.awt.Rectangle toAwtRectangle(Rectangle2 rect) {
        return new java.awt.Rectangle(rect.x, rect.y, rect.width, rect.height);
    }

    public java.awt.Rectangle toRectangle() {
        return toAwtRectangle(this);
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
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

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public Point2 getLocation() {
        return new Point2(x, y);
    }

    public Size getSize() {
        return new Size(width, height);
    }

    public Rectangle2 getBounds() {
        return copy();
    }

    /** Zero or negative width or height: the rectangle covers no pixel. */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean contains(int px, int py) {
        // Right and bottom edges are excluded: (0, 0, 2, 2) contains (1, 1) but not (2, 2).
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public boolean contains(Rectangle2 rect) {
        // An equal rectangle counts as contained.
        return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public boolean intersects(Rectangle2 rect) {
        // Rectangles that only share an edge do not intersect.
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    /** The common part of a and b; the empty rectangle when they don't overlap. */
    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b) {
        int left = Math.max(a.x, b.x);
        int right = Math.min(a.x + a.width, b.x + b.width);
        int top = Math.max(a.y, b.y);
        int bottom = Math.min(a.y + a.height, b.y + b.height);
        // Touching rectangles pass this test: (0, 0, 2, 2) and (2, 0, 2, 2) give the zero-width
        // (2, 0, 0, 2), not (0, 0, 0, 0).
        if (right >= left && bottom >= top) {
            return fromLTRB(left, top, right, bottom);
        }
        return new Rectangle2();
    }

    /** This rectangle becomes its common part with rect. */
    public void intersectWith(Rectangle2 rect) {
        // intersect builds a new rectangle, so this one can be both an input and the target.
        intersect(this, rect).copyTo(this);
    }

    public static Rectangle2 union(Rectangle2 a, Rectangle2 b) {
        // Empty rectangles still count by position: a union with (0, 0, 0, 0) stretches to the
        // origin.
        return fromLTRB(Math.min(a.x, b.x), Math.min(a.y, b.y),
                Math.max(a.x + a.width, b.x + b.width), Math.max(a.y + a.height, b.y + b.height));
    }

    public void offset(Point2 by) {
        offsetBy(by.getX(), by.getY());
    }

    public void offsetBy(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public void copyTo(Rectangle2 target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public void copyFrom(Rectangle2 source) {
        source.copyTo(this);
    }

    public Rectangle2 copy() {
        return new Rectangle2(x, y, width, height);
    }

    public Rectangle2 Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle2)) {
            return false;
        }
        Rectangle2 r = (Rectangle2) obj;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        // The rotations make swapped width and height hash differently. Instances are mutable:
        // changing one kept in a hash map or set loses it there.
        return x ^ Integer.rotateLeft(y, 13) ^ Integer.rotateLeft(width, 17) ^ Integer.rotateLeft(height, 23);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
