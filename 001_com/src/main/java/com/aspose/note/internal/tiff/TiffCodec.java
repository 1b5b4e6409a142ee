package com.aspose.note.internal.tiff;

import com.aspose.note.internal.tiffoptions.TiffOptions;

/**
 * Base of the TIFF codecs: the options (tags) of the frame the codec reads or writes and the
 * frame's size in pixels.
 */
public abstract class TiffCodec {
    private final TiffOptions options;
    private final int width;
    private final int height;

    /**
     * The size is passed separately from the options; it is not read from their tags here.
     */
    protected TiffCodec(TiffOptions options, int width, int height) {
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public TiffOptions getOptions() {
        return options;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
