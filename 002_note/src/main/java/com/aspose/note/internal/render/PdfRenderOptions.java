package com.aspose.note.internal.render;

import com.aspose.note.internal.pdf.PdfOptions;

/**
 * The PDF settings a save hands to the renderer (image compression, JPEG quality and the other
 * writer settings).
 */
public class PdfRenderOptions extends PdfOptions
{
}
