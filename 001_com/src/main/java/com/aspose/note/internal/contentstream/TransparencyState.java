package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdf.PdfElement;

/**
 * Represents PDF transparency state.
 */
public class TransparencyState extends PdfElement {
    private float strokeAlpha;
    private float fillAlpha;

    /**
     * Initializes an instance of the {@code TransparencyState} type with default parameters.
     *
     * @param context Internal data for PDF structure.
     */
    public TransparencyState(DocumentContext context) {
        super(context);
        // Both alphas start fully opaque.
        this.strokeAlpha = 1;
        this.fillAlpha = 1;
    }

    @Override
    public void write(PdfDictionaryWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/ExtGState");
        // For PDF/A, fixed 1.0 alphas are written and the stored values are
        // ignored. In that mode ContentOperatorWriter blends translucent solid colors with white
        // beforehand.
        if (this.context.isPdfA())
        {
            writer.writeEntry("/CA", "1.0");
            writer.writeEntry("/ca", "1.0");
        } else {
            writer.writeNumber("/CA", this.strokeAlpha);
            writer.writeNumber("/ca", this.fillAlpha);
        }

        writer.endDictionary();
        writer.endObject();
    }

    /**
     * Returns {@code true} if the {@code TransparencyState} is equal to other by value.
     *
     * @param other The {@code TransparencyState} to match.
     * @return {@code true}, if {@code other} is not {@code null} and {@link #getStrokeAlpha()}, {@link #getFillAlpha()}
     * equal to other.
     */
    public boolean sameAs(TransparencyState other) {
        // Exact float comparison, so alphas that differ only by rounding are not the same.
        return other != null &&
                this.strokeAlpha == other.strokeAlpha &&
                this.fillAlpha == other.fillAlpha;
    }

    @Override
    public int getObjectType() {
        return 3;
    }

    /**
     * Gets CA property value.
     *
     * @return The property value.
     */
    public float getStrokeAlpha() {
        return strokeAlpha;
    }

    /**
     * Sets CA property value.
     *
     * @param value The new property value.
     */
    public void setStrokeAlpha(float value) {
        strokeAlpha = value;
    }

    /**
     * Gets ca property value.
     *
     * @return The property value.
     */
    public float getFillAlpha() {
        return fillAlpha;
    }

    /**
     * Sets ca property value.
     *
     * @param value The new property value.
     */
    public void setFillAlpha(float value) {
        fillAlpha = value;
    }
}
