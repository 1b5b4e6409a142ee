package com.aspose.note.internal.pngpixels;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.png.PngImageInfo;

/**
 * Turns the decoded samples of a PNG image (one byte per sample, channels samples per pixel) into
 * ARGB pixels for a pixel receiver. With a background, pixels that are not opaque are laid over
 * its colour.
 */
public abstract class PngPixelWriter implements LoadContext {
    private final PixelOptions target;
    protected final PngImageInfo info;

    protected PngPixelWriter(PixelOptions target, PngImageInfo info) {
        this.target = target;
        this.info = info;
    }

    /** The ARGB colour of the pixel whose samples start at data[offset]. */
    protected abstract int toArgb(byte[] data, int offset);

    @Override
    public void write(Rectangle2 area, byte[] data, Point2 start, Point2 end) {
        target.process(area, convert(data, area, null), start, end);
    }

    @Override
    public void writeTiled(Rectangle2 area, byte[] data, Point2 start, Point2 end, BackgroundSettings background) {
        target.process(area, convert(data, area, background), start, end);
    }

    private int[] convert(byte[] data, Rectangle2 area, BackgroundSettings background) {
        int channels = info.getChannels();
        // Samples are read as one byte each, channels bytes per pixel, row after row with no
        // padding. data must hold width * height * channels bytes.
        int[] pixels = new int[area.getWidth() * area.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            int argb = toArgb(data, i * channels);
            // write passes no background, so alpha is kept as it is.
            pixels[i] = background == null ? argb : over(argb, background.getBackgroundColor());
        }
        return pixels;
    }

    /** argb composed over the opaque colour of back. */
    private static int over(int argb, int back) {
        int a = (argb >>> 24) & 0xFF;
        // Opaque pixels pass through unchanged.
        if (a == 255) {
            return argb;
        }
        // The result is always opaque, and the background's own alpha is ignored.
        int result = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = ((argb >> shift) & 0xFF) * a + ((back >> shift) & 0xFF) * (255 - a);
            // Rounds c / 255 to the nearest value. E.g. 255 over 0 at a = 128 gives (32640 + 127)
            // / 255 = 128.
            result |= ((c + 127) / 255) << shift;
        }
        return result;
    }

    protected static int opaque(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
