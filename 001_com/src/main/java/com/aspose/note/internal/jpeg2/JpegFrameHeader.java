package com.aspose.note.internal.jpeg2;

/**
 * The frame header (SOF segment) of a JPEG image as the scan headers use it: its components.
 */
public class JpegFrameHeader {
    private final JpegComponent[] components;

    public JpegFrameHeader(JpegComponent[] components) {
        // The array is kept, not copied, so later changes by the caller show here.
        this.components = components;
    }

    public JpegComponent[] getComponents() {
        return components;
    }
}
