package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.TransformablePaint;

import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

/**
 * A linear gradient from the start colour to the end colour across a rectangle at an angle
 * (degrees clockwise from the x axis). Wrap mode 0 repeats, 1 to 3 reflect, 4 clamps.
 */
public class GradientBrush extends TransformablePaint {
    private final RectF rectangle;
    private final Color2 startColor;
    private final Color2 endColor;
    private final float angle;
    private int wrapMode;

    public GradientBrush(RectF rectangle, Color2 startColor, Color2 endColor, float angle) {
        this.rectangle = rectangle;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public RectF getBoundsRect() {
        return rectangle.copy();
    }

    public Color2 getStartColor() {
        return startColor;
    }

    public Color2 getEndColor() {
        return endColor;
    }

    @Override
    protected Paint createPaint() {
        double radians = Math.toRadians(angle);
        double cx = rectangle.getX() + rectangle.getWidth() / 2.0;
        double cy = rectangle.getY() + rectangle.getHeight() / 2.0;
        // Half the length of the rectangle projected onto the gradient direction, so the end
        // colours fall on the rectangle's edges. For a 100x50 rectangle this is 50 at 0 degrees
        // and 25 at 90 degrees.
        double half = (Math.abs(rectangle.getWidth() * Math.cos(radians)) + Math.abs(rectangle.getHeight() * Math.sin(radians))) / 2;
        // The 0.5 floor keeps start and end apart for an empty rectangle, because
        // LinearGradientPaint rejects equal points.
        half = Math.max(half, 0.5);
        Point2D start = new Point2D.Double(cx - half * Math.cos(radians), cy - half * Math.sin(radians));
        Point2D end = new Point2D.Double(cx + half * Math.cos(radians), cy + half * Math.sin(radians));
        // Wrap mode 0 repeats, 4 clamps, and every other value reflects.
        MultipleGradientPaint.CycleMethod cycle = wrapMode == 0 ? MultipleGradientPaint.CycleMethod.REPEAT
                : wrapMode == 4 ? MultipleGradientPaint.CycleMethod.NO_CYCLE : MultipleGradientPaint.CycleMethod.REFLECT;
        // hasAlpha is true, so the colours keep their transparency.
        return new LinearGradientPaint(start, end, new float[] { 0f, 1f },
                new java.awt.Color[] { new java.awt.Color(startColor.toArgb(), true), new java.awt.Color(endColor.toArgb(), true) },
                cycle);
    }

    @Override
    public Object deepClone() {
        GradientBrush clone = new GradientBrush(rectangle.copy(), startColor.copy(), endColor.copy(), angle);
        // Wrap mode is not a constructor argument, so it is carried over separately.
        clone.wrapMode = wrapMode;
        clone.setTransform2(getTransform());
        return clone;
    }
}
