/*
 * Turns a hatch brush description into encoded 8x8 image bytes and memoizes them per style and
 * color pair. The pattern table is read whole from a bundled resource at class load. Each style
 * owns MASK_SIZE consecutive bytes in it, one byte per row. Lookups and inserts share one lock,
 * and the second locked read in getMask ensures that two threads missing the same key store only
 * one mask.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.HatchBrushInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.imaging2.PlatformInfo;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.collections.Hashtable;

public class HatchMaskCache {
    private final static byte[] maskData;

    private final static Hashtable cache = new Hashtable();
    private final static Object lock = new Object();

    static {
        ByteStream stream = PlatformInfo.loadResource("/Aspose/Resources/HatchMasks.dat");
        try {
            maskData = new byte[(int)stream.getLength()];
            stream.read(maskData, 0, ArrayConverter.wrap(maskData).getLength());
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    private HatchMaskCache() {
    }

    public static byte[] getMask(HatchBrushInfo spec) {
        String key = buildKey(spec);
        byte[] mask;

        synchronized (lock) {
            mask = (byte[]) cache.get_Item(key);
        }

        if (mask == null) {
            synchronized (lock) {
                // Another thread may have created and stored this key between the first locked
                // read and this block.
                mask = (byte[]) cache.get_Item(key);

                if (mask == null) {
                    mask = createMask(spec);
                    cache.set_Item(key, mask);
                }
            }
        }

        return mask;
    }

    private static byte[] createMask(HatchBrushInfo spec) {
        byte[] dataMask = new byte[MASK_SIZE];
        // The style value indexes the table directly, so style 3 reads bytes 24 to 31.
        ArrayConverter.copy(ArrayConverter.wrap(maskData), spec.getHatchStyle() * MASK_SIZE, ArrayConverter.wrap(dataMask), 0, MASK_SIZE);

        ImageWrapper maskBitmap = new ImageWrapper(MASK_SIZE, MASK_SIZE);

        try {
            for (int y = 0; y < MASK_SIZE; y++) {
                for (int x = 0; x < MASK_SIZE; x++) {
                    // Bit 7 of each row byte is the leftmost pixel, and row y is drawn at
                    // MASK_SIZE - 1 - y, which flips the pattern vertically. A first byte of 0x81
                    // paints foreground at x 0 and x 7 of the bottom row.
                    maskBitmap.setPixel(x, MASK_SIZE - 1 - y, ((dataMask[y] & 0xff) & (0x80 >> x)) > 0 ? spec.getForegroundColor() : spec.getBackgroundColor());
                }
            }

            MemoryStream stream = new MemoryStream();
            maskBitmap.saveInFormat(stream, 5);

            return CommonUtils.toBytes(stream);
        } finally {
            if (maskBitmap != null) maskBitmap.dispose();
        }
    }

    private static String buildKey(HatchBrushInfo spec) {
        // The key is the style number followed by the background and foreground ARGB values in
        // hexadecimal.
        return StringHelper.format("{0}{1:X}{2:X}",
                new Object[]{spec.getHatchStyle(),
                spec.getBackgroundColor().toArgb(),
                spec.getForegroundColor().toArgb()});
    }

    public final static int MASK_SIZE = 8;
}
