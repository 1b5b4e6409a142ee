package com.aspose.note.internal.compression;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * CRC-32 checksum computed over byte buffers and streams.
 */
class Crc32 {
    /**
     * A buffer size is used when reading bytes from stream.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Reversed CRC-32 polynomial.
     */
    private static final long POLYNOMIAL = 0xedb88320L;

    /**
     * This table contains precomputed values for applying POLYNOMIAL on the
     * range of byte codes 0-255.
     */
    private static final long[] CRC_TABLE;

    static {
        CRC_TABLE = new long[256];

        // There is one entry per byte value. The byte is shifted right eight times, and the
        // reversed polynomial is folded in whenever the bit shifted out is 1.
        for (long n = 0; Casts.toUInt32(n, Casts.UINT32) < 256; n++) {
            long c = n;
            for (long k = 8; Casts.toUInt32(k, Casts.UINT32) > 0; k--) {
                if (Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(c), Casts.UINT32) & 1), Casts.UINT32) == 1) {
                    c = Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(c, Casts.UINT32) >> 1, Casts.UINT32) ^ Casts.toUInt32(POLYNOMIAL, Casts.UINT32), Casts.UINT32);
                } else {
                    c = Casts.toUInt32(Casts.toUInt32(c, Casts.UINT32) >> 1, Casts.UINT32);
                }
            }
            CRC_TABLE[(int) n] = c;
        }
    }

    /**
     * The register starts at all ones and is complemented when read, as in standard CRC-32.
     */
    private long crc = 0xffffffffL;
    private long totalBytes;

    public int getValue() {
        // Returns the complemented register as a signed int. The register itself is unchanged, so
        // updates may continue afterwards.
        return Casts.toInt32(~Casts.toUInt32(crc, Casts.UINT32), Casts.UINT32);
    }

    /**
     *
     * @return number of consumed bytes
     */
    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Takes a register value and returns the next one. It neither reads nor changes this
     * instance's state, and it applies no complement.
     */
    int crcStep(long crc, byte b) {
        int index = (int) Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(crc, Casts.UINT32) ^ Casts.toUInt32(b, Casts.BYTE), Casts.UINT32) & 0xffL, Casts.UINT32);
        return Casts.toInt32(Casts.toUInt32(CRC_TABLE[index], Casts.UINT32) ^ Casts.toUInt32(Casts.toUInt32(crc, Casts.UINT32) >> 8, Casts.UINT32), Casts.UINT32);
    }

    public int crcByte(int crc, byte b) {
        return crcStep(Casts.toUInt32(Integer.valueOf(crc), Casts.INT32), b);
    }

    /**
     *
     * @param in
     *            input stream to compute CRC from
     * @return computed checksum
     */
    public int computeCrc(ByteStream in) {
        return computeCrc(in, null);
    }

    /**
     * Computes crc.
     *
     * @param in
     *            input stream to compute CRC from
     * @param out
     *            read data are also written to the stream if not null
     * @return computed checksum
     */
    public int computeCrc(ByteStream in, ByteStream out) {
        if (in == null) {
            throw new ArgumentException("CompressorException: The input stream must not be null.");
        }

        byte[] temp = new byte[BUFFER_SIZE];
        int bufferSize = BUFFER_SIZE;
        // Only the byte count is reset here. The register keeps earlier updates, so the checksum
        // covers all data fed to this instance.
        totalBytes = 0;
        int readBytes = in.read(temp, 0, bufferSize);
        if (out != null) {
            out.write(temp, 0, readBytes);
        }
        // Reading stops once the stream returns zero or fewer bytes.
        while (readBytes > 0) {
            update(temp, 0, readBytes);
            readBytes = in.read(temp, 0, bufferSize);
            if (out != null) {
                out.write(temp, 0, readBytes);
            }
        }

        return Casts.toInt32(~Casts.toUInt32(crc, Casts.UINT32), Casts.UINT32);
    }
    
    public void update(byte[] b, int off, int len) {
        // Only null is checked here; off and len are not range-checked.
        if (b == null) {
            throw new ArgumentException("CompressorException: The data buffer must not be null.");
        }

        for (int i = 0; i < len; i++) {
            // The XOR sign-extends the byte, but the 0xff mask keeps only its low eight bits as
            // the table index.
            crc = CRC_TABLE[(int) ((crc ^ b[off + i]) & (long) 0xff)] ^ (crc >> 8);     
        }
        totalBytes += len;
    }
}
