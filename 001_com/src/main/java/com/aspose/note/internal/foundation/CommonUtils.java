package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Small shared helpers: rounding to int, little-endian int writes, stream copies, name
 * comparisons and hex text.
 */
public class CommonUtils {
    protected CommonUtils() {
    }

    /** Rounded to the nearest int, halves to even. */
    public static int round(double value) {
        // 2.5 gives 2 and 3.5 gives 4; out-of-range values clamp to the int limits, NaN gives 0.
        return (int) Math.rint(value);
    }

    /** Same as Utils.hasText: neither null nor empty. */
    public static boolean hasText(String value) {
        return Utils.hasText(value);
    }

    /** The int's four bytes, least significant first, at the offset. */
    public static void writeInt32(int value, byte[] buffer, int offset) {
        // E.g. 0x01020304 writes 04 03 02 01; offset + 3 must lie inside the buffer.
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
        buffer[offset + 2] = (byte) (value >> 16);
        buffer[offset + 3] = (byte) (value >> 24);
    }

    /** Copies the rest of the source into the target. */
    public static void copyStream(DataStream source, DataStream target) {
        // Reads from the source's current position, not from its start.
        StreamUtils.copy(source, target);
    }

    /** Names compare ignoring case. */
    public static boolean namesEqual(String a, String b) {
        // Two nulls are equal; null and any string are not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean stringEquals(String a, String b) {
        return StringHelper.areEqual(a, b);
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new ArgumentNullException(paramName);
        }
    }

    public static String toHexString(byte[] bytes) {
        return StringHelper.toHex(bytes);
    }

    public static boolean isNotEmpty(String value) {
        return !StringHelper.isNullOrEmpty(value);
    }

    public static byte[] toBytes(MemoryStream stream) {
        return stream.toArray();
    }

    public static byte[] readAllBytes(DataStream stream) {
        return StreamUtils.toByteArray(stream);
    }
}
