package com.aspose.note.internal.imageproc;

import java.awt.Color;

/**
 * Size and background color settings.
 */
public class BackgroundSettings {

    /**
     * Size value.
     */
    private int size;
    /**
     * Background color, white by default.
     */
    private int backgroundColor = PixelHelper.toArgb(Color.WHITE);

    public int getSize() {
        return this.size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    /**
     * The color is packed ARGB and defaults to opaque white. The size defaults to 0.
     */
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }
}
