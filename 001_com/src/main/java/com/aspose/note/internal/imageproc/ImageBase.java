package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.drawing.PixelSink;
import com.aspose.note.internal.effects.PixelOps;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A raster image that keeps its ARGB pixels in memory: they are read from the pixel source the
 * first time they are needed (or start transparent when there is none) and every change works on
 * that copy.
 */
public abstract class ImageBase extends ImageOptions {
    private int width;
    private int height;
    private int[] pixels;

    protected ImageBase() {
    }

    protected ImageBase(ColorPalette palette) {
        super(palette);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** Sets the size without touching the pixels. */
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Whether the pixels are held in memory. */
    public boolean isCached() {
        return pixels != null;
    }

    /** Reads the pixels into memory when they are not there yet. */
    protected int[] cacheData() {
        // The first call reads the whole image once. Later calls return the same array, so changes
        // to it persist.
        if (pixels == null) {
            final int w = getWidth();
            // Pixels are stored row-major, with (x, y) at y * width + x. Without a source the
            // pixels stay 0, which is transparent black.
            final int[] data = new int[w * getHeight()];
            // An empty image has nothing to read, so the load is skipped.
            if (getPixelSource() != null && w > 0 && getHeight() > 0) {
                getPixelSource().loadPixels(getBounds(), new PixelOptions() {
                    @Override
                    public void process(Rectangle2 area, int[] part, Point2 start, Point2 end) {
                        for (int y = 0; y < area.getHeight(); y++) {
                            // Each part carries its own area, so the order in which parts arrive
                            // does not matter.
                            System.arraycopy(part, y * area.getWidth(), data, (area.getTop() + y) * w + area.getLeft(), area.getWidth());
                        }
                    }
                });
            }
            pixels = data;
        }
        return pixels;
    }

    /** The data is now held in memory, so the source is no longer read. */
    @Override
    public void flush() {
        verifyNotDisposed();
        cacheData();
        // Once the source is dropped, later reads use the in-memory copy.
        setPixelSource(null);
    }

    @Override
    public boolean isRawDataAvailable() {
        // Cached pixels may have been edited, so the source's raw data would no longer describe
        // the image.
        return pixels == null && super.isRawDataAvailable();
    }

    @Override
    public void loadPixels(Rectangle2 area, PixelOptions options) {
        verifyNotDisposed();
        // Before caching, reads go straight to the source and do not fill the cache.
        if (pixels == null && getPixelSource() != null) {
            super.loadPixels(area, options);
            return;
        }
        // The area is clipped to the image: parts outside are dropped, and an area wholly outside
        // yields nothing. The work is done on a copy, so the caller's rectangle is left as it is.
        final Rectangle2 part = Rectangle2.intersect(area.copy(), getBounds());
        if (part.getWidth() <= 0 || part.getHeight() <= 0) {
            return;
        }
        int[] data = cacheData();
        int[] result = new int[part.getWidth() * part.getHeight()];
        for (int y = 0; y < part.getHeight(); y++) {
            System.arraycopy(data, (part.getTop() + y) * getWidth() + part.getLeft(), result, y * part.getWidth(), part.getWidth());
        }
        // The consumer gets a new array and a copied area, so changing them does not touch the
        // cache.
        options.process(part.copy(), result, part.getLocation(), new Point2(part.getRight(), part.getBottom()));
    }

    @Override
    protected void savePixelsInternal(Rectangle2 area, int[] source) {
        final Rectangle2 part = Rectangle2.intersect(area.copy(), getBounds());
        if (part.getWidth() <= 0 || part.getHeight() <= 0) {
            return;
        }
        // source is laid out with the area's width, not the clipped width. An area of 10 x 2 at
        // (-5, 0) needs 20 ints, though only 5 columns are stored.
        if (source.length < area.getWidth() * area.getHeight()) {
            throw new ArgumentException("The pixels do not fill the area.");
        }
        int[] data = cacheData();
        for (int y = part.getTop(); y < part.getBottom(); y++) {
            // Source offset is row (y - area top) and column (part left - area left). With area
            // left -5 and part left 0, each row starts 5 ints in.
            System.arraycopy(source, (y - area.getTop()) * area.getWidth() + part.getLeft() - area.getLeft(), data,
                    y * getWidth() + part.getLeft(), part.getWidth());
        }
    }

    /** Fills row y with the background colour. */
    @Override
    public void fillRow(int y) {
        int[] row = new int[getWidth()];
        java.util.Arrays.fill(row, getBackgroundColor());
        savePixels(new Rectangle2(0, y, getWidth(), 1), row);
    }

    // <editor-fold desc="OPERATIONS">

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        // The check comes first, so a refused edit leaves the image unchanged.
        ensureEditable();
        if (newWidth <= 0 || newHeight <= 0) {
            throw new ArgumentOutOfRangeException("newWidth", "The new size should be at least 1 x 1.");
        }
        final int[] source = cacheData();
        // The sink fills a new array, so if resampling fails the image keeps its pixels and size.
        final int[] result = new int[newWidth * newHeight];
        final int targetWidth = newWidth;
        PixelSink sink = new PixelSink() {
            @Override
            public void writePixels(Rectangle2 area, int[] part, Point2 start, Point2 end) {
                for (int y = 0; y < area.getHeight(); y++) {
                    System.arraycopy(part, y * area.getWidth(), result, (area.getTop() + y) * targetWidth + area.getLeft(), area.getWidth());
                }
            }
        };
        // resizeType 0 is nearest neighbour; any other value uses Lanczos.
        Resampler resampler = resizeType == 0
                ? new NearestNeighborResampler(getWidth(), getHeight(), newWidth, newHeight, sink)
                : new LanczosResampler(getWidth(), getHeight(), newWidth, newHeight, sink);
        try {
            resampler.resample(getBounds(), source, new Point2(), new Point2(getWidth(), getHeight()));
        } finally {
            // The resampler is disposed even when resampling throws.
            resampler.dispose();
        }
        // Pixels and size change together, and only after the result is complete.
        pixels = result;
        setSize(newWidth, newHeight);
    }

