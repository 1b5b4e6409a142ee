package com.aspose.note.internal.foundation;

/**
 * Characters of symbol fonts, which map their 256 codes to U+F000..U+F0FF.
 */
public class SymbolChars {
    protected SymbolChars() {
    }

    public static boolean isSymbolCode(char c) {
        return c >= 0xF000 && c <= 0xF0FF;
    }

    /** U+F0xx to the 8-bit code xx. */
    public static char fromSymbolCode(char c) {
        // Keeps the low byte only: U+F041 gives 0x41.
        return (char) (c & 0xFF);
    }

    /** An 8-bit code to U+F0xx. */
    public static char toSymbolCode(char c) {
        // Anything above 0xFF loses its high byte first.
        return (char) (0xF000 | (c & 0xFF));
    }
}
