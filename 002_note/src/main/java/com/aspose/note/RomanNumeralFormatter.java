/*
 * Formats an integer as a Roman numeral by greedy recursion. Each call emits the largest symbol or
 * subtractive pair that fits and then formats the remainder. Input below 0 or above 3999 throws,
 * and zero yields an empty string, which also ends each recursive chain.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

class RomanNumeralFormatter extends FormatStyle {
    @Override
    public String format(int sequenceNumber) {
        // Zero passes this check and returns an empty string below; the recursion relies on this.
        if (sequenceNumber < 0 || sequenceNumber > 3999)
            throw new ArgumentOutOfRangeException("sequenceNumber", "Value must be between 1 and 3999");
        int num = sequenceNumber;
        if (num < 1)
            return StringFormatter.Empty;
        // For example, 1994 becomes M plus format(994), then CM plus format(94), then XC plus
        // format(4), then IV plus format(0), giving MCMXCIV.
        if (num >= 1000)
            return StringFormatter.concat(new String[]{"M", format(num - 1000)});
        if (num >= 900)
            return StringFormatter.concat(new String[]{"CM", format(num - 900)});
        if (num >= 500)
            return StringFormatter.concat(new String[]{"D", format(num - 500)});
        if (num >= 400)
            return StringFormatter.concat(new String[]{"CD", format(num - 400)});
        if (num >= 100)
            return StringFormatter.concat(new String[]{"C", format(num - 100)});
        if (num >= 90)
            return StringFormatter.concat(new String[]{"XC", format(num - 90)});
        if (num >= 50)
            return StringFormatter.concat(new String[]{"L", format(num - 50)});
        if (num >= 40)
            return StringFormatter.concat(new String[]{"XL", format(num - 40)});
        if (num >= 10)
            return StringFormatter.concat(new String[]{"X", format(num - 10)});
        if (num >= 9)
            return StringFormatter.concat(new String[]{"IX", format(num - 9)});
        if (num >= 5)
            return StringFormatter.concat(new String[]{"V", format(num - 5)});
        if (num >= 4)
            return StringFormatter.concat(new String[]{"IV", format(num - 4)});
        if (num >= 1)
            return StringFormatter.concat(new String[]{"I", format(num - 1)});
        // Unreachable for accepted input, since any num of at least 1 matches the branch above.
        throw new ArgumentOutOfRangeException("sequenceNumber", "Value must be between 1 and 3999");
    }
}
