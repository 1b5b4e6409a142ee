package com.aspose.note.internal.imageproc;

/**
 * Makes the work buffers of the pixel passes: a buffer for the top of an area, as many whole rows
 * as fit in MAX_PIXELS, or a part of one row when a row alone is larger.
 */
public final class BufferFactory {
    /** Largest buffer handed out, in pixels (4 MB of ARGB). */
    public static final int MAX_PIXELS = 1 << 20;

    private BufferFactory() {
    }

    public static ImageBuffer create(Rectangle2 area) {
        // Negative sizes count as empty.
        int width = Math.max(0, area.getWidth());
        int height = Math.max(0, area.getHeight());
        // An empty area gives an empty buffer of that size at the area's origin.
        if (width == 0 || height == 0) {
            return new ImageBuffer(new Rectangle2(area.getLeft(), area.getTop(), width, height));
        }
        if (width > MAX_PIXELS) {
            // A row wider than the limit gets a buffer for part of one row, so callers must step
            // along the row.
            return new ImageBuffer(new Rectangle2(area.getLeft(), area.getTop(), MAX_PIXELS, 1));
        }
        // Width 1000 gives 1048 rows, and width 5000 gives 209 rows.
        int rows = Math.min(height, MAX_PIXELS / width);
        return new ImageBuffer(new Rectangle2(area.getLeft(), area.getTop(), width, rows));
    }
}
