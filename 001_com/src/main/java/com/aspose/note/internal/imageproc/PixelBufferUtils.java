package com.aspose.note.internal.imageproc;

import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Helpers of the byte-per-pixel buffers the decoders fill.
 */
public final class PixelBufferUtils {
    private PixelBufferUtils() {
    }

    /** The most pixels one buffer may hold (the largest Java array). */
    public static int getMaxPixelCount() {
        // The margin below Integer.MAX_VALUE is there because some JVMs refuse arrays close to
        // that length.
        return Integer.MAX_VALUE - 8;
    }

    /**
     * Copies the area of a width x height buffer into target (allocated when null). When target is
     * null and the area is the whole buffer, the source itself is returned unless copyAlways.
     */
    public static byte[] crop(byte[] source, int width, int height, byte[] target, Rectangle2 area, boolean copyAlways) {
        if (area.getLeft() < 0 || area.getTop() < 0 || area.getRight() > width || area.getBottom() > height) {
            throw new ArgumentException("The area lies outside the buffer.", "area");
        }
        if (target == null) {
            if (!copyAlways && area.getWidth() == width && area.getHeight() == height) {
                // The caller then shares the source array: writing to the result changes the
                // source.
                return source;
            }
            target = new byte[area.getWidth() * area.getHeight()];
        }
        for (int y = 0; y < area.getHeight(); y++) {
            // For width 10 and area (2, 3, 4, 2), rows start at source offsets 32 and 42 and go to
            // 0 and 4. A given target must hold at least area width x height bytes.
            System.arraycopy(source, (area.getTop() + y) * width + area.getLeft(), target, y * area.getWidth(), area.getWidth());
        }
        return target;
    }
}
