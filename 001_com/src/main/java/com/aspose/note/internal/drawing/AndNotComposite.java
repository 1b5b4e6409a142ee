/*
 * Combines a source raster into a destination over their shared bounds. It keeps the source color
 * bits that are clear in the destination (source AND NOT destination). compose reads pixels
 * through the inherited color models. With opaqueDestination set it writes the result at full
 * alpha; otherwise it blends the result source-over onto the destination color.
 */
package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class AndNotComposite extends CompositeBase {
	public AndNotComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
		super(srcColorModel, dstColorModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		Rectangle r = src.getBounds().intersection(dstIn.getBounds());

		// Reused per-pixel buffers, one per color model, so the loops do not allocate.
		Object pixelLoc  = srcModel.getDataElements(0, null);
		Object pixelDst = dstModel.getDataElements(0, null);

		int maxX = r.x + r.width;
		int maxY = r.y + r.height;

		if (opaqueDestination) {
			for (int x = r.x; x < maxX; x++) {
				for (int y = r.y; y < maxY; y++) {
					int pixel= srcModel.getRGB(src.getDataElements(x, y, pixelLoc));
					// Source pixels below half alpha (0x80) leave dstOut unwritten. Example:
					// source 0xFFFFFFFF over destination 0xFF00FF00 gives 0x00FF00FF, which
					// becomes 0xFFFF00FF once alpha is forced.
					if (((pixel >> 24) & 0xff) >= 0x80) {
						int compColor = dstModel.getRGB(dstIn.getDataElements(x, y, pixelDst));

						pixel = (pixel & ~compColor);
						pixel |= 0xFF000000;

						dstOut.setDataElements(x, y, dstModel.getDataElements(pixel, pixelDst));
					}
				}
			}
		} else {
			for (int x = r.x; x < maxX; x++) {
				for (int y = r.y; y < maxY; y++) {
					int pixel= srcModel.getRGB(src.getDataElements(x, y, pixelLoc));
					int srcAlpha = (pixel >> 24) & 0xff;

					if (srcAlpha != 0) {
						int dstColor = dstModel.getRGB(dstIn.getDataElements(x, y, pixelDst));

						// The masking also changes the alpha byte, but srcAlpha was taken
						// beforehand and is what the blend uses.
						pixel = (pixel & ~dstColor);
						int dstAlpha = (dstColor >> 24) & 0xff;

						// Convert the color to premultiply alpha form
						float sfa = srcAlpha / 255f;
						float sfr = (((pixel & 0xFF0000) >> 16) / 255f) * sfa;
						float sfg = (((pixel & 0xFF00) >> 8) / 255f) * sfa;
						float sfb = ((pixel & 0xFF) / 255f) * sfa;

						float dfa = dstAlpha / 255f;
						float dfr = (((dstColor & 0xFF0000) >> 16) / 255f) * dfa;
						float dfg = (((dstColor & 0xFF00) >> 8) / 255f) * dfa;
						float dfb = ((dstColor & 0xFF) / 255f) * dfa;

						// Source-over blending of premultiplied color.
						float ratio = 1 - sfa;
						// srcAlpha is nonzero on this path, so ca is above 0 and the divisions by
						// ca below are defined.
						float ca = sfa + dfa * ratio;
						float cr = sfr + dfr * ratio;
						float cg = sfg + dfg * ratio;
						float cb = sfb + dfb * ratio;

						// Convert back to non-multiplied color.
						cr /= ca;
						cg /= ca;
						cb /= ca;

						pixel = (Math.min(255, Math.round(ca * 255f)) << 24)
								+ (Math.min(255, Math.round(cr * 255f)) << 16)
								+ (Math.min(255, Math.round(cg * 255f)) << 8)
								+ Math.min(255, Math.round(cb * 255f));

						// Write pixel
						dstOut.setDataElements(x, y, dstModel.getDataElements(pixel, pixelDst));
					}
				}
			}
		}
	}
}
