package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.drawing.ImageSurface;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.Color;

/**
 * Abstract raster surface.
 *
 * @see Rectangle2
 * @see Size
 */
public abstract class RasterSurface extends Validatable implements ImageSurface {
    /**
     * Parent surface.
     */
    private RasterSurface parentSurface;

    /**
     * Indicates if this surface is enabled.
     */
    private boolean enabled = true;

    /**
     * Pixel buffer of this surface.
     *
     * @see ColorPalette
     */
    private ColorPalette pixelBuffer;

    // <editor-fold desc="CONSTRUCTORS">

    /**
     * Creates new empty <see cref="RasterSurface"/>.
     */
    protected RasterSurface() {
    }

    /**
     * Creates new <see cref="RasterSurface"/> with given pixel <paramref name="buffer"/>.
     *
     * @param buffer Pixel buffer.
     */
    protected RasterSurface(ColorPalette buffer) {
        // The buffer is stored directly, so onBufferChanging and onBufferChanged do not run for a
        // buffer set at construction.
        this.pixelBuffer = buffer;
    }

    // </editor-fold>

    // <editor-fold desc="ABSTRACT PROPERTIES">

    /**
     * Number of bits per pixel.
     */
    public abstract int getBitsPerPixel();

    // </editor-fold>

    // <editor-fold desc="ALGORITHMS">

    /**
     * Returns the bounds of current raster surface.
     *
     * @return Current raster surface bounds.
     */
    @Override
    public Rectangle2 getBounds() {
        verifyNotDisposed();

        // Bounds always start at the origin. Only the size comes from the surface, so a 640x480
        // surface gives (0, 0, 640, 480).
        return new Rectangle2(Point2.getEmpty().copy(), getSize().copy());
    }

    /**
     * Parent surface.
     */
    public RasterSurface getParentSurface() {
        return parentSurface;
    }

    // </editor-fold>

    // <editor-fold desc="SIZE AND POSITION">

    /**
     * Height of the surface, in pixels.
     */
    @Override
    public abstract int getHeight();

    // </editor-fold>

    // <editor-fold desc="ALGORITHMS">

    /**
     * Pixel buffer of this surface.
     */
    public ColorPalette getPixelBuffer() {
        return pixelBuffer;
    }

    /**
     * Changes the pixel buffer of current surface.
     */
    public void setPixelBuffer(ColorPalette value) {
        // The comparison is by reference. Assigning the buffer that is already installed fires
        // neither hook.
        if (pixelBuffer != value) {
            ColorPalette oldBuffer = pixelBuffer;
            // Hooks run in a fixed order. The changing hook sees the old buffer still installed,
            // and the changed hook sees the new one. Both receive the old and the new buffer.
            onBufferChanging(oldBuffer, value);
            pixelBuffer = value;
            onBufferChanged(oldBuffer, value);
        }
    }

    // </editor-fold>

    // <editor-fold desc="SIZE AND POSITION">

    /**
     * Size of the surface, in pixels.
     */
    @Override
    public Size getSize() {
        verifyNotDisposed();
        // The size is rebuilt from the abstract width and height on every call, so it follows
        // subclass changes.
        return new Size(getWidth(), getHeight());
    }

    /**
     * Width of the surface, in pixels.
     */
    @Override
    public abstract int getWidth();

    // </editor-fold>

    // <editor-fold desc="INTERNAL STUFF">

    /**
     * Indicates if this surface is enabled (internal property).
     */
    boolean isEnabled() {
        return enabled;
    }

    /**
     * Indicates if this surface is enabled (internal property).
     */
    void setEnabled(boolean value) {
        enabled = value;
    }

    // </editor-fold>

    // <editor-fold desc="INTERNAL STUFF">

    /**
     * Returns <code>false</code>; this surface does not support alpha.
     */
    public boolean supportsAlpha() {
        return false;
    }

    /**
     * Sets the smoothing flag; ignored by this surface.
     */
    public void setSmoothing(boolean value) {
    }

    /**
     * Default background color (white).
     */
    public int getBackgroundColor() {
        // This is packed ARGB for opaque white, 0xFFFFFFFF.
        return Color.WHITE.getRGB();
    }

    /**
     * Sets the opacity; ignored by this surface.
     */
    public void setOpacity(int value) {

    }

    // </editor-fold>

    // <editor-fold desc="INTERNAL USE">