    @Override
    public void crop(Rectangle2 rectangle) {
        ensureEditable();
        // The rectangle must lie wholly inside the image; crop does not clip.
        if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0 || !getBounds().contains(rectangle)) {
            throw new ArgumentException("The rectangle must lie inside the image.", "rectangle");
        }
        int[] data = cacheData();
        int[] result = new int[rectangle.getWidth() * rectangle.getHeight()];
        for (int y = 0; y < rectangle.getHeight(); y++) {
            System.arraycopy(data, (rectangle.getTop() + y) * getWidth() + rectangle.getLeft(), result, y * rectangle.getWidth(), rectangle.getWidth());
        }
        pixels = result;
        setSize(rectangle.getWidth(), rectangle.getHeight());
    }

    @Override
    public void toGrayscale() {
        ensureEditable();
        // These adjustments work in place on the cached array.
        PixelOps.toGrayscale(cacheData());
    }

    @Override
    public void threshold(byte level) {
        ensureEditable();
        PixelOps.threshold(cacheData(), level, false);
    }

    @Override
    public void thresholdPreserveAlpha() {
        ensureEditable();
        int[] data = cacheData();
        // The level comes from the current pixels, so it is computed before any pixel changes.
        PixelOps.threshold(data, PixelOps.computeThreshold(data), true);
    }

    @Override
    public void adjustBrightness(int value) {
        ensureEditable();
        PixelOps.adjustBrightness(cacheData(), value);
    }

    @Override
    public void adjustContrast(float value) {
        ensureEditable();
        PixelOps.adjustContrast(cacheData(), value);
    }

    @Override
    public void adjustGamma(float redValue, float greenValue, float blueValue) {
        ensureEditable();
        PixelOps.adjustGamma(cacheData(), redValue, greenValue, blueValue);
    }

    @Override
    public void adjustGammaUniform(float value) {
        // The same exponent is used for all three channels.
        adjustGamma(value, value, value);
    }

    // </editor-fold>

    @Override
    protected void releaseResources() {
        // The cache is dropped before the base releases its own resources.
        pixels = null;
        super.releaseResources();
    }
}
