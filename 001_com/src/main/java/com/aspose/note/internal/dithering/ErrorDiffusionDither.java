/*
 * Floyd-Steinberg dithering stage that quantizes rows against the palette and carries each pixel's
 * color error into its neighbours before results reach the output stage. process copies incoming
 * rows into two padded error rows, A for the row being finished and B for the row below; once both
 * hold data, diffuseError quantizes A and spreads error into A and B, emitRow sends A on, and B is
 * shifted into A. Finished rows gather in a buffer over bounds that flushPending hands on once
 * full. Row counter, error rows and buffer position persist between process calls, so rows must
 * arrive top to bottom.
 */
package com.aspose.note.internal.dithering;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.imageproc.BufferFactory;
import com.aspose.note.internal.imageproc.ImageBuffer;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;

public class ErrorDiffusionDither extends Dither {
    private final PixelOptions outputStage;
    private final int[] colorTable;

    /**
     * Each error row is width + 2 long: index x + 1 holds image column x, and indexes 0 and width
     * + 1 are padding that absorbs error pushed past the edges.
     */
    private final int[] errorRowA;
    private final int[] errorRowB;
    private final int[] palColors;

    /**
     * Rows currently stored in colorTable; pendingRegion gives the image rows the buffer stands
     * for, and its height is the buffer's capacity in rows.
     */
    private int bufferedRows = 0;
    private Rectangle2 pendingRegion = new Rectangle2();
    /**
     * Counts complete rows across process calls; 0 means the next row fills errorRowA, any larger
     * value means errorRowB, and diffusion starts once it reaches 2.
     */
    private int rowIndex = 0;

    public ErrorDiffusionDither(int width, int height, Rectangle2 bounds, int bits, ColorPalette paletteToUse, PixelOptions nextStage, boolean hasSeedColor, int seedColor, int initialReplacement) {
        super(width, height, bits, bounds.copy(), nextStage, hasSeedColor, seedColor, initialReplacement, paletteToUse);

        outputStage = nextStage;
        errorRowA = new int[width + 2];
        errorRowB = new int[width + 2];

        ImageBuffer buffer = BufferFactory.create(bounds.copy());

        // An empty buffer leaves nowhere to store rows, so construction fails with
        // ImageProcessingException.
        if (buffer.getBounds().getHeight() < 1 || buffer.getBounds().getWidth() < 1) {
            throw new ImageProcessingException("Cannot allocate buffer. Fatal exception.");
        }

        colorTable = buffer.getPixels();
        buffer.getBounds().copyTo(pendingRegion);

        palColors = new int[palette.getCount()];

        // Offsets and lengths given to ArrayCopier are scaled by 4 with << 2 to match the int
        // element size, here copying all palette entries into palColors.
        ArrayCopier.copyArray(ArrayConverter.wrap(palette.getEntries()), 0, ArrayConverter.wrap(palColors), 0, palette.getCount() << 2);
    }

    public PixelOptions getOutputStage() {
        return outputStage;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 srcSize, Point2 dstSize) {
        // A row counts as complete only when the region reaches the image's right edge; otherwise
        // the loop copies pixels but never advances rowIndex or diffuses.
        final boolean isRightRegionBorderBound = region.getRight() == getWidth();

        int nTargetRowStart = region.getLeft();
        int row;

        // The loop runs while source pixels remain, and once more with flushState set so the last
        // image row still has a row below it to diffuse into.
        for (int pos = 0, flushState = 0; (pos < region.getWidth() * region.getHeight()) || flushState != 0; ) {
            int batchSize = IntMath.min(getWidth(), region.getWidth());

            // place source pixels into the current error row
            int[] target = errorRowB;
            if (rowIndex == 0) {
                target = errorRowA;
            }

            // In flush mode no source row exists below the last image row, so the whole target is
            // filled with transparentReplacement instead.
            if (flushState != 0) {
                for (int i = 0; i < target.length; i++) {
                    target[i] = transparentReplacement;
                }
            } else {
                target[0] = transparentReplacement;
                target[getWidth() + 1] = transparentReplacement;
                ArrayCopier.copyArray(ArrayConverter.wrap(pixels), (pos << 2), ArrayConverter.wrap(target), ((nTargetRowStart + 1) << 2), batchSize << 2);
            }

            pos += batchSize;

            if (!isRightRegionBorderBound) {
                continue;
            }

            // increment row counter
            rowIndex++;

            if (rowIndex < 2) {
                continue;
            }

            // For error-diffusion dither it is essential to process dithering in separate buffer,
            // store it and only after that map buffered data to outputStage
            diffuseError(errorRowA, errorRowB);

            // filter and store data
            row = (pos / region.getWidth()) - 2 + region.getTop();
            emitRow(row);

            // that was the bottom row
            if (row == bounds.getBottom() - 1 || row == getHeight() - 1) {
                break;
            }

            // shift rows up
            ArrayConverter.copyElements(ArrayConverter.wrap(errorRowB), ArrayConverter.wrap(errorRowA), errorRowA.length);

            // When the row just emitted is height - 2, the row now in A is the image's last, so
            // the next pass fills B with padding instead of source pixels.
            flushState = row == getHeight() - 2 ? 1 : 0;
        }

        // Sends the buffer if the last emitted rows filled it, which is how the final batch leaves
        // when no further emitRow call follows.
        flushPending();
    }

