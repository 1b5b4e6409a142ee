package com.aspose.note.internal.colorconversion;

import com.aspose.note.internal.dithering.Dither;
import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Converts raw pixel data of an area from one pixel format (imageproc.ColorModel2) to another,
 * through ARGB. The source rows hold the area's pixels packed (sub-byte formats start a row at
 * bitOffset); target rows are lineSize bytes. Byte orders by colour type: 0 grey (and alpha);
 * 1 palette indices (1..8 bits, high bits first), 16-bit 5-5-5-1 little-endian, or blue, green,
 * red (and alpha); 2 red, green, blue (and alpha); 3 Y, Cb, Cr (JFIF); 4 C, M, Y, K; 5 Y, Cb, Cr,
 * K. Indexed targets take the indexed converter's index, else the nearest palette entry, dithered
 * first when the dithering method is 1 (error diffusion).
 */
public class ColorConverter {
    public final ColorModel2 sourceFormat;
    public final ColorModel2 targetFormat;
    private final ColorPalette sourcePalette;
    private final ColorPalette targetPalette;
    private final int bitOffset;
    private final int lineSize;
    private final int ditheringMethod;
    private final PaletteMapper indexedConverter;

    public ColorConverter(ColorModel2 sourceFormat, ColorPalette sourcePalette, int bitOffset, ColorModel2 targetFormat,
                          int lineSize, ColorPalette targetPalette, int ditheringMethod, PaletteMapper indexedConverter) {
        this.sourceFormat = sourceFormat;
        this.targetFormat = targetFormat;
        this.sourcePalette = sourcePalette;
        this.targetPalette = targetPalette;
        this.bitOffset = bitOffset;
        this.lineSize = lineSize;
        this.ditheringMethod = ditheringMethod;
        // Without a given mapper, one is built from the target palette; with neither, indexed
        // targets get grey levels scaled to the index range.
        this.indexedConverter = indexedConverter != null || targetPalette == null ? indexedConverter : new PaletteMapper(targetPalette);
    }

