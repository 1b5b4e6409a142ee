package com.aspose.note.internal.html;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.TrackerSet;
import com.aspose.note.internal.fixed2float.ConversionOptions;
import com.aspose.note.internal.fixed2float.FixedToFloatConverter;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.output.DocumentOptions;
import com.aspose.note.internal.output.FileDocumentWriter;
import com.aspose.note.internal.output.FileTarget;
import com.aspose.note.internal.htmlexport.HtmlPageWriter;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.List;

/**
 * Provides methods that save documents in various format.
 *
 */
public class HtmlSaver {
    /**
     * Saves HTML document.
     *
     * @param stream  Output stream.
     * @param options Save options.
     * @param paged   Pages to save.
     */
    public static void save(OutputStream stream, DocumentOptions options, List<Page> paged) {
        // Calls the TrackerSet overload, which uses an empty id prefix.
        save(stream, options, paged, (TrackerSet) null);
    }

    /**
     * Saves HTML document.
     *
     * @param stream  Output stream.
     * @param options Save options.
     * @param paged   Pages to save.
     * @param id      Identifier passed to the document writer.
     */
    public static void save(OutputStream stream, DocumentOptions options, List<Page> paged, String id, TrackerSet trackerSet) {
        // Unlike the filename overload, this one forwards only image, font and CSS settings; the
        // page, text, table, list and link settings are not applied.
        HtmlPageWriter writer = HtmlDocumentFactory.create(options, stream, id, trackerSet);
        try {
            FixedToFloatConverter fixedToFloatSequence = new FixedToFloatConverter();
            ConversionOptions conversionOptions = new ConversionOptions();
            // Fixed layout maps to layout mode 0, and flow layout to mode 1.
            conversionOptions.setLayoutMode(options.isFixedLayout()
                ? 0
                : 1);
            conversionOptions.setMergeText(true);
            conversionOptions.setConversionLevel(1);
            conversionOptions.setImageSettings(options.getImageSettings());
            conversionOptions.setFontSettings(options.getFontSettings());
            conversionOptions.setCssSettings(options.getCssSettings());
            fixedToFloatSequence.convert(paged, writer, conversionOptions);
        } finally {
            // The writer is disposed even when conversion throws.
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Saves HTML document.
     *
     * @param filename Path to file.
     * @param options  Save options.
     * @param paged    Pages to save.
     */
    public static void save(String filename, DocumentOptions options, List<Page> paged) {
        save(filename, options, paged, (TrackerSet) null);
    }

    /**
     * Saves HTML document.
     *
     * @param stream     Output stream.
     * @param options    Save options.
     * @param paged      Pages to save.
     * @param trackerSet Tracker set.
     */
    public static void save(OutputStream stream, DocumentOptions options, List<Page> paged, TrackerSet trackerSet) {
        // Same as the id overload, with an empty id prefix.
        HtmlPageWriter writer = HtmlDocumentFactory.create(options, stream, StringFormatter.EMPTY, trackerSet);
        try {
            FixedToFloatConverter fixedToFloatSequence = new FixedToFloatConverter();
            ConversionOptions conversionOptions = new ConversionOptions();
            conversionOptions.setLayoutMode(options.isFixedLayout()
                ? 0
                : 1);
            conversionOptions.setMergeText(true);
            conversionOptions.setConversionLevel(1);
            conversionOptions.setImageSettings(options.getImageSettings());
            conversionOptions.setFontSettings(options.getFontSettings());
            conversionOptions.setCssSettings(options.getCssSettings());
            fixedToFloatSequence.convert(paged, writer, conversionOptions);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }


    /**
     * Saves HTML document.
     *
     * @param filename   Path to file.
     * @param options    Save options.
     * @param paged      Pages to save.
     * @param trackerSet Tracker set.
     */
    public static void save(String filename, DocumentOptions options, List<Page> paged, TrackerSet trackerSet) {
        HtmlPageWriter writer = HtmlDocumentFactory.create(options, filename, StringFormatter.EMPTY, trackerSet);
        try {
            FixedToFloatConverter fixedToFloatSequence = new FixedToFloatConverter();
            ConversionOptions conversionOptions = new ConversionOptions();
            // Flow layout is used only when the layout is neither fixed nor single-page.
            conversionOptions.setLayoutMode(options.isFixedLayout() ? 0 : 1);
            conversionOptions.setMergeText(true);
            conversionOptions.setPageSettings(options.getPageSettings());
            conversionOptions.setConversionLevel(1);
            conversionOptions.setTextSettings(options.getTextSettings());
            conversionOptions.setTableSettings(options.getTableSettings());
            conversionOptions.setListSettings(options.getListSettings());
            conversionOptions.setCssSettings(options.getCssSettings());
            conversionOptions.setImageSettings(options.getImageSettings());
            conversionOptions.setLinkSettings(options.getLinkSettings());
            conversionOptions.setSinglePage(options.isSinglePage());
            conversionOptions.setFlowLayout(!options.isFixedLayout() && !options.isSinglePage());
            conversionOptions.setFontSettings(options.getFontSettings());
            fixedToFloatSequence.convert(paged, writer, conversionOptions);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Saves HTML document.
     *
     * @param filename Path to file.
     * @param paged    Pages to save.
     * @throws FileNotFoundException Failed to open specified file for writing.
     */
    public static void save(String filename, List<Page> paged) throws FileNotFoundException {
        save(filename, paged, (TrackerSet) null);
    }

    /**
     * Saves HTML document.
     *
     * @param filename   Path to file.
     * @param paged      Pages to save.
     * @param trackerSet Tracker set.
     * @throws FileNotFoundException Failed to open specified file for writing.
     */
    public static void save(String filename, List<Page> paged, TrackerSet trackerSet) throws FileNotFoundException {
        HtmlSaveOptions writerOptions = new HtmlSaveOptions();
        // Uses the default HtmlSaveOptions and the converter's default options, so no settings are
        // forwarded.
        FileDocumentWriter writer = new FileDocumentWriter(new FileTarget(writerOptions, filename), trackerSet);
        try {
            FixedToFloatConverter converter = new FixedToFloatConverter();
            converter.convert(paged, writer);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }
}
