/*
 * Reads integers of a requested number of bits from a byte stream, least significant bit first.
 * The unread bits of the current byte are kept between calls, and readBytes drops them and
 * continues at the next whole byte.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;

public class BitReader {

    /**
     * Entry i keeps the low i+1 bits.
     */
    private final static byte[] MASKS = new byte[]{0x1, 0x3, 0x7, 0xF, 0x1F, 0x3F, 0x7F,(byte) 0xFF};
    private final StreamContainer source;
    private int bitIndex;
    private int currentByte;

    public BitReader(StreamContainer streamProvider) {
        source = streamProvider;
        // -1 marks that no byte is loaded, so the first readBits fetches one.
        bitIndex = -1;
    }

    public int readBytes(byte[] dst, int dstOffset, int length) {
        alignToByte();
        return source.read(dst, dstOffset, length);
    }

    public int readBits(int requestedCount) {
        int bitsTotal = 0;
        int readCount = 0;
        int count = requestedCount;
        while (count > 0) {
            // A new byte is fetched when none is loaded or all 8 of its bits are used.
            if (bitIndex < 0 || 8 <= bitIndex) {
                currentByte = source.readByte();
                bitIndex = 0;
                if (currentByte == -1) {
                    throw new EndOfStreamException();
                }
            }
            // Takes only the bits left in the current byte when the request runs past it. Example:
            // with 3 bits used, readBits(6) takes 5 bits here and 1 bit from the next byte,
            // shifted up by 5.
            if (bitIndex + count - 8 > 0) {
                readCount = 8 - bitIndex;
            } else {
                readCount = count;
            }
            int fragment = currentByte & Casts.toInt32(MASKS[readCount - 1], Casts.BYTE);

            bitsTotal |= fragment << (requestedCount - count);

            count -= readCount;
            bitIndex += readCount;

            // Shifting keeps the next unread bit at position 0; a used-up byte is replaced on the
            // next pass instead.
            if (bitIndex < 8) {
                currentByte >>= readCount;
            }
        }
        return bitsTotal;
    }

    /**
     * Discards whatever remains of the current byte.
     */
    public void alignToByte() {
        bitIndex = -1;
    }
}
