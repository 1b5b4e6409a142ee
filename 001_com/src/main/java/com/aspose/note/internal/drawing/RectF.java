package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * A rectangle in floating point: the top-left corner (x, y) and a width and height. Right and
 * bottom are x + width and y + height. A mutable value: callers copy() before they keep one.
 */
public class RectF implements Cloneable {
    /** One shared instance; callers take copy() of it. */
    public static final RectF EMPTY = new RectF();
    /**
     * Both names refer to the same mutable object, and a change made through either is seen
     * everywhere.
     */
    public static final RectF Empty = EMPTY;

    private float x;
    private float y;
    private float width;
    private float height;

    public RectF() {
    }

    public RectF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectF(PointF location, LayoutSize size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * A new zero rectangle on each call, unlike the shared EMPTY.
     */
    public static RectF getEmpty() {
        return new RectF();
    }

    public static RectF fromLTRB(float left, float top, float right, float bottom) {
        return new RectF(left, top, right - left, bottom - top);
    }

    public static RectF fromLtrb(float left, float top, float right, float bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static RectF fromEdges(float left, float top, float right, float bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static RectF create(float left, float top, float right, float bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static RectF fromIntRect(Rectangle2 rect) {
        return new RectF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public static RectF fromRectangle2D(java.awt.geom.Rectangle2D rect) {
        return new RectF((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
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

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public float getCenterX() {
        return x + width / 2;
    }

    public PointF getLocation() {
        return new PointF(x, y);
    }

    public void setLocation(PointF value) {
        x = value.getX();
        y = value.getY();
    }

    public LayoutSize getSize() {
        return new LayoutSize(width, height);
    }

    public void setSize(LayoutSize value) {
        width = value.getWidth();
        height = value.getHeight();
    }

    /** Zero or negative width or height: the rectangle covers no area. */
    public boolean isEmpty() {
        // A zero-width or zero-height rectangle counts as empty even when its position is not at
        // the origin.
        return width <= 0 || height <= 0;
    }

    public boolean hasNoArea() {
        return isEmpty();
    }

    public RectF getRect() {
        // Returns this object, not a copy, so the caller's changes reach this rectangle.
        return this;
    }

    public RectF toRectF() {
        return copy();
    }

    public RectF getBounds() {
        return copy();
    }

    public boolean contains(float px, float py) {
        // The left and top edges are inside; the right and bottom edges are outside.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public boolean contains(PointF point) {
        return contains(point.getX(), point.getY());
    }

    public boolean contains(RectF rect) {
        // Edges may coincide: a rectangle contains itself.
        return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public boolean intersectsWith(RectF rect) {
        // Rectangles that only touch along an edge do not intersect.
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    /** The common part of a and b; the empty rectangle when they don't overlap. */
    public static RectF intersect(RectF a, RectF b) {
        float left = Math.max(a.x, b.x);
        float right = Math.min(a.x + a.width, b.x + b.width);
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.y + a.height, b.y + b.height);
        // Touching rectangles pass this test and give a zero-width or zero-height result, which
        // isEmpty reports as empty.
        if (right >= left && bottom >= top) {
            return fromLTRB(left, top, right, bottom);
        }
        return new RectF();
    }

    /** This rectangle becomes its common part with rect. */
    public void intersect(RectF rect) {
        // The static overload computes the result first, so this rectangle's own fields are safe
        // to overwrite.
        intersect(this, rect).copyTo(this);
    }

    /** The smallest rectangle that holds both. */
    public static RectF union(RectF a, RectF b) {
        // Empty rectangles are not skipped: a zero rectangle at the origin still pulls the union
        // out to the origin.
        return fromLTRB(Math.min(a.x, b.x), Math.min(a.y, b.y),
                Math.max(a.x + a.width, b.x + b.width), Math.max(a.y + a.height, b.y + b.height));
    }

    public static RectF combine(RectF a, RectF b) {
        return union(a, b);
    }

    /** target becomes the union of target and this rectangle. */
    public void unionInto(RectF target) {
        union(target, this).copyTo(target);
    }

    /**
     * The area between a and b: on an axis where they are apart it spans the gap, on an axis
     * where they overlap it spans the overlap.
     */
    public static RectF between(RectF a, RectF b) {
        // Example: a = (0,0,10,10) and b = (20,5,10,10). Across x, left = min(10,30) = 10 and
        // right = max(0,20) = 20, which is the gap.
        float left = Math.min(a.getRight(), b.getRight());
        float right = Math.max(a.x, b.x);
        if (right < left) {
            float t = left;
            left = right;
            right = t;
        }
        float top = Math.min(a.getBottom(), b.getBottom());
        float bottom = Math.max(a.y, b.y);
        // Here top = min(10,15) = 10 and bottom = max(0,5) = 5, so they swap to 5..10, the
        // vertical overlap.
        if (bottom < top) {
            float t = top;
            top = bottom;
            bottom = t;
        }
        return fromLTRB(left, top, right, bottom);
    }

    /** A copy grown by dx on the left and right and by dy on the top and bottom. */
    public static RectF inflate(RectF rect, float dx, float dy) {
        RectF result = rect.copy();
        result.inflate(dx, dy);
        return result;
    }

    /**
     * Negative amounts shrink the rectangle, and the width or height can end up negative.
     */
    public void inflate(float dx, float dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    /** The corners clockwise from the top-left. */
    public PointF[] toPoints() {
        return new PointF[] { new PointF(getLeft(), getTop()), new PointF(getRight(), getTop()),
                new PointF(getRight(), getBottom()), new PointF(getLeft(), getBottom()) };
    }

    /** Whole-number rectangle; the fractions are cut off. */
    public Rectangle2 toRectangle() {
        // Each field is truncated toward zero on its own, so the right edge may not equal (int)
        // getRight().
        return new Rectangle2((int) x, (int) y, (int) width, (int) height);
    }

    public java.awt.geom.Rectangle2D toRectangle2D() {
        return new java.awt.geom.Rectangle2D.Float(x, y, width, height);
    }

    public void assignRect(RectF target) {
        copyTo(target);
    }

    public void copyTo(RectF target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public void copyFrom(RectF source) {
        source.copyTo(this);
    }

    public RectF copy() {
        return new RectF(x, y, width, height);
    }

    public RectF deepClone() {
        return copy();
    }

    public RectF duplicate() {
        return copy();
    }

    public RectF Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RectF)) {
            return false;
        }
        RectF r = (RectF) obj;
        // Exact float comparison; NaN fields never compare equal, and subclasses can equal a
        // RectF.
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        // The rotations keep equal fields in different positions from cancelling each other in the
        // XOR.
        return Float.floatToIntBits(x) ^ Integer.rotateLeft(Float.floatToIntBits(y), 13)
                ^ Integer.rotateLeft(Float.floatToIntBits(width), 17) ^ Integer.rotateLeft(Float.floatToIntBits(height), 23);
    }

    public static boolean areEqual(RectF a, RectF b) {
        return a.equals(b);
    }

    public static boolean notEquals(RectF a, RectF b) {
        return !a.equals(b);
    }

    public static boolean notEqual(RectF a, RectF b) {
        return notEquals(a, b);
    }

    @Override
    public String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
