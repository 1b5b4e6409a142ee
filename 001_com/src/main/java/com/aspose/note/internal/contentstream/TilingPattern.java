/*
 * Builds a PDF tiling pattern whose single cell holds either an image paint's pixels or an 8 by 8
 * hatch mask. The constructor fixes the cell bytes, size, step and transform. writeDictionary
 * emits the pattern entries, the nested resource dictionary and then the stream. paint draws the
 * stored bytes into the cell through contentWriter before the base painting runs.
 */
package com.aspose.note.internal.contentstream;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.HatchBrushInfo;
import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imaging.HatchMaskCache;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;

public class TilingPattern extends PatternResource
{

	private byte[] data;
	private int width;
	private int height;
	private boolean masked;
	private Matrix matrix;
	private int stepX;
	private int stepY;

	public TilingPattern(final DocumentContext ctx, final ImagePaint source)
	{
		super(ctx);
		final ImageWrapper imageWrapper = new ImageWrapper(source);
		try
		{
			// Pixel format 4 reuses the paint's own bytes; any other format is re-encoded into
			// format 5 through a MemoryStream.
			if (imageWrapper.getPixelFormat() == 4)
			{
				data = source.getImageData();
			}
			else
			{
				final MemoryStream memory = new MemoryStream();
				imageWrapper.saveInFormat(memory, 5);
				data = com.aspose.note.internal.foundation.StreamHelper.toByteArray(memory);
			}
			width = imageWrapper.getWidth();
			height = imageWrapper.getHeight();
			masked = true;
			matrix = source.getTransform();
			// With wrap mode 4 the step is twice the larger of page size and image size, so copies
			// sit at least two page widths or heights apart; a 612-wide page and a 100-wide image
			// give stepX 1224. Other modes tile edge to edge.
			if (source.getWrapMode() == 4)
			{
				stepX = (int)(IntMath.max(ctx.getWriter().getPageSize().getWidth(), (float)width) * 2);
				stepY = (int)(IntMath.max(ctx.getWriter().getPageSize().getHeight(), (float)height) * 2);
			}
			else
			{
				stepX = width;
				stepY = height;
			}
		}
		finally
		{
			// Disposing in finally frees the wrapper even when reading or encoding the image
			// throws.
			if (imageWrapper != null)
			{
				imageWrapper.dispose();
			}
		}
	}

	public TilingPattern(final DocumentContext ctx, final HatchBrushInfo source)
	{
		super(ctx);
		// A hatch cell is always 8 by 8. matrix stays null and masked stays false here, so
		// getPatternMatrix returns null and paint passes false.
		data = HatchMaskCache.getMask(source);
		stepX = 8;
		width = 8;
		stepY = 8;
		height = 8;
	}

    private static final int PAINT_TYPE = 1;
    private static final int TILING_TYPE = 3;

	@Override
	public void writeDictionary(final PdfDictionaryWriter context)
	{
		super.writeDictionary(context);
		// In PDF terms, paint type 1 means a colored pattern whose cell supplies its own colors,
		// and tiling type 3 allows faster tiling with spacing that may vary slightly.
		context.writeEntry("/PaintType", PAINT_TYPE);
		context.writeEntry("/TilingType", TILING_TYPE);
		context.writeEntry("/BBox", new RectF(0, 0, width, height));
		context.writeEntry("/XStep", stepX);
		context.writeEntry("/YStep", stepY);
		context.writeRaw("/Resources");
		context.beginDictionary();
		resourceDictionary.writeResourceDictionary(context);
		context.endDictionary();
		writeStream(context);
	}

	@Override
	public void paint(final PdfDictionaryWriter context)
	{
		// The cell's bounding box starts at the origin with the image size, matching the /BBox
		// written by writeDictionary.
		contentWriter.drawImage(data, null, new RectF(0, 0, width, height), null, masked);

		super.paint(context);
	}

	@Override
	protected int getPatternType()
	{
		return 1;
	}

	@Override
	protected Matrix getPatternMatrix()
	{
		return matrix;
	}

	public static void main(final String[] args)
	{
		HatchMaskCache.getMask(null);
	}
}
