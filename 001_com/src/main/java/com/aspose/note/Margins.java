package com.aspose.note;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.EntryBase;

/**
 * Defines margins of a page.
 */
public class Margins extends EntryBase<Margins> {
    private float left;
    private float right;
    private float top;
    private float bottom;

    /**
     * Initializes a new instance of the {@link Margins} class.
     */
    public Margins() {
    }

    /**
     * Initializes a new instance of the {@link Margins} class with the specified values.
     *
     * @param left   The left margin.
     * @param right  The right margin.
     * @param top    The top margin.
     * @param bottom The bottom margin.
     */
    public Margins(float left, float right, float top, float bottom) {
        this();
        setLeft(left);
        setRight(right);
        setTop(top);
        setBottom(bottom);
    }

    /**
     * Gets the left margin.
     */
    public float getLeft() {
        return left;
    }

    /**
     * Sets the left margin.
     */
    public void setLeft(float value) {
        left = value;
    }

    /**
     * Gets the right margin.
     */
    public float getRight() {
        return right;
    }

    /**
     * Sets the right margin.
     */
    public void setRight(float value) {
        right = value;
    }

    /**
     * Gets the top margin.
     */
    public float getTop() {
        return top;
    }

    /**
     * Sets the top margin.
     */
    public void setTop(float value) {
        top = value;
    }

    /**
     * Gets the bottom margin.
     */
    public float getBottom() {
        return bottom;
    }

    /**
     * Sets the bottom margin.
     */
    public void setBottom(float value) {
        bottom = value;
    }

    @Override
    public void CloneTo(Object obj) {
        Margins that = (Margins) obj;
        that.setBottom(getBottom());
        that.setLeft(getLeft());
        that.setRight(getRight());
        that.setTop(getTop());
    }

    @Override
    public Margins Clone() {
        Margins margins = new Margins();
        CloneTo(margins);
        return margins;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    private boolean equalsMargins(Margins margins) {
        return left == margins.left && right == margins.right && top == margins.top && bottom == margins.bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof Margins))
            return false;
        return equalsMargins((Margins) obj);
    }

    public static boolean equals(Margins obj1, Margins obj2) {
        return obj1.equals(obj2);
    }
}
