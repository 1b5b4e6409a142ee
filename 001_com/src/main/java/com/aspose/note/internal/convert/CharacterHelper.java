package com.aspose.note.internal.convert;

/**
 * Character classes of the ported runtime (char.IsWhiteSpace, IsLetter, IsDigit, IsPunctuation,
 * at a string position or for one char). Also reached as LayoutContext.
 */
public class CharacterHelper {
    protected CharacterHelper() {
    }

    public static boolean isWhiteSpace(char c) {
        // Java's isWhitespace misses the no-break spaces. isSpaceChar adds the Unicode space
        // separators, and U+0085 is covered by neither, so it is added by hand.
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
    }

    public static boolean isWhiteSpace(String s, int index) {
        // The index must be inside s, or charAt throws.
        return isWhiteSpace(s.charAt(index));
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isLetter(String s, int index) {
        return Character.isLetter(s.charAt(index));
    }

    /** A decimal digit of any script. */
    public static boolean isDigit(char c) {
        // Arabic-Indic and other script digits count, but superscripts and Roman numerals do not.
        return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
    }

    public static boolean isDigit(String s, int index) {
        return isDigit(s.charAt(index));
    }

    public static boolean isPunctuation(char c) {
        // These are exactly the seven Unicode punctuation categories, so symbols such as + and $
        // are not punctuation here.
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isPunctuation(String s, int index) {
        return isPunctuation(s.charAt(index));
    }

    public static boolean isSymbol(char c) {
        switch (Character.getType(c)) {
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
            case Character.OTHER_SYMBOL:
                return true;
            default:
                return false;
        }
    }

    /** A combining mark (non-spacing, spacing or enclosing). */
    public static boolean isMark(char c) {
        int t = Character.getType(c);
        return t == Character.NON_SPACING_MARK || t == Character.COMBINING_SPACING_MARK || t == Character.ENCLOSING_MARK;
    }

    /** Punctuation or symbol. */
    public static boolean isSpecial(char c) {
        return isPunctuation(c) || isSymbol(c);
    }

    /** A letter, digit or mark: a character that belongs inside a word. */
    public static boolean isWordChar(char c) {
        // Marks are included so that combining accents do not split a word. Connector punctuation
        // such as '_' is not a word char.
        return Character.isLetterOrDigit(c) || isMark(c);
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }

    public static char toUpper(char c) {
        // This is a one-char mapping, so a char whose case form needs more chars, such as 'ß',
        // stays unchanged.
        return Character.toUpperCase(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }
}
