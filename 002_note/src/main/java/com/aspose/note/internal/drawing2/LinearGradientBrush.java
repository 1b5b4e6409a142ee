package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;

/**
 * A gradient along a line: across the rectangle at the angle (degrees; scaled with the rectangle
 * when isScaled), or from a start point to an end point when those are set.
 */
public class LinearGradientBrush extends GradientBrush {
    private final RectF rectangle;
    private final float angle;
    private final boolean scaled;
    /**
     * Both points start as new instances, so their getters return a value before any setter runs.
     */
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();

    public LinearGradientBrush(RectF rectangle, float angle, boolean scaled) {
        super(3);
        this.rectangle = rectangle;
        this.angle = angle;
        this.scaled = scaled;
    }

    public RectF getRectangle() {
        return rectangle;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isScaled() {
        return scaled;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointF value) {
        startPoint = value;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointF value) {
        endPoint = value;
    }

    /** The stops: the interpolation colours when set, else the start and end colour. */
    public GradientStop[] getStops() {
        if (getInterpolationColors() != null) {
            // Returns the stored array itself, not a copy.
            return getInterpolationColors();
        }
        // Two stops, one at each end. Either colour is null if it was never set.
        return new GradientStop[] { new GradientStop(getStartColor(), 0f), new GradientStop(getEndColor(), 1f) };
    }
}
