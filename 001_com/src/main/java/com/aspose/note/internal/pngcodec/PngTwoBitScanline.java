/*
 * Expands 2-bit packed samples into one byte each, row by row. Every row starts on a fresh input
 * byte. Samples are either kept as raw indices or scaled to the 0..255 range.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.io.MemoryStream;

class PngTwoBitScanline extends PngScanline {
    public PngTwoBitScanline(int rowSize, int columnSize, boolean isFourSubPixels) {
        super(rowSize, columnSize, isFourSubPixels);
    }

    @Override
    public byte[] unpack(byte[] data) {
        int j = 0;
        MemoryStream pixels = new MemoryStream();
        try {
            for (int i = 0; i < rowCount; i++) {
                // Resetting shift to 0 at each row forces a new byte to be loaded, so the padding
                // bits at the end of the previous row are skipped.
                int shift = 0, packed = 0;
                for (int k = 0; k < columnCount; k++) {
                    if (shift <= 0) {
                        packed = data[j++] & 0xFF;
                        shift = 7;
                    }
                    // shift runs 7, 5, 3, 1, so the shifts by 6, 4, 2, 0 read the four samples
                    // from the most significant bits down.
                    int value = packed >> (shift - 1) & 3;
                    shift -= 2;
                    if (keepIndices) {
                        pixels.writeByte((byte) value);
                    } else {
                        // Scales 0..3 to 0, 85, 170, 255, e.g. 2: floor(0.5 + 510/3) = 170.
                        pixels.writeByte((byte) (int) IntMath.floor(0.5 + (value * 255) / 3.0));
                    }
                }
            }
            return pixels.toArray();
        } finally {
            if (pixels != null) {
                pixels.dispose();
            }
        }
    }
}
