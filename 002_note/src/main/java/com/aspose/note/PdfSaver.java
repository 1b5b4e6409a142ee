/*
 * Saves a Document as PDF: writeImage lays the document out into pages with a PDF page layout
 * strategy, renders those pages through a ContentFilter into an in-memory buffer, and only then
 * copies the finished bytes to the output stream.
 */
package com.aspose.note;

import com.aspose.note.internal.render.ContentFilter;
import com.aspose.note.internal.render.PdfRenderOptions;
import com.aspose.note.internal.render.PdfRenderer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

class PdfSaver extends ImageSaveOperationBase<PdfSaveOptions>
{
    public PdfSaver(Document doc, OutputStream stream, PdfSaveOptions options)
    {
        super(doc, stream, options);
    }

    public PdfSaver(Document doc, String file, PdfSaveOptions options)
            throws FileNotFoundException
    {
        super(doc, file, options);
    }

    @Override
    public void writeImage() throws IOException
    {
        // The pipeline and the layout step are built from the same PdfSaveOptions that also feed
        // the renderer settings below.
        PageListWriter canvas = DocumentExporter.createPipeline(new PdfPageLayoutStrategy(getOptions()), getOptions());
        com.aspose.note.internal.layout.ElementCollection pages =
                DocumentExporter.layout(getDocument(), canvas);
        // Only image compression and JPEG quality are carried over from the save options to the
        // renderer.
        PdfRenderOptions options = new PdfRenderOptions();
        options.setImageCompression(getOptions().getImageCompression());
        options.setJpegQuality(getOptions().getJpegQuality());

        com.aspose.note.internal.io.MemoryStream memoryStream = new com.aspose.note.internal.io.MemoryStream();
        try
        {
            PdfRenderer renderer = new PdfRenderer(memoryStream, options);
            ContentFilter filter = new ContentFilter(renderer);
            filter.process(pages);
            filter.flush();
            renderer.getOutput().complete();
            // Bytes reach the caller's stream only after the renderer output is completed; the
            // count written is getLength(), cast to int, not the length of the buffer array.
            getOutputStream().write(memoryStream.getBuffer(), 0, (int)memoryStream.getLength());
            getOutputStream().flush();
        }
        finally
        {
            // Runs even if rendering or the write throws; the output stream itself is flushed but
            // not closed here.
            memoryStream.dispose();
        }
    }
}
