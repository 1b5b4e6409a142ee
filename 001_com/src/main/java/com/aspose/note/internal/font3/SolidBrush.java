package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;
import java.awt.Paint;

/**
 * A brush of one colour.
 */
public final class SolidBrush extends TransformablePaint {
    private Color2 color;

    /**
     * The colour may be null here; createPaint then paints transparent black if toJavaColor gives
     * null for it.
     */
    public SolidBrush(Color2 color) {
        this.color = color;
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    /** The empty colour paints nothing: transparent black. */
    @Override
    protected Paint createPaint() {
        java.awt.Color awt = Color2.toJavaColor(color);
        return awt != null ? awt : new java.awt.Color(0, 0, 0, 0);
    }

    @Override
    public Object deepClone() {
        // The colour is copied and the transform carried over, so the clone paints the same as
        // this brush.
        SolidBrush clone = new SolidBrush(color.copy());
        clone.setTransform2(getTransform());
        return clone;
    }
}
