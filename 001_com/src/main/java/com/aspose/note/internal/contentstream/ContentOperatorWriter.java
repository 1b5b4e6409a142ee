package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.common.MathUtils;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;
import com.aspose.note.internal.pdf.ResourceManager;
import com.aspose.note.internal.pdfimage.ImageXObject;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Writes path content operators.
 */
public class ContentOperatorWriter {
    private final DocumentContext context;
    private final ContentStreamWriter writer;
    private final ResourceManager resources;

    /**
     * Empty dash pattern.
     */
    private static final float[] EMPTY_DASH = {};
    /**
     * Dash pattern.
     */
    private static final float[] DASH_3_1 = {3, 1};
    /**
     * Dash pattern.
     */
    private static final float[] DASH_1_1 = {1, 1};
    /**
     * Dash pattern.
     */
    private static final float[] DASH_3_1_1_1 = {3, 1, 1, 1};
    /**
     * Dash pattern.
     */
    private static final float[] DASH_3_1_1_1_1_1 = {3, 1, 1, 1, 1, 1};

    /**
     * Initializes new instance of the {@code ContentOperatorWriter} class
     * with internal PDF data, content stream and paint tracker.
     *
     * @param context DocumentContext which contains internal PDF data.
     * @param resources The PDF resource manager.
     * @param writer The PDF content stream writer.
     */
    public ContentOperatorWriter(DocumentContext context,
                                 ResourceManager resources, ContentStreamWriter writer) {
        this.context = context;
        this.writer = writer;
        this.resources = resources;
    }

    /**
     * Sets the line style for subsequent drawing operators.
     *
     * @param line A {@link com.aspose.note.internal.drawing.BrushPaint} that determines the color,
     *                        width, and style of the line.
     */
    public void writeLineStyle(BrushPaint line) {
        // Paint is set first, and it may emit a gs operator before the line operators.
        this.setPaint(line.getPaint(), true);

        GraphicsStateWriter cache = this.context.getCache();
        cache.setLineWidth(line.getWidth(), this.writer);
        //
        // Line cap commands
        //
        int lineCap = mapLineCap(line);
        cache.setLineCap(lineCap, this.writer);

        //
        // Line join commands.
        //
        int lineJoin = mapLineJoin(line);
        cache.setLineJoin(lineJoin, this.writer);
        //
        // Miter limit command.
        //
        if (line.getLineJoin() == 3) {
            cache.setMiterLimit(line.getMiterLimit(), this.writer);
        }

        //
        // Line dash pattern.
        //
        if (line.getDashStyle() != 0) {
            int dashCap = 0;
            // The dash cap replaces the line cap only when neither the start nor the end cap is
            // mapped.
            if (lineCap == 0) {
                dashCap = mapFlag(line);
                cache.setLineCap(dashCap, this.writer);
            }
            // If dash cap is round or square the dashes should be shortened by the caps' length.
            float[] dashes =
                    buildDashArray(line, lineCap != 0 || dashCap != 0);
            writeDashPattern(dashes, line.getDashOffset(), this.writer);
        }
    }

    /**
     * Writes "[dashes] offset d".
     */
    private static void writeDashPattern(float[] dashes, float cap,
                                               ContentStreamWriter writer) {
        writer.writeFloatArray(dashes);
        writer.writeText(" ");
        writer.writeText(PdfPrimitiveWriter.formatNumber(cap));
        writer.writeText(" d ");
    }

    /**
     * Sets the path drawing paint.
     *
     * @param stroke A value indicating whether stroke paint should be set.
     */
    public void setPaint(PaintBase paint, boolean stroke) {
        // Type 0 is a solid color. Every other paint becomes a pattern resource selected through
        // the Pattern color space with SCN/scn.
        switch (paint.getPaintType()) {
            case 0:
                setSolidColor((PatternPaint) paint, stroke);
                break;
            default:
                PatternResource reference
                        = this.resources.getOrCreateReference(paint);
                this.context.getCache().setColorSpace(ColorSpace.pattern(),
                        stroke, this.writer);
                this.writer.writeKeyValues("/{0} {1}",
                        reference.getName(), stroke ? "SCN" : "scn");
                break;
        }
    }

