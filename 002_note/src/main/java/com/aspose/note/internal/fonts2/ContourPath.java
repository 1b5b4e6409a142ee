/*
 * Collects the points of a glyph outline as relative moves. addPoint scales each delta by the
 * fixed scale and the 2x2 transform from setTransform, adds it to a running pen position and
 * stores both values; moveTo sets the pen directly. Points are read back by index or by iteration.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.font2.GlyphPoint;
import com.aspose.note.internal.foundation.NumberConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class ContourPath implements IGenericEnumerable<GlyphPoint> {
    private int penX;
    private int penY;
    private final List<GlyphPoint> points;
    private final float scale;
    private float scaleX;
    private float skewX;
    private float skewY;
    private float scaleY;

    public ContourPath() {
        this(1.0F);
    }

    /**
     * scale multiplies every coordinate; GlyphPathBuilder passes 1024 divided by the units per em.
     */
    public ContourPath(float scale) {
        this.scaleX = 1.0F;
        this.skewX = 0.0F;
        this.skewY = 0.0F;
        this.scaleY = 1.0F;
        this.points = new List<>();
        this.scale = scale;
    }

    /**
     * Returns null for any out-of-range index, which lastPoint relies on when the list is empty.
     */
    public GlyphPoint getPoint(int idx) {
        return idx >= 0 && idx < this.points.size() ? this.points.get_Item(idx) : null;
    }

    /**
     * Example: scale 0.5 and skewX 0.2, with the other factors at identity, turn delta (100, 40)
     * into x = 50 + 4 = 54 and y = 20.
     */
    public void addPoint(int nx, int ny, boolean onCurve, boolean endsSubContour) {
        int x = NumberConverter.toInt32((float)nx * this.scale * this.scaleX + (float)ny * this.scale * this.skewX);
        int y = NumberConverter.toInt32((float)nx * this.scale * this.skewY + (float)ny * this.scale * this.scaleY);
        this.penX += x;
        this.penY += y;
        GlyphPoint point = new GlyphPoint(x, y, this.penX, this.penY, onCurve, endsSubContour);
        // The pen has already moved at this point, so a dropped consecutive contour end still
        // shifts the points that follow.
        if (this.lastPoint() != null && this.lastPoint().isContourEnd() && point.isContourEnd())
            return;

        this.points.addItem(point);
    }

    /**
     * Sets the absolute pen position, scaled but not transformed.
     */
    void moveTo(int x, int y) {
        this.penX = NumberConverter.toInt32((float)x * this.scale);
        this.penY = NumberConverter.toInt32((float)y * this.scale);
    }

    void setTransform(float scaleX, float skewX, float skewY, float scaleY) {
        this.scaleX = scaleX;
        this.skewX = skewX;
        this.skewY = skewY;
        this.scaleY = scaleY;
    }

    public int getPointCount() {
        return this.points.size();
    }

    private GlyphPoint lastPoint() {
        return this.getPoint(this.points.size() - 1);
    }

    @Override
    public IGenericEnumerator<GlyphPoint> iterator() {
        return this.points.iterator();
    }

    public IEnumerator<GlyphPoint> getEnumerator() {
        return this.iterator();
    }
}
