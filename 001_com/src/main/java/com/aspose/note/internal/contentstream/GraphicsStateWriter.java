/*
 * Tracks the current graphics state of a content stream and writes a PDF operator only when a
 * requested value differs from the tracked one, so repeated settings add nothing to the output.
 * reset() must run before any other call, because the constructor leaves the state null. save and
 * restore write q and Q while pushing and popping state copies, which keeps the tracked values in
 * step with the PDF graphics-state stack. Translucent colors become ExtGState resources selected
 * with gs, and each cm written is also applied to the tracked ctm.
 */
package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.formatting.NumberFormatter;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Stack;

public class GraphicsStateWriter
{
    /**
     * Holds one saved GraphicsState copy for each open save; every restore must pair with an
     * earlier save, or the tracked state and the q/Q nesting in the stream diverge.
     */
    private final Stack stateStack;
    private final DocumentContext resources;
    private GraphicsState state;
    /**
     * Contains value indicating whether transparency states were used.
     */
    private boolean transparencyUsed;

    public GraphicsStateWriter(DocumentContext resources)
    {
        stateStack = new Stack();
        this.resources = resources;
    }

    /**
     * Starts a fresh default state; the save stack and transparencyUsed are left as they are.
     */
    public void reset()
    {
        state = new GraphicsState();
    }

    /**
     * Pushes a copy rather than the live object, so later in-place changes such as ctm
     * multiplication affect only the live state, and restore brings back the values current at
     * this call.
     */
    public void save(ContentStreamWriter writer)
    {
        writer.writeWithSpace("q");
        stateStack.push(state.copy());
    }

    public void restore(ContentStreamWriter writer)
    {
        writer.writeWithSpace("Q");
        // The popped copy becomes the live state, matching Q reverting every setting made since
        // the paired q; later setters compare against these restored values.
        state = (GraphicsState)stateStack.pop();
    }

    /**
     * Concatenates matrix to the current transformation matrix (the {@code cm} operator.)
     *
     * @param matrix The matrix to concatenate.
     * @param writer Writes bytes to the PDF content stream.
     */
    public void concatenateMatrix(Matrix matrix, ContentStreamWriter writer)
    {
        float[] elements = (matrix != null) ? matrix.getElements() : null;
        // computeScale decides from the translation alone how many steps the matrix is written in;
        // a null matrix gives 0 and goes straight to the single applyMatrix branch.
        int growCount = (matrix != null) ? PdfPrimitiveWriter.computeScale(elements[4], elements[5]) : 0;
        if ( growCount > 1 )
        {
            // Each step translates by an equal share of the offset. For example, growCount 3 with
            // a translation of (300, 600) writes three cm steps of (100, 200).
            Matrix grownMatrix = new Matrix(1, 0, 0, 1, elements[4] / growCount, elements[5] / growCount);

            // If matrix is stretched for too much, it has to be stretched in several steps.
            for (int i = 0; i < growCount; ++i)
                applyMatrix(grownMatrix, writer);

            // The scale, rotation and skew part follows with zero translation. PDF cm concatenates
            // in front of the current matrix, so the steps combine as L·T·T·T, which equals the
            // original matrix.
            applyMatrix(new Matrix(elements[0], elements[1], elements[2],
                    elements[3], 0, 0), writer);
        }
        else
            applyMatrix(matrix, writer);
    }

    private void applyMatrix(Matrix matrix, ContentStreamWriter writer)
    {
        // Mirrors the written cm into the tracked ctm in place, which is why GraphicsState.copy
        // duplicates the matrix.
        writer.writeMatrixEntry(matrix, "cm");
        state.getCtm().multiply(matrix,0);
    }

    public void setColorSpace(ColorSpace colorSpace, boolean stroke, ContentStreamWriter writer)
    {
        if (stroke)
        {
            // Color spaces are shared instances, so a reference comparison detects an unchanged
            // space and the CS/cs operator is skipped.
            if (colorSpace == this.state.getStrokeSpace())
                return;

            this.state.setStrokeSpace(colorSpace);
        }
        else
        {
            if (colorSpace == state.getFillSpace())
                return;

            state.setFillSpace(colorSpace);
        }

        writer.writeKeyValues("/{0} {1}",
                colorSpace.getName(),
                stroke ? "CS" : "cs");
    }

