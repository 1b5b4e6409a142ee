/*
 * Static helpers for primitive arrays: element-wise equality tests, hex and bracketed text dumps,
 * a binary search over a sub-range, range fill, prefix comparison, truncating copy, and unboxing
 * an ArrayList into an int[]. The assert methods throw InvalidOperationException on the first
 * differing element or on a length mismatch. checkByteArraysEqual throws only when the lengths
 * differ and reports value differences through Debug.fail. The class holds no state, and every
 * length is read through ArrayConverter.wrap(...).getLength().
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class ArrayHelper {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Returns false as soon as the lengths differ, so the loop never indexes past the end of a2.
     * Two empty arrays compare equal.
     */
    public static boolean arraysEqual(char[] a1, char[] a2) {

        if (ArrayConverter.wrap(a1).getLength() != ArrayConverter.wrap(a2).getLength()) return false;

        for (int i = 0; i < ArrayConverter.wrap(a1).getLength(); i++) {
            if (a1[i] != a2[i]) return false;
        }

        return true;
    }

    public static boolean arraysEqual(byte[] buffer, byte[] syncBytes) {
        if (ArrayConverter.wrap(buffer).getLength() != ArrayConverter.wrap(syncBytes).getLength()) return false;

        for (int i = 0; i < ArrayConverter.wrap(buffer).getLength(); i++) {
            if (buffer[i] != syncBytes[i]) return false;
        }

        return true;
    }

    public static boolean arraysEqual(int[] a1, int[] a2) {
        if (ArrayConverter.wrap(a1).getLength() != ArrayConverter.wrap(a2).getLength()) return false;

        for (int i = 0; i < ArrayConverter.wrap(a1).getLength(); i++) {
            if (a1[i] != a2[i]) return false;
        }

        return true;
    }

    /**
     * Uses primitive !=, so NaN never equals itself and 0.0f equals -0.0f. No tolerance is applied
     * here, unlike assertFloatArraysEqual.
     */
    public static boolean arraysEqual(float[] a, float[] b) {
        if (ArrayConverter.wrap(a).getLength() != ArrayConverter.wrap(b).getLength()) return false;

        for (int i = 0; i < ArrayConverter.wrap(a).getLength(); i++) {
            if (a[i] != b[i]) return false;
        }

        return true;
    }

    /**
     * Dumps the whole array. A null array gives the literal text Null instead of throwing.
     */
    public static String toHexString(byte[] data) {
        return data == null
                ? "Null"
                : toHexString(data, 0, ArrayConverter.wrap(data).getLength());
    }

    /**
     * Appends one formatted byte and a space per element from start onward, so the output has a
     * trailing space and size 0 gives an empty string. start plus size must stay within the array.
     */
    public static String toHexString(byte[] data, int start, int size) {
        if (data == null) {
            return "Null";
        }

        StringBuilderWrapper sb = new StringBuilderWrapper();

        while (size > 0) {
            sb.appendFormat("{0:X2} ", new Object[]{data[start++]});
            size--;
        }

        return sb.toString();
    }

    /**
     * Builds a bracketed list separated by comma and space, with the builder presized at ten
     * characters per element. An empty array gives [].
     */
    public static String floatArrayToString(float[] points) {
        StringBuilderWrapper sb = new StringBuilderWrapper(ArrayConverter.wrap(points).getLength() * 10);
        sb.append("[");
        boolean first = true;
        for (float p : points) {
            if (!first) {
                sb.append(", ");
            } else {
                first = false;
            }

            sb.append(p);
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * Searches indices start through start + end - 1, so end acts as an element count rather than
     * an end index, and that range must be sorted ascending. Returns the found index, or
     * ~insertionPoint when the value is absent. Example: buffer {1,3,5}, start 0, end 3, value 4:
     * mid 1 (3 < 4) sets low 2, mid 2 (5 > 4) sets high 1, the loop ends, and it returns ~2 = -3.
     */
    public static int binarySearch(int[] buffer, int start, int end, int value) {
        int low = start;
        int high = start + end - 1;
        int mid;

        while (low <= high) {
            mid = (low + high) >> 1;
            int current = buffer[mid];
            if (current == value) {
                return mid;
            } else if (current < value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return ~low;
    }

    /**
     * Writes value into length slots beginning at start. A length of 0 or less writes nothing.
     */
    public static void fill(byte[] array, byte value, int start, int length) {
        for (int i = 0; i < length; i++) {
            array[start + i] = value;
        }
    }

    /**
     * Compares only the first start elements of both arrays, so start acts as the prefix length
     * and each array must be at least that long. start 0 returns true.
     */
    public static boolean arrayPrefixEquals(byte[] data, byte[] buffer, int start) {
        for (int i = 0; i < start; i++) {
            if (data[i] != buffer[i]) return false;
        }

        return true;
    }

    /**
     * Checks the shared prefix first, so a value mismatch is reported ahead of a length mismatch.
     * The message gives the index and both values.
     */
    public static void assertCharArraysEqual(char[] expected, char[] actual) {
        int minLength = IntMath.min(ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength());

        for (int i = 0; i < minLength; ++i) {
            if (expected[i] != actual[i]) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                        new Object[]{i, expected[i], actual[i]}));
            }
        }

        // Reached only when the common prefix matches, so {a,b} against {a,b,c} fails here.
        if (ArrayConverter.wrap(expected).getLength() != ArrayConverter.wrap(actual).getLength()) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.",
                    new Object[]{ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength()}));
        }
    }

    public static void assertByteArraysEqual(byte[] expected, byte[] actual) {
        int minLength = IntMath.min(ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength());

        for (int i = 0; i < minLength; ++i) {
            if (expected[i] != actual[i]) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                        new Object[]{i, expected[i], actual[i]}));
            }
        }

        if (ArrayConverter.wrap(expected).getLength() != ArrayConverter.wrap(actual).getLength()) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.",
                    new Object[]{ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength()}));
        }
    }

    public static void assertShortArraysEqual(short[] expected, short[] actual) {
        int minLength = IntMath.min(ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength());

        for (int i = 0; i < minLength; ++i) {
            if (expected[i] != actual[i]) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                        new Object[]{i, expected[i], actual[i]}));
            }
        }

        if (ArrayConverter.wrap(expected).getLength() != ArrayConverter.wrap(actual).getLength()) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.",
                    new Object[]{ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength()}));
        }
    }

    /**
     * Elements pass while their absolute difference is at most delta. With delta 0.01, 1.0 against
     * 1.005 passes, but 1.0 against 1.02 throws.
     */
    public static void assertFloatArraysEqual(float[] expected, float[] actual, float delta) {
        int minLength = IntMath.min(ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength());

        for (int i = 0; i < minLength; ++i) {
            if (Math.abs(expected[i] - actual[i]) > delta) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.",
                        new Object[]{i, expected[i], actual[i], delta}));
            }
        }

        if (ArrayConverter.wrap(expected).getLength() != ArrayConverter.wrap(actual).getLength()) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.",
                    new Object[]{ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength()}));
        }
    }

    /**
     * Unlike the assert methods, this checks lengths first and throws on a mismatch. A differing
     * value only goes to Debug.fail. Because the lengths already match, the loop can index actual
     * without going out of range.
     */
    public static void checkByteArraysEqual(byte[] expected, byte[] actual) {
        if (ArrayConverter.wrap(expected).getLength() != ArrayConverter.wrap(actual).getLength()) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.",
                    new Object[]{ArrayConverter.wrap(expected).getLength(), ArrayConverter.wrap(actual).getLength()}));
        }

        for (int i = 0; i < ArrayConverter.wrap(expected).getLength(); ++i)
            if (expected[i] != actual[i])
                Debug.fail(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
                        new Object[]{i, expected[i], actual[i]}));
    }

    /**
     * Returns a new array of exactly start bytes holding the head of source. When start exceeds
     * the source length, only that many bytes are copied and the rest stay zero. Example: a 3-byte
     * source with start 5 gives 5 bytes, the last two zero.
     */
    public static byte[] truncateCopy(byte[] source, int start) {
        // Allocated before start is clamped, so the result length is always the requested start.
        byte[] dst = new byte[start];
        if (start > ArrayConverter.wrap(source).getLength()) {
            start = ArrayConverter.wrap(source).getLength();
        }

        ArrayConverter.copy(ArrayConverter.wrap(source), ArrayConverter.wrap(dst), start);
        return dst;
    }

    /**
     * Each item is cast to Integer and unboxed. A non-Integer item throws ClassCastException, and
     * a null item throws NullPointerException.
     */
    public static int[] toIntArray(ArrayList list) {
        int[] items = new int[list.size()];
        for (int i = 0; i < ArrayConverter.wrap(items).getLength(); i++) {
            items[i] = (Integer) list.get_Item(i);
        }

        return items;
    }

    /** Array.Copy of length elements between the arrays (or views). */
    public static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length) {
        com.aspose.note.internal.convert.ArrayConverter.copy(source, sourceIndex, target, targetIndex, length);
    }

    /** A shallow copy of the array; null stays null. */
    public static <T> T[] copyOf(T[] array) {
        return array == null ? null : array.clone();
    }
}
