package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.Underline;
import com.aspose.note.internal.system.Disposable;

import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * A pen: the brush a line is painted with and the line's geometry (width, own transform,
 * alignment, caps, join, miter limit, dashes). Caps: 0 flat, 1 square, 2 round, 3 triangle,
 * 0x11..0x14 square, round, diamond and arrow anchors. Dash styles: 0 solid, 1 dash, 2 dot,
 * 3 dash-dot, 4 dash-dot-dot, 5 custom.
 */
public class Pen implements Disposable, DeepCloneable {
    private TransformablePaint brush;
    private float width;
    private Matrix transform = new Matrix();
    private int alignment;
    int startCap;
    int endCap;
    private int dashCap;
    private int lineJoin;
    private float miterLimit = 10f;
    private int dashStyle;
    private float[] dashPattern;
    private float dashOffset;
    private Underline customStartCap;
    private Underline customEndCap;
    private float underlineOffset;
    /** A pen of width 0 draws the thinnest visible line whatever the scale. */
    boolean autoWidth;

    public Pen(Color2 color) {
        this(color, 1f);
    }

    public Pen(Color2 color, float width) {
        this(new SolidBrush(color), width);
    }

    public Pen(TransformablePaint brush) {
        this(brush, 1f);
    }

    public Pen(TransformablePaint brush, float width) {
        this.brush = brush;
        this.width = width;
        // autoWidth is set only here. A later setWidth(0) leaves it unchanged, and setWidth(2) on
        // a zero-width pen leaves it true.
        this.autoWidth = width == 0;
    }

    public TransformablePaint getBrush() {
        return brush;
    }

    public void setBrush(TransformablePaint value) {
        brush = value;
    }

    public TransformablePaint getPaint() {
        return brush;
    }