    /**
     * Sets the value of a color.
     *
     * @param color Specifies the RGB components for the color
     *              of the pen that will be used when drawing lines and curves.
     * @param stroke A boolean value indicating fill color by default, or stroke color.
     * @param writer Used to write track stroke and fill opacity values
     *               when alpha channel of specified color is set.
     */
    public void setColor(Color2 color, boolean stroke,
                         ContentStreamWriter writer)
    {
        if (stroke)
        {
            // In PDF, RG and rg also select DeviceRGB, so the space is recorded as RGB without
            // writing CS/cs. The call is skipped only when both the space and the color already
            // match.
            if (state.getStrokeSpace() == ColorSpace.rgb() &&
                    (Color2.areEqual(color, state.getStrokeColor())))
                return;

            state.setStrokeSpace(ColorSpace.rgb());
            state.setStrokeColor(color);
        }
        else
        {
            if (state.getFillSpace() == ColorSpace.rgb() &&
                    (Color2.areEqual(color, state.getFillColor())))
                return;

            state.setFillSpace(ColorSpace.rgb());
            state.setFillColor(color);
        }

        if (color.getAlpha() < 255)
        {
            // Color has its own alpha channel and requires an alpha state.
            TransparencyState alphaState = resources.getPageResources().createTransparencyState();
            // For example, alpha 128 gives 128 / 255 ≈ 0.502.
            float alpha = (float)color.getAlpha() / 255;

            if (stroke)
                state.setStrokeOpacity(alpha);
            else
                state.setFillOpacity(alpha);

            // Both alphas come from the tracked state, so a translucent fill keeps any earlier
            // stroke opacity in the same gs resource, and the reverse.
            alphaState.setFillAlpha(state.getFillOpacity());
            alphaState.setStrokeAlpha(state.getStrokeOpacity());
            applyAlphaState(alphaState, writer);
            // Set only here and never cleared, not even by reset().
            transparencyUsed = true;
        }
        else if (needsTransparency())
        {
            // Previous color had an alpha channel.
            // In order to get the destination color correctly we have to
            // reset the transparency state.
            TransparencyState alphaState = resources.getPageResources().createTransparencyState();
            // Reached for an opaque color while some opacity is still below 1. Only this side goes
            // back to 1, so an opaque fill after a translucent stroke writes a state with fill
            // alpha 1 and the stroke alpha unchanged.
            if (stroke)
                state.setStrokeOpacity(1);
            else
                state.setFillOpacity(1);

            alphaState.setFillAlpha(state.getFillOpacity());
            alphaState.setStrokeAlpha(state.getStrokeOpacity());
            applyAlphaState(alphaState, writer);
        }

        writer.writeKeyValues(
                "{0} {1}",
                PdfPrimitiveWriter.formatColor(color),
                stroke ? "RG" : "rg");
    }

    public void setLeading(float leading, ContentStreamWriter writer)
    {
        // Float settings are compared with ==, so only an exactly equal value is skipped.
        if (leading == state.getLeading())
            return;

        state.setLeading(leading);
        writer.writeKeyValue(
                "{0} TL",
                PdfPrimitiveWriter.formatNumber(leading));
    }

    public void setFont(PdfFont font, float size, ContentStreamWriter writer)
    {
        // The font is compared by reference, and a change of either font or size rewrites both
        // through one Tf.
        if (font == state.getFont() && size == state.getFontSize())
            return;

        state.setFont(font);
        state.setFontSize(size);
        writer.writeKeyValues(
                "/{0} {1} Tf",
                font.getName(),
                PdfPrimitiveWriter.formatNumber(size));
    }

    public void setRenderMode(int renderMode, ContentStreamWriter writer)
    {
        if (renderMode == state.getRenderMode())
            return;

        this.state.setRenderMode(renderMode);
        writer.writeKeyValue("{0} Tr", NumberFormatter.formatInt(renderMode));
    }

