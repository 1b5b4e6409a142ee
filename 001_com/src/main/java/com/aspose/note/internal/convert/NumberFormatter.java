package com.aspose.note.internal.convert;

/**
 * Hex text of an int (8 upper-case digits, as format "X8").
 */
public class NumberFormatter {
    protected NumberFormatter() {
    }

    public static String toHex(int value) {
        return StringHelper.formatNumber(value, "X8", null);
    }
}
