package com.aspose.note.internal.drawing;

/**
 * A line style: the paint the line is filled with, its width and its joins, caps and dashes.
 * Caps and joins use the line cap and line join codes; dash style 0 is solid, 5 custom
 * (the dash pattern, in widths).
 */
public class BrushPaint {
    private final PaintBase paint;
    private final float width;
    private int lineJoin;
    /**
     * 10 applies until setMiterLimit is called.
     */
    private float miterLimit = 10f;
    private int dashStyle;
    private float dashOffset;
    /**
     * Lengths are in line widths: [3, 1] at width 2 gives 6-unit dashes and 2-unit gaps.
     */
    private float[] dashPattern;
    private int startCap;
    private int endCap;
    private int dashCap;
    private float[] compoundArray;

    public BrushPaint(Color2 color) {
        // A solid pattern of the colour, width 1.
        this(new PatternPaint(color), 1f);
    }

    public BrushPaint(PaintBase paint) {
        this(paint, 1f);
    }

    public BrushPaint(PaintBase paint, float width) {
        this.paint = paint;
        this.width = width;
    }

    public PaintBase getPaint() {
        return paint;
    }

    /**
     * Same object as getPaint.
     */
    public PaintBase getBrush() {
        return paint;
    }

    public float getWidth() {
        return width;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int value) {
        dashStyle = value;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    public float[] getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(float[] value) {
        // Kept by reference, so later changes to the caller's array show through here.
        dashPattern = value;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        startCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        endCap = value;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        dashCap = value;
    }

    public float[] getCompoundArray() {
        return compoundArray;
    }

    public void setCompoundArray(float[] value) {
        // Null until set, as with dashPattern.
        compoundArray = value;
    }
}
