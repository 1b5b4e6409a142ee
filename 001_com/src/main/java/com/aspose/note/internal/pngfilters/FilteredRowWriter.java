package com.aspose.note.internal.pngfilters;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.pngcodec.PngDataReader;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Filters the rows of a PNG image (rowBytes bytes each, given top to bottom, possibly over several
 * calls) and hands each, after its filter-type byte, to the data writer. Filter types are those of
 * the PNG specification: 0 none, 1 sub, 2 up, 3 average, 4 Paeth; 5 picks per row the filter
 * with the smallest sum of absolute values.
 */
public class FilteredRowWriter implements LoadContext {
    private final PngDataReader output;
    private final int rowBytes;
    private final int bytesPerPixel;
    private final int filterType;
    private final byte[] previous;
    private int rowsLeft;

    public FilteredRowWriter(PngDataReader output, int rowBytes, int height, int bytesPerPixel, int filterType) {
        this.output = output;
        this.rowBytes = rowBytes;
        // At least 1, as PNG counts one byte when a pixel has fewer than 8 bits.
        this.bytesPerPixel = Math.max(1, bytesPerPixel);
        this.filterType = filterType;
        // Starts zeroed: the first row's up, average and Paeth predictors see a zero row above it,
        // as PNG specifies.
        this.previous = new byte[rowBytes];
        this.rowsLeft = height;
    }

    @Override
    public void write(Rectangle2 area, byte[] data, Point2 start, Point2 end) {
        byte[] row = new byte[rowBytes];
        byte[] filtered = new byte[rowBytes + 1];
        // Takes whole rows while rows remain, so rows can arrive over several calls; each call
        // must begin on a row boundary and data past the last row is ignored.
        for (int offset = 0; offset + rowBytes <= data.length && rowsLeft > 0; offset += rowBytes, rowsLeft--) {
            System.arraycopy(data, offset, row, 0, rowBytes);
            // Type 5 chooses again for every row.
            int type = filterType == 5 ? bestFilter(row) : filterType;
            filter(type, row, filtered);
            output.write(filtered, 0, filtered.length);
            // The unfiltered row is kept, as every filter predicts from the raw bytes of the row
            // above.
            System.arraycopy(row, 0, previous, 0, rowBytes);
        }
    }

    @Override
    public void writeTiled(Rectangle2 area, byte[] data, Point2 start, Point2 end, BackgroundSettings background) {
        throw new NotImplementedException();
    }

    private int bestFilter(byte[] row) {
        byte[] filtered = new byte[rowBytes + 1];
        int best = 0;
        long bestSum = Long.MAX_VALUE;
        for (int type = 0; type < 5; type++) {
            filter(type, row, filtered);
            long sum = 0;
            // Starts at 1 to skip the filter-type byte.
            for (int i = 1; i < filtered.length; i++) {
                // Bytes are summed as signed, so 255 counts as 1 and small differences either way
                // score low.
                sum += Math.abs((int) filtered[i]);
            }
            // Strict comparison: on a tie the lower filter type is kept.
            if (sum < bestSum) {
                bestSum = sum;
                best = type;
            }
        }
        return best;
    }

    private void filter(int type, byte[] row, byte[] filtered) {
        filtered[0] = (byte) type;
        for (int i = 0; i < rowBytes; i++) {
            // a is the byte one pixel to the left, b the byte above, c the byte above-left;
            // positions before the first pixel count as 0.
            int a = i >= bytesPerPixel ? row[i - bytesPerPixel] & 0xFF : 0;
            int b = previous[i] & 0xFF;
            int c = i >= bytesPerPixel ? previous[i - bytesPerPixel] & 0xFF : 0;
            int x = row[i] & 0xFF;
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
                    // Floor of the mean; e.g. a 3 and b 4 give 3.
                    predictor = (a + b) >> 1;
                    break;
                case 4:
                    // Same Paeth predictor as the unfilter side, so decoding restores the row
                    // exactly.
                    predictor = ScanlineUnfilter.paeth(a, b, c);
                    break;
                default:
                    throw new IllegalArgumentException("PNG filter type " + type + " does not exist.");
            }
            // Wraps modulo 256; e.g. x 10 with predictor 200 gives 66.
            filtered[i + 1] = (byte) (x - predictor);
        }
    }
}
