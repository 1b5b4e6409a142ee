package com.aspose.note.internal.imaging;

/**
 * What an encoded image's header tells: its size in pixels and the resolution it stores (0 when
 * it stores none).
 */
public class ImageInfo {
    private final int width;
    private final int height;
    private final float dpiX;
    private final float dpiY;

    public ImageInfo(int width, int height, float dpiX, float dpiY) {
        this.width = width;
        this.height = height;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDpiX() {
        return dpiX;
    }

    public float getDpiY() {
        return dpiY;
    }

    /** True when the image stores no usable resolution, so the default one must be used. */
    public boolean needsDefaultResolution() {
        // A stored value of 0 or 1 on either axis counts as none, e.g. 72 by 0 dpi needs the
        // default.
        return dpiX <= 1 || dpiY <= 1;
    }
}
