package com.aspose.note;

import com.aspose.note.internal.layout.ExceptionFactory;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Save factory to retrieve AbstractSaveWriter instance by given SaveOptions.
 */
class SaverFactory {
    /**
     * Creates a saver by stream.
     *
     * @param outputStream The stream.
     * @param saveOptions  The save options.
     * @return Specific saver derived from AbstractSaveWriter.
     * @throws Exception Thrown if save format is unsupported.
     */
    public static AbstractSaveWriter createSaver(Document document, OutputStream outputStream, SaveOptions saveOptions) {
        // Format codes 1 to 8 each map to one saver. The options object must be the matching
        // subclass: ImageSaveOptions for 1 to 5, then PdfSaveOptions, OneSaveOptions and
        // HtmlSaveOptions. Otherwise the cast throws ClassCastException.
        switch (saveOptions.getSaveFormat()) {
            case 1:
                return new ImageSaver(document, outputStream, (ImageSaveOptions) saveOptions);
            case 2:
                return new DocumentImageSaver(document, outputStream, (ImageSaveOptions) saveOptions);
            case 3:
                return new JpegImageSaver(document, outputStream, (ImageSaveOptions) saveOptions);
            case 4:
                return new GifImageSaver(document, outputStream, (ImageSaveOptions) saveOptions);
            case 5:
                return new TiffImageSaver(document, outputStream, (ImageSaveOptions) saveOptions);
            case 6:
                return new PdfSaver(document, outputStream, (PdfSaveOptions) saveOptions);
            case 7:
                return new OneSaveWriter(document, outputStream, (OneSaveOptions) saveOptions);
            case 8:
                return new HtmlDocumentSaver(document, outputStream, (HtmlSaveOptions) saveOptions);
            // Any other code, including 0, is rejected.
            default:
                throw unsupportedFormatError();
        }
    }

    /**
     * Creates a saver by path.
     *
     * @param fileName The file name.
     * @param options  The save options.
     * @return Specific saver derived from AbstractSaveWriter.
     * @throws Exception Thrown if save format is unsupported.
     */
    public static AbstractSaveWriter createSaverForPath(Document document, String fileName, SaveOptions options)
            throws FileNotFoundException {
        // Must map the same codes to the same savers as createSaver.
        switch (options.getSaveFormat()) {
            case 1:
                return new ImageSaver(document, fileName, (ImageSaveOptions) options);
            case 2:
                return new DocumentImageSaver(document, fileName, (ImageSaveOptions) options);
            case 3:
                return new JpegImageSaver(document, fileName, (ImageSaveOptions) options);
            case 4:
                return new GifImageSaver(document, fileName, (ImageSaveOptions) options);
            case 5:
                return new TiffImageSaver(document, fileName, (ImageSaveOptions) options);
            case 6:
                return new PdfSaver(document, fileName, (PdfSaveOptions) options);
            case 7:
                return new OneSaveWriter(document, fileName, (OneSaveOptions) options);
            case 8:
                return new HtmlDocumentSaver(document, fileName, (HtmlSaveOptions) options);
            default:
                throw unsupportedFormatError();
        }
    }

    /**
     * Returned rather than thrown, so callers write "throw" and the compiler sees that every
     * switch branch exits.
     */
    private static com.aspose.note.system.exceptions.Exception unsupportedFormatError() {
        return ExceptionFactory.newUnsupportedSaveFormat("The saving in specified format is not supported.");
    }
}