    /**
     * Rows outside bounds are dropped by the intersection. When the buffer spans the full width of
     * bounds, the row is appended to colorTable from errorRowA starting at column bounds.getLeft()
     * + 1 and sent on later by flushPending; otherwise it is cut into pieces no wider than the
     * buffer, each sent at once as a one-row region, for example widths 4, 4 and 2 for a bounds
     * width of 10 and a buffer width of 4.
     */
    private void emitRow(int row) {
        Rectangle2 area = new Rectangle2(0, row, getWidth(), 1);
        // intersect the row with the bounds rectangle
        final Rectangle2 outReg = Rectangle2.intersect(bounds.copy(), area.copy()).copy();

        if (outReg.getWidth() > 0 && outReg.getHeight() > 0) {
            // the buffer holds whole rows: accumulate this row
            if (pendingRegion.getWidth() == bounds.getWidth()) {
                // there is no need to invoke next stage if we still have pending data
                flushPending();

                int bufIndex = bufferedRows * pendingRegion.getWidth();

                // copy data from error buffer
                final int sx = (bounds.getLeft() + 1);
                final int l = pendingRegion.getWidth();

                ArrayCopier.copyArray(ArrayConverter.wrap(errorRowA), sx << 2, ArrayConverter.wrap(colorTable), bufIndex << 2, l << 2);

                bufferedRows++;
            } else {
                int x = bounds.getLeft();
                int r = bounds.getRight();

                // if the buffer cannot hold the whole row, do horizontal splits
                for (int width = IntMath.min(r - x, pendingRegion.getWidth()); width > 0; width = IntMath.min(r - x, pendingRegion.getWidth())) {
                    // copy data from error buffer
                    ArrayCopier.copyArray(ArrayConverter.wrap(errorRowA), ((x + 1) << 2), ArrayConverter.wrap(colorTable), 0, width << 2);

                    final Rectangle2 region = new Rectangle2(x, pendingRegion.getTop(), width, 1);

                    outputStage.process(region.copy(), colorTable, region.getLocation().copy(),
                            new Point2(region.getRight(), region.getBottom()));

                    x += width;
                }

                // The split path buffers nothing, so the window just moves down one row per
                // emitted row.
                pendingRegion.offsetBy(0, 1);
            }
        }
    }

    /**
     * Does nothing until bufferedRows reaches the window height. It then sends the window as a
     * region starting at bounds.getLeft(), moves it down by the rows sent and clips it at the
     * bottom of bounds, so the last batch can be smaller: with bounds rows 0 to 10 and a 4-row
     * buffer the windows are 0-4, 4-8 and then 8-10.
     */
    private void flushPending() {
        if (bufferedRows < pendingRegion.getHeight()) {
            return;
        }

        Rectangle2 r = new Rectangle2(bounds.getLeft(), pendingRegion.getTop(), pendingRegion.getWidth(), pendingRegion.getHeight());

        outputStage.process(r.copy(), colorTable, r.getLocation().copy(), new Point2(pendingRegion.getRight(), pendingRegion.getBottom()));

        pendingRegion.offsetBy(0, bufferedRows);

        // if bounds rectangle was given, make sure we filter out all unnecessary rows
        if (pendingRegion.getBottom() > bounds.getBottom()) {
            Rectangle2.of(pendingRegion.getLeft(), pendingRegion.getTop(), pendingRegion.getRight(), bounds.getBottom()).copyTo(pendingRegion);
        }

        bufferedRows = 0;
    }

