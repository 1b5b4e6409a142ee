/*
 * Formats a positive number as letters using bijective base 26. Numbers 1 through 26 map to a
 * single character of ALPHABET, and larger numbers map to several characters, filled right to left
 * into a seven-position buffer.
 */
package com.aspose.note;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Converts a number to English letters.
 */
class LetterNumberFormatter extends NumberFormatter {

    @Override
    public String formatNumber(int number) {
        final int ALPHABET_SIZE = 'Z' - 'A' + 1;
        final int MAX_NAME_LENGTH = 7;
        final String ALPHABET = StringDecoder.decode(new byte[]{});
        if (number <= 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (number <= ALPHABET_SIZE)
            return String.valueOf(ALPHABET.charAt(number - 1));
        final StringBuilderWrapper builder = new StringBuilderWrapper()
                .append(' ', MAX_NAME_LENGTH);
        int startIndex = MAX_NAME_LENGTH;
        while (number > 0) {
            startIndex--;
            // Decrementing before each digit removes the zero digit. For example, 28 yields index
            // 1 and then index 0, giving ALPHABET[0] followed by ALPHABET[1].
            number--;
            builder.setCharAt(startIndex, ALPHABET.charAt(number % ALPHABET_SIZE));
            number /= ALPHABET_SIZE;
        }
        return builder.toString(startIndex, MAX_NAME_LENGTH - startIndex);
    }
}
