/*
 * Computes the reflected CRC-32 with polynomial 0xEDB88320, one input byte at a time through a
 * 256-entry lookup table. The state is seeded with 0xFFFFFFFF, and finishValue inverts all 32
 * bits. The table is static, shared by every instance and filled on the first constructor call.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;

/**
 * Represents the computation of CRC32 checksums.
 */
public final class Crc32 extends Checksum {

  public Crc32() {
    super(initialValue);
    buildTable();
  }

  @Override
  protected long updateState(byte[] buffer, int offset, int bytesToUpdate, long value) {
    for (int i = offset; i < offset + bytesToUpdate; i += 1) {
      // The low byte of the state XOR the input byte selects a table entry, which is XORed into
      // the state shifted right by 8; the UINT32 casts keep the long within 32 unsigned bits.
      value = Casts.convert(Casts.convert(Casts.convert(value, Casts.UINT32) >> 8, Casts.UINT32)
          ^ Casts.convert(table[(int) (Casts.convert(buffer[i], Casts.BYTE)
              ^ Casts.convert(Casts.convert(value, Casts.UINT32) & 0xFFL, Casts.UINT32))], Casts.UINT32), Casts.UINT32);
    }
    return value;
  }

  @Override
  protected long finishValue(long value) {
    return Casts.convert(~Casts.convert(value, Casts.UINT32), Casts.UINT32);
  }

  private static void buildTable() {
    // Lets later instances skip rebuilding the shared table.
    if (tableReady) {
      return;
    }

    // Build the CRC-32 table
    for (long i = 0; Casts.convert(i, Casts.UINT32) < 256L; ++i) {
      long crc = i;
      for (int j = 0; j < 8; ++j) {
        boolean crcOdd = Casts.convert(Long.valueOf(Casts.convert(Long.valueOf(crc), Casts.UINT32) & 1L), Casts.UINT32) != 0L;
        crc = Casts.convert(Casts.convert(crc, Casts.UINT32) >> 1, Casts.UINT32);

        // If the low bit of the current value is set XOR the new value
        // with the polynomial
        if (crcOdd) {
          crc = Casts.convert(Casts.convert(crc, Casts.UINT32) ^ Casts.convert(polynomial, Casts.UINT32), Casts.UINT32);
        }
      }

      table[(int) i] = crc;
    }

    tableReady = true;
  }

  private static boolean tableReady;

  private static final long[] table = new long[256];

  // The polynomial value
  private static long polynomial = 3988292384L;// 0xEDB88320;

  private static long initialValue = 4294967295L;// 0xFFFFFFFF;
}
