package com.aspose.note.internal.content;

import com.aspose.note.internal.imageproc.PointF;

/**
 * A cubic Bezier curve: start point, two control points and end point.
 */
public class BezierSegment {
    /**
     * Every point starts at the origin. Setters keep the result of copy() rather than the passed
     * point, but getters return the stored point, so changing a returned point moves the curve.
     */
    private PointF startPoint = new PointF();
    private PointF controlPoint1 = new PointF();
    private PointF controlPoint2 = new PointF();
    private PointF endPoint = new PointF();

    public BezierSegment() {
    }

    /**
     * There is no start point argument; the start stays at the origin until setStartPoint is
     * called.
     */
    public BezierSegment(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.controlPoint1 = controlPoint1.copy();
        this.controlPoint2 = controlPoint2.copy();
        this.endPoint = endPoint.copy();
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointF value) {
        startPoint = value.copy();
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public void setControlPoint1(PointF value) {
        controlPoint1 = value.copy();
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public void setControlPoint2(PointF value) {
        controlPoint2 = value.copy();
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointF value) {
        endPoint = value.copy();
    }

    /**
     * A copy of the curve.
     */
    public BezierSegment toCurve() {
        BezierSegment curve = new BezierSegment(controlPoint1, controlPoint2, endPoint);
        // The constructor takes no start point, so it is set separately.
        curve.setStartPoint(startPoint);
        return curve;
    }
}
