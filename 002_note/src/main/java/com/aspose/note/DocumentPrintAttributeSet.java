/*
 * Print attribute set that stores printer settings as standard javax.print attributes in a
 * HashAttributeSet. Each setter adds one attribute, and adding one whose category is already
 * present replaces it, so a later call overrides an earlier one. Every new set starts with a copy
 * count (one by default) and a page range from 1 to Integer.MAX_VALUE.
 */
package com.aspose.note;

import java.util.Locale;

import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

public final class DocumentPrintAttributeSet extends HashAttributeSet {
    public DocumentPrintAttributeSet(int countCopies) {
        setCopies(countCopies);
        setPrintRange(1, Integer.MAX_VALUE);
    }

    public DocumentPrintAttributeSet(String printerName, int countCopies) {
        this(countCopies);
        setPrinterName(printerName);
    }

    public DocumentPrintAttributeSet(String printerName) {
        this(printerName, 1);
    }

    public DocumentPrintAttributeSet() {
        this(1);
    }

    public void setCollate(boolean collate) {
        if (collate) {
            super.add(SheetCollate.COLLATED);
        }
        else {
            super.add(SheetCollate.UNCOLLATED);
        }
    }

    public int getCopies() {
        // Every constructor adds a Copies attribute, so a value is present unless it has been
        // removed.
        return ((Copies)super.get(Copies.class)).getValue();
    }

    public void setCopies(int copies) {
        super.add(new Copies(copies));
    }

    public void setDuplex(boolean duplex) {
        if (duplex) {
            super.add(Sides.DUPLEX);
        }
        else {
            super.add(Sides.ONE_SIDED);
        }
    }

    public String getPrinterName() {
        // Returns an empty string when no printer name was set, as with the count-only and
        // no-argument constructors.
        return super.containsKey(PrinterName.class) ?
                ((PrinterName)super.get(PrinterName.class)).getValue() : "";
    }

    public void setPrinterName(String printerName, Locale locale) {
        super.add(new PrinterName(printerName, locale));
    }

    public void setPrinterName(String printerName) {
        // A null locale is passed, so PrinterName falls back to the default locale.
        setPrinterName(printerName, null);
    }

    public boolean getLandscape() {
        // True only when LANDSCAPE is the stored orientation; when no orientation has been set, it
        // returns false.
        return super.containsValue(OrientationRequested.LANDSCAPE);
    }

    public void setLandscape(boolean value) {
        if (value) {
            super.add(OrientationRequested.LANDSCAPE);
        }
        else {
            super.add(OrientationRequested.PORTRAIT);
        }
    }

    public void setPrintRange(int startPage, int endPage) {
        // Pages are 1-based. PageRanges throws IllegalArgumentException if the start is below 1 or
        // the end comes before the start.
        super.add(new PageRanges(startPage, endPage));
    }

    public void setPrintRange(int page) {
        super.add(new PageRanges(page));
    }
}