    /// <summary>
    ///   Implement Floyd-Steinberg:
    ///        X   7/16
    ///    3/16   5/16   1/16
    /// </summary>
    private void diffuseError(int[] source, int[] dest) {
        // Each step quantizes source[x] and spreads sixteenths of its error to four neighbours,
        // which later steps read with that error already added.
        for (int x = 1; x < getWidth() + 1; x++) {
            int s0 = source[x];
            int s1 = source[x + 1];
            int d0 = dest[x - 1];
            int d1 = dest[x];
            int d2 = dest[x + 1];

            // error diffusion make no sense with transparent color. If we set transparent color to be used for error
            // diffusion it may compromise all dither result. So skip processing such pixels entirely.
            if (hasTransparency) {
                boolean isTransparent = s0 == transparentColor
                        || s1 == transparentColor
                        || d0 == transparentColor
                        || d1 == transparentColor
                        || d2 == transparentColor;
                if (isTransparent) {
                    // skip this pixel as it has transparent pixels around
                    continue;
                }
            }

            int col = mapTransparent(palColors[colorMatcher.map(s0)]);

            int rc = (col >> 16) & 0xFF;
            int gc = (col >> 8) & 0xFF;
            int bc = col & 0xFF;

            int r = (s0 >> 16) & 0xFF;
            int g = (s0 >> 8) & 0xFF;
            int b = s0 & 0xFF;

            // Signed per-channel error in sixteenths; for red 200 mapped to 160, dr is 2.5, so the
            // right neighbour gains 17.5, below-left 7.5, below 12.5 and below-right 2.5 before
            // conversion to int.
            double dr = (r - rc) / 16.0;
            double dg = (g - gc) / 16.0;
            double db = (b - bc) / 16.0;

            source[x] = col;
            // Every written neighbour gets alpha forced to 255 and each channel clamped.
            source[x + 1] = mapTransparent((255 << 24) |
                    (clampChannel(Casts.toInt(Double.valueOf(((s1 >> 16) & 0xFF) + (7.0 * dr)), Casts.DOUBLE)) << 16) |
                    (clampChannel(Casts.toInt(Double.valueOf(((s1 >> 8) & 0xFF) + (7.0 * dg)), Casts.DOUBLE)) << 8) |
                    (clampChannel(Casts.toInt(Double.valueOf((s1 & 0xFF) + (7.0 * db)), Casts.DOUBLE))));
            dest[x - 1] = mapTransparent((255 << 24) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d0 >> 16) & 0xFF) + (3.0 * dr)), Casts.DOUBLE)) << 16) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d0 >> 8) & 0xFF) + (3.0 * dg)), Casts.DOUBLE)) << 8) |
                    (clampChannel(Casts.toInt(Double.valueOf((d0 & 0xFF) + (3.0 * db)), Casts.DOUBLE))));
            dest[x] = mapTransparent((255 << 24) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d1 >> 16) & 0xFF) + (5.0 * dr)), Casts.DOUBLE)) << 16) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d1 >> 8) & 0xFF) + (5.0 * dg)), Casts.DOUBLE)) << 8) |
                    (clampChannel(Casts.toInt(Double.valueOf((d1 & 0xFF) + (5.0 * db)), Casts.DOUBLE))));
            dest[x + 1] = mapTransparent((255 << 24) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d2 >> 16) & 0xFF) + (dr)), Casts.DOUBLE)) << 16) |
                    (clampChannel(Casts.toInt(Double.valueOf(((d2 >> 8) & 0xFF) + (dg)), Casts.DOUBLE)) << 8) |
                    (clampChannel(Casts.toInt(Double.valueOf((d2 & 0xFF) + (db)), Casts.DOUBLE))));
        }
    }

    /**
     * Limits a channel to 0..255: -12 becomes 0 and 300 becomes 255.
     */
    private int clampChannel(int v) {
        return IntMath.max(0, IntMath.min(255, v));
    }
}
