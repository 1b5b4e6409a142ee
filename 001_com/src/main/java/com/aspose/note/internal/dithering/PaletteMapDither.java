/*
 * Palette-mapping stage without error diffusion: each pixel is replaced in place by its nearest
 * palette entry, after which the same array goes to the output stage. Results are cached by input
 * color, so repeated colors skip the mapper.
 */
package com.aspose.note.internal.dithering;

import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.collections.Generic.Dictionary;

public class PaletteMapDither extends Dither {
    private final PixelOptions outputStage;
    private final int[] paletteLookup;
    private final Dictionary<Integer, Integer> colorCache = new Dictionary<>();

    public PaletteMapDither(int width, int height, Rectangle2 bounds, int bits, PixelOptions nextStage, boolean hasDither, int seedColor, int initialReplacement) {
        // Passes no palette, so the palette is always the default for bits.
        super(width, height, bits, bounds.copy(), nextStage, hasDither, seedColor, initialReplacement, null);
        outputStage = nextStage;
        paletteLookup = palette.getEntries();
    }

    @Override
    public void process(Rectangle2 bounds, int[] pixels, Point2 imgSize, Point2 offset) {
        int px;
        // Only the first width * height entries of pixels are mapped.
        final int count = bounds.getWidth() * bounds.getHeight();

        for (int i = 0; i < count; i++) {
            px = pixels[i];

            // Transparent pixels keep their value; they are neither mapped nor cached.
            if (hasTransparency && px == transparentColor) {
                continue;
            }
            if (colorCache.containsKey(px)) {
                pixels[i] = colorCache.get_Item(px);
            } else {
                int col = mapTransparent(paletteLookup[colorMatcher.map(pixels[i])]);
                pixels[i] = col;
                // The cache stores the result after mapTransparent, keyed by the original color.
                colorCache.set_Item(px, col);
            }
        }

        outputStage.process(bounds.copy(), pixels, imgSize.copy(), offset.copy());
    }
}
