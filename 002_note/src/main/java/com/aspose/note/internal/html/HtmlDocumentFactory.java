package com.aspose.note.internal.html;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.TrackerSet;
import com.aspose.note.internal.fixed2float.ConversionOptions;
import com.aspose.note.internal.fixed2float.FixedToFloatConverter;
import com.aspose.note.internal.lang.EnumHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.output.DocumentOptions;
import com.aspose.note.internal.output.HtmlDocumentWriter;
import com.aspose.note.internal.htmlexport.HtmlPageWriter;
import com.aspose.note.internal.output.WriterOptions;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.io.OutputStream;
import java.util.List;

/**
 * Builds the HTML writer that matches the document type in the options.
 */
public class HtmlDocumentFactory {
    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options Options of saving created document. \~russian
     * @param stream  Output stream for writing the document. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, OutputStream stream) {
        return create(options, stream, StringFormatter.EMPTY, null);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options  Options of saving created document. \~russian
     * @param filename Target output file path. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, String filename) {
        return create(options, filename, StringFormatter.EMPTY, null);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options Options of saving created document. \~russian
     * @param stream  Output stream for writing the document. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, OutputStream stream, String id) {
        return create(options, stream, id, null);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options  Options of saving created document. \~russian
     * @param filename Target output file path. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, String filename, String id) {
        return create(options, filename, id, null);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options Options of saving created document. \~russian
     * @param stream  Output stream for writing the document. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, OutputStream stream, String id, TrackerSet trackerSet) {
        // The null trackerSet passed in by the shorter overloads is stored unchanged.
        WriterOptions writerOptions = new WriterOptions(options, stream);
        writerOptions.setIdPrefix(id);
        writerOptions.setTrackerSet(trackerSet);
        return create(writerOptions);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options  Options of saving created document. \~russian
     * @param filename Target output file path. \~english
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(DocumentOptions options, String filename, String id, TrackerSet trackerSet) {
        WriterOptions writerOptions = new WriterOptions(options, filename);
        writerOptions.setIdPrefix(id);
        writerOptions.setTrackerSet(trackerSet);
        return create(writerOptions);
    }

    /**
     * \~english Creates an instance of the appropriate created document format derived from HtmlPageWriter
     * class. \~russian Создает экземпляр в соответствии с типом выходного документа производный от класса
     * HtmlPageWriter. \~english
     *
     * @param options Options of saving created document. \~russian
     * @return Instance of the document writer.
     */
    public static HtmlPageWriter create(WriterOptions options) {
        // Type 0 gives an XHTML writer and type 1 a plain HTML writer. Any other type throws
        // NotSupportedException.
        switch (options.getDocumentType()) {
            case 0:
                return new XhtmlDocumentWriter(options);
            case 1:
                return new HtmlDocumentWriter(options);
            default:
                throw new NotSupportedException(StringFormatter.format("Document type '{0}' is not supported.",
                        new Object[]{EnumHelper.getName(DocumentType.class, options.getDocumentType())}));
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
        // Unlike HtmlSaver, this save also applies the style settings and the page numbers.
        HtmlPageWriter writer = HtmlDocumentFactory.create(options, filename, StringFormatter.EMPTY, trackerSet);
        try {
            FixedToFloatConverter fixedToFloatSequence = new FixedToFloatConverter();
            ConversionOptions conversionOptions = new ConversionOptions();
            conversionOptions.setLayoutMode(options.isFixedLayout() ? 0 : 1);
            conversionOptions.setMergeText(true);
            // Page settings apply only when the export type is not 8 and no page selection is set;
            // otherwise they are null.
            conversionOptions.setPageSettings(
                (options.getExportType() != 8) && (options.getPageSelection() == null || options.getPageSelection().size() <= 0)
                    ? options.getPageSettings()
                    : null);
            conversionOptions.setConversionLevel(1);
            conversionOptions.setTextSettings(options.getTextSettings());
            conversionOptions.setTableSettings(options.getTableSettings());
            conversionOptions.setListSettings(options.getListSettings());
            conversionOptions.setCssSettings(options.getCssSettings());
            conversionOptions.setImageSettings(options.getImageSettings());
            conversionOptions.setLinkSettings(options.getLinkSettings());
            conversionOptions.setSinglePage(options.isSinglePage());
            conversionOptions.setFlowLayout(!options.isFixedLayout() && !options.isSinglePage());
            conversionOptions.setStyleSettings(options.getStyleSettings());
            // Page numbers from the options are copied only when the conversion options have none
            // of their own and the options list is non-empty.
            if ((conversionOptions.getPageNumbers() == null || conversionOptions.getPageNumbers().size() == 0) && options.getPageNumbers() != null &&
                options.getPageNumbers().size() > 0) {
                conversionOptions.setPageNumbers(options.getPageNumbers());
            }

            fixedToFloatSequence.convert(paged, writer, conversionOptions);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Only export modes 0 and 2 are accepted. Any other value throws IllegalArgumentException
     * naming the parameter.
     */
    private static void validateExportMode(int value, String parameterName) {
        if (value != 2 && value != 0) {
            throw new IllegalArgumentException(StringFormatter.format(
                "Inconsistent export option for {0}. It should be {1} either {2}",
                new Object[]{parameterName,
                    EnumHelper.getName(ExportMode.class, 0L),
                    EnumHelper.getName(ExportMode.class, 2L)}));
        }
    }
}
