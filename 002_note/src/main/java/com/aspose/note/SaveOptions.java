/*
 * Holds the settings shared by every save format: output format, page range and fonts subsystem.
 * The static fromFormat methods map a SaveFormat value to its concrete options subclass.
 */
package com.aspose.note;

import com.aspose.note.fonts.FontsSubsystem;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.core.StringFormatter;

/**
 * Determines settings for saving the document.
 */
public abstract class SaveOptions {
    /**
     * Gets or sets the first page to be saved.
     */
    private int pageIndex;

    /**
     * Gets or sets the number of pages to be saved.
     */
    private int pageCount;

    /**
     * Gets or sets the output format.
     */
    private int saveFormat;

    public int getSaveFormat() {
        return this.saveFormat;
    }

    protected void setSaveFormat(int value) {
        this.saveFormat = value;
    }

    private FontsSubsystem fontsSubsystem;

    public final FontsSubsystem getFontsSubsystem() {
        return this.fontsSubsystem;
    }

    public final void setFontsSubsystem(FontsSubsystem value) {
        this.fontsSubsystem = value;
    }

    /**
     * Page count starts at Integer.MAX_VALUE and page index at 0, so without setters the range
     * begins at the first page with no practical upper count.
     */
    protected SaveOptions(int saveFormat) {
        this.setSaveFormat(saveFormat);
        this.setPageCount(Integer.MAX_VALUE);
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * Only negative values are rejected; there is no check against the document's page count here.
     */
    public final void setPageIndex(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("PageIndex MUST BE non-negative");
        }

        this.pageIndex = value;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final void setPageCount(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("PageCount MUST BE non-negative");
        }
        this.pageCount = value;
    }

    /**
     * The five raster formats share ImageSaveOptions with the format passed through. PDF and One
     * map to their own classes without an argument. Any other value, including SaveFormat.Invalid
     * (-1), throws an unsupported-format exception naming the value.
     */
    static SaveOptions fromFormat(int format, boolean exportToFile) {
        switch (format) {
            case SaveFormat.Png:
            case SaveFormat.Bmp:
            case SaveFormat.Jpeg:
            case SaveFormat.Gif:
            case SaveFormat.Tiff:
                return new ImageSaveOptions(format);
            case SaveFormat.Pdf:
                return new PdfSaveOptions();
            case SaveFormat.One:
                return new OneSaveOptions();
            case SaveFormat.Html:
                // When exporting to a file, HTML options embed both CSS and images in the output.
                // Otherwise the HtmlSaveOptions defaults are kept.
                if (exportToFile) {
                    HtmlSaveOptions options = new HtmlSaveOptions();
                    options.setExportCss(ResourceExportType.ExportEmbedded);
                    options.setExportImages(ResourceExportType.ExportEmbedded);

                    return options;
                }

                return new HtmlSaveOptions();
            default:
                throw ExceptionFactory.newUnsupportedSaveFormat(StringFormatter.format(CultureInfo.getInvariantCulture(), "Unsupported save format: {0}.", new Object[]{Casts.box(Integer.valueOf(format))}));
        }
    }

    /**
     * Defaults exportToFile to true, so HTML gets embedded CSS and images.
     */
    static SaveOptions fromFormat(int format) {
        return fromFormat(format, true);
    }
}
