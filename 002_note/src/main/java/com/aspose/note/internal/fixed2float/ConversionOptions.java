package com.aspose.note.internal.fixed2float;

import java.util.List;

/**
 * Settings of a fixed-to-flow conversion, as the HTML savers fill them from their document options.
 * The page numbers (1-based) choose the pages converted; none means all pages.
 */
public class ConversionOptions {
    private int layoutMode;
    private boolean mergeText;
    private int conversionLevel;
    private Object imageSettings;
    private Object fontSettings;
    private Object cssSettings;
    private Object pageSettings;
    private Object textSettings;
    private Object tableSettings;
    private Object listSettings;
    private Object linkSettings;
    private Object styleSettings;
    private boolean singlePage;
    private boolean flowLayout;
    private List<Integer> pageNumbers;

    /**
     * 0 fixed layout, 1 flow layout.
     */
    public void setLayoutMode(int value) {
        layoutMode = value;
    }

    public void setMergeText(boolean value) {
        mergeText = value;
    }

    public void setConversionLevel(int value) {
        conversionLevel = value;
    }

    public void setImageSettings(Object value) {
        imageSettings = value;
    }

    public void setFontSettings(Object value) {
        fontSettings = value;
    }

    public void setCssSettings(Object value) {
        cssSettings = value;
    }

    public void setPageSettings(Object value) {
        pageSettings = value;
    }

    public void setTextSettings(Object value) {
        textSettings = value;
    }

    public void setTableSettings(Object value) {
        tableSettings = value;
    }

    public void setListSettings(Object value) {
        listSettings = value;
    }

    public void setLinkSettings(Object value) {
        linkSettings = value;
    }

    public void setStyleSettings(Object value) {
        styleSettings = value;
    }

    public void setSinglePage(boolean value) {
        singlePage = value;
    }

    public void setFlowLayout(boolean value) {
        flowLayout = value;
    }

    public List<Integer> getPageNumbers() {
        return pageNumbers;
    }

    /**
     * Kept as given. Null entries and out-of-range numbers are dropped only when pages are
     * selected.
     */
    public void setPageNumbers(List<Integer> value) {
        pageNumbers = value;
    }
}