    public void convert(Rectangle2 area, byte[] source, int sourceOffset, byte[] target, int targetOffset) {
        final int width = area.getWidth();
        final int height = area.getHeight();
        int sourceRowBits = width * sourceFormat.getBitsPerPixel();
        // Rows start on a byte boundary and carry bitOffset: 10 pixels at 1 bit with bitOffset 3
        // take 13 bits, so 2 bytes.
        int sourceRowBytes = (bitOffset + sourceRowBits + 7) / 8;
        // lineSize 0 means packed target rows, rounded up to whole bytes.
        int targetRowBytes = lineSize > 0 ? lineSize : (width * targetFormat.getBitsPerPixel() + 7) / 8;
        // The whole area is decoded to ARGB first so the ditherer sees every pixel before anything
        // is encoded.
        final int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bit positions are long so the multiplication by 8 cannot overflow on large
                // buffers.
                long bit = (long) (sourceOffset + y * sourceRowBytes) * 8 + bitOffset + (long) x * sourceFormat.getBitsPerPixel();
                argb[y * width + x] = decode(source, bit);
            }
        }
        // Dithering runs only for indexed targets with a palette and method 1; otherwise each
        // pixel is mapped on its own.
        if (isIndexed(targetFormat) && ditheringMethod == 1 && targetPalette != null) {
            Dither dither = Dither.create(1, targetFormat.getBitsPerPixel(), targetPalette, width, height,
                    new Rectangle2(0, 0, width, height), new PixelOptions() {
                        @Override
                        public void process(Rectangle2 part, int[] pixels, Point2 start, Point2 end) {
                            for (int row = 0; row < part.getHeight(); row++) {
                                // Rows of part are copied into argb at the part's own position
                                // within the area.
                                System.arraycopy(pixels, row * part.getWidth(), argb, (part.getTop() + row) * width + part.getLeft(), part.getWidth());
                            }
                        }
                    });
            // The ditherer reads a copy while the callback overwrites argb with its results.
            dither.process(new Rectangle2(0, 0, width, height), argb.clone(), new Point2(), new Point2(width, height));
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Target rows have no bit offset; each starts at targetOffset plus a whole number
                // of rows.
                long bit = (long) (targetOffset + y * targetRowBytes) * 8 + (long) x * targetFormat.getBitsPerPixel();
                encode(argb[y * width + x], target, bit);
            }
        }
    }

    private static boolean isIndexed(ColorModel2 format) {
        return format.getColorType() == 1 && format.getChannelCount() == 1;
    }

    private int decode(byte[] data, long bit) {
        int bpp = sourceFormat.getBitsPerPixel();
        int i = (int) (bit >> 3);
        switch (sourceFormat.getColorType()) {
            case 0:
                return bpp == 16 ? gray(data[i] & 0xFF, data[i + 1] & 0xFF) : gray(data[i] & 0xFF, 255);
            case 1:
                if (isIndexed(sourceFormat)) {
                    int max = (1 << bpp) - 1;
                    // Sub-byte indices are read high bits first: 2 bits starting at bit 2 of a
                    // byte are shifted right by 8 - 2 - 2 = 4.
                    int index = bpp == 8 ? data[i] & 0xFF : ((data[i] & 0xFF) >> (8 - bpp - (int) (bit & 7))) & max;
                    if (sourcePalette != null) {
                        // An index past the palette's entries decodes as 0, transparent black.
                        return index < sourcePalette.getEntriesCount() ? sourcePalette.getArgb32Color(index) : 0;
                    }
                    // Without a palette the index is a grey step: at 4 bits, index 5 gives 5 * 255
                    // / 15 = 85.
                    return gray(index * 255 / max, 255);
                }
                if (bpp == 16) {
                    // Little-endian word; bit 15 is alpha, then 5 bits each of red, green and
                    // blue.
                    int v = (data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8;
                    return ((v >> 15) != 0 ? 0xFF000000 : 0) | scale5(v >> 10) << 16 | scale5(v >> 5) << 8 | scale5(v);
                }
                return argb(bpp == 32 ? data[i + 3] & 0xFF : 255, data[i + 2] & 0xFF, data[i + 1] & 0xFF, data[i] & 0xFF);
            case 2:
                return argb(bpp == 32 ? data[i + 3] & 0xFF : 255, data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF);
            case 3:
                return fromYCbCr(data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF, 0);
            case 4: {
                int k = data[i + 3] & 0xFF;
                // Each channel is (255 - ink) scaled by (255 - K) / 255: C 0 with K 128 gives red
                // 127.
                return argb(255, (255 - (data[i] & 0xFF)) * (255 - k) / 255, (255 - (data[i + 1] & 0xFF)) * (255 - k) / 255,
                        (255 - (data[i + 2] & 0xFF)) * (255 - k) / 255);
            }
            case 5:
                return fromYCbCr(data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF, data[i + 3] & 0xFF);
            default:
                throw new ArgumentException("Unsupported pixel format: " + sourceFormat);
        }
    }

    private void encode(int argb, byte[] data, long bit) {
        int bpp = targetFormat.getBitsPerPixel();
        int i = (int) (bit >> 3);
        int a = argb >>> 24;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        switch (targetFormat.getColorType()) {
            case 0: {
                // Rec. 601 luma weights in thousandths; adding 500 rounds to nearest.
                int gray = (r * 299 + g * 587 + b * 114 + 500) / 1000;
                data[i] = (byte) gray;
                if (bpp == 16) {
                    data[i + 1] = (byte) a;
                }
                return;
            }
            case 1:
                if (isIndexed(targetFormat)) {
                    int max = (1 << bpp) - 1;
                    // Without a mapper, grey is scaled to the index range: at 4 bits, grey 128
                    // gives index 7.
                    int index = indexedConverter != null ? indexedConverter.map(argb) : ((r * 299 + g * 587 + b * 114 + 500) / 1000) * max / 255;
                    if (bpp == 8) {
                        data[i] = (byte) index;
                    } else {
                        int shift = 8 - bpp - (int) (bit & 7);
                        // Clears only this pixel's bits, so neighbours sharing the byte keep what
                        // was written.
                        data[i] = (byte) ((data[i] & ~(max << shift)) | (index & max) << shift);
                    }
                    return;
                }
                if (bpp == 16) {
                    // Alpha becomes bit 15 when at least 128; each colour keeps its top 5 bits.
                    int v = (a >= 128 ? 0x8000 : 0) | (r >> 3) << 10 | (g >> 3) << 5 | b >> 3;
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                    return;
                }
                data[i] = (byte) b;
                data[i + 1] = (byte) g;
                data[i + 2] = (byte) r;
                if (bpp == 32) {
                    data[i + 3] = (byte) a;
                }
                return;
            case 2:
                data[i] = (byte) r;
                data[i + 1] = (byte) g;
                data[i + 2] = (byte) b;
                if (bpp == 32) {
                    data[i + 3] = (byte) a;
                }
                return;
            case 3:
                toYCbCr(r, g, b, data, i);
                return;
            case 4: {
                // K is what the brightest channel lacks: for RGB 200, 100, 50, K is 55 and C, M, Y
                // are 0, 127, 191.
                int k = 255 - Math.max(r, Math.max(g, b));
                // Pure black would divide by zero, so its C, M and Y are written as 0.
                data[i] = (byte) (k == 255 ? 0 : (255 - r - k) * 255 / (255 - k));
                data[i + 1] = (byte) (k == 255 ? 0 : (255 - g - k) * 255 / (255 - k));
                data[i + 2] = (byte) (k == 255 ? 0 : (255 - b - k) * 255 / (255 - k));
                data[i + 3] = (byte) k;
                return;
            }
            case 5: {
                int k = 255 - Math.max(r, Math.max(g, b));
                int scale = 255 - k;
                // Colour is brightened to undo K before the YCbCr step, the inverse of the
                // darkening in fromYCbCr.
                toYCbCr(scale == 0 ? 0 : r * 255 / scale, scale == 0 ? 0 : g * 255 / scale, scale == 0 ? 0 : b * 255 / scale, data, i);
                data[i + 3] = (byte) k;
                return;
            }
            default:
                throw new ArgumentException("Unsupported pixel format: " + targetFormat);
        }
    }

    private static int argb(int a, int r, int g, int b) {
        // Alpha is not clamped, so callers must pass 0 to 255.
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int gray(int level, int alpha) {
        return argb(alpha, level, level, level);
    }

    private static int scale5(int value) {
        value &= 31;
        // Repeats the top bits in the low ones so 31 maps to 255 and 16 to 132.
        return (value << 3) | (value >> 2);
    }

    private static int clamp(double value) {
        // Math.round rounds halves up.
        return value < 0 ? 0 : value > 255 ? 255 : (int) Math.round(value);
    }

    /** JFIF YCbCr to RGB, darkened by k (0: none). */
    private static int fromYCbCr(int y, int cb, int cr, int k) {
        double r = y + 1.402 * (cr - 128);
        double g = y - 0.344136 * (cb - 128) - 0.714136 * (cr - 128);
        double b = y + 1.772 * (cb - 128);
        double scale = (255 - k) / 255.0;
        return argb(255, clamp(r * scale), clamp(g * scale), clamp(b * scale));
    }

    private static void toYCbCr(int r, int g, int b, byte[] data, int i) {
        data[i] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
        data[i + 1] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
        data[i + 2] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
    }
}
