package com.aspose.note;

/**
 * Number to String converter.
 */
abstract class NumberFormatter {
    /**
     * Format number.
     *
     * @param number Number for formatting.
     * @return Formatted String.
     */
    public abstract String formatNumber(final int number);
}
