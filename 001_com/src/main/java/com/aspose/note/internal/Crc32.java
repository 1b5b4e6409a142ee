package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/**
 * This class implements CRC-32 algorithm.
 */
public final class Crc32 extends ChecksumBase {
    /**
     * Shared by all instances and filled once, by the first constructor that runs.
     */
    private static final long[] table = new long[256];
    private static boolean tableReady;

    /**
     * Reflected CRC-32 polynomial, so bits are processed least significant first.
     */
    private static long polynomial = 0xEDB88320L;
    /**
     * All-ones start value, paired with the complement in finalizeValue.
     */
    private static long seed = 0xFFFFFFFFL;

    public Crc32() {
        super(seed);
        buildTable();
    }

    @Override
    protected long updateRegister(byte[] buffer, int offset, int length, long value) {
        for (int index = offset; index < offset + length; index++) {
            // Per byte: XOR the input byte with the register's low byte to pick a table entry,
            // then XOR that entry with the register shifted right by 8.
            value = Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(value, 10) >> 8, 10) ^ Casts.toUInt32(table[(int) (Casts.toUInt32(buffer[index], 6) ^ Casts.toUInt32(Casts.toUInt32(value, 10) & 0xFFL, 10))], 10), 10);
        }

        return value;
    }

    @Override
    protected long finalizeValue(long value) {
        return ~Casts.toUInt32(value, 10);
    }

    private static void buildTable() {
        if (tableReady) {
            return;
        }

        // One entry per byte value: each byte is shifted right 8 times, XORing in the polynomial
        // whenever a 1 bit is shifted out.
        for (long i = 0; Casts.toUInt32(i, 10) < 256; i++) {
            long word = i;
            for (int bit = 0; bit < 8; bit++) {
                boolean lowerBit = Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(word), 10) & 0x1), 10) != 0;
                word = Casts.toUInt32(Casts.toUInt32(word, 10) >> 1, 10);

                if (lowerBit) {
                    word = Casts.toUInt32(Casts.toUInt32(word, 10) ^ Casts.toUInt32(polynomial, 10), 10);
                }
            }

            table[(int) i] = word;
        }

        tableReady = true;
    }
}
