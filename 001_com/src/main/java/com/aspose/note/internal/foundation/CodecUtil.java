package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;

/**
 * Small helpers of the font codecs.
 */
public class CodecUtil {
    protected CodecUtil() {
    }

    /** The eight bits of a byte, least significant first. */
    public static boolean[] decodeFlags(byte value) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // E.g. 0x05 sets bits[0] and bits[2]; negative bytes work as well.
            bits[i] = ((value >> i) & 1) != 0;
        }
        return bits;
    }

    public static boolean isOddPosition(long position) {
        // Correct for negative positions too, since only the low bit is tested.
        return (position & 1) != 0;
    }

    public static boolean hasText(String value) {
        return !StringHelper.isNullOrEmpty(value);
    }
}
