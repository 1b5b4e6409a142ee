package com.aspose.note;

/**
 * Manages all the additional saving options of HTML, EPUB document.
 */
public class HtmlSaveOptions extends SaveOptions {
    /**
     * Holds the raw int codes for the font, CSS and image export modes; setters store them without
     * validation.
     */
    private int exportFonts;
    private int exportCss;
    private int exportImages;
    private int fontFaceTypes;
    private boolean documentPerPageGeneration;
    private boolean cssPerPageGeneration;
    private ICssSavingCallback cssSavingCallback;
    private IFontSavingCallback fontSavingCallback;
    private IImageSavingCallback imageSavingCallback;
    private IPageSavingCallback pageSavingCallback;

    /**
     * Initializes a new instance of the {@link HtmlSaveOptions} class.
     */
    public HtmlSaveOptions() {
        // Passes the save format code to the base options, which own page index, page count and
        // fonts subsystem.
        super(SaveFormat.Html);
        // Integer.MAX_VALUE means no upper bound on pages, so by default every page from the page
        // index on is saved.
        this.setPageCount(Integer.MAX_VALUE);
        // Defaults: CSS code 1, fonts code 0, images code 1; deepClone starts from these before
        // copying the source values.
        this.setExportCss(ResourceExportType.ExportAsStream);
        setExportFonts(ResourceExportType.NoExport);
        setExportImages(ResourceExportType.ExportAsStream);
    }

    /**
     * Specify fonts storing options while saving a document into HTML, EPUB or CHM format.
     */
    public final int getExportFonts() {
        return this.exportFonts;
    }

    public final void setExportFonts(int value) {
        this.exportFonts = value;
    }

    /**
     * Specify CSS storing options while saving a document into HTML, EPUB or CHM format.
     */
    public final int getExportCss() {
        return this.exportCss;
    }

    public final void setExportCss(int value) {
        this.exportCss = value;
    }

    /**
     * Allows setting different images storing options while saving a document into HTML, EPUB or CHM format.
     */
    public final int getExportImages() {
        return this.exportImages;
    }

    public final void setExportImages(int value) {
        this.exportImages = value;
    }

    /**
     * Specifies which font face tags may be used while saving a document into HTML.
     */
    public final int getFontFaceTypes() {
        return this.fontFaceTypes;
    }

    public final void setFontFaceTypes(int value) {
        this.fontFaceTypes = value;
    }

    /**
     * Controls which kind of file should be created.
     * <p><strong>true</strong> - each page will be generated in separate file;</p>
     * <p><strong>false</strong> - single html file for the whole page range.</p>
     */
    public final boolean getDocumentPerPageGeneration() {
        return this.documentPerPageGeneration;
    }

    public final void setDocumentPerPageGeneration(boolean value) {
        this.documentPerPageGeneration = value;
    }

    /**
     * Controls which kind of CSS should be created.
     */
    public final boolean getCssPerPageGeneration() {
        return cssPerPageGeneration;
    }

    public final void setCssPerPageGeneration(boolean value) {
        cssPerPageGeneration = value;
    }

    /**
     * Processing callback for CSS stylesheet while saving a document into HTML, EPUB or CHM format.
     */
    public final ICssSavingCallback getCssSavingCallback() {
        return this.cssSavingCallback;
    }

    public final void setCssSavingCallback(ICssSavingCallback value) {
        this.cssSavingCallback = value;
    }

    /**
     * Processing callback for fonts while saving a document into HTML, EPUB or CHM format.
     */
    public final IFontSavingCallback getFontSavingCallback() {
        return this.fontSavingCallback;
    }

    public final void setFontSavingCallback(IFontSavingCallback value) {
        this.fontSavingCallback = value;
    }

    /**
     * Processing callback for images while saving a document into HTML, EPUB or CHM format.
     */
    public final IImageSavingCallback getImageSavingCallback() {
        return this.imageSavingCallback;
    }

    public final void setImageSavingCallback(IImageSavingCallback value) {
        this.imageSavingCallback = value;
    }

    /**
     * Processing callback for pages of a document while saving into HTML, EPUB or CHM format.
     * Provides possibility to custom process of a HTML file of a page and the current page.
     */
    public final IPageSavingCallback getPageSavingCallback() {
        return this.pageSavingCallback;
    }

    public final void setPageSavingCallback(IPageSavingCallback value) {
        this.pageSavingCallback = value;
    }

    /**
     * Copies every option into a new instance, including page range and fonts subsystem. Callbacks
     * are shared by reference, not cloned.
     */
    final HtmlSaveOptions deepClone() {
        HtmlSaveOptions recipient = new HtmlSaveOptions();
        recipient.setPageCount(this.getPageCount());
        recipient.setPageIndex(this.getPageIndex());
        recipient.setExportImages(this.getExportImages());
        recipient.setExportFonts(this.getExportFonts());
        recipient.setExportCss(this.getExportCss());
        recipient.setFontSavingCallback(this.getFontSavingCallback());
        recipient.setImageSavingCallback(this.getImageSavingCallback());
        recipient.setCssSavingCallback(this.getCssSavingCallback());
        recipient.setFontFaceTypes(this.getFontFaceTypes());
        recipient.setDocumentPerPageGeneration(this.getDocumentPerPageGeneration());
        recipient.setPageSavingCallback(this.getPageSavingCallback());
        recipient.setCssPerPageGeneration(this.getCssPerPageGeneration());
        recipient.setFontsSubsystem(this.getFontsSubsystem());
        return recipient;
    }

    /**
     * Builds the options for the internal HTML writer. Page index and page count are not passed
     * here, so the page range must be applied by the caller.
     */
    final com.aspose.note.internal.html.HtmlSaveOptions toHtml5BuilderOptions(Document document) {
        // Wraps the user callbacks with the document so the internal writer can report events
        // against it; any callback may be null.
        HtmlSavingCallbacks callbacks = new HtmlSavingCallbacks(document,
                this.getCssSavingCallback(),
                this.getFontSavingCallback(),
                this.getImageSavingCallback(),
                this.getPageSavingCallback());
        com.aspose.note.internal.html.HtmlSaveOptions recipient = new com.aspose.note.internal.html.HtmlSaveOptions();
        recipient.setExportCss(this.getExportCss());
        recipient.setExportFonts(this.getExportFonts());
        recipient.setExportImages(this.getExportImages());
        recipient.setFontFaceTypes(this.getFontFaceTypes());
        recipient.setCssCallback(callbacks.asCssCallback());
        recipient.setFontCallback(callbacks.asFontCallback());
        recipient.setImageCallback(callbacks.asImageCallback());
        recipient.setPageCallback(callbacks.asPageCallback());
        recipient.setDocumentPerPageGeneration(this.getDocumentPerPageGeneration());
        recipient.setCssPerPageGeneration(this.getCssPerPageGeneration());
        return recipient;
    }
}
