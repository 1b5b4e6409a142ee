package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileStream;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.exceptions.ArgumentException;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

/**
 * Represents OneNote document, its content and transformations,
 * showing all structure by nesting entities into it.
 * Additionally holds metadata info.
 */
public class Document extends CompositeNode<Page> implements INotebookChildNode {

    // region Fields
    private final Dictionary<ObjectId, PageHistory> pageHistories;

    /**
     * The accessors below read and write these through copy(), so the fields are not handed out or
     * stored by reference.
     */
    private Buffer creationTimeInternal = new Buffer();
    private Color2 colorInternal = new Color2();
    private String displayName;
    private com.aspose.note.internal.core.Guid guidInternal = new com.aspose.note.internal.core.Guid();
    private int fileFormat;
    private com.aspose.note.internal.core.Guid notebookManagementEntityGuid = new com.aspose.note.internal.core.Guid();
    private com.aspose.note.FontResolver documentContext;
    /**
     * Left null until getMeteredLicenseManager first needs it.
     */
    private com.aspose.note.StreamSizeTracker meteredLicenseManager;
    /**
     * Set by the loading code; isEncrypted reads it to tell an encrypted file from a plain one.
     */
    private boolean decryptedContent;

    private boolean automaticLayoutChangesDetectionEnabled;
    // endregion

    // region Methods

    /**
     * Verifies if document is encrypted.
     * @param filePath Name of the file to use for document.
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(String filePath, Document[] document) {
        // A null LoadOptions is replaced by defaults in loadFromStream.
        return isEncrypted(filePath, (LoadOptions) null, document);
    }

    /**
     * Verifies if document is encrypted.
     * @param filePath Name of the file to use for document.
     * @param password Password to check if passworded or encrypted
     *                 (<c>null for no password</c>)
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(String filePath, String password, Document[] document) {
        LoadOptions loadOptions = new LoadOptions();
        // A null password is allowed and means no password.
        loadOptions.setDocumentPassword(password);
        return isEncrypted(filePath, loadOptions, document);
    }

    /**
     * Verifies if document is encrypted.
     * @param filePath Name of the file to use for document.
     * @param loadOptions Options to be used with run-time document load.
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(String filePath, LoadOptions loadOptions, Document[] document) {
        // Cleared first so the caller sees null when the constructor throws.
        document[0] = null;
        try {
            document[0] = new Document(filePath, loadOptions);
        }
        catch (IncorrectPasswordException e) {
            // A wrong password means the file is encrypted; the output document stays null. Other
            // load exceptions propagate to the caller.
            return true;
        }
        // The load succeeded, so the file counts as encrypted only if its content had to be
        // decrypted.
        return document[0].hasDecryptedContent();
    }

    /**
     * Verifies if document is encrypted.
     * @param stream Input stream to get the data from.
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(InputStream stream, Document[] document) {
        return isEncrypted(stream, (LoadOptions) null, document);
    }

    /**
     * Verifies if document is encrypted.
     * @param stream Input stream to get the data from.
     * @param password Password to check if passworded or encrypted
     *                 (<c>null for no password</c>)
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(InputStream stream, String password, Document[] document) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setDocumentPassword(password);
        return isEncrypted(stream, loadOptions, document);
    }

    /**
     * Verifies if document is encrypted.
     * @param stream Input stream to get the data from.
     * @param loadOptions Options to be used with run-time document load.
     * @param document Output document. This parameter is passed uninitialized and may return
     *                  <@code null>if exceptions occur during loading.
     * @return Encryption flag.
     */
    public static boolean isEncrypted(InputStream stream, LoadOptions loadOptions, Document[] document) {
        // Cleared first so the caller sees null when the constructor throws.
        document[0] = null;
        try {
            document[0] = new Document(stream, loadOptions);
        }
        catch (IncorrectPasswordException e) {
            // A wrong password means the stream is encrypted; the output document stays null.
            return true;
        }
        return document[0].hasDecryptedContent();
    }

