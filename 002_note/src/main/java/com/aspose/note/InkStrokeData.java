/*
 * Holds one ink stroke's points in points, the brush color (stored as transform) and the
 * thickness, as filled in by buildStrokes. The color is cloned on both get and set, so callers
 * never share the stored value.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;

class InkStrokeData {
    private final PointF[] points;
    private Color2 transform = new Color2();
    private float thickness;

    public InkStrokeData(PointF[] points) {
        this.points = points;
    }

    public final PointF[] getPoints() {
        return points;
    }

    public final Color2 getTransform() {
        return transform.cloneValue();
    }
    public final void setTransform(Color2 value) {
        transform = value.cloneValue();
    }
    
    public final float getThickness() {
        return thickness;
    }
    public final void setThickness(float value) {
        thickness = value;
    }
}
