/*
 * Holds image output settings: two resolutions, an auto-fit flag, a size kept as separate width
 * and height floats, and two colors as packed ARGB ints. Every field is read and written directly
 * with no range checks, and the resolutions and size start at 0.
 */
package com.aspose.note.internal.imageoptions;

public abstract class ImageSettingsBase {
    private float horizontalResolution;
    private float verticalResolution;
    private boolean autoFit;
    private float height;
    private float width;
    /**
     * Color.getRGB gives packed ARGB, so the defaults are opaque white, 0xFFFFFFFF, and opaque
     * black, 0xFF000000.
     */
    private int backgroundColor = java.awt.Color.WHITE.getRGB();
    private int foregroundColor = java.awt.Color.BLACK.getRGB();

    public float getHorizontalResolution() {
        return this.horizontalResolution;
    }

    public void setHorizontalResolution(float value) {
        this.horizontalResolution = value;
    }

    public float getVerticalResolution() {
        return this.verticalResolution;
    }

    public void setVerticalResolution(float value) {
        this.verticalResolution = value;
    }

    public boolean isAutoFit() {
        return this.autoFit;
    }

    public void setAutoFit(boolean value) {
        this.autoFit = value;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    /**
     * Builds a new LayoutSize from the two floats on each call, so changing the returned object
     * leaves these settings as they were.
     */
    public com.aspose.note.internal.drawing.LayoutSize getSize() {
        return new com.aspose.note.internal.drawing.LayoutSize(this.width, this.height);
    }

    /**
     * A null value throws NullPointerException before either field changes.
     */
    public void setSize(com.aspose.note.internal.drawing.LayoutSize value) {
        this.height = value.getHeight();
        this.width = value.getWidth();
    }

    public float getWidth() {
        return this.width;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }

    public int getForegroundColor() {
        return this.foregroundColor;
    }

    public void setForegroundColor(int value) {
        this.foregroundColor = value;
    }
}
