package com.aspose.note.internal.geometry;

/**
 * The margins of a page, in points: the space kept free at the top, left, right and bottom.
 */
public class PageMargins {
    public float top;
    public float left;
    public float right;
    public float bottom;

    public PageMargins() {
    }

    public PageMargins(float top, float left, float right, float bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The fields are public and mutable, so changes made to this copy leave the original margins
     * as they were.
     */
    public PageMargins cloneMargins() {
        return new PageMargins(top, left, right, bottom);
    }
}
