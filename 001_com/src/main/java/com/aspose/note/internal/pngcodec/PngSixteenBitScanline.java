/*
 * Reduces big-endian 16-bit samples to 8 bits each by proportional scaling with rounding, so the
 * output is half the input length.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.io.MemoryStream;

class PngSixteenBitScanline extends PngScanline {

    public PngSixteenBitScanline(int rowSize, int columnSize) {
        super(rowSize, columnSize, false);
    }

    @Override
    public byte[] unpack(byte[] data) {
        MemoryStream pixels = new MemoryStream();
        try {
            for (int i = 0; i < data.length; i += 2) {
                int value = (data[i] & 0xFF) << 8;
                value += data[i + 1] & 0xFF;
                // e.g. bytes 0x80 0x00 give 32768: floor(0.5 + 32768*255/65535) = floor(128.0) =
                // 128; 65535 maps to 255 and 0 to 0.
                pixels.writeByte((byte) (int) IntMath.floor(0.5 + (value * 255) / 65535.0));
            }
            return pixels.toArray();
        } finally {
            if (pixels != null) {
                pixels.dispose();
            }
        }
    }
}
