/*
 * Formats a positive number as a letter label in the order A…Z, AA, AB and onwards. For example, 1
 * gives A, 26 gives Z and 27 gives AA. Zero or negative input throws.
 */
package com.aspose.note;

import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

class LetterSequenceFormatter extends FormatStyle {
    @Override
    public String format(int sequenceNumber) {
        final int alphabetLength = 26;
        final int maxWidth = 7;
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        if (sequenceNumber <= 0)
            throw new ArgumentOutOfRangeException("sequenceNumber", "Must be a positive number");
        if (sequenceNumber <= 26)
            return LayoutContext.charToString("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(sequenceNumber - 1));
        TextBuilder builder = (new TextBuilder()).append(' ', 7);
        int position = 7;
        // This is bijective base 26: decrementing before each digit lets 26 map to Z instead of
        // carrying. For 28, the first pass uses 27 % 26 = 1 and writes 'B', then 27 / 26 = 1. The
        // second pass decrements to 0 and writes 'A', giving AB.
        for (int remaining = sequenceNumber; remaining > 0; remaining /= 26) {
            position--;
            remaining--;
            builder.setCharAt(position, "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(remaining % 26));
        }
        // Keeps the filled tail of the seven-slot buffer, which starts at position and is 7 -
        // position characters long. Seven letters are enough for any positive int.
        return builder.substring(position, 7 - position);
    }
}
