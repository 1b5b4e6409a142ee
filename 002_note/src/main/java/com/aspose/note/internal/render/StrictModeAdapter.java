package com.aspose.note.internal.render;

import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing2.SolidBrush;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Makes content fit the strict (PDF/A) output, which has no transparency: translucent colours are
 * blended with the white page and transparent pictures are flattened onto white.
 */
public class StrictModeAdapter
{
	/**
	 * Replaces translucent solid fill and pen colours of the span by their blend with white.
	 */
	public void adaptSpan(ObjectRef span)
	{
		Brush brush = span.getBrush();
		if (isTranslucent(brush))
		{
			// The cast holds because isTranslucent is only true for a SolidBrush that has a
			// colour.
			span.setBrush(new SolidBrush(blendWithWhite(((SolidBrush)brush).getColor())));
		}
		FormatAction format = span.getFormat();
		if (format != null && isTranslucent(format.getBrush()))
		{
			// The format is copied before its brush is replaced, so the format object the span
			// held is left unchanged.
			FormatAction opaque = format.copy();
			opaque.setBrush(new SolidBrush(blendWithWhite(((SolidBrush)format.getBrush()).getColor())));
			span.setFormat(opaque);
		}
	}

	/**
	 * A copy of the picture drawn onto white, or the picture itself when it has no alpha channel.
	 */
	public Picture adaptPicture(Picture picture)
	{
		try
		{
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.getData()));
			// A picture ImageIO cannot decode, or one without an alpha channel, is returned as it
			// is.
			if (image == null || !image.getColorModel().hasAlpha())
			{
				return picture;
			}
			// TYPE_INT_RGB has no alpha, so drawing onto the white fill flattens any transparency.
			BufferedImage flat = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = flat.createGraphics();
			try
			{
				graphics.setColor(java.awt.Color.WHITE);
				graphics.fillRect(0, 0, flat.getWidth(), flat.getHeight());
				graphics.drawImage(image, 0, 0, null);
			}
			finally
			{
				graphics.dispose();
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			ImageIO.write(flat, "png", data);
			Picture result = new Picture(picture.getBounds().getLocation(), picture.getBounds().getSize(), data.toByteArray());
			result.setHyperlink(picture.getHyperlink());
			return result;
		}
		catch (IOException e)
		{
			// A read or write failure returns the original picture instead of throwing.
			return picture;
		}
	}

	private static boolean isTranslucent(Brush brush)
	{
		// A null colour, or a brush that is not a SolidBrush, counts as opaque and is left alone.
		return brush instanceof SolidBrush && ((SolidBrush)brush).getColor() != null
			&& ((SolidBrush)brush).getColor().getAlpha() < 255;
	}

	/**
	 * E.g. red at alpha 128 becomes (255, 127, 127).
	 */
	private static Color2 blendWithWhite(Color2 color)
	{
		int alpha = color.getAlpha();
		// Integer division truncates; alpha 0 gives 255 (white) and alpha 255 keeps the channel as
		// it is.
		int r = (color.getRed() * alpha + 255 * (255 - alpha)) / 255;
		int g = (color.getGreen() * alpha + 255 * (255 - alpha)) / 255;
		int b = (color.getBlue() * alpha + 255 * (255 - alpha)) / 255;
		return Color2.fromArgb(255, r, g, b);
	}
}
