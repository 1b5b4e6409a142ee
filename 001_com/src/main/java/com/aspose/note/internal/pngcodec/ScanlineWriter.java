package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Collects the rows of an image (one byte per sample, width x channels bytes per row) as they
 * arrive by area, and hands the whole image to the PNG writer once every row is there (the
 * filters and the interlaced passes need the rows in order and complete).
 */
public class ScanlineWriter implements LoadContext {
    private final PngImageInfo info;
    private final PngImageWriter writer;
    private final int width;
    private final int height;
    private final int channels;
    private final byte[] image;
    private final boolean[] received;
    private int rowsLeft;

    public ScanlineWriter(PngImageInfo info, PngImageWriter writer) {
        this.info = info;
        this.writer = writer;
        this.width = (int) info.getStreamLength();
        this.height = (int) info.getSize();
        this.channels = info.getChannels();
        // Holds the whole image, so width x height x channels must fit in an int.
        this.image = new byte[width * height * channels];
        this.received = new boolean[height];
        this.rowsLeft = height;
    }

    @Override
    public void write(Rectangle2 area, byte[] data, Point2 start, Point2 end) {
        int rowLength = area.getWidth() * channels;
        for (int y = 0; y < area.getHeight(); y++) {
            int row = area.getTop() + y;
            // area must lie inside the image and data must hold area width x channels bytes per
            // row.
            System.arraycopy(data, y * rowLength, image, (row * width + area.getLeft()) * channels, rowLength);
            // A row counts once, when an area reaching the right edge covers it; parts of a row
            // ending further left count nothing.
            if (area.getRight() == width && !received[row]) {
                received[row] = true;
                rowsLeft--;
            }
        }
        if (rowsLeft == 0) {
            // Marks the image as handed over, so later calls never write it again.
            rowsLeft = -1;
            writer.write(new Rectangle2(0, 0, width, height), image, new Point2(), new Point2(width, height));
        }
    }

    @Override
    public void writeTiled(Rectangle2 area, byte[] data, Point2 start, Point2 end, BackgroundSettings background) {
        // Only plain areas are taken; a tiled write always throws.
        throw new NotImplementedException();
    }
}
