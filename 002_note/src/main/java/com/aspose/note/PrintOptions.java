/*
 * Carries the settings for printing a document: a printer attribute set, a document name, a
 * resolution and a page splitting algorithm. All of them are plain properties with no checks, and
 * the constructor fills in their defaults.
 */
package com.aspose.note;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;

/**
 * Represents options for printing a document.
 */
public class PrintOptions {
    public AttributeSet getPrinterSettings() {
        return printerSettings;
    }

    public void setPrinterSettings(AttributeSet value) {
        printerSettings = value;
    }

    private AttributeSet printerSettings;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        documentName = value;
    }

    private String documentName;

    public float getResolution() {
        return resolution;
    }

    public void setResolution(float value) {
        resolution = value;
    }

    private float resolution;

    /**
     * Gets or sets pageSplittingAlgorithm.
     *
     * @return The PageSplittingAlgorithm.
     */
    public PageSplittingAlgorithm getPageSplittingAlgorithm() {
        return pageSplittingAlgorithm;
    }

    public void setPageSplittingAlgorithm(PageSplittingAlgorithm value) {
        pageSplittingAlgorithm = value;
    }

    private PageSplittingAlgorithm pageSplittingAlgorithm;

    public PrintOptions() {
        float defaultResolution = 96.0f;
        setResolution(96);
        // The double-brace initializer builds an anonymous HashPrintRequestAttributeSet holding
        // one PageRanges, which covers every page number from 1 up to Integer.MAX_VALUE - 1.
        setPrinterSettings(new HashPrintRequestAttributeSet() {{
            add(new PageRanges(1, Integer.MAX_VALUE - 1));
        }});
        // Uses the no-argument KeepSolidObjectsAlgorithm, whereas PdfSaveOptions passes the page
        // height.
        setPageSplittingAlgorithm(new KeepSolidObjectsAlgorithm());
    }
}