    public void setCharSpacing(float spacing, ContentStreamWriter writer)
    {
        if (spacing == state.getCharSpacing())
            return;

        state.setCharSpacing(spacing);
        writer.writeKeyValue("{0} Tc",
                PdfPrimitiveWriter.formatNumber(spacing));
    }

    public void setLineWidth(float lineWidth, ContentStreamWriter writer)
    {
        if (lineWidth == state.getLineWidth())
            return;

        state.setLineWidth(lineWidth);
        writer.writeKeyValue("{0} w",
                PdfPrimitiveWriter.formatNumber(lineWidth));
    }

    public void setLineCap(int lineCap, ContentStreamWriter writer)
    {
        if (lineCap == state.getLineCap())
            return;

        state.setLineCap(lineCap);
        writer.writeKeyValue("{0} J", NumberFormatter.formatInt(lineCap));
    }

    public void setLineJoin(int lineJoin, ContentStreamWriter writer)
    {
        if (lineJoin == state.getLineJoin())
            return;

        state.setLineJoin(lineJoin);
        writer.writeKeyValue("{0} j", NumberFormatter.formatInt(lineJoin));
    }

    public void setMiterLimit(float miterLimit, ContentStreamWriter writer)
    {
        if (miterLimit == state.getMiterLimit())
            return;

        state.setMiterLimit(miterLimit);
        writer.writeKeyValue("{0} M",
                PdfPrimitiveWriter.formatNumber(miterLimit));
    }

    private static void applyAlphaState(TransparencyState alphaState, ContentStreamWriter writer)
    {
        writer.writeKeyValue("/{0} gs", alphaState.getName());
    }

    /**
     * Transforms only the top-left and bottom-right corners by the current ctm and returns the
     * axis-aligned box between them; min and abs undo a flip. For example, mapped corners (0, 0)
     * and (10, -5) give x 0, y -5, width 10 and height 5. Under rotation or skew, the other two
     * corners are not included.
     */
    public RectF transformRectangle(RectF rect)
    {
        PointF[] matrixPoints = (PointF[]) ArrayConverter.toJavaArray(
                ArrayConverter.createInstance(Casts.typeOf(PointF.class), 2));
        matrixPoints[0] = new PointF(rect.getLeft(), rect.getTop());
        matrixPoints[1] = new PointF(rect.getRight(), rect.getBottom());

        state.getCtm().transformPoints(matrixPoints);

        return new RectF(
                IntMath.min(matrixPoints[0].getX(), matrixPoints[1].getX()), IntMath.min(matrixPoints[0].getY(), matrixPoints[1].getY()),
                IntMath.abs(matrixPoints[0].getX() - matrixPoints[1].getX()),
                IntMath.abs(matrixPoints[0].getY() - matrixPoints[1].getY()));
    }
    public PointF transformPoint(PointF point)
    {
        PointF[] matrixPoint = (PointF[]) ArrayConverter.toJavaArray(
                ArrayConverter.createInstance(Casts.typeOf(PointF.class), 1));
        // Works on a copy, so the caller's point stays unchanged.
        matrixPoint[0] = point.copy();
        state.getCtm().transformPoints(matrixPoint);
        return matrixPoint[0];
    }

    public GraphicsState getState()
    {
        return state;
    }

    /**
     * Tells whether any translucent color has been written through this writer since it was
     * created.
     */
    public boolean isTransparencyUsed()
    {
        return transparencyUsed;
    }

    /**
     * Gets a value indicating whether current graphics state requires alpha state.
     *
     * @return True if need to apply alpha state to write an element;
     * in the other case, false.
     */
    public boolean needsTransparency()
    {
        // True while either tracked opacity is below 1. setColor uses it to decide whether an
        // opaque color must first write a gs that brings its side back to full opacity.
        return this.state.getStrokeOpacity() < 1
                || this.state.getFillOpacity() < 1;
    }
}
