package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.SyncInvoker;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/// <summary>
///     Abstract base class for operations which save a document.
/// </summary>
abstract class ImageSaveOperationBase<T extends SaveOptions> extends AbstractSaveWriter<Document, T> {
    /// <summary>
    ///     Initializes a new instance of the <see cref="ImageSaveOperationBase{T}"/> class.
    /// </summary>
    /// <param name="oneDocument">The document to be saved.</param>
    /// <param name="outputStream">The target stream.</param>
    /// <param name="options">The save options.</param>
    protected ImageSaveOperationBase(Document oneDocument, OutputStream outputStream, T options)
    {
        // Stream-based saving: the base class writes to the given stream instead of opening a
        // file.
        super(oneDocument, outputStream, options);
    }

    /**
     * Path-based saving; throws FileNotFoundException when the target file cannot be opened for
     * writing.
     */
    protected ImageSaveOperationBase(Document oneDocument, String fileName, T options)
            throws FileNotFoundException {
        super(oneDocument, fileName, options);
    }

    /**
     * Writes the document to the output in the format of the options.
     */
    @Override
    public void save() throws IOException {
        writeImage();
    }

    public abstract void writeImage() throws IOException;

    /// <summary>
    ///     Performs serialization.
    /// </summary>
    public final DocumentTree save(Document input){
        // Always uses the options this operation was built with.
        return saveWithOptions(input, getOptions());
    }

    /**
     * Each call builds a fresh model factory and invoker, so nothing carries over between saves.
     * The result is cast to DocumentTree, so the invoker must produce one.
     */
    public static DocumentTree saveWithOptions(Document input, SaveOptions options) {
        ModelFactoryProvider modelFactory = new ModelFactoryProvider();
        NodeSerializerFactoryBase writers = (NodeSerializerFactoryBase) new SyncInvoker().invoke(modelFactory);
        return writers.createDocumentSaveWriter(input, options).getValue();
    }

    @Override
    protected void disposeResources(boolean disposing) {
        // Save format 8 (HTML) skips flushing and metered usage accounting.
        if (getOptions().getSaveFormat() != 8) {
            // A failed flush is ignored so that accounting and base disposal still run.
            try {
                getOutputStream().flush();
            } catch (IOException ignored) {
            }
            // Consumption is the output stream's length, read after the flush.
            getDocument().getMeteredLicenseManager().addConsumption(getOutputStream().getCount());
        }

        // Base disposal runs last, after the stream has been flushed and measured.
        super.disposeResources(disposing);
    }
}
