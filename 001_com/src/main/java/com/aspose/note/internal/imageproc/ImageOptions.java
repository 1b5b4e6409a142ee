package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * A raster image of the codecs: its size, palette (the surface's pixel buffer), resolution,
 * background and transparent colours, where its pixels come from (a PixelSource) and the
 * operations that change them. Subclasses store the pixels (ImageBase) or hand them on to their
 * parts (the GIF image to its active frame) and write themselves in their format (writeTo).
 */
public abstract class ImageOptions extends RasterSurface {
    private PixelSource pixelSource;
    private StreamContainer dataStream;
    /**
     * 96 dpi until a loader or caller sets the real resolution.
     */
    private double horizontalResolution = 96;
    private double verticalResolution = 96;
    /**
     * A separate flag because every int, 0 included, is a valid ARGB colour, so backColor alone
     * cannot say "none".
     */
    private boolean hasBackColor;
    private int backColor;
    private boolean hasTransparency;
    private int transparentColor;
    private PaletteMapper customColorConverter;

    protected ImageOptions() {
    }

    protected ImageOptions(ColorPalette palette) {
        super(palette);
    }

    // <editor-fold desc="PALETTE">

    /** The image's own palette; null when it has none. */
    public ColorPalette getColorPalette() {
        return getPixelBuffer();
    }

    public void setPalette(ColorPalette value) {
        setPixelBuffer(value);
    }

    @Override
    public void loadPixelBuffer(ColorPalette source, boolean attachExif) {
        setPixelBuffer(source);
    }

    @Override
    protected void onBufferChanging(ColorPalette oldPalette, ColorPalette newPalette) {
        // Validation runs first, so image data is never prepared for a palette that is then
        // refused.
        validatePalette(oldPalette, newPalette);
        applyPalette(oldPalette, newPalette);
    }

    @Override
    protected void onBufferChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        // Runs only after the new palette is in place, so the header sees the palette it must
        // describe.
        updatePaletteHeader(oldPalette, newPalette);
    }

    /** Checks a palette before it replaces the current one; throws when it cannot be used. */
    protected void validatePalette(ColorPalette oldPalette, ColorPalette newPalette) {
        // Null is allowed and means an image without a palette; only an empty one is refused.
        if (newPalette != null && newPalette.getEntriesCount() == 0) {
            throw new InvalidOperationException("The palette has no entries.");
        }
    }

    /** Prepares the image data for a new palette, before it is set. */
    protected void applyPalette(ColorPalette oldPalette, ColorPalette newPalette) {
    }

    /** Brings the format's header in step with the palette just set. */
    protected void updatePaletteHeader(ColorPalette oldPalette, ColorPalette newPalette) {
    }

    // </editor-fold>

    // <editor-fold desc="CONTAINER AND SOURCE">

    /** The image this one is part of (a frame's image); null when it stands alone. */
    public ImageOptions getContainer() {
        RasterSurface parent = getParentSurface();
        // A parent that is not an ImageOptions counts as no container.
        return parent instanceof ImageOptions ? (ImageOptions) parent : null;
    }

    /** Keeps the stream the image's data is read from, released with the image. */
    public void attachStream(StreamContainer stream) {
        // Disposed and cleared in releaseResources.
        dataStream = stream;
    }

    public PixelSource getPixelSource() {
        return pixelSource;
    }

    public void setPixelSource(PixelSource value) {
        pixelSource = value;
    }

    public boolean isRawDataAvailable() {
        // No source means no raw data; this never throws.
        return pixelSource != null && pixelSource.isRawDataAvailable();
    }

    public EncoderParams getRawDataSettings() {
        // Throws InvalidOperationException when the image has no pixel source.
        return requireSource().getRawDataSettings();
    }

    /** The pixel format of the image's data: that of its raw data when available, else 32-bit ARGB. */
    public ColorModel2 getColorModel() {
        // Availability is checked first because getRawDataSettings throws without a source; a null
        // colour model also falls back to 32 bpp.
        if (isRawDataAvailable() && getRawDataSettings().getColorModel() != null) {
            return getRawDataSettings().getColorModel();
        }
        return ColorModel2.createRgb32Bpp();
    }

    /** Gives the ARGB pixels of area to options, part by part. */
    public void loadPixels(Rectangle2 area, PixelOptions options) {
        verifyNotDisposed();
        // The area is copied so the source cannot change the caller's rectangle.
        requireSource().loadPixels(area.copy(), options);
    }

    /** Gives the pixels of area in the layout settings describe to loadContext. */
    public void loadRawData(Rectangle2 area, EncoderParams settings, LoadContext loadContext) {
        verifyNotDisposed();
        // Checked here so a missing source or raw data gives one clear message before pixelSource
        // is used directly.
        if (!isRawDataAvailable()) {
            throw new InvalidOperationException("The raw data of the image is not available.");
        }
        pixelSource.loadRawData(area.copy(), settings, loadContext);
    }

    /** The ARGB pixels of area (row by row, area's width per row). */
    public int[] getPixels(Rectangle2 area) {
        final Rectangle2 bounds = area.copy();
        // Parts may arrive in any order; each is placed by its own position relative to bounds.
        final int[] result = new int[bounds.getWidth() * bounds.getHeight()];
        loadPixels(bounds, new PixelOptions() {
            @Override
            public void process(Rectangle2 part, int[] pixels, Point2 start, Point2 end) {
                for (int y = 0; y < part.getHeight(); y++) {
                    // With bounds (10, 20, 100, 50) and part (10, 30, 100, 5), part row y lands at
                    // offset (30 + y - 20) * 100 = 1000 + 100y.
                    System.arraycopy(pixels, y * part.getWidth(), result,
                            (part.getTop() + y - bounds.getTop()) * bounds.getWidth() + part.getLeft() - bounds.getLeft(),
                            part.getWidth());
                }
            }
        });
        return result;
    }

    /** Replaces the ARGB pixels of area. */
    public void savePixels(Rectangle2 area, int[] pixels) {
        // A disposed image is refused before the null check on pixels.
        ensureEditable();
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        savePixelsInternal(area.copy(), pixels);
    }

    protected abstract void savePixelsInternal(Rectangle2 area, int[] pixels);

    /** Sets the ARGB colour of one pixel. */
    @Override
    public void setPixel(int x, int y, int pixelInfo) {
        // Goes through savePixels, so the editable and null checks apply to single pixels too.
        savePixels(new Rectangle2(x, y, 1, 1), new int[] { pixelInfo });
    }

    private PixelSource requireSource() {
        if (pixelSource == null) {
            throw new InvalidOperationException("The image has no pixel data.");
        }
        return pixelSource;
    }

    /** Throws unless the image may be changed. */
    protected void ensureEditable() {
        // Here only a disposed image is refused; overrides decide further conditions.
        verifyNotDisposed();
    }

    // </editor-fold>

    // <editor-fold desc="SAVE">

    /** Writes the image in its format. */
    public void save(ByteStream stream) {
        // The disposal check comes before the stream argument check.
        verifyNotDisposed();
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        writeTo(stream);
    }

    protected abstract void writeTo(ByteStream stream);

    // </editor-fold>

    // <editor-fold desc="PROPERTIES">

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    public boolean hasBackColor() {
        return hasBackColor;
    }

    public void setHasBackColor(boolean value) {
        hasBackColor = value;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int value) {
        backColor = value;
    }

    public boolean hasTransparency() {
        return hasTransparency;
    }

    public void setHasTransparency(boolean value) {
        hasTransparency = value;
    }

    public int getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(int value) {
        transparentColor = value;
    }

    /** Maps colours to palette indices when the image is written in an indexed format; null: nearest match. */
    public PaletteMapper getCustomColorConverter() {
        return customColorConverter;
    }

    public void setCustomColorConverter(PaletteMapper value) {
        customColorConverter = value;
    }

    // </editor-fold>

    // <editor-fold desc="OPERATIONS">

    /** Resizes to newWidth x newHeight; resizeType 0 takes the nearest pixel, any other the Lanczos filter. */
    public abstract void resize(int newWidth, int newHeight, int resizeType);

    public abstract void crop(Rectangle2 rectangle);

    public abstract void toGrayscale();

    /** Pixels lighter than level become white, the others black. */
    public abstract void threshold(byte level);

    /** As threshold with the level computed from the image (Otsu), keeping alpha. */
    public abstract void thresholdPreserveAlpha();

    public abstract void adjustBrightness(int value);

    public abstract void adjustContrast(float value);

    public abstract void adjustGamma(float redValue, float greenValue, float blueValue);

    public abstract void adjustGammaUniform(float value);

    // </editor-fold>

    @Override
    protected void releaseResources() {
        // Cleared after disposing, so a second release does not dispose the stream again.
        if (dataStream != null) {
            dataStream.dispose();
            dataStream = null;
        }
        // The pixel source is only dropped here, not disposed.
        pixelSource = null;
        // The superclass is released last, after this class's own resources.
        super.releaseResources();
    }
}
