package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.TransformableBrush;

/**
 * What linear and path gradients share: the blend (factors at positions), the colour stops that
 * replace the two-colour blend when set, a transform and the wrap mode.
 */
public abstract class GradientBrush extends Brush implements TransformableBrush {
    /**
     * Read in pairs with blendPositions, by index.
     */
    private float[] blendFactors;
    private float[] blendPositions;
    private GradientStop[] interpolationColors;
    /**
     * Null until set. The colours and arrays also start null, and the wrap mode starts at 0.
     */
    private Matrix matrix;
    private int wrapMode;
    private Color2 startColor;
    private Color2 endColor;

    protected GradientBrush(int type) {
        super(type);
    }

    public float[] getBlendFactors() {
        return blendFactors;
    }

    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    public void setBlendFactors(float[] value) {
        blendFactors = value;
    }

    public float[] getBlendPositions() {
        return blendPositions;
    }

    public void setBlendPositions(float[] value) {
        blendPositions = value;
    }

    public GradientStop[] getInterpolationColors() {
        return interpolationColors;
    }

    /**
     * Kept as given. While this is null, a linear gradient's stops come from the start and end
     * colours.
     */
    public void setInterpolationColors(GradientStop[] value) {
        interpolationColors = value;
    }

    /**
     * Returns the same array as getInterpolationColors.
     */
    public GradientStop[] getGradientStops() {
        return interpolationColors;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public Matrix getTransform() {
        return matrix;
    }

    @Override
    public void setTransform(Matrix value) {
        matrix = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public Color2 getStartColor() {
        return startColor;
    }

    public void setStartColor(Color2 value) {
        startColor = value;
    }

    public Color2 getEndColor() {
        return endColor;
    }

    public void setEndColor(Color2 value) {
        endColor = value;
    }
}
