package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.TransformablePaint;

import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A path gradient: the centre colour at the centre of the path's bounds fading to the surround
 * colour at its edge. The paint is built from the path's bounds when updateTransform is called
 * (and on first use).
 */
public class ShapeBrush extends TransformablePaint {
    private final PathShape path;
    private final Color2 centerColor;
    private final Color2 surroundColor;
    private int wrapMode;
    /**
     * The paint is cached and not rebuilt when the path changes, so after editing the path,
     * updateTransform has to be called.
     */
    private Paint paint;

    public ShapeBrush(PathShape path, Color2 centerColor, Color2 surroundColor) {
        this.path = path;
        this.centerColor = centerColor;
        this.surroundColor = surroundColor;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public RectF getRectangle() {
        return RectF.fromRectangle2D(path.getBounds2D());
    }

    public RectF getBoundsRect() {
        return getRectangle();
    }

    public void translateTransform(float dx, float dy) {
        translate(dx, dy);
    }

    /** Rebuilds the paint for the current bounds of the path. */
    public void updateTransform() {
        Rectangle2D b = path.getBounds2D();
        // Half the longer side, at least 0.5 because RadialGradientPaint needs a positive radius.
        // A 40x10 box gives 20.
        float radius = (float) Math.max(Math.max(b.getWidth(), b.getHeight()) / 2, 0.5);
        // Wrap mode 4 clamps and every other value reflects, so 0 does not repeat here as it does
        // in GradientBrush.
        paint = new RadialGradientPaint(new Point2D.Double(b.getCenterX(), b.getCenterY()), radius,
                new float[] { 0f, 1f },
                new java.awt.Color[] { new java.awt.Color(centerColor.toArgb(), true), new java.awt.Color(surroundColor.toArgb(), true) },
                wrapMode == 4 ? MultipleGradientPaint.CycleMethod.NO_CYCLE : MultipleGradientPaint.CycleMethod.REFLECT);
    }

    @Override
    protected Paint createPaint() {
        if (paint == null) {
            updateTransform();
        }
        return paint;
    }

    @Override
    public Object deepClone() {
        // The path is deep-cloned so the clone's gradient follows its own path. The cached paint
        // is not carried over and is rebuilt on first use.
        ShapeBrush clone = new ShapeBrush((PathShape) path.deepClone(), centerColor.copy(), surroundColor.copy());
        clone.wrapMode = wrapMode;
        clone.setTransform2(getTransform());
        return clone;
    }
}
