/*
 * Form XObject that holds a widget's appearance drawing in a memory stream and writes it as a PDF
 * stream object. write hands the buffered bytes to the inherited stream writer before writing the
 * object itself. Its extra dictionary entries declare the form type, the bounding box, an optional
 * matrix, and the AcroForm's fonts as resources.
 */
package com.aspose.note.internal.forms;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.ExtendedContentStreamWriter;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;

/**
 * Describes a FormObject
 */
public class FormXObject extends ExtendedContentStreamWriter {
    private MemoryStream content;
    private RectF bbox = RectF.EMPTY.copy();
    private Matrix matrix;

    public FormXObject(DocumentContext context) {
        super(context);
    }

    @Override
    public void writeExtras(PdfDictionaryWriter writer) {
        super.writeExtras(writer);

        writer.writeKeyValue("/Type", "/XObject");
        writer.writeKeyValue("/Subtype", "/Form");
        writer.writeIntEntry("/FormType", 1);
        writer.writeRectangleEntry("/BBox", bbox.copy());

        if (this.matrix != null) {
            writer.writeMatrixEntry("/Matrix", this.matrix);
        }

        // Fonts come from the shared AcroForm, so every appearance lists every registered form
        // font, and no /Resources entry is written when none are registered.
        this.context.getAcroForm().writeFonts(writer, "/Resources");
    }

    @Override
    public void write(PdfDictionaryWriter writer) {
        // setContent must have been called before write, because a null content throws
        // NullPointerException here.
        writeBytes(this.content.toArray(), 0, (int) this.content.length());
        super.write(writer);
    }

    public RectF getBbox() {
        return bbox;
    }

    public void copyBBoxTo(RectF bbox) {
        this.bbox.copyFrom(bbox);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix value) {
        this.matrix = value;
    }

    public MemoryStream getContent() {
        return content;
    }

    public void setContent(MemoryStream value) {
        this.content = value;
    }
}