    /** The brush colour of a solid pen; other brushes give the default colour. */
    public Color2 getColor() {
        // Gradient and other non-solid brushes fall back to the default colour.
        return brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : Color2.defaultColor();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    /** A copy of the pen's own transform. */
    public Matrix getTransform() {
        // The getter and setter both copy, so the caller's matrix and the pen's matrix never share
        // state.
        return transform.copy();
    }

    public void setTransform(Matrix value) {
        transform = value.copy();
    }

    public void multiplyTransform(Matrix matrix) {
        // Changes the pen's own matrix in place, unlike setTransform.
        transform.multiply(matrix, 0);
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    /** The outline mode is the pen alignment used when the stroke outline is built. */
    public void setOutlineMode(int value) {
        // Writes the same field as setAlignment.
        alignment = value;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        startCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        endCap = value;
    }

    public int getLineCap() {
        // Reports the start cap only. After setEndCap the end cap may differ.
        return startCap;
    }

    /** Sets both the start and the end cap. */
    public void setLineCap(int value) {
        startCap = value;
        endCap = value;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        dashCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int value) {
        dashStyle = value;
    }

    public float[] getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(float[] value) {
        dashPattern = value;
        // The array is stored without a copy, so later writes to it change the dashes. A later
        // setDashStyle keeps the pattern, but dashArray uses it only for style 5.
        dashStyle = 5;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    /** The custom start and end caps; either may be null. */
    public Underline[] getCustomCaps() {
        return new Underline[] { customStartCap, customEndCap };
    }

    public Underline[] getUnderlines() {
        return getCustomCaps();
    }

    public void setCustomStartCap(Underline value) {
        customStartCap = value;
    }

    public void setCustomEndCap(Underline value) {
        customEndCap = value;
    }

    /** How far a custom cap moves the line end back, in multiples of the width. */
    public float getUnderlineOffset() {
        return underlineOffset;
    }

    public void setUnderlineOffset(float value) {
        underlineOffset = value;
    }

    /** The dash lengths in line widths for the dash style; null for solid. */
    private float[] dashArray() {
        // Widths below 1, including 0, dash as if they were 1, so dashes stay visible. For
        // example, width 2 with style 1 gives {6, 2}.
        float w = Math.max(width, 1f);
        switch (dashStyle) {
            case 1:
                return new float[] { 3 * w, w };
            case 2:
                return new float[] { w, w };
            case 3:
                return new float[] { 3 * w, w, w, w };
            case 4:
                return new float[] { 3 * w, w, w, w, w, w };
            case 5:
                if (dashPattern == null || dashPattern.length == 0) {
                    return null;
                }
                float[] result = new float[dashPattern.length];
                for (int i = 0; i < result.length; i++) {
                    // Pattern entries are multiples of the width, floored at 0.01 so no length is
                    // zero or negative. For example, {2, 0} at width 3 gives {6, 0.01}.
                    result[i] = Math.max(dashPattern[i] * w, 0.01f);
                }
                return result;
            default:
                return null;
        }
    }

    /**
     * The java stroke for this pen: sourceTransform is the transform the stroked shape is in,
     * boundsPath a path flag for the extended stroke.
     */
    public Stroke createStroke(AffineTransform sourceTransform, int boundsPath, Renderer renderer) {
        return StrokeFactory.createStroke(width, dashCap, startCap, lineJoin, miterLimit, dashArray(), dashOffset,
                alignment, transform.getTransform(), sourceTransform, boundsPath, renderer);
    }

    /** The stroke in the space of trans; strokeFactor 1 or 2 marks a pen thinner than a pixel. */
    public Stroke createScaledStroke(AffineTransform trans, AffineTransform sourceTransform, int strokeFactor,
            boolean withCaps) {
        AffineTransform penTransform = new AffineTransform(trans);
        // trans is applied after the pen's own transform.
        penTransform.concatenate(transform.getTransform());
        // When withCaps is false the cap is 0 (flat). Only the start cap is passed in either case.
        return StrokeFactory.createStroke(width, dashCap, withCaps ? startCap : 0, lineJoin, miterLimit, dashArray(),
                dashOffset, penTransform, sourceTransform, 0);
    }

    public Stroke createOutlineStroke(AffineTransform trans, AffineTransform sourceTransform, int strokeFactor,
            boolean withCaps) {
        return createScaledStroke(trans, sourceTransform, strokeFactor, withCaps);
    }

    public Stroke createTransformedStroke(AffineTransform trans, int strokeFactor) {
        return createScaledStroke(trans, null, strokeFactor, true);
    }

    /**
     * The pen width as the device shows it: the width scaled by the pen transform followed by
     * xform (the square root of the area scale).
     */
    public double measureScale(AffineTransform xform) {
        AffineTransform total = new AffineTransform(xform);
        total.concatenate(transform.getTransform());
        // The absolute value keeps mirrored transforms positive. For example, width 2 under a
        // uniform scale of 3 has determinant 9, square root 3, result 6.
        return width * Math.sqrt(Math.abs(total.getDeterminant()));
    }

    public Pen copy() {
        return (Pen) deepClone();
    }

    @Override
    public Object deepClone() {
        // The brush, transform and dash array are copied. The custom caps are shared with the
        // original pen.
        Pen clone = new Pen((TransformablePaint) brush.deepClone(), width);
        clone.transform = transform.copy();
        clone.alignment = alignment;
        clone.startCap = startCap;
        clone.endCap = endCap;
        clone.dashCap = dashCap;
        clone.lineJoin = lineJoin;
        clone.miterLimit = miterLimit;
        clone.dashStyle = dashStyle;
        clone.dashPattern = dashPattern == null ? null : dashPattern.clone();
        clone.dashOffset = dashOffset;
        clone.customStartCap = customStartCap;
        clone.customEndCap = customEndCap;
        clone.underlineOffset = underlineOffset;
        clone.autoWidth = autoWidth;
        return clone;
    }

    public void dispose() {
        // The brush given to the constructor or setBrush is disposed with the pen, even if other
        // code still holds it.
        brush.dispose();
    }
}
