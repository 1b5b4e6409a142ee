package com.aspose.note.internal.primitives;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Reads and writes primitive values as bytes in either byte order. Read positions are given in
 * bits (byte index times 8) and must fall on a byte boundary.
 */
public class ByteOrderConverter {
    /** Digit case of formatted bytes. */
    public enum HexStyle { DEFAULT }

    /** What goes between formatted bytes. */
    public enum Separator {
        HYPHEN("-"), NONE("");

        final String text;

        Separator(String text) {
            this.text = text;
        }
    }

    /** Extra options of formatted bytes. */
    public enum HexOptions { DEFAULT }

    protected ByteOrderConverter() {
    }

    private static int start(byte[] bytes, int bitPosition, int size) {
        if (bytes == null) {
            throw new ArgumentNullException("value");
        }
        // Converts the bit position to a byte index: 16 gives 2.
        int index = bitPosition >> 3;
        // A negative position, or a start past the end, is out of range.
        if (bitPosition < 0 || index >= bytes.length && size > 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // The start is inside the array but too few bytes follow it. E.g. a 4-byte read at index 3
        // of 5 bytes fails.
        if (index > bytes.length - size) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
        }
        return index;
    }

    private static long read(byte[] bytes, int bitPosition, int size, boolean littleEndian) {
        int index = start(bytes, bitPosition, size);
        long v = 0;
        for (int i = 0; i < size; i++) {
            // Bytes are gathered most significant first, and little-endian walks the slice from
            // its end. E.g. bytes 01 02 read little-endian give 0x0201.
            int b = bytes[index + (littleEndian ? size - 1 - i : i)] & 0xFF;
            v = v << 8 | b;
        }
        return v;
    }

    public static short readInt16(byte[] bytes, int bitPosition, boolean littleEndian) {
        // Narrowing keeps the low bits, so 0xFFFF reads as -1.
        return (short) read(bytes, bitPosition, 2, littleEndian);
    }

    public static int readInt32(byte[] bytes, int bitPosition, boolean littleEndian) {
        return (int) read(bytes, bitPosition, 4, littleEndian);
    }

    public static long readInt64(byte[] bytes, int bitPosition, boolean littleEndian) {
        return read(bytes, bitPosition, 8, littleEndian);
    }

    public static float readSingle(byte[] bytes, int bitPosition, boolean littleEndian) {
        return Float.intBitsToFloat(readInt32(bytes, bitPosition, littleEndian));
    }

    public static double readDouble(byte[] bytes, int bitPosition, boolean littleEndian) {
        return Double.longBitsToDouble(readInt64(bytes, bitPosition, littleEndian));
    }

    private static byte[] write(long value, int size, boolean littleEndian) {
        byte[] r = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i holds bits 8i to 8i+7. Little-endian puts it at i, big-endian at size - 1 -
            // i. E.g. 0x0102 big-endian gives 01 02.
            r[littleEndian ? i : size - 1 - i] = (byte) (value >>> (8 * i));
        }
        return r;
    }

    public static byte[] getBytes(short value, boolean littleEndian) {
        return write(value, 2, littleEndian);
    }

    public static byte[] getBytes(int value, boolean littleEndian) {
        return write(value, 4, littleEndian);
    }

    public static byte[] getBytes(long value, boolean littleEndian) {
        return write(value, 8, littleEndian);
    }

    public static byte[] getBytes(float value, boolean littleEndian) {
        // Raw bits keep the exact pattern of each NaN rather than a single canonical NaN.
        return write(Float.floatToRawIntBits(value), 4, littleEndian);
    }

    public static byte[] getBytes(double value, boolean littleEndian) {
        return write(Double.doubleToRawLongBits(value), 8, littleEndian);
    }

    /** Two hex digits per byte (upper case unless lowerCase), with the separator between bytes. */
    public static String formatBytes(byte[] bytes, HexStyle style, Separator separator, boolean lowerCase, HexOptions options) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator.text);
            }
            // Character.forDigit gives lower-case letters, so upper case comes only from the final
            // toUpperCase.
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
        }
        String s = sb.toString();
        // Locale.ROOT keeps the case change independent of the default locale.
        return lowerCase ? s : s.toUpperCase(java.util.Locale.ROOT);
    }
}
