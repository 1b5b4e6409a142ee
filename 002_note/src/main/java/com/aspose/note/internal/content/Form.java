package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;

/**
 * A Bezier segment of a figure: the curve and the colour it is drawn with.
 */
public class Form extends Item {
    private final BezierSegment curve;
    private final Color2 curveColor;

    public Form(BezierSegment curve) {
        this(curve, Color2.EMPTY);
    }

    public Form(BezierSegment curve, Color2 curveColor) {
        // The curve is stored as given, not copied, so later changes by the caller move this
        // segment.
        this.curve = curve;
        this.curveColor = curveColor;
    }

    /**
     * A curve with the default geometry, drawn in the colour.
     */
    public Form(Color2 curveColor) {
        this(new BezierSegment(), curveColor);
    }

    /**
     * The quadratic curve from start through the control point to end, as the equivalent cubic
     * curve (control points two thirds of the way from each end to the quadratic control point).
     */
    public Form(PointF start, PointF control, PointF end) {
        // Example: start (0,0), control (3,3) and end (6,0) give control points (2,2) and (4,2).
        this(new BezierSegment(
                new PointF(start.getX() + 2f / 3f * (control.getX() - start.getX()), start.getY() + 2f / 3f * (control.getY() - start.getY())),
                new PointF(end.getX() + 2f / 3f * (control.getX() - end.getX()), end.getY() + 2f / 3f * (control.getY() - end.getY())),
                end), Color2.EMPTY);
        // The BezierSegment constructor takes no start, so the start is set afterwards.
        curve.setStartPoint(start);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitForm(this);
    }

    public BezierSegment getCurve() {
        return curve;
    }

    public Color2 getCurveColor() {
        return curveColor;
    }

    public Form copy() {
        // toCurve copies all four points. The colour is shared and the id kept.
        Form copy = new Form(curve.toCurve(), curveColor);
        copy.setId(getId());
        return copy;
    }
}
