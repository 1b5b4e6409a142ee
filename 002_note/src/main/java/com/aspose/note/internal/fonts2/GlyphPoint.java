package com.aspose.note.internal.fonts2;

/**
 * A point of a glyph outline: its absolute position, whether it lies on the curve and whether it
 * starts or ends a contour. The offset from the previous point that the outline builders pass
 * first is already part of the position.
 */
public class GlyphPoint {
    private final int x;
    private final int y;
    private final boolean onCurve;
    private final boolean contourEnd;
    private boolean contourStart;

    public GlyphPoint(int deltaX, int deltaY, int x, int y, boolean onCurve, boolean contourEnd) {
        this.x = x;
        this.y = y;
        this.onCurve = onCurve;
        this.contourEnd = contourEnd;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public boolean isOnCurve() {
        return this.onCurve;
    }

    public boolean isContourEnd() {
        return this.contourEnd;
    }

    public boolean isContourStart() {
        return this.contourStart;
    }

    public void setContourStart(boolean value) {
        this.contourStart = value;
    }
}
