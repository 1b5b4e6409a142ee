package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;

/**
 * Represents the computation of most-significant-bit-first CRC32 checksums.
 */
public final class Crc32Msb extends Checksum {

  /**
   * Initializes a new instance of the <see cref="Crc32Msb" /> class.
   */
  public Crc32Msb() {
    super(initialValue);
    buildTable();
  }

  @Override
  protected long updateState(byte[] buffer, int offset, int bytesToUpdate, long value) {
    for (int i = offset; i < offset + bytesToUpdate; i += 1) {
      // MSB-first step: shift the state left 8 bits and XOR in the entry picked by the input byte
      // XOR the top byte (state >> 24).
      value = Casts.convert(Casts.convert(Casts.convert(value, Casts.UINT32) << 8, Casts.UINT32)
          ^ Casts.convert(table[(int) (Casts.convert(buffer[i], Casts.BYTE)
              ^ Casts.convert(Casts.convert(value, Casts.UINT32) >> 24, Casts.UINT32))], Casts.UINT32), Casts.UINT32);
    }
    return value;
  }

  private static void buildTable() {
    if (tableReady) {
      return;
    }

    for (long i = 0; Casts.convert(i, Casts.UINT32) < 256L; ++i) {
      // The index starts in the top byte so that its high bit reaches bit 31.
      long crc = Casts.convert(Casts.convert(i, Casts.UINT32) << 24, Casts.UINT32);
      for (int j = 0; j < 8; ++j) {
        // Tests bit 31, then shifts left; the XOR is applied when that bit was set.
        boolean crcOdd = Casts.convert(Long.valueOf(Casts.convert(Long.valueOf(crc), Casts.UINT32) & 0x80000000L), Casts.UINT32) != 0L;
        crc = Casts.convert(Casts.convert(crc, Casts.UINT32) << 1, Casts.UINT32);

        // If the highest bit of the current value is set, XOR the new value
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
  private static long polynomial = 175L;// 0xAF;

  /**
   * Starts at 0, and finishValue is not overridden, so no final complement is applied.
   */
  private static long initialValue = 0L;
}