    private void setSolidColor(PatternPaint paint, boolean stroke) {
        Color2 color = paint.getColor();
        // Compression mode writes opaque alphas, so a translucent color is blended with opaque
        // white first.
        if (this.context.isPdfA()
                && paint.getColor().getAlpha() < 255) {
            color = Color2.blend(color, new Color2(255, 255, 255, 255));
        }

        this.context.getCache().setColor(color, stroke, this.writer);
    }

    /**
     * Draws an image to the streams of the PDF document.
     *
     * @param data Bytes array that contains image's data.
     * @param margins The image margins.
     * @param rect Image area.
     * @param colorRange Color mask.
     * @param leftHanded If {@code true}, PDF content stream will be constructed
     *                   so to invert image.
     */
    public void drawImage(byte[] data, Margins margins, RectF rect,
                          ColorRange colorRange, boolean leftHanded) {
        // The save/restore pair keeps the image matrix from affecting later content.
        this.context.getCache().save(this.writer);

        Matrix matrix;

        // Flips vertically: the height scale is negative and the origin moves to the top edge.
        // Rect (10,20,100,50) gives (100,0,0,-50,10,70).
        if (leftHanded) {
            matrix = new Matrix(
                    rect.getWidth(), 0f, 0f, -rect.getHeight(),
                    rect.getX(), rect.getY() + rect.getHeight());
        } else {
            matrix = new Matrix(
                    rect.getWidth(), 0f, 0f, rect.getHeight(),
                    rect.getX(), rect.getY());
        }

        GraphicsStateWriter cache
                = this.context.getCache();
        cache.concatenateMatrix(matrix, this.writer);

        ImageXObject image
                = this.resources.getOrCreateImage(data, margins, colorRange);

        this.writer.writeKeyValue("/{0} Do", image.getName());

        this.context.getCache().restore(this.writer);
    }

    /**
     * The start cap takes priority, and the end cap is consulted only when the start cap is not 1
     * or 2. Source 1 maps to 2, source 2 to 1, anything else to 0.
     */
    private static int mapLineCap(BrushPaint line) {
        switch (line.getStartCap()) {
            case 1:
                return 2;
            case 2:
                return 1;
        }

        switch (line.getEndCap()) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private static int mapLineJoin(BrushPaint line) {
        switch (line.getLineJoin()) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only dash cap 2 maps to 1; all other values give 0.
     */
    private static int mapFlag(BrushPaint line) {
        switch (line.getDashCap()) {
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Styles 0 to 5 are accepted; any other value throws InvalidOperationException.
     */
    private static float[] buildDashArray(BrushPaint line, boolean compensate) {
        float[] dashes;
        switch (line.getDashStyle()) {
            case 0:
                dashes = EMPTY_DASH;
                break;
            case 1:
                dashes = DASH_3_1;
                break;
            case 2:
                dashes = DASH_1_1;
                break;
            case 3:
                dashes = DASH_3_1_1_1;
                break;
            case 4:
                dashes = DASH_3_1_1_1_1_1;
                break;
            case 5:
                dashes = line.getDashPattern();
                break;
            default:
                throw new InvalidOperationException("Unknown dash style.");
        }

        // adjustDashArray mutates in place. Without the clone, the static patterns and the line's
        // own pattern would change.
        dashes = dashes.clone();  // The shared pattern must stay unchanged
        adjustDashArray(line, dashes, compensate);

        return dashes;
    }

    /**
     * Compensated, dashes shrink by 1 and gaps grow by 1 (the caps add half the width at each end
     * of a dash), then all are scaled by width (at least 1). DASH_3_1 at width 2 gives {4,4}
     * compensated and {6,2} otherwise.
     */
    private static void adjustDashArray(BrushPaint line, float[] dashArray,
                                        boolean compensate) {
        float scale = IntMath.max(line.getWidth(), 1);

        for (int i = 0; i < ArrayConverter.wrap(dashArray).getLength(); i++) {
            if (MathUtils.isEven(i)) {
                dashArray[i] = (dashArray[i] - (compensate ? 1 : 0)) * scale;
            } else {
                dashArray[i] = (dashArray[i] + (compensate ? 1 : 0)) * scale;
            }
        }
    }
}
