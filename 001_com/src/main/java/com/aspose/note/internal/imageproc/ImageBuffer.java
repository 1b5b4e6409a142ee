package com.aspose.note.internal.imageproc;

/**
 * A block of ARGB pixels for a part of an area (row by row, the bounds' width per row).
 */
public class ImageBuffer {
    private final Rectangle2 bounds;
    private final int[] pixels;

    public ImageBuffer(Rectangle2 bounds) {
        // Copied so that later changes to the caller's rectangle cannot move the bounds these
        // pixels belong to.
        this.bounds = bounds.copy();
        this.pixels = new int[bounds.getWidth() * bounds.getHeight()];
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public int[] getPixels() {
        return pixels;
    }
}
