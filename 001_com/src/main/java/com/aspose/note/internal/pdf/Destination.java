/*
 * Writes a named PDF explicit destination as an /XYZ array, with its stored point truncated to
 * whole numbers.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.formatting.NumberFormatter;

public class Destination
{
    private final String name;
    /**
     * Starts as a copy of EMPTY, and the constructor then fills it from the caller's point through
     * copyTo.
     */
    private PointF position = PointF.EMPTY.copy();

    public Destination(String name, PointF position)
    {
        this.name = name;
        position.copyTo(this.position);
    }

    public void writeDestination(PdfPrimitiveWriter pdfWriter)
    {
        String left = NumberFormatter.formatInt((int)this.position.getX());
        String top = NumberFormatter.formatInt((int)this.position.getY());
        pdfWriter.writeFormatted("[{0} /XYZ {1} {2} 0]", this.name, left, top);
    }
}
