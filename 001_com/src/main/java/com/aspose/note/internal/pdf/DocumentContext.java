/*
 * Holds the per-document state shared by a PdfWriter and the objects it builds: an object id
 * counter, the options, a graphics-state cache and a validator. Most getters do not keep their own
 * copy but ask the writer each time, so they return whatever the writer holds at the moment of the
 * call.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.contentstream.GraphicsStateWriter;
import com.aspose.note.internal.encryption.EncryptionHandler;
import com.aspose.note.internal.foundation.TextProperties;
import com.aspose.note.internal.forms.AcroForm;

public class DocumentContext
{
    /**
     * Starts at 0 and only grows; nextId pre-increments it, so the first id handed out is 1, then
     * 2, and so on.
     */
    private int idCounter;
    private final PdfWriter writer;
    private final GraphicsStateWriter cache;
    private final PdfOptions options;
    private DrPenValidator tracker;

    public DocumentContext(PdfWriter writer, PdfOptions options)
    {
        this.writer = writer;
        // The cache gets a reference to this context.
        this.cache = new GraphicsStateWriter(this);
        this.options = options;
        this.tracker = new DrPenValidator();
    }

    public int nextId()
    {
        return ++this.idCounter;
    }

    public PdfOptions getOptions()
    {
        return this.options;
    }

    public ResourceManager getPageResources()
    {
        return this.writer.getPageResources();
    }

    public PageTree getPageTree()
    {
        return this.writer.getPageTree();
    }

    public ResourceRegistry getResources()
    {
        return this.writer.getResources();
    }

    public PdfOutline getOutlines()
    {
        return this.writer.getOutlines();
    }

    public TextProperties getDocumentInfo()
    {
        return this.writer.getDocumentInfo();
    }

    public AcroForm getAcroForm()
    {
        return this.writer.getAcroForm();
    }

    /**
     * Returns null until the writer has created its encryption handler, which happens on the first
     * page or at close.
     */
    public EncryptionHandler getEncryption()
    {
        return this.writer.getEncryption();
    }

    public GraphicsStateWriter getCache()
    {
        return this.cache;
    }

    public boolean isPdfA()
    {
        return this.options.isPdfA();
    }

    public PdfWriter getWriter()
    {
        return this.writer;
    }

    public DrPenValidator getTracker()
    {
        return this.tracker;
    }
}
