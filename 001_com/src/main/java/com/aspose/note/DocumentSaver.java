/*
 * Static entry points for writing a Document to a file or stream, all of which funnel into
 * saveToStream. saveToStream picks the writer from the SaveOptions format: Pdf goes through
 * PdfPageWriter and DocumentWriter, and SaveFormat.One builds a DocumentModel and serializes it
 * with the options' password. Any other format is rendered page by page into images. PDF and image
 * output share layoutPages, which can refresh layout changes before a PageSetWriter builds the
 * output pages.
 */
package com.aspose.note;

import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.EvaluationResolver;
import com.aspose.note.internal.PathValidator;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.drawing.Colors;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.io.StringConverter;
import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.rendering.PageRenderer;
import com.aspose.note.system.collections.Generic.List;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class DocumentSaver {
    public static void saveToStream(Document document, OutputStream stream, SaveOptions params) throws IOException {
        // With no options, the format comes from the file name of a StreamHandle stream. A plain
        // stream without options throws NullPointerException naming params.
        if (params == null) {
            StreamHandle handle = Casts.tryCast(stream, StreamHandle.class);
            if (handle != null) {
                document.saveInternal(stream, TypeCodes.getTypeCode(StringConverter.normalize(handle.getFileName())));
            } else {
                throw new NullPointerException("params");
            }
        } else if (params.getSaveFormat() == SaveFormat.Pdf) {
            writePdf(document, stream, (PdfSaveOptions) params);
        } else if (params.getSaveFormat() == SaveFormat.One) {
            writeOneNote(document, stream, ((OneSaveOptions) params).getDocumentPassword());
        } else {
            // Any format other than Pdf and One is treated as image output, so params must then be
            // an ImageSaveOptions or the cast throws.
            writeImages(document, stream, (ImageSaveOptions) params);
        }
    }

    public static void saveToFile(Document document, String path, SaveOptions params) throws IOException {
        PathValidator.validate(path);
        // The file is opened with append false, so an existing file is overwritten. The finally
        // block closes it even when saving throws.
        FileOutputStream stream = new FileOutputStream(StringConverter.toPath(path), false);
        try {
            saveToStream(document, stream, params);
        } finally {
            stream.close();
        }
    }

    public static void saveToStreamByFormat(Document document, OutputStream stream, int format) throws IOException {
        saveToStream(document, stream, SaveOptions.fromFormat(format));
    }

    public static void saveToFileByFormat(Document document, String path, int format) throws IOException {
        saveToFile(document, path, SaveOptions.fromFormat(format));
    }

    public static void saveToStreamAsOne(Document document, OutputStream stream) throws IOException {
        // Passes the fixed format code 7 through SaveOptions.fromFormat.
        saveToStreamByFormat(document, stream, 7);
    }

    public static void saveToPath(Document document, String path) throws IOException {
        // The format code comes from TypeCodes applied to the normalized path itself.
        saveToFileByFormat(document, path, TypeCodes.getTypeCode(StringConverter.normalize(path)));
    }

    public static OutputDocument layoutPages(Document document, PageSetWriter setProvider) {
        // Pending layout changes are detected first only when automatic detection is on; otherwise
        // pages are laid out as they stand.
        if (document.getAutomaticLayoutChangesDetectionEnabled()) {
            document.detectLayoutChanges();
        }

        return setProvider.buildDocument(document.getChildNodesInternal(Page.class));
    }

    public static RectNode[] layoutPageArray(Document document, PageSetWriter setProvider) {
        List<RectNode> nodes = new List<RectNode>();
        for (RectNode item : layoutPages(document, setProvider)) {
            nodes.addItem(item);
        }

        // Copies the laid-out pages into an array; an empty layout yields an empty array.
        return (RectNode[]) nodes.toArray(new RectNode[0]);
    }

    public static RectNode[] layoutPageArrayFor(Document document, SaveOptions params, PageWriter geometry) {
        List<RectNode> nodes = new List<RectNode>();
        for (RectNode item : layoutPages(document, createPageSource(geometry, params))) {
            nodes.addItem(item);
        }

        return (RectNode[]) nodes.toArray(new RectNode[0]);
    }

    public static DocumentModel createModel(Document document) {
        ConverterFactoryProvider notebookContext = new ConverterFactoryProvider();
        // Each call uses a new ConverterFactoryProvider, and the resolver builds the model for
        // this document through it.
        return (DocumentModel) new EvaluationResolver().withProvider(notebookContext).forDocument(document).build();
    }

    private static void writeOneNote(Document document, OutputStream stream, String password) throws IOException {
        DocumentModel model = createModel(document);
        model.serialize().withPassword(password).writeTo(stream);
    }

    private static void writeImages(Document document, OutputStream stream, ImageSaveOptions params) throws IOException {
        OutputDocument pages = layoutPages(document, createPageSource(new SinglePageWriter(), params));
        // Nothing at all is written when layout produced no pages.
        if (pages.getPages().size() == 0) {
            return;
        }

        for (RectNode page : pages) {
            // The bitmap's pixel size comes from the page size scaled by the resolution through
            // toFixedPoint.
            Bitmap image = new Bitmap(UnitConverter.toFixedPoint(page.getWidth(), params.getResolution()),
                    UnitConverter.toFixedPoint(page.getHeight(), params.getResolution()));
            try {
                image.setResolution(params.getResolution(), params.getResolution());
                Renderer graphics = Renderer.wrap(image);
                try {
                    // The white fill gives every image an opaque background before the page is
                    // drawn onto it.
                    graphics.fillRectangle(Colors.white(), 0, 0, image.getPixelWidth(), image.getPixelHeight());
                    new PageRenderer().render(page, graphics);
                } finally {
                    if (graphics != null) {
                        graphics.dispose();
                    }
                }

                ByteStream memory = new MemoryStream();
                try {
                    image.save(memory, params.toImageFormat());
                    // Each page is encoded to memory and then copied whole. The length is cast to
                    // int, so one encoded image must fit in an int-sized array.
                    int length = (int) memory.length();
                    byte[] array = new byte[length];
                    memory.seek(0L);
                    memory.read(array, 0, length);
                    // The images of all pages are written back to back into the one output stream,
                    // with no separator.
                    stream.write(array);
                } finally {
                    if (memory != null) {
                        memory.dispose();
                    }
                }

            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        }
    }

    private static void writePdf(Document document, OutputStream stream, PdfSaveOptions pdfSaveOptions) throws IOException {
        DocumentWriter documentWriter = new DocumentWriter();
        OutputDocument pages = layoutPages(document, createPageSource(new PdfPageWriter(pdfSaveOptions), pdfSaveOptions));
        // DocumentWriter receives the whole laid-out page set at once and writes it to the stream.
        documentWriter.write(pages, stream);
    }

    private static PageSetWriter createPageSource(PageWriter geometry, SaveOptions params) {
        PageSetWriterFactory gridProvider = new PageSetWriterFactory(params, geometry);
        // The factory pairs the options with the per-page writer, and the resolver yields the
        // PageSetWriter used by layoutPages.
        return new EvaluationResolver().resolve(gridProvider);
    }
}