    /**
     * Clips <paramref name="area"/> to fit width and height of image.
     *
     * @param area  Area to clip.
     * @param w     Number of horizontal pixels in picture.
     * @param h     Number of vertical pixels in picture.
     * @return Clipped area.
     */
    public static Rectangle2 intersectRegion
    (
            Rectangle2 area,
            int w,
            int h) {
        // Negative dimensions are taken by absolute value, so the picture always starts at (0, 0)
        // with a non-negative size. For example, w = -10 and h = 5 give a 10x5 picture.
        final Rectangle2 picture = new Rectangle2(new Point2(), new Size(IntMath.abs(w), IntMath.abs(h)));

        area = Rectangle2.intersect(area.copy(), picture).copy();

        // No overlap is an error, never an empty result, so callers always get an area of at least
        // 1x1. For example, area (12, 0, 5, 5) against w = 10 throws.
        if (area.getWidth() <= 0 ||
                area.getHeight() <= 0) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }

        return area;
    }

    /**
     * Clips <paramref name="area"/> to fit width and height of bitmap.
     *
     * @param area   Area to clip.
     * @param pixels Pixel buffer of a bitmap.
     * @param w      Number of horizontal pixels in bitmap.
     * @param h      Number of vertical pixels in bitmap.
     * @return Clipped area.
     */
    public static Rectangle2 intersectWithPixels(Rectangle2 area, int[] pixels, int w, int h) {
        // The null check runs before clipping, so a null buffer is reported even when the area
        // would not overlap the picture.
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        // Clip to bounds of underlying surface.
        area = intersectRegion(area.copy(), w, h).copy();

        // Check that rectangle corresponds to pixel buffer size.
        if (pixels.length < area.getWidth() * area.getHeight()) {
            // The required size is the clipped area, not the requested one. Longer arrays pass,
            // and only a shortfall throws. For example, a 4x3 clip needs at least 12 elements.
            String message = StringHelper.format(
                    "The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{area.getWidth() * area.getHeight(), pixels.length});
            throw new ArgumentException(message);
        }

        return area;
    }

    /**
     * Marks exact pixel at <paramref name="x"/>, <paramref name="y"/> on top of current image.
     *
     * @param x X coordinate.
     * @param y Y coordinate.
     */
    public void markPixel(int x, int y) {
        // The value 1 is passed to setPixel unchanged. What it means depends on the subclass.
        setPixel(x, y, 1);
    }

    /**
     * Modifies image to satisfy <paramref name="pixelInfo"/> at <paramref name="x"/>, <paramref name="y"/>.
     *
     * @param x         X coordinate.
     * @param y         Y coordinate.
     * @param pixelInfo Value to set.
     */
    public abstract void setPixel(int x, int y, final int pixelInfo);

    /**
     * Draws a single row of horizontal line at specified <paramref name="y"/>.
     *
     * @param y Position of a row.
     */
    public abstract void fillRow(int y);

    /**
     * Loads the given pixel buffer.
     *
     * @param source     Source pixel buffer.
     * @param attachExif Flag passed along with the buffer.
     */
    public abstract void loadPixelBuffer(ColorPalette source, boolean attachExif);

    /**
     * Parent surface.
     */
    public void setParentSurface(RasterSurface value) {
        parentSurface = value;
    }

    /**
     * Clips specified <paramref name="area"/> to the bounds of current surface.
     *
     * @param area Area to clip.
     * @return Clipped area.
     */
    protected Rectangle2 clipToSurface(Rectangle2 area) {
        // This throws ArgumentException when the area does not touch the surface.
        return intersectRegion(area.copy(), getWidth(), getHeight());
    }

    /**
     * Clips specified <paramref name="area"/> to surface bounds and verifies pixel buffer.
     *
     * @param area   Area rectangle.
     * @param pixels Pixel buffer corresponding to passed rectangle.
     * @return Clipped rectangle.
     */
    protected Rectangle2 clipPixelsToSurface(Rectangle2 area, int[] pixels) {
        // The pixel buffer is checked against the clipped size, not the size of the passed area.
        return intersectWithPixels(area.copy(), pixels, getWidth(), getHeight());
    }

    // </editor-fold>

    // <editor-fold desc="EVENTS">

    /**
     * Called after current pixel buffer has been changed.
     */
    protected void onBufferChanged(ColorPalette oldBuffer,ColorPalette newBuffer) {
    }

    /**
     * Called before current pixel buffer is about to change.
     */
    protected void onBufferChanging(ColorPalette oldBuffer,ColorPalette newBuffer) {
    }

    // </editor-fold>

    // <editor-fold desc="DISPOSE">

    /**
     * Disposes current surface and prepares it for destruction.
     */
    @Override
    protected void releaseResources() {
        // The buffer is dropped without calling the buffer-change hooks. The base class releases
        // its own state last.
        parentSurface = null;
        pixelBuffer = null;

        super.releaseResources();
    }

    // </editor-fold>
}
