/*
 * Computes the reflected CRC-32 with polynomial 0xEDB88320. The 0xFFFFFFFF seed goes to
 * ChecksumBase as the starting register, and the result is complemented at the end. A 256-entry
 * lookup table, shared by all instances, is built on first construction, and each input byte then
 * costs one table lookup and a shift.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/**
 * This class implements CRC-32 algorithm.
 */
public final class Crc32 extends ChecksumBase {
    /**
     * Entry n holds the register change for one byte whose low 8 bits, after mixing with the
     * register, equal n.
     */
    private static final long[] table = new long[256];
    private static boolean tableReady;

    private static long polynomial = 0xEDB88320L;
    private static long seed = 0xFFFFFFFFL;

    public Crc32() {
        super(seed);
        // Building is skipped once the table is ready, so only the first construction pays for it.
        buildTable();
    }

    @Override
    protected long updateRegister(byte[] buffer, int offset, int length, long value) {
        for (int index = offset; index < offset + length; index++) {
            // Per byte: the table index is the byte XOR the register's low 8 bits, and the new
            // register is the old one shifted right by 8, XOR that table entry, kept to 32 bits.
            value = Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(value, Casts.UINT32) >> 8, Casts.UINT32) ^ Casts.toUInt32(table[(int) (Casts.toUInt32(buffer[index], Casts.BYTE) ^ Casts.toUInt32(Casts.toUInt32(value, Casts.UINT32) & 0xFFL, Casts.UINT32))], Casts.UINT32), Casts.UINT32);
        }

        return value;
    }

    @Override
    protected long finalizeValue(long value) {
        // Complementing the seeded register gives the usual CRC-32 inversion before and after
        // processing.
        return ~Casts.toUInt32(value, Casts.UINT32);
    }

    private static void buildTable() {
        if (tableReady) {
            return;
        }

        // For each possible byte value, eight shift steps run; each step XORs in the polynomial
        // when the bit shifted out was 1. For example, 0x80 shifts seven times with a zero low bit
        // to reach 1, then the eighth step drops that 1 and leaves table[0x80] = 0xEDB88320.
        for (long i = 0; Casts.toUInt32(i, Casts.UINT32) < 256; i++) {
            long word = i;
            for (int bit = 0; bit < 8; bit++) {
                boolean lowerBit = Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(word), Casts.UINT32) & 0x1), Casts.UINT32) != 0;
                word = Casts.toUInt32(Casts.toUInt32(word, Casts.UINT32) >> 1, Casts.UINT32);

                if (lowerBit) {
                    word = Casts.toUInt32(Casts.toUInt32(word, Casts.UINT32) ^ Casts.toUInt32(polynomial, Casts.UINT32), Casts.UINT32);
                }
            }

            table[(int) i] = word;
        }

        tableReady = true;
    }
}
