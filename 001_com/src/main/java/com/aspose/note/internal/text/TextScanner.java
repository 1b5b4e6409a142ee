package com.aspose.note.internal.text;

/**
 * Scans text for characters that need more than plain handling when written: control characters
 * (other than tab, CR and LF), surrogates, combining marks and right-to-left letters.
 */
public class TextScanner {
    private static final TextScanner INSTANCE = new TextScanner();

    private static final java.nio.charset.Charset CP1252 = java.nio.charset.Charset.forName("windows-1252");

    public static TextScanner getInstance() {
        return INSTANCE;
    }

    /** The number of leading plain characters; the text's length when all are plain. */
    public int measure(String text) {
        // Empty text gives 0, the same as text whose first character is not plain.
        for (int i = 0; i < text.length(); i++) {
            if (!isPlain(text.charAt(i))) {
                return i;
            }
        }
        return text.length();
    }

    private static boolean isPlain(char c) {
        // plain text is stored as extended ASCII (code page 1252)
        if (!CP1252.newEncoder().canEncode(c)) {
            return false;
        }
        // Tab, CR and LF are ISO controls, so they have to be accepted before the control test
        // below.
        if (c == '\t' || c == '\r' || c == '\n') {
            return true;
        }
        if (Character.isISOControl(c) || Character.isSurrogate(c)) {
            return false;
        }
        int type = Character.getType(c);
        if (type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK || type == Character.ENCLOSING_MARK) {
            return false;
        }
        byte bidi = Character.getDirectionality(c);
        return bidi != Character.DIRECTIONALITY_RIGHT_TO_LEFT && bidi != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }
}
