/*
 * Streams a PDF file in a fixed order: init writes the header, each page is written between
 * beginPage and endPage, and close appends the remaining objects, the cross-reference table, the
 * trailer and "%%EOF". Only one page can be open at a time. When encryption is on, the encryption
 * dictionary is written once, either when the first page starts or at close if no page was ever
 * started. The file id is hashed once and reused both by the encryption handler and in the trailer
 * /ID.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.crypto.HashProvider;
import com.aspose.note.internal.encryption.EncryptionHandler;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.formatting.NumberFormatter;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.foundation.TextProperties;
import com.aspose.note.internal.forms.AcroForm;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class PdfWriter
{
    /**
     * Set at the end of close so that a second call returns at once.
     */
    private boolean closed;
    private PdfDictionaryWriter stream;
    /**
     * True only for the file-name constructor; close closes the stream only in that case.
     */
    private boolean ownsStream;
    private TextProperties documentInfo = new TextProperties();
    private byte[] fileId;
    private PdfInfo infoDict;
    private DocumentCatalog catalog;
    /**
     * Null between pages; beginPage needs it to be null and endPage needs it to be set.
     */
    private PageWriter currentPage;
    private DocumentContext context;
    private ResourceRegistry resources;
    private EncryptionHandler encryption;

    public PdfWriter(String fileName, PdfOptions options)
    {
        CommonUtils.checkNotNull(fileName, "fileName");
        this.init(FileSystem.createFile(fileName), options, true);
    }

    public PdfWriter(ByteStream stream, PdfOptions options)
    {
        this.init(stream, options, false);
    }

    public PdfWriter(PdfOptions options)
    {
        // Output goes to a new memory stream, which can be read back through getStream.
        this(new MemoryStream(), options);
    }

    public void close()
    {
        if (this.closed)
        {
            return;
        }
        // If no page was ever started, initEncryption never ran, so the dictionary is written
        // here; the trailer's /Encrypt entry needs its reference.
        if (this.context.getOptions().hasEncryption() && this.encryption == null)
        {
            this.encryption = new EncryptionHandler(this.context, this.computeFileId());
            this.encryption.write(this.stream);
        }
        // Resources, info and catalog are written before the cross-reference table so that it can
        // list them.
        this.resources.writeAll(this.stream);
        this.infoDict.write(this.stream);
        this.catalog.write(this.stream);
        // The cross-reference table goes just before "trailer"; its position is what startxref
        // receives.
        this.writeTrailer(this.stream.writeCrossReferenceTable());
        this.stream.writeLine("%%EOF");
        if (this.ownsStream)
        {
            this.stream.close();
        }
        this.closed = true;
    }

    public void beginPage(float width, float height)
    {
        if (this.currentPage != null)
        {
            throw new InvalidOperationException("Cannot start a new page while another page is not finished.");
        }
        // The page is added to the page tree before initEncryption runs, so the page count is
        // already 1 when the first page starts.
        this.currentPage = new PageWriter(this.context, width, height);
        this.catalog.getPages().addKid(this.currentPage.getReference());
        this.initEncryption();
        this.onPageStarted();
    }

    public void beginPage(LayoutSize size)
    {
        this.beginPage(size.getWidth(), size.getHeight());
    }

    public void endPage()
    {
        if (this.currentPage == null)
        {
            throw new InvalidOperationException("No page to end.");
        }
        // The page is finished, written and then cleared, so the next beginPage is allowed.
        this.currentPage.finish();
        this.currentPage.write(this.stream);
        this.currentPage = null;
    }

    // The encryption dictionary is written once, when the first page starts.
    private void initEncryption()
    {
        if (!this.context.getOptions().hasEncryption())
        {
            return;
        }
        // Pages are added before this check, so the count is 1 only on the first beginPage; on the
        // second page the count is 2 and nothing is written again.
        if (this.catalog.getPages().getCount() != 1)
        {
            return;
        }
        this.encryption = new EncryptionHandler(this.context, this.computeFileId());
        this.encryption.write(this.stream);
    }

    private void onPageStarted()
    {
    }

    private void init(ByteStream stream, PdfOptions options, boolean ownsStream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        // Options are validated before any writer state is built, so invalid options leave no
        // half-built writer.
        options.validate();

        this.ownsStream = ownsStream;
        this.context = new DocumentContext(this, options);
        this.stream = new PdfDictionaryWriter(stream);
        this.resources = new ResourceRegistry();
        this.infoDict = new PdfInfo(this.context);
        this.catalog = new DocumentCatalog(this.context);

        // PDF/A output gets a 1.4 header and a binary-marker comment line; other output gets a
        // plain 1.5 header.
        if (this.context.isPdfA())
        {
            this.stream.writeLine("%PDF-1.4");
            // Comment line with high-bit bytes that marks the file as binary
            this.stream.writeRawByte((byte)0x25);
            this.stream.writeRawByte((byte)0xc8);
            this.stream.writeRawByte((byte)0xc9);
            this.stream.writeRawByte((byte)0xca);
            this.stream.writeRawByte((byte)0xcb);
            this.stream.writeLine("");
        }
        else
        {
            this.stream.writeLine("%PDF-1.5");
        }
    }

    private void writeTrailer(int xrefOffset)
    {
        this.stream.writeLine("trailer");

        this.stream.beginDictionary();
        // /Size is the object count taken from the dictionary writer once every object has been
        // written.
        this.stream.writeIntEntry("/Size", this.stream.getObjectCount());
        this.stream.writeEntry("/Info", this.infoDict.getReference());
        this.stream.writeEntry("/Root", this.catalog.getReference());

        if (this.context.getOptions().hasEncryption())
        {
            // Under encryption this handler is never null here, because close creates it before
            // calling writeTrailer if no page did.
            this.stream.writeEntry("/Encrypt", this.encryption.getReference());
        }

        if (this.context.isPdfA() || this.context.getOptions().hasEncryption())
        {
            // The {0} placeholder appears twice, so both entries of the /ID array hold the same
            // hex string of the hash.
            this.stream.writeEntry("/ID", StringHelper.format("[<{0}><{0}>]", new Object[]{CommonUtils.toHexString(this.computeFileId())}));
        }

        this.stream.endDictionary();
        this.stream.writeNewLine();
        this.stream.writeLine("startxref");
        // The byte offset returned by writeCrossReferenceTable is written in decimal after
        // startxref.
        this.stream.writeLine(NumberFormatter.formatInt(xrefOffset));
    }

    // The file identifier is a hash over the document information, computed once.
    private byte[] computeFileId()
    {
        if (this.fileId != null)
        {
            return this.fileId;
        }

        // Eight properties are joined with "/"; the last two are the tick counts of the line
        // spacing and the indentation, written as long integers.
        String info = StringHelper.format(
                "{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}",
                new Object[]{
                this.documentInfo.getComplexScriptFont(),
                this.documentInfo.getSymbolFont(),
                this.documentInfo.getBidiFont(),
                this.documentInfo.getAsciiFont(),
                this.documentInfo.getHAnsiFont(),
                this.documentInfo.getEastAsiaFont(),
                NumberFormatter.formatLong(this.documentInfo.getLineSpacing().getTicks()),
                NumberFormatter.formatLong(this.documentInfo.getIndentation().getTicks())
                }
        );

        // The string is turned into bytes with the default encoding and then hashed; the result is
        // cached in fileId.
        this.fileId = new HashProvider().computeHash(Encoding.getDefault().getBytes(info));
        return this.fileId;
    }

    public ByteStream getStream()
    {
        return this.stream.getOutput();
    }

    public TextProperties getDocumentInfo()
    {
        return this.documentInfo;
    }

    public void setDocumentInfo(TextProperties value)
    {
        // Once fileId has been computed, changing the info here no longer changes the id, because
        // the cached hash is returned.
        this.documentInfo = value;
    }

    public EncryptionHandler getEncryption()
    {
        return this.encryption;
    }

    public DocumentContext getContext()
    {
        return this.context;
    }

    /**
     * The page layout and page mode accessors read and write the catalog's page layout and page
     * mode values.
     */
    public int getPageLayout()
    {
        return this.catalog.getPageLayout();
    }

    public void setPageLayout(int value)
    {
        this.catalog.setPageLayout(value);
    }

    public int getPageMode()
    {
        return this.catalog.getPageMode();
    }

    public void setPageMode(int value)
    {
        this.catalog.setPageMode(value);
    }

    public AcroForm getAcroForm()
    {
        return this.catalog.getAcroForm();
    }

    /**
     * The size of the page being written.
     */
    public LayoutSize getPageSize()
    {
        // This reads currentPage, which is null outside a beginPage/endPage pair, so it should
        // only be called while a page is open.
        return new LayoutSize(this.currentPage.getWidth(), this.currentPage.getHeight());
    }

    public PageWriter getCurrentPage()
    {
        return this.currentPage;
    }

    public ResourceManager getPageResources()
    {
        // These are the page tree's shared resources, not resources held by the current page.
        return this.getPageTree().getResources();
    }

    public ResourceRegistry getResources()
    {
        return this.resources;
    }

    public PdfOutline getOutlines()
    {
        return this.catalog.getOutlines();
    }

    public PageTree getPageTree()
    {
        return this.catalog.getPages();
    }

    public ViewerPreferences getViewerPreferences()
    {
        return this.catalog.getViewerPreferences();
    }
}
