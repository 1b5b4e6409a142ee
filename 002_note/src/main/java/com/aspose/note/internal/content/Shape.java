package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;

/**
 * A poly line segment of a figure: its points and the colour of the line.
 */
public class Shape extends Item {
    private final PointF[] points;
    private Color2 lineColor = Color2.EMPTY;

    /**
     * The points as x, y pairs.
     */
    public Shape(float[] coordinates) {
        // An odd count drops the last value; for example, 5 values give 2 points.
        points = new PointF[coordinates.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(coordinates[2 * i], coordinates[2 * i + 1]);
        }
    }

    public Shape(PointF[] points, Color2 lineColor) {
        // The array is kept as given, not copied.
        this.points = points;
        this.lineColor = lineColor;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitShape(this);
    }

    public PointF[] getPoints() {
        return points;
    }

    public Color2 getLineColor() {
        return lineColor;
    }

    public Shape copy() {
        // The points are copied one by one; the line colour and id are shared.
        PointF[] copied = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            copied[i] = points[i].copy();
        }
        Shape copy = new Shape(copied, lineColor);
        copy.setId(getId());
        return copy;
    }
}