    /**
     * Initializes a new instance of <see cref="Document"/> class.
     */
    public Document() {
        // Every constructor passes through here, so loaded documents start from these defaults and
        // the loader overwrites what the file supplies.
        super(NodeType.Document);
        setCreationTimeInternal(Buffer.now());
        setGuid(com.aspose.note.internal.core.Guid.newGuid());
        setNotebookManagementEntityGuid(com.aspose.note.internal.core.Guid.newGuid());
        setFileFormat(FileFormat.OneNote2010);
        setColorInternal(Color2.getAutomatic());
        setAutomaticLayoutChangesDetectionEnabled(true);
        pageHistories = new Dictionary<ObjectId, PageHistory>();

        // Runs for every document, including those about to be loaded; loading then tracks the
        // stream's chunks as well.
        getMeteredLicenseManager().trackChunk();
    }

    /**
     * Initializes a new instance of <see cref="Document"/> class from file.
     * @param fileName Name of the file to use for document.
     */
    public Document(String fileName) {
        this(fileName, null);
    }

    /**
     * Initializes a new instance of <see cref="Document"/> class from file.
     * @param fileName Name of the file to use for document.
     * @param loadOptions Options to be used with run-time document load.
     */
    public Document(String fileName, LoadOptions loadOptions) {
        // Defaults must be set before loading, which may replace them.
        this();
        loadFromFile(fileName, loadOptions);
    }

    /**
     * Initializes a new instance of <see cref="Document"/> class from stream.
     * @param stream Input stream to get the data from.
     */
    public Document(InputStream stream) {
        this(stream, null);
    }

    /**
     * Initializes a new instance of <see cref="Document"/> class from stream.
     * @param stream Input stream to get the data from.
     * @param loadOptions Options to be used with run-time document load.
     */
    public Document(InputStream stream, LoadOptions loadOptions) {
        this(ByteStream.fromInputStream(stream), loadOptions);
    }

    Document(ByteStream stream, LoadOptions loadOptions) {
        this();
        loadFromStream(stream, loadOptions);
    }

    /**
     * Flag indicates if automatic detection of changes in layout should be performed.
     * Default value is <c>true</c>.
     */
    public boolean getAutomaticLayoutChangesDetectionEnabled() {
        // Set to true by the parameterless constructor.
        return automaticLayoutChangesDetectionEnabled;
    }

    public void setAutomaticLayoutChangesDetectionEnabled(boolean value) {
        automaticLayoutChangesDetectionEnabled = value;
    }

    /**
     * Gets the date/time when object has been created.
     */
    public Date getCreationTime() {
        return Buffer.toDate(getCreationTimeInternal());
    }

    Buffer getCreationTimeInternal() {
        return creationTimeInternal.copy();
    }

    /**
     * Sets the date/time when object has been created.
     */
    public void setCreationTime(Date value) {
        setCreationTimeInternal(Buffer.fromDate(value));
    }

    void setCreationTimeInternal(Buffer value) {
        creationTimeInternal = value.copy();
    }

    /**
     * Gets color of the object.
     */
    @Override
    public java.awt.Color getColor() {
        return Color2.toJavaColor(getColorInternal());
    }

    Color2 getColorInternal() {
        return colorInternal.copy();
    }

    /**
     * Sets color of the object.
     */
    public void setColor(java.awt.Color value) {
        setColorInternal(Color2.fromJavaColor(value));
    }

    void setColorInternal(Color2 value) {
        colorInternal = value.copy();
    }

    /**
     * Gets string representing the name of the object, shown in UI.
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets string representing the name of the object, shown in UI.
     */
    public void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets GUID of the object. The GUID is an instance of Guid structure used to identify an object.
     */
    @Override
    public UUID getGuid() {
        return com.aspose.note.internal.core.Guid.toUUID(getGuidInternal());
    }

    @Override
    public com.aspose.note.internal.core.Guid getGuidInternal() {
        return guidInternal.copy();
    }

