package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.imageproc.PointF;

/**
 * A gradient from the centre point out to the outline of a path; the focus scales shrink the
 * area that has the centre colour.
 */
public class PathGradientBrush extends GradientBrush {
    private final ObjectRef path;
    private final PointF centerPoint;
    /**
     * Starts as a new instance, so getFocusScales has a value before any set.
     */
    private PointF focusScales = new PointF();

    public PathGradientBrush(ObjectRef path, PointF centerPoint) {
        // Type 5 marks a path gradient. The path is held as a reference and is not resolved here.
        super(5);
        this.path = path;
        this.centerPoint = centerPoint;
    }

    public ObjectRef getPath() {
        return path;
    }

    public PointF getCenterPoint() {
        return centerPoint;
    }

    public PointF getFocusScales() {
        return focusScales;
    }

    public void setFocusScales(PointF value) {
        focusScales = value;
    }
}
