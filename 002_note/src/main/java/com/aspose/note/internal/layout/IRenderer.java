package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Paint;

/**
 * Measures text as it will be drawn.
 */
public interface IRenderer
{
	/**
	 * Gives the drawn size of text with the given paint, for layout.
	 */
	LayoutSize measureString(String text, Paint paint);
}
