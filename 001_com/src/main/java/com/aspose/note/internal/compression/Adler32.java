/*
 * Computes the Adler-32 checksum incrementally. Callers pass the previous result, starting from
 * INITIAL, together with a slice of a byte array, and get the updated checksum back, so a long
 * input can be fed in pieces. The low 16 bits hold the running byte sum s1 and the high 16 bits
 * the sum of sums s2, both kept modulo 65521.
 */
package com.aspose.note.internal.compression;

final class Adler32 {

    public static final long INITIAL = 1L;
    /**
     * Longest run of bytes whose sums can be added without the 32-bit accumulators overflowing, so
     * the modulo runs once per chunk rather than once per byte.
     */
    private static final int NMAX = 5552;

    private static final long MODULUS = 65521L;

    public static long update(long initial, byte[] input, int pos, int length) {
        // A null array yields 1, the checksum of no data, whatever value was passed in.
        if (input == null) {
            return INITIAL;
        }
        long adler = initial;

        // Splits the previous checksum into its two 16-bit halves; for INITIAL, s1 starts at 1 and
        // s2 at 0.
        long s1 = adler & 0xFFFFFFFFL & 0xFFFF;
        long s2 = ((adler & 0xFFFFFFFFL) >> 16) & 0xFFFF;

        while (length > 0) {
            int k = length < NMAX ? length : NMAX;
            length -= k;

            // Unrolled by sixteen: each byte is added to s1, then the new s1 is added to s2.
            while (k >= 16) {
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                s1 += (input[pos++] & 0xFF);
                s2 += (s1 & 0xFFFFFFFFL);
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 += input[pos++] & 0xFF;
                    s2 += s1 & 0xFFFFFFFFL;
                } while (--k != 0);
            }
            // Both sums are reduced after every chunk of at most NMAX bytes. Example: the single
            // byte 0x61 from INITIAL gives s1 = 1 + 97 = 98 and s2 = 0 + 98 = 98, so the result is
            // 98 << 16 | 98.
            s1 = (s1 & 0xFFFFFFFFL) % MODULUS;
            s2 = (s2 & 0xFFFFFFFFL) % MODULUS;
        }
        return (s2 << 16 & 0xFFFFFFFFL) | (s1 & 0xFFFFFFFFL);
    }
}
