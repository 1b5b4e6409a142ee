/*
 * Holds a mutable snapshot of PDF graphics and text state: the transformation matrix, stroke and
 * fill color spaces, colors and opacities, the font and text settings, and the line style.
 * GraphicsStateWriter keeps one live instance and compares each requested value against it to skip
 * redundant operators. On q it pushes a copy() result and on Q it pops one back, so every saved
 * copy must stay independent of later changes to the live state. The class only stores values; it
 * writes nothing and checks no ranges.
 */
package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.pdffont.PdfFont;

public class GraphicsState implements Cloneable {
    private Matrix ctm;
    private ColorSpace strokeSpace;
    private ColorSpace fillSpace;
    private Color2 strokeColor;
    private float strokeOpacity;
    private float fillOpacity;
    private Color2 fillColor;
    private float leading;
    private PdfFont font;
    private float fontSize;
    private int renderMode;
    private float charSpacing;
    private float lineWidth;
    private int lineCap;
    private int lineJoin;
    private float miterLimit;

    /**
     * Both color spaces start as gray, both colors as black, both opacities at 1, line width at 1
     * and miter limit at 10. Leading, font size, render mode, character spacing, line cap and line
     * join are left at 0 and the font at null. These values match the PDF initial graphics state,
     * which is what lets GraphicsStateWriter skip writing a value equal to them.
     */
    public GraphicsState() {
        ctm = new Matrix();
        strokeSpace = ColorSpace.gray();
        fillSpace = ColorSpace.gray();
        strokeColor = Color2.BLACK;
        fillColor = Color2.BLACK;
        strokeOpacity = 1;
        fillOpacity = 1;
        lineWidth = 1;
        miterLimit = 10;
    }

    /**
     * Object.clone makes a shallow field copy, so the matrix is copied separately.
     * GraphicsStateWriter.applyMatrix multiplies the live ctm in place, and a shared matrix would
     * also change the saved state. Colors, color spaces and the font remain references shared
     * between the copy and the original.
     */
    public GraphicsState copy() {
        GraphicsState state = (GraphicsState) this.cloneState();
        state.ctm = ctm.copy();
        return state;
    }

    public Matrix getCtm() {
        return ctm;
    }

    public void setCtm(Matrix ctm) {
        this.ctm = ctm;
    }

    public ColorSpace getStrokeSpace() {
        return strokeSpace;
    }

    public void setStrokeSpace(ColorSpace strokeSpace) {
        this.strokeSpace = strokeSpace;
    }

    public ColorSpace getFillSpace() {
        return fillSpace;
    }

    public void setFillSpace(ColorSpace fillSpace) {
        this.fillSpace = fillSpace;
    }

    public Color2 getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(Color2 strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(float strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }

    public void setFillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public Color2 getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color2 fillColor) {
        this.fillColor = fillColor;
    }

    public float getLeading() {
        return leading;
    }

    public void setLeading(float leading) {
        this.leading = leading;
    }

    public PdfFont getFont() {
        return font;
    }

    public void setFont(PdfFont font) {
        this.font = font;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public float getCharSpacing() {
        return charSpacing;
    }

    public void setCharSpacing(float charSpacing) {
        this.charSpacing = charSpacing;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int lineCap) {
        this.lineCap = lineCap;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int lineJoin) {
        this.lineJoin = lineJoin;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    /**
     * The class implements Cloneable, so the checked CloneNotSupportedException cannot occur here;
     * it is rethrown unchecked only because clone declares it.
     */
    protected Object cloneState() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // There is no possibility to recover
            throw new IllegalStateException(e);
        }
    }
}
