/*
 * Formats an integer from 0 to 3999 by greedy recursion. It finds the largest of thirteen
 * descending thresholds (1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1) that does not
 * exceed the number, joins that threshold's fixed piece with the formatted remainder, and ends
 * with an empty string at 0.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

class RomanNumerals extends NumberFormatter {
    @Override
    public String formatNumber(int number) {
        // Values below 0 or above 3999 throw ArgumentOutOfRangeException, and 0 returns the empty
        // string.
        if (number >= 0 && number <= 3999) {
            if (number < 1) return StringHelper.EMPTY;
            // For example, 1994 takes the 1000 piece, 994 takes 900, 94 takes 90 and 4 takes 4,
            // and the 0 that remains ends the recursion. The four pieces are joined in that order.
            // 3888 needs the most pieces, fifteen.
            if (number >= 1000)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-1000))});
            if (number >= 900)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-900))});
            if (number >= 500)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-500))});
            if (number >= 400)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-400))});
            if (number >= 100)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-100))});
            if (number >= 90)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-90))});
            if (number >= 50)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-50))});
            if (number >= 40)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-40))});
            if (number >= 10)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-10))});
            if (number >= 9)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-9))});
            if (number >= 5)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-5))});
            if (number >= 4)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-4))});
            if (number >= 1)
                return StringHelper.join(new String[] {StringDecoder.decode(new byte[] { }) , formatNumber((number-1))});
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        }
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
    }
}
