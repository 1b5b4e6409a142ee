package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Paint;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

/**
 * Measures text with the font metrics of Java 2D, as drawn on an image (antialiased, fractional
 * metrics): the advance width of the text and the line height of the font.
 */
public class ImageRenderer implements IRenderer
{
	/**
	 * Identity transform with antialiasing and fractional metrics turned on. One instance is
	 * shared because a FontRenderContext is immutable.
	 */
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	@Override
	public LayoutSize measureString(String text, Paint paint)
	{
		Font font = paint.getFont();
		// Null text is measured as the empty string, which gives a width of zero.
		String measured = text == null ? "" : text;
		Rectangle2D bounds = font.getStringBounds(measured, CONTEXT);
		// For empty text, the line metrics of a single space are used instead, so an empty line
		// still gets a full line height.
		LineMetrics metrics = font.getLineMetrics(measured.isEmpty() ? " " : measured, CONTEXT);
		return new LayoutSize((float) bounds.getWidth(),
			metrics.getAscent() + metrics.getDescent() + metrics.getLeading());
	}
}
