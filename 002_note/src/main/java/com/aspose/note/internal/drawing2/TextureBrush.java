/*
 * Base for brushes that carry a transform matrix and a wrap mode, default 0, on top of the paint
 * type passed to Brush.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.Matrix;

public abstract class TextureBrush extends Brush {

    private Matrix matrix;
    private int wrapMode = 0;

    protected TextureBrush(int paintType) {
        super(paintType);
    }

    protected TextureBrush(int wrapMode, int paintType) {
        this(paintType);

        setWrapMode(wrapMode);
    }

    public Matrix getMatrix() {
        // Created lazily, so getMatrix does not return null, even after setMatrix(null).
        if (matrix == null) {
            matrix = new Matrix();
        }
        return matrix;
    }

    public void setMatrix(Matrix value) {
        matrix = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }
}