    /**
     * Sets GUID of the object. The GUID is an instance of Guid structure used to identify an object.
     */
    void setGuid(com.aspose.note.internal.core.Guid value) {
        guidInternal = value.copy();
    }

    /**
     * Gets the file format (file version).
     */
    public int getFileFormat() {
        return fileFormat;
    }

    void setFileFormat(int value) {
        fileFormat = value;
    }

    com.aspose.note.internal.core.Guid getNotebookManagementEntityGuid() {
        return notebookManagementEntityGuid.copy();
    }

    void setNotebookManagementEntityGuid(com.aspose.note.internal.core.Guid value) {
        notebookManagementEntityGuid = value.copy();
    }

    @Override
    com.aspose.note.FontResolver getDocumentContext() {
        // With no context set, a new default is built on each call and not stored.
        com.aspose.note.FontResolver context = this.documentContext;
        if (context == null) {
            context = FontResolver.createDefault();
        }
        return context;
    }

    final void setDocumentContext(FontResolver value) {
        documentContext = value;
    }

    com.aspose.note.StreamSizeTracker getMeteredLicenseManager() {
        com.aspose.note.StreamSizeTracker manager = this.meteredLicenseManager;
        if (manager == null) {
            // Created once through the overridable factory and cached in the field.
            StreamSizeTracker m = getMeteredLicenseManagerInstance();
            meteredLicenseManager = m;
            manager = m;
        }
        return manager;
    }

    final void setMeteredLicenseManager(StreamSizeTracker value) {
        meteredLicenseManager = value;
    }

    final boolean hasDecryptedContent() {
        return decryptedContent;
    }

    final void setDecryptedContent(boolean value) {
        decryptedContent = value;
    }

    // endregion

    // region Overrides
    @Override
    public void accept(com.aspose.note.DocumentVisitor visitor) {
        // The start callback runs before the pages are visited by super.accept and the end
        // callback after them.
        visitor.visitDocumentStart(this);
        super.accept(visitor);
        visitor.visitDocumentEnd(this);
    }

    // endregion

    // region Methods
    /**
     * Gets history of the page using provided key.
     * @param page The page of the source document
     * @return History of the pages, corresponding to the passed page.
     */
    public PageHistory getPageHistory(Page page) {
        // Keyed by node id, so every page version sharing that id returns the same history.
        return pageHistories.get_Item(page.getNodeId());
    }
    // endregion

    // region Methods: save

    /**
     * Saves the document to the given file.
     * @param fileName The name of the file.
     */
    public void save(String fileName) throws java.io.IOException {
        DocumentExporter.save(this, fileName);
    }

    /**
     * Saves the document to the given stream.
     * @param stream The stream.
     */
    public void save(OutputStream stream) throws java.io.IOException {
        saveInternal(stream);
    }

    void saveInternal(OutputStream stream) throws java.io.IOException {
        DocumentExporter.save(this, stream);
    }

    /**
     * Saves the document into the disk, formatting the output
     * with the given format.
     * @param fileName The name of the file.
     * @param format Format of the document.
     */
    public void save(String fileName, int format) throws java.io.IOException {
        DocumentExporter.save(this, fileName, SaveOptions.fromFormat(format));
    }

    /**
     * Saves the document to the given stream.
     * @param stream The stream.
     * @param format Format of the document.
     */
    public void save(OutputStream stream, int format) throws java.io.IOException {
        // The options are also told whether the target is a FileOutputStream.
        DocumentExporter.save(this, stream, SaveOptions.fromFormat(format, stream instanceof FileOutputStream));
    }

    /**
     * Saves the document into the disk, with save options.
     * @param fileName The name of the file.
     * @param saveOptions Save options.
     */
    public void save(String fileName, SaveOptions saveOptions) throws java.io.IOException {
        DocumentExporter.save(this, fileName, saveOptions);
    }

