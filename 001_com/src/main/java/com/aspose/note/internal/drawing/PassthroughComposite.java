package com.aspose.note.internal.drawing;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Composite whose compose step does nothing.
 */
final class PassthroughComposite extends CompositeBase
{
	/** Initializes a new instance of the PassthroughComposite class. */
	public PassthroughComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
	{
		// Color models and hints are only passed to the base. compose leaves dstOut as it was, so
		// drawing through this composite changes no pixels.
		super(srcColorModel, dstColorModel, hints);
	}

	/**
	 * Composes two {@link Raster} objects
	 * (one each from source and destination)
	 * and places the result in a third
	 * {@link java.awt.image.WritableRaster}.
	 * This implementation leaves all rasters untouched.
	 * 
	 * @param src
	 *            the source {@link Raster}
	 * @param dstIn
	 *            the destination second {@link Raster}
	 * @param dstOut
	 *            the {@link java.awt.image.WritableRaster}
	 *            into which the results of
	 *            the operation are stored
	 */
	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
	}
}
