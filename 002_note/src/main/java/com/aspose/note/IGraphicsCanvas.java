/*
 * Drawing surface used by the document renderer. It draws plain or hyperlinked text using fonts
 * found through getGraphicsState, images from encoded bytes or bitmaps, filled and outlined
 * rectangles, lines, borders and point paths. Colours are Color2 values, and coordinates are
 * floats in the same space as node positions.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

interface IGraphicsCanvas {
    FontResolver getGraphicsState();
    /**
     * The renderer passes the hyperlink address as link, or the text itself when there is no
     * address.
     */
    void drawHyperlinkText(String text, TextFontInfo font, Brush brush, PointF point, LayoutSize fontSize, String link);
    void drawText(String text, TextFontInfo font, Brush brush, PointF point, LayoutSize fontSize);
    void drawImageWithBackground(byte[] imageBytes, RectF rect, String resourceLink, boolean isBackground);
    void drawImage(byte[] imageBytes, RectF rect, String resourceLink);
    /**
     * The renderer passes the destination square first and the icon region within the bitmap
     * second.
     */
    void drawBitmap(ImageBase bitmap, RectF rect, RectF rect2);
    void fillRectangle(Color2 color, float x, float y, float width, float height);
    void drawRectangle(Color2 color, float x, float y, float width, float height);
    LayoutSize measureText(String text, TextFontInfo font);
    void drawLine(Color2 color, float x1, float y1, float x2, float y2);
    void drawBorder(Color2 color, float x, float y, float width, float height, float thickness);
    void drawPath(Color2 color, float strokeWidth, IGenericEnumerable<PointF> points);
}
