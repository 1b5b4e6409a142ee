package com.aspose.note.internal.drawing;

/**
 * Marks an image whose pixels can be read and written by area (a raster surface of the codecs).
 */
public interface ImageSurface {
}
