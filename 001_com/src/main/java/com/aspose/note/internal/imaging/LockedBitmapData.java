package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.Handle;
import com.aspose.note.internal.imageproc.Rectangle2;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The pixels of a locked area of a bitmap, as bytes laid out the way the pixel format stores them
 * (32 bpp: B, G, R, A per pixel; 24 bpp: B, G, R with rows padded to 4 bytes; indexed: packed
 * palette indices, high bits first). Flags: 1 read, 2 write; a write lock puts the bytes back
 * into the image when it is released.
 */
public class LockedBitmapData {
    private final Rectangle2 bounds;
    private final int pixelFormat;
    private final int flags;
    private final int stride;
    private final byte[] data;

    private LockedBitmapData(Rectangle2 bounds, int pixelFormat, int flags, int stride, byte[] data) {
        this.bounds = bounds;
        this.pixelFormat = pixelFormat;
        this.flags = flags;
        this.stride = stride;
        this.data = data;
    }

    /** Bits per pixel of a pixel format (bits 8 to 15 of its value). */
    private static int bitsOf(int pixelFormat) {
        // For example 137224 (0x21808) gives 24 and 139273 (0x22009) gives 32.
        return (pixelFormat >> 8) & 0xff;
    }

    /**
     * A new lock of the area of image in the given pixel format, holding a copy of its pixels, or
     * zero bytes when copy is false.
     */
    public static LockedBitmapData lock(BufferedImage image, Rectangle2 area, int flags, int pixelFormat, boolean copy) {
        int bits = bitsOf(pixelFormat);
        // A format with no depth in its code is laid out as 32 bpp.
        if (bits == 0) {
            bits = 32;
        }
        int width = area.getWidth();
        int height = area.getHeight();
        // Each row rounds up to whole 32-bit words: 3 pixels at 24 bpp take 12 bytes, 10 pixels at
        // 1 bpp take 4. width * bits must fit in an int.
        int stride = ((width * bits + 31) / 32) * 4;
        byte[] data = new byte[stride * height];
        LockedBitmapData locked = new LockedBitmapData(new Rectangle2(area.getX(), area.getY(), width, height),
                pixelFormat, flags, stride, data);
        // Without a copy the bytes stay zero until the caller fills them.
        if (!copy) {
            return locked;
        }
        // When copying, the area must lie inside the image, or the pixel reads throw.
        Raster raster = image.getRaster();
        boolean indexed = image.getColorModel() instanceof IndexColorModel;
        int[] sample = new int[1];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = area.getX() + x;
                int sy = area.getY() + y;
                // Sub-byte formats, and 8 bpp on a palette image, hold palette indices; on an
                // image without a palette the index is the low (blue) byte of its colour.
                if (bits < 8 || (bits == 8 && indexed)) {
                    int index = indexed ? raster.getPixel(sx, sy, sample)[0] : image.getRGB(sx, sy) & 0xff;
                    locked.putIndex(x, y, bits, index);
                } else {
                    locked.putArgb(x, y, bits, image.getRGB(sx, sy));
                }
            }
        }
        return locked;
    }

    private void putIndex(int x, int y, int bits, int index) {
        int perByte = 8 / bits;
        // The leftmost pixel is in the highest bits: at 4 bpp, x 4 is the high nibble (shift 4) of
        // byte 2 and x 5 its low nibble.
        int offset = y * stride + x / perByte;
        int shift = (perByte - 1 - x % perByte) * bits;
        // Only this pixel's bits are cleared and set; the index is cut to bits wide.
        data[offset] = (byte) ((data[offset] & ~(((1 << bits) - 1) << shift)) | ((index & ((1 << bits) - 1)) << shift));
    }

    private int getIndex(int x, int y, int bits) {
        int perByte = 8 / bits;
        int shift = (perByte - 1 - x % perByte) * bits;
        return ((data[y * stride + x / perByte] & 0xff) >> shift) & ((1 << bits) - 1);
    }

    private void putArgb(int x, int y, int bits, int argb) {
        int bytes = bits / 8;
        int offset = y * stride + x * bytes;
        int a = (argb >>> 24) & 0xff;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        // Colours are scaled by alpha: r 200 with alpha 128 is stored as 100.
        if (pixelFormat == 925707) {
            // premultiplied alpha
            r = r * a / 255;
            g = g * a / 255;
            b = b * a / 255;
        }
        data[offset] = (byte) b;
        if (bytes > 1) {
            data[offset + 1] = (byte) g;
        }
        if (bytes > 2) {
            data[offset + 2] = (byte) r;
        }
        if (bytes > 3) {
            // 32 bpp RGB always stores 0xff in the alpha byte.
            data[offset + 3] = (byte) (pixelFormat == 139273 ? 0xff : a);
        }
    }

    private int getArgb(int x, int y, int bits) {
        int bytes = bits / 8;
        int offset = y * stride + x * bytes;
        int b = data[offset] & 0xff;
        int g = bytes > 1 ? data[offset + 1] & 0xff : 0;
        int r = bytes > 2 ? data[offset + 2] & 0xff : 0;
        // 32 bpp RGB, and formats of fewer than 4 bytes, read as opaque.
        int a = bytes > 3 && pixelFormat != 139273 ? data[offset + 3] & 0xff : 0xff;
        // Undoes the premultiplication, skipping alpha 0 to avoid dividing by zero, and clamps to
        // 255. Rounding down loses detail: 100 with alpha 128 reads back as 199, not 200.
        if (pixelFormat == 925707 && a != 0) {
            r = Math.min(255, r * 255 / a);
            g = Math.min(255, g * 255 / a);
            b = Math.min(255, b * 255 / a);
        }
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Writes the bytes of a write lock back into the area of image they were taken from. */
    public void writeBack(BufferedImage image) {
        // A read-only lock leaves the image unchanged.
        if ((flags & 2) == 0) {
            return;
        }
        int bits = bitsOf(pixelFormat);
        if (bits == 0) {
            bits = 32;
        }
        WritableRaster raster = image.getRaster();
        boolean indexed = image.getColorModel() instanceof IndexColorModel;
        for (int y = 0; y < getHeight(); y++) {
            for (int x = 0; x < getWidth(); x++) {
                int dx = bounds.getX() + x;
                int dy = bounds.getY() + y;
                if (bits < 8 || (bits == 8 && indexed)) {
                    int index = getIndex(x, y, bits);
                    if (indexed) {
                        raster.setSample(dx, dy, 0, index);
                    } else {
                        // Without a palette the index goes into all three channels unscaled and
                        // opaque, e.g. index 3 gives 0xFF030303.
                        image.setRGB(dx, dy, 0xff000000 | (index << 16) | (index << 8) | index);
                    }
                } else {
                    image.setRGB(dx, dy, getArgb(x, y, bits));
                }
            }
        }
    }

    public int getWidth() {
        return bounds.getWidth();
    }

    public int getHeight() {
        return bounds.getHeight();
    }

    /** Bytes per row, a multiple of 4. */
    public int getStride() {
        return stride;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    /** The lock mode: 1 read, 2 write, 3 both. */
    public int getFlags() {
        return flags;
    }

    /** The locked bytes, as the handle's target (a byte[]). */
    public Handle getScan0() {
        return new Handle(data);
    }

    /**
     * Replaces the locked bytes with those of the byte[] the handle points at, as far as both
     * hold (a write lock puts them into the bitmap when it is released).
     */
    public void setScan0(Handle value) {
        apply(value);
    }

    /** The bytes of the pixel at x, y (B, G, R, A for 32 bpp formats), each 0 to 255. */
    public void getPixel(int x, int y, int[] pixel) {
        int bytes = Math.max(1, bitsOf(pixelFormat) / 8);
        int offset = y * stride + x * bytes;
        // Only as many entries as the pixel has bytes are filled; the rest of pixel is left
        // unchanged.
        for (int i = 0; i < bytes && i < pixel.length; i++) {
            pixel[i] = data[offset + i] & 0xff;
        }
    }

    /** Copies these bytes into target, as far as both hold. */
    public void copyTo(LockedBitmapData target) {
        // The shorter array decides the length; rows line up only when both strides match.
        System.arraycopy(data, 0, target.data, 0, Math.min(data.length, target.data.length));
    }

    /** Replaces these bytes with those of the byte[] the handle points at, as far as both hold. */
    public void apply(Handle source) {
        // The handle's target must be a byte[]; anything else throws ClassCastException.
        byte[] bytes = (byte[]) source.getTarget();
        System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, data.length));
    }
}
