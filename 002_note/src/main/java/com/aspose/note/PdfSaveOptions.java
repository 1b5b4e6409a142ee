package com.aspose.note;

/**
 * Represents PDF save options.
 */
public final class PdfSaveOptions extends SaveOptions {

    /**
     * Gets ImageCompression of pdf images.
     *
     * @return PdfImageCompression value.
     */
    public final int getImageCompression() {
        return imageCompression;
    }

    /**
     * Sets ImageCompression of pdf images.
     *
     * @param value PdfImageCompression value.
     */
    public final void setImageCompression(int value) {
        this.imageCompression = value;
    }

    private int imageCompression;

    /**
     * Gets JpegQuality value of pdf images.
     *
     * @return the image quality for resulting pdf document.
     */
    public final int getJpegQuality() {
        return jpegQuality;
    }

    /**
     * Sets JpegQuality value of pdf images. The value is clamped to the range from 1 to 100.
     *
     * @param value the image quality for resulting pdf document.
     */
    public final void setJpegQuality(int value) {
        // Values outside the range are clamped, for example 0 becomes 1 and 150 becomes 100.
        this.jpegQuality = Math.min(Math.max(1, value), 100);
    }

    private int jpegQuality;

    /**
     * Gets or sets settings for splitting PDF page.
     *
     * @return PageSplittingAlgorithm value
     */
    public PageSplittingAlgorithm getPageSplittingAlgorithm() {
        return pageSplittingAlgorithm;
    }

    public void setPageSplittingAlgorithm(PageSplittingAlgorithm value) {
        pageSplittingAlgorithm = value;
    }

    private PageSplittingAlgorithm pageSplittingAlgorithm;

    /**
     * Gets PageSettings property.
     *
     * @return PageSettings value.
     */
    public PageSettings getPageSettings() {
        return pageSettings;
    }

    /**
     * Sets PageSettings property.
     *
     * @param value PageSettings value.
     */
    public void setPageSettings(PageSettings value) {
        // The page settings can never be set to null.
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        pageSettings = value;
    }

    private PageSettings pageSettings;

    /**
     * Initializes a new instance of the {@link PdfSaveOptions} class.
     */
    public PdfSaveOptions() {
        super(SaveFormat.Pdf);
        setPageSettings(DefaultPageSettings.getDefaultPageSettings(com.aspose.note.internal.Resources.CultureInfo.getCurrentCulture()));
        // The splitting algorithm is built from the height of the default page settings, so
        // changing the page settings later does not update it.
        setPageSplittingAlgorithm(new KeepSolidObjectsAlgorithm(getPageSettings().getPageSize().getHeight()));
        setJpegQuality(90);
        setImageCompression(PdfImageCompression.Auto);
    }
}
