package com.aspose.note.internal.imaging;


import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Reads the size and resolution of an encoded image without keeping its pixels.
 */
public final class ImageInfoReader {
    private ImageInfoReader() {
    }

    /** The size and resolution of the first frame; a format no reader knows gives size 0. */
    public static ImageInfo read(byte[] data) {
        ImageInputStream stream = new MemoryCacheImageInputStream(new ByteArrayInputStream(data));
        // Only the first reader that claims the bytes is tried.
        Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
        if (!readers.hasNext()) {
            return new ImageInfo(0, 0, 0, 0);
        }
        ImageReader reader = readers.next();
        try {
            // Metadata is not ignored, since the resolution is read from it.
            reader.setInput(stream, true, false);
            int width = reader.getWidth(0);
            int height = reader.getHeight(0);
            float[] dpi = EncoderSession.readResolution(reader, 0);
            return new ImageInfo(width, height, dpi[0], dpi[1]);
        } catch (IOException e) {
            // Read failures surface as the library's IO exception, with the cause kept.
            throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
        } finally {
            reader.dispose();
        }
    }
}
