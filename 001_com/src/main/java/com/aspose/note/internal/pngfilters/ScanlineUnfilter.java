package com.aspose.note.internal.pngfilters;

import com.aspose.note.internal.imagingexceptions.ImageProcessingException;

/**
 * Undoes the PNG row filters: the data is rows of a filter-type byte followed by rowBytes filtered
 * bytes; the result is the rows without the type bytes.
 */
public class ScanlineUnfilter {
    private final int rowBytes;
    private final int bytesPerPixel;

    public ScanlineUnfilter(int rowBytes, int bitDepth, int channels) {
        this.rowBytes = rowBytes;
        // Distance in bytes to the same sample of the pixel on the left, at least 1 so depths
        // under 8 bits use the previous byte. E.g. 8-bit RGBA gives 8 * 4 / 8 = 4; 1-bit grey
        // gives 0, raised to 1.
        this.bytesPerPixel = Math.max(1, bitDepth * channels / 8);
    }

    public byte[] unfilter(byte[] data) {
        // Trailing bytes too few for a whole row are dropped.
        int rows = data.length / (rowBytes + 1);
        byte[] result = new byte[rows * rowBytes];
        for (int r = 0; r < rows; r++) {
            int type = data[r * (rowBytes + 1)] & 0xFF;
            int in = r * (rowBytes + 1) + 1;
            int out = r * rowBytes;
            for (int i = 0; i < rowBytes; i++) {
                // a, b and c come from result, which is already unfiltered; outside the image they
                // are 0.
                int a = i >= bytesPerPixel ? result[out + i - bytesPerPixel] & 0xFF : 0;
                int b = r > 0 ? result[out - rowBytes + i] & 0xFF : 0;
                int c = r > 0 && i >= bytesPerPixel ? result[out - rowBytes + i - bytesPerPixel] & 0xFF : 0;
                int predictor;
                switch (type) {
                    case 0:
                        predictor = 0;
                        break;
                    case 1:
                        predictor = a;
                        break;
                    case 2:
                        predictor = b;
                        break;
                    case 3:
                        predictor = (a + b) >> 1;
                        break;
                    case 4:
                        predictor = paeth(a, b, c);
                        break;
                    default:
                        throw new ImageProcessingException("Unknown PNG filter type " + type + ".");
                }
                // The byte cast makes the addition wrap modulo 256.
                result[out + i] = (byte) (data[in + i] + predictor);
            }
        }
        return result;
    }

    /** The Paeth predictor: of a (left), b (above), c (upper left), the one nearest a + b - c. */
    static int paeth(int a, int b, int c) {
        int p = a + b - c;
        int pa = Math.abs(p - a);
        int pb = Math.abs(p - b);
        int pc = Math.abs(p - c);
        // Ties go to a, then b, then c; a different order decodes different pixels.
        if (pa <= pb && pa <= pc) {
            return a;
        }
        return pb <= pc ? b : c;
    }
}
