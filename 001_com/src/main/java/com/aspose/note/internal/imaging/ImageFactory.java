package com.aspose.note.internal.imaging;

import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

/**
 * Creates the java images that hold bitmaps of a given pixel format (the format codes of the
 * image model: bits 8 to 15 hold the bit depth), and crops them.
 */
public final class ImageFactory {
    private static final int[] SYSTEM_COLORS = {
        0x000000, 0x800000, 0x008000, 0x808000, 0x000080, 0x800080, 0x008080, 0x808080,
        0xC0C0C0, 0xFF0000, 0x00FF00, 0xFFFF00, 0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF
    };

    private ImageFactory() {
    }

    /** A new image of width by height pixels whose storage matches the pixel format. */
    public static BufferedImage create(int width, int height, int pixelFormat) {
        // The codes carry the bit depth in bits 8 to 15, e.g. 137224 is 0x21808, so its depth is
        // 0x18 = 24.
        switch (pixelFormat) {
            case 196865: // 1 bpp indexed
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
            case 197634: // 4 bpp indexed, the 16 colours of the standard system palette
                // A 4-bit IndexColorModel makes the binary type pack two pixels per byte; -1 means
                // no colour index is transparent.
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY,
                        new IndexColorModel(4, SYSTEM_COLORS.length, SYSTEM_COLORS, 0, false, -1, java.awt.image.DataBuffer.TYPE_BYTE));
            case 198659: // 8 bpp indexed
                return new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED);
            case 135173: // 16 bpp RGB 555
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_555_RGB);
            case 135174: // 16 bpp RGB 565
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_565_RGB);
            case 397319: { // 16 bpp ARGB 1555
                // 5 bits each of red, green and blue, plus one alpha bit, so each pixel is either
                // opaque or fully transparent.
                DirectColorModel model = new DirectColorModel(16, 0x7C00, 0x03E0, 0x001F, 0x8000);
                WritableRaster raster = model.createCompatibleWritableRaster(width, height);
                return new BufferedImage(model, raster, false, null);
            }
            case 1052676: // 16 bpp grey
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
            case 137224: // 24 bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            case 139273: // 32 bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            case 925707: // 32 bpp premultiplied ARGB
            // The 64 bpp format is held at 8 bits per channel, so its extra precision is not kept.
            case 1851406: // 64 bpp premultiplied ARGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
            // Any other code, unknown ones included, gets 32 bpp ARGB storage.
            default: // 32 bpp ARGB and the wide formats
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
    }

    public static BufferedImage createBufferedImage(int width, int height, int pixelFormat) {
        return create(width, height, pixelFormat);
    }

    public static BufferedImage createImage(int width, int height, int pixelFormat) {
        return create(width, height, pixelFormat);
    }

    /** A copy of the width by height area of image at x, y, in the image's own storage. */
    public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
        // The copy has the source's sample layout; width and height must be positive.
        WritableRaster raster = image.getRaster().createCompatibleWritableRaster(width, height);
        // Shifting the source by -x, -y puts its pixel x, y at 0, 0; parts of the area outside the
        // image stay zero.
        raster.setRect(-x, -y, image.getRaster());
        return new BufferedImage(image.getColorModel(), raster, image.isAlphaPremultiplied(), null);
    }
}
