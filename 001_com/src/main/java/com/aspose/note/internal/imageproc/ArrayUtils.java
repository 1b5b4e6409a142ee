package com.aspose.note.internal.imageproc;

import java.util.Arrays;

/**
 * Array copies and fills of the image codecs. Copies of null are null.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static byte[] copy(byte[] values) {
        // The arrays hold primitives, so the clone shares nothing with the original.
        return values == null ? null : values.clone();
    }

    public static long[] copy(long[] values) {
        return values == null ? null : values.clone();
    }

    public static float[] copy(float[] values) {
        return values == null ? null : values.clone();
    }

    public static double[] copy(double[] values) {
        return values == null ? null : values.clone();
    }

    /**
     * Java bytes are already signed, so this is the same copy.
     */
    public static byte[] copySignedBytes(byte[] values) {
        return copy(values);
    }

    public static byte[] cloneByteArray(byte[] values) {
        return copy(values);
    }

    public static short[] cloneInt16Array(short[] values) {
        return values == null ? null : values.clone();
    }

    /**
     * Unsigned 16-bit values are held in ints, so the int copy serves.
     */
    public static int[] cloneUInt16Array(int[] values) {
        return cloneInt32Array(values);
    }

    public static int[] cloneInt32Array(int[] values) {
        return values == null ? null : values.clone();
    }

    /**
     * Elements start at 0.
     */
    public static int[] createIntArray(int length) {
        return new int[length];
    }

    /** Sets length elements from index on to 0. */
    public static void clear(int[] values, int index, int length) {
        // index + length must stay within the array; Arrays.fill throws when it does not or when
        // length is negative.
        Arrays.fill(values, index, index + length, 0);
    }

    public static void clear(byte[] values, int index, int length) {
        Arrays.fill(values, index, index + length, (byte) 0);
    }
}