    /**
     * Saves the document to the given stream, with save options.
     * @param stream The stream.
     * @param saveOptions Save options.
     */
    public void save(OutputStream stream, SaveOptions saveOptions) throws java.io.IOException {
        DocumentExporter.save(this, stream, saveOptions);
    }
    // endregion

    // region Methods: print

    /**
     * Prints the document with default print options.
     */
    public void print() throws javax.print.PrintException {
        print(new PrintOptions());
    }

    /**
     * Prints the document on printer with specified name
     */
    public void print(String printerName) throws javax.print.PrintException {
        print(new DocumentPrintAttributeSet(printerName));
    }

    /**
     * Prints the document with specified printer settings.
     */
    public void print(javax.print.attribute.AttributeSet printSettings) throws javax.print.PrintException {
        PrintOptions printOptions = new PrintOptions();
        printOptions.setPrinterSettings(printSettings);
        print(printOptions);
    }

    /**
     * Prints the document with specified print options.
     */
    public void print(PrintOptions printOptions) throws javax.print.PrintException {
        // A null options argument prints with defaults.
        if (printOptions == null)
            printOptions = new PrintOptions();

        DocumentExporter.print(this, printOptions);
    }

    // endregion

    // region Methods: detectLayoutChanges

    /**
     * Forces recalculation of layout changes between pages in this document.
     */
    public void detectLayoutChanges() {
        // Layout change detection is carried out as a full layout reset.
        resetLayout();
    }

    // endregion
    @Override
    void onChildAdded(Page child) {
        // Pages with the same node id are versions kept in one history. Adding the same page
        // instance twice throws.
        if (this.pageHistories.containsKey(child.getNodeId())) {
            if (this.pageHistories.get_Item(child.getNodeId()).containsItem(child)) {
                throw new ArgumentException("The page with the same key is already added.");
            }
            // This branch does not call setDocument on the added page.
            this.pageHistories.get_Item(child.getNodeId()).addItem(child);
        } else {
            // The first page for a node id starts a new history, and every page in it is attached
            // to this document.
            PageHistory pageHistory = new PageHistory(child);
            Iterator iterator = pageHistory.iterator();
            while (iterator.hasNext()) {
                ((Page) iterator.next()).setDocument(this);
            }
            this.pageHistories.addItem(child.getNodeId(), pageHistory);
        }
    }

    @Override
    void onChildRemoved(Page child) {
        // Removes the whole history for the node id, including the other versions of the page.
        this.pageHistories.removeItemByKey(child.getNodeId());
    }

    private void loadFromFile(String fileName, LoadOptions loadOptions) {
        // opened for reading
        FileStream stream = com.aspose.note.internal.io.File.open(fileName, 3, 1, 1);
        try {
            loadFromStream(stream, loadOptions);
        } finally {
            // The stream is disposed even when loading throws.
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private void loadFromStream(ByteStream stream, LoadOptions loadOptions) {
        if (loadOptions == null) loadOptions = new LoadOptions();

        // Rewinds so loading always starts at offset 0, even if the stream was already read.
        stream.seek(0L, 0);
        DocumentLoader.load(stream, this, loadOptions);
        // Rewinds again so the metering pass reads the whole stream.
        stream.seek(0L, 0);
        getMeteredLicenseManager().trackChunks(stream);
    }

    @Override
    void checkNodeToBeInserted(Page newChild) {
        // A page with no document, or one already in this document, is accepted. A page owned by
        // another document is rejected.
        if (newChild.getDocument() != null && newChild.getDocument() != this)
            throw new ArgumentException("Provided Page object belongs to the other Document object. Try to create and insert the copy of this Page object using Page.Clone()");

        super.checkNodeToBeInserted(newChild);
    }

    /**
     * Package-private and non-final, so a subclass in this package can supply a different tracker.
     */
    com.aspose.note.StreamSizeTracker getMeteredLicenseManagerInstance() {
        return new StreamSizeTracker();
    }
}
