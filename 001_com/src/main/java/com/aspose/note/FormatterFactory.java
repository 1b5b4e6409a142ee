package com.aspose.note;

/**
 * Creates formatters for each enumeration value.
 */
class FormatterFactory {
    /**
     * Singleton instance.
     */
    private static final FormatterFactory instance = new FormatterFactory();

    private FormatterFactory() {
    }

    /**
     * Returns singleton instance.
     *
     * @return Instance.
     */
    public static FormatterFactory getInstance() {
        return instance;
    }

    /**
     * Returns corresponding formatter.
     *
     * @param style Value enumerator.
     * @return Formatter.
     */
    NumberFormatter getFormatter(final byte style) {
        switch (style) {
            case 0:
                return new LocalizedNameProvider();
            case 1:
                return new RomanNumerals();
            case 2:
                return new LocalizedOrdinalNames();
            case 3:
                return new LetterNumberFormatter();
            case 4:
                return new LocalizedCardinalNames();
            case 33:
            case 35:
            case 37:
            case 39:
                return new NumberToWordsConverter();
        }
        return getDefaultFormatter(style);
    }

    /**
     * Returns default formatter.
     *
     * @param style Enumeration value.
     * @return Default formatter for values not currently supported.
     */
    protected NumberFormatter getDefaultFormatter(final byte style) {
        return new LocalizedNameProvider();
    }
}
