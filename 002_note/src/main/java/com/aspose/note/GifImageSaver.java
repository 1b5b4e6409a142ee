/*
 * Writes the rendered document as a GIF. Non-grayscale color modes go through the base class's
 * writer, while grayscale renders a bitmap here and encodes it with ImageIO.
 */
package com.aspose.note;

import com.aspose.note.internal.font3.Bitmap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

class GifImageSaver extends ImageSaveOperation {

    public GifImageSaver(Document document, OutputStream stream, ImageSaveOptions options) {
        super(document, stream, options);
    }

    public GifImageSaver(Document document, String fileName, ImageSaveOptions options) throws FileNotFoundException {
        super(document, fileName, options);
    }

    @Override
    public void writeImage() throws IOException {
        if (getOptions().getColorMode() != ColorMode.GrayScale) {
            super.writeImage();
        } else {
            // The bitmap is converted to a BufferedImage for ImageIO and disposed in finally, even
            // when encoding throws.
            Bitmap bitmap = renderBitmap();

            try {
                ImageIO.write(Bitmap.toBufferedImage(bitmap), "gif", getOutputStream());
            } finally {
                bitmap.dispose();
            }
        }
    }
}
