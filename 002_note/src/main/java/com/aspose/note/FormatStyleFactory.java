package com.aspose.note;

class FormatStyleFactory {
    private static final FormatStyleFactory instance = new FormatStyleFactory();

    private FormatStyleFactory() {
    }

    public static FormatStyleFactory getInstance() {
        return instance;
    }

    /**
     * Maps a style byte to its formatter; codes not listed fall through to createDefault.
     */
    FormatStyle create(byte type) {
        // Each call returns a new formatter; codes 33, 35, 37 and 39 all map to the same formatter
        // type.
        switch (type) {
            case 0:
                return new GeneralFormatStyle();
            case 1:
                return new RomanNumeralFormatter();
            case 2:
                return new AlternateNumberFormatter();
            case 3:
                return new LetterSequenceFormatter();
            case 4:
                return new DecimalNumberFormatter();
            case 33:
            case 35:
            case 37:
            case 39:
                return new ChineseNumeralFormatter();
        }
        return createDefault(type);
    }

    /**
     * Subclasses can override this to change the fallback for unknown codes.
     */
    protected FormatStyle createDefault(byte type) {
        // Any unlisted code, such as 5, gets the same formatter as code 0.
        return new GeneralFormatStyle();
    }
}
